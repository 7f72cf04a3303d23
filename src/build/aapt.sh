#!/usr/bin/env bash
# Puts each unpacked AAR's classes.jar on the class path (target/classes; androidx.test's
# monitor, which Robolectric needs, in target/test-classes) and runs aapt over the app's
# resources with each AAR's res, writing R and the resource package Robolectric reads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/../.."
out=${2:-target}
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
extra=() pkgs=()
for file in "$out"/aars/*.aar; do
  name=$(basename "$file" .aar) aar=$out/aars/$name
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  dest=$out/classes
  [[ $name == *monitor ]] && dest=$out/test-classes
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    extra+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
args=() assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
[ ${#pkgs[@]} -gt 0 ] && args=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt package -f -m --auto-add-overlay --no-version-vectors "${args[@]}" \
  -M src/main/AndroidManifest.xml -S src/main/res "${extra[@]}" ${assets[@]+"${assets[@]}"} \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_"
