// Stand-in for Minecraft's RegistryWrapper (class_7225): only what the mod calls; not the real interface.
// The registries themselves are the static ones in class_7923; the lookup is a plain token passed along.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
        class_7874 DEFAULT = new class_7874() { @Override public String toString() { return "WrapperLookup[static registries]"; } };
    }
}
