// Stand-in for Minecraft's CommandRegistryAccess (class_7157): handed to command registration; nothing is looked up through it here; not the real interface.
package net.minecraft;

public interface class_7157 {
    static class_7157 create() { return new class_7157() {}; }
}
