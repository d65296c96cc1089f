/*
 * Exercises the smithing chain end to end on a test world. A bloomery turns ore and coal into
 * blooms, and a forge heats metal, faster with bellows beside it. A forging anvil beats hot metal
 * into steel and blades under a blueprint, a quench barrel and an assembly table finish a sword,
 * and a mint turns four ingots into a coin. Each test places blocks, drives them with use, strike
 * and tick, then reads block state, block entity fields, stack temperatures and chat lines. Heat
 * lives on the stacks through TemperatureHelper, so hot and setTemp supply the heat each step
 * needs.
 */
package com.example.feudalrights.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.block.*;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.*;
import com.example.feudalrights.util.TemperatureHelper;
import host.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SmithingTest extends BlocksTestBase {
    /**
     * Three positions on one row, three blocks apart, shared by the tests; each test places only
     * the blocks it needs at them.
     */
    private final class_2338 bloomery = new class_2338(0, 64, 3), forge = new class_2338(3, 64, 3), anvil = new class_2338(6, 64, 3);

    /**
     * Sends the blacksmith class choice through client networking right after creating the
     * citizen; the tests that need someone allowed to strike the anvil or the mint use this
     * instead of citizen.
     */
    private class_3222 smith(String name) {
        class_3222 p = citizen(name);
        ClientPlayNetworking.send(new ModNetworking.SelectClassPayload("blacksmith"));
        return p;
    }

    /**
     * Builds a one-item stack stamped with the given temperature, e.g. hot(item, 1300) for metal
     * hot enough to be worked on the anvil, or 600 for metal outside the heat window.
     */
    private static class_1799 hot(class_1792 item, int temp) { class_1799 s = new class_1799(item); TemperatureHelper.setTemp(s, temp); return s; }

    /**
     * Puts the hammer in the main hand, replacing whatever was held, then attacks the block's top
     * face the given number of times; each attack counts as one blow.
     */
    private static void strike(class_3222 p, class_2338 pos, int times) {
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.BLACKSMITH_HAMMER));
        for (int i = 0; i < times; i++) Host.attackBlock(p, pos, class_2350.field_11036);
    }

    /**
     * Reads the anvil block entity fresh from the world on each call, so assertions see its
     * current stack and progress.
     */
    private ForgingAnvilBlockEntity anvil() { return (ForgingAnvilBlockEntity) world.method_8321(anvil); }

    @Test
    void bloomerySmeltsOreAndCoalIntoABloom() {
        class_3222 p = citizen("Smelter");
        place(p, bloomery, ModBlocks.BLOOMERY);
        // Using the empty bloomery with this item only brings the message asking for ore and coal
        // first.
        use(p, bloomery, class_1802.field_8696);
        assertTrue(told(p).contains("§cСначала положите руду и уголь!"));
        class_1799 ore = new class_1799(class_1802.field_33400, 3), coal = new class_1799(class_1802.field_8713, 2);
        // Ore and coal go in one item per use, which the emptiness check on both stacks confirms.
        for (int i = 0; i < 3; i++) use(p, bloomery, ore);
        for (int i = 0; i < 2; i++) use(p, bloomery, coal);
        assertTrue(ore.method_7960() && coal.method_7960());
        use(p, bloomery, class_1802.field_8696);
        use(p, bloomery, class_1802.field_8884);
        assertTrue(world.method_8320(bloomery).method_11654(BloomeryBlock.LIT));
        float health = p.method_6032();
        // Using a lit bloomery costs two health points, so health is read just before.
        use(p, bloomery, class_1802.field_8403);
        assertEquals(health - 2, p.method_6032(), "a lit bloomery burns");
        // The burn lasts 6000 ticks: at 5999 the bloomery is still lit, and the single tick after
        // it seals the bloomery and puts it out.
        tick(5999);
        assertTrue(world.method_8320(bloomery).method_11654(BloomeryBlock.LIT));
        tick(1);
        class_2680 state = world.method_8320(bloomery);
        assertTrue(state.method_11654(BloomeryBlock.SEALED) && !state.method_11654(BloomeryBlock.LIT));
        // A sealed bloomery refuses this item and asks for the clay seal to be broken; the next
        // use breaks it and yields the blooms.
        use(p, bloomery, class_1802.field_8713);
        assertTrue(last(p).contains("Сбейте глиняную печать"));
        use(p, bloomery, class_1802.field_8403);
        // Three ores but only two coal went in, so two blooms come out, one for each ore paired
        // with a coal.
        assertEquals(2, count(p, ModItems.IRON_BLOOM), "one bloom for each ore that had coal");
        assertFalse(world.method_8320(bloomery).method_11654(BloomeryBlock.SEALED));
    }

    @Test
    void forgeHeatsMetalAndBellowsBesideItHeatFaster() {
        class_3222 p = citizen("Stoker");
        // A second forge four blocks away gets no bellows and gives the base heating rate to
        // compare with.
        class_2338 other = forge.method_10069(0, 0, 4);
        place(p, forge, ModBlocks.FORGE);
        place(p, other, ModBlocks.FORGE);
        // Two bellows go on two sides of the first forge.
        place(p, forge.method_10078(), ModBlocks.BELLOWS);
        place(p, forge.method_10067(), ModBlocks.BELLOWS);
        use(p, forge, class_1802.field_8696);
        assertTrue(last(p).contains("Горн пуст"));
        use(p, forge, new class_1799(class_1802.field_8620, 2));
        use(p, other, ModItems.STEEL_INGOT);
        tick(20);
        // After 20 ticks the forge with two bellows has gained three times BASE_HEAT over the 20
        // degree start, while the bare forge gained it once, so each bellows adds one BASE_HEAT
        // over those 20 ticks.
        assertEquals(20 + 3 * ForgeBlockEntity.BASE_HEAT, TemperatureHelper.getTemp(((ForgeBlockEntity) world.method_8321(forge)).getMetal()));
        assertEquals(20 + ForgeBlockEntity.BASE_HEAT, TemperatureHelper.getTemp(((ForgeBlockEntity) world.method_8321(other)).getMetal()));
        // Four hundred further ticks leave the metal at MELTING_POINT, not above it.
        tick(20 * 20);
        assertEquals(TemperatureHelper.MELTING_POINT, TemperatureHelper.getTemp(((ForgeBlockEntity) world.method_8321(forge)).getMetal()));
        // Tongs take both items back into the inventory and leave the forge's metal slot empty.
        use(p, forge, ModItems.TONGS);
        assertEquals(2, count(p, class_1802.field_8620));
        assertTrue(((ForgeBlockEntity) world.method_8321(forge)).getMetal().method_7960());
    }

    @Test
    void blacksmithBeatsAHotBloomIntoSteelAndSteelIntoABlade() {
        class_3222 p = smith("Smith");
        place(p, forge, ModBlocks.FORGE);
        place(p, forge.method_10095(), ModBlocks.BELLOWS);
        place(p, anvil, ModBlocks.FORGING_ANVIL);
        use(p, forge, ModItems.IRON_BLOOM);
        // With one bellows, 340 ticks bring the bloom to the 1380 degrees read once it is in hand.
        tick(340);
        use(p, forge, ModItems.TONGS);
        // The hands are rearranged and the bloom selected so that its temperature can be read from
        // the main hand before it goes on the anvil.
        p.method_6122(class_1268.field_5810, p.method_6047().method_7972());
        p.method_6122(class_1268.field_5808, class_1799.field_8037);
        select(p, ModItems.IRON_BLOOM);
        assertEquals(1380, TemperatureHelper.getTemp(p.method_6047()));
        use(p, anvil);
        // Coal in the off hand is used up when the bloom becomes steel, as the off-hand check
        // after the last blow shows.
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8713));
        // Nineteen blows give 95 progress, five per blow in the heat window; the twentieth reaches
        // 100 and the anvil then holds a steel ingot.
        strike(p, anvil, 19);
        assertEquals(95, anvil().getProgress());
        strike(p, anvil, 1);
        assertEquals(ModItems.STEEL_INGOT, anvil().getRenderStack().method_7909());
        assertTrue(p.method_6079().method_7960(), "the off-hand coal went into the steel");

        // Sneaking while using the tongs takes the piece off the anvil instead of working it.
        p.method_5660(true);
        use(p, anvil, ModItems.TONGS);
        p.method_5660(false);
        class_1799 steel = find(p, ModItems.STEEL_INGOT);
        // By now the steel has cooled by 300 degrees from the 1380 read earlier, to 1080.
        assertEquals(1380 - 20 * 15, TemperatureHelper.getTemp(steel));
        TemperatureHelper.setTemp(steel, 1300);
        // With the sword blueprint on the anvil, the reheated steel is laid down and twenty blows
        // in the window turn it into a hot blade.
        use(p, anvil, ModItems.BLUEPRINT_SWORD);
        select(p, ModItems.STEEL_INGOT);
        use(p, anvil);
        strike(p, anvil, 20);
        class_1799 blade = anvil().getRenderStack();
        assertEquals(ModItems.HOT_BLADE, blade.method_7909());
        // The blade records steel as its material, and one struck wholly in the heat window
        // carries no feudal_damage tag.
        assertEquals("steel", blade.method_57824(class_9334.field_49628).method_57461().method_10558("blade_material"));
        assertFalse(blade.method_57824(class_9334.field_49628).method_57461().method_10545("feudal_damage"));
        assertEquals(ModItems.BLUEPRINT_SWORD, anvil().getBlueprint().method_7909(), "the blueprint stays for the next piece");
        // Reheating the finished blade and striking twenty more times leaves it a hot blade.
        TemperatureHelper.setTemp(blade, 1300);
        strike(p, anvil, 20);
        assertEquals(ModItems.HOT_BLADE, anvil().getRenderStack().method_7909(), "a finished blade is not struck again");
    }

    @Test
    void anvilRefusesColdMetalStrangersAndMismatchesAndMarksBadHeat() {
        class_3222 p = smith("Smith"), stranger = citizen("Stranger");
        place(p, anvil, ModBlocks.FORGING_ANVIL);
        // Hot metal laid down before any blueprint is refused with a request for the blueprint
        // first.
        use(p, anvil, hot(class_1802.field_8620, 1300));
        assertTrue(last(p).contains("Сначала положите Чертеж"));
        // Metal at room temperature is not laid on the anvil at all.
        use(p, anvil, class_1802.field_8620);
        assertTrue(anvil().getRenderStack().method_7960(), "room-temperature metal is not laid on the anvil");
        use(p, anvil, ModItems.BLUEPRINT_SWORD);
        use(p, anvil, hot(ModItems.STEEL_INGOT, 600));
        // A player without the blacksmith class is refused with a notice that only the smith knows
        // how to strike.
        strike(stranger, anvil, 1);
        assertEquals("§cТолько Кузнец знает, как бить!", last(stranger));
        // At 600 degrees each blow falls outside the heat window and adds half a normal blow's
        // progress; twenty of them leave progress at 40.
        strike(p, anvil, 20);
        assertEquals(40, anvil().getProgress(), "off-window hits give half progress");
        // Back in the window, 12 blows at five each add the missing 60 and finish the blade.
        TemperatureHelper.setTemp(anvil().getRenderStack(), 1300);
        strike(p, anvil, 12);
        class_1799 blade = anvil().getRenderStack();
        assertEquals(ModItems.HOT_BLADE, blade.method_7909());
        // Because part of the work was done outside the window, the blade carries a feudal_damage
        // value of 100.
        assertEquals(100, blade.method_57824(class_9334.field_49628).method_57461().method_10550("feudal_damage"));
        // A blade cooled to 20 degrees is refused as too cold to strike.
        TemperatureHelper.setTemp(blade, 20);
        strike(p, anvil, 1);
        assertTrue(last(p).contains("слишком холодный"));

        // A second anvil checks upgrading a finished sword: the named sword plus hot metal becomes
        // another item that keeps the custom name.
        class_2338 second = anvil.method_10069(0, 0, 3);
        place(p, second, ModBlocks.FORGING_ANVIL);
        class_1799 sword = new class_1799(ModItems.STEEL_SWORD);
        sword.method_57379(class_9334.field_49631, class_2561.method_43470("Клинок"));
        use(p, second, sword);
        use(p, second, hot(class_1802.field_8477, 1300));
        strike(p, second, 20);
        class_1799 upgraded = ((ForgingAnvilBlockEntity) world.method_8321(second)).getRenderStack();
        assertEquals(class_1802.field_8802, upgraded.method_7909());
        assertEquals("Клинок", upgraded.method_7964().getString());
        // The upgraded sword is taken off with sneak and tongs before a helmet is tried.
        p.method_5660(true);
        use(p, second, ModItems.TONGS);
        p.method_5660(false);
        // A steel helmet with hot metal of a kind that does not fit it fails: the anvil ends empty
        // and the player is told the metal is spoilt.
        use(p, second, new class_1799(ModItems.STEEL_HELMET));
        use(p, second, hot(class_1802.field_22020, 1300));
        strike(p, second, 20);
        assertTrue(((ForgingAnvilBlockEntity) world.method_8321(second)).getRenderStack().method_7960(), "netherite does not fit steel armour");
        assertTrue(told(p).contains("Металл испорчен"));
    }

    @Test
    void quenchedBladeIsAssembledIntoASword() {
        class_3222 p = smith("Armourer");
        class_2338 barrel = new class_2338(0, 64, 6), table = new class_2338(3, 64, 6);
        place(p, barrel, ModBlocks.QUENCH_BARREL);
        place(p, table, ModBlocks.ASSEMBLY_TABLE);
        // Fifteen of this item leave the barrel's liquid type at 0; the assertion's message says
        // filling needs 16.
        use(p, barrel, new class_1799(class_1802.field_8511, 15));
        assertEquals(0, world.method_8320(barrel).method_11654(QuenchBarrelBlock.LIQUID_TYPE), "blood fills only from 16");
        // Using this item sets the liquid type to 1 and leaves another item in the main hand.
        use(p, barrel, class_1802.field_8705);
        assertEquals(1, world.method_8320(barrel).method_11654(QuenchBarrelBlock.LIQUID_TYPE));
        assertEquals(class_1802.field_8550, p.method_6047().method_7909());
        // A blade at 799 degrees is refused as too cold to quench; at 900 it is accepted.
        class_1799 blade = hot(ModItems.HOT_BLADE, 799);
        use(p, barrel, blade);
        assertTrue(last(p).contains("слишком холодное"));
        TemperatureHelper.setTemp(blade, 900);
        world.field_9229.method_43052(1);
        use(p, barrel, blade);
        // Quenching records quench_type 1, matching the barrel's liquid, and drops the blade to 20
        // degrees.
        assertEquals(1, blade.method_57824(class_9334.field_49628).method_57461().method_10550("quench_type"), told(p));
        assertEquals(20, TemperatureHelper.getTemp(blade));

        // Hammering the empty table reports missing parts; after the blade and the three sword
        // parts go in, the hammer assembles a steel sword and the blade slot is emptied.
        use(p, table, ModItems.BLACKSMITH_HAMMER);
        assertTrue(last(p).contains("Не хватает деталей"));
        use(p, table, blade);
        for (class_1792 part : new class_1792[] { ModItems.SWORD_HILT, ModItems.SWORD_HANDLE, ModItems.SWORD_POMMEL }) use(p, table, part);
        use(p, table, ModItems.BLACKSMITH_HAMMER);
        class_1799 sword = find(p, ModItems.STEEL_SWORD);
        assertFalse(sword.method_7960());
        assertTrue(sword.method_7964().getString().contains("Стальной Меч"));
        // The text of this component on the assembled sword contains 10.0; the whole component is
        // printed if the check fails.
        assertTrue(sword.method_57824(class_9334.field_49636).toString().contains("10.0"), String.valueOf(sword.method_57824(class_9334.field_49636)));
        assertTrue(((AssemblyTableBlockEntity) world.method_8321(table)).getBlade().method_7960());
    }

    @Test
    void onlyABlacksmithMintsBronzeFromFourCopperIngots() {
        class_3222 p = smith("Minter"), stranger = citizen("Forger");
        class_2338 mint = new class_2338(0, 64, 9);
        place(p, mint, ModBlocks.MINT);
        stranger.method_6122(class_1268.field_5810, new class_1799(class_1802.field_27022, 4));
        // Someone who is not a blacksmith, holding four ingots in the off hand, gets a fail result
        // from the mint.
        assertEquals(class_1269.field_5814, use(stranger, mint, ModItems.BLACKSMITH_HAMMER));
        // Seven ingots pay for one coin: the first blow takes four and leaves three, and the
        // second blow is refused for lacking four.
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.field_27022, 7));
        use(p, mint, ModItems.BLACKSMITH_HAMMER);
        use(p, mint, ModItems.BLACKSMITH_HAMMER);
        assertEquals(3, p.method_6079().method_7947());
        assertTrue(last(p).contains("Нужно 4 медных слитка"));
        // Exactly one bronze coin entity lies within three blocks of the player.
        assertEquals(1, world.method_18467(class_1542.class, new class_238(p.method_24515()).method_1014(3)).stream()
                .filter(e -> e.method_6983().method_7909() == ModItems.COIN_BRONZE).count());
    }
}
