/*
 * Source set of the build (run by gmavenplus-plugin).
 * mirror (generate-sources, before kapt): copies src/main/java to target/main-src, leaving out the files that the
 *   pom's <main.excludes> globs name (first-commit files not compiled yet, or kept out for good: see README).
 * dedupe (process-sources, after kapt): deletes kapt's copy of every class that src/main/java already holds
 *   (the checked-in Dagger/Hilt output is the project's own code and stays).
 */
import java.nio.file.FileSystems
import java.nio.file.Files

File basedir = project.basedir
File src = new File(basedir, 'src/main/java')
File mirror = new File(project.build.directory, 'main-src')
String step = binding.hasVariable('step') ? binding.getVariable('step') : null

def rel = { File root, File f -> root.toPath().relativize(f.toPath()).toString().replace(File.separator, '/') }

if (step == 'dedupe') {
    File kapt = new File(project.build.directory, 'generated-sources/kapt/compile')
    if (kapt.isDirectory()) kapt.eachFileRecurse { f ->
        if (f.isFile() && new File(mirror, rel(kapt, f)).isFile()) { f.delete(); log.info("kapt copy dropped: ${rel(kapt, f)}") }
    }
    return
}

def matchers = (project.properties.getProperty('main.excludes') ?: '').split(/\s+/).findAll { it }
        .collect { FileSystems.default.getPathMatcher('glob:' + it) }
Set<String> kept = [] as Set
src.eachFileRecurse { f ->
    if (!f.isFile()) return
    String r = rel(src, f)
    if (matchers.any { it.matches(java.nio.file.Paths.get(r)) }) return
    kept << r
    File o = new File(mirror, r)
    if (!o.isFile() || o.lastModified() != f.lastModified() || o.length() != f.length()) {
        o.parentFile.mkdirs(); Files.copy(f.toPath(), o.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
    }
}
if (mirror.isDirectory()) mirror.eachFileRecurse { f -> if (f.isFile() && !(rel(mirror, f) in kept)) f.delete() }
log.info("main sources: ${kept.size()} files in ${mirror}")
