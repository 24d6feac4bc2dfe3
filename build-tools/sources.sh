#!/usr/bin/env bash
# Copies the first commit's sources (src/main/java) into TARGET/src-main, less those that
# build-tools/not-compiled/*.txt name (paths under src/main/java, one list per area of the
# app; # starts a comment). The lists only shrink: each source leaves it once it compiles.
# usage: sources.sh BASEDIR TARGETDIR
set -euo pipefail
BASE=$1
OUT=$2/src-main
rm -rf "$OUT"
mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
n=0
while read -r f; do
  f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
  [ -n "$f" ] || continue
  rm -f "$OUT/$f"; n=$((n + 1))
done < <(cat "$BASE"/build-tools/not-compiled/*.txt)
echo "sources: $(find "$OUT" -type f | wc -l) compiled, $n not yet (build-tools/not-compiled/)"
