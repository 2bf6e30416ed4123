#!/usr/bin/env python3
"""The exclusion list of proxy/pom.xml: the first-commit files that don't compile yet.

  exclusions.py count    prints how many first-commit files are in the build, of all of them
  exclusions.py shrink   compiles every file with javac, then takes off the list each file that
                         compiles together with the rest of the build; it never adds to the list
"""
import os, re, subprocess, sys, tempfile

TOP = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True,
                     check=True).stdout.strip()
POM = os.path.join(TOP, 'proxy', 'pom.xml')
SRC = os.path.join(TOP, 'src', 'main', 'java')
BEGIN, END = '<!-- EXCLUDED-BEGIN -->', '<!-- EXCLUDED-END -->'


def read_list():
    text = open(POM, encoding='utf-8').read()
    body = text[text.index(BEGIN):text.index(END)]
    return text, re.findall(r'<exclude>([^<]+)</exclude>', body)


def write_list(entries):
    text, _ = read_list()
    start, end = text.index(BEGIN) + len(BEGIN), text.index(END)
    indent = '\n                        '
    lines = ''.join(indent + '<exclude>%s</exclude>' % e for e in sorted(entries))
    open(POM, 'w', encoding='utf-8').write(text[:start] + lines + indent + text[end:])


def first_commit_files():
    first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True,
                           text=True, check=True, cwd=TOP).stdout.split()[-1]
    names = subprocess.run(['git', 'ls-tree', '-r', '--name-only', first], capture_output=True,
                           text=True, check=True, cwd=TOP).stdout.split('\n')
    return [n for n in names if n.endswith('.java')]


def current_path(name):
    """Where a first-commit file stands now: the src/ copies moved up, A.2.java merged into A."""
    name = name.replace('src/main/java/src/', 'src/main/java/', 1)
    return re.sub(r'\.2\.java$', '.java', name)


def count():
    _, excluded = read_list()
    excluded = {os.path.join('src/main/java', e) for e in excluded}
    names = first_commit_files()
    built = {current_path(n) for n in names}
    built = {n for n in built if os.path.exists(os.path.join(TOP, n)) and n not in excluded}
    print('first-commit files in the build: %d of %d' % (len(built), len(names)))


def classpath():
    out = os.path.join(tempfile.gettempdir(), 'agent-proxy-classpath.txt')
    subprocess.run(['mvn', '-B', '-q', '-Dmaven.test.skip=true', '-Dmaven.main.skip', '-pl', 'proxy', '-am',
                    'package', 'dependency:build-classpath', '-Dmdep.outputFile=' + out],
                   check=True, cwd=TOP)
    return open(out).read().strip()


def javac(files, cp):
    with tempfile.TemporaryDirectory() as out:
        args = os.path.join(out, 'files')
        open(args, 'w').write('\n'.join('"%s"' % f for f in files))
        run = subprocess.run(['javac', '--release', '17', '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                              '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=ATTR', '-J-XX:TieredStopAtLevel=1',
                              '-implicit:none', '-sourcepath', '', '-cp', cp, '-d', out, '@' + args],
                             capture_output=True, text=True)
    bad = set(re.findall(r'^(/\S+\.java):\d+: error', run.stdout + run.stderr, re.M))
    return bad


def shrink():
    _, excluded = read_list()
    cp = classpath()
    every = []
    for root, _, names in os.walk(SRC):
        every += [os.path.join(root, n) for n in names if n.endswith('.java') and not n.endswith('.2.java')]
    keep = set(every) - javac(every, cp)
    while True:
        bad = javac(sorted(keep), cp)
        if not bad:
            break
        keep -= bad
    rel = lambda f: os.path.relpath(f, SRC)
    compiled = {rel(f) for f in keep}
    left = [e for e in excluded if e not in compiled]
    outside = [rel(f) for f in every if rel(f) not in compiled and rel(f) not in excluded]
    write_list(left)
    print('taken off the list: %d; still on it: %d' % (len(excluded) - len(left), len(left)))
    for f in outside:
        print('does not compile but is not on the list: ' + f)


if __name__ == '__main__':
    {'count': count, 'shrink': shrink}[sys.argv[1] if len(sys.argv) > 1 else 'count']()
