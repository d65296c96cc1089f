// Stand-in for Minecraft's Text (class_2561): only what the mod calls; not the real class.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.Message;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface class_2561 extends Message {
    /** Plain text of this text and its siblings (formatting codes kept as written). */
    String getString();

    List<class_2561> method_10855();

    class_5250 method_27661();

    static class_5250 method_43470(String literal) { return new class_5250(literal, null, new Object[0]); }
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
    static class_5250 method_43473() { return new class_5250("", null, new Object[0]); }

    /** Translations from assets/<namespace>/lang/en_us.json on the classpath, each namespace read once; a key's namespace is one of its dot-separated parts. */
    final class Lang {
        private static final Map<String, Map<String, String>> byNamespace = new HashMap<>();
        public static synchronized String get(String key) {
            for (String namespace : key.split("\\.")) {
                String value = byNamespace.computeIfAbsent(namespace, Lang::read).get(key);
                if (value != null) return value;
            }
            return null;
        }
        private static Map<String, String> read(String namespace) {
            Map<String, String> map = new HashMap<>();
            try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) map.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
            } catch (Exception ignored) { }
            return map;
        }
    }
}
