#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts every AAR's classes on the class paths, links
# the app's and the AARs' resources with Debian's aapt into R.java and a resource package, and
# writes the test_config.properties through which Robolectric finds them.
# Usage: scripts/resources.sh BUILD_DIR   (AARs are in BUILD_DIR/aar/main and BUILD_DIR/aar/all)
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$(cd "$1" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
stamp="$out/aar/.done"

extract_classes() { # AAR, destination folder
  local tmp
  tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d "$2" 2>/dev/null || true
  done
  rm -rf "$tmp"
}

if [ ! -f "$stamp" ]; then
  mkdir -p "$out/classes" "$out/test-classes" "$out/aar-res"
  packages=()
  for aar in "$out"/aar/main/*.aar; do
    name=$(basename "$aar" .aar)
    extract_classes "$aar" "$out/classes"
    packages+=("$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)")
    if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
      unzip -q -o "$aar" 'res/*' -d "$out/aar-res/$name"
    fi
  done
  for aar in "$out"/aar/all/*.aar; do
    [ -f "$out/aar/main/$(basename "$aar")" ] || extract_classes "$aar" "$out/test-classes"
  done
  printf '%s\n' "${packages[@]}" | sort -u > "$out/aar/packages.txt"
  # Library resources that Debian's aapt (API 29 framework) cannot read: transform the copy.
  python3 "$root/scripts/fix_aar_res.py" "$out/aar-res"
  touch "$stamp"
fi

gen="$out/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
res_args=(-S "$root/src/main/res")
for dir in "$out"/aar-res/*/res; do res_args+=(-S "$dir"); done
extra=$( (echo org.welrerix.widget; echo org.welrerix.dashclock; cat "$out/aar/packages.txt") | paste -sd: -)
aapt package -f -m -A "$root/src/main/assets" --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$gen" -F "$out/resources.ap_"
python3 "$root/scripts/fix_aar_res.py" --patch-r "$out/aar-res" "$gen"

config="$out/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=org.welrerix
EOF
