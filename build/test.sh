#!/bin/bash
# Builds the app and runs its tests with the backend replacement (stubs/server) started for them.
# Extra arguments go to Maven (e.g. -Dtest=LoginTest). BUILD=dir picks the build folder (default
# target); STAGE=1 first leaves out the sources that don't compile yet (build/stage.sh).
cd "$(dirname "$0")/.."
B=${BUILD:-target}; EXTRA=
if [ -n "$STAGE" ]; then bash build/stage.sh "$B" > "$B.dropped.txt" || exit 1; EXTRA="-DsrcDir=$(realpath -m "$B")/stage"; fi
STARTED=
if [ -f target/stub/server.pid ] && kill -0 "$(cat target/stub/server.pid)" 2>/dev/null && [ -f target/stub/jvm.args ]; then
  ARGS=$(cat target/stub/jvm.args)
else
  ARGS=$(bash stubs/server/start.sh) || exit 1
  echo "$ARGS" > target/stub/jvm.args; STARTED=1
fi
mvn -B test -DbuildDir="$B" $EXTRA "-Dstub.jvm.args=$ARGS" "$@"; RC=$?
[ -n "$STARTED" ] && [ -z "$KEEP_SERVER" ] && bash stubs/server/stop.sh
exit $RC
