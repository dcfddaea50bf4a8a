#!/bin/bash
# Builds the app and runs its tests with the backend replacement (stubs/server) started for them.
# Extra arguments go to Maven (e.g. -Dtest=LoginTest). A server that is already running is used;
# one started here is stopped afterwards unless KEEP_SERVER is set.
cd "$(dirname "$0")/.."
STARTED=
if [ -f target/stub/server.pid ] && kill -0 "$(cat target/stub/server.pid)" 2>/dev/null && [ -f target/stub/jvm.args ]; then
  ARGS=$(cat target/stub/jvm.args)
else
  ARGS=$(bash stubs/server/start.sh) || exit 1
  echo "$ARGS" > target/stub/jvm.args; STARTED=1
fi
mvn -B test "-Dstub.jvm.args=$ARGS" "$@"; RC=$?
[ -n "$STARTED" ] && [ -z "$KEEP_SERVER" ] && bash stubs/server/stop.sh
exit $RC
