#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aar-files
# (classes into target/classes, res for aapt), makes R with Debian's aapt and the AIDL stub with
# Debian's aidl. Needs: aapt, aidl, android-framework-res (see .ci/run).
set -euo pipefail
T=target
A=$T/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$A" "$T/classes" "$T/generated-sources/r" "$T/generated-sources/aidl"
resargs=()
packages=()
for f in "$T"/aar-files/*.aar; do
  d=$A/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    # aapt 1 refuses <id name="x"/>: write it as <item type="id" name="x"/>
    # takes an id that a layout names with @id before the line that makes it only as @+id, and
    # takes no format on a framework attribute that a styleable names
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#"@id/#"@+id/#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  fi
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/paygate.ap_"
find src/main/aidl -name '*.aidl' -exec aidl -Isrc/main/aidl -o"$T/generated-sources/aidl" {} \;
