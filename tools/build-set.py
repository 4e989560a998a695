#!/usr/bin/env python3
"""Keeps pom.xml's compiler <excludes> to the files that can't join the build yet.

Compiles every .java file of src/main/java and stubs/ (and the R classes) with javac against the build's class
path, drops each file with an error, and repeats until the rest compiles; then writes the dropped
files, with the library copies (COPY in ../shared/gaps/unnamed-files.tsv), into the excludes.
Run it after `mvn compile` has resolved the class path and unpacked the AARs (target/).
"""
import glob, os, re, subprocess, sys, tempfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'],
               check=True, stdout=subprocess.DEVNULL)
jars = glob.glob('target/aar-unpacked/*/classes.jar') + glob.glob('target/aar-unpacked/*/libs/*.jar')
# The Kotlin files in the build are compiled by kotlinc before javac, into target/kotlin-classes
# (from the last `mvn compile`): their classes stand in for them here.
cp = ':'.join([open('target/cp.txt').read().strip(), 'target/kotlin-classes'] + jars)
# Copies moved aside so that the app's own class of that name can have the file (see README).
MOVED = {'src/main/java/unnamed/PreferenceProvider.java': 'src/main/java/unnamed/PhenotypeFlagProvider.java',
         'src/main/java/unnamed/PreferenceStore.java': 'src/main/java/unnamed/WorkPreferenceDao.java'}
copies = set()
tsv = os.path.join(top, '..', 'shared', 'gaps', 'unnamed-files.tsv')
if os.path.exists(tsv):
    for line in open(tsv):
        cols = line.rstrip('\n').split('\t')
        if len(cols) > 1 and cols[1] == 'COPY':
            copies.add(MOVED.get(cols[0], cols[0]))
sources = sorted(glob.glob('src/main/java/**/*.java', recursive=True) + glob.glob('stubs/**/*.java', recursive=True))
r_files = glob.glob('target/generated-sources/aapt/**/*.java', recursive=True)
out = tempfile.mkdtemp()
empty = tempfile.mkdtemp()
excluded = {f for f in sources if f in copies}
while True:
    files = [f for f in sources if f not in excluded] + r_files
    listing = os.path.join(out, 'files.txt')
    open(listing, 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-d', os.path.join(out, 'classes'), '-cp', cp, '-sourcepath', empty,
                        '-Xmaxerrs', '100000', '-nowarn', '-proc:none', '--release', '17', '@' + listing],
                       capture_output=True, text=True)
    bad = {os.path.relpath(m) for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
    bad = {f for f in bad if f.startswith(('src/main/java/', 'stubs/'))}
    if not bad:
        if r.returncode:
            sys.exit(r.stderr)
        break
    excluded |= bad
print(f'{len(sources) - len(excluded)} of {len(sources)} files in the build')
lines = ''.join(f'            <exclude>{f.split("/", 3)[3] if f.startswith("src/") else f.split("/", 1)[1]}</exclude>\n'
                for f in sorted(excluded))
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES:[^>]*-->\n).*?( *</excludes>)', lambda m: m.group(1) + lines + m.group(2),
             pom, flags=re.S)
open('pom.xml', 'w').write(pom)
