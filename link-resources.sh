#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars, puts its classes on the class path
# (target/classes) and links src/main/res with every AAR's res/ into target/resources.ap_ with
# Debian's aapt, writing R for the app and for each library package that reads its own R.
set -euo pipefail
cd "$(dirname "$0")"
root=$PWD; classes=$root/target/classes
mkdir -p "$classes" target/generated-sources/r target/test-classes/com/android/tools
res=(); pkgs=()
for aar in target/aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$root/$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$root/$j")
    done
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -m -J target/generated-sources/r \
  -F target/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk
# The first commit holds Manifest.java (the C2D_MESSAGE permission) already.
rm -f target/generated-sources/r/org/cylalio/vdmabeacons/Manifest.java
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=org.cylalio.vdmabeacons
PROPS
