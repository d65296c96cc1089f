// Stand-in for Minecraft's ChestBlock (class_2281): only what the mod calls; not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2281 extends class_2237 {
    public static final MapCodec<class_2281> CODEC = method_54094(class_2281::new);

    public class_2281(class_4970.class_2251 settings) { super(settings); }

    @Override protected MapCodec<? extends class_2281> method_53969() { return CODEC; }

    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2595(pos, state); }

    @Override protected class_2464 method_9604(class_2680 state) { return class_2464.field_11456; }

    /**
     * Unlike the game's chest, this opens even when a solid block or a sitting cat is on top, and
     * it never joins a neighbouring chest into a double chest.
     */
    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;
        class_3908 factory = method_26196(state, world, pos);
        if (factory != null) player.method_17355(factory);
        return class_1269.field_5812;
    }
}
