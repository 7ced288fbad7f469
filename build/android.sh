#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved, puts their classes on the class paths and links the app's
# resources with theirs through Debian's aapt (R classes and the resource package Robolectric loads).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # list file, class folder
    local i=0 aar dir
    IFS=: read -r -a aars <<< "$(cat "$1")"
    for aar in "${aars[@]}"; do
        [ -n "$aar" ] || continue
        i=$((i + 1))
        dir="$target/aars/$(basename "$1" .txt)-$i"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
        echo "$dir"
    done
}
compile_dirs=$(unpack "$target/aars-compile.txt" "$target/classes")
test_only=$(comm -13 <(tr : '\n' < "$target/aars-compile.txt" | sort) <(tr : '\n' < "$target/aars-test.txt" | sort) | paste -sd:)
printf '%s' "$test_only" > "$target/aars-test-only.txt"
unpack "$target/aars-test-only.txt" "$target/test-classes" > /dev/null

res_args=() packages=()
for dir in $compile_dirs; do
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=solrerel.coderzone.dslrcamera
PROPS
