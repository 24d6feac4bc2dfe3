#!/usr/bin/env python3
"""Gradle-like ("highest version wins") resolution of Android library POMs, to find a
set of versions that Maven can then be pinned to via dependencyManagement.

usage: resolve.py ROOTS_FILE [PIN_FILE]
  ROOTS_FILE: lines "group:artifact:version"
  PIN_FILE:   lines "group:artifact:version" forced (like dependencyManagement)
Prints a table: GA, chosen version, packaging, served?, requested-by; and which POM
edges point at an AAR without <type>aar</type> (Maven would look for a .jar there).
"""
import os, re, sys, json, subprocess, functools
import xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "scratch", "pomcache")
os.makedirs(CACHE, exist_ok=True)
NS = "{http://maven.apache.org/POM/4.0.0}"
ALIGNED = ["androidx.lifecycle", "androidx.compose.runtime", "androidx.compose.ui", "androidx.compose.foundation",
           "androidx.compose.material", "androidx.compose.animation", "androidx.room", "androidx.work",
           "androidx.navigation", "androidx.fragment", "androidx.activity", "androidx.datastore", "androidx.appcompat",
           "androidx.core", "androidx.emoji2", "androidx.savedstate", "androidx.sqlite", "androidx.arch.core",
           "androidx.databinding", "com.google.android.exoplayer", "androidx.media3", "androidx.collection",
           "org.jetbrains.kotlinx:kotlinx-coroutines-", "org.jetbrains.kotlinx:kotlinx-serialization-"]
# never take these: KMP metadata roots or JetBrains' desktop builds of androidx code
DROP = {("org.jetbrains.compose.runtime", "runtime"), ("org.jetbrains.compose.runtime", "runtime-desktop"),
        ("org.jetbrains.kotlin", "kotlin-stdlib-common")}
# JetBrains' multiplatform Compose/lifecycle: on Android Gradle swaps them for the androidx artifacts
DROP_GROUP_PREFIXES = ("org.jetbrains.compose", "org.jetbrains.androidx", "org.jetbrains.skiko")
# artifacts in those groups that version on their own
NOALIGN = {"core-viewtree", "core-splashscreen", "core-animation", "core-role", "core-google-shortcuts", "material-icons-core",
           "material-icons-extended", "lifecycle-extensions", "kotlinx-coroutines-play-services-x", "atomicfu",
           "atomicfu-jvm", "kotlinx-serialization-core", "kotlinx-serialization-core-jvm",
           "kotlinx-collections-immutable", "kotlinx-collections-immutable-jvm", "kotlinx-datetime", "kotlinx-datetime-jvm"}
KOTLIN = "2.2.21"
REDIRECTED = {}


def fetch(path):
    fn = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(fn):
        data = open(fn, "rb").read()
        return None if data == b"404" else data
    r = subprocess.run(["curl", "-s", "-f", "-m", "30", f"{REPO}/{path}"], capture_output=True)
    data = r.stdout if r.returncode == 0 else None
    open(fn, "wb").write(data if data is not None else b"404")
    return data


@functools.lru_cache(None)
def exists(path):
    fn = os.path.join(CACHE, "HEAD_" + path.replace("/", "_"))
    if os.path.exists(fn):
        return open(fn).read() == "1"
    r = subprocess.run(["curl", "-s", "-o", "/dev/null", "-w", "%{http_code}", "-I", "-m", "30", f"{REPO}/{path}"],
                       capture_output=True, text=True)
    ok = r.stdout.strip() == "200"
    open(fn, "w").write("1" if ok else "0")
    return ok


@functools.lru_cache(None)
def versions(g, a):
    data = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
    if not data:
        return []
    return re.findall(r"<version>([^<]+)</version>", data.decode())


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            # pre-releases sort below releases
            rank = {"alpha": -4, "beta": -3, "rc": -2, "m": -5, "dev": -6}.get(m.group(1).lower() if m else "", -1)
            out.append((0, rank, p))
    return out


def is_release(v):
    return not re.search(r"(alpha|beta|rc|dev|-M\d|eap|native-mt|SNAPSHOT)", v, re.I)


def txt(el, tag):
    e = el.find(NS + tag)
    return e.text.strip() if e is not None and e.text else None


@functools.lru_cache(None)
def pom(g, a, v):
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if not data:
        return None
    root = ET.fromstring(data)
    props = {"project.version": v, "project.groupId": g, "version": v, "pom.version": v}
    parent = root.find(NS + "parent")
    pdeps = {}
    if parent is not None:
        pg, pa, pv = txt(parent, "groupId"), txt(parent, "artifactId"), txt(parent, "version")
        pp = pom(pg, pa, pv)
        if pp:
            props.update({k: x for k, x in pp["props"].items() if not k.startswith("project.")})
            pdeps = pp["mgmt"]
        props["project.parent.version"] = pv
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()

    def sub(s):
        if s is None:
            return s
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    mgmt = dict(pdeps)
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            mgmt[(sub(txt(d, "groupId")), sub(txt(d, "artifactId")))] = sub(txt(d, "version"))
    deps = []
    ds = root.find(NS + "dependencies")
    if ds is not None:
        for d in ds.findall(NS + "dependency"):
            dg, da = sub(txt(d, "groupId")), sub(txt(d, "artifactId"))
            dv = sub(txt(d, "version")) or mgmt.get((dg, da))
            scope = txt(d, "scope") or "compile"
            opt = (txt(d, "optional") or "false") == "true"
            typ = txt(d, "type") or "jar"
            cls = txt(d, "classifier")
            if scope in ("test", "provided", "system", "import") or opt or cls:
                continue
            deps.append((dg, da, dv, typ, scope))
    return {"packaging": txt(root, "packaging") or "jar", "deps": deps, "props": props, "mgmt": mgmt}


@functools.lru_cache(None)
def redirect(g, a, v):
    """Gradle module metadata: where the Android (else JVM) runtime variant of a KMP root lives."""
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.module")
    if not data:
        return None
    try:
        m = json.loads(data)
    except Exception:
        return None
    best = None
    for var in m.get("variants", []):
        at = var.get("attributes", {})
        av = var.get("available-at")
        if not av or at.get("org.gradle.usage") != "java-runtime":
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        if "Sources" in var.get("name", ""):
            continue
        if plat == "androidJvm":
            return (av["group"], av["module"], av["version"])
        if plat == "jvm" and best is None:
            best = (av["group"], av["module"], av["version"])
    return best


def clean_version(v):
    if v is None:
        return None
    v = v.strip()
    m = re.match(r"^[\[\(]([^,\]\)]*)(,([^\]\)]*))?[\]\)]$", v)
    if m:
        lo, hi = m.group(1).strip(), (m.group(3) or "").strip()
        return lo or hi
    return v


def artifact_kind(g, a, v, packaging):
    base = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
    if packaging == "aar" or (packaging not in ("jar", "bundle", "pom") and exists(base + ".aar")):
        return "aar" if exists(base + ".aar") else "aar-MISSING"
    if packaging == "pom":
        return "pom"
    if exists(base + ".jar"):
        return "jar"
    if exists(base + ".aar"):
        return "aar"
    return "MISSING"


def main():
    roots = [l.strip().split(":") for l in open(sys.argv[1]) if l.strip() and not l.startswith("#")]
    pins = {}
    if len(sys.argv) > 2:
        for l in open(sys.argv[2]):
            l = l.strip()
            if l and not l.startswith("#"):
                g, a, v = l.split(":")
                pins[(g, a)] = v
    sel = {}
    for g, a, v in roots:
        sel[(g, a)] = pins.get((g, a), v)
    reqby = {}
    for it in range(50):
        changed = False
        seen = set()
        stack = [(g, a) for g, a, _ in roots]
        reqby = {}
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            p = pom(ga[0], ga[1], sel[ga])
            if p is None:
                continue
            deps = list(p["deps"])
            rd = redirect(ga[0], ga[1], sel[ga])
            if rd:
                deps.append((rd[0], rd[1], rd[2], "redirect", "compile"))
                REDIRECTED[ga] = rd
            for dg, da, dv, typ, scope in deps:
                dga = (dg, da)
                if dga in DROP or dg.startswith(DROP_GROUP_PREFIXES):
                    continue
                dv = clean_version(dv)
                if dv is None:
                    continue
                reqby.setdefault(dga, []).append((f"{ga[0]}:{ga[1]}:{sel[ga]}", dv, typ, scope))
                want = pins.get(dga, dv)
                if dga not in sel or (dga not in pins and vkey(want) > vkey(sel[dga])):
                    sel[dga] = want
                    changed = True
                stack.append(dga)
        # keep lock-step groups on one version (Gradle does this through module metadata constraints)
        for grp in ALIGNED:
            g0, _, pre = grp.partition(":")
            members = [ga for ga in sel if ga[0] == g0 and ga[1].startswith(pre) and ga not in pins and ga[1] not in NOALIGN]
            if not members:
                continue
            top = max((sel[ga] for ga in members), key=vkey)
            for ga in members:
                if sel[ga] != top:
                    sel[ga] = top
                    changed = True
        for ga in list(sel):
            if ga[0] == "org.jetbrains.kotlin" and ga not in pins and KOTLIN and sel[ga] != KOTLIN:
                sel[ga] = KOTLIN
                changed = True
        if not changed:
            break
    # report
    rows = []
    for ga in sorted(seen):
        g, a = ga
        v = sel[ga]
        p = pom(g, a, v)
        kind = artifact_kind(g, a, v, p["packaging"]) if p else "NO-POM"
        if ga in REDIRECTED:
            kind = "redirect"
        served_alt = ""
        if kind in ("MISSING", "NO-POM", "aar-MISSING"):
            higher = [x for x in versions(g, a) if is_release(x) and vkey(x) > vkey(v)]
            served_alt = "next listed: " + (min(higher, key=vkey) if higher else "none")
        untyped = [r for r in reqby.get(ga, []) if r[2] not in ("aar", "redirect")] if kind == "aar" else []
        rows.append({"ga": f"{g}:{a}", "version": v, "kind": kind, "alt": served_alt,
                     "untyped_from": sorted({r[0] for r in untyped}),
                     "requests": sorted({f"{r[0]}->{r[1]}" for r in reqby.get(ga, [])})})
    json.dump(rows, open(os.environ.get("RESOLVE_OUT", os.path.join(CACHE, "..", "resolve-out.json")), "w"), indent=1)
    for r in rows:
        flag = "" if r["kind"] in ("jar", "aar", "pom", "redirect") else "  <<<<<"
        print(f"{r['ga']:70s} {r['version']:16s} {r['kind']:8s} {r['alt']}{flag}")
    bad = [r for r in rows if r["untyped_from"]]
    if bad:
        print("\nAARs referenced without <type>aar</type> (Maven would look for a .jar):")
        for r in bad:
            print(f"  {r['ga']}: from {', '.join(r['untyped_from'])}")


if __name__ == "__main__":
    main()
