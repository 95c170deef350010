/*
 * Builds the Android inputs for a plain Maven build. main reads its key=value arguments into the
 * shared arguments map. It then unpacks each AAR of aarsMain (classes and rewritten res) and each
 * other AAR of aarsAll (classes only, into testClasses), gathers an id overlay for all res dirs,
 * runs aapt package once, and copies the R.java files aapt wrote. unpackAar skips an AAR that an
 * earlier run already unpacked and returns the package it saved then, so repeated builds redo only
 * changed AARs. ids.xml and each copied R.java are written only when their bytes differ, so
 * unchanged outputs keep their modification times.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by the pom (plain Maven has no Android plugin here).
 * It puts the classes of the AARs where the compilers and Surefire look, copies their res/ into
 * a form that Debian's aapt v1 reads, links the app's res with them, and writes R.java.
 * Arguments are key=value: aarsMain, aarsAll, classes, testClasses, androidDir, manifest, res,
 * pkg, rApp, rLibs, framework, assets.
 */
public class AndroidResources {
    /**
     * Filled once by main. A repeated key keeps its last value, and a key that was never given
     * reads as null, which makes the Paths.get calls below throw.
     */
    static Map<String, String> arguments = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=' only, so "res=a=b" gives key res and value "a=b". An argument
        // with no '=' makes substring(0, -1) throw.
        for (String s : args) { int i = s.indexOf('='); arguments.put(s.substring(0, i), s.substring(i + 1)); }
        Path android = Paths.get(arguments.get("androidDir"));
        Files.createDirectories(android);
        Set<String> mainAars = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        Set<String> extraPackages = new TreeSet<>();
        // list returns the AARs sorted by path, so they are unpacked in name order and their res
        // dirs reach aapt's -S arguments in that order.
        for (Path aar : list(Paths.get(arguments.get("aarsMain")))) {
            mainAars.add(aar.getFileName().toString());
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            String pkg = unpackAar(aar, Paths.get(arguments.get("classes")), android.resolve("res").resolve(name), android.resolve("stamps"));
            Path res = android.resolve("res").resolve(name);
            if (Files.isDirectory(res) && list(res).size() > 0) resDirs.add(res);
            // Checks the .usesR marker file rather than a fresh scan, because unpackAar skips an
            // unchanged AAR but leaves the marker from the run that did unpack it.
            if (pkg != null && Files.exists(android.resolve("stamps").resolve(name + ".usesR"))) extraPackages.add(pkg);
        }
        // An AAR already handled for main is skipped by file name. The rest go to testClasses with
        // their own stamp dir and a null resOut, so their res is neither extracted nor linked.
        for (Path aar : list(Paths.get(arguments.get("aarsAll")))) {
            if (mainAars.contains(aar.getFileName().toString())) continue;
            unpackAar(aar, Paths.get(arguments.get("testClasses")), null, android.resolve("stamps-test"));
        }
        Path appRes = Paths.get(arguments.get("res"));
        List<Path> allResDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) allResDirs.add(appRes);
        allResDirs.addAll(resDirs);
        // The ids overlay is built from every res dir and is passed to aapt last, after the app's
        // res and the AARs' res.
        writeIds(allResDirs, android.resolve("res-ids"));
        // -m writes R.java under the -J dir. --auto-add-overlay lets a resource found only in a
        // later -S dir be added rather than rejected. -I links against the framework jar.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", arguments.get("manifest"), "-I", arguments.get("framework")));
        for (Path p : allResDirs) { cmd.add("-S"); cmd.add(p.toString()); }
        cmd.add("-S"); cmd.add(android.resolve("res-ids").toString());
        Path assets = Paths.get(arguments.get("assets"));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        Path rTmp = android.resolve("r-tmp");
        // r-tmp is emptied first, so R.java files of packages no longer linked are not copied
        // below.
        deleteTree(rTmp);
        Files.createDirectories(rTmp);
        cmd.addAll(Arrays.asList("-J", rTmp.toString(), "-F", android.resolve("resources.ap_").toString()));
        Files.write(android.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit here ends the JVM with status 1, so the step that ran this tool sees the
        // failure.
        if (aapt.waitFor() != 0) { System.err.println("aapt failed"); System.exit(1); }
        String app = arguments.get("pkg");
        for (Path rJava : walk(rTmp)) {
            if (!rJava.getFileName().toString().equals("R.java")) continue;
            // The package comes from the R.java folder, e.g. r-tmp/com/example/lib/R.java gives
            // com.example.lib. Only the app's own package (pkg) goes under rApp; every other
            // package goes under rLibs.
            String rel = rTmp.relativize(rJava.getParent()).toString().replace(File.separatorChar, '.');
            Path outRoot = Paths.get(rel.equals(app) ? arguments.get("rApp") : arguments.get("rLibs"));
            Path out = outRoot.resolve(rTmp.relativize(rJava));
            Files.createDirectories(out.getParent());
            // Removes every block comment (non-greedy, across lines), then collapses blank lines,
            // so the copy depends only on the code aapt generated.
            String src = new String(Files.readAllBytes(rJava), StandardCharsets.UTF_8).replaceAll("(?s)/\\*.*?\\*/", "");
            byte[] bytes = src.replaceAll("\n\\s*\n", "\n").getBytes(StandardCharsets.UTF_8);
            if (!Files.exists(out) || !Arrays.equals(Files.readAllBytes(out), bytes)) Files.write(out, bytes);
        }
    }

    /** Unzips an AAR's classes into classesDir and its res into resOut; returns its package. */
    static String unpackAar(Path aar, Path classesDir, Path resOut, Path stamps) throws IOException {
        Files.createDirectories(stamps);
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path stamp = stamps.resolve(name + ".stamp");
        Path pkgFile = stamps.resolve(name + ".pkg");
        // The AAR is up to date when its stamp is at least as new as the AAR and the .aar-<name>
        // marker is still in classesDir. The marker catches a classes dir that was emptied since.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                && Files.exists(classesDir.resolve(".aar-" + name))) {
            return Files.exists(pkgFile) ? new String(Files.readAllBytes(pkgFile), StandardCharsets.UTF_8) : null;
        }
        String pkg = null;
        // The old res copy is removed first, so files dropped from a newer AAR do not stay behind.
        if (resOut != null) deleteTree(resOut);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String entryName = e.getName();
                if (entryName.equals("AndroidManifest.xml")) {
                    // The manifest is read as text, and the package is the first package="..."
                    // found in it. With no match, pkg stays null, and neither a .pkg file nor
                    // --extra-packages entry results.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                    if (m.find()) pkg = m.group(1);
                } else if (entryName.equals("classes.jar") || (entryName.startsWith("libs/") && entryName.endsWith(".jar"))) {
                    extractJar(readBytes(zip.getInputStream(e)), classesDir);
                } else if (resOut != null && entryName.startsWith("res/") && !e.isDirectory()) {
                    // Drops the "res/" prefix, e.g. res/layout/a.xml becomes resOut/layout/a.xml.
                    // Only XML files go through rewrite; all other files are copied byte for byte.
                    Path out = resOut.resolve(entryName.substring(4));
                    Files.createDirectories(out.getParent());
                    if (entryName.endsWith(".xml")) Files.write(out, rewrite(read(zip, e)).getBytes(StandardCharsets.UTF_8));
                    else Files.write(out, readBytes(zip.getInputStream(e)));
                }
            }
        }
        // only packages whose classes really refer to their own R class get one
        boolean usesR = pkg != null && refersTo(aar, pkg.replace('.', '/') + "/R$");
        if (pkg != null) Files.write(pkgFile, pkg.getBytes(StandardCharsets.UTF_8));
        Path usesRStamp = stamps.resolve(name + ".usesR");
        // The marker is created or deleted on each unpack, so it follows the AAR's current
        // classes.
        if (usesR) Files.write(usesRStamp, new byte[0]); else Files.deleteIfExists(usesRStamp);
        Files.createDirectories(classesDir);
        // The marker and the stamp are written last. If the unpack stops early, the check above
        // fails on the next run and the AAR is unpacked again.
        Files.write(classesDir.resolve(".aar-" + name), new byte[0]);
        Files.write(stamp, new byte[0]);
        return pkg;
    }

    /**
     * Looks for the needle as raw bytes in each .class of classes.jar, where class names sit in
     * the constant pool, e.g. "com/example/lib/R$" matches com/example/lib/R$string. Jars under
     * libs/ are not searched, and a reference to R alone with no inner class does not match.
     */
    static boolean refersTo(Path aar, String needle) throws IOException {
        byte[] needleBytes = needle.getBytes(StandardCharsets.UTF_8);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry classesJar = zip.getEntry("classes.jar");
            if (classesJar == null) return false;
            // classes.jar is read whole into memory, then walked entry by entry.
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(readBytes(zip.getInputStream(classesJar))))) {
                for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                    if (c.getName().endsWith(".class") && indexOf(readBytes(in), needleBytes) >= 0) return true;
                }
            }
        }
        return false;
    }

    /**
     * Leaves out directory entries, META-INF/MANIFEST*, .SF and .RSA files, and module-info.class.
     * It also leaves out .kotlin_module files that newKotlinModule reports as newer.
     */
    static void extractJar(byte[] jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || name.startsWith("META-INF/MANIFEST") || name.endsWith(".SF") || name.endsWith(".RSA")
                        || name.endsWith("module-info.class")) continue;
                byte[] bytes = readBytes(in);
                if (name.endsWith(".kotlin_module") && newKotlinModule(bytes)) {
                    System.out.println("AndroidResources: leaving out " + name + " (Kotlin metadata newer than 1.8)");
                    continue;
                }
                Path out = dir.resolve(name);
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }

    /** A .kotlin_module starts with its metadata version: a count, then that many ints. */
    static boolean newKotlinModule(byte[] b) {
        // Bytes 0-3 (the count) are not read. Bytes 4-7 and 8-11 are read as big-endian major and
        // minor, e.g. 0,0,0,1 then 0,0,0,9 gives 1.9, so the result is true. 1.8 or 1.4 gives
        // false, and 2.0 gives true. Fewer than 12 bytes counts as not new.
        if (b.length < 12) return false;
        int major = ((b[4] & 0xff) << 24) | ((b[5] & 0xff) << 16) | ((b[6] & 0xff) << 8) | (b[7] & 0xff);
        int minor = ((b[8] & 0xff) << 24) | ((b[9] & 0xff) << 16) | ((b[10] & 0xff) << 8) | (b[11] & 0xff);
        return major > 1 || (major == 1 && minor > 8);
    }

    /** Rewrites what aapt v1 can't read, as the Android Gradle plugin's merger did. */
    static String rewrite(String xml) {
        // Turns <id name="x"/> into <item type="id" name="x"/>. The next line does the same for an
        // empty <id name="x"></id>.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // an android: attribute inside a styleable is a reference, not a new definition
        Matcher m = Pattern.compile("(?s)<attr ([^>]*name=\"android:[^\"]+\"[^>]*?)(/>|>(.*?)</attr>)").matcher(xml);
        StringBuffer sb = new StringBuffer();
        // Matches any <attr> whose name starts with "android:", anywhere in the file, whether it
        // is self-closing or has a body. Each match becomes self-closing without its format, e.g.
        // <attr name="android:gravity" format="flags"><flag .../></attr> becomes <attr
        // name="android:gravity"/>.
        while (m.find()) {
            String attrs = m.group(1).replaceAll("\\s*format=\"[^\"]*\"", "");
            // quoteReplacement keeps any '$' or '\' in the attributes literal instead of treating
            // them as group references.
            m.appendReplacement(sb, Matcher.quoteReplacement("<attr " + attrs.trim() + "/>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Every @id/x or @+id/x of any res XML gets an id item, so forward references link. */
    static void writeIds(List<Path> resDirs, Path out) throws IOException {
        Set<String> ids = new TreeSet<>();
        // Matches both @id/x and @+id/x, names may contain dots, and the TreeSet sorts and removes
        // duplicates. The same ids therefore always produce the same bytes, which the comparison
        // below depends on.
        Pattern idReference = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path dir : resDirs) {
            for (Path f : walk(dir)) {
                if (!f.toString().endsWith(".xml")) continue;
                Matcher m = idReference.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        Path values = out.resolve("values");
        Files.createDirectories(values);
        byte[] bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        Path idsXml = values.resolve("ids.xml");
        // Rewrites ids.xml only when its content changes, so aapt's input keeps its modification
        // time.
        if (!Files.exists(idsXml) || !Arrays.equals(Files.readAllBytes(idsXml), bytes)) Files.write(idsXml, bytes);
    }

    /**
     * Plain byte search that returns the first match position or -1, e.g. "abcd" and "cd" give 2.
     * An empty needle gives 0, and a needle longer than hay gives -1 without entering the loop.
     */
    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        return new String(readBytes(zip.getInputStream(e)), StandardCharsets.UTF_8);
    }

    /**
     * Reads until the end of the stream and does not close it. That is left to the ZipFile or
     * ZipInputStream that owns it.
     */
    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Only the direct children are listed, sorted so the order is the same on every run. A missing
     * dir gives an empty list.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    /**
     * Regular files at any depth, sorted. A missing dir gives an empty list, as in list.
     */
    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Deletes in reverse path order, so "a/b" comes before "a" and each directory is empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
