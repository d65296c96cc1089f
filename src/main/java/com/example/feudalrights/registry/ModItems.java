/*
 * Registers every item of the mod in the item registry under the mod namespace as the class
 * initializes, in field order, and keeps each one in a public constant. Other code compares stacks
 * against these constants; ModCommands counts COIN_GOLD this way. Most entries are plain items
 * that differ only in settings, while others use the mod's item classes or sword, armour and
 * spawn-egg types. After all fields, a static block registers a block item for each block in
 * ModBlocks.BLOCKS, and the empty registerModItems lets startup code trigger all of this.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.FeudalRightsMod;
import com.example.feudalrights.item.BountyScrollItem;
import com.example.feudalrights.item.CrownItem;
import com.example.feudalrights.item.DivineRevelationItem;
import com.example.feudalrights.item.ExpScrollItem;
import com.example.feudalrights.item.GrimoireItem;
import com.example.feudalrights.item.HearthRuneItem;
import com.example.feudalrights.item.LanceItem;
import com.example.feudalrights.item.LockpickItem;
import com.example.feudalrights.item.MetamorphosisElixirItem;
import com.example.feudalrights.item.ShacklesItem;
import com.example.feudalrights.item.TongsItem;
import com.example.feudalrights.item.WalletItem;

import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Every item of the mod, and a block item for each block of ModBlocks. Paths keep what the code
 * matches on: blueprints contain "blueprint", ingots "ingot".
 */
public class ModItems {
    // Money. 1 gold = 16 silver, 1 silver = 16 bronze.
    public static final class_1792 COIN_BRONZE = register("coin_bronze", new class_1792(settings()));
    public static final class_1792 COIN_SILVER = register("coin_silver", new class_1792(settings()));
    public static final class_1792 COIN_GOLD = register("coin_gold", new class_1792(settings()));
    public static final class_1792 WALLET = register("wallet", new WalletItem(settings()));
    /**
     * A plain item; the /feudal grace and expand commands are paid in it through DonationHandler.
     */
    public static final class_1792 ROYAL_TOKEN = register("royal_token", new class_1792(settings()));

    // Smithing
    public static final class_1792 BLACKSMITH_HAMMER = register("blacksmith_hammer", new class_1792(settings().method_7895(512)));
    public static final class_1792 TONGS = register("tongs", new TongsItem(settings()));
    public static final class_1792 IRON_BLOOM = register("iron_bloom", new class_1792(settings()));
    public static final class_1792 STEEL_INGOT = register("steel_ingot", new class_1792(settings()));
    // One blade each, since every blade carries its own material, damage and quench data.
    public static final class_1792 HOT_BLADE = register("hot_blade", new class_1792(settings().method_7889(1)));
    public static final class_1792 SWORD_HILT = register("sword_hilt", new class_1792(settings()));
    public static final class_1792 SWORD_HANDLE = register("sword_handle", new class_1792(settings()));
    public static final class_1792 SWORD_POMMEL = register("sword_pommel", new class_1792(settings()));
    public static final class_1792 BLUEPRINT_SWORD = register("blueprint_sword", new class_1792(settings()));
    public static final class_1792 BLUEPRINT_HELMET = register("blueprint_helmet", new class_1792(settings()));
    public static final class_1792 BLUEPRINT_CHESTPLATE = register("blueprint_chestplate", new class_1792(settings()));
    public static final class_1792 BLUEPRINT_LEGGINGS = register("blueprint_leggings", new class_1792(settings()));
    public static final class_1792 BLUEPRINT_BOOTS = register("blueprint_boots", new class_1792(settings()));
    // Steel gear: a step above iron (one more attack damage, a third more durability).
    public static final class_1792 STEEL_SWORD = register("steel_sword", new class_1829(class_1834.field_8923, settings().method_57348(class_1829.method_57394(class_1834.field_8923, 4, -2.4f))));
    /**
     * The four steel armour pieces share one material constant, each has its own second constant,
     * and each passes its own value (220 to 320) to method_7895.
     */
    public static final class_1792 STEEL_HELMET = register("steel_helmet", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41934, settings().method_7895(220)));
    public static final class_1792 STEEL_CHESTPLATE = register("steel_chestplate", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41935, settings().method_7895(320)));
    public static final class_1792 STEEL_LEGGINGS = register("steel_leggings", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41936, settings().method_7895(300)));
    public static final class_1792 STEEL_BOOTS = register("steel_boots", new class_1738(class_1740.field_7892, class_1738.class_8051.field_41937, settings().method_7895(260)));

    // War and justice
    public static final class_1792 SIEGE_HAMMER = register("siege_hammer", new class_1792(settings().method_7889(1)));
    /**
     * Reading ModEntities.RAM here loads ModEntities if it is not loaded yet, so the ram type is
     * registered before this egg is built.
     */
    public static final class_1792 RAM_SPAWN_EGG = register("ram_spawn_egg", new class_1826(ModEntities.RAM, 0x6B4A2B, 0x3A3A3A, settings()));
    public static final class_1792 LANCE = register("lance", new LanceItem(settings()));
    /**
     * The crown uses a different material constant from the steel pieces, the same second constant
     * as STEEL_HELMET, and method_7889(1) in its settings.
     */
    public static final class_1792 CROWN = register("crown", new CrownItem(class_1740.field_7895, class_1738.class_8051.field_41934, settings().method_7889(1)));
    public static final class_1792 SHACKLES = register("shackles", new ShacklesItem(settings()));
    public static final class_1792 LOCKPICK = register("lockpick", new LockpickItem(settings()));
    public static final class_1792 BOUNTY_SCROLL = register("bounty_scroll", new BountyScrollItem(settings()));
    public static final class_1792 BANDAGE = register("bandage", new class_1792(settings()));

    // Magic, faith and the rest
    public static final class_1792 GRIMOIRE = register("grimoire", new GrimoireItem(settings()));
    public static final class_1792 MAGIC_WAND = register("magic_wand", new class_1792(settings().method_7889(1)));
    public static final class_1792 DIVINE_REVELATION = register("divine_revelation", new DivineRevelationItem(settings()));
    public static final class_1792 SOUL_CANDY = register("soul_candy", new class_1792(settings()));
    /**
     * Same material constant as the steel sword, with 6 and -3.0f in place of 4 and -2.4f.
     */
    public static final class_1792 SOUL_SCYTHE = register("soul_scythe", new class_1829(class_1834.field_8923, settings().method_57348(class_1829.method_57394(class_1834.field_8923, 6, -3.0f))));
    public static final class_1792 EXP_SCROLL = register("exp_scroll", new ExpScrollItem(settings()));
    public static final class_1792 HEARTH_RUNE = register("hearth_rune", new HearthRuneItem(settings()));
    public static final class_1792 METAMORPHOSIS_ELIXIR = register("metamorphosis_elixir", new MetamorphosisElixirItem(settings()));
    public static final class_1792 GUIDE_BOOK = register("guide_book", new class_1792(settings().method_7889(1)));

    static {
        // Each block's item takes the block's own id.
        for (class_2248 block : ModBlocks.BLOCKS) {
            // Runs after every field above, because static initializers execute in textual order;
            // each block's id is read back from the block registry.
            class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(block), new class_1747(block, settings()));
        }
    }

    /**
     * A fresh settings object on each call, so changes one item makes to its settings do not carry
     * over to the next.
     */
    private static class_1792.class_1793 settings() { return new class_1792.class_1793(); }

    private static class_1792 register(String path, class_1792 item) {
        // Returns the registry call's result, so each field holds what the registry returned for
        // that path.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(FeudalRightsMod.MOD_ID, path), item);
    }

    /**
     * Registration happens in the static fields above; this call makes sure the class is loaded.
     */
    public static void registerModItems() {}
}
