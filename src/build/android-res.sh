#!/bin/bash
# Android resource + AAR step for a plain-Maven Android build (no SDK, no Gradle).
#  1. unzips every AAR copied by dependency:copy-dependencies (<aar files>/main/*.aar, <aar files>/test/*.aar)
#     to <aar dir>/{main,test}/<artifactId>/ and extracts its classes.jar (+ libs/*.jar) into the Maven output
#     directory (test AARs: the test output directory); both are on the compile and test class paths
#     without any dependency resolution;
#  2. compiles the app's res/ together with every AAR's res/ with Debian's aapt (v1) against
#     framework-res.apk (API 29), producing $OUT/r/**/R.java (app package + every library package,
#     identical ids) and $OUT/resources.apk (binary resources + binary manifest, read by Robolectric).
#  3. empties the copy of the sources (<src copy>), which the build then fills again without the files that are
#     still out of the build, so that a file added to that list leaves the build at once.
# usage: android-res.sh <AndroidManifest.xml> <app res> <aar files dir> <aar dir> <classes dir> <test classes dir> <out dir> <src copy>
set -euo pipefail
MANIFEST=$1; APPRES=$2; AARFILES=$3; AARDIR=$4; CLASSES=$5; TCLASSES=$6; OUT=$7; SRCCOPY=$8
rm -rf "$SRCCOPY"
AARS=$AARDIR/main; TAARS=$AARDIR/test
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # <dir of .aar files> <dest dir>
  local src=$1 dest=$2; mkdir -p "$dest"
  # drop AARs that are no longer dependencies
  for d in "$dest"/*/; do [ -d "$d" ] && [ ! -f "$src/$(basename "$d").aar" ] && rm -rf "$d"; done
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -f "$f" ] || continue
    local n; n=$(basename "$f" .aar)
    if [ ! -f "$dest/$n/.unpacked" ] || [ "$f" -nt "$dest/$n/.unpacked" ]; then
      rm -rf "$dest/$n"; mkdir -p "$dest/$n"; unzip -qo "$f" -d "$dest/$n"; touch "$dest/$n/.unpacked"
    fi
  done
}
unpack "$AARFILES/main" "$AARS"
unpack "$AARFILES/test" "$TAARS"

extract() { # <aar dir> <dest>
  local d=$1 dest=$2; mkdir -p "$dest"
  [ -d "$d" ] || return 0
  for j in "$d"/*/classes.jar "$d"/*/libs/*.jar; do
    [ -f "$j" ] || continue
    # -o overwrite, -q quiet; skip signatures and the AAR's own META-INF/MANIFEST.MF
    unzip -qo "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
extract "$AARS" "$CLASSES"
extract "$TAARS" "$TCLASSES"

rm -rf "$OUT/r" "$OUT/libres" "$OUT/extra-res" "$OUT/resources.apk"
mkdir -p "$OUT/r" "$OUT/libres" "$OUT/extra-res/values"

# Overlay priority: first -S wins, so consumers go before the libraries they depend on.
PRIORITY="material appcompat appcompat-resources"
libs=()
for p in $PRIORITY; do [ -d "$AARS/$p" ] && libs+=("$p"); done
for d in "$AARS"/*/; do n=$(basename "$d"); [[ " $PRIORITY " == *" $n "* ]] || libs+=("$n"); done

SARGS=(); PKGS=()
ids="$OUT/extra-res/values/aar_ids.xml"
for n in "${libs[@]}"; do
  a="$AARS/$n"
  [ -f "$a/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
  # a library with resources gets its own R class (same ids as the app's R)
  if [ -f "$a/R.txt" ] && [ -s "$a/R.txt" ] && [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
  # aapt v1 does not accept forward @id/x references (aapt2 does): pre-declare every id of every library
  [ -f "$a/R.txt" ] && awk '$1=="int" && $2=="id" {print $3}' "$a/R.txt" >> "$ids.names"
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    cp -r "$a/res" "$OUT/libres/$n"
    # aapt v1 rejects a format="..." on an android: attribute re-declared in a declare-styleable,
    # and does not know the short <id name="x"/> form (AGP 4.x+ writes it)
    find "$OUT/libres/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    SARGS+=(-S "$OUT/libres/$n")
  fi
done
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  [ -f "$ids.names" ] && sort -u "$ids.names" | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$ids"; rm -f "$ids.names"

EXTRA=$(IFS=:; echo "${PKGS[*]}")
CMD=(aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK"
     -S "$APPRES" "${SARGS[@]}" -S "$OUT/extra-res"
     --extra-packages "$EXTRA" -J "$OUT/r" -F "$OUT/resources.apk")
printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${CMD[@]}"
echo "aapt: $(( ${#SARGS[@]} / 2 )) library res dirs + app res -> $(find "$OUT/r" -name R.java | wc -l) R.java files, resources.apk $(stat -c %s "$OUT/resources.apk") bytes"
