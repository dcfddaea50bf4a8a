#!/bin/bash
# Starts the stand-in backend (stubs/server/BackendServer.java) on 127.0.0.1:80 and :443, in the
# background. Run from anywhere: bash stubs/server/start.sh. Builds into target/stub/ of the project:
# the classes, a hosts file mapping every host name of the app to 127.0.0.1, and a PKCS12 keystore
# (made here by keytool, never committed) that is the server's key and the app JVM's trust store.
# Its only output on stdout is the JVM arguments that point the app at the server.
set -e
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
SRC=$ROOT/stubs/server
OUT=$ROOT/target/stub
PASS=stubpass
HOSTS="api.example api.health-app.example api.healthshop.example api.server.example api.store.example
bbc.healthmall.example o2o.healthmall.example www.adserver.example www.api.example www.app-server.example
www.health-app.example www.health-platform.example www.health-service.example www.health-shop.example
www.healthapp.example www.healthmall.example www.healthshop.example www.healthstore.example www.payshop.example
www.shop-api.example www.shop.example www.store-api.example www.store-service.example www.store.example"
mkdir -p "$OUT/classes"
if [ ! -f "$OUT/classes/BackendServer.class" ] || [ "$SRC/BackendServer.java" -nt "$OUT/classes/BackendServer.class" ]; then
    javac -encoding UTF-8 -nowarn -d "$OUT/classes" "$SRC/BackendServer.java" >&2
fi
{ echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > "$OUT/hosts"
if [ ! -f "$OUT/keystore.p12" ]; then
    SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=www.shop.example" \
        -ext "SAN=${SAN%,}" -storetype PKCS12 -keystore "$OUT/keystore.p12" -storepass $PASS -keypass $PASS >&2
fi
up() { (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; }
if ! grep -qs BackendServer "/proc/$(cat "$OUT/server.pid" 2>/dev/null)/cmdline"; then
    java -Djava.awt.headless=true -Dstub.seed="$SRC/seed.json" -Dstub.keystore="$OUT/keystore.p12" -Dstub.storepass=$PASS \
        -cp "$OUT/classes" BackendServer > "$OUT/server.log" 2>&1 < /dev/null &
    echo $! > "$OUT/server.pid"
fi
for _ in $(seq 100); do
    if up; then
        echo "-Djdk.net.hosts.file=$OUT/hosts -Djavax.net.ssl.trustStore=$OUT/keystore.p12 -Djavax.net.ssl.trustStorePassword=$PASS -Dfeedback.server=127.0.0.1"
        exit 0
    fi
    kill -0 "$(cat "$OUT/server.pid")" 2>/dev/null || break
    sleep 0.2
done
echo "stub server did not start; see $OUT/server.log:" >&2
tail -20 "$OUT/server.log" >&2
exit 1
