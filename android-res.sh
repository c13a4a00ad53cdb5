#!/usr/bin/env bash
# Run by Maven with $1 = build folder, $2 = dependency class path; needs Debian's aapt (API 29).
# Makes $1/android-classes (AAR classes, every package's R, Robolectric's test_config.properties)
# and $1/resources.ap_ (the resource apk Robolectric loads).
set -euo pipefail
T=$1 FW=/usr/share/android-framework-res/framework-res.apk
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
OUT=$T/android-classes GEN=$T/generated-sources/r
rm -rf "$OUT" "$GEN" "$T/aars"; mkdir -p "$OUT/com/android/tools" "$GEN"
res=() pkgs=() assets=()
if [ -d src/main/assets ]; then assets+=(-A src/main/assets); fi
IFS=: read -ra deps <<< "$2"
for aar in "${deps[@]}"; do
  case $aar in *.aar) ;; *) continue ;; esac
  d=$T/aars/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT"; fi
  done
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(pkg "$d/AndroidManifest.xml")"); fi
done
# aapt v1 lacks aapt2's <id name=".."/> shorthand
find "$T/aars" -path '*/res/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
aapt package -f -m --auto-add-overlay -I "$FW" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$GEN" -F "$T/resources.ap_"
javac -nowarn -d "$OUT" $(find "$GEN" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$(pkg src/main/AndroidManifest.xml)" > "$OUT/com/android/tools/test_config.properties"
