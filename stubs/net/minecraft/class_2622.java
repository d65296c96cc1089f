// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): only what the mod calls; not the real class.
package net.minecraft;

/** A block entity's initial-chunk data: built, then nothing reads it (there is no client connection here). */
public class class_2622 implements class_2596<class_2602> {
    public static class_2622 method_38585(class_2586 blockEntity) {
        class_1937 world = blockEntity.method_10997();
        blockEntity.method_16887(world == null ? null : world.method_30349());
        return new class_2622();
    }
}
