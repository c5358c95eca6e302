#!/usr/bin/env bash
# Start: runs the API stand-in (stubs/) on PORT (default 8080) and launches LandingActivity under
# Robolectric pointed at it; after the splash it prints the texts the screen shows.
set -euo pipefail
cd "$(dirname "$0")"
port="${1:-8080}"
java stubs/StubServer.java "$port" stubs/seed.txt &
stub=$!
trap 'kill $stub 2>/dev/null' EXIT
for _ in $(seq 1 60); do
  (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
  sleep 0.5
done
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "-Dvalnotix.api.url=http://127.0.0.1:$port/"
