#!/bin/sh -e
# Builds and tests the app; aapt2 links src/main/res at the ids in R.java, for Robolectric.
mvn -q test-compile
cd target
awk '/class/{t=$5} /=/{printf "com.example.spotivy:%s/%s = 0x%x\n", t, $5, $7}' ../src/main/java/com/example/spotivy/R.java >ids
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 link -I $(find ~/.m2 -name 'android-all-14*.jar') --manifest ../src/main/AndroidManifest.xml --target-sdk-version 33 \
    --stable-ids ids -o res.apk res.zip
unzip -p $(find ~/.m2 -name monitor-1.8.0.aar) classes.jar | (cd test-classes && jar x)
cd .. && mvn test
