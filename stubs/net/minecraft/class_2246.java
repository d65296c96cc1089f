// Stand-in for Minecraft's Blocks (class_2246): only what the mod calls; not the real class.
package net.minecraft;

/** Vanilla blocks the mod reads, registered in Registries.BLOCK under their vanilla ids. */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(s().method_9634().method_42327().method_26250()));
    public static final class_2248 field_10340 = register("stone", new class_2248(s().method_29292().method_9629(1.5F, 6.0F)));
    /**
     * A plain block here, with no snowy property and no spreading onto dirt, unlike the game's
     * grass block.
     */
    public static final class_2248 field_10219 = register("grass_block", new class_2248(s().method_9632(0.6F)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(s().method_9632(0.5F)));
    public static final class_2248 field_10194 = register("dirt_path", new class_2248(s().method_9632(0.65F).method_22488()));
    /**
     * The game's snow is a layer block with a layers property, but here it is a plain block.
     */
    public static final class_2248 field_10477 = register("snow", new class_2248(s().method_9632(0.1F).method_9634()));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(s().method_9632(0.2F)));
    public static final class_2248 field_10445 = register("cobblestone", new class_2248(s().method_29292().method_9629(2.0F, 6.0F)));
    /**
     * Sand and gravel fall in the game when unsupported, but here both are plain blocks that stay
     * in place.
     */
    public static final class_2248 field_10102 = register("sand", new class_2248(s().method_9632(0.5F)));
    public static final class_2248 field_10255 = register("gravel", new class_2248(s().method_9632(0.6F)));
    public static final class_2248 field_10571 = register("gold_ore", new class_2248(s().method_29292().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_29026 = register("deepslate_gold_ore", new class_2248(s().method_29292().method_9629(4.5F, 3.0F)));
    public static final class_2248 field_10212 = register("iron_ore", new class_2248(s().method_29292().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_27120 = register("copper_ore", new class_2248(s().method_29292().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_29027 = register("deepslate_iron_ore", new class_2248(s().method_29292().method_9629(4.5F, 3.0F)));
    public static final class_2248 field_10418 = register("coal_ore", new class_2248(s().method_29292().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_10442 = register("diamond_ore", new class_2248(s().method_29292().method_9629(3.0F, 3.0F)));
    public static final class_2248 field_29029 = register("deepslate_diamond_ore", new class_2248(s().method_29292().method_9629(4.5F, 3.0F)));
    public static final class_2248 field_33508 = register("raw_iron_block", new class_2248(s().method_29292().method_9629(5.0F, 6.0F)));
    public static final class_2248 field_33510 = register("raw_gold_block", new class_2248(s().method_29292().method_9629(5.0F, 6.0F)));
    public static final class_2248 field_22109 = register("ancient_debris", new class_2248(s().method_29292().method_9629(30.0F, 1200.0F)));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(s().method_29292().method_9629(50.0F, 1200.0F)));
    public static final class_2248 field_10033 = register("glass", new class_2248(s().method_9632(0.3F).method_22488()));
    /**
     * The game's iron bars are a pane block that connects to its neighbours, but here they are a
     * plain block.
     */
    public static final class_2248 field_10576 = register("iron_bars", new class_2248(s().method_29292().method_9629(5.0F, 6.0F).method_22488()));
    public static final class_2248 field_10293 = register("wheat", new class_2302(s().method_9634().method_9618().method_9640()));
    public static final class_2248 field_10034 = register("chest", new class_2281(s().method_9632(2.5F)));
    public static final class_2248 field_10149 = register("oak_door", new class_2323(class_8177.field_42823, s().method_9632(3.0F).method_22488()));
    public static final class_2248 field_10137 = register("oak_trapdoor", new class_2533(class_8177.field_42823, s().method_9632(3.0F).method_22488()));
    public static final class_2248 field_10188 = register("oak_fence_gate", new class_2349(s().method_9629(2.0F, 3.0F)));

    private static class_4970.class_2251 s() { return class_4970.class_2251.method_9637(); }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }
}
