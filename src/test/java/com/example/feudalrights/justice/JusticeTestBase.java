/*
 * Helpers for the justice tests on top of FeudalTestBase. They create one operator lazily and
 * reuse it to grant every citizen's entry pass. They also put stacks into slots and hands, count
 * items and bronze-valued money, read chat, send payloads, place blocks along x, kill and respawn
 * players, and save and reload world state.
 */
package com.example.feudalrights.justice;

import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;
import host.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

abstract class JusticeTestBase extends FeudalTestBase {
    static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;
    /**
     * The operator is created by the first citizen call and shared by all later ones in the same
     * test.
     */
    protected class_3222 op;

    /** Joins, gets the entry pass from an operator and rejoins, as the pass message asks. */
    class_3222 citizen(String name) {
        if (op == null) op = join("Op", true);
        return citizen(op, name);
    }
    static class_1799 st(class_1792 item, int n) { return new class_1799(item, n); }
    /**
     * Replaces whatever was in inventory slot i.
     */
    static void slot(class_3222 p, int i, class_1792 item, int n) { p.method_31548().method_5447(i, st(item, n)); }
    static void give(class_3222 p, class_1792 item, int n) { p.method_31548().method_7394(st(item, n)); }
    static void hold(class_3222 p, class_1792 item, int n) { p.method_6122(MAIN, st(item, n)); }
    /**
     * Sums the item's counts over every slot the inventory reports through method_5439, not only
     * the main 36.
     */
    static int count(class_3222 p, class_1792 item) { int n = 0; for (int i = 0; i < p.method_31548().method_5439(); i++) { class_1799 s = p.method_31548().method_5438(i); if (s.method_7909() == item) n += s.method_7947(); } return n; }
    /**
     * Value in bronze: 1 silver is 16 and 1 gold is 256, so 1 gold with 3 silver is 304.
     */
    static int money(class_3222 p) { return count(p, ModItems.COIN_BRONZE) + 16 * count(p, ModItems.COIN_SILVER) + 256 * count(p, ModItems.COIN_GOLD); }
    static boolean heard(class_3222 p, String s) { return told(p).contains(s); }
    static void use(class_3222 p, class_2338 pos) { Host.useBlock(p, MAIN, pos, class_2350.field_11036); }
    static void cmd(class_3222 p, String line) { Host.command(p, line); }
    /**
     * One count per slot separated by spaces, with 0 for an empty slot; for example "4 0 0 0 5 59
     * 1" for a 7-slot stall.
     */
    static String counts(class_1263 inv) { StringBuilder s = new StringBuilder(); for (int i = 0; i < inv.method_5439(); i++) s.append(inv.method_5438(i).method_7947()).append(' '); return s.toString().trim(); }
    static void send(class_3222 p, class_8710 payload) { Host.serve(p); ClientPlayNetworking.send(payload); }
    int honor(class_3222 p) { return SkillManager.getServerState(world).getHonor(p.method_5667()); }
    /**
     * Blocks sit at (x, 64, 0), so tests keep different blocks apart only by x.
     */
    class_2338 place(class_2248 block, int x) { class_2338 pos = new class_2338(x, 64, 0); world.method_8501(pos, block.method_9564()); return pos; }
    @SuppressWarnings("unchecked") <T> T at(class_2338 pos) { return (T) world.method_8321(pos); }
    /**
     * Returns the respawned player, so callers reassign their variable and never reuse the dead
     * one.
     */
    class_3222 kill(class_3222 killer, class_3222 victim) { Host.death(victim, world.method_48963().method_48802(killer)); return Host.respawn(victim, false); }
    /**
     * Saves then reloads the world's persistent state, so any field read afterwards must have been
     * written to storage.
     */
    void restart() { world.method_17983().save(); world.method_17983().reload(); }
}
