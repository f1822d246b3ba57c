#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR (target/aar-files) into target/aars and puts its classes.jar into target/classes.
2. Copies each AAR's res with the two changes aapt v1 needs (format dropped from
   <attr name="android:..."> in declare-styleable, "@id/ made "@+id/ in layouts).
3. Copies src/main/res and writes values/public.xml (kept in src/main/res too), which pins every resource that a
   checked-in R.java names and that the app defines to that R.java's number.
4. Runs Debian's aapt v1 into target/app.ap_, generating R for the manifest's package and
   for com.zaltabex.module_user and every library package, then adds src/main/assets to it.
5. Writes the test_config.properties that Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, "target"))
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
main = os.path.join(base, "src", "main")
framework = "/usr/share/android-framework-res/framework-res.apk"

# 1. library classes
os.makedirs(classes, exist_ok=True)
files_dir = os.path.join(target, "aar-files")
for f in sorted(os.listdir(files_dir)) if os.path.isdir(files_dir) else []:
    out = os.path.join(aars, f[:-4])
    if f.endswith(".aar") and not os.path.isdir(out):
        with zipfile.ZipFile(os.path.join(files_dir, f)) as z:
            z.extractall(out)
libs = sorted(d for d in os.listdir(aars) if os.path.isdir(os.path.join(aars, d))) if os.path.isdir(aars) else []
for lib in libs:
    jar = os.path.join(aars, lib, "classes.jar")
    stamp = os.path.join(aars, lib, ".unpacked")
    if os.path.isfile(jar) and not os.path.exists(stamp):
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.startswith("META-INF/") and not n.endswith(".kotlin_module") and "services" not in n:
                    continue
                z.extract(n, classes)
        open(stamp, "w").close()

# 2. library res
libres = os.path.join(target, "libres")
shutil.rmtree(libres, ignore_errors=True)
attr_format = re.compile(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"')
attr_format_first = re.compile(r'<attr\s+format="[^"]*"\s+(name="android:[^"]*")')
id_tag = re.compile(r'<id\s+name="([^"]+)"\s*/>')
res_dirs, packages = [], []
for lib in libs:
    src = os.path.join(aars, lib, "res")
    manifest = os.path.join(aars, lib, "AndroidManifest.xml")
    if os.path.isfile(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    dst = os.path.join(libres, lib)
    for root, _, files in os.walk(src):
        for f in files:
            p = os.path.join(root, f)
            out = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if f.endswith(".xml"):
                text = open(p, encoding="utf-8").read()
                text = attr_format.sub(r"\1", text)
                text = attr_format_first.sub(r"<attr \1", text)
                text = id_tag.sub(r'<item type="id" name="\1"/>', text)
                if os.path.basename(root).startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                open(out, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(p, out)
    res_dirs.append(dst)

# 3. app res with public.xml
app_res = os.path.join(target, "app-res")
shutil.rmtree(app_res, ignore_errors=True)
shutil.copytree(os.path.join(main, "res"), app_res)
defined = set()
for root, _, files in os.walk(app_res):
    folder = os.path.basename(root).split("-")[0]
    for f in files:
        p = os.path.join(root, f)
        if folder != "values":
            defined.add((folder, f.split(".")[0]))
        if f.endswith(".xml"):
            text = open(p, encoding="utf-8").read()
            defined.update(("id", n) for n in re.findall(r'"@\+id/([A-Za-z0-9_]+)"', text))
            if folder == "values":
                for tag, name in re.findall(r'<(color|string|style|dimen|attr|bool|integer|string-array|integer-array|array)\s+name="([^"]+)"', text):
                    defined.add(({"string-array": "array", "integer-array": "array"}.get(tag, tag), name))
                defined.update(("id", n) for n in re.findall(r'<item\s+type="id"\s+name="([^"]+)"', text))
                defined.update(("id", n) for n in re.findall(r'<item\s+name="([^"]+)"\s+type="id"', text))
pins = {}
java = os.path.join(main, "java")
for root, _, files in os.walk(java):
    if "R.java" not in files:
        continue
    kind = None
    for line in open(os.path.join(root, "R.java"), encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"public static int (\w+) = (\d+);", line)
        if m and kind != "styleable" and (kind, m.group(1)) in defined:
            pins[(kind, m.group(1))] = int(m.group(2))
public = ['<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by scripts/android_res.py at each build. -->\n<resources>\n']
for (kind, name), num in sorted(pins.items(), key=lambda kv: kv[1]):
    public.append('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, num))
public.append("</resources>\n")
for path in (os.path.join(main, "res", "values", "public.xml"), os.path.join(app_res, "values", "public.xml")):
    if not os.path.isfile(path) or open(path, encoding="utf-8").read() != "".join(public):
        with open(path, "w", encoding="utf-8") as out:
            out.write("".join(public))

# 4. aapt
gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
extra = ["com.zaltabex.module_user"] + packages
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(main, "AndroidManifest.xml"), "-S", app_res]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-I", framework, "-J", gen, "-F", os.path.join(target, "app.ap_"),
        "--extra-packages", ":".join(extra)]
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)
# Assets go in afterwards: aapt v1 refuses file names such as 色号对应表.csv.
assets = os.path.join(main, "assets")
with zipfile.ZipFile(os.path.join(target, "app.ap_"), "a", zipfile.ZIP_DEFLATED) as apk:
    for root, _, files in os.walk(assets):
        for f in sorted(files):
            p = os.path.join(root, f)
            apk.write(p, "assets/" + os.path.relpath(p, assets).replace(os.sep, "/"))

# 5. Robolectric's test config
cfg = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as out:
    out.write("android_merged_manifest=%s\n" % os.path.join(main, "AndroidManifest.xml"))
    out.write("android_merged_assets=%s\n" % os.path.join(main, "assets"))
    out.write("android_resource_apk=%s\n" % os.path.join(target, "app.ap_"))
