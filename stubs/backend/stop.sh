#!/usr/bin/env bash
# Stops the local stand-in for the app's real backend that start.sh started: the parse-server
# process (by its recorded pid) and the private PostgreSQL cluster. Safe to run when not running.
set -uo pipefail
cd "$(dirname "$0")"
DATA=$PWD/.data
PGBIN=${BRISAVO_PGBIN:-$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1)}
log() { echo "[backend] $*" >&2; }

PIDFILE=$DATA/server.pid
if [ -s "$PIDFILE" ]; then
  pid=$(cat "$PIDFILE")
  if kill -0 "$pid" 2>/dev/null; then
    log "stopping parse-server (pid $pid)"
    kill "$pid"
    for _ in $(seq 1 40); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
    kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
  fi
  rm -f "$PIDFILE"
fi

PGDATA=$(cat "$DATA/pgdata.path" 2>/dev/null || echo "$DATA/pg")
if [ -s "$PGDATA/postmaster.pid" ] && [ -x "$PGBIN/pg_ctl" ]; then
  log "stopping PostgreSQL ($PGDATA)"
  if [ "$(id -u)" = 0 ]; then
    runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w -t 60 stop >/dev/null
  else
    "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w -t 60 stop >/dev/null
  fi
fi
exit 0
