#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files: their classes go into target/classes,
# their resources are linked with the app's (src/main/res first) and its assets by Debian's aapt
# into target/app-res.apk, and the R classes of the app and of every library are compiled.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/r"
mkdir -p "$t/aar" "$t/r" "$t/classes"
res=(-S src/main/res)
packages=()
for aar in "$t"/aar-files/*.aar; do
    d="$t/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    if [ -d "$d/res" ]; then
        # aapt1 reads neither these aapt2 forms nor API 31 colours
        rm -rf "$d"/res/*-v3[1-9]
        find "$d/res" -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="fraction">\2<\/item>/g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        for f in $(grep -rhoP '<item name="\K[^"]+(?=" type="fraction">)' "$d/res" || true); do
            find "$d/res" -name '*.xml' -exec sed -i "s/@dimen\/$f</@fraction\/$f</g" {} +
        done
        res+=(-S "$d/res")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
    -J "$t/r" -F "$t/app-res.apk" "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")"
find "$t/r" -name R.java -print0 | xargs -0 javac -nowarn -d "$t/classes"
