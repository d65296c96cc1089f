// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): only what the mod calls; not the real class.
package net.minecraft;

/** A block entity's initial-chunk data with its position and type. */
public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) { this.pos = pos; this.type = type; this.nbt = nbt; }

    public static class_2622 method_38585(class_2586 blockEntity) {
        class_1937 world = blockEntity.method_10997();
        class_7225.class_7874 lookup = world == null ? null : world.method_30349();
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887(lookup));
    }

}
