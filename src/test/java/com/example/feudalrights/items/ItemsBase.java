/*
 * Shared helpers for item tests built on FeudalTestBase. They set up a lord, found an estate by
 * running the hearthstone's placement hook, put stacks in hands, spawn entities and find living
 * entities near a block. They also drive the open container screen through the Host client. Screen
 * helpers read `Host.client().field_1755` each time they are called, so they act on whatever
 * screen the last interaction opened.
 */
package com.example.feudalrights.items;

import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import host.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

abstract class ItemsBase extends FeudalTestBase {
    /**
     * The hand constants passed to hold and to method_6122, together with a shared direction
     * constant.
     */
    static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;
    static final class_2350 UP = class_2350.field_11036;

    /** A player whose entry pass an operator's command granted, rejoined, with a race chosen on the race screen's payload, standing at (x, 65, z). */
    static class_3222 lord(String name, double x, double z) {
        // Op joins with the operator flag set, and citizen(op, name) has that operator grant the
        // new player's entry pass.
        class_3222 op = join("Op", true), p = citizen(op, name);
        Host.leave(op);
        // The race goes out as the string "HUMAN" over the client networking API, as the race
        // screen would send it.
        ClientPlayNetworking.send(new ModNetworking.SelectRacePayload("HUMAN"));
        // Every lord stands at height 65, so tests choose only x and z.
        p.method_5814(x, 65, z);
        return p;
    }

    /** The owner places a hearthstone, which founds the estate. */
    void estate(class_3222 owner, class_2338 pos) {
        // The block state is written first so that method_8320(pos) on the next line returns the
        // hearthstone state the placement hook expects.
        world.method_8501(pos, ModBlocks.HEARTHSTONE.method_9564());
        // The hook receives the owner and a fresh hearthstone stack, the same arguments a player's
        // own placement would pass.
        ModBlocks.HEARTHSTONE.method_9567(world, pos, world.method_8320(pos), owner, new class_1799(ModBlocks.HEARTHSTONE));
    }

    static class_1799 hold(class_3222 p, class_1268 hand, class_1792 item, int count) {
        // The stack is returned so a test can inspect or change the exact instance now in the
        // hand.
        class_1799 s = new class_1799(item, count);
        p.method_6122(hand, s);
        return s;
    }

    /**
     * Casts the current screen to a container screen; calling this while a non-container screen or
     * no screen is open throws.
     */
    static class_1703 screenHandler() { return ((class_465<?>) Host.client().field_1755).method_17577(); }

    /** Shift-clicks the selected hotbar slot of the open container into the container's own slots. */
    static void shiftClickHotbar(int ownSlots) { Host.client().clickSlot(screenHandler(), ownSlots + 27, 0, class_1713.field_7794); }

    /**
     * Clicks the first child widget whose label matches exactly and whose method_37303 is true,
     * one pixel inside its top-left corner, then returns at once.
     */
    static void press(String label) {
        for (class_364 w : Host.client().field_1755.method_25396())
            if (w instanceof class_339 b && b.method_37303() && b.method_25369().getString().equals(label)) { Host.client().click(b.method_46426() + 1, b.method_46427() + 1); return; }
        // Reached only when no visible widget carries the label, which fails the test.
        throw new AssertionError("no button " + label);
    }

    <T extends class_1297> java.util.List<T> near(Class<T> type, class_2338 pos, double r) { return world.method_8390(type, new class_238(pos).method_1014(r), e -> e.method_5805()); }

    <T extends class_1297> T spawn(class_1299<T> type, double x, double z) {
        // The entity is placed at (x, 65, z) before method_8649 adds it to the world, so it enters
        // the world already at its final position.
        T e = type.method_5883(world);
        e.method_5814(x, 65, z);
        world.method_8649(e);
        return e;
    }
}
