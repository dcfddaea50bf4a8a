#!/bin/bash
# Stops the stand-in backend started by stubs/server/start.sh (the process named in target/stub/server.pid).
PID_FILE=$(cd "$(dirname "$0")/../.." && pwd)/target/stub/server.pid
[ -f "$PID_FILE" ] || exit 0
PID=$(cat "$PID_FILE")
grep -qs BackendServer "/proc/$PID/cmdline" && kill "$PID" && while kill -0 "$PID" 2>/dev/null; do sleep 0.1; done
rm -f "$PID_FILE"
