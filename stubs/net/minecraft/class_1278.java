// Stand-in for Minecraft's SidedInventory (class_1278): only what the mod implements; not the real interface.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/** An inventory that tells automation (hoppers, pipes) which slots it reaches from a side and what it may put in or take out. */
public interface class_1278 extends class_1263 {
    int[] method_5494(class_2350 side);
    boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side);
    boolean method_5493(int slot, class_1799 stack, class_2350 side);
}
