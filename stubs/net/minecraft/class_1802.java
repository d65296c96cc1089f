// Stand-in for Minecraft's Items (class_1802): only what the mod calls; not the real class.
// Each constant is registered in the item registry under its vanilla id; tools, armour and block items get their kinds.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    public static final class_1792 field_8162 = reg("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8054 = reg("gunpowder", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8058 = reg("diamond_chestplate", new class_1738(class_1740.field_7889, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(528)));
    public static final class_1792 field_8071 = reg("golden_carrot", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(1.2f).method_19242())));
    public static final class_1792 field_8073 = reg("oak_sapling", block("oak_sapling", new class_1792.class_1793()));
    public static final class_1792 field_8077 = reg("barrier", block("barrier", new class_1792.class_1793()));
    public static final class_1792 field_8081 = reg("snowball", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8102 = reg("bow", new class_1792(new class_1792.class_1793().method_7889(1).method_7895(384)));
    public static final class_1792 field_8107 = reg("arrow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8135 = reg("blaze_powder", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8145 = reg("shears", new class_1792(new class_1792.class_1793().method_7889(1).method_7895(238)));
    public static final class_1792 field_8153 = reg("feather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8161 = reg("turtle_scute", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8175 = reg("saddle", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8176 = reg("cooked_beef", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(8).method_19237(0.8f).method_19242())));
    public static final class_1792 field_8179 = reg("carrot", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.6f).method_19242())));
    public static final class_1792 field_8183 = reg("blaze_rod", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8187 = reg("lava_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8229 = reg("bread", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6f).method_19242())));
    public static final class_1792 field_8236 = reg("spectral_arrow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8249 = reg("piston", block("piston", new class_1792.class_1793()));
    public static final class_1792 field_8251 = reg("book", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8276 = reg("string", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8279 = reg("apple", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.3f).method_19242())));
    public static final class_1792 field_8285 = reg("diamond_boots", new class_1738(class_1740.field_7889, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(429)));
    public static final class_1792 field_8287 = reg("experience_bottle", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8324 = reg("bone_meal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8335 = reg("golden_pickaxe", new class_1831(class_1834.field_8929, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8929, 1, -2.8f))));
    public static final class_1792 field_8348 = reg("diamond_leggings", new class_1738(class_1740.field_7889, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(495)));
    public static final class_1792 field_8371 = reg("iron_sword", new class_1829(class_1834.field_8923, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8923, 3, -2.4f))));
    public static final class_1792 field_8377 = reg("diamond_pickaxe", new class_1831(class_1834.field_8930, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8930, 1, -2.8f))));
    public static final class_1792 field_8387 = reg("stone_pickaxe", new class_1831(class_1834.field_8927, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8927, 1, -2.8f))));
    public static final class_1792 field_8396 = reg("iron_leggings", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(225)));
    public static final class_1792 field_8397 = reg("gold_nugget", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8403 = reg("iron_pickaxe", new class_1831(class_1834.field_8923, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8923, 1, -2.8f))));
    public static final class_1792 field_8407 = reg("paper", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8416 = reg("golden_leggings", new class_1738(class_1740.field_7895, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(105)));
    public static final class_1792 field_8436 = reg("splash_potion", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8449 = reg("ender_eye", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8463 = reg("golden_apple", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2f).method_19240().method_19242())));
    public static final class_1792 field_8475 = reg("iron_axe", new class_1743(class_1834.field_8923, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8923, 6, -3.1f))));
    public static final class_1792 field_8477 = reg("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8479 = reg("sugar", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8485 = reg("lead", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8494 = reg("gold_block", block("gold_block", new class_1792.class_1793()));
    public static final class_1792 field_8511 = reg("rotten_flesh", new class_1792(new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.1f).method_19242())));
    public static final class_1792 field_8523 = reg("iron_chestplate", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(240)));
    public static final class_1792 field_8539 = reg("white_banner", block("white_banner", new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8550 = reg("bucket", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8557 = reg("clock", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8575 = reg("rabbit_foot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8597 = reg("glistering_melon_slice", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8606 = reg("bone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8613 = reg("dragon_breath", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8619 = reg("dispenser", block("dispenser", new class_1792.class_1793()));
    public static final class_1792 field_8620 = reg("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8626 = reg("tnt", block("tnt", new class_1792.class_1793()));
    public static final class_1792 field_8634 = reg("ender_pearl", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_8647 = reg("wooden_pickaxe", new class_1831(class_1834.field_8922, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8922, 1, -2.8f))));
    public static final class_1792 field_8660 = reg("iron_boots", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(195)));
    public static final class_1792 field_8665 = reg("charcoal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8674 = reg("nether_star", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8678 = reg("golden_chestplate", new class_1738(class_1740.field_7895, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(112)));
    public static final class_1792 field_8687 = reg("emerald", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8694 = reg("oak_door", block("oak_door", new class_1792.class_1793().method_7889(64)));
    public static final class_1792 field_8695 = reg("gold_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8696 = reg("clay_ball", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8705 = reg("water_bucket", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8713 = reg("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8725 = reg("redstone", block("redstone", new class_1792.class_1793()));
    public static final class_1792 field_8732 = reg("furnace", block("furnace", new class_1792.class_1793()));
    public static final class_1792 field_8740 = reg("brewing_stand", block("brewing_stand", new class_1792.class_1793()));
    public static final class_1792 field_8743 = reg("iron_helmet", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(165)));
    public static final class_1792 field_8753 = reg("golden_boots", new class_1738(class_1740.field_7895, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(91)));
    public static final class_1792 field_8759 = reg("lapis_lazuli", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8777 = reg("slime_ball", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8782 = reg("anvil", block("anvil", new class_1792.class_1793()));
    public static final class_1792 field_8788 = reg("shield", new class_1819(new class_1792.class_1793().method_7889(1).method_7895(336)));
    public static final class_1792 field_8793 = reg("totem_of_undying", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8802 = reg("diamond_sword", new class_1829(class_1834.field_8930, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8930, 3, -2.4f))));
    public static final class_1792 field_8805 = reg("diamond_helmet", new class_1738(class_1740.field_7889, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(363)));
    public static final class_1792 field_8814 = reg("fire_charge", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8845 = reg("golden_sword", new class_1829(class_1834.field_8929, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8929, 3, -2.4f))));
    public static final class_1792 field_8857 = reg("observer", block("observer", new class_1792.class_1793()));
    public static final class_1792 field_8861 = reg("wheat", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8862 = reg("golden_helmet", new class_1738(class_1740.field_7895, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(77)));
    public static final class_1792 field_8884 = reg("flint_and_steel", new class_1792(new class_1792.class_1793().method_7889(1).method_7895(64)));
    public static final class_1792 field_17532 = reg("magma_cream", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_17534 = reg("cake", block("cake", new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_20395 = reg("stone", block("stone", new class_1792.class_1793()));
    public static final class_1792 field_20412 = reg("cobblestone", block("cobblestone", new class_1792.class_1793()));
    public static final class_1792 field_20417 = reg("honey_bottle", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_22020 = reg("netherite_ingot", new class_1792(new class_1792.class_1793().method_24359()));
    public static final class_1792 field_22022 = reg("netherite_sword", new class_1829(class_1834.field_22033, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_22033, 3, -2.4f))));
    public static final class_1792 field_22027 = reg("netherite_helmet", new class_1738(class_1740.field_21977, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(407).method_24359()));
    public static final class_1792 field_22028 = reg("netherite_chestplate", new class_1738(class_1740.field_21977, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(592).method_24359()));
    public static final class_1792 field_22029 = reg("netherite_leggings", new class_1738(class_1740.field_21977, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(555).method_24359()));
    public static final class_1792 field_22030 = reg("netherite_boots", new class_1738(class_1740.field_21977, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(481).method_24359()));
    public static final class_1792 field_23983 = reg("chain", block("chain", new class_1792.class_1793()));
    public static final class_1792 field_27022 = reg("copper_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27070 = reg("spyglass", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_33400 = reg("raw_iron", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33402 = reg("raw_gold", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_39057 = reg("goat_horn", new class_1792(new class_1792.class_1793().method_7889(1)));

    private static class_1792 reg(String id, class_1792 item) { return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item); }

    /** A block item for the block registered under the same id. */
    private static class_1792 block(String id, class_1792.class_1793 settings) { return new class_1747(class_2960.method_60656(id), settings); }
}
