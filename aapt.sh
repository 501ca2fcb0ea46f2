#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the classes of each androidx .aar into target/classes and
# compiles the app's and the libraries' resources with Debian's aapt into target/resources.ap_, writing
# the libraries' R classes. com.example.qalp.R and androidx.fragment.R stand in src/main/java already.
set -euo pipefail
cd "$(dirname "$0")"
generated=target/generated-sources/r
mkdir -p "$generated" target/classes
resources=()
packages=()
for file in target/aar/*.aar; do
    aar=${file%.aar}
    mkdir -p "$aar"
    (cd "$aar" && jar xf "../$(basename "$file")")
    (cd target/classes && jar xf "../../$aar/classes.jar")
    [ -d "$aar/res" ] || continue
    # aapt 1 takes an id only in the <item type="id"/> form.
    find "$aar/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' {} +
    resources+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ "$package" = androidx.fragment ] || packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m -J "$generated" -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk --non-constant-id \
    --custom-package "${packages[0]}" --extra-packages "$extra" -F target/resources.ap_
