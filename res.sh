# Puts the AARs' classes on the class path and makes R with Debian's aapt (run by Maven).
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes test-classes/com/android/tools
pk=
for a in dependency/*.aar; do
  d=aar/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ -s $d/R.txt ] || continue
  pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ ! -d $d/res ] || res="$res -S $d/res"
done
sed -i 's/<id name=/<item type="id" name=/' $(find aar -name values.xml)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_ --extra-packages ${pk#:}
javac -nowarn -d classes $(find gen -name R.java)
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=target/app.ap_\n' >test-classes/com/android/tools/test_config.properties
