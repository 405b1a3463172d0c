/*
 * Source set of the build (run by gmavenplus-plugin).
 * mirror (generate-sources, before kapt): copies src/main/java to target/main-src, leaving out the files that the
 *   pom's <main.excludes> globs name (first-commit files not compiled yet, or kept out for good: see README), and
 *   holding back the checked-in Dagger/Hilt output: kapt generates the same classes and would see them twice.
 * dedupe (process-sources, after kapt): adds the checked-in Dagger/Hilt output and deletes kapt's copy of every
 *   class that src/main/java holds (that output is the project's own code and stays).
 */
import java.nio.file.FileSystems
import java.nio.file.Files

File basedir = project.basedir
File src = new File(basedir, 'src/main/java')
File mirror = new File(project.build.directory, 'main-src')
String step = binding.hasVariable('step') ? binding.getVariable('step') : null

def rel = { File root, File f -> root.toPath().relativize(f.toPath()).toString().replace(File.separator, '/') }

def matchers = (project.properties.getProperty('main.excludes') ?: '').split(/\s+/).findAll { it }
        .collect { FileSystems.default.getPathMatcher('glob:' + it) }
def daggerOutput = { String r -> r ==~ /.*(_Factory|_MembersInjector|_LazyMapKey|Module_\w+Factory)\.java/ }
def copy = { File f, File o ->
    if (!o.isFile() || o.lastModified() != f.lastModified() || o.length() != f.length()) {
        o.parentFile.mkdirs(); Files.copy(f.toPath(), o.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
    }
}

if (step == 'dedupe') {
    File kapt = new File(project.build.directory, 'generated-sources/kapt/compile')
    src.eachFileRecurse { f ->
        String r = rel(src, f)
        if (!f.isFile() || !daggerOutput(r) || matchers.any { it.matches(java.nio.file.Paths.get(r)) }) return
        copy(f, new File(mirror, r))
        if (new File(kapt, r).delete()) log.info("kapt copy dropped: ${r}")
    }
    return
}

Set<String> kept = [] as Set
src.eachFileRecurse { f ->
    if (!f.isFile()) return
    String r = rel(src, f)
    if (daggerOutput(r) || matchers.any { it.matches(java.nio.file.Paths.get(r)) }) return
    kept << r
    copy(f, new File(mirror, r))
}
if (mirror.isDirectory()) mirror.eachFileRecurse { f -> if (f.isFile() && !(rel(mirror, f) in kept)) f.delete() }
log.info("main sources: ${kept.size()} files in ${mirror}")
