#!/usr/bin/env bash
# Builds the native stand-ins of stubs/native (see each file's top) into target/native, the
# java.library.path of the tests and runs: libCGICoreMobile.so, libopencv_java4.so, libc++_shared.so.
# $1 = basedir, $2 = build directory. Needs gcc and the JDK's jni.h (x86-64 or Arm).
set -euo pipefail
BASE="$1"; OUT="$2/native"
if ! command -v gcc >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    (apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq gcc) >&2
  fi
fi
JH="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$OUT"
for c in "$BASE"/stubs/native/*.c; do
  n=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/lib$n.so" "$c"
done
