#!/usr/bin/env bash
# Packages the manifest and src/main/res into target/app.apk, each id as R.java holds it.
# $1: the android-all jar to link against; $2: androidx.test:monitor's AAR, whose classes.jar goes to target/.
set -eu
mkdir -p target/ids/values
awk 'BEGIN { print "<resources>" }
  /class [a-z]+ \{/ { type = $5 }
  /static int/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/com/welmera/app/R.java >target/ids/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S target/ids -S src/main/res -I "$1" -F target/app.apk
cd target && jar xf "$2" classes.jar
