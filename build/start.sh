#!/usr/bin/env bash
# Starts the app: the backend stand-in comes up, then the launcher activity runs in Robolectric (the
# app's host) and the screen it reaches is printed. The backend is stopped afterwards.
set -eu
cd "$(dirname "$0")/.."
[ -d stubs/backend/node_modules ] || (cd stubs/backend && npm ci --no-audit --no-fund)
trap 'bash stubs/backend/stop.sh' EXIT
bash stubs/backend/start.sh
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.outputToFile=false
