#!/usr/bin/env python3
"""Transforms a copy of the AARs' res folders so that Debian's aapt (v1, API 29 framework) links them:
drops folders for API 30 and up, inlines <macro>, writes <id> as <item type="id">, percent dimens as floats, makes forward
@id/ references in layouts @+id/, drops framework attrs newer than API 29, and drops repeated attrs, and formats given to android: attrs, in a declare-styleable.
Usage: fix_aar_res.py FOLDER (holding NAME/res/...)"""
import os, re, shutil, subprocess, sys

top = sys.argv[1]
dump = subprocess.run(['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
                      capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r'android:attr/(\w+)', dump))
res_dirs = [os.path.join(top, d, 'res') for d in os.listdir(top)]
macros = {}
for res in res_dirs:
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
for res in res_dirs:
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value
for res in res_dirs:
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            path = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>',
                         lambda m: '<item name="%s" type="dimen" format="float">%s</item>' % (m.group(1), int(m.group(2)) / 100), new)
            new = re.sub(r'<attr name="android:(\w+)"\s*/>|\s*<item name="android:(\w+)">[^<]*</item>',
                         lambda m: m.group(0) if (m.group(1) or m.group(2)) in framework_attrs else '', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            if d.startswith('layout'):
                new = new.replace('"@id/', '"@+id/')

            def seen_all(m):
                return re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S)

            def dedupe(m):
                seen, parts = set(), []
                for attr in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
                    name = re.search(r'name="([^"]+)"', attr).group(1)
                    if name not in seen:
                        seen.add(name)
                        parts.append(attr)
                return m.group(1) + '\n'.join(parts) + m.group(3) if len(parts) < len(seen_all(m)) else m.group(0)
            new = re.sub(r'(<declare-styleable[^>/]*>)(.*?)(</declare-styleable>)', dedupe, new, flags=re.S)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
