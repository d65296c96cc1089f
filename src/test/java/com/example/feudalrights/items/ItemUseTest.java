package com.example.feudalrights.items;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.gui.WalletScreenHandler;
import com.example.feudalrights.item.*;
import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.TemperatureHelper;
import host.Host;
import java.lang.reflect.Field;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ItemUseTest extends ItemsBase {
    @Test
    void everyItemIsRegisteredUnderItsConstantAndEveryBlockHasItsItem() throws Exception {
        for (Field f : ModItems.class.getFields()) {
            class_1792 item = (class_1792) f.get(null);
            class_2960 id = class_7923.field_41178.method_10221(item);
            assertEquals("feudalrights:" + f.getName().toLowerCase(), id.toString());
            assertSame(item, class_7923.field_41178.method_10223(id));
        }
        Object[][] classes = {{ModItems.BOUNTY_SCROLL, BountyScrollItem.class}, {ModItems.GRIMOIRE, GrimoireItem.class}, {ModItems.SHACKLES, ShacklesItem.class},
                {ModItems.WALLET, WalletItem.class}, {ModItems.LOCKPICK, LockpickItem.class}, {ModItems.DIVINE_REVELATION, DivineRevelationItem.class},
                {ModItems.TONGS, TongsItem.class}, {ModItems.CROWN, CrownItem.class}, {ModItems.EXP_SCROLL, ExpScrollItem.class},
                {ModItems.HEARTH_RUNE, HearthRuneItem.class}, {ModItems.LANCE, LanceItem.class}, {ModItems.METAMORPHOSIS_ELIXIR, MetamorphosisElixirItem.class}};
        for (Object[] c : classes) assertInstanceOf((Class<?>) c[1], c[0]);
        for (class_2248 block : ModBlocks.BLOCKS)
            assertSame(block, ((class_1747) class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(block))).method_7711());
    }

    @Test
    void bountyScrollPointsAtTheNearestOutlawButNeverTheReader() {
        class_3222 alice = lord("Alice", 0, 0), bob = lord("Bob", 30.5, -40.5), carl = lord("Carl", 90, 90);
        CrimeManager crimes = CrimeManager.getServerState(world);
        crimes.addCrime(alice.method_5667(), CrimeManager.OUTLAW_CRIMES);
        hold(alice, MAIN, ModItems.BOUNTY_SCROLL, 1);
        Host.useItem(alice, MAIN);
        assertTrue(told(alice).contains("Поблизости нет преступников."));
        crimes.addCrime(bob.method_5667(), CrimeManager.OUTLAW_CRIMES);
        crimes.addCrime(carl.method_5667(), CrimeManager.OUTLAW_CRIMES);
        Host.useItem(alice, MAIN);
        assertTrue(told(alice).contains("Свиток указывает на Bob [X:30 Z:-41]"));
    }

    @Test
    void crownWornOnTheHeadPulsesItsAuraOnNearbyPlayers() {
        class_3222 alice = lord("Alice", 0, 0), bob = lord("Bob", 5, 5), carl = lord("Carl", 50, 0);
        alice.method_31548().field_7548.set(3, new class_1799(ModItems.CROWN));
        hold(bob, MAIN, ModItems.CROWN, 1);
        tick(20);
        assertTrue(bob.method_6059(class_1294.field_5910) && bob.method_6059(class_1294.field_5907));
        assertTrue(alice.method_6059(class_1294.field_5924));
        assertFalse(alice.method_6059(class_1294.field_5910), "a crown in the hand does nothing");
        assertFalse(carl.method_6059(class_1294.field_5910), "beyond 20 blocks");
    }

    @Test
    void divineRevelationOnTheOwnersHearthstoneAdvancesTheEra() {
        class_3222 alice = lord("Alice", 0.5, 2.5), bob = lord("Bob", 1.5, 2.5);
        class_2338 h = new class_2338(0, 64, 0);
        estate(alice, h);
        Estate estate = EstateManager.getServerState(world).getEstateAt(h);
        bob.method_5660(true);
        class_1799 bobs = hold(bob, MAIN, ModItems.DIVINE_REVELATION, 1);
        Host.useBlock(bob, MAIN, h, UP);
        assertEquals(1, bobs.method_7947());
        alice.method_5660(true);
        hold(alice, MAIN, ModItems.DIVINE_REVELATION, 1);
        estate.addInfluence(50);
        Host.useBlock(alice, MAIN, h, UP);
        assertTrue(alice.method_6047().method_7960());
        assertEquals("AGRICULTURE", estate.getEra().name());
        assertEquals(0, estate.getStoredRevelations());
        assertTrue(told(bob).contains("достигло эры: Эпоха Земледелия"));
    }

    @Test
    void expScrollNeedsAClassAndGivesItFiveHundredXp() {
        class_3222 alice = lord("Alice", 0, 0);
        class_1799 scrolls = hold(alice, MAIN, ModItems.EXP_SCROLL, 2);
        Host.useItem(alice, MAIN);
        assertTrue(told(alice).contains("У вас не выбран Путь"));
        assertEquals(2, scrolls.method_7947());
        ClientPlayNetworking.send(new ModNetworking.SelectClassPayload("mining"));
        Host.useItem(alice, MAIN);
        assertEquals(500, SkillManager.getServerState(world).getXP(alice.method_5667(), "mining"));
        assertEquals(1, scrolls.method_7947());
        assertTrue(told(alice).contains("Получено +500 XP (Mining)!"));
    }

    @Test
    void grimoireCyclesUnlockedSpellsOnSneakUseAndCastsOnUse() {
        class_3222 alice = lord("Alice", 0, 0);
        ClientPlayNetworking.send(new ModNetworking.SelectClassPayload("magic"));
        class_1799 book = hold(alice, MAIN, ModItems.GRIMOIRE, 1);
        class_2487 tag = new class_2487();
        class_2499 unlocked = new class_2499();
        unlocked.add(class_2519.method_23256("HEAL"));
        tag.method_10566("UnlockedSpells", unlocked);
        book.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        alice.method_5660(true);
        Host.clientPlayerOf(alice).method_5660(true);
        Host.useItem(alice, MAIN);
        Host.useItem(alice, MAIN);
        Host.useItem(alice, MAIN);
        assertTrue(told(alice).contains("Заклинание: Исцеление (Цена: 2)\n§dЗаклинание: Огненный Шар (Цена: 1)\n§dЗаклинание: Исцеление"));
        alice.method_5660(false);
        Host.clientPlayerOf(alice).method_5660(false);
        alice.method_6033(10f);
        alice.field_7520 = 1;
        Host.useItem(alice, MAIN);
        assertEquals(10f, alice.method_6032(), "one level is not enough for Heal");
        alice.field_7520 = 5;
        Host.useItem(alice, MAIN);
        assertEquals(16f, alice.method_6032());
        assertEquals(3, alice.field_7520);
    }

    @Test
    void hearthRuneTakesItsHolderHomeAfterFiveSeconds() {
        class_3222 alice = lord("Alice", 0.5, 2.5), bob = lord("Bob", 60, 60);
        estate(alice, new class_2338(0, 64, 0));
        alice.method_5814(200, 65, 200);
        hold(alice, MAIN, ModItems.HEARTH_RUNE, 1);
        hold(bob, MAIN, ModItems.HEARTH_RUNE, 1);
        Host.useItem(alice, MAIN);
        Host.useItem(bob, MAIN);
        tick(99);
        assertEquals(200, alice.method_23317());
        tick(1);
        assertEquals(new class_243(0.5, 65, 0.5), alice.method_19538());
        assertTrue(alice.method_6047().method_7960());
        assertTrue(told(bob).contains("У вас нет дома!"));
        assertFalse(bob.method_6047().method_7960());
    }

    @Test
    void lanceHitsHarderThanAFist() {
        class_3222 alice = lord("Alice", 0, 0);
        BanditEntity bandit = spawn(ModEntities.BANDIT, 0, 2);
        bandit.method_36456(180f);
        Host.attackEntity(alice, bandit);
        float fist = 24f - bandit.method_6032();
        bandit.method_6033(24f);
        bandit.field_6008 = 0;
        hold(alice, MAIN, ModItems.LANCE, 1);
        Host.attackEntity(alice, bandit);
        assertEquals(fist + 5f, 24f - bandit.method_6032(), 0.01);
    }

    @Test
    void lockpickRollsOnlyForStrangersInsideAnEstate() {
        class_3222 alice = lord("Alice", 0.5, 2.5), bob = lord("Bob", 3.5, 3.5);
        estate(bob, new class_2338(0, 64, 0));
        class_2338 door = new class_2338(3, 65, 3), outside = new class_2338(300, 65, 0);
        world.method_8501(door, class_2246.field_10149.method_9564());
        world.method_8501(outside, class_2246.field_10149.method_9564());
        bob.method_5660(true);
        class_1799 bobs = hold(bob, MAIN, ModItems.LOCKPICK, 1);
        assertEquals(class_1269.field_5811, Host.useBlock(bob, MAIN, door, UP));
        assertEquals(1, bobs.method_7947());
        alice.method_5660(true);
        class_1799 picks = hold(alice, MAIN, ModItems.LOCKPICK, 64);
        assertEquals(class_1269.field_5811, Host.useBlock(alice, MAIN, outside, UP));
        SkillManager.getServerState(world).addXP(alice.method_5667(), "rogue", 10000);
        int tries = 0;
        while (!world.method_8320(door).method_11654(class_2741.field_12537) && tries++ < 60) Host.useBlock(alice, MAIN, door, UP);
        int failures = 64 - picks.method_7947();
        assertTrue(tries < 60);
        assertEquals(tries - 1, failures);
        assertEquals(failures, told(bob).split("Кто-то пытается взломать ваши двери!", -1).length - 1);
        assertEquals(10015, SkillManager.getServerState(world).getXP(alice.method_5667(), "rogue"));
    }

    @Test
    void metamorphosisElixirResetsRaceAndSizeOnceDrunk() {
        class_3222 alice = lord("Alice", 0, 0);
        ClientPlayNetworking.send(new ModNetworking.SelectRacePayload("DWARF"));
        assertEquals(0.7, alice.method_45325(class_5134.field_47760), 1e-6);
        hold(alice, MAIN, ModItems.METAMORPHOSIS_ELIXIR, 1);
        Host.useItem(alice, MAIN);
        tick(31);
        assertEquals(Race.DWARF, SkillManager.getServerState(world).getRace(alice.method_5667()));
        tick(1);
        assertEquals(Race.NONE, SkillManager.getServerState(world).getRace(alice.method_5667()));
        assertEquals(1.0, alice.method_45325(class_5134.field_47760), 1e-6);
        assertTrue(alice.method_6047().method_7960());
    }

    @Test
    void shacklesBindOnlyATargetAtAQuarterHealthOrLess() {
        class_3222 alice = lord("Alice", 0, 0), bob = lord("Bob", 1, 0);
        hold(alice, MAIN, ModItems.SHACKLES, 1);
        bob.method_6033(6f);
        Host.useEntity(alice, bob, MAIN);
        assertTrue(told(alice).contains("Цель слишком сильна!"));
        assertFalse(bob.method_6059(class_1294.field_5909));
        bob.method_6033(5f);
        Host.useEntity(alice, bob, MAIN);
        assertEquals(6, bob.method_6112(class_1294.field_5909).method_5578());
        assertTrue(bob.method_6059(class_1294.field_5911) && bob.method_6059(class_1294.field_5901));
        assertTrue(told(bob).contains("ВАС ВЗЯЛИ В ПЛЕН!"));
        assertTrue(alice.method_6047().method_7960());
    }

    @Test
    void tongsTakeHotMetalOffTheAnvilAndSpareTheHandHoldingIt() {
        class_3222 alice = lord("Alice", 0.5, 2.5);
        class_2338 anvil = new class_2338(0, 64, 0);
        world.method_8501(anvil, ModBlocks.FORGING_ANVIL.method_9564());
        TemperatureHelper.setTemp(hold(alice, MAIN, ModItems.IRON_BLOOM, 1), 900);
        Host.useBlock(alice, MAIN, anvil, UP);
        alice.method_5660(true);
        Host.useBlock(alice, MAIN, anvil, UP);
        assertEquals(16f, alice.method_6032());
        hold(alice, MAIN, ModItems.TONGS, 1);
        Host.useBlock(alice, MAIN, anvil, UP);
        assertTrue(told(alice).contains("Металл снят."));
        alice.method_6122(MAIN, alice.method_31548().method_5441(1));
        hold(alice, OFF, ModItems.TONGS, 1);
        alice.method_6033(20f);
        tick(20);
        assertEquals(20f, alice.method_6032());
        alice.method_6122(OFF, class_1799.field_8037);
        tick(20);
        assertEquals(18f, alice.method_6032());
    }

    @Test
    void walletOpensFromTheMainHandShowingItsBalance() {
        class_3222 alice = lord("Alice", 0, 0);
        WalletItem.setBalance(hold(alice, OFF, ModItems.WALLET, 1), 7);
        Host.useItem(alice, OFF);
        assertTrue(told(alice).contains("Возьмите кошелек в правую руку!"));
        WalletItem.setBalance(hold(alice, MAIN, ModItems.WALLET, 1), 0x100000005L);
        Host.useItem(alice, MAIN);
        assertEquals(0x100000005L, ((WalletScreenHandler) screenHandler()).getBalance());
    }
}
