#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the aar dependencies that Maven copied to target/aars,
# puts their classes where javac and the tests look, makes R for the app and every library with
# Debian's aapt, writes Robolectric's test_config.properties, and makes the stand-in web API's
# self-signed certificate and the trust store the app's JVM uses.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/assets $T/test-classes/com/android/tools
res_args=(-S src/main/res)
packages=()
for aar in $T/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app keeps its own copy of the Manifest class that aapt makes for its custom permissions.
rm -f $T/generated-sources/r/com/ralsatix/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
PROPS
if [ ! -f $T/stub-trust.jks ]; then
  hosts=$(awk '/^#/ {next} {for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' stubs/hosts)
  keytool -genkeypair -keystore $T/stub-server.jks -storepass stubpass -keypass stubpass -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=${hosts%,}" >/dev/null 2>&1
  keytool -exportcert -keystore $T/stub-server.jks -storepass stubpass -alias stub -file $T/stub.crt >/dev/null 2>&1
  keytool -importcert -noprompt -keystore $T/stub-trust.jks -storepass stubpass -alias stub -file $T/stub.crt >/dev/null 2>&1
fi
