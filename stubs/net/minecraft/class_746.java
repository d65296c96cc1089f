// Stand-in for Minecraft's ClientPlayerEntity (class_746): only what the mod calls; not the real class.
package net.minecraft;

import java.util.UUID;

/** The client-side player for one joined server player (same UUID and name). */
public class class_746 extends class_742 {
    public class_746(class_638 world, UUID uuid, String name) { super(world, uuid, name); }
    /** A client player whose UUID the host sets afterwards (method_5826) to its server player's. */
    public class_746(class_638 world) { this(world, UUID.randomUUID(), "Player"); }

    public class_638 clientWorld() { return field_17892; }

    /** Copies what the server sends the client about its own player: position and inventory contents. */
    public void syncFrom(class_1657 server) {
        method_5814(server.method_23317(), server.method_23318(), server.method_23321());
        class_1661 from = server.method_31548(), to = method_31548();
        for (int i = 0; i < Math.min(from.method_5439(), to.method_5439()); i++) to.method_5447(i, from.method_5438(i).method_7972());
        to.field_7545 = from.field_7545;
    }
}
