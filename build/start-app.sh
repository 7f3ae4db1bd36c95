#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher activity, with the server stand-in running, and
# prints what the screen shows; then reads commands from standard input (see src/test/java/start/AppConsole.java).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile </dev/null
exec mvn -B -q exec:java -Dexec.mainClass=start.AppConsole -Dexec.classpathScope=test \
  -Drobolectric.usePreinstrumentedJars=false
