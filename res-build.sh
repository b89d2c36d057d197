#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar, puts their
# classes on the class path (the test-only ones into target/test-libs), and links the app's and the
# AARs' resources with Debian's aapt: R.java into target/generated-sources/r, and the resource apk
# target/resources.ap_ that Robolectric reads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x generated-sources/r test-libs
mkdir -p aar-x generated-sources/r test-libs classes test-classes/com/android/tools
res=(-S ../src/main/res)
pkgs=()
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=aar-x/$name
  unzip -qo "$aar" -d "$dir"
  case $name in
    monitor-* | espresso-*) unzip -qo "$dir/classes.jar" -d test-libs; continue ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read the short form <id name="x"/>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" >test-classes/com/android/tools/test_config.properties
