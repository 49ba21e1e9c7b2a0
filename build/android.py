#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): does what the Android build does for this app.

1. Unpacks the classes of every AAR that Maven copied to target/aars into target/classes.
2. Copies each AAR's res/ to target/aar-res (dropping -v30+ folders, android:lStar and material's
   macros, which the Debian aapt2 cannot link against its API 29 framework) and compiles it.
3. Compiles src/main/res and links everything with the manifest into target/resources.apk, pinning
   every resource to the number that the given com.caltadex.philipscamera.R gives it, and writes
   the R classes of com.caltadex.npview, com.torvevia.player and the libraries.
   The framework attribute android:lStar (API 31) is put back into the ColorStateListItem arrays
   of those R classes, since androidx.core reads it and the runtime framework has it.
4. Writes com/android/tools/test_config.properties so that Robolectric loads that APK.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.caltadex.philipscamera"
EXTRA_PACKAGES = ["com.caltadex.npview", "com.torvevia.player"]
GIVEN_R = os.path.join(ROOT, "src/main/java/com/caltadex/philipscamera/R.java")


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("failed: %s\n%s%s" % (" ".join(cmd), result.stdout, result.stderr))


def high_api_folder(name):
    match = re.search(r"-v(\d+)$", name)
    return match is not None and int(match.group(1)) >= 30


def fix_values(res_dir):
    """Drops android:lStar and expands <macro> definitions into their @macro/ uses."""
    macros = {}
    files = glob.glob(os.path.join(res_dir, "*", "*.xml"))
    for path in files:
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for path in files:
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'\s*android:lStar="[^"]*"', "", text)
        fixed = re.sub(r"[^\n]*android:lStar[^\n]*\n", "", fixed)
        fixed = re.sub(r'[ \t]*<macro name="[^"]+">[^<]*</macro>\n?', "", fixed)
        fixed = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], fixed)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def unpack_aars():
    """Returns [(package, compiled resources zip)] for the AARs, unpacking them once."""
    libraries = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        res_dir = os.path.join(TARGET, "aar-res", name)
        flat = os.path.join(TARGET, "aapt", name + ".zip")
        with zipfile.ZipFile(aar) as archive:
            manifest = archive.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if not os.path.exists(flat):
                for entry in archive.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        jar = os.path.join(TARGET, "aar-jars", name, entry)
                        os.makedirs(os.path.dirname(jar), exist_ok=True)
                        open(jar, "wb").write(archive.read(entry))
                        with zipfile.ZipFile(jar) as classes:
                            members = [m for m in classes.namelist() if not m.startswith("META-INF/")]
                            classes.extractall(os.path.join(TARGET, "classes"), members)
                    elif entry.startswith("res/") and not entry.endswith("/"):
                        folder = entry.split("/")[1]
                        if high_api_folder(folder):
                            continue
                        out = os.path.join(res_dir, entry[4:])
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        open(out, "wb").write(archive.read(entry))
                os.makedirs(os.path.dirname(flat), exist_ok=True)
                if os.path.isdir(res_dir):
                    fix_values(res_dir)
                    run(AAPT2, "compile", "--dir", res_dir, "-o", flat)
                else:
                    zipfile.ZipFile(flat, "w").close()
        libraries.append((package, flat))
    return libraries


ANDROID_LSTAR = 0x01010647


def restore_lstar(java_out):
    """Adds android:lStar (dropped before linking) to every generated ColorStateListItem styleable."""
    for path in glob.glob(os.path.join(java_out, "**", "R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        match = re.search(r"int\[\] ColorStateListItem=\{([^}]*)\};", text)
        if match is None or "ColorStateListItem_android_lStar" in text:
            continue
        old = [int(v, 16) for v in match.group(1).replace(",", " ").split()]
        new = sorted(old + [ANDROID_LSTAR])
        text = text.replace(match.group(0), "int[] ColorStateListItem={ %s };"
                            % ", ".join("0x%08x" % v for v in new))
        text = re.sub(r"int ColorStateListItem_(\w+)=(\d+);",
                      lambda m: "int ColorStateListItem_%s=%d;" % (m.group(1), new.index(old[int(m.group(2))])), text)
        text = text.replace("int ColorStateListItem_android_alpha=",
                            "int ColorStateListItem_android_lStar=%d;\n    public static final int ColorStateListItem_android_alpha="
                            % new.index(ANDROID_LSTAR), 1)
        open(path, "w", encoding="utf-8").write(text)


def stable_ids(path):
    """One line per resource of the given R: 'package:type/name = 0x7f......'."""
    lines, kind = [], None
    for line in open(GIVEN_R, encoding="utf-8"):
        match = re.match(r"\s*public static final class (\w+)", line)
        if match:
            kind = match.group(1)
            continue
        match = re.match(r"\s*public static final int (\w+) = (\d+);", line)
        if match and kind != "styleable":
            name = match.group(1).replace("_", ".") if kind == "style" else match.group(1)
            lines.append("%s:%s/%s = 0x%08x" % (APP_PACKAGE, kind, name, int(match.group(2))))
    open(path, "w").write("\n".join(lines) + "\n")


def main():
    libraries = unpack_aars()
    aapt = os.path.join(TARGET, "aapt")
    os.makedirs(aapt, exist_ok=True)
    app_flat = os.path.join(aapt, "app.zip")
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run(AAPT2, "compile", "--dir", os.path.join(ROOT, "src/main/res"), "-o", app_flat)
    ids = os.path.join(aapt, "stable-ids.txt")
    stable_ids(ids)
    java_out = os.path.join(TARGET, "generated-sources", "aapt")
    shutil.rmtree(java_out, ignore_errors=True)
    os.makedirs(java_out)
    apk = os.path.join(TARGET, "resources.apk")
    packages = EXTRA_PACKAGES + sorted({p for p, _ in libraries if p != APP_PACKAGE})
    command = [AAPT2, "link", "-I", FRAMEWORK, "--manifest", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
               "-o", apk, "--java", java_out, "--auto-add-overlay", "--no-version-vectors",
               "--stable-ids", ids, "--extra-packages", ":".join(packages)]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    for _, flat in libraries:
        command += ["-R", flat]
    command += ["-R", app_flat]
    run(*command)
    os.remove(os.path.join(java_out, *APP_PACKAGE.split("."), "R.java"))  # the given R is the app's R
    restore_lstar(java_out)
    config_dir = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as config:
        config.write("android_resource_apk=%s\n" % apk)
        config.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        config.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
