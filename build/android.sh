#!/usr/bin/env bash
# Unpacks each AAR (classes onto the class path, res/ to aapt), jetifies the two that still name
# com.android.support, runs Debian's aapt to make R and the resource package, and writes the
# test_config.properties that Robolectric reads. Called by the pom; argument: the build directory.
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
X=$T/aar-x
rm -rf "$T/generated-sources/r"; mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  src=$aar
  case $name in core-0.9.6.0|library-1.4.2)
    java -cp "$(ls "$T"/jetifier/*.jar | tr '\n' :)" "$ROOT/build/Jetify.java" "$aar" "$d.jetified.aar" 2>/dev/null
    src=$d.jetified.aar ;;
  esac
  (cd "$d" && unzip -qo "$src")
  if [ -d "$d/res" ]; then
    # aapt v1 refuses a few things newer AARs write
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g; s|(<attr name="android:[^"]*") format="[^"]*"|\1|g; s|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's|"@id/|"@+id/|g' {} +
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null || true)
  done
  touch "$d/.done"
done
args=(-S "$ROOT/src/main/res"); pkgs=com.tencent.qcloud.tim.uikit
for d in "$X"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs=$pkgs:$p
done
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" "${args[@]}" --extra-packages "$pkgs"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.solnelia.lovenote
P
mkdir -p "$T/classes/com/android/tools" && cp "$T/test-classes/com/android/tools/test_config.properties" "$T/classes/com/android/tools/"
