#!/bin/bash
# Starts one program under Robolectric (this app's host here) against the backend replacement and
# prints what its screen shows: bash build/start.sh main | wholesale
# When the build or the start fails, it prints Maven's errors and the exception, and exits non-zero.
cd "$(dirname "$0")/.."
OUT=$(bash build/test.sh -Dtest=StartProgram -Dprogram="${1:-main}" -DfailIfNoTests=false -Dsurefire.failIfNoSpecifiedTests=false 2>&1)
RC=$?
if [ $RC -ne 0 ]; then
  echo "$OUT" | grep -v '^\[\(INFO\|WARNING\)\]' >&2
  exit $RC
fi
echo "$OUT" | sed -n '/^==== /,/^\(\[\|Tests run\)/p' | grep -v '^\(\[\|Tests run\)'
