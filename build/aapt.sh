#!/bin/sh
# Unpacks the aars that maven-dependency-plugin copied: their classes go to target/classes, their res and
# packages to aapt, which makes R (for the app and each aar package) and the resource apk Robolectric reads.
set -e
base=$1
target=$2
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res=""
pkgs=""
for f in "$target"/aars/*.aar; do
    d="$target/aar/$(basename "$f" .aar)"
    rm -rf "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
    done
    [ -d "$d/res" ] && res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res $assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "${pkgs#:}:welrevio.amapcenter:welrevio.umengcenter"
