#!/usr/bin/env bash
# Build step (run by Maven's antrun in generate-sources): unpacks every AAR that
# copy-dependencies put in target/aar, puts its classes in target/classes, and has
# Debian's aapt make R.java and target/resources.ap_ (manifest, res, assets).
set -euo pipefail
target=$1
gen=$2
unpacked=$target/aar-unpacked
rm -rf "$unpacked" && mkdir -p "$unpacked" "$target/classes" "$gen"
res_args=()
for aar in "$target"/aar/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    --extra-packages androidx.core:androidx.recyclerview:com.daimajia.slider.library \
    -J "$gen" -F "$target/resources.ap_"
