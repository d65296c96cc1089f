/*
 * Places a siege banner that may only stand inside someone else's estate that is not already under
 * siege, and hands the timed capture to its block entity. The placement hook runs on the server
 * for player placers: it looks the estate up through EstateManager and breaks the banner again
 * with a message when the spot is rejected. The banner creates a SiegeBannerBlockEntity, and the
 * ticker method routes each world tick to that entity's static tick method, where the two-minute
 * countdown runs.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class SiegeBannerBlock extends class_2237 {
    public static final MapCodec<SiegeBannerBlock> CODEC = method_54094(SiegeBannerBlock::new);
    /**
     * Coordinates are in sixteenths of a block, so this is an 8-wide pillar centred in the block
     * and one full block tall (4 to 12 on x and z, 0 to 16 on y); the same shape is returned for
     * every state.
     */
    private static final class_265 SHAPE = class_2248.method_9541(4, 0, 4, 12, 16, 12);

    public SiegeBannerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every placed banner gets its own entity, and with it its own countdown and boss bar.
        return new SiegeBannerBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Only the server side acts, and only when the placer is a player; a banner placed by
        // another entity type skips every check below.
        if (!world.field_9236 && placer instanceof class_1657 player) {
            class_3218 serverWorld = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(serverWorld);
            Estate estate = manager.getEstateAt(pos);

            // A null estate means the position lies in no estate; the banner is broken again and
            // the player sees "The banner must be placed on enemy territory!".
            if (estate == null) {
                player.method_7353(class_2561.method_43470("Знамя нужно ставить на территории врага!"), true);
                world.method_22352(pos, true);
                return;
            }

            // Placing the banner inside an estate the player owns is refused with "You cannot
            // besiege your own home."
            if (estate.getOwnerId().equals(player.method_5667())) {
                player.method_7353(class_2561.method_43470("Нельзя осаждать свой дом."), true);
                world.method_22352(pos, true);
                return;
            }

            // The current world time is passed so the estate can tell whether a siege is still
            // running; if so, the message says the estate is already captured.
            if (estate.isUnderSiege(world.method_8510())) {
                player.method_7353(class_2561.method_43470("Это поместье уже захвачено!"), true);
                world.method_22352(pos, true);
                return;
            }

            // Sent as a chat message, not the action bar (false), announcing that the siege has
            // begun and the banner must be held for 2 minutes; the countdown itself lives in the
            // block entity.
            player.method_7353(class_2561.method_43470("§cОСАДА НАЧАЛАСЬ! Удерживайте знамя 2 минуты!"), false);
        }
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is only returned when the requested type matches SIEGE_BANNER_ENTITY, so the
        // tick method can rely on its argument being a SiegeBannerBlockEntity.
        return method_31618(type, ModBlocks.SIEGE_BANNER_ENTITY, SiegeBannerBlockEntity::tick);
    }
}
