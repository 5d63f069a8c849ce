#!/usr/bin/env bash
# Copies src/main/java into BUILD_DIR/staged-src, leaving out the first-commit files listed in
# tools/not-built.txt (one path under src/main/java a line; '#' starts a comment). Both kotlinc and
# javac compile that copy (with the stand-ins under stubs/), so the one list serves both. With LIST=none (mvn -Pall) nothing is left out,
# which shows what still fails. Mend files in src/main/java, never in the copy.
#
# usage: stage-sources.sh BASEDIR BUILD_DIR LIST
set -euo pipefail
basedir=$1
build=$2
list=$3
src=$basedir/src/main/java
out=$build/staged-src
rm -rf "$out"
mkdir -p "$out"
cp -a "$src/." "$out/"
# stand-ins for outside code that no registry serves (each file says what it stands in for)
[ -d "$basedir/stubs" ] && cp -a "$basedir/stubs/." "$out/"
if [ "$list" != none ]; then
  n=0
  while IFS= read -r line; do
    line=${line%%#*}
    line=$(echo "$line" | xargs)
    [ -n "$line" ] || continue
    rm -f "$out/$line"
    n=$((n + 1))
  done < "$list"
  echo "stage-sources: $(find "$out" -type f \( -name '*.java' -o -name '*.kt' \) | wc -l) source files staged, $n left out (tools/not-built.txt)"
else
  echo "stage-sources: all $(find "$out" -type f | wc -l) files staged (-Pall)"
fi
