#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unzips the AARs that Maven copied to target/aars (their classes into the
# class output, the test-only ones into the test class output), runs Debian's aapt over the app's res/ and theirs with
# constant ids, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=com.zenlalio.tomMovie.iylghr.t1681036669509
EXTRA=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.coordinatorlayout:androidx.core
EXTRA=$EXTRA:androidx.fragment:androidx.recyclerview:androidx.transition:androidx.viewpager2:com.google.android.material
EXTRA=$EXTRA:com.bumptech.glide:xyz.doikki.videoplayer:xyz.doikki.videocontroller:androidx.media:com.just.agentweb
EXTRA=$EXTRA:com.zenlalio.tomMovie.app.build:com.zenlalio.tomMovie.app.release:com.zenlalio.tomMovie.app.res
EXTRA=$EXTRA:com.zenlalio.tomMovie.channel.app:com.zenlalio.tomMovie.flavor.build:com.zenlalio.tomMovie.variant.build
EXTRA=$EXTRA:com.solravia.android.system:com.solravia.android.task_transponder:com.solravia.android.ui_linkage

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=()
for f in "$T"/aars/*.aar; do
  name=$(basename "$f" .aar)
  dir=$T/aar/$name
  unzip -q -o "$f" -d "$dir"
  case $name in monitor-*|tracing-*|espresso-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
PROPS
