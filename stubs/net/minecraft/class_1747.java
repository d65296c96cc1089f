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

    /** Unless in adventure mode, places the block where clicked (air) or against the clicked side, tells the block its placer, uses one item. */
    @Override public class_1269 method_7884(class_1838 c) {
        class_1937 w = c.method_8045();
        if (c.method_8036() instanceof class_3222 sp && sp.field_13974.method_14257() == class_1934.field_9216) return class_1269.field_5811; // adventure mode cannot build
        class_2338 pos = w.method_8320(c.method_8037()).method_26215() ? c.method_8037() : c.method_8037().method_10093(c.method_8038());
        class_2680 state = method_7711().method_9564();
        if (!w.method_8320(pos).method_26215() || !w.method_8652(pos, state, 3)) return class_1269.field_5814;
        method_7711().method_9567(w, pos, state, c.method_8036(), c.method_8041());
        if (c.method_8036() == null || !c.method_8036().method_7337()) c.method_8041().method_7934(1);
        return class_1269.field_5812;
    }

    public class_2248 method_7711() {
        if (block == null && blockId != null) block = class_7923.field_41175.method_10223(blockId);
        return block;
    }
}
