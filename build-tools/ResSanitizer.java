import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Makes AAR res/ folders (written for aapt2 and a new compileSdk) acceptable to Debian's aapt
 * (aapt1 from Android 10, linking against the API 29 framework-res.apk).
 *
 * Run with the JDK's source launcher (no compile step):
 *   java build-tools/ResSanitizer.java PUBLIC_LIST REMOVED_OUT SRC_RES DST_RES [SRC_RES DST_RES ...]
 *
 * PUBLIC_LIST: lines "type/name" of the public resources of framework-res.apk
 * REMOVED_OUT: written with lines "styleable attr" for every android:attr dropped from a
 *              declare-styleable (so the R classes can get the field back, see aar-resources.sh)
 *
 * What it does (each one is something aapt1 rejected):
 *  - skips resource folders qualified -v30 and above (they name API 30+ framework resources);
 *  - inlines aapt2 <macro> values wherever @macro/NAME is used, and drops the <macro> elements;
 *  - rewrites <id name="x"/> (aapt2 short form) to <item type="id" name="x"/>;
 *  - drops duplicate <attr> entries inside one declare-styleable;
 *  - drops android: attributes, style items and styleable entries that the API 29 framework lacks
 *    (e.g. android:lStar), and style items whose value names such a framework resource.
 */
public class ResSanitizer {
    static Set<String> pub = new HashSet<>();
    static Map<String, String> macros = new HashMap<>();
    static List<String> removedStyleable = new ArrayList<>();
    static Map<String, Integer> stats = new TreeMap<>();

    static final Pattern API_QUAL = Pattern.compile("-v(\\d+)$");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern ID_SHORT = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ID_LONG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>(.*?)</id>", Pattern.DOTALL);
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("[ \\t]*<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern ITEM = Pattern.compile("[ \\t]*<item\\s+name=\"([^\"]+)\"[^>]*?(/>|>(.*?)</item>)[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(attr|color|dimen|drawable|style|string|integer|bool|anim|animator|interpolator|layout|id|array|fraction|transition|xml|raw|plurals|mipmap|menu)/)?([A-Za-z0-9_.]+)");
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

    public static void main(String[] args) throws IOException {
        for (String l : Files.readAllLines(Path.of(args[0]))) if (!l.isBlank()) pub.add(l.trim());
        Path removedOut = Path.of(args[1]);
        List<Path[]> pairs = new ArrayList<>();
        for (int i = 2; i + 1 < args.length; i += 2) pairs.add(new Path[] {Path.of(args[i]), Path.of(args[i + 1])});

        // pass 1: macros from every values folder
        for (Path[] p : pairs) forEachFile(p[0], (f, dir) -> {
            if (dir.startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        });
        // pass 2: transform + copy
        for (Path[] p : pairs) {
            deleteTree(p[1]);
            Files.createDirectories(p[1]); // aapt wants every -S folder to exist, even if all was skipped
            forEachFile(p[0], (f, dir) -> {
                Matcher q = API_QUAL.matcher(dir);
                if (q.find() && Integer.parseInt(q.group(1)) >= 30) { count("skipped file in " + "-v30+ folder"); return; }
                Path dst = p[1].resolve(p[0].relativize(f));
                try {
                    Files.createDirectories(dst.getParent());
                    if (f.toString().endsWith(".xml")) {
                        String s = read(f);
                        String t = dir.startsWith("values") ? values(s) : xml(s);
                        Files.writeString(dst, t, StandardCharsets.UTF_8);
                    } else {
                        Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) { throw new UncheckedIOException(e); }
            });
        }
        Files.write(removedOut, removedStyleable);
        stats.forEach((k, v) -> System.out.println("ResSanitizer: " + v + " x " + k));
    }

    static String inlineMacros(String s) {
        if (!s.contains("@macro/")) return s;
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) { count("unknown macro left as is"); v = m.group(0); } else count("macro reference inlined");
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static boolean knownAndroidRef(String text) {
        Matcher m = ANDROID_REF.matcher(text);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            String name = m.group(2);
            if (text.charAt(m.start()) == '@' && m.group(1) == null) continue; // e.g. @android:id is handled above
            if (!pub.contains(type + "/" + name)) return false;
        }
        return true;
    }

    static String values(String s) {
        s = inlineMacros(s);
        Matcher mm = MACRO.matcher(s);
        if (mm.find()) { count("macro element dropped"); s = MACRO.matcher(s).replaceAll(""); }
        if (s.contains("<id ")) {
            count("<id> rewritten to <item type=\"id\">");
            s = ID_SHORT.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
            s = ID_LONG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\">$2</item>");
        }
        // aapt1: "Fraction types not allowed" for <dimen>30%</dimen>; the <item type="dimen"> form is accepted
        Matcher fm = DIMEN_FRACTION.matcher(s);
        if (fm.find()) {
            count("<dimen>N%</dimen> rewritten to <item type=\"dimen\">");
            s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
        }
        // declare-styleable: duplicates and unknown android attrs
        Matcher sm = STYLEABLE.matcher(s);
        StringBuilder out = new StringBuilder();
        while (sm.find()) {
            String styleable = sm.group(2);
            Matcher am = ATTR_IN_STYLEABLE.matcher(sm.group(3));
            StringBuilder body = new StringBuilder();
            Set<String> seen = new HashSet<>();
            while (am.find()) {
                String name = am.group(1);
                String repl = am.group(0);
                if (!seen.add(name)) { count("duplicate styleable attr dropped"); repl = ""; }
                else if (name.startsWith("android:") && repl.contains("format=\"")) {
                    // aapt1: 'Attribute "android:x" has already been defined' when a styleable re-declares its format
                    count("format dropped from styleable android attr");
                    repl = repl.replaceAll("\\s+format=\"[^\"]*\"", "");
                }
                if (!repl.isEmpty() && name.startsWith("android:") && !pub.contains("attr/" + name.substring(8))) {
                    count("styleable android attr unknown to API 29 dropped (" + name + ")");
                    removedStyleable.add(styleable + " " + name);
                    repl = "";
                }
                am.appendReplacement(body, Matcher.quoteReplacement(repl));
            }
            am.appendTail(body);
            sm.appendReplacement(out, Matcher.quoteReplacement(sm.group(1) + body + sm.group(4)));
        }
        sm.appendTail(out);
        s = out.toString();
        // style items naming framework attrs/resources that API 29 lacks
        Matcher im = ITEM.matcher(s);
        out = new StringBuilder();
        while (im.find()) {
            String name = im.group(1);
            String value = im.group(3) == null ? "" : im.group(3);
            String repl = im.group(0);
            if (name.startsWith("android:") && !pub.contains("attr/" + name.substring(8))) {
                count("style item android attr unknown to API 29 dropped (" + name + ")");
                repl = "";
            } else if (!knownAndroidRef(value)) {
                count("style item value naming API 30+ framework resource dropped");
                repl = "";
            }
            im.appendReplacement(out, Matcher.quoteReplacement(repl));
        }
        im.appendTail(out);
        return out.toString();
    }

    static String xml(String s) {
        s = inlineMacros(s);
        if (s.contains("\"@id/")) {
            // aapt1 resolves @id/x in document order: a forward reference to an id that a later
            // element creates with @+id/x fails ("No resource found"); aapt2 accepts it
            s = s.replace("\"@id/", "\"@+id/");
            count("xml @id/ made @+id/");
        }
        Matcher m = ANDROID_XML_ATTR.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String repl = m.group(0);
            if (!pub.contains("attr/" + m.group(1))) { count("xml android attribute unknown to API 29 dropped (android:" + m.group(1) + ")"); repl = ""; }
            m.appendReplacement(out, Matcher.quoteReplacement(repl));
        }
        m.appendTail(out);
        return out.toString();
    }

    interface FileVisitor { void visit(Path file, String dirName) throws IOException; }

    static void forEachFile(Path res, FileVisitor v) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : (Iterable<Path>) dirs.sorted()::iterator) {
                if (!Files.isDirectory(d)) continue;
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                        if (Files.isRegularFile(f)) v.visit(f, d.getFileName().toString());
                    }
                }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> w = Files.walk(p)) {
            for (Path x : (Iterable<Path>) w.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }

    static String read(Path f) {
        try { return Files.readString(f, StandardCharsets.UTF_8); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    static void count(String what) { stats.merge(what, 1, Integer::sum); }
}
