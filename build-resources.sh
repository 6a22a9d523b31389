#!/bin/sh
# Links src/main/res, the manifest and the assets into target/resources.ap_ for Robolectric,
# keeping the ids of the committed R.java; builds assets/medionmobile.db from src/main/db/schema.sql.
set -e
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
R=src/main/java/com/rendanix/medionmobiletablet/R.java
mkdir -p target/res target/assets
awk '/public static final class/ {t=$5} /=0x7f/ {sub(/;/,""); split($5,a,"="); print "com.rendanix.medionmobiletablet:" t "/" a[1] " = " a[2]}' $R > target/res/stable-ids.txt
[ -d src/main/assets ] && cp -r src/main/assets/. target/assets/
rm -f target/assets/medionmobile.db
sqlite3 target/assets/medionmobile.db < src/main/db/schema.sql
rm -f target/res/compiled.zip
aapt2 compile --dir src/main/res -o target/res/compiled.zip
aapt2 link -o target/resources.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --stable-ids target/res/stable-ids.txt -A target/assets --auto-add-overlay target/res/compiled.zip
