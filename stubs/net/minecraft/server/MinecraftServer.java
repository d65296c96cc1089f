// Stand-in for Minecraft's MinecraftServer: only what the mod calls; not the real class.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

/** Holds the overworld, the player list and the tick counter; tick() runs one server tick. */
public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private int ticks;

    public MinecraftServer() {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
        this.playerManager = new class_3324();
    }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3324 method_3760() { return playerManager; }
    public int method_3780() { return ticks; }
    public class_7225.class_7874 method_30611() { return class_7225.class_7874.DEFAULT; }

    /** Runs the task at once (the stand-in has one thread). */
    public void execute(Runnable task) { task.run(); }

    /** One server tick: START_SERVER_TICK, tick counter, every world, END_SERVER_TICK. */
    public void tick() {
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        ticks++;
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Saves the persistent states of every world. */
    public void save() { for (class_3218 w : worlds.values()) w.method_17983().save(); }
}
