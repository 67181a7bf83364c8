#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources. $1 = basedir, $2 = build directory.
# - lays out the compiled source set in target/src-main: src/main/java less the files and folders that
#   build/out-of-build.txt lists (prefixes), plus the library stand-ins of stubs/lib
# - explodes every AAR copied by maven-dependency-plugin and unzips its classes into target/classes
#   (test-only AARs into target/test-classes)
# - compiles res/ of the app and all AARs with Debian's aapt (v1) against Debian's framework-res.apk into
#   target/android/resources.ap_ and the R classes; the ids of the shipped R classes are kept (gen-public.pl)
set -euo pipefail
BASE="$1"; OUT="$2"
HERE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then   # CI runs as root: install on first use
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res) >&2
  fi
  command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
fi

# ---- the source set ----
SRC="$OUT/src-main"
rm -rf "$SRC"; mkdir -p "$SRC"
grep -v '^\s*#' "$HERE/out-of-build.txt" | awk 'NF {print $1}' > "$OUT/out-of-build.prefixes"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) -printf '%P\n' | sort) |
  awk 'NR==FNR {p[++n]=$0; next} {for (i=1;i<=n;i++) if (index($0,p[i])==1) next; print}' "$OUT/out-of-build.prefixes" - > "$OUT/in-build.txt"
(cd "$BASE/src/main/java" && cp -l --parents $(cat "$OUT/in-build.txt") "$SRC/")
[ -d "$BASE/stubs/lib" ] && cp -rl "$BASE/stubs/lib/." "$SRC/"

# ---- native stand-in: an empty libsqlcipher.so for RoomHelper's System.loadLibrary("sqlcipher") ----
mkdir -p "$OUT/native"
[ "$OUT/native/libsqlcipher.so" -nt "$BASE/stubs/native/sqlcipher.c" ] ||
  gcc -shared -fPIC -o "$OUT/native/libsqlcipher.so" "$BASE/stubs/native/sqlcipher.c"

# ---- AARs ----
X="$OUT/aar-x"
sig=$( (cd "$OUT/aar" && find main test -name "*.aar" -printf "%p %s\n" | sort; cat "$HERE/aar-res-fix.pl") | md5sum | cut -c1-32)
if [ ! -f "$X/.sig" ] || [ "$(cat "$X/.sig")" != "$sig" ] || [ ! -f "$OUT/classes/.aar-classes" ]; then
  rm -rf "$X"; mkdir -p "$X/main" "$X/test" "$OUT/classes" "$OUT/test-classes"
  for kind in main test; do
    for a in "$OUT"/aar/$kind/*.aar; do
      [ -f "$a" ] || continue
      n=$(basename "$a" .aar)
      if [ $kind = test ] && [ -f "$OUT/aar/main/$n.aar" ]; then continue; fi
      mkdir -p "$X/$kind/$n" && (cd "$X/$kind/$n" && jar xf "$a")
      dest="$OUT/classes"; [ $kind = test ] && dest="$OUT/test-classes"
      for j in "$X/$kind/$n"/classes.jar "$X/$kind/$n"/libs/*.jar; do
        [ -f "$j" ] && (cd "$dest" && jar xf "$j")
      done
    done
  done
  rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"
  for d in "$X"/main/*/res; do [ -d "$d" ] && perl "$HERE/aar-res-fix.pl" "$d"; done
  touch "$OUT/classes/.aar-classes"
  echo "$sig" > "$X/.sig"
fi

# ---- resources ----
GEN="$OUT/generated-r"; APK_DIR="$OUT/android"; PUB="$OUT/generated-res"
rm -rf "$GEN" "$PUB"; mkdir -p "$GEN" "$APK_DIR" "$PUB/values" "$OUT/r-pass1"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
S_ARGS=(-S "$BASE/src/main/res")
PKGS=(com.miterio.cgimagerecognitionsdk com.miterio.cgcameraview com.miterio.cgimagerecognitioncore)
for d in "$X"/main/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
# the shipped R classes keep their ids: a public.xml made from them for the names res/ holds
aapt package -f --auto-add-overlay -M "$MANIFEST" "${S_ARGS[@]}" -I "$FRAMEWORK_RES" -F "$OUT/r-pass1/pass1.ap_"
aapt dump resources "$OUT/r-pass1/pass1.ap_" > "$OUT/r-pass1/dump.txt"
perl "$HERE/gen-public.pl" "$OUT/r-pass1/dump.txt" "$BASE"/src/main/java/com/zenrenix/ppassas/R\$*.java \
  "$BASE"/src/main/java/com/miterio/*/R.java > "$PUB/values/public.xml"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" -S "$PUB" "${S_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" --extra-packages "$EXTRA" \
  -F "$APK_DIR/resources.ap_"
# the R classes (app + every library package) straight into target/classes, before kotlinc/javac run
perl "$HERE/lstar-fix.pl" $(find "$GEN" -name R.java)
javac -nowarn -encoding UTF-8 -d "$OUT/classes" $(find "$GEN" -name R.java)
"$HERE/natives.sh" "$BASE" "$OUT"   # the native stand-ins of stubs/native
