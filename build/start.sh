#!/bin/bash
# Starts one program under Robolectric (this app's host here) against the backend replacement and
# prints what its screen shows: bash build/start.sh main | wholesale
cd "$(dirname "$0")/.."
bash build/test.sh -Dtest=StartProgram -Dprogram="${1:-main}" -DfailIfNoTests=false -Dsurefire.failIfNoSpecifiedTests=false \
  | sed -n '/^==== /,/^\(\[\|Tests run\)/p' | grep -v '^\(\[\|Tests run\)'
