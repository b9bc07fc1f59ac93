#!/bin/bash
# Runs the view tests in the assembled host (../host/target/eclipse) plus this bundle (the jar given
# as $1), with a fresh workspace, under Xvfb when no DISPLAY is set. Fails when a check fails.
set -e
J=$(realpath "$1") T=$(dirname "$(realpath "$1")")
E=$(realpath "$(dirname "$0")/../host/target/eclipse")
C=$T/test-configuration
rm -rf "$C" "$T/test-workspace"; mkdir -p "$C"
sed -e "s#^osgi.bundles=\\\\#osgi.bundles=reference:file:$J,\\\\#" \
	-e "s#^osgi.instance.area=.*#osgi.instance.area=file:$T/test-workspace/#" \
	-e "s#^eclipse.application=.*#eclipse.application=com.zalnono.shared.example.tests.application#" \
	"$E/configuration/config.ini" > "$C/config.ini"
cd "$(dirname "$0")/.." # the file connector's sample folder is relative to the repository root
X=
[ -n "$DISPLAY" ] || X="xvfb-run -a -s '-screen 0 1280x1024x24'"
eval exec $X java -jar "$E/org.eclipse.equinox.launcher.jar" -install "$E" -configuration "$C" -consoleLog
