#!/usr/bin/env bash
# Builds MyCocktail and opens it in MicroEmulator's phone window, with the server stand-in of
# stubs/ answering its HTTP as its proxy. ./run.sh ANSWER makes the start-up check reply ANSWER
# (1, the default: the ad screen; 0 or anything else: the main menu); PORT=... picks the port.
set -e
cd "$(dirname "$0")"
port=${PORT:-8642}
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java stubs/standin/ServerStandIn.java "$port" "${1:-1}" &
standin=$!
trap 'kill $standin' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -cp "target/classes:$(cat target/classpath.txt)" \
  org.microemu.app.Main --appclassloader system cocktail.main.myCMidletEN
