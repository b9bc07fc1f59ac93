#!/bin/bash
# Builds target/eclipse from target/jars (copied by maven-dependency-plugin) and target/tools:
# bundles are copied into plugins/, plain jars are wrapped with bnd,
# eclipse-collections api+impl become one bundle, and configuration/config.ini lists them all.
set -e
T=$(cd "${1:-$(dirname "$0")/target}" && pwd)
E=$T/eclipse P=$T/eclipse/plugins W=$T/wrap
BND="java -jar $T/tools/biz.aQute.bnd.jar"
rm -rf "$P" "$E/configuration" "$W"
mkdir -p "$P" "$E/configuration" "$W"
cp "$T/tools/org.eclipse.equinox.launcher.jar" "$E/"

bsn() { unzip -p "$1" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -n 's/^Bundle-SymbolicName: *\([^;]*\).*/\1/p'; }

# wrap JAR BSN VERSION [bnd property lines...]
wrap() {
	local jar=$1 name=$2 ver=$3; shift 3
	printf '%s\n' "-nouses: true" "-noextraheaders: true" "Bundle-SymbolicName: $name" "Bundle-Version: $ver" "$@" > "$W/$name.bnd"
	grep -q '^Export-Package' "$W/$name.bnd" || echo "Export-Package: *;version=$ver" >> "$W/$name.bnd"
	grep -q '^Import-Package' "$W/$name.bnd" || echo "Import-Package: *;resolution:=optional" >> "$W/$name.bnd"
	$BND wrap -f -p "$W/$name.bnd" -b "$name" -v "$ver" -o "$P/${name}_$ver.jar" "$jar" >/dev/null
}

for j in "$T"/jars/*.jar; do
	f=$(basename "$j")
	case $f in
	commons-logging-1.0*|batik-shared-resources-*|animal-sniffer-annotations-*|osgi.annotation-*|org.osgi.namespace.*) ;;
	org.eclipse.osgi-*) cp "$j" "$P/org.eclipse.osgi_${f#org.eclipse.osgi-}" ;; # the name the launcher looks for
	batik-*) n=${f%-*.jar}; wrap "$j" org.apache.batik.${n#batik-} 1.17.0 "Import-Package: *" ;;
	xmlgraphics-commons-*) wrap "$j" org.apache.xmlgraphics 2.9.0 "Import-Package: org.apache.commons.logging*;resolution:=optional,*" ;;
	xml-apis-ext-*) wrap "$j" org.w3c.css.sac 1.3.4 "Export-Package: org.w3c.css.sac*;version=1.3.0,org.w3c.dom.smil;version=1.0.0,org.w3c.dom.svg;version=1.1.0" "Import-Package: *" ;;
	commons-jxpath-*) wrap "$j" org.apache.commons.jxpath 1.3.0 "Export-Package: org.apache.commons.jxpath*;version=1.3" "Import-Package: javax.servlet*;org.apache.commons.beanutils*;org.jdom*;resolution:=optional,*" ;;
	httpclient-*|httpcore-*|httpmime-*) n=${f%-*.jar}; v=${f%.jar}; wrap "$j" org.apache.httpcomponents.$n "${v##*-}" "Import-Package: *" ;;
	eclipse-collections-*) unzip -qo "$j" -d "$W/collections" ;;
	*)
		if [ -n "$(bsn "$j")" ]; then cp "$j" "$P/"
		else # any other plain jar: a bundle named after its artifact, exporting all, importing optionally
			n=${f%.jar}; v=${n##*-}; n=${n%-*}
			wrap "$j" "$n" "$(echo "$v" | sed -E 's/[^0-9.].*//; s/\.$//')"
		fi ;;
	esac
done
# eclipse-collections api + impl as one bundle: the api's ServiceLoader finds the impl's factories only so
if [ -d "$W/collections" ]; then
	rm -f "$W"/collections/META-INF/{MANIFEST.MF,*.SF,*.RSA}
	(cd "$W/collections" && jar cf "$W/eclipse-collections.jar" .)
	wrap "$W/eclipse-collections.jar" org.eclipse.collections 11.1.0 "Import-Package: sun.misc;resolution:=optional,*"
fi
ls "$P"/org.eclipse.osgi_*.jar >/dev/null

# config.ini: absolute reference: paths (relative ones break with the framework in plugins/)
{
	echo "osgi.bundles=\\"
	first=1
	for j in "$P"/*.jar; do
		b=$(bsn "$j")
		case $b in
		org.eclipse.osgi) continue ;;
		org.eclipse.equinox.common|org.apache.felix.scr|org.eclipse.equinox.event) s=@2:start ;;
		org.eclipse.core.runtime) s=@start ;;
		*) s= ;;
		esac
		[ $first = 1 ] || echo ",\\"
		printf '  reference:file:%s%s' "$j" "$s"; first=0
	done
	echo
	cat <<CFG
osgi.bundles.defaultStartLevel=4
osgi.install.area=file:$E/
osgi.instance.area=file:$E/workspace/
osgi.user.area=file:$E/user/
osgi.configuration.cascaded=false
eclipse.application=com.zalnono.shared.example.application
eclipse.ignoreApp=false
osgi.clean=true
CFG
} > "$E/configuration/config.ini"
echo "host: $(ls "$P" | wc -l) bundles in $P"
