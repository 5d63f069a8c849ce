#!/usr/bin/env bash
# Writes the app's BuildConfig.java as Android's build does (generated, one constant per field),
# with the fields the code reads; their values come from the pom's buildconfig.* properties.
# Called by exec-maven-plugin in generate-sources, after android-prep.sh (which empties the
# generated-sources/r folder it writes into).
#
# usage: buildconfig.sh BUILD_DIR APP_PACKAGE NAME=TYPE:VALUE...
set -euo pipefail
build=$1
pkg=$2
shift 2
out=$build/generated-sources/r/${pkg//.//}/BuildConfig.java
mkdir -p "$(dirname "$out")"
{
  echo "/**"
  echo " * Automatically generated file. DO NOT MODIFY"
  echo " */"
  echo "package $pkg;"
  echo
  echo "public final class BuildConfig {"
  for field in "$@"; do
    name=${field%%=*}
    rest=${field#*=}
    type=${rest%%:*}
    value=${rest#*:}
    case $type in
      String) value="\"$value\"" ;;
    esac
    echo "  public static final $type $name = $value;"
  done
  echo "}"
} > "$out"
echo "buildconfig: $out ($# fields)"
