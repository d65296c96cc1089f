// Stand-in for Minecraft's ChestBlockEntity (class_2595): only what the mod calls; not the real class.
package net.minecraft;

/** A 27-slot chest that opens a 9x3 container screen. */
public class class_2595 extends class_2586 implements class_3908 {
    private final class_1277 inventory = new class_1277(27);

    public class_2595(class_2338 pos, class_2680 state) { super(class_2591.field_11914, pos, state); }


    @Override public class_2561 method_5476() { return class_2561.method_43471("container.chest"); }

    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return class_1707.method_19245(syncId, playerInventory, inventory);
    }
}
