// Stand-in for Minecraft's BuiltBuffer (class_9801): only what the mod calls; not the real class.
package net.minecraft;

public record class_9801() implements AutoCloseable {
    @Override public void close() { }
}
