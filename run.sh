#!/usr/bin/env bash
# Builds MyCocktail and opens it in MicroEmulator's phone window.
set -e
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main --appclassloader system cocktail.main.myCMidletEN
