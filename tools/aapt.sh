#!/bin/bash
# Unpacks the AARs, puts their classes in a fresh target/classes (no class of a file left out stays there), and compiles src/main/res with the libraries' res
# into target/resources.ap_ and an R.java for the app's package, each library's package and each package
# of build/r-packages.txt (the R classes the code imports).
set -e
T=target; rm -rf $T/classes; mkdir -p $T/generated-sources/r $T/classes
S=(-S src/main/res); pk=()
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -d "$d/res" ] && python3 tools/fixres.py "$d/res"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
pk+=($(grep -v '^#' build/r-packages.txt))
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $T/resources.ap_ --non-constant-id
python3 tools/fixres.py --r $T/generated-sources/r
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.drabenix.android\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
