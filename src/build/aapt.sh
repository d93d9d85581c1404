#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied to target/aars and
# target/aars-test. It unpacks them, links src/main/res with the AARs' res into
# target/resources.ap_ using Debian's aapt, writes the libraries' R classes, puts the AARs' classes
# on the class paths and tells Robolectric where the app's resources, manifest and assets are.
set -euo pipefail
cd "$(dirname "$0")/../.."
base=$(pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

for kind in aar aar-test; do
    rm -rf "${target:?}/$kind"
    for file in "$target/${kind/aar/aars}"/*.aar; do
        mkdir -p "$target/$kind/$(basename "$file" .aar)"
        (cd "$target/$kind/$(basename "$file" .aar)" && jar xf "$file")
    done
done

# aapt reads <item type="id"/> but not the AARs' <id/> tags.
find "$target/aar" -path '*/res/values*' -name '*.xml' -exec \
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

# API 29's framework lacks android:lStar, which androidx.core declares; this package adds it at its
# real id.
lstar=$target/lstar
mkdir -p "$lstar/res/values"
cat > "$lstar/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />
EOF
cat > "$lstar/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float" />
    <public type="attr" name="lStar" id="0x01010647" />
</resources>
EOF
aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" -F "$lstar/lstar.apk"

res_args=()
packages=()
for aar in "$target"/aar/*/; do
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
assets_args=()
[ -d src/main/assets ] && assets_args=(-A src/main/assets)

generated=$target/generated-sources/aapt
rm -rf "$generated" "$target/resources.ap_"
mkdir -p "$generated"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets_args[@]}" \
    -I "$framework" -I "$lstar/lstar.apk" \
    -J "$generated" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" 2>&1 | grep -v 'is beyond type entryCount' || true
[ -f "$target/resources.ap_" ]
# The committed R.java stays the app's R.
rm -f "$generated/com/zenvimex/mods/R.java"

mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
for jar in "$target"/aar/*/classes.jar; do (cd "$target/classes" && jar xf "$jar"); done
for jar in "$target"/aar-test/*/classes.jar; do (cd "$target/test-classes" && jar xf "$jar"); done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.zenvimex.mods
EOF
