// Stand-in for Minecraft's ServerWorld (class_3218): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

/** The server side of a world: its server, its persistent states, its players, world tick events. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false);
        this.server = server;
        this.persistentStateManager = new class_26(server::method_30611);
    }

    @Override public MinecraftServer method_8503() { return server; }
    @Override public class_7225.class_7874 method_30349() { return server.method_30611(); }

    public class_26 method_17983() { return persistentStateManager; }

    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }

    @Override public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p && !p.method_31481()) out.add(p);
        return out;
    }



    /** Particles are not drawn; returns how many players (within 32 blocks) would have been sent them. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int n = 0;
        for (class_3222 p : method_18456()) if (p.method_5649(x, y, z) < 32.0 * 32.0) n++;
        return n;
    }

    /** Fires the Fabric world tick events around the world's own tick. */
    @Override public void tick() {
        ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(this);
        super.tick();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    @Override public String toString() { return "ServerLevel[" + method_27983().method_29177() + "]"; }
}
