#!/bin/bash
# Starts the assembled Eclipse host (target/eclipse) with the example application, building it
# first when it is missing; runs under Xvfb when no DISPLAY is set. Extra arguments go to the launcher.
set -e
H=$(cd "$(dirname "$0")" && pwd)
E=$H/target/eclipse
if [ ! -f "$E/configuration/config.ini" ]; then
	(cd "$H/.." && mvn -B -q install -DskipTests -pl host -am)
fi
cd "$H/.." # the file connector's sample folder is relative to the repository root
X=
[ -n "$DISPLAY" ] || X="xvfb-run -a -s '-screen 0 1280x1024x24'"
eval exec $X java -jar "$E/org.eclipse.equinox.launcher.jar" -install "$E" -configuration "$E/configuration" -consoleLog '"$@"'
