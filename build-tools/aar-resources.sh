#!/usr/bin/env bash
# Unpack AARs (classes + res), make their res/ acceptable to Debian's aapt (aapt1,
# ResSanitizer.java), compile app + AAR resources into one resources APK with the app's
# R.java, write each AAR package's R.java from its R.txt (RGen.java), and write Robolectric's
# com/android/tools/test_config.properties. Needs: bash, unzip, aapt, android-framework-res, a JDK.
#
# usage: aar-resources.sh BASEDIR TARGETDIR APP_PACKAGE [EXTRA_R_PACKAGES(colon separated)]
set -euo pipefail

BASE=$1
TARGET=$2
APP_PKG=$3
EXTRA_R=${4:-}

AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
LIST=$TARGET/aar-classpath.txt
TEST_LIST=$TARGET/aar-test-classpath.txt
TEST_CLASSES=$TARGET/test-classes
AARS=$TARGET/aars
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
OUT=$TARGET/robolectric
CFG=$TARGET/generated-test-resources/robolectric/com/android/tools
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$AARS" "$CLASSES" "$TEST_CLASSES" "$GEN" "$OUT" "$CFG"

RES_ARGS=()
RGEN_ARGS=()
SANITIZE_ARGS=()
ASSET_ARGS=()
PKGS=()

# main AARs (compile+runtime scope) first, then test-only AARs (their classes go to target/test-classes)
main_list=$(cat "$LIST" 2>/dev/null || true)
test_list=$(cat "$TEST_LIST" 2>/dev/null || true)
IFS=':' read -r -a MAIN_AARS <<< "$main_list"
IFS=':' read -r -a ALL_AARS <<< "$test_list"
AAR_FILES=("${MAIN_AARS[@]}")
for aar in "${ALL_AARS[@]}"; do
  case ":$main_list:" in *":$aar:"*) ;; *) AAR_FILES+=("test:$aar") ;; esac
done
for aar in "${AAR_FILES[@]}"; do
  [ -n "$aar" ] || continue
  dest=$CLASSES
  case "$aar" in test:*) aar=${aar#test:}; dest=$TEST_CLASSES ;; esac
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$AARS/$name
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    touch "$d/.unpacked"
  fi
  # classes: classes.jar + libs/*.jar -> target/classes (test-only AARs: target/test-classes)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
  done
  # resources (sanitised copies in $d/res-aapt1, see ResSanitizer.java)
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$d/res-aapt1")
    SANITIZE_ARGS+=("$d/res" "$d/res-aapt1")
  fi
  if [ -d "$d/assets" ]; then
    ASSET_ARGS+=(-A "$d/assets")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] && RGEN_ARGS+=("lib:$pkg=$d/R.txt")
done

# public resources of the framework that aapt links against (type/name per line)
PUBLIC=$OUT/framework-public.txt
if [ ! -s "$PUBLIC" ]; then
  "$AAPT" dump resources "$FRAMEWORK" | awk '/spec resource 0x/ && /flags=0x4/ { sub(/^android:/, "", $4); sub(/:$/, "", $4); print $4 }' > "$PUBLIC"
fi
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
"$JAVA" "$BASE/build-tools/ResSanitizer.java" "$PUBLIC" "$OUT/removed-styleable-attrs.txt" "${SANITIZE_ARGS[@]}"

APP_RES_ARGS=()
[ -d "$APP_RES" ] && APP_RES_ARGS=(-S "$APP_RES")
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS" "${ASSET_ARGS[@]}")

rm -rf "$GEN"; mkdir -p "$GEN"
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs"
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  "${APP_RES_ARGS[@]}" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# R classes of the libraries (their own symbols only) and of extra packages (all symbols)
for p in $(tr ':' ' ' <<< "$EXTRA_R"); do RGEN_ARGS+=("full:$p"); done
"$JAVA" "$BASE/build-tools/RGen.java" "$OUT/R.txt" "$GEN" "${RGEN_ARGS[@]}"

cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "wrote $CFG/test_config.properties"
