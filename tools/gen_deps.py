#!/usr/bin/env python3
"""Turn scratch/resolve-out.json into a flat <dependency> block (every artifact of the
closure, each with a *:* exclusion so Maven never reads the lossy Gradle POMs), and
splice it into pom.xml between the GENERATED markers."""
import json, os, sys, re
here = os.path.dirname(os.path.abspath(__file__))
rows = json.load(open(os.environ.get("RESOLVE_OUT", os.path.join(here, "..", "scratch", "resolve-out.json"))))
# order: dependents before their dependencies (aapt1 lets the first -S folder win a duplicate)
roots = {":".join(l.strip().split(":")[:2]) for l in open(os.environ.get("ROOTS", os.path.join(here, "roots.txt"))) if l.strip() and not l.startswith("#")}
parents = {r["ga"]: {":".join(q.split("->")[0].split(":")[:2]) for q in r["requests"]} for r in rows}
depth = {ga: 0 for ga in parents if ga in roots}
for _ in range(len(rows)):
    changed = False
    for ga, ps in parents.items():
        ds = [depth[p] + 1 for p in ps if p in depth]
        if ds and depth.get(ga, -1) < max(ds) and max(ds) <= len(rows):
            depth[ga] = max(ds); changed = True
    if not changed:
        break
rows.sort(key=lambda r: (depth.get(r["ga"], 99), r["ga"]))
out = []
for r in rows:
    if r["kind"] not in ("aar", "jar"):
        continue
    g, a = r["ga"].split(":")
    v = r["version"]
    if g == "org.jetbrains.kotlin":
        v = "${kotlin.version}"
    typ = "<type>aar</type>" if r["kind"] == "aar" else ""
    out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
               f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
block = "\n".join(out)
pom = os.environ.get("POM", os.path.join(here, "..", "pom.xml"))
s = open(pom).read()
s2, n = re.subn(r"(<!-- BEGIN GENERATED ANDROID DEPS[^>]*-->).*?(\n[ ]*<!-- END GENERATED ANDROID DEPS -->)",
                lambda m: m.group(1) + "\n" + block + m.group(2), s, flags=re.S)
assert n == 1, "markers not found"
open(pom, "w").write(s2)
print(f"{len(out)} dependencies written")
