#!/usr/bin/env bash
# Part of the Maven build (generate-sources), given the build folder (target): unpacks the AARs
# that Maven copied to target/aars (and target/test-aars), merges their classes into
# target/classes (target/test-classes), and runs Debian's aapt over the app's and the libraries'
# res/ to make R.java for the app and every library package, and the resource APK that Robolectric reads (test_config.properties).
set -euo pipefail
t=${1:-$PWD/target}
rm -rf "$t/generated-sources/r" "$t/aar"
mkdir -p "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
  d="$t/aar/$(basename "$aar" .aar)"; mkdir -p "$d"; (cd "$d" && unzip -qo "$aar")
  out="$t/classes"; case "$aar" in "$t"/test-aars/*) out="$t/test-classes";; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar" -x 'META-INF/*')
  done
  [ "$out" = "$t/classes" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dorronex.video.editor.app
PROPS
