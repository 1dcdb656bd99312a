#!/usr/bin/env python3
"""Finds the sources that compile today and writes the rest into pom.xml's out-list.

Run from the project's root: python3 .ci/outlist.py
It compiles src/main/java and stubs/ with javac against the pom's class path, drops the files with
errors, and repeats until what is left compiles; the dropped files become the <excludes> between
the OUT-LIST markers in pom.xml. Pieces (A.2.java ...) are left out by a pattern of their own.
"""
import os, re, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs"]
PIECE = re.compile(r"\.\d+\.java$")
work = tempfile.mkdtemp()
cp_file = os.path.join(work, "cp.txt")
subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + cp_file],
               check=True, stdout=subprocess.DEVNULL)
cp = open(cp_file).read().strip()
files = sorted(os.path.join(d, f) for r in ROOTS if os.path.isdir(r)
               for d, _, fs in os.walk(r) for f in fs if f.endswith(".java") and not PIECE.search(f))
inset, out = set(files), set()
while True:
    lst = os.path.join(work, "files.txt")
    open(lst, "w").write("\n".join(sorted(inset)) + "\n")
    res = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "1000000", "-encoding", "UTF-8", "-proc:none",
                          "-implicit:none", "-sourcepath", os.path.join(work, "none"), "-d", os.path.join(work, "out"),
                          "--add-exports", "java.desktop/sun.java2d=ALL-UNNAMED",
                          "--add-exports", "java.desktop/sun.awt.shell=ALL-UNNAMED", "-cp", cp, "@" + lst],
                         capture_output=True, text=True)
    bad = {m for m in re.findall(r"^(\S+\.java):\d+: error:", res.stdout + res.stderr, re.M)}
    bad = {b for b in bad if b in inset}
    print(f"in {len(inset)}  failing {len(bad)}", file=sys.stderr)
    if res.returncode == 0 or not bad:
        if res.returncode != 0:
            sys.exit("javac failed without naming a file:\n" + res.stderr[-3000:])
        break
    inset -= bad
    out |= bad
rel = lambda p: next(p[len(r) + 1:] for r in ROOTS if p.startswith(r + "/"))
lines = "".join(f"            <exclude>{rel(p)}</exclude>\n" for p in sorted(out))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- OUT-LIST BEGIN[^>]*-->\n).*?(\s*<!-- OUT-LIST END -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"compiles: {len(inset)}  out: {len(out)}")
