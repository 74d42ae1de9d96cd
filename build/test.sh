#!/usr/bin/env bash
# Builds the app and runs all its tests against the backend stand-in, which it starts and stops.
# Extra arguments go to Maven (e.g. -Dtest=LoginTest).
set -eu
cd "$(dirname "$0")/.."
[ -d stubs/backend/node_modules ] || (cd stubs/backend && npm ci --no-audit --no-fund)
trap 'bash stubs/backend/stop.sh' EXIT
bash stubs/backend/start.sh
mvn -B -ntp "$@" test
