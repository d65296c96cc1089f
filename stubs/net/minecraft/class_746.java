// Stand-in for Minecraft's ClientPlayerEntity (class_746): only what the mod calls; not the real class.
package net.minecraft;

import java.util.UUID;

/** The client-side player for one joined server player (same UUID and name). */
public class class_746 extends class_742 {
    public class_746(class_638 world, UUID uuid, String name) { super(world, uuid, name); }
    /** A client player whose UUID the host sets afterwards (method_5826) to its server player's. */
    public class_746(class_638 world) { this(world, UUID.randomUUID(), "Player"); }

    public class_638 clientWorld() { return field_17892; }

}
