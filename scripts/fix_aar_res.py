#!/usr/bin/env python3
"""Transforms a copy of the AARs' res folders so that Debian's aapt (v1, API 29 framework) links them:
drops folders for API 30 and up, inlines <macro>, writes <id> as <item type="id">, percent dimens as
floats, makes forward @id/ references in layouts @+id/; in a declare-styleable it drops repeated
attrs, formats given to android: attrs, and framework attrs newer than API 29. Those last are noted
in FOLDER/newer-attrs.txt, and `--patch-r` then puts them back into the generated R classes (with
their real ids), since the libraries' code reads their indices.
Usage: fix_aar_res.py FOLDER (holding NAME/res/...) | fix_aar_res.py --patch-r FOLDER R_SOURCES"""
import os, re, shutil, subprocess, sys

NEWER_ATTRS = {'lStar': 0x01010647}  # android.R.attr ids of API 30+ attrs that the AARs' styleables name


def patch_r(top, gen):
    newer = [line.split() for line in open(os.path.join(top, 'newer-attrs.txt'))]
    for folder, _, files in os.walk(gen):
        if 'R.java' not in files:
            continue
        path = os.path.join(folder, 'R.java')
        text = open(path, encoding='utf-8').read()
        for styleable, attr in newer:
            m = re.search(r'int\[\] %s = \{([^}]*)\}' % styleable, text)
            if not m:
                continue
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(1))]
            index = sum(1 for i in ids if i < NEWER_ATTRS[attr])
            ids.insert(index, NEWER_ATTRS[attr])
            text = text.replace(m.group(0), 'int[] %s = {\n            %s\n        }' % (
                styleable, ', '.join('0x%08x' % i for i in ids)))
            text = re.sub(r'(int %s_\w+ = )(\d+);' % styleable,
                          lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= index)) + ';', text)
            text = text.replace('int %s_' % styleable, 'int %s_android_%s = %d;\n        public static final int %s_' % (
                styleable, attr, index, styleable), 1)
        open(path, 'w', encoding='utf-8').write(text)


if sys.argv[1] == '--patch-r':
    patch_r(sys.argv[2], sys.argv[3])
    sys.exit()
top = sys.argv[1]
dump = subprocess.run(['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
                      capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r'android:attr/(\w+)', dump))
res_dirs = [os.path.join(top, d, 'res') for d in os.listdir(top) if os.path.isdir(os.path.join(top, d, 'res'))]
macros = {}
newer = []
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
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            if d.startswith('layout'):
                new = new.replace('"@id/', '"@+id/')

            def attrs(m):
                return re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(3), re.S)

            def dedupe(m):
                seen, parts = set(), []
                for attr in attrs(m):
                    name = re.search(r'name="([^"]+)"', attr).group(1)
                    if name.startswith('android:') and name[8:] not in framework_attrs:
                        newer.append('%s %s\n' % (m.group(2), name[8:]))
                    elif name not in seen:
                        seen.add(name)
                        parts.append(attr)
                return m.group(1) + '\n'.join(parts) + m.group(4) if len(parts) < len(attrs(m)) else m.group(0)
            new = re.sub(r'(<declare-styleable name="([^"]+)"[^>/]*>)(.*?)(</declare-styleable>)', dedupe, new, flags=re.S)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
open(os.path.join(top, 'newer-attrs.txt'), 'w').writelines(sorted(set(newer)))
