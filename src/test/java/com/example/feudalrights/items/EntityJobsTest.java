/*
 * Drives the mod's entities through player actions and game ticks in a test world served by Host.
 * The tests cover hiring workers at a hearthstone, sending a trade caravan, how guards and bandits
 * choose targets, building siege engines from frames, and firing the ram, trebuchet and cannon.
 * Each test places blocks and spawns entities at fixed coordinates, acts through Host and the
 * ItemsBase helpers, and runs the world forward with tick. It then checks entity positions, health
 * and drops, block states, and what the player was told.
 */
package com.example.feudalrights.items;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.entity.*;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import host.Host;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class EntityJobsTest extends ItemsBase {
    @Test
    void hiringAtTheHearthstoneSpawnsWorkersOwnedByTheHirerUpToThePopulationLimit() {
        class_3222 alice = lord("Alice", 0.5, 2.5);
        class_2338 h = new class_2338(0, 64, 0);
        estate(alice, h);
        hold(alice, MAIN, ModItems.COIN_GOLD, 24);
        // The 24 coins in hand are shift-clicked from hotbar slot 4 into the open hearthstone
        // screen, and the hires below are paid from them.
        Host.useBlock(alice, MAIN, h, UP);
        shiftClickHotbar(4);
        tick(10);
        press("РАБ");
        press("СТРАЖ");
        assertEquals(1, near(PeasantEntity.class, h, 3).size());
        GuardEntity guard = near(GuardEntity.class, h, 3).get(0);
        // The guard's owner is read from its saved data under the key Owner.
        assertEquals(alice.method_5667(), guard.method_5647(new class_2487()).method_25926("Owner"));
        // After one peasant and one guard, the remaining gold is below the 15 a guard needs, so
        // the second guard is refused.
        press("СТРАЖ");
        assertTrue(told(alice).contains("Не хватает золота в хранилище (Нужно: 15)"));
        // The eight spawned peasants, plus the hired peasant and guard, bring the count to 10, so
        // the next hire is refused at the limit and nine peasants remain.
        for (int i = 0; i < 8; i++) spawn(ModEntities.PEASANT, 5, 5);
        press("РАБ");
        assertTrue(told(alice).contains("Нет мест! (10/10)"));
        assertEquals(9, near(PeasantEntity.class, h, 10).size());
    }

    @Test
    void tradePostSendsACaravanThatWalksToItsDestinationAndPaysDouble() {
        class_3222 alice = lord("Alice", 0.5, 2.5);
        class_2338 post = new class_2338(0, 64, 0);
        world.method_8501(post, ModBlocks.TRADE_POST.method_9564());
        // A block is placed under the destination at (80, 0), where the caravan is expected to pay
        // out.
        world.method_8501(new class_2338(80, 63, 0), class_2246.field_10340.method_9564());
        hold(alice, MAIN, class_1802.field_8695, 4);
        Host.useBlock(alice, MAIN, post, UP);
        shiftClickHotbar(1);
        press("ОТПРАВИТЬ");
        // Four held items fall short of the five the post asks for, so a fifth is shift-clicked in
        // before the next attempt.
        assertTrue(told(alice).contains("Нужно 5 золотых слитков в слоте поста!"));
        hold(alice, MAIN, class_1802.field_8695, 1);
        shiftClickHotbar(1);
        // From 30 blocks away the press sends nothing; back at z = 2.5 the same press sends the
        // caravan.
        alice.method_5814(0.5, 65, 30);
        press("ОТПРАВИТЬ");
        assertTrue(near(CaravanEntity.class, post, 2).isEmpty(), "out of reach nothing is sent");
        alice.method_5814(0.5, 65, 2.5);
        press("ОТПРАВИТЬ");
        assertTrue(told(alice).contains("Торговый караван отправлен! (80, 0)"));
        CaravanEntity caravan = near(CaravanEntity.class, post, 2).get(0);
        // After 200 ticks the caravan is alive and partway along x, between 20 and 60; 300 ticks
        // later it has been removed from the world.
        tick(200);
        assertTrue(caravan.method_5805() && caravan.method_23317() > 20 && caravan.method_23317() < 60, "on its way: " + caravan);
        tick(300);
        assertTrue(caravan.method_31481());
        // Arrival leaves one dropped stack of 10 of the same item near (80, 64, 0), twice the 5
        // put in.
        List<class_1542> paid = near(class_1542.class, new class_2338(80, 64, 0), 4);
        assertEquals(1, paid.size());
        assertEquals(10, paid.get(0).method_6983().method_7947());
        assertSame(class_1802.field_8695, paid.get(0).method_6983().method_7909());
    }

    @Test
    void guardsFightHostilesBanditsAndOutlawsButNeverTheirOwner() {
        class_3222 alice = lord("Alice", -100, 0), bob = lord("Bob", -100, 10);
        // Alice's guard stands 8 blocks from the bandit and 40 from the boss, so the bandit dies
        // within 200 ticks while the boss keeps its 200 health.
        GuardEntity guard = spawn(ModEntities.GUARD, 0, 0);
        guard.setOwnerId(alice.method_5667());
        BanditEntity bandit = spawn(ModEntities.BANDIT, 8, 0);
        JackBossEntity jack = spawn(ModEntities.JACK_BOSS, 0, 40);
        tick(200);
        assertFalse(bandit.method_5805());
        assertEquals(200f, jack.method_6032(), "beyond the guard's 16 blocks");
        // Once moved within 3 blocks, the boss is attacked, and it is then taken out of the world
        // before the player checks.
        jack.method_5814(3, 65, 0);
        tick(40);
        assertTrue(jack.method_6032() < 200f);
        jack.method_31472();
        // Marked an outlaw, Alice spends 60 ticks next to her own guard and keeps full health,
        // while Bob, with the same record, is hurt.
        CrimeManager.getServerState(world).addCrime(alice.method_5667(), CrimeManager.OUTLAW_CRIMES);
        alice.method_5814(1, 65, 0);
        tick(60);
        assertEquals(20f, alice.method_6032());
        CrimeManager.getServerState(world).addCrime(bob.method_5667(), CrimeManager.OUTLAW_CRIMES);
        bob.method_5814(1, 65, 1);
        tick(60);
        assertTrue(bob.method_6032() < 20f);
    }

    @Test
    void banditsRobPlayersAndCaravansAndAKilledCaravanPaysNothing() {
        class_3222 bob = lord("Bob", 4, 0);
        // A bandit 4 blocks from Bob hurts him within 60 ticks.
        BanditEntity bandit = spawn(ModEntities.BANDIT, 0, 0);
        tick(60);
        assertTrue(bob.method_6032() < 20f);
        bandit.method_31472();
        // Bob is moved 500 blocks away, leaving the caravan as the only target near the second
        // bandit.
        bob.method_5814(-500, 65, 0);
        CaravanEntity caravan = spawn(ModEntities.CARAVAN, 0, 0);
        // The caravan heads for x = 400 with 5; a bandit 6 blocks behind it kills it within 1000
        // ticks.
        caravan.setMission(new class_2338(400, 64, 0), 5);
        spawn(ModEntities.BANDIT, -6, 0);
        tick(1000);
        assertFalse(caravan.method_5805());
        // The absence of any item entity in the world shows that the dead caravan dropped no
        // payment.
        assertTrue(world.entities().stream().noneMatch(e -> e instanceof class_1542));
    }

    @Test
    void siegeFramesBuildTheirEnginesWithFiveHammerBlows() {
        class_3222 alice = lord("Alice", 0.5, -2);
        // Frames and engine classes are paired by index.
        class_2248[] frames = {ModBlocks.RAM_FRAME, ModBlocks.TREBUCHET_FRAME, ModBlocks.CANNON_FRAME};
        Class<?>[] engines = {RamEntity.class, TrebuchetEntity.class, CannonEntity.class};
        for (int i = 0; i < 3; i++) {
            class_2338 pos = new class_2338(i * 4, 64, 0);
            world.method_8501(pos, frames[i].method_9564());
            alice.method_6122(MAIN, class_1799.field_8037);
            Host.useBlock(alice, MAIN, pos, UP);
            // Using a frame with an empty hand only produces a hint to use the siege hammer.
            assertTrue(told(alice).contains("Используйте Осадный Молот для стройки."));
            hold(alice, MAIN, ModItems.SIEGE_HAMMER, 1);
            // Four hammer blows spawn nothing; the fifth replaces the frame block with air and
            // spawns the engine matching that frame.
            for (int hit = 0; hit < 4; hit++) Host.useBlock(alice, MAIN, pos, UP);
            assertTrue(near(class_1308.class, pos, 1).isEmpty());
            Host.useBlock(alice, MAIN, pos, UP);
            assertTrue(world.method_8320(pos).method_26215());
            assertInstanceOf(engines[i], near(class_1308.class, pos, 1).get(0));
        }
    }

    @Test
    void ramBreaksDoorsAndGatesOnlyWhereThePlayerMayAndThenReloads() {
        class_3222 alice = lord("Alice", 0.5, -1), bob = lord("Bob", 0.5, 20);
        RamEntity ram = spawn(ModEntities.RAM, 0.5, 0.5);
        class_2338 door = new class_2338(0, 65, 1), gate = new class_2338(0, 65, 2);
        Host.useEntity(alice, ram, MAIN);
        // With no door or gate in front of the ram, using it only reports the missing target.
        assertTrue(told(alice).contains("Перед тараном нет ни ворот, ни дверей."));
        world.method_8501(door, class_2246.field_10149.method_9564());
        world.method_8501(gate, class_2246.field_10188.method_9564());
        class_2338 h = new class_2338(0, 64, 6);
        estate(bob, h);
        // Bob's estate at (0, 64, 6) is protected for 72000 ticks from now, so the ram is refused
        // and the door stays.
        EstateManager.getServerState(world).getEstateAt(h).extendProtection(world.method_8510(), 72000);
        Host.useEntity(alice, ram, MAIN);
        assertTrue(told(alice).contains("Ворота под защитой поместья"));
        assertFalse(world.method_8320(door).method_26215());
        // After 40 ticks, Alice founds an estate at z = -60 and declares war on Bob, after which
        // the ram breaks both the door and the gate despite the protection.
        tick(40);
        hold(alice, MAIN, ModItems.COIN_GOLD, 64);
        estate(alice, new class_2338(0, 64, -60));
        Host.command(alice, "kingdom war declare Bob");
        Host.useEntity(alice, ram, MAIN);
        assertTrue(world.method_8320(door).method_26215() && world.method_8320(gate).method_26215());
        assertTrue(told(alice).contains("Таран выбил ворота!"));
        // A replaced door rammed again at once is left standing while the ram reloads.
        world.method_8501(door, class_2246.field_10149.method_9564());
        Host.useEntity(alice, ram, MAIN);
        assertTrue(told(alice).contains("Орудие перезаряжается..."));
        assertFalse(world.method_8320(door).method_26215());
    }

    @Test
    void trebuchetHurlsLitTntAndCannonFiresABallThatBurstsWithoutBreakingBlocks() {
        class_3222 alice = lord("Alice", 0.5, -2);
        TrebuchetEntity trebuchet = spawn(ModEntities.TREBUCHET, 0.5, 0.5);
        // Using the trebuchet unloaded asks for a load; with two of the item held, one is consumed
        // and a lit entity with fuse 80 appears above it, moving up and along +z.
        Host.useEntity(alice, trebuchet, MAIN);
        assertTrue(told(alice).contains("Зарядите требушет"));
        class_1799 tnt = hold(alice, MAIN, class_1802.field_8626, 2);
        Host.useEntity(alice, trebuchet, MAIN);
        class_1541 thrown = near(class_1541.class, new class_2338(0, 68, 0), 1).get(0);
        assertEquals(80, thrown.method_6969());
        assertTrue(thrown.method_18798().field_1350 > 1 && thrown.method_18798().field_1351 > 0, "hurled the way the player looks");
        assertEquals(1, tnt.method_7947());

        CannonEntity cannon = spawn(ModEntities.CANNON, 10.5, 0.5);
        alice.method_5814(10.5, 65, -2);
        Host.useEntity(alice, cannon, MAIN);
        // The cannon also needs a load, and once it fires, the ball's owner is Alice.
        assertTrue(told(alice).contains("Зарядите пушку"));
        hold(alice, MAIN, class_1802.field_8054, 1);
        Host.useEntity(alice, cannon, MAIN);
        CannonballEntity ball = near(CannonballEntity.class, new class_2338(10, 66, 0), 2).get(0);
        assertSame(alice, ball.method_24921());
        BanditEntity bandit = spawn(ModEntities.BANDIT, 10.5, 20.5);
        class_2338 wall = new class_2338(10, 65, 21);
        world.method_8501(wall, class_2246.field_10340.method_9564());
        // land is called directly with a block hit on the wall about 20 blocks down range; the
        // ball is removed, the bandit beside the wall loses health, and the wall block remains.
        ball.land(Host.hitBlock(wall, class_2350.field_11043));
        assertTrue(ball.method_31481());
        assertTrue(bandit.method_6032() < 24f);
        assertFalse(world.method_8320(wall).method_26215());
    }
}
