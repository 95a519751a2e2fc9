#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt: unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class path, and writes the R classes, resources.ap_ and
# the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar-x $t/aar-res; mkdir -p $t/aar-x $t/aar-res $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res_args=(); pkgs=com.example.module_hzd_host
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aar-x/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir"; (cd "$dir" && jar xf "../../../$aar")
  case "$aar" in */test/*) out=$t/test-classes;; *) out=$t/classes;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$out"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$t/aar-res/$name"
    { grep -rl '<id name=\|lStar' "$t/aar-res/$name" || true; } | while read -r f; do
      sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#android:lStar="[^"]*"##g' -e '/<item name="android:lStar">/d' "$f"
    done
    res_args+=(-S "$t/aar-res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $fw -S src/main/res "${res_args[@]}" \
  -A src/main/assets -J $t/generated-sources/r --extra-packages "$pkgs" -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
