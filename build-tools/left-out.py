#!/usr/bin/env python3
"""Recomputes build-tools/not-yet-compiling.txt: starts from an empty list (or, with --grow, from the
current one), compiles, adds every file the compilers report an error in, and repeats until the build
compiles. Prints the files that came in and any file that compiled before and doesn't now.
Run from the project's root: python3 build-tools/left-out.py [--grow]"""
import os, re, subprocess, sys

LIST = 'build-tools/not-yet-compiling.txt'
ROOTS = ('src/main/java', 'stubs/android')

def read():
    return set(l.strip() for l in open(LIST) if l.strip() and not l.startswith('#'))

def write(files):
    open(LIST, 'w').write(''.join(f + '\n' for f in sorted(files)))

before = read()
cur = set(before) if '--grow' in sys.argv else set()
write(cur)
for it in range(100):
    r = subprocess.run(['mvn', '-q', '-B', 'compile'], capture_output=True, text=True)
    log = r.stdout + r.stderr
    open('target/left-out.log', 'w').write(log)
    if r.returncode == 0:
        break
    found = set()
    for m in re.finditer(r'target/sources/([^\s:\[\]]+\.(?:kt|java))', log):
        for root in ROOTS:
            if os.path.exists(os.path.join(root, m.group(1))):
                found.add(os.path.join(root, m.group(1)))
    new = found - cur
    print('round %d: errors in %d files, %d newly left out' % (it, len(found), len(new)), flush=True)
    if not new:
        print(log[-4000:])
        sys.exit(1)
    cur |= new
    write(cur)
print('compiles with %d files left out' % len(cur))
for f in sorted(before - cur): print('  in:', f)
for f in sorted(cur - before): print('  OUT (compiled before):', f)
