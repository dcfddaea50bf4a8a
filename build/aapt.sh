#!/bin/bash
# Unpacks the AAR dependencies onto the class path and makes R with Debian's aapt.
set -e
T=${1:-target}
rm -rf $T/aar-x $T/gen-r; mkdir -p $T/aar-x $T/gen-r $T/classes
RES=(); PKGS=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar-x/$n
  mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J $T/gen-r -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --extra-packages "$EXTRA" > $T/aapt.log 2>&1 || { grep -v "nothing matches overlay" $T/aapt.log; exit 1; }
