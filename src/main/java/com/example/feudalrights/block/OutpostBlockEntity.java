package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The outpost keeps no data of its own: its estate lives in EstateManager. The tick only marks
 * the post on the client, as the siege banner does.
 */
public class OutpostBlockEntity extends class_2586 {
    public OutpostBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.OUTPOST_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, OutpostBlockEntity blockEntity) {
        // A particle above the two-block post once a second, on the client only.
        if (world.field_9236 && world.method_8510() % 20 == 0) {
            world.method_8406(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 2.2, pos.method_10260() + 0.5, 0, 0.02, 0);
        }
    }
}
