#!/usr/bin/env bash
# Builds the stand-in for the native audio engine behind model.PlayerNative (it plays no sound;
# see PlayerNative.c) with this machine's gcc and the JDK's JNI headers, under the library
# name(s) model.PlayerNative's loader picks on this machine:
#   x86_64 / amd64:  libPlayerNativeIntel64.so (Intel CPUs) and libPlayerNative64.so (AMD and others)
#   aarch64 / arm64: libPlayerNative64.so
#   32-bit x86:      libPlayerNativeIntel.so and libPlayerNative.so
# Usage: stubs/native/build.sh OUTPUT_DIR      (JAVA_HOME is used when set, else javac's real path)
set -euo pipefail
out=${1:?usage: build.sh OUTPUT_DIR}
here=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
mkdir -p "$out"

if [ -n "${JAVA_HOME:-}" ] && [ -f "$JAVA_HOME/include/jni.h" ]; then
  jdk=$JAVA_HOME
else
  javac_path=$(command -v javac) || { echo "build.sh: no javac on PATH and JAVA_HOME unset" >&2; exit 1; }
  jdk=$(dirname "$(dirname "$(readlink -f "$javac_path")")")
fi
[ -f "$jdk/include/jni.h" ] || { echo "build.sh: no jni.h under $jdk/include" >&2; exit 1; }
os_inc=$jdk/include/linux
[ -d "$os_inc" ] || os_inc=$(dirname "$(find "$jdk/include" -name jni_md.h | head -n 1)")

case "$(uname -m)" in
  x86_64|amd64)  primary=PlayerNativeIntel64; others="PlayerNative64" ;;
  aarch64|arm64) primary=PlayerNative64;      others="" ;;
  i?86|x86)      primary=PlayerNativeIntel;   others="PlayerNative" ;;
  *) echo "build.sh: unsupported machine $(uname -m)" >&2; exit 1 ;;
esac

${CC:-gcc} -std=gnu11 -O2 -fPIC -shared -Wall -Wextra -Wno-unused-parameter \
  -I"$jdk/include" -I"$os_inc" \
  -o "$out/lib$primary.so" \
  "$here"/PlayerNative.c "$here"/queries.c "$here"/mixdown.c "$here"/wav.c "$here"/wavanalysis.c "$here"/jnihelp.c \
  -lm -lpthread
# the loader may pick another name on this machine: the same library under it
for name in $others; do
  cp -f "$out/lib$primary.so" "$out/lib$name.so"
done
echo "built in $out: lib$primary.so${others:+ $(printf "lib%s.so " $others)}"
