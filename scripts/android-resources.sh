#!/usr/bin/env bash
# Does for Maven what the Android build would: unpacks the AARs that Maven copied into target/aar,
# puts their classes on the class paths (main ones into target/classes, test-only ones into
# target/test-aar-classes, which surefire adds), links the app's resources with theirs through
# Debian's aapt into the R classes and one resource package, and writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=()
packages=()
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-aar-classes
    mkdir -p "$out"
    for aar in "$t/aar/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        [ $scope = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
        dir=$t/aar/unpacked/$name
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
        [ $scope = test ] && continue
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        if [ -d "$dir/res" ]; then
            # Debian's aapt knows <item type="id"/> but not the newer <id/> tag.
            find "$dir/res" -path '*values*' -name '*.xml' \
                -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$dir/res")
        fi
    done
done

mkdir -p $t/generated-sources/r
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=soft.icon.lnd3
EOF
