// Stand-in for Minecraft's AttributeModifiersComponent (class_9285): only what the mod calls; not the real record.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the modifier list, without the tooltip flag of Minecraft's record; the builder's list
 * is copied when built.
 */
public record class_9285(List<class_9287> comp_2393) {
    public static final class_9285 field_49326 = new class_9285(List.of());

    public class_9285 { comp_2393 = List.copyOf(comp_2393); }

    public static class_9286 method_57480() { return new class_9286(); }

    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {}

    public static class class_9286 {
        private final List<class_9287> entries = new ArrayList<>();
        public class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) { entries.add(new class_9287(attribute, modifier, slot)); return this; }
        public class_9285 method_57486() { return new class_9285(entries); }
    }
}
