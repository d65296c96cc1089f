/*
 * A construction frame that players build in five hammer strikes before it turns into an entity.
 * Its PROGRESS block-state property counts from 0 to 5. Using the block while holding
 * ModItems.SIEGE_HAMMER in the main hand raises the count on the server, with a sound and
 * particles. The fifth strike removes the frame and spawns the entity type passed to the second
 * constructor. Any other held item only shows a hint.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class SiegeFrameBlock extends class_2248 {
    public static final MapCodec<SiegeFrameBlock> CODEC = method_54094(SiegeFrameBlock::new);
    /**
     * Progress steps 0 to 5; 5 is only ever set on the strike that also removes the block.
     */
    public static final class_2758 PROGRESS = class_2758.method_11867("progress", 0, 5);
    /**
     * Stays null when the frame is built through the one-argument constructor, which CODEC uses;
     * such a frame simply disappears on completion.
     */
    private final class_1299<?> entityToSpawn;

    public SiegeFrameBlock(class_4970.class_2251 settings) {
        super(settings);
        // New frames start at progress 0.
        this.method_9590(this.field_10647.method_11664().method_11657(PROGRESS, 0));
        this.entityToSpawn = null;
    }

    public SiegeFrameBlock(class_4970.class_2251 settings, class_1299<?> type) {
        super(settings);
        this.entityToSpawn = type;
        this.method_9590(this.field_10647.method_11664().method_11657(PROGRESS, 0));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        class_1799 heldItem = player.method_6047();
        // Only the item in the main hand is checked, so a hammer in the off hand counts as any
        // other item.
        if (heldItem.method_7909() == ModItems.SIEGE_HAMMER) {
            if (!world.field_9236) {
                int progress = state.method_11654(PROGRESS);
                if (progress < 5) {
                    world.method_8501(pos, state.method_11657(PROGRESS, progress + 1));
                    // The pitch climbs with each strike: 1.0 on the first, then 1.1, 1.2, 1.3 and
                    // 1.4 on the fifth.
                    world.method_8396(null, pos, class_3417.field_14785, class_3419.field_15245, 1.0f, 1.0f + progress * 0.1f);
                    ((class_3218) world).method_14199(class_2398.field_11205, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 5, 0.2, 0.2, 0.2, 0.1);

                    // When progress was 4, this strike completes the frame: the state was just set
                    // to 5, and the frame is removed at once.
                    if (progress + 1 == 5) {
                        world.method_8650(pos, false);
                        if (entityToSpawn != null) {
                            // If the entity cannot be created, the frame is still gone and the
                            // player gets no completion message.
                            class_1297 entity = entityToSpawn.method_5883(world);
                            if (entity != null) {
                                // Placed at the horizontal centre of the frame's block, on its
                                // floor, with yaw and pitch 0.
                                entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
                                world.method_8649(entity);
                                player.method_7353(class_2561.method_43470("§aПостройка завершена!"), true);
                            }
                        }
                    }
                }
            }
            // Success is returned on both client and server whenever the hammer is held, even when
            // progress is already at 5.
            return class_1269.field_5812;
        }
        if (!world.field_9236) {
            // Without the hammer, the server tells the player to use the Siege Hammer to build.
            player.method_7353(class_2561.method_43470("Используйте Осадный Молот для стройки."), true);
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering PROGRESS here is what lets the constructors and the use handler read and set
        // it on this block's states.
        builder.method_11667(PROGRESS);
    }
}
