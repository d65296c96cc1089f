// Stand-in for Minecraft's BlockItem (class_1747): only what the mod calls; not the real class.
package net.minecraft;

public class class_1747 extends class_1792 {
    private class_2248 block;
    private final class_2960 blockId;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        this.blockId = null;
    }

    /** A vanilla block item whose block is looked up by id when first asked (Blocks may load after Items). */
    class_1747(class_2960 blockId, class_1792.class_1793 settings) { super(settings); this.blockId = blockId; }

    public class_2248 method_7711() {
        if (block == null && blockId != null) block = class_7923.field_41175.method_10223(blockId);
        return block;
    }
}
