#!/bin/bash
# Run by the pom in generate-sources: links src/main/res with the AARs' resources through Debian's aapt
# (R.java into target/r, the resource package for Robolectric), and puts the AARs' classes on the class paths.
set -eu
t=$PWD/target
for f in "$t"/aar/*/*/*.aar; do (cd "$(dirname "$f")" && jar xf "$f"); done
# aapt v1 takes no <id name="x"/> in values.
sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' "$t"/aar/*/*/res/values/*.xml
res=$(for d in $(ls -d "$t"/aar/main/*/res | sort); do printf -- '-S %s ' "$d"; done)
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t"/aar/main/*/AndroidManifest.xml | paste -sd:)
mkdir -p "$t/r" "$t/classes" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/r" -F "$t/resources.ap_" \
    -S src/main/res $res --extra-packages "$packages"
for j in "$t"/aar/main/*/classes.jar; do (cd "$t/classes" && jar xf "$j"); done
for j in "$t"/aar/test/*/classes.jar; do (cd "$t/test-classes" && jar xf "$j"); done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.gardevo.stone.countingsheep
EOF
