#!/usr/bin/env bash
# Starts the local stand-in for the app's real backend: a private PostgreSQL cluster (.data/pg,
# 127.0.0.1:$BRISAVO_PG_PORT) and parse-server with the app's cloud code (127.0.0.1:$BRISAVO_PORT,
# mount /use), both in the background; waits until GET /use/health answers, runs the seed, and
# prints the server URL the app should use. Safe to run again while they are running.
set -euo pipefail
cd "$(dirname "$0")"
HERE=$PWD DATA=$PWD/.data
PORT=${BRISAVO_PORT:-1337} PG_PORT=${BRISAVO_PG_PORT:-54329}
PGBIN=${BRISAVO_PGBIN:-/usr/lib/postgresql/15/bin}
log() { echo "[backend] $*" >&2; }
mkdir -p "$DATA"

if [ ! -x "$PGBIN/initdb" ]; then
  log "installing PostgreSQL (Debian package)"
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq >/dev/null && apt-get install -y -qq postgresql >/dev/null
  # the package may start its own default cluster: stop it, only ours is wanted
  command -v pg_lsclusters >/dev/null && pg_lsclusters -h 2>/dev/null | awk '$4=="online"{print $1, $2}' |
    while read -r v c; do pg_ctlcluster "$v" "$c" stop || true; done
  PGBIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)
fi

# The cluster lives in .data/pg unless the postgres user cannot reach that directory.
PGDATA=$DATA/pg
if [ "$(id -u)" = 0 ]; then
  AS_PG=(runuser -u postgres --)
  if ! runuser -u postgres -- test -x "$DATA"; then PGDATA=/var/tmp/brisavo-backend-pg-$PG_PORT; fi
else
  AS_PG=()
fi
echo "$PGDATA" > "$DATA/pgdata.path"

if [ ! -s "$PGDATA/PG_VERSION" ]; then
  log "creating the PostgreSQL cluster in $PGDATA"
  mkdir -p "$PGDATA"
  [ "$(id -u)" = 0 ] && chown postgres:postgres "$PGDATA" && chmod 700 "$PGDATA"
  "${AS_PG[@]}" "$PGBIN/initdb" -D "$PGDATA" -U postgres --auth=trust -E UTF8 --locale=C.UTF-8 >"$DATA/initdb.log" 2>&1 ||
    { cat "$DATA/initdb.log" >&2; exit 1; }
fi
if ! "${AS_PG[@]}" "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
  log "starting PostgreSQL on 127.0.0.1:$PG_PORT"
  "${AS_PG[@]}" "$PGBIN/pg_ctl" -D "$PGDATA" -w -t 60 -l "$PGDATA/postgresql.log" \
    -o "-p $PG_PORT -c listen_addresses=127.0.0.1 -c unix_socket_directories=$PGDATA" start >/dev/null
fi
PSQL=("${AS_PG[@]}" "$PGBIN/psql" -h 127.0.0.1 -p "$PG_PORT" -U postgres -qAt)
if [ "$("${PSQL[@]}" -d postgres -c "select 1 from pg_database where datname='brisavo'")" != 1 ]; then
  "${AS_PG[@]}" "$PGBIN/createdb" -h 127.0.0.1 -p "$PG_PORT" -U postgres brisavo
fi

if [ ! -d node_modules/parse-server ]; then
  log "installing node packages (npm ci)"
  npm ci --no-audit --no-fund --loglevel=error >"$DATA/npm.log" 2>&1 || { cat "$DATA/npm.log" >&2; exit 1; }
fi

health() { curl -fsS -m 2 "http://127.0.0.1:$PORT/use/health" 2>/dev/null | grep -q '"ok"'; }
PIDFILE=$DATA/server.pid
if [ -s "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null && health; then
  log "server already running (pid $(cat "$PIDFILE"))"
else
  if health; then log "port $PORT already answers but not for this checkout: run stop.sh there first"; exit 1; fi
  log "starting parse-server on 127.0.0.1:$PORT"
  BRISAVO_PORT=$PORT BRISAVO_PG_PORT=$PG_PORT setsid nohup node "$HERE/index.js" >>"$DATA/server.log" 2>&1 < /dev/null &
  echo $! > "$PIDFILE"
  for _ in $(seq 1 120); do
    health && break
    kill -0 "$(cat "$PIDFILE")" 2>/dev/null || { tail -30 "$DATA/server.log" >&2; log "server exited"; exit 1; }
    sleep 0.5
  done
  health || { tail -30 "$DATA/server.log" >&2; log "server did not become healthy"; exit 1; }
fi

BRISAVO_PORT=$PORT BRISAVO_PG_PORT=$PG_PORT node seed.js >&2
echo "http://127.0.0.1:$PORT/use/"
