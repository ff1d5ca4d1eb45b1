/*
 * Runs build steps named on the command line, in the order given: it copies Java sources minus a
 * README exclusion list, unpacks AAR libraries into class folders and resource trees, and runs
 * aapt to produce the resource package and R classes. The steps share state only through folders
 * under target. unpack-aars fills target/aar-res, and gen-r reads it for extra resource folders,
 * library R.txt files and manifests, so gen-r depends on unpack-aars having run. App and library
 * resources both pass through writeRes before aapt reads them.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build steps Maven has no plugin for. Run from the project root by exec-maven-plugin:
 *   java tools/BuildHelper.java stage-sources unpack-aars gen-r
 * stage-sources: src/main/java -> target/staged-src/java, less README's outside-build list.
 * unpack-aars:   target/aar/{main,test}/*.aar -> classes into target/{classes,test-classes},
 *                main AAR res (rewritten for aapt 1) into target/aar-res/NAME/.
 * gen-r:         aapt package -> target/resources.ap_ and the app R; then the library R classes.
 */
public class BuildHelper {
    static final String APP_PACKAGE = "com.cool.anime.boy.wallpapers.backgrounds.uhd4k";
    static final String EXTRA_PACKAGE = "com.valvobex.wallpaper";
    /**
     * Passed to aapt as the -I include, so references to framework resources resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Path TARGET = Path.of("target");
    static final Path AAR_RES = TARGET.resolve("aar-res");

    public static void main(String[] args) throws Exception {
        // Each argument is one mode. An unknown word throws only after the modes before it have
        // finished.
        for (String mode : args) {
            switch (mode) {
                case "stage-sources" -> stageSources();
                case "unpack-aars" -> unpackAars();
                case "gen-r" -> genR();
                default -> throw new IllegalArgumentException("unknown mode: " + mode);
            }
        }
    }

    // ---- stage-sources ----

    static void stageSources() throws IOException {
        // A missing README gives an empty list, so every file is staged.
        List<String> globs = outsideBuildList(Path.of("README.md"));
        List<Pattern> patterns = globs.stream().map(BuildHelper::globToRegex).toList();
        // hits[i] counts the files that pattern i matched, so entries that match nothing can be
        // reported at the end.
        int[] hits = new int[patterns.size()];
        Path src = Path.of("src/main/java"), dst = TARGET.resolve("staged-src/java");
        // The staging folder is wiped first, so files removed from src or newly excluded do not
        // survive from an earlier run.
        deleteTree(dst);
        int copied = 0, skipped = 0;
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).toList(); }
        for (Path f : files) {
            // Relative paths use forward slashes, so globs written with '/' match on any OS.
            String rel = src.relativize(f).toString().replace('\\', '/');
            boolean out = false;
            for (int i = 0; i < patterns.size(); i++) {
                // Every pattern is tested, so each entry's count stays right when entries overlap;
                // a file matched twice is still skipped once.
                if (patterns.get(i).matcher(rel).matches()) { hits[i]++; out = true; }
            }
            if (out) { skipped++; continue; }
            Path t = dst.resolve(rel);
            Files.createDirectories(t.getParent());
            Files.copy(f, t, StandardCopyOption.COPY_ATTRIBUTES);
            copied++;
        }
        for (int i = 0; i < globs.size(); i++) {
            if (hits[i] == 0) System.out.println("[stage-sources] WARNING: outside-build entry matches nothing: " + globs.get(i));
        }
        System.out.println("[stage-sources] " + copied + " files staged, " + skipped + " left out (README outside-build list)");
    }

    static List<String> outsideBuildList(Path readme) throws IOException {
        List<String> out = new ArrayList<>();
        if (!Files.exists(readme)) return out;
        boolean in = false;
        // Takes the first backquoted span of a '-' or '*' bullet line, e.g. "- `ui/Old.java` old
        // screen" gives "ui/Old.java"; lines outside the start/end markers are ignored.
        Pattern item = Pattern.compile("^\\s*[-*]\\s*`([^`]+)`");
        for (String line : Files.readAllLines(readme, StandardCharsets.UTF_8)) {
            if (line.contains("<!-- outside-build:start -->")) { in = true; continue; }
            if (line.contains("<!-- outside-build:end -->")) { in = false; continue; }
            Matcher m = item.matcher(line);
            if (in && m.find()) out.add(m.group(1).trim());
        }
        return out;
    }

    static Pattern globToRegex(String glob) {
        if (glob.endsWith("/")) glob += "**";
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < glob.length(); i++) {
            char c = glob.charAt(i);
            if (c == '*' && i + 1 < glob.length() && glob.charAt(i + 1) == '*') {
                re.append(".*");
                i++;
            } else if (c == '*') {
                re.append("[^/]*");
            } else {
                re.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(re.toString());
    }

    // ---- unpack-aars ----

    static void unpackAars() throws IOException {
        // Clearing aar-res removes resource folders of AARs that are no longer present.
        deleteTree(AAR_RES);
        // start from empty class folders: no classes left over from sources that left the build
        deleteTree(TARGET.resolve("classes"));
        deleteTree(TARGET.resolve("test-classes"));
        // Only main AARs contribute resources; test AARs add classes only.
        int main = unpackDir(TARGET.resolve("aar/main"), TARGET.resolve("classes"), true);
        int test = unpackDir(TARGET.resolve("aar/test"), TARGET.resolve("test-classes"), false);
        System.out.println("[unpack-aars] " + main + " main AARs, " + test + " test AARs unpacked");
    }

    static int unpackDir(Path aarDir, Path classesDir, boolean withRes) throws IOException {
        if (!Files.isDirectory(aarDir)) return 0;
        List<Path> aars;
        // Sorting fixes the extraction order, so when two AARs hold the same class path, the one
        // later in name order wins.
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        Files.createDirectories(classesDir);
        for (Path aar : aars) {
            // The AAR file name without ".aar" names its folder under aar-res.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path resOut = AAR_RES.resolve(name);
            Map<String, byte[]> res = new TreeMap<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and any jar under libs/ are expanded straight into the class
                    // folder.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { extractJar(in, classesDir); }
                    } else if (withRes && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                        try (InputStream in = zip.getInputStream(e)) { res.put(n, in.readAllBytes()); }
                    }
                }
            }
            // An AAR with no res/, R.txt or manifest gets no aar-res folder, so gen-r never sees
            // it.
            if (withRes && !res.isEmpty()) writeRes(res, resOut);
        }
        return aars.size();
    }

    static void extractJar(InputStream jar, Path outDir) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips module descriptors, the jar manifest and META-INF signature files (.SF, .RSA,
            // .DSA, .EC).
            if (e.isDirectory() || n.endsWith("module-info.class") || n.equals("META-INF/MANIFEST.MF")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path t = outDir.resolve(n).normalize();
            // Entries that normalize to a path outside outDir, such as "../x.class", are skipped.
            if (!t.startsWith(outDir)) continue;
            Files.createDirectories(t.getParent());
            // REPLACE_EXISTING lets a later jar overwrite a same-named file from an earlier one.
            Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- resources, rewritten for Debian's aapt 1 ----

    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Matches a whole one-line macro element with leading whitespace; group 1 is the name and
     * group 2 is text without '<'.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    /**
     * Matches a dimen whose value ends in '%', e.g. <dimen name="w">50%</dimen>.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+%)\\s*</dimen>");

    /** files: path inside the AAR (res/..., R.txt, AndroidManifest.xml) -> bytes. */
    static void writeRes(Map<String, byte[]> files, Path outDir) throws IOException {
        // Macros are collected from every values folder before any file is rewritten, because a
        // layout may use a macro defined in another file. If a name is defined twice, the file
        // later in path order wins.
        Map<String, String> macros = new HashMap<>();
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            if (!e.getKey().startsWith("res/values")) continue;
            Matcher m = MACRO.matcher(new String(e.getValue(), StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            String path = e.getKey();
            byte[] data = e.getValue();
            if (path.startsWith("res/")) {
                String[] parts = path.split("/");
                // Files sitting directly under res/, with no type folder, are dropped.
                if (parts.length < 3) continue;
                String folder = parts[1];
                Matcher v = VERSION_QUALIFIER.matcher(folder);
                // Folders qualified for API 30 or above are dropped entirely, e.g. values-v31;
                // values-v21 and drawable-v21-night are kept.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                if (folder.equals("navigation") || folder.startsWith("navigation-")) {
                    // Qualifiers are kept: "navigation-land" becomes "xml-land". This matches the
                    // @navigation/ to @xml/ rewrite in rewriteXml.
                    folder = folder.replaceFirst("^navigation", "xml");
                    path = "res/" + folder + "/" + parts[2];
                }
                // Only .xml files under res/ are rewritten, and the renamed folder chooses the
                // values or non-values rules. Images, R.txt and the manifest are copied byte for
                // byte.
                if (path.endsWith(".xml")) data = rewriteXml(new String(data, StandardCharsets.UTF_8), folder, macros).getBytes(StandardCharsets.UTF_8);
            }
            // The path keeps its res/ prefix, so each output folder holds res/, R.txt and
            // AndroidManifest.xml, the layout genR reads.
            Path t = outDir.resolve(path);
            Files.createDirectories(t.getParent());
            Files.write(t, data);
        }
    }

    static String rewriteXml(String s, String folder, Map<String, String> macros) {
        if (!macros.isEmpty()) {
            // Macro definitions are removed first. References followed by '"' or '<' (an attribute
            // value or element text) are then replaced. Five passes resolve chains, e.g. a ->
            // "@macro/b" -> "8dp" takes two passes; deeper chains or unknown names stay as
            // @macro/.
            s = MACRO.matcher(s).replaceAll("");
            for (int pass = 0; pass < 5 && s.contains("@macro/"); pass++) {
                for (Map.Entry<String, String> m : macros.entrySet()) s = s.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                        .replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            }
        }
        s = s.replace("@navigation/", "@xml/");
        if (folder.startsWith("values")) {
            // <id name="x"/> becomes <item type="id" name="x"/>, and percent dimens become
            // fraction items, e.g. <item name="w" type="dimen" format="fraction">50%</item>.
            s = s.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
            s = PERCENT_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            // Only this exact self-closing declaration is renamed to a local float attr called
            // android_lStar.
            s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            Matcher m = ATTR_TAG.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String tag = m.group();
                // Strips format from android: attr tags, e.g. <attr name="android:textSize"
                // format="dimension"/> becomes <attr name="android:textSize"/>. quoteReplacement
                // stops '$' or '\' in the tag being read as group references.
                if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
                m.appendReplacement(sb, Matcher.quoteReplacement(tag));
            }
            m.appendTail(sb);
            s = sb.toString();
        } else {
            // Outside values folders, @id/ references in attribute values become @+id/, so aapt
            // creates any id that is referenced before it is declared.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s;
    }

    // ---- gen-r ----

    static void genR() throws IOException, InterruptedException {
        Path manifest = Path.of("src/main/AndroidManifest.xml");
        if (!Files.exists(manifest)) throw new FileNotFoundException("gen-r needs " + manifest);
        Path gen = TARGET.resolve("generated-sources/r"), symbols = TARGET.resolve("r-symbols");
        Path appRes = TARGET.resolve("app-res");
        // All three outputs are cleared, so stale R classes or rewritten resources from earlier
        // runs cannot remain.
        deleteTree(gen);
        deleteTree(symbols);
        deleteTree(appRes);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);

        Map<String, byte[]> files = new TreeMap<>();
        Path res = Path.of("src/main/res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(Files::isRegularFile).toList()) {
                    files.put("res/" + res.relativize(f).toString().replace('\\', '/'), Files.readAllBytes(f));
                }
            }
        }
        writeRes(files, appRes);
        // Makes sure res exists even when src/main/res is absent, so the first -S folder is valid.
        Files.createDirectories(appRes.resolve("res"));

        List<Path> libs = new ArrayList<>();
        if (Files.isDirectory(AAR_RES)) {
            try (Stream<Path> s = Files.list(AAR_RES)) { libs = s.sorted().toList(); }
        }
        // -m with -J writes R.java under gen. --auto-add-overlay lets library -S folders add
        // resources the app lacks. --extra-packages writes a second R for EXTRA_PACKAGE, and
        // --output-text-symbols writes R.txt into symbols.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-S", appRes.resolve("res").toString()));
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
        }
        if (Files.isDirectory(Path.of("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.addAll(List.of("--extra-packages", EXTRA_PACKAGE, "--output-text-symbols", symbols.toString(),
                "-J", gen.toString(), "-F", TARGET.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit throws with the full command line; aapt's own output already reached the
        // console through inheritIO.
        if (p.waitFor() != 0) throw new IOException("aapt failed: " + String.join(" ", cmd));

        // Final IDs of the merged table, keyed as "int type name"; every library R takes its
        // values from here.
        Map<String, String> merged = readRTxt(symbols.resolve("R.txt"));
        // package -> "int type name" / "int[] styleable name" entries of every AAR of that package
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt"), libManifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(libManifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(libManifest));
            if (!m.find()) continue;
            String pkg = m.group(1);
            // R classes for these two packages come from aapt itself, so they are not written
            // again.
            if (pkg.equals(APP_PACKAGE) || pkg.equals(EXTRA_PACKAGE)) continue;
            // AARs sharing a package merge their keys into one set, which gives one R class per
            // package.
            byPackage.computeIfAbsent(pkg, k -> new TreeSet<>()).addAll(readRTxt(rtxt).keySet());
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) writeLibraryR(gen, e.getKey(), e.getValue(), merged);
        System.out.println("[gen-r] app R + " + byPackage.size() + " library R classes in " + gen);
    }

    /** "int attr foo 0x7f010000" -> key "int attr foo", value "0x7f010000" (int[] values keep their braces). */
    static Map<String, String> readRTxt(Path f) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(f)) {
            // The split limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" as one part; lines
            // with fewer than three words are skipped.
            String[] parts = line.trim().split(" ", 4);
            if (parts.length < 3) continue;
            out.put(parts[0] + " " + parts[1] + " " + parts[2], parts.length > 3 ? parts[3] : "");
        }
        return out;
    }

    /**
     * Groups keys by type into nested classes, both sorted. For example, "int[] styleable Foo"
     * with merged "{ 0x7f010000 }" becomes "public static final int[] Foo = new int[] { 0x7f010000
     * };" inside class styleable. Keys missing from merged get 0 or an empty array.
     */
    static void writeLibraryR(Path gen, String pkg, Set<String> keys, Map<String, String> merged) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : keys) {
            String[] k = key.split(" ");
            boolean array = k[0].equals("int[]");
            String value = merged.get(key);
            if (value == null) value = array ? "{ }" : "0";
            types.computeIfAbsent(k[1], t -> new StringBuilder())
                    .append("    public static final ").append(k[0]).append(' ').append(k[2]).append(" = ")
                    .append(array ? "new int[] " + value : value).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* Generated by tools/BuildHelper.java: values from the app's merged resource table. */\n");
        src.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // The file goes to the folder that matches the package, e.g. gen/a/b/R.java for a.b.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Walking in reverse order deletes children before their parents, and a missing folder
            // is a no-op.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
