#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into
# target/classes, as a library's classes sit in an app's dex) and makes R with aapt for the
# manifest's package, the packages that the sources take an R from and the AARs' packages,
# all in one id space, plus target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
mkdir -p "$T/classes" "$T/aars" "$T/generated-sources/r"
RES_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="${aar%.aar}"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && unzip -qo "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      case "$j" in /*) ;; *) j="$PWD/$j" ;; esac
      [ -e "$j" ] && (cd "$T/classes" && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null || true)
    done
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
# packages whose R the sources use (com.torsarex.app.paylib keeps its own hand-kept R)
PKGS+=($(cat build/r-packages.txt))
STAMP="$T/generated-sources/r/.stamp"
if [ -z "$(find src/main/res src/main/AndroidManifest.xml build/r-packages.txt -newer "$STAMP" 2>/dev/null | head -1)" ] && [ -f "$STAMP" ] \
   && [ -z "$(find "$T/aars" -name .done -newer "$STAMP" | head -1)" ]; then
  exit 0
fi
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"
touch "$STAMP"
