#!/usr/bin/env bash
# Does for the Maven build what the Android build does with AARs: unpacks each AAR that Maven copied,
# puts its classes on the class path, links the app's resources with theirs through Debian's aapt
# (R.java for the app and for each AAR's package), and tells Robolectric where the resource apk is.
# Usage: build/link-resources.sh TARGET_DIR
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1
res=(-S src/main/res)
packages=()
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aar/*/*.aar; do
    dir=$target/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [[ $aar == */aar/test/* ]]; then # test AARs bring classes only
        (cd "$target/test-classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
        continue
    fi
    (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melrevan.up7723.tools.yslzm
PROPERTIES
