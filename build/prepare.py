#!/usr/bin/env python3
"""Run by Maven (generate-sources) before the compilers.

1. Stages src/main/java into target/src, less the files the pom leaves out (argument 1).
2. Unpacks every AAR of target/aars.txt: its classes.jar and libs/*.jar into target/classes,
   its res/ rewritten for Debian's aapt 1 (see BUILD notes in the README).
3. Runs aapt once on src/main/res and all AAR res: R.java for br.com.brisavo and every library
   package into target/generated-sources/r, and the resource APK Robolectric loads.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PKG = 'br.com.brisavo'
# their R classes are in the tree already
OWN_R = {'androidx.cardview', 'com.telritro.passcodeview', 'com.google.android.play.core.client'}
LSTAR = '0x01010647'


def stage_sources(excludes):
    src, dst = os.path.join(BASE, 'src/main/java'), os.path.join(T, 'src')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst, copy_function=os.link if same_fs(src) else shutil.copy2)
    for e in excludes:
        found = glob.glob(os.path.join(dst, e), recursive=True)
        if not found:
            sys.exit('excluded file not found: ' + e)
        for p in found:
            if os.path.isfile(p):
                os.remove(p)


def same_fs(src):
    os.makedirs(T, exist_ok=True)
    return os.stat(src).st_dev == os.stat(T).st_dev


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


def write(p, s):
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def rewrite_res(res):
    """aapt 1 rejects some aapt 2 syntax of newer AARs."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for p in files:
        s = read(p)
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[name] = value.strip()
    for p in files:
        s = o = read(p)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
        s = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r'\1 \2', s)
        s = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
        if s != o:
            write(p, s)


def unpack_aars():
    aars = [a for a in read(os.path.join(T, 'aars.txt')).strip().split(os.pathsep) if a]
    out, classes = os.path.join(T, 'aars'), os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    libs = []
    for a in aars:
        name = os.path.basename(a)[:-4]
        d = os.path.join(out, name)
        if not os.path.exists(os.path.join(d, '.done')):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(a) as z:
                z.extractall(d)
            jars = [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
            if os.path.isdir(os.path.join(d, 'res')):
                rewrite_res(os.path.join(d, 'res'))
            open(os.path.join(d, '.done'), 'w').close()
        libs.append(d)
    return libs


def stage_app_res(libres):
    """aapt 1 knows no res/navigation: stage it as xml/."""
    src, dst = os.path.join(BASE, 'src/main/res'), os.path.join(T, 'res-app')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    nav = []
    for d in glob.glob(os.path.join(dst, 'navigation*')):
        x = d.replace('navigation', 'xml')
        os.makedirs(x, exist_ok=True)
        for f in os.listdir(d):
            nav.append(f[:-4])
            shutil.move(os.path.join(d, f), os.path.join(x, f))
        os.rmdir(d)
    for p in glob.glob(os.path.join(dst, '*', '*.xml')):
        s = read(p)
        if '@navigation/' in s:
            write(p, s.replace('@navigation/', '@xml/'))
    # a forward @id/x before its @+id/x fails: declare every id used, in a last -S
    ids = set()
    for p in [f for r in [dst] + libres for f in glob.glob(os.path.join(r, '*', '*.xml'))]:
        ids.update(re.findall(r'@\+?id/([\w.]+)', read(p)))
    idres = os.path.join(T, 'res-ids', 'values')
    os.makedirs(idres, exist_ok=True)
    write(os.path.join(idres, 'ids.xml'), '<resources>\n' + ''.join(
        f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    return dst, sorted(set(nav))


def package_of(d):
    m = re.search(r'package="([^"]+)"', read(os.path.join(d, 'AndroidManifest.xml')))
    return m.group(1)


def fix_r(gen, nav):
    for p in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        s = o = read(p)
        m = re.search(r'public static final int\[\] ColorStateListItem = \{\s*([^}]*)\};', s)
        if m and LSTAR not in m.group(1):
            vals = [v.strip() for v in m.group(1).split(',') if v.strip()]
            pos = sum(1 for v in vals if int(v, 16) < int(LSTAR, 16))
            vals.insert(pos, LSTAR)
            s = s.replace(m.group(0), 'public static final int[] ColorStateListItem = { ' + ', '.join(vals) + ' };')

            def shift(k):
                i = int(k.group(2))
                return k.group(1) + str(i + 1 if i >= pos else i) + ';'
            s = re.sub(r'(public static final int ColorStateListItem_\w+ ?= ?)(\d+);', shift, s)
            s = s.replace('public static final int[] ColorStateListItem =',
                          f'public static final int ColorStateListItem_android_lStar={pos};\n'
                          '        public static final int[] ColorStateListItem =', 1)
        if nav and p.endswith(PKG.replace('.', '/') + '/R.java'):
            xml = re.search(r'public static final class xml \{(.*?)\n    \}', s, re.S).group(1)
            fields = ''.join(re.search(rf'\n\s*public static final int {n}=0x\w+;', xml).group(0) for n in nav)
            s = s.replace('public static final class xml {',
                          'public static final class navigation {' + fields + '\n    }\n    public static final class xml {', 1)
        if s != o:
            write(p, s)


def run_aapt(libs):
    libres = [os.path.join(d, 'res') for d in libs if os.path.isdir(os.path.join(d, 'res'))]
    res, nav = stage_app_res(libres)
    manifest = os.path.join(BASE, 'src/main/AndroidManifest.xml')
    gen, apk = os.path.join(T, 'generated-sources', 'r'), os.path.join(T, 'resources.ap_')
    extra = []
    for d in libs:
        rtxt = os.path.join(d, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            p = package_of(d)
            if p not in OWN_R and p not in extra:
                extra.append(p)
    h = hashlib.sha256()
    for p in sorted(glob.glob(os.path.join(res, '**'), recursive=True)) + [manifest, __file__]:
        if os.path.isfile(p):
            h.update(p.encode() + open(p, 'rb').read())
    assets = os.path.join(BASE, 'src/main/assets')
    for p in sorted(glob.glob(os.path.join(assets, '**'), recursive=True)):
        h.update(p.encode())
    h.update(' '.join(libs).encode())
    stamp = os.path.join(T, 'aapt.stamp')
    if os.path.exists(stamp) and read(stamp) == h.hexdigest() and os.path.exists(apk):
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK]
    for r in [res] + libres + [os.path.join(T, 'res-ids')]:
        cmd += ['-S', r]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--custom-package', PKG, '--extra-packages', ':'.join(extra), '-J', gen, '-F', apk]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit('aapt failed')
    fix_r(gen, nav)
    write(stamp, h.hexdigest())


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    write(os.path.join(d, 'test_config.properties'),
          f'android_merged_manifest={BASE}/src/main/AndroidManifest.xml\n'
          f'android_resource_apk={T}/resources.ap_\n'
          f'android_custom_package={PKG}\n')


if __name__ == '__main__':
    stage_sources((sys.argv[1] if len(sys.argv) > 1 else '').split())
    run_aapt(unpack_aars())
    test_config()
