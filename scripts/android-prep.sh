#!/usr/bin/env bash
# Android build step run by Maven (exec-maven-plugin, phase initialize), after
# maven-dependency-plugin has copied the project's AAR dependencies to
# target/android/aar-main (compile/runtime scope) and target/android/aar-all (all scopes).
#
#  1. explodes every AAR; merges classes.jar + libs/*.jar of the compile/runtime ones into the
#     directory target/android/aar-classes, of the test-only ones into target/android/aar-test-classes
#     (the pom adds them to the kotlinc, javac and surefire class paths);
#  2. runs aapt (v1) over app res + all AAR res against the API 29 framework-res.apk:
#     R.java for the app package, own extra packages and every library package whose
#     classes use their R class -> target/generated-sources/r, compiled to target/android/r-classes;
#     resource apk (resources.arsc, binary XML, assets) -> target/android/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric's binary resources mode;
#  4. relocates the kotlin-android-extensions compiler plugin for the unshaded kotlin-compiler.
#
# usage: android-prep.sh BASEDIR BUILD_DIR APP_PACKAGE OWN_EXTRA_PACKAGES(colon list, may be empty) ANDROID_EXT_JAR
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; OWN_PKGS=$4; AEXT_JAR=$5
A="$T/android"
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$BASE/src/main/AndroidManifest.xml"

# ---- 0. tools (installed here if missing and we are root, so a fresh machine needs only `mvn`) ----
if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-prep] installing aapt android-framework-res unzip with apt-get"
    (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip) >/dev/null
  else
    echo "[android-prep] ERROR: need Debian packages aapt android-framework-res unzip (apt-get install -y aapt android-framework-res unzip)" >&2
    exit 1
  fi
fi

# ---- up-to-date check: skip when AAR set, res, assets and manifest are unchanged ----
STAMP="$A/prep.stamp"
sig=$( { ls -l "$A"/aar-all "$A"/aar-main "$AEXT_JAR" 2>/dev/null; find "$BASE/src/main/res" "$BASE/src/main/assets" "$MANIFEST" "$0" "$BASE/build-tools" -type f -printf '%p %s %T@\n' 2>/dev/null | sort; echo "$APP_PKG $OWN_PKGS $AEXT_JAR"; } | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$sig" ] && [ -f "$A/resources.ap_" ] && [ -d "$A/r-classes" ] \
   && [ -d "$A/aar-classes/androidx" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ]; then
  echo "[android-prep] up to date"; exit 0
fi

rm -rf "$A/exploded" "$T/generated-sources/r" "$A/assets" "$A/aar-classes" "$A/aar-test-classes" "$A/r-classes" "$A/ids-res"
mkdir -p "$A/exploded" "$T/generated-sources/r" "$A/assets" "$A/aar-classes" "$A/aar-test-classes" "$T/test-classes/com/android/tools"

# ---- 1. explode AARs, merge classes ----
res_dirs=(); pkgs=()
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$A/assets/"
for aar in "$A"/aar-all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); x="$A/exploded/$name"
  mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
  if [ -f "$A/aar-main/$name.aar" ]; then dest="$A/aar-classes"; else dest="$A/aar-test-classes"; fi
  for j in "$x/classes.jar" "$x"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || rc=$?
    [ $rc = 0 ] || [ $rc = 11 ] || { echo "[android-prep] unzip $j failed ($rc)" >&2; exit 1; }  # 11: nothing excluded matched
  done
  # assets of libraries (the app's own assets, copied above, win)
  [ -d "$x/assets" ] && cp -rn "$x/assets/." "$A/assets/"
  [ -f "$A/aar-main/$name.aar" ] || continue
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects:
    #  <id name="x"/>                              -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> in a declare-styleable (a reference, not a definition) -> no format
    find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res_dirs+=("$x/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  # an R class is needed only for a package whose classes refer to it
  if [ -n "$p" ] && [ -f "$x/classes.jar" ] && unzip -p "$x/classes.jar" | grep -ac "${p//.//}/R\\$" >/dev/null; then pkgs+=("$p"); fi
done

chmod -R u+rwX,go+rX "$A/aar-classes" "$A/aar-test-classes" "$A/exploded"   # some AAR entries carry mode 000

# libraries that override others go first (aapt: first -S wins); app res before all
order() { for d in "$@"; do case "$d" in *com.hbb20*) echo "0 $d";; *material*) echo "1 $d";; *appcompat*) echo "2 $d";; *) echo "3 $d";; esac; done | sort | cut -d' ' -f2-; }
mapfile -t res_dirs < <(order "${res_dirs[@]}")

# aapt v1 does not accept an @id/x that is used before its @+id/x in the same file (aapt2 does):
# declare every id used in any layout/menu/xml as a value resource of its own
mkdir -p "$A/ids-res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "${res_dirs[@]}" --include='*.xml' 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$A/ids-res/values/ids.xml"
res_dirs+=("$A/ids-res")

extra=$( (printf '%s\n' "${pkgs[@]}"; tr ':' '\n' <<<"$OWN_PKGS") | grep -v "^$APP_PKG\$" | grep . | sort -u | paste -sd: -)
S_ARGS=(); [ -d "$BASE/src/main/res" ] && S_ARGS+=(-S "$BASE/src/main/res")
for d in "${res_dirs[@]}"; do S_ARGS+=(-S "$d"); done

# ---- 2. aapt ----
echo "[android-prep] aapt: ${#res_dirs[@]} library res dirs, R for $APP_PKG + $(tr ':' '\n' <<<"$extra" | grep -c .) extra packages"
aapt package -f --auto-add-overlay \
  -M "$MANIFEST" "${S_ARGS[@]}" -A "$A/assets" -I "$FW" -m --custom-package "$APP_PKG" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$A/resources.ap_" --output-text-symbols "$A"

# R classes are compiled here, once per resource change, instead of being fed as ~2 MB sources
# per package to kapt, kotlinc and javac on every build (the pom puts r-classes on their class paths)
rm -rf "$A/r-classes"; mkdir -p "$A/r-classes"
find "$T/generated-sources/r" -name R.java > "$A/r-sources.txt"
if ! "${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 --release 8 -d "$A/r-classes" @"$A/r-sources.txt" > "$A/r-javac.log" 2>&1; then
  cat "$A/r-javac.log" >&2; echo "[android-prep] ERROR: compiling R classes failed" >&2; exit 1
fi

# ---- 3. Robolectric binary-resources config ----
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
PROPS

# ---- 4. kotlin-android-extensions, relocated for kotlin-maven-plugin's unshaded compiler ----
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"
"$JAVA" "$BASE/build-tools/RelocateJar.java" "$AEXT_JAR" "$A/kotlin-android-extensions-unshaded.jar"

echo "$sig" > "$STAMP"
echo "[android-prep] done"
