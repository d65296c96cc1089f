// Stand-in for Minecraft's ServerPlayerEntity (class_3222): only what the mod calls; not the real class.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974;
    public class_3244 field_13987;
    /** Permission (op) level, 0-4; set by the host or a test. */
    public int opLevel;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
        this.field_13987 = new class_3244(this);
    }

    @Override public MinecraftServer method_5682() { return field_13995; }
    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override public int method_5691() { return opLevel; }

    @Override public boolean method_7337() { return field_13974.method_14257() == class_1934.field_9220; }
    @Override public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }
    public boolean method_7336(class_1934 mode) { return field_13974.method_30119(mode); }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_48105(world, x, y, z, Set.of(), yaw, pitch);
    }

    /** Opens the factory's screen through the host, which creates the handler and sets field_7512. */
    @Override public OptionalInt method_17355(class_3908 factory) { return host.Host.openScreen(this, factory); }
    /** Closes the open screen on both sides, through the host. */
    @Override public void method_7346() { host.Host.closeScreen(this); }

    /** Respawn: the new player takes over the old one's inventory, experience, mode and op level (alive: health, effects). */
    public void method_14203(class_3222 old, boolean alive) {
        method_31548().method_7377(old.method_31548());
        field_7520 = old.field_7520; field_7495 = old.field_7495; field_7510 = old.field_7510;
        opLevel = old.opLevel;
        field_13974.method_30119(old.field_13974.method_14257());
        if (alive) { method_6033(old.method_6032()); for (class_1293 e : old.method_6026()) method_6092(new class_1293(e)); }
    }
}
