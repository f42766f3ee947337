#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies fetched, puts their
# classes on the class path (Maven puts no AAR there), and runs aapt over the app's, the stand-ins'
# and the libraries' res to make R classes and target/resources.ap_ for Robolectric.
set -euo pipefail
framework_res=$1
rely_version=$2
target=$3
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$gen"

# Unpacks each AAR once into target/aar/<name>; classes go to the given output folder.
unpack() { # aar-folder classes-folder
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$target/aar/$name
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$2" && jar xf "$jar" && rm -rf META-INF)
        done
        # aapt v1 fixes: <id name=".."/> and format= on android: attrs inside declare-styleable.
        for xml in "$dir"/res/values*/*.xml; do
            [ -e "$xml" ] || continue
            sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g;
                /<attr [^>]*name="android:/ s# format="[^"]*"##' "$xml"
        done
    done
}
unpack "$target/aars/main" "$target/classes"
for aar in "$target"/aars/test/*.aar; do
    [ -e "$target/aars/main/$(basename "$aar")" ] && rm "$aar"
done
unpack "$target/aars/test" "$target/test-classes"

# The libraries that ship res, with their packages for --extra-packages.
res_args=(-S "$base/src/main/res" -S "$base/stubs/res")
packages=com.haibin.calendarview
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -A "$base/src/main/assets" -0 mp3 -I "$framework_res" --extra-packages "$packages" \
    -J "$gen" -F "$target/resources.ap_"

mkdir -p "$gen/com/selverio/pgf/ldzg"
cat > "$gen/com/selverio/pgf/ldzg/BuildConfig.java" <<JAVA
package com.selverio.pgf.ldzg;

public final class BuildConfig {
    public static final String relyVersion = "$rely_version";
}
JAVA
# A class path for checking single files with javac outside Maven.
echo "$(cat "$target/jars.txt"):$target/classes" > "$target/cp.txt"
