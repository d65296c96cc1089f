/*
 * Tests the infirmary, ballista, mailbox and quest board. Each test places the block as a citizen,
 * then drives the server with tick. The results read are health, arrow entities near the ballista,
 * chat replies, and the client's open screen in field_1755.
 */
package com.example.feudalrights.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.block.*;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.gui.QuestBoardScreen;
import com.example.feudalrights.registry.*;
import host.Host;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class DefenceBlocksTest extends BlocksTestBase {
    /**
     * Creates the entity in this test's world and positions it before adding it, so it appears at
     * (x, 64, z).
     */
    private <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        T e = type.method_5883(world);
        e.method_5814(x, 64, z);
        world.method_8649(e);
        return e;
    }

    @Test
    void infirmaryWithBandagesHealsTheEstatesPeopleOnly() {
        class_3222 lord = citizen("Lord"), stranger = citizen("Stranger");
        class_2338 infirmary = new class_2338(4, 64, 2);
        // The hearthstone at (4, 64, 4) founds the lord's estate, and the infirmary and the
        // peasant lie close to it. The stranger stands where the lord does but must not be healed.
        place(lord, new class_2338(4, 64, 4), ModBlocks.HEARTHSTONE);
        place(lord, infirmary, ModBlocks.INFIRMARY);
        PeasantEntity peasant = spawn(ModEntities.PEASANT, 6, 2);
        // All three start at 10 health, so any healing shows as a change.
        for (class_1309 e : new class_1309[] { lord, stranger, peasant }) e.method_6033(10);
        tick(40);
        assertEquals(10, lord.method_6032(), "no bandages, no healing");
        ((InfirmaryBlockEntity) world.method_8321(infirmary)).method_5447(0, new class_1799(ModItems.BANDAGE, 5));
        tick(40);
        assertEquals(12, lord.method_6032());
        assertEquals(12, peasant.method_6032());
        assertEquals(10, stranger.method_6032());
        // Moving the lord to (40, 65, 40) takes him out of the infirmary's range, so his health
        // stays at 12.
        lord.method_5814(40, 65, 40);
        tick(40);
        assertEquals(12, lord.method_6032(), "out of reach");
    }

    @Test
    void ballistaLoadsArrowsAndShootsBanditsEveryTwoSeconds() {
        class_3222 p = citizen("Gunner");
        class_2338 ballista = new class_2338(0, 64, 10);
        place(p, ballista, ModBlocks.BALLISTA);
        class_1799 arrows = new class_1799(class_1802.field_8107, 16);
        // Loading takes all 16 arrows from the held stack, which is left empty.
        use(p, ballista, arrows);
        assertEquals("§aЗаряжено стрел: 16", last(p));
        assertTrue(arrows.method_7960());
        spawn(ModEntities.PEASANT, 4, 10);
        tick(5);
        // The check counts arrow entities within 30 of the ballista. A peasant 4 blocks away draws
        // no shot.
        assertTrue(world.method_18467(class_1667.class, new class_238(ballista).method_1014(30)).isEmpty(), "peasants are no target");
        spawn(ModEntities.BANDIT, 6, 10);
        tick(1);
        // One tick after the bandit appears, exactly one arrow is in flight.
        assertEquals(1, world.method_18467(class_1667.class, new class_238(ballista).method_1014(30)).size());
        tick(40);
        use(p, ballista, class_1799.field_8037);
        assertEquals("§eСтрел в магазине: 15", last(p));
        // The magazine still reads 15 after 40 more ticks and 14 after one more, so the second
        // shot comes on the 41st tick after the first.
        tick(1);
        use(p, ballista, class_1799.field_8037);
        assertEquals("§eСтрел в магазине: 14", last(p));
    }

    @Test
    void mailboxOpensForItsOwnerOrAnOperatorAndRefusesWhenFull() {
        class_3222 owner = citizen("Owner"), sender = citizen("Sender"), op = join("Op", true);
        class_2338 box = new class_2338(0, 64, 14);
        place(owner, box, ModBlocks.MAILBOX);
        use(owner, box, class_1799.field_8037);
        use(op, box, class_1799.field_8037);
        assertInstanceOf(class_476.class, Host.client().field_1755);
        // Closing the operator's screen makes the later null check on field_1755 concern the
        // sender's clicks alone.
        Host.closeScreen(op);
        use(sender, box, class_1799.field_8037);
        assertTrue(last(sender).contains("Это ящик игрока Owner"));
        // Twenty-seven deposits of one arrow each must fill the box, because the next deposit is
        // refused.
        for (int i = 0; i < 27; i++) use(sender, box, class_1802.field_8107);
        class_1799 extra = new class_1799(class_1802.field_8107, 5);
        use(sender, box, extra);
        assertEquals("§cЯщик переполнен!", last(sender));
        // The refused stack keeps all 5 arrows, and the sender gets no screen.
        assertEquals(5, extra.method_7947());
        assertNull(Host.client().field_1755);
        MailboxBlockEntity mail = (MailboxBlockEntity) world.method_8321(box);
        // Extraction from slot 0 through field_11033 must be refused, so deposited mail cannot be
        // drawn out that way.
        assertFalse(mail.method_5493(0, mail.method_5438(0), class_2350.field_11033), "a hopper takes no mail out");
    }

    @Test
    void questBoardOpensItsScreenOnTheClient() {
        class_3222 p = citizen("Hero");
        class_2338 board = new class_2338(0, 64, 18);
        place(p, board, ModBlocks.QUEST_BOARD);
        use(p, board, class_1799.field_8037);
        assertInstanceOf(QuestBoardScreen.class, Host.client().field_1755);
    }
}
