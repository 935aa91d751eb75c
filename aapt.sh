#!/bin/bash
# Maven puts no AAR on a class path: unpack each one into target/classes, then make R with aapt.
set -e
cd target
rm -rf aarx r && mkdir -p aarx r classes
res=() pkgs=()
for aar in aar/*.aar; do
  dir=aarx/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=($(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -J r --custom-package com.wd.ad --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app.ap_
javac -nowarn -d classes $(find r -name '*.java')
