/*
 * Bellows block: it only creates a BellowsBlockEntity and supplies its codec, with no use handling
 * and no ticker. A neighbouring forge finds it by checking the block type on its four sides.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Bellows: a forge beside it heats faster. Drawn by its GeckoLib renderer.
 */
public class BellowsBlock extends class_2237 {
    public static final MapCodec<BellowsBlock> CODEC = method_54094(BellowsBlock::new);

    public BellowsBlock(class_4970.class_2251 settings) { super(settings); }

    @Override protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new BellowsBlockEntity(pos, state); }
}
