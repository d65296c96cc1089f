// Stand-in for Minecraft's PotionContentsComponent (class_1844): only what the mod calls; not the real record.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> comp_2379, List<class_1293> comp_2380) {
    public static final class_1844 field_49274 = new class_1844(Optional.empty(), Optional.empty(), List.of());

    public class_1844(class_6880<class_1842> potion) { this(Optional.of(potion), Optional.empty(), List.of()); }

    /** All effects: the potion's own, then the custom ones. */
    public List<class_1293> method_57397() {
        List<class_1293> out = new ArrayList<>();
        comp_2378.ifPresent(p -> out.addAll(p.comp_349().method_8049()));
        out.addAll(comp_2380);
        return out;
    }
}
