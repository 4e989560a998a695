#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Unpacks the AARs that the dependency plugin
# copied into target/aar and target/test-aar, puts their classes where javac and the tests see them
# (target/classes, target/test-classes), and links src/main/res with each library's res/ through
# Debian's aapt: R.java for the app and for every library package, and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
base=$1 target=$2 framework=$3
unpacked=$target/aar-unpacked
gen=$target/generated-sources/aapt
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/empty-sourcepath"

res_args=()
packages=()
unpack() { # unpack AAR into unpacked/, its jars into the classes folder given; link its res/ unless told not to
  local aar=$1 dest=$2 res=${3:-res} dir
  dir=$unpacked/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # This aapt refuses a format on a redeclared android: attr, and <id> where <item> is expected.
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
        -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g'
    fi
    touch "$dir/.done"
  fi
  if [ ! -f "$dest/.aar-$(basename "$aar")" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
    done
    touch "$dest/.aar-$(basename "$aar")"
  fi
  if [ "$res" = res ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$target"/aar/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar-classes/*.aar; do unpack "$aar" "$target/classes" nores; done
for aar in "$target"/test-aar/*.aar; do unpack "$aar" "$target/test-classes"; done

app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${app_res[@]}" "${res_args[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.telvomex.garage.nian
PROPS
