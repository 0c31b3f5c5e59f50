#!/usr/bin/env python3
"""Rewrites an unpacked library's res/ into what Debian's aapt (API 29) reads: <macro> values are put in
place of their @macro/ references, <id name=".."/> becomes <item type="id" ../>, framework attributes are
not given a format again, and attributes and folders newer than API 29 are left out."""
import os, re, sys
if sys.argv[1] == '--r':
    # androidx reads R.styleable.ColorStateListItem_android_lStar, an API 31 attribute that aapt here can't give:
    # it is pointed at the library's own lStar entry of that styleable.
    for d, _, fs in os.walk(sys.argv[2]):
        for f in fs:
            p = os.path.join(d, f); s = open(p, encoding='utf-8').read()
            m = re.search(r'public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);', s)
            if m and 'ColorStateListItem_android_lStar' not in s:
                open(p, 'w', encoding='utf-8').write(s[:m.end()] + f'\n        public static int ColorStateListItem_android_lStar = {m.group(1)};' + s[m.end():])
    sys.exit()
res = sys.argv[1]
import shutil
for d in os.listdir(res):  # folders for API 30 and up name attributes that API 29 lacks
    if re.search(r'-v(3\d|[4-9]\d)(-|$)', d): shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    if '/values' in p:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
def resolve(v, depth=0):
    while v.startswith('@macro/') and depth < 10:
        v = macros.get(v[7:], v); depth += 1
    return v
for p in files:
    s = open(p, encoding='utf-8').read(); t = s
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/[A-Za-z0-9_.]+', lambda m: resolve(m.group(0)), t)
    t = re.sub(r'<id name="([^"]*)"[^/]*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr name="android:lStar"/>', '', t)
    t = re.sub(r'(<dimen name="[^"]+">)[0-9.]+%(</dimen>)', r'\g<1>0dp\2', t)  # no fraction dimens
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', t)
    t = re.sub(r' android:lStar="[^"]*"', '', t)
    if '/layout' in p: t = t.replace('"@id/', '"@+id/')  # ids named before they are declared
    if t != s: open(p, 'w', encoding='utf-8').write(t)
