#!/usr/bin/env bash
# Build step run by Maven (maven-antrun, generate-sources): Maven puts no AAR on a class path, so
# this unpacks each AAR that maven-dependency-plugin copied to target/aar, puts its classes in
# target/classes, and has Debian's aapt make R.java and the resource apk from the app's res, the
# stubs' res and each AAR's res. It also writes the file through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $out/classes $out/aar-unpacked $out/generated-sources/r $out/test-classes/com/android/tools
resDirs=(-S src/main/res -S stubs/res)
packages=(com.instabug.survey)
for aar in $out/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar-unpacked/$name
    sum=$(cksum < "$aar")
    if [ "$(cat "$dir/.done" 2>/dev/null)" != "$sum" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d $out/classes -x 'META-INF/*'; fi
        done
        echo "$sum" > "$dir/.done"
    fi
    if [ -d "$dir/res" ]; then resDirs+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resDirs[@]}" \
    -I $framework -J $out/generated-sources/r --extra-packages "$extra" -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.elrivio.dentalmatch
PROPS
