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

    /** Translations of the mod's lang file (assets/feudalrights/lang/en_us.json), read once from the classpath. */
    final class Lang {
        private static Map<String, String> map;
        public static synchronized String get(String key) {
            if (map == null) {
                map = new HashMap<>();
                try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/feudalrights/lang/en_us.json")) {
                    if (in != null) {
                        Map<String, String> m = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
                        if (m != null) map.putAll(m);
                    }
                } catch (Exception ignored) { }
            }
            return map.get(key);
        }
    }
}
