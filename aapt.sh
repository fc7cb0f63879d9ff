#!/bin/sh
# Called by pom.xml: puts the AARs' classes on the class paths, makes R and target/res.apk.
set -e
cd target
rm -rf aar-x gen && mkdir -p aar-x gen classes test-classes
res="" packages=""
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  [ -s "$dir/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
for aar in test-aar/*.aar; do
  unzip -p "$aar" classes.jar > aar-x/test.jar && unzip -qo aar-x/test.jar -d test-classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" -J gen -F res.apk
