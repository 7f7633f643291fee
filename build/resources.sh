#!/usr/bin/env bash
# The Android part of the Maven build, run in generate-sources:
#  1. unpacks each AAR that copy-dependencies put in $B/aars and puts its classes.jar and libs/*.jar
#     into $B/classes, where kotlinc, javac and surefire find them;
#  2. compiles src/main/res with Debian's aapt into $B/resources.ap_ (which Robolectric loads) and R
#     sources for the app's packages and every AAR's package;
#  3. copies src/main/java, less the paths in not-yet-built.txt, to $B/src/main, and stubs/lib to
#     $B/src/stubs: the compilers build those copies. With "all" as second argument only the first
#     block of that list (the library copies and R$id.java) is left out.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
B=${1:-$top/target}
mode=${2:-}
cd "$top"
mkdir -p "$B/classes" "$B/aar" "$B/generated-sources/r"

res=()
pkgs=(com.ixdevel.garnofen.android)
for aar in "$B"/aars/*/*.aar; do
    d="$B/aar/$(basename "$aar" .aar)"
    if [ ! -f "$d/AndroidManifest.xml" ]; then
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$B/classes"
        done
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 29 \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets -J "$B/generated-sources/r" -F "$B/resources.ap_" --output-text-symbols "$B" \
    --extra-packages "$extra" -S src/main/res "${res[@]}"

# javac recompiles only changed sources: when the resource ids change, the app's classes that hold
# the old R constants go, so that they are compiled again
if ! cmp -s "$B/R.txt" "$B/R.txt.built"; then
    rm -rf "$B/classes/com/garnofen" "$B/classes/com/ixdevel"
    cp "$B/R.txt" "$B/R.txt.built"
fi

rm -rf "$B/src" && mkdir -p "$B/src"
cp -rp src/main/java "$B/src/main"
cp -rp stubs/lib "$B/src/stubs"
# "all" leaves out only the first block, the library copies and R$id.java
if [ "$mode" = all ]; then list=$(sed '/^\s*$/q' not-yet-built.txt); else list=$(cat not-yet-built.txt); fi
grep -vE '^\s*(#|$)' <<<"$list" | while IFS= read -r p; do
    rm -rf "$B/src/main/${p#src/main/java/}"
done
