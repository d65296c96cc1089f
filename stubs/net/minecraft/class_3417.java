// Stand-in for Minecraft's SoundEvents (class_3417): only what the mod calls; not the real class.
// Each constant is registered in the sound registry under its id (ids chosen to fit how the mod uses them).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14541 = of("block.iron_door.open");
    public static final class_3414 field_14542 = of("block.anvil.break");
    public static final class_3414 field_14559 = of("block.anvil.use");
    public static final class_3414 field_14574 = of("block.furnace.fire_crackle");
    public static final class_3414 field_14600 = of("entity.illusioner.cast_spell");
    public static final class_3414 field_14609 = of("block.fire.ambient");
    public static final class_3414 field_14610 = of("entity.evoker.prepare_attack");
    public static final class_3414 field_14627 = of("entity.experience_orb.pickup");
    public static final class_3414 field_14664 = of("block.iron_door.close");
    public static final class_3414 field_14671 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_14709 = of("entity.player.levelup");
    public static final class_3414 field_14731 = of("entity.villager.yes");
    public static final class_3414 field_14742 = of("entity.generic.splash");
    public static final class_3414 field_14785 = of("block.anvil.land");
    public static final class_3414 field_14788 = of("block.gravel.break");
    public static final class_3414 field_14821 = of("entity.generic.burn");
    public static final class_3414 field_14834 = of("item.bucket.empty");
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final class_3414 field_14905 = of("entity.zombie_villager.cure");
    public static final class_3414 field_14910 = of("entity.splash_potion.throw");
    public static final class_3414 field_14982 = of("block.tripwire.click_on");
    public static final class_3414 field_15010 = of("item.bucket.empty_lava");
    public static final class_3414 field_15026 = of("block.lava.extinguish");
    public static final class_3414 field_15075 = of("block.chest.locked");
    public static final class_3414 field_15081 = of("block.brewing_stand.brew");
    public static final class_3414 field_15095 = of("block.slime_block.place");
    public static final class_3414 field_15119 = of("block.enchantment_table.use");
    public static final class_3414 field_15145 = of("block.blastfurnace.fire_crackle");
    public static final class_3414 field_15167 = of("block.smithing_table.use");
    public static final class_3414 field_15170 = of("entity.player.attack.sweep");
    public static final class_3414 field_15187 = of("entity.arrow.shoot");
    public static final class_3414 field_15195 = of("ui.toast.challenge_complete");
    public static final class_3414 field_15197 = of("item.firecharge.use");
    public static final class_3414 field_15231 = of("entity.wolf.howl");
    public static final class_3414 field_15236 = of("entity.player.attack.strong");
    public static final class_3414 field_17481 = of("item.book.page_turn");
    public static final class_3414 field_19152 = of("block.beacon.power_select");
    public static final class_3414 field_19197 = of("block.beacon.activate");
    public static final class_3414 field_19198 = of("block.fire.extinguish");
    public static final class_3414 field_22463 = of("block.netherite_block.place");
    public static final class_3414 field_24065 = of("block.chain.place");
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");
    public static final class_3414 field_29814 = of("item.spyglass.use");
    public static final class_3414 field_38075 = of("entity.warden.sonic_boom");
    public static final class_3414 field_39025 = of("item.goat_horn.sound.0");
    public static final class_6880.class_6883<class_3414> field_14624 = ref("block.note_block.bass");
    public static final class_6880.class_6883<class_3414> field_14862 = ref("item.armor.equip_iron");
    public static final class_6880.class_6883<class_3414> field_15015 = ref("ui.button.click");
    public static final class_6880.class_6883<class_3414> field_15191 = ref("item.armor.equip_chain");
    public static final class_6880.class_6883<class_3414> field_23117 = ref("block.note_block.chime");

    static {
        // Sounds the mod looks up only by id.
        for (String id : new String[]{"entity.player.attack.crit", "item.shield.break", "block.anvil.place", "entity.raid.celebrate", "entity.generic.explode", "entity.ghast.shoot", "block.glass.break", "block.stone.break"}) of(id);
    }

    /** The sound registered under this id, registering it first if new. */
    public static class_3414 of(String id) { return ref(id).comp_349(); }
    public static class_6880.class_6883<class_3414> ref(String id) {
        class_2960 key = class_2960.method_60656(id);
        class_2378<class_3414> reg = class_7923.field_41172;
        // An id already in the sound registry returns its existing entry, so repeated lookups
        // share one sound; Minecraft's SoundEvents registers each id once, and its registry
        // rejects a second registration of the same id.
        if (reg.method_10250(key)) return reg.method_40264(class_5321.method_29179(reg.method_30517(), key)).orElseThrow();
        return class_2378.method_47985(reg, key, class_3414.method_47908(key));
    }
}
