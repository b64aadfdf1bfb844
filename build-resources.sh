#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes) and runs Debian's aapt over the app's and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}

rm -rf $T/aar-x $T/assets $T/generated-sources/r
mkdir -p $T/aar-x $T/assets $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; }
    done
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml "${res[@]}" -A $T/assets \
    -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} \
    -F $T/resources.ap_
echo "android_resource_apk=$(realpath $T)/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
