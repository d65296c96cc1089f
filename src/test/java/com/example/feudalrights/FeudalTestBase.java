package com.example.feudalrights;

import host.ExampleHost;
import host.Host;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import org.junit.jupiter.api.BeforeEach;

/** Loads the mod once through fabric.mod.json, as the example host does, and starts a fresh server for each test. */
public abstract class FeudalTestBase {
    protected class_3218 world;

    @BeforeEach
    void startServer() throws Exception {
        ExampleHost.loadMod();
        Host.start();
        Host.commands();
        world = Host.server().method_30002();
    }

    /** Joins a player; operators get level 4. */
    protected static class_3222 join(String name, boolean op) {
        class_3222 player = Host.join(name);
        player.opLevel = op ? 4 : 0;
        return player;
    }

    /** Joins as a guest, gets the entry pass from the operator and rejoins, as the pass message asks. */
    protected static class_3222 citizen(class_3222 operator, String name) {
        class_3222 guest = join(name, false);
        Host.command(operator, "/kingdom pass grant " + name);
        Host.leave(guest);
        return Host.join(name);
    }

    protected static void tick(int ticks) { for (int i = 0; i < ticks; i++) Host.tickServer(); }

    /** Everything the player was told so far, one message a line. */
    protected static String told(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        for (class_2561 m : player.messages) sb.append(m.getString()).append('\n');
        return sb.toString();
    }

    /** The last message the player was told. */
    protected static String last(class_3222 player) { return player.messages.get(player.messages.size() - 1).getString(); }

    /** The effect's amplifier, -1 without it. */
    protected static int amp(class_1309 e, class_6880<class_1291> effect) { class_1293 i = e.method_6112(effect); return i == null ? -1 : i.method_5578(); }
}
