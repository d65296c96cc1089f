// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): only what the mod calls; not the real class.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> bases;

    private class_5132(Map<class_6880<class_1320>, Double> bases) { this.bases = Collections.unmodifiableMap(new LinkedHashMap<>(bases)); }

    public static class_5133 method_26861() { return new class_5133(); }

    public Map<class_6880<class_1320>, Double> bases() { return bases; }

    /** Builder: each attribute with its base value (the attribute's default when not given). */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> bases = new LinkedHashMap<>();

        public class_5133 method_26867(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().method_6194()); }
        public class_5133 method_26868(class_6880<class_1320> attribute, double base) { bases.put(attribute, base); return this; }
        public class_5132 method_26866() { return new class_5132(bases); }
    }
}
