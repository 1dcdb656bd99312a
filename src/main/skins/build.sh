#!/bin/sh
# Builds the default skin jars and the theme pack from their sources in this folder.
#   src/main/skins/build.sh SKIN_JAR_DIR THEMEPACK_DIR
# SKIN_JAR_DIR   gets one jar per line of skins.txt (the program reads them from data/skins/)
# THEMEPACK_DIR  gets umthemepack2_1.zip (the classpath resource /res/skins/umthemepack2_1.zip,
#                e.g. target/classes/res/skins)
# Each jar holds skin.xml (default/skin.xml with the @...@ fields of its skins.txt line) and pics/.
set -eu
if [ $# -ne 2 ]; then
    echo "usage: $0 SKIN_JAR_DIR THEMEPACK_DIR" >&2
    exit 2
fi
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$1" "$2"
jar_out=$(cd "$1" && pwd)
pack_out=$(cd "$2" && pwd)
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT

grep -v '^#' "$here/skins.txt" | while IFS='|' read -r file licence licence_name width height name; do
    [ -n "$file" ] || continue
    dir="$work/${file%.jar}"
    mkdir -p "$dir"
    cp -R "$here/default/pics" "$dir/pics"
    sed -e "s/@NAME@/$name/" -e "s/@LICENCE@/$licence/" -e "s/@LICENCE_NAME@/$licence_name/" \
        -e "s/@WIDTH@/$width/" -e "s/@HEIGHT@/$height/" "$here/default/skin.xml" > "$dir/skin.xml"
    printf 'Manifest-Version: 1.0\nSkin-Name: %s\n' "$name" > "$work/${file%.jar}.mf"
    rm -f "$jar_out/$file"
    "$JAR" --create --file "$jar_out/$file" --manifest "$work/${file%.jar}.mf" -C "$dir" .
    echo "skin: $jar_out/$file"
done

rm -f "$pack_out/umthemepack2_1.zip"
"$JAR" --create --no-manifest --file "$pack_out/umthemepack2_1.zip" -C "$here/themepack" .
echo "theme pack: $pack_out/umthemepack2_1.zip"
