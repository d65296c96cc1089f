/*
 * Checks what the mod's items do when a player holds, wears or uses them in a test world run by
 * Host: the crown's aura, divine revelation, the experience scroll, the hearth rune, the lance,
 * the lockpick and the tongs. Each test sets up estates, skills or blocks, acts through Host and
 * the ItemsBase helpers, and advances ticks where an effect is timed. It then asserts on status
 * effects, health, positions, item counts, stored state and the messages players were told.
 */
package com.example.feudalrights.items;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.WarHorseEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.TemperatureHelper;
import host.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ItemUseTest extends ItemsBase {
    @Test
    void crownWornOnTheHeadPulsesItsAuraOnNearbyAllies() {
        // Alice trusts Bob at 5 blocks and Carl at 50 but not Dave, so only Bob, who is both
        // trusted and within range of her worn crown, receives the two aura effects.
        class_3222 alice = lord("Alice", 0, 0), bob = lord("Bob", 5, 5), carl = lord("Carl", 50, 0), dave = lord("Dave", -5, 5);
        estate(alice, new class_2338(0, 64, 0));
        Host.command(alice, "/estate trust Bob");
        Host.command(alice, "/estate trust Carl");
        // Armour slot 3 is the head slot.
        alice.method_31548().field_7548.set(3, new class_1799(ModItems.CROWN));
        hold(bob, MAIN, ModItems.CROWN, 1);
        tick(20);
        assertTrue(bob.method_6059(class_1294.field_5910) && bob.method_6059(class_1294.field_5907));
        // The wearer gets an effect of her own, but not the allies' effect, even though Bob holds
        // a second crown next to her.
        assertTrue(alice.method_6059(class_1294.field_5924));
        assertFalse(alice.method_6059(class_1294.field_5910), "a crown in the hand does nothing");
        assertFalse(carl.method_6059(class_1294.field_5910), "beyond 20 blocks");
        assertFalse(dave.method_6059(class_1294.field_5910), "not an ally");
    }

    @Test
    void divineRevelationOnTheOwnersHearthstoneAdvancesTheEra() {
        class_3222 alice = lord("Alice", 0.5, 2.5), bob = lord("Bob", 1.5, 2.5);
        class_2338 h = new class_2338(0, 64, 0);
        estate(alice, h);
        Estate estate = EstateManager.getServerState(world).getEstateAt(h);
        // With method_5660(true) set on each player, Bob uses a revelation on Alice's hearthstone
        // and his stack stays at 1.
        bob.method_5660(true);
        class_1799 bobs = hold(bob, MAIN, ModItems.DIVINE_REVELATION, 1);
        Host.useBlock(bob, MAIN, h, UP);
        assertEquals(1, bobs.method_7947());
        alice.method_5660(true);
        hold(alice, MAIN, ModItems.DIVINE_REVELATION, 1);
        // After 50 influence is added, Alice's use consumes her revelation, moves the era to
        // AGRICULTURE and leaves no stored revelations, and the announcement also reaches Bob.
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
        // Without a chosen class the scroll is refused and both scrolls remain.
        Host.useItem(alice, MAIN);
        assertTrue(told(alice).contains("У вас не выбран Путь"));
        assertEquals(2, scrolls.method_7947());
        // Once mining is selected over the network, one scroll adds 500 XP to that skill.
        ClientPlayNetworking.send(new ModNetworking.SelectClassPayload("mining"));
        Host.useItem(alice, MAIN);
        assertEquals(500, SkillManager.getServerState(world).getXP(alice.method_5667(), "mining"));
        assertEquals(1, scrolls.method_7947());
        assertTrue(told(alice).contains("Получено +500 XP (Mining)!"));
    }

    @Test
    void hearthRuneTakesItsHolderHomeAfterFiveSeconds() {
        class_3222 alice = lord("Alice", 0.5, 2.5), bob = lord("Bob", 60, 60);
        estate(alice, new class_2338(0, 64, 0));
        alice.method_5814(200, 65, 200);
        hold(alice, MAIN, ModItems.HEARTH_RUNE, 1);
        hold(bob, MAIN, ModItems.HEARTH_RUNE, 1);
        // Alice's rune takes exactly 100 ticks: after 99 she is still at x = 200, and after 100
        // she stands at (0.5, 65, 0.5) above her hearthstone with the rune used up.
        Host.useItem(alice, MAIN);
        Host.useItem(bob, MAIN);
        tick(99);
        assertEquals(200, alice.method_23317());
        tick(1);
        assertEquals(new class_243(0.5, 65, 0.5), alice.method_19538());
        assertTrue(alice.method_6047().method_7960());
        // Bob owns no estate, so he is told he has no home and keeps his rune.
        assertTrue(told(bob).contains("У вас нет дома!"));
        assertFalse(bob.method_6047().method_7960());
    }

    @Test
    void aChargingLanceHitsHarderThanAStandingOne() {
        class_3222 alice = lord("Alice", 0, 0);
        BanditEntity bandit = spawn(ModEntities.BANDIT, 0, 2);
        bandit.method_36456(180f);
        WarHorseEntity horse = spawn(ModEntities.WAR_HORSE, 0, 0);
        alice.method_6122(MAIN, class_1799.field_8037); // the guide book away: an empty hand mounts
        Host.useEntity(alice, horse, MAIN);
        hold(alice, MAIN, ModItems.LANCE, 1);
        tick(1);
        Host.attackEntity(alice, bandit);
        assertEquals(6f, 24f - bandit.method_6032(), 0.01, "a fist's 1 and the lance's 5");
        // Health and field_6008 are reset so that the second blow starts from the same state as
        // the first.
        bandit.method_6033(24f);
        bandit.field_6008 = 0;
        tick(1);
        // Moving the horse half a block in one tick gives it speed before the second hit, which
        // deals 11, 5 more than the standing 6.
        horse.method_5814(horse.method_23317(), horse.method_23318(), horse.method_23321() + 0.5); // at a gallop
        Host.attackEntity(alice, bandit);
        assertEquals(11f, 24f - bandit.method_6032(), 0.01);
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
        // On a door inside his own estate, the owner's pick passes without a roll and is kept;
        // Alice's try on a door 300 blocks away, outside any estate, also passes.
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
        // Each failed use costs one pick and the successful one costs none, so failures equals
        // tries minus one; for example, 4 tries leave 61 picks.
        assertEquals(tries - 1, failures);
        // Bob is warned once per failure; splitting with limit -1 keeps trailing empty pieces, so
        // the piece count minus one equals the number of warnings.
        assertEquals(failures, told(bob).split("Кто-то пытается взломать ваши двери!", -1).length - 1);
        // All the attempts together add 15 XP on top of the 10000.
        assertEquals(10015, SkillManager.getServerState(world).getXP(alice.method_5667(), "rogue"));
    }

    @Test
    void tongsTakeHotMetalOffTheAnvilAndSpareTheHandHoldingIt() {
        class_3222 alice = lord("Alice", 0.5, 2.5);
        class_2338 anvil = new class_2338(0, 64, 0);
        world.method_8501(anvil, ModBlocks.FORGING_ANVIL.method_9564());
        TemperatureHelper.setTemp(hold(alice, MAIN, ModItems.IRON_BLOOM, 1), 900);
        // The bloom at 900 degrees is placed on the anvil, and taking it back with
        // method_5660(true) set and no tongs costs 4 health, from 20 to 16.
        Host.useBlock(alice, MAIN, anvil, UP);
        alice.method_5660(true);
        Host.useBlock(alice, MAIN, anvil, UP);
        assertEquals(16f, alice.method_6032());
        hold(alice, MAIN, ModItems.TONGS, 1);
        Host.useBlock(alice, MAIN, anvil, UP);
        assertTrue(told(alice).contains("Металл снят."));
        // The stack removed from inventory slot 1 goes to the main hand with tongs in the off
        // hand, and health stays at 20 for 20 ticks; once the tongs are gone, the next 20 ticks
        // cost 2.
        alice.method_6122(MAIN, alice.method_31548().method_5441(1));
        hold(alice, OFF, ModItems.TONGS, 1);
        alice.method_6033(20f);
        tick(20);
        assertEquals(20f, alice.method_6032());
        alice.method_6122(OFF, class_1799.field_8037);
        tick(20);
        assertEquals(18f, alice.method_6032());
    }

}
