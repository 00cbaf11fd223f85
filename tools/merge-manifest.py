#!/usr/bin/env python3
"""Merges the libraries' manifests into the app's, as Android's build does: each AAR's permissions and
<application> components (providers, services, receivers, activities, meta-data) are added, an element
that two manifests declare under one name gets the children of both, ${applicationId} becomes the app's
package. usage: merge-manifest.py APP_MANIFEST OUT AAR_MANIFEST..."""
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', 'http://schemas.android.com/tools')
app_manifest, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
root = ET.parse(app_manifest).getroot()
package = root.get('package')
application = root.find('application')


def key(e):
    return e.tag, e.get(A + 'name')


def merge(into, e):
    known = {key(c): c for c in into}
    if key(e) in known:
        for c in e:
            merge(known[key(e)], c)
    else:
        into.append(e)


for lib in libs:
    text = open(lib, encoding='utf-8').read().replace('${applicationId}', package)
    lib_root = ET.fromstring(text)
    for e in lib_root:
        if e.tag in ('uses-permission', 'permission'):
            merge(root, e)
    lib_application = lib_root.find('application')
    if lib_application is not None:
        for e in lib_application:
            merge(application, e)
ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)
