package com.example.feudalrights;

import host.ExampleHost;
import host.Host;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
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

    protected static void tick(int ticks) { for (int i = 0; i < ticks; i++) Host.tickServer(); }

    /** Everything the player was told so far, one message a line. */
    protected static String told(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        for (class_2561 m : player.messages) sb.append(m.getString()).append('\n');
        return sb.toString();
    }
}
