/*
 * Tests the estate blocks: founding an estate with a hearthstone and ending it by breaking the
 * hearthstone, the hearth spending its stores over time, outposts as level-zero estates, and siege
 * banners. Each test places blocks as citizens near the origin and reads the estate through em().
 * It then advances exact tick counts so the estate's values can be checked at known times.
 */
package com.example.feudalrights.blocks;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.estate.*;
import com.example.feudalrights.gui.EstateScreen;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.*;
import host.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class EstateBlocksTest extends BlocksTestBase {
    private final class_2338 home = new class_2338(4, 64, 4);

    /**
     * The manager is fetched on each call, so assertions read the server's current state.
     */
    private EstateManager em() { return EstateManager.getServerState(world); }

    @Test
    void hearthstoneFoundsTheEstateOnceAndBreakingItEndsIt() {
        class_3222 lord = citizen("Lord"), op = join("Op", true);
        place(lord, home, ModBlocks.HEARTHSTONE);
        Estate estate = em().getEstateAt(home);
        assertEquals(lord.method_5667(), estate.getOwnerId());
        assertTrue(told(lord).contains("Поместье основано!"));
        class_2338 second = new class_2338(100, 64, 100);
        place(lord, second, ModBlocks.HEARTHSTONE);
        assertEquals("§cУ вас уже есть поместье!", last(lord));
        // A second hearthstone is refused outright. No block is placed, the first estate is still
        // the same object, and nothing is registered at the second spot.
        assertTrue(world.method_8320(second).method_26215());
        assertSame(estate, em().getEstateAt(home));
        assertNull(em().getEstateAt(second));
        use(op, home, class_1799.field_8037);
        assertInstanceOf(EstateScreen.class, Host.client().field_1755, "an operator opens any estate");
        Host.closeScreen(op);
        // Breaking the hearthstone removes both the estate and the block entity at home.
        assertTrue(Host.breakBlock(lord, home));
        assertNull(em().getEstateAt(home));
        assertNull(world.method_8321(home));
    }

    @Test
    void hearthstoneSpendsGoldOnProtectionFoodOnStabilityAndMaterialOnUpkeep() {
        class_3222 lord = citizen("Lord");
        place(lord, home, ModBlocks.HEARTHSTONE);
        Estate estate = em().getEstateAt(home);
        HearthstoneBlockEntity hearth = (HearthstoneBlockEntity) world.method_8321(home);
        // Slots 0, 1 and 2 each get one stack. Within 10 ticks all of them are drawn into the
        // hearth's stores, leaving its inventory empty.
        hearth.method_5447(0, new class_1799(ModItems.COIN_GOLD, 2));
        hearth.method_5447(1, new class_1799(class_1802.field_8229, 1));
        hearth.method_5447(2, new class_1799(class_1802.field_20412, 1));
        tick(10);
        assertTrue(hearth.method_5442(), "the stores take every slot in");
        tick(190);
        // By tick 200 the two coins have been spent on successive 100-tick checks. Each adds 72000
        // ticks to an expiry counted from tick 100, which gives 144100.
        assertEquals(100 + 2 * 72000, estate.getProtectionExpiryTime(), "one coin a day of protection each 100 ticks");
        tick(1000);
        // At tick 1200 the estate holds 2 influence points and its stability is still 100.
        assertEquals(2, estate.getInfluencePoints());
        assertEquals(100, estate.getStability());
        tick(1200);
        // After 1200 more ticks with no food left, stability has dropped by 5 to 95.
        assertEquals(95, estate.getStability(), "no food left");
        estate.setLevel(2);
        tick(3600);
        // Once the level is raised to 2, 3600 more ticks take influence from 2 to 12, with the
        // upkeep paid from the stored material.
        assertEquals(12, estate.getInfluencePoints(), "upkeep paid with the stored stone");
        tick(6000);
        // The expected value is 95 - 5 × 8 - 10 = 45, and the 1e-4 delta makes this a
        // floating-point comparison.
        assertEquals(95 - 5 * 8 - 10, estate.getStability(), 1e-4);
        // The elapsed ticks add up to 12000, and protection still runs past that.
        assertTrue(estate.getProtectionExpiryTime() > world.method_8510());
    }

    @Test
    void outpostClaimsALevelZeroEstateOncePerPlayer() {
        class_3222 scout = citizen("Scout");
        class_2338 post = new class_2338(40, 64, 40), other = new class_2338(80, 64, 80);
        place(scout, post, ModBlocks.OUTPOST);
        Estate estate = em().getEstateAt(post);
        // The outpost founds an estate at level 0, named after the player.
        assertEquals(0, estate.getLevel());
        assertEquals("Аванпост Scout", estate.getName());
        place(scout, other, ModBlocks.OUTPOST);
        assertTrue(last(scout).contains("уже есть активный аванпост"));
        // A second outpost by the same player is refused, and no block is left at the second spot.
        assertTrue(world.method_8320(other).method_26215());
        place(scout, home, ModBlocks.HEARTHSTONE);
        // The hearthstone still founds a level-1 estate even though the player already has an
        // outpost.
        assertEquals(1, em().getEstateAt(home).getLevel(), "an outpost is no main base");
        em().getEstateAt(home).addInfluence(100);
        Host.serve(scout);
        ClientPlayNetworking.send(new ModNetworking.ClaimChunkPayload(1, 0));
        // ClaimChunkPayload(1, 0) is answered by the check on block (20, 64, 4), which lies east
        // of home (4, 64, 4) in chunk x 1 (x 16 to 31). That block must now belong to the main
        // estate, not the outpost at (40, 64, 40).
        assertTrue(em().getEstateAt(home).contains(new class_2338(20, 64, 4)), "the map claims for the main estate, not the earlier outpost");
        tick(40);
        Host.breakBlock(scout, post);
        // Breaking the outpost removes its estate and tells the player.
        assertNull(em().getEstateAt(post));
        assertEquals("§cВаш аванпост разрушен!", last(scout));
    }

    @Test
    void siegeBannerHeldTwoMinutesBreaksTheEstatesProtection() {
        class_3222 lord = citizen("Lord"), raider = citizen("Raider");
        place(lord, home, ModBlocks.HEARTHSTONE);
        Estate estate = em().getEstateAt(home);
        ((HearthstoneBlockEntity) world.method_8321(home)).method_5447(0, new class_1799(ModItems.COIN_GOLD, 1));
        // After 100 ticks the hearth has spent the coin, so the estate is protected before any
        // banner goes up.
        tick(100);
        assertTrue(estate.isProtected(world.method_8510()));
        class_2338 wild = new class_2338(60, 64, 60), banner = new class_2338(8, 64, 8);
        place(raider, wild, ModBlocks.SIEGE_BANNER);
        // The raider's banner on unclaimed land is not placed.
        assertTrue(world.method_8320(wild).method_26215(), "only on enemy land");
        place(lord, banner, ModBlocks.SIEGE_BANNER);
        assertTrue(world.method_8320(banner).method_26215(), "not on one's own land");
        place(raider, banner, ModBlocks.SIEGE_BANNER);
        // Only the raider's banner on the lord's land stands, and it starts the siege.
        assertEquals(ModBlocks.SIEGE_BANNER, world.method_8320(banner).method_26204(), told(raider));
        assertTrue(told(raider).contains("ОСАДА НАЧАЛАСЬ!"));
        tick(2399);
        // The siege state switches exactly 2400 ticks after the banner is placed: it is still off
        // at 2399 and on at 2400.
        assertFalse(estate.isUnderSiege(world.method_8510()));
        tick(1);
        assertTrue(estate.isUnderSiege(world.method_8510()));
        assertFalse(estate.isProtected(world.method_8510()));
        // Once the siege starts, protection is gone and the banner block is removed.
        assertTrue(world.method_8320(banner).method_26215());
        tick(6000);
        // After 6000 more ticks protection is back, which is the five minutes the message names.
        assertTrue(estate.isProtected(world.method_8510()), "the siege lasts five minutes");
    }
}
