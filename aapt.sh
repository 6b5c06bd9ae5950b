#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, runs Debian's aapt over the app's and the AARs' resources, and
# writes R for the app (plus thin R classes for the library packages) and Robolectric's test_config.
set -euo pipefail
pkg="$1"
base=$(pwd)
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
  sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get install -y aapt android-framework-res unzip >/dev/null 2>&1 \
    || { $sudo apt-get update >/dev/null && $sudo apt-get install -y aapt android-framework-res unzip >/dev/null; }
fi

rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # $1: folder of .aar files, $2: class output
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$t/aar/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || true
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || true; done
    echo "$d" >> "$t/aar/.$(basename "$2")"
  done
}
unpack "$t/aar-files" "$t/classes"
unpack "$t/aar-test-files" "$t/test-classes"

res=()
for d in $(sort "$t/aar/.classes"); do
  if [ -d "$d/res" ]; then
    for v in "$d"/res/*-v*; do n=${v##*-v}; [[ $n =~ ^[0-9]+$ ]] && [ "$n" -gt 29 ] && rm -rf "$v"; done
    perl "$base/res-filter.pl" "$d/res"
    res+=(-S "$d/res")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_"

r="$t/generated-sources/r/${pkg//.//}/R.java"
perl -i -pe 's/public static final class/public static class/; s/^(\s*public static final int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar = $2;/' "$r"
kinds=$(grep -oE 'public static class [a-z]+' "$r" | awk '{print $4}')
for d in $(sort "$t/aar/.classes"); do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] || continue
  lib=$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$lib" ] && [ "$lib" != "$pkg" ] || continue
  out="$t/generated-sources/r/${lib//.//}"
  mkdir -p "$out"
  { echo "package $lib;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $pkg.R.$k {}"; done
    echo "}"; } > "$out/R.java"
done

cfg="$t/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
EOF
