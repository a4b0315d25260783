#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into the class path and makes R and the resource APK with aapt.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
classes=$out/classes
mkdir -p "$classes" "$out/aar-classes" "$out/test-aar-classes" "$out/generated-sources/r" "$out/test-config/com/android/tools" "$out/aar-x"
res_args=()
packages=com.siyuetian.reader:com.rice.gluepudding
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/aar-classes" -x 'META-INF/*' || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/aar-classes" -x 'META-INF/*' || true; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done
for aar in "$out"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  tmp=$(mktemp -d); unzip -qo "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d "$out/test-aar-classes" -x 'META-INF/*' || true
  rm -rf "$tmp"
done
cp -r "$out/aar-classes/." "$classes/"
echo "${res_args[*]} --extra-packages $packages" > "$out/aapt-args.txt"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.ixneren.reader
P
