#!/bin/sh
# Puts the classes of each AAR dependency on the class path and makes R.java for the app and each
# library package, and the resource APK that Robolectric loads.
set -e
res=""
pk="com.galvivo.base:com.galvivo.bird:com.kwad.sdk"
for a in target/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  if [ -d "$d/res" ]; then
    # aapt (v1) reads an id declared as <item type="id">, not as <id>
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res="$res -S $d/res"
  fi
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
mkdir -p target/generated-sources/r target/generated-sources/proto target/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/app.ap_ --extra-packages "$pk"
protoc --java_out=lite:target/generated-sources/proto -Isrc/main/proto src/main/proto/*.proto
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.tjjiangh.android\n' \
  "$PWD/target/app.ap_" "$PWD/src/main/AndroidManifest.xml" > target/classes/com/android/tools/test_config.properties
