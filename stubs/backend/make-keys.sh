#!/bin/sh
# Makes the TLS key pair of the backend stand-in (backend-keys.p12, certificate naming the app's
# https hosts) and a trust store holding that certificate (backend-trust.p12), again when this
# script is newer than them. Arg: output dir.
set -e
out="${1:-target}"
[ "$out/backend-keys.p12" -nt "$0" ] && [ -f "$out/backend-trust.p12" ] && exit 0
keytool="${JAVA_HOME:+$JAVA_HOME/bin/}keytool"
mkdir -p "$out"
rm -f "$out/backend-keys.p12" "$out/backend-trust.p12" "$out/backend.cer"
"$keytool" -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=backend stand-in" \
    -ext "SAN=dns:www.appservice.example,dns:api.service.example,dns:contenthost.example,dns:www.contenthost.example,dns:datafeed.example,dns:www.datafeed.example,dns:www.sports-feed.example,dns:www.sportsdata.example,dns:www.adstats-service.example,dns:www.adstats.example,dns:graph.facebook.com" \
    -storetype PKCS12 -keystore "$out/backend-keys.p12" -storepass backend -keypass backend
"$keytool" -exportcert -alias backend -keystore "$out/backend-keys.p12" -storepass backend -file "$out/backend.cer"
"$keytool" -importcert -noprompt -alias backend -file "$out/backend.cer" \
    -storetype PKCS12 -keystore "$out/backend-trust.p12" -storepass backend
rm -f "$out/backend.cer"
