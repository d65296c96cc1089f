/*
 * Tests the kingdom map screen against server estate state. Wheel scrolls zoom, drags pan, buttons
 * recentre or go home, and right clicks claim, release or mark waypoints depending on whose land
 * lies under the cursor. found places a hearthstone and calls its placement hook so an estate with
 * influence exists, openMap makes the player the served client and presses M, and cached reads the
 * client-side MapRenderer copy that shows whether a claim reached the client. The reset clears the
 * open screen and the waypoint between tests.
 */
package com.example.feudalrights.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.gui.KingdomMapScreen;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import host.Host;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The kingdom map (M) over a 640x360 window: its centre (320,180) is the player at 0,0; zoom is pixels per block. */
class KingdomMapTest extends FeudalTestBase {
    final class_310 mc = Host.client();

    @BeforeEach
    void reset() { mc.method_1507(null); MapRenderer.currentWaypoint = null; }

    /** Founds an estate as placing a hearthstone does and gives it influence. */
    Estate found(class_3222 p, class_2338 pos, int influence) {
        world.method_8501(pos, ModBlocks.HEARTHSTONE.method_9564());
        ModBlocks.HEARTHSTONE.method_9567(world, pos, world.method_8320(pos), p, class_1799.field_8037);
        Estate e = EstateManager.getServerState(world).getEstateAt(pos);
        e.addInfluence(influence);
        return e;
    }

    KingdomMapScreen openMap(class_3222 p) {
        // Host.serve makes this player the one the client acts for, so the key press and later
        // clicks go out as them.
        Host.serve(p);
        mc.keyPress(GLFW.GLFW_KEY_M);
        tick(1);
        return assertInstanceOf(KingdomMapScreen.class, mc.field_1755);
    }

    /**
     * Button 1 is the right button; the assertion requires the screen to report the click as
     * handled.
     */
    static void rightClick(KingdomMapScreen s, double x, double y) { assertTrue(s.method_25402(x, y, 1)); }

    static boolean cached(int cx, int cz) { return MapRenderer.getEstateAt(cx, cz) != null; }

    @Test
    void mapPansZoomsClaimsUnclaimsAndMarksAWaypoint() {
        class_3222 alice = join("Alice", false);
        Estate estate = found(alice, new class_2338(8, 64, 8), 100);
        KingdomMapScreen map = openMap(alice);

        // After two scroll steps up the zoom is 2, so 20 px right of centre reads 10 blocks and 10
        // px down reads 5.
        map.method_25401(320, 180, 0, 1);
        map.method_25401(320, 180, 0, 1);
        assertTrue(mc.renderScreen(340, 190).allText().contains("X: 10 Z: 5"), "zoom 2: 20px is 10 blocks");
        assertTrue(map.method_25402(320, 180, 0));
        // Dragging by -20,-20 px at zoom 2 moves the view centre by +10,+10 blocks, against the
        // drag.
        map.method_25403(300, 160, 0, -20, -20);
        map.method_25406(300, 160, 0);
        assertTrue(mc.renderScreen(320, 180).allText().contains("X: 10 Z: 10"), "a drag pans against its direction");
        assertTrue(mc.click(615, 335));
        assertTrue(mc.renderScreen(320, 180).allText().contains("X: 0 Z: 0"), "◎ recentres");
        assertTrue(mc.renderScreen(360, 190).allText().contains("§e[ПКМ] Захватить"));

        // At zoom 2, pixel 360,190 is block 20,5 in chunk 1,0, beside the home chunk; the claim
        // costs 10 of the 100 influence and shows up in the client cache.
        rightClick(map, 360, 190);
        assertTrue(told(alice).contains("Земля захвачена!"));
        assertTrue(estate.getClaimedChunks().contains(class_1923.method_8331(1, 0)));
        assertTrue(cached(1, 0));
        assertEquals(90, estate.getInfluencePoints());

        // Without shift a right click on own land does nothing, not even a waypoint; with shift
        // held it releases the chunk.
        rightClick(map, 360, 190);
        assertTrue(cached(1, 0), "without shift the own land stays");
        assertNull(MapRenderer.currentWaypoint);
        mc.keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        rightClick(map, 360, 190);
        mc.keyUp(GLFW.GLFW_KEY_LEFT_SHIFT);
        assertTrue(told(alice).contains("Вы отказались от земель."));
        assertFalse(cached(1, 0));
        assertFalse(estate.getClaimedChunks().contains(class_1923.method_8331(1, 0)));

        // Pixel 100,100 is -220,-80 px from centre, which at zoom 2 is block -110,-40; the click
        // there sets a waypoint at height 100.
        rightClick(map, 100, 100);
        assertEquals(new class_2338(-110, 100, -40), MapRenderer.currentWaypoint);
        assertTrue(Host.clientPlayerOf(alice).messages.stream().anyMatch(m -> m.getString().contains("Метка установлена.")));
        List<class_243> particles = new ArrayList<>();
        // The client world is replaced by one that records particle positions; each particle of
        // the next tick sits at the centre of the waypoint block, -109.5 and -39.5.
        mc.field_1687 = new class_638(world) {
            @Override public void method_8406(class_2394 p, double x, double y, double z, double vx, double vy, double vz) { particles.add(new class_243(x, y, z)); }
        };
        tick(1);
        assertFalse(particles.isEmpty());
        assertTrue(particles.stream().allMatch(v -> v.field_1352 == -109.5 && v.field_1350 == -39.5));
    }

    @Test
    void borderOutlinesTheClaimedChunksOfTheEstateStoodIn() {
        class_3222 alice = join("Alice", false);
        found(alice, new class_2338(8, 64, 8), 100);
        KingdomMapScreen map = openMap(alice);
        tick(10);
        double x = alice.method_23317(), z = alice.method_23321();
        // Border points are relative to the player, so the chunk edge at block 16 appears as 16 -
        // x.
        List<class_243> border = Host.renderWorld();
        assertEquals(40, border.size(), "four sides, each on four levels plus a corner post");
        assertEquals(16 - x, border.stream().mapToDouble(v -> v.field_1352).max().orElseThrow(), 1e-4);
        // At the default zoom, 340,185 is block 20,5 in chunk 1,0; once it is claimed the two
        // chunks share a side, so the outline has six sides and reaches block 32.
        rightClick(map, 340, 185);
        border = Host.renderWorld();
        assertEquals(60, border.size(), "six sides: the shared one is no border");
        assertEquals(32 - x, border.stream().mapToDouble(v -> v.field_1352).max().orElseThrow(), 1e-4);
        assertEquals(-z, border.stream().mapToDouble(v -> v.field_1350).min().orElseThrow(), 1e-4);
        assertEquals(16 - z, border.stream().mapToDouble(v -> v.field_1350).max().orElseThrow(), 1e-4);
    }

    @Test
    void serverRefusesClaimsWithoutInfluenceOrBeyondReachAndKeepsTheCentre() {
        class_3222 alice = join("Alice", false);
        Estate estate = found(alice, new class_2338(8, 64, 8), 0);
        KingdomMapScreen map = openMap(alice);
        // With no influence the claim is refused with the notice that 10 are needed.
        rightClick(map, 340, 185);
        assertTrue(told(alice).contains("Нужно 10 влияния."));
        assertFalse(cached(1, 0));
        estate.addInfluence(30);
        // With 30 influence, chunk -1,0 and then -2,0 are claimed for 10 and 20, spending all of
        // it; each render before a click refreshes what the map reads.
        rightClick(map, 315, 185);
        mc.renderScreen(300, 185);
        rightClick(map, 300, 185);
        assertTrue(cached(-1, 0) && cached(-2, 0), "west of 0 lies chunk -1, not 0");
        // After 30 more, block -40 in chunk -3,0 is refused as over the limit or too far, and no
        // influence is spent.
        estate.addInfluence(30);
        mc.renderScreen(280, 185);
        rightClick(map, 280, 185);
        assertTrue(told(alice).contains("Нельзя захватить (Лимит или далеко)!"));
        assertFalse(cached(-3, 0));
        assertEquals(30, estate.getInfluencePoints());
        // Shift with a right click on the centre chunk does not release it; the estate still
        // contains the hearthstone position.
        mc.keyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
        rightClick(map, 325, 185);
        mc.keyUp(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertTrue(cached(0, 0) && estate.contains(new class_2338(8, 64, 8)), "the centre's chunk is never released");
    }

    @Test
    void foreignAndLooseLandGetAWaypointAndTheViewShowsOwnersHomeAndZoomBounds() {
        class_3222 alice = join("Alice", false), bob = join("Bob", false), carol = join("Carol", false);
        found(alice, new class_2338(8, 64, 8), 100);
        Estate bobs = found(bob, new class_2338(40, 64, 8), 100);
        KingdomMapScreen map = openMap(alice);
        // Bob's hearthstone at 40,8 lies in chunk 2,0, whose tile spans pixels 352 to 368 and 180
        // to 196, the same projection the clicks use.
        class_332 view = mc.renderScreen(360, 185);
        int bobColour = 0x80000000 | (MapRenderer.getEstateAt(2, 0).color() & 0xFFFFFF);
        assertTrue(view.rects.contains(new class_332.Rect("fill", 352, 180, 368, 196, bobColour)), "tiles use the clicks' projection");
        assertTrue(view.allText().containsAll(List.of("Владелец: Bob", "§cЧужие земли")));
        assertTrue(mc.renderScreen(325, 185).allText().contains("§aВаши владения"));

        // A right click on foreign land sets a waypoint at the clicked block, 40,5 at height 100,
        // and claims nothing.
        rightClick(map, 360, 185);
        assertEquals(new class_2338(40, 100, 5), MapRenderer.currentWaypoint);
        assertEquals(1, bobs.getClaimedChunks().size());
        rightClick(map, 390, 185);
        assertEquals(new class_2338(70, 100, 5), MapRenderer.currentWaypoint, "land not touching one's own is only marked");
        // Fractional pixels round down: -4.5 from centre becomes block -5.
        rightClick(map, 315.5, 175.5);
        assertEquals(new class_2338(-5, 100, -5), MapRenderer.currentWaypoint);
        assertFalse(told(alice).contains("Земля захвачена!"));

        // The home button centres the view on the hearthstone at 8,8.
        assertTrue(mc.click(615, 310), "⌂ goes home");
        assertTrue(mc.renderScreen(320, 180).allText().contains("X: 8 Z: 8"));
        // Zoom stays between 0.5 and 8: at 8, 16 px right reads 2 blocks, and at 0.5, 10 px reads
        // 20.
        for (int i = 0; i < 20; i++) map.method_25401(320, 180, 0, 1);
        assertTrue(mc.renderScreen(336, 180).allText().contains("X: 10 Z: 8"), "zoom stops at 8");
        for (int i = 0; i < 20; i++) map.method_25401(320, 180, 0, -1);
        assertTrue(mc.renderScreen(330, 180).allText().contains("X: 28 Z: 8"), "zoom stops at 0.5");

        mc.keyPress(GLFW.GLFW_KEY_ESCAPE);
        // Carol has no estate, so the home button only messages her and any right click sets a
        // waypoint.
        KingdomMapScreen homeless = openMap(carol);
        mc.click(615, 310);
        assertTrue(Host.clientPlayerOf(carol).messages.stream().anyMatch(m -> m.getString().contains("У вас нет дома!")));
        assertTrue(homeless.method_25402(360, 185, 1));
        assertEquals(new class_2338(40, 100, 5), MapRenderer.currentWaypoint, "without land every click is a waypoint");
    }
}
