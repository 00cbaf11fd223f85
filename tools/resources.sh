#!/bin/bash
# Resource step, run by Maven in generate-sources: unpacks the AARs onto the compile classpath,
# links src/main/res with the AARs' resources through Debian's aapt into one resource table,
# writes R classes for the app, every AAR package and every R package that the code imports,
# and tells Robolectric where the table and the manifest are.
set -e
cd "$(dirname "$0")/.."
T=target; mkdir -p $T/generated-sources/r $T/classes $T/aar $T/test-classes/com/android/tools
resdirs=(); pkgs=()
# unzip exits 1 on a warning only (an empty classes.jar)
unjar() { (cd $T/classes && unzip -qo "../../$1") || [ $? -eq 1 ]; }
new=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); [ -d $T/aar/$n ] && continue
  unzip -qo "$f" -d $T/aar/$n; new+=($T/aar/$n)
  [ -f $T/aar/$n/classes.jar ] && unjar $T/aar/$n/classes.jar
  for j in $T/aar/$n/libs/*.jar; do [ -f "$j" ] && unjar "$j"; done
done
# the rewrites below make each newly unpacked AAR's resources readable by aapt
if [ ${#new[@]} -gt 0 ]; then
# aapt reads ids only as <item type="id">
find "${new[@]}" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
# aapt wants an id that a layout names before defining it written as @+id
find "${new[@]}" -path '*/res/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
# a percentage dimen, as aapt writes it
find "${new[@]}" -path '*/res/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' {} +
# the framework table here is API 29's: drop the attributes that came later
find "${new[@]}" -path '*/res/*.xml' -exec sed -i -E '/<attr name="android:lStar"/d; s# android:lStar="[^"]*"##g' {} +
find "${new[@]}" -path '*/res/*' -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -prune -exec rm -rf {} +
# aapt has no <macro>: put each macro's value where it is used; and an android: attribute in a
# styleable may not be given a format again
python3 - "${new[@]}" <<'PY'
import os, re, sys
xmls = [os.path.join(d, f) for a in sys.argv[1:] for d, _, fs in os.walk(a) if '/res/' in d + '/' for f in fs if f.endswith('.xml')]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>\n?')
macros = {}
for x in xmls:
    s = open(x, encoding='utf-8').read()
    if '<macro' in s:
        macros.update(macro.findall(s))
        open(x, 'w', encoding='utf-8').write(macro.sub('\n', s))
for x in xmls:
    s = open(x, encoding='utf-8').read()
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    if macros and '@macro/' in t:
        t = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], t)
    if t != s: open(x, 'w', encoding='utf-8').write(t)
PY
fi
for d in $T/aar/*/; do
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
# R packages that the code names: imported R classes, and the packages of files that use R unimported
src=(src/main/java); [ -d stubs ] && src+=(stubs)
pkgs+=($(grep -rhoE '^import [A-Za-z0-9_.]+\.R$' "${src[@]}" | sed 's/^import //; s/\.R$//' | sort -u))
for f in $(grep -rlE '(^|[^.A-Za-z0-9_])R\.[a-z]+\.' "${src[@]}" --include=*.kt --include=*.java); do
  grep -qE '^import [A-Za-z0-9_.]+\.R;?$' "$f" || sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$f" | head -1
done > $T/r-packages.txt
pkgs+=($(sort -u $T/r-packages.txt))
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
[ -d src/main/res ] && resdirs=(-S src/main/res "${resdirs[@]}")
python3 tools/merge-manifest.py src/main/AndroidManifest.xml $T/AndroidManifest.xml $T/aar/*/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/AndroidManifest.xml "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_custom_package=no.renrolor.tv
P
