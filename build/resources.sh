#!/usr/bin/env bash
# The Android resource step of the Maven build (generate-sources), in place of the Android SDK:
# unpacks the AARs that maven-dependency-plugin copied, links every resource with Debian's aapt2
# against Debian's framework-res.apk, keeps the ids of src/main/java/com/renralia/R.java, writes
# the library R classes and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MAX_SDK=29   # framework-res.apk is API 29: resources qualified for a later API can't link

command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-x" "$T/res-zip" "$T/r-gen" "$T/generated-sources/r" "$T/app-res"
mkdir -p "$T/aar-x" "$T/res-zip" "$T/r-gen" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

packages=()
overlays=()
unpack() {  # $1 = AAR, $2 = where its classes go
    local aar=$1 dest=$2 name dir
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        for q in "$dir"/res/*-v*; do
            [ -d "$q" ] || continue
            local v=${q##*-v}
            [[ $v =~ ^[0-9]+$ ]] && [ "$v" -gt "$MAX_SDK" ] && rm -rf "$q"
        done
        aapt2 compile --dir "$dir/res" -o "$T/res-zip/$name.zip"
        overlays+=(-R "$T/res-zip/$name.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

# The app's own resources, last, so that they win over the libraries'.
cp -r src/main/res "$T/app-res"
aapt2 compile --dir "$T/app-res" -o "$T/res-zip/app.zip"

# R.java's ids, as aapt2 stable ids. A style's resource name has dots where its field has '_'.
R_JAVA=src/main/java/com/renralia/R.java
awk '/public static final class/ {type=$5}
     /public static final int/ {name=$5; id=$7; sub(/;/, "", id);
        if (type == "style") gsub(/_/, ".", name);
        print "com.renralia:" type "/" name " = " id}' "$R_JAVA" > "$T/stable-ids.txt"

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    --auto-add-overlay --stable-ids "$T/stable-ids.txt" --java "$T/r-gen" \
    --output-text-symbols "$T/R.txt" --extra-packages "$extra" \
    "${overlays[@]}" -R "$T/res-zip/app.zip"

# The library R classes become a source root; the app's R stays the first commit's R.java.
(cd "$T/r-gen" && find . -name R.java ! -path ./com/renralia/R.java -exec cp --parents {} ../generated-sources/r \;)

# Each resource that the app defines must have R.java's id.
awk '{print $2 "/" $3 " " $4}' "$T/R.txt" | sort > "$T/linked-ids.txt"
bad=0
while read -r line; do
    key=${line%% = *}; key=${key#com.renralia:}; want=${line##* = }
    type=${key%%/*}; name=${key#*/}
    [ "$type" = style ] && name=${name//./_}
    got=$(awk -v k="$type/$name" '$1 == k {print $2}' "$T/linked-ids.txt")
    if [ -n "$got" ] && [ "$got" != "$want" ]; then
        echo "resource $type/$name linked as $got, R.java has $want" >&2; bad=1
    fi
done < "$T/stable-ids.txt"
[ "$bad" = 0 ] || exit 1

# Robolectric reads the linked app from here.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.renralia
EOF
