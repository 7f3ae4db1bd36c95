#!/usr/bin/env bash
# Runs before compiling (Maven's generate-sources): unpacks the AARs that Maven copied into
# target/aars (classes into target/classes, test AARs' into target/test-classes, res/ for aapt),
# compiles the app's resources with Debian's aapt into R classes and target/resources.ap_ (which
# Robolectric loads), and copies src/main/java less the files in $BUILD_EXCLUDED into target/src-main.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r

unpack() { # aar-dir classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); out=$T/aar/$name
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
      rm -rf "$out"; mkdir -p "$out"; unzip -qo "$aar" -d "$out"
      [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$2" -x 'META-INF/*'
      # Kotlin finds top-level functions (viewModelScope, ...) through the .kotlin_module files.
      [ -f "$out/classes.jar" ] && { unzip -qo "$out/classes.jar" 'META-INF/*.kotlin_module' -d "$2" || true; }
      for j in "$out"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
      if [ -d "$out/res" ]; then # aapt v1 reads the older syntax
        find "$out/res" -path '*values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr )format="[^"]*" (name="android:[^"]*")#\1\2#g' \
          -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
        find "$out/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
    fi
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

# R for the app and every library package with resources.
pkgs=(); resdirs=()
for d in $T/aar/*/; do
  name=$(basename "$d")
  [ -e "$T/aars/$name.aar" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg") && resdirs+=(-S "$d/res")
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I $FRAMEWORK --extra-packages "$(IFS=:; echo "${pkgs[*]}")${R_PACKAGES:+:$R_PACKAGES}" -J $T/generated-sources/r -F $T/resources.ap_

# The sources in the build: src/main/java less the excluded files.
rm -rf $T/src-main; mkdir -p $T/src-main
printf '%s\n' "${BUILD_EXCLUDED:-}" | sed 's/^\s*//;s/\s*$//' | grep -v '^$' > $T/excluded.txt || true
(T=$(realpath "$T"); cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' \
  | grep -vxFf "$T/excluded.txt" | tar -cf - -T - | tar -xf - -C "$T/src-main")

# Where Robolectric finds the app's resources and manifest.
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.app.mfpay\n' \
  "$(realpath $T/resources.ap_)" "$(realpath src/main/AndroidManifest.xml)" > $T/test-classes/com/android/tools/test_config.properties
