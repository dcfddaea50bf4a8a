#!/bin/bash
# Development aid: finds the main sources that compile now (dropping each file with an error, and
# then the files that need it, until the rest compiles) and links them into BUILD/stage, so that
# tests can run while other parts are unfinished: mvn ... -DbuildDir=BUILD -DsrcDir=BUILD/stage
# Usage: build/stage.sh BUILD   (prints the files left out)
set -e
cd "$(dirname "$0")/.."
B=$(realpath -m "${1:-target}")
mvn -q -B -o generate-sources -DbuildDir="$B" >/dev/null
[ -f "$B/cp.txt" ] || mvn -q -B -o dependency:build-classpath -Dmdep.outputFile="$B/cp.txt" -DbuildDir="$B" >/dev/null
CP="$(cat "$B/cp.txt"):$B/classes"
set -f
EXCL=$(sed -n 's|.*<exclude>com/sky/skyqrkandroid/\(.*\)</exclude>.*|\1|p' pom.xml | sed 's|\*|[^/]*|g; s|\[^/]\*\[^/]\*/|.*|')
find src/main/java -name '*.java' | sort > "$B/all.txt"
: > "$B/keep.txt"
while read -r f; do
  r=${f#src/main/java/com/sky/skyqrkandroid/}; skip=
  for e in $EXCL; do [[ "$r" =~ ^$e$ ]] && skip=1; done
  [ -z "$skip" ] && echo "$f" >> "$B/keep.txt"
done < "$B/all.txt"
: > "$B/dropped.txt"
while true; do
  rm -rf "$B/stage-classes"; mkdir -p "$B/stage-classes"
  if javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -Xmaxerrs 100000 -d "$B/stage-classes" -cp "$CP" \
      $(cat "$B/keep.txt") $(find "$B/gen-r" stubs/java -name '*.java' 2>/dev/null) > "$B/stage.log" 2>&1; then break; fi
  grep -oE '^src/main/java/[^:]+\.java' "$B/stage.log" | sort -u > "$B/bad.txt"
  [ -s "$B/bad.txt" ] || { cat "$B/stage.log"; exit 1; }
  cat "$B/bad.txt" >> "$B/dropped.txt"
  grep -vxFf "$B/bad.txt" "$B/keep.txt" > "$B/keep2.txt" || true; mv "$B/keep2.txt" "$B/keep.txt"
done
rm -rf "$B/stage"; while read -r f; do d="$B/stage/${f#src/main/java/}"; mkdir -p "$(dirname "$d")"; ln -s "$PWD/$f" "$d"; done < "$B/keep.txt"
sed 's|^src/main/java/com/sky/skyqrkandroid/||' "$B/dropped.txt"
