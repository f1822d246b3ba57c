#!/usr/bin/env bash
# Starts the server stand-in (stubs/server/StubServer.java) in the background, once, and waits until
# it serves. Ports 80 and 443 on 127.0.0.1: run as root (as CI does).
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p stubs/run
if [ -f stubs/run/pid ] && kill -0 "$(cat stubs/run/pid)" 2>/dev/null; then
  exit 0
fi
rm -f stubs/run/ready
nohup java stubs/server/StubServer.java > stubs/run/server.log 2>&1 &
echo $! > stubs/run/pid
for _ in $(seq 1 60); do
  [ -f stubs/run/ready ] && exit 0
  kill -0 "$(cat stubs/run/pid)" 2>/dev/null || break
  sleep 1
done
echo "stub server did not start:" >&2
cat stubs/run/server.log >&2
exit 1
