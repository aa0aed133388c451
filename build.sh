#!/bin/sh
set -e
B=build C=node_modules/@capacitor/android/capacitor/src/main
apt-get update && apt-get install -y aapt ivy
npm install
mkdir -p $B
echo '<ivy-module version="2.0"><info organisation="com.valletix" module="app"/><dependencies>'"$(printf '<dependency org="%s" name="%s" rev="%s"/>' androidx.appcompat appcompat 1.4.2 androidx.webkit webkit 1.4.0 \
  androidx.coordinatorlayout coordinatorlayout 1.2.0 org.apache.cordova framework 10.1.1 junit junit 4.13.2 \
  org.robolectric robolectric 4.18.1 org.robolectric android-all 14-robolectric-10818077)</dependencies></ivy-module>" > $B/ivy.xml
java -jar /usr/share/java/ivy.jar -ivy $B/ivy.xml -types jar aar bundle -retrieve "$B/lib/[artifact]-[revision].[ext]"
for a in $B/lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id /<item type="id" /' $B/lib/*/res/values/values.xml
aapt package -fm --auto-add-overlay -M src/main/AndroidManifest.xml -I $B/lib/android-all-*.jar -A src/main/assets -A $C/assets \
  -S $C/res $(printf -- '-S %s ' $B/lib/*/res) -J $B -F $B/app.ap_ --custom-package com.getcapacitor.android \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $B/lib/*/AndroidManifest.xml | paste -sd:)
CP=$(echo $B/lib/*.jar $B/lib/*/classes.jar $B/cls src/test/resources | tr ' ' :)
javac -d $B/cls -cp $CP $(find src $C/java $B -name '*.java')
echo java -cp $CP org.junit.runner.JUnitCore com.valletix.app.MainActivityTest > $B/start
sh $B/start
