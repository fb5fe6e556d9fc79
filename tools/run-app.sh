#!/usr/bin/env bash
# Runs the app on this machine: starts the back end's stand-in (stubs/server) on 127.0.0.1:8089, then
# the app under Robolectric from its launcher activity (AppRun), which writes target/screen.png and
# prints the screen's texts. Stops the stand-in at the end.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile
mvn -q exec:java@server &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 60); do curl -s -o /dev/null http://127.0.0.1:8089/AppSite/ && break; sleep 1; done
mvn -q surefire:test -Dtest=AppRun -Dlanvozo.api.url=http://127.0.0.1:8089/AppSite/
