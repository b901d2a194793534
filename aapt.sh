#!/bin/sh
# Run by the pom in generate-sources, after maven-dependency-plugin has copied every AAR
# (transitively, test ones included) to target/aar/. It
#  1. unzips each AAR and unzips its classes.jar (and any libs/*.jar) into target/classes,
#     where javac and the tests see them (Maven puts no AAR on a class path);
#  2. runs Debian's aapt over the app's manifest, res and assets plus every AAR's res/,
#     writing R.java for the app and for each library package that has resource symbols
#     (non-empty R.txt), and the resource apk target/resources.ap_ (nothing compressed,
#     so AssetManager.openFd works on every asset);
#  3. writes Robolectric's test_config.properties onto the test class path.
set -eu
cd "$(dirname "$0")"
base=$(pwd)
t=$base/target
command -v aapt >/dev/null || { echo "aapt.sh: run apt-get install aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
set --
pkgs=
for a in "$t"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  unzip -q "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$t/classes"; fi
  done
  if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then
    case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs=$pkgs${pkgs:+:}$pkg ;; esac
  fi
done
aapt package -f -m --auto-add-overlay -0 '' \
  -M src/main/AndroidManifest.xml -S src/main/res "$@" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
PROPS
