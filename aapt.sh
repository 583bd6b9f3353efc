#!/bin/bash
# Unpacks each AAR's classes into target/classes and links the app's resources with theirs.
set -euo pipefail
t=${1:-target}; mkdir -p $t/classes $t/generated-sources/r $t/aar-x
# The compilers read a copy of src/main/java without the files listed in out-of-build.txt
rm -rf $t/src && mkdir -p $t/src
{ grep -v '^#' out-of-build.txt || true; } | sed '/^$/d; s|^|./|' > $t/out-of-build.lst
(cd src/main/java && tar cf - --exclude-from="$OLDPWD/$t/out-of-build.lst" .) | (cd $t/src && tar xf -)
pk=(); res=()
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar-x/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/aar-classes; }
  # every time: a compiler may have deleted a library class as the stale output of a removed source
  [ -f "$d/classes.jar" ] && unzip -qn "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ]; then
    # aapt reads no <id/> tag: AARs made by aapt2 write their ids that way
    sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
mkdir -p $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "com.quicktrack24:butterknife:${pk[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
