#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher activity, with the server stand-in running, and
# prints what the screen shows; then reads commands from standard input (see src/test/java/start/AppConsole.java).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile </dev/null
# Robolectric closes a file descriptor by reaching into java.io.FileDescriptor (the media store's files).
export MAVEN_OPTS="${MAVEN_OPTS:-} --add-opens=java.base/java.io=ALL-UNNAMED"
exec mvn -B -q exec:java -Dexec.mainClass=start.AppConsole -Dexec.classpathScope=test \
  -Drobolectric.usePreinstrumentedJars=false
