#!/usr/bin/env bash
# Android resource/AAR step for a Maven-only build (called by exec-maven-plugin in generate-sources).
#   1. unpacks every AAR copied by maven-dependency-plugin (target/aar/{main,test}/*.aar)
#      and extracts its classes.jar (+ libs/*.jar) into target/classes or target/test-classes
#   2. merges src/main/res with every AAR's res/ using Debian's aapt (framework-res of API 29);
#      framework attrs newer than API 29 (android:lStar) come from a generated stub package (see below)
#   3. writes R.java for every library package (--extra-packages) and compiles them with javac into
#      target/classes; the app's own R stays src/main/java/.../R.java, whose ids res/values/public.xml pins
#   4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "$1" && pwd)
APP_PKG=$2
FW=${3:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL=${4:-}   # org.robolectric:android-all jar (only read with javap for ids of framework attrs newer than $FW)
T=$BASE/target
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

STAMP=$T/android-res.stamp
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/pom.xml" "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$0" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi

X=$T/aar-x; RES=$T/aar-res; GEN=$T/generated-sources/r
# library classes are unpacked into the output dirs: start them afresh so no stale class survives a version change
# (this runs in generate-sources, before Kotlin compiles and before resources are copied)
rm -rf "$X" "$RES" "$GEN" "$T/classes" "$T/test-classes"; mkdir -p "$X" "$RES" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# unzip if present (fast), else the JDK's jar tool; $1=zip $2=dest, extra args = exclude patterns
xzip() { local z=$1 dest=$2; shift 2
  if command -v unzip >/dev/null; then unzip -qq -o "$z" -x "$@" -d "$dest" >/dev/null 2>&1 || [ $? -eq 11 ]
  else (cd "$dest" && jar xf "$z") && for e in "$@"; do rm -rf "$dest"/$e; done; fi; }

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for scope in main test; do
  [ -d "$T/aar/$scope" ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    n=$(basename "$aar" .aar); d=$X/$n
    [ $scope = test ] && [ -f "$T/aar/main/$n.aar" ] && continue   # test dir holds the compile ones too
    mkdir -p "$d"
    xzip "$aar" "$d" 'jni/*' 
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && xzip "$j" "$out" 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$RES/$n"
      RES_ARGS+=(-S "$RES/$n")
    fi
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && PKGS+=("$p")
    fi
  done
done

# aapt (v1) does not know aapt2's <id name="x"/> shorthand in values files
grep -rl '<id name=' "$RES" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
# Debian's framework-res.apk is API 29; library resources may use newer framework attributes
# (androidx.core: <attr name="android:lStar"/>, API 31). aapt cannot read the android-all 35 resource
# table, so build a tiny stub package "android" (id 0x01) declaring just the missing attrs with their
# real public ids (taken from android.R$attr in the android-all jar) and pass it as a second -I.
# aapt warns "ResTable_typeSpec entry count inconsistent" but generates correct R fields/ids.
STUB=$T/android-stub; rm -rf "$STUB"; mkdir -p "$STUB/res/values"
aapt dump resources "$FW" 2>/dev/null | sed -nE 's#.*spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+).*#\1#p' | sort -u > "$STUB/fw-attrs.txt"
grep -rhoE '(<attr name="android:[A-Za-z0-9_]+"| android:[A-Za-z0-9_]+=|\?android:(attr/)?[A-Za-z0-9_]+)' "$BASE/src/main/res" "$RES" 2>/dev/null \
  | sed -E 's/.*android:(attr\/)?([A-Za-z0-9_]+).*/\2/' | sort -u | comm -23 - "$STUB/fw-attrs.txt" > "$STUB/missing.txt"
INCLUDES=(-I "$FW")
if [ -s "$STUB/missing.txt" ]; then
  [ -f "$ANDROID_ALL" ] || { echo "android-all jar not found ($ANDROID_ALL); needed for ids of: $(cat "$STUB/missing.txt")" >&2; exit 1; }
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -nE 's/.*public static final int ([A-Za-z0-9_]+) = (-?[0-9]+);/\1 \2/p' > "$STUB/sdk-attrs.txt"
  { echo '<resources>'
    while read -r a; do
      id=$(awk -v a="$a" '$1==a {print $2}' "$STUB/sdk-attrs.txt")
      [ -n "$id" ] || { echo "framework attr android:$a unknown in android-all too" >&2; continue; }
      printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$a" "$a" "$id"
    done < "$STUB/missing.txt"
    echo '</resources>'; } > "$STUB/res/values/public.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$STUB/AndroidManifest.xml"
  aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/android-stub.apk"
  INCLUDES+=(-I "$STUB/android-stub.apk")
  echo "android-res: newer framework attrs from stub: $(paste -sd' ' "$STUB/missing.txt")"
fi

EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$T/empty-assets; mkdir -p "$ASSETS"; }
AAPT=(aapt package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -A "$ASSETS"
  "${INCLUDES[@]}" --min-sdk-version 24 --target-sdk-version 35
  -J "$GEN" --extra-packages "$EXTRA" -F "$T/resources.ap_")
printf '%q ' "${AAPT[@]}" > "$T/aapt-command.txt"
"${AAPT[@]}" 2> >(grep -vE 'ResTable_typeSpec entry count inconsistent|is beyond type entryCount|is larger than entry count|Package not found for resource #0101' >&2)
rm -f "$GEN/${APP_PKG//.//}/R.java"
javac -nowarn -d "$T/classes" $(find "$GEN" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
touch "$STAMP"
echo "android-res: $(ls "$T/aar/main" | wc -l) main AARs, $(ls "$T/aar/test" 2>/dev/null | wc -l) test AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $APP_PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
