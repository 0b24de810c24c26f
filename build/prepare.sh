#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars onto the class paths, and makes R with
# Debian's aapt from src/main/res and each AAR's res. Called by the pom in generate-sources.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r

unpack() { # $1 aar, $2 class dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$1")
    touch "$dir/.done"
  fi
  if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$OLDPWD/$dir/classes.jar"); fi
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] && (cd "$2" && jar xf "$OLDPWD/$lib")
  done
  rm -rf "$2/META-INF"
}

# A marker names the AARs unpacked last; a change of the list unpacks again.
compile_aars=$(ls $T/aars/compile/*.aar 2>/dev/null || true)
aars_changed=
if [ "$(cat $T/classes/.aars 2>/dev/null)" != "$compile_aars" ]; then
  aars_changed=1
  for a in $compile_aars; do unpack "$a" $T/classes; done
  echo "$compile_aars" > $T/classes/.aars
fi
test_aars=$(ls $T/aars/test/*.aar 2>/dev/null || true)
if [ "$(cat $T/test-classes/.aars 2>/dev/null)" != "$test_aars" ]; then
  for a in $test_aars; do
    [ -f "$T/aars/compile/$(basename "$a")" ] && continue
    unpack "$a" $T/test-classes
  done
  echo "$test_aars" > $T/test-classes/.aars
fi

# R from the app's res first (it overrides), then each compile AAR's res
stamp=$T/resources.ap_
newer=$(find src/main/res src/main/AndroidManifest.xml src/main/assets -newer "$stamp" 2>/dev/null | head -1 || true)
if [ ! -f "$stamp" ] || [ -n "$newer" ] || [ -n "$aars_changed" ] || [ ! -d $T/generated-sources/r/com ]; then
  res_args=(-S src/main/res)
  pkgs=()
  for a in $compile_aars; do
    dir=$T/aar/$(basename "$a" .aar)
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  extra=$(IFS=:; echo "${pkgs[*]}")
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK_RES" -J $T/generated-sources/r --extra-packages "$extra" -F "$stamp"
fi

# Robolectric reads its resources and manifest from here
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$stamp
android_custom_package=com.evtania.linlin
PROPS
