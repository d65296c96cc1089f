// Stand-in for Minecraft's ArmorMaterial (class_1741): only what the mod calls; not the real record.
package net.minecraft;

import java.util.Map;

public record class_1741(Map<class_1738.class_8051, Integer> comp_2298, int comp_2299, class_6880<class_3414> comp_2300, float comp_2303, float comp_2304) {
}
