/*
 * Places and guards a player's estate anchor block. When a player places it, the block registers a
 * new estate at that position in EstateManager. The block is broken again instead if an estate is
 * already found at the spot, or if the player already owns an estate above level 0. Using the
 * block opens its block entity's screen; where an estate exists at that position, only the owner
 * or a player with permission level 2 may open it. Replacing the block with another block removes
 * the estate, and every creation or removal sends a map update to all online players.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class HearthstoneBlock extends class_2237 {
    public static final MapCodec<HearthstoneBlock> CODEC = method_54094(HearthstoneBlock::new);

    /**
     * Inset by 0.125 on each horizontal side and 0.875 tall, so the outline is 12/16 of a block
     * wide and 14/16 high.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.125, 0, 0.125, 0.875, 0.875, 0.875);

    public HearthstoneBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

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
        return new HearthstoneBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is attached only when the requested type is HEARTHSTONE_ENTITY. Any other
        // type gets no ticker.
        return method_31618(type, ModBlocks.HEARTHSTONE_ENTITY, HearthstoneBlockEntity::tick);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Permission checks and screen opening happen only on the server. The client returns the
        // success result without doing either.
        if (!world.field_9236) {
            EstateManager manager = EstateManager.getServerState((class_3218) world);
            Estate estate = manager.getEstateAt(pos);

            // Проверяем права! (Либо владелец, либо OP)
            if (estate != null) {
                // With no estate at this position the check is skipped and anyone may open the
                // screen. Otherwise a non-owner below permission level 2 is refused and told the
                // owner's name.
                if (!estate.getOwnerId().equals(player.method_5667()) && !player.method_5687(2)) {
                    player.method_7353(class_2561.method_43470("§cЭто поместье принадлежит: " + estate.getOwnerPlayerName()), true);
                    return class_1269.field_5814;
                }
            }

            // A null factory opens nothing, but the method still returns the same result as a
            // successful open.
            class_3908 screenHandlerFactory = state.method_26196(world, pos);
            if (screenHandlerFactory != null) {
                player.method_17355(screenHandlerFactory);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Placements by non-players, or on the client, create no estate and leave the block
        // standing.
        if (!world.field_9236 && placer instanceof class_1657 player) {
            EstateManager manager = EstateManager.getServerState((class_3218) world);

            // Проверка: не занято ли уже это место другим поместьем?
            if (manager.getEstateAt(pos) != null) {
                player.method_7353(class_2561.method_43470("§cЗдесь уже занято!"), true);
                // The block is broken right after being placed, so a refused placement leaves no
                // hearthstone behind.
                world.method_22352(pos, true);
                return;
            }

            // Проверка: Есть ли у игрока УЖЕ главная база?
            boolean hasMainBase = false;
            for (Estate e : manager.getAllEstates()) {
                // Если владелец - этот игрок, и уровень поместья выше 0
                if (e.getOwnerId().equals(player.method_5667()) && e.getLevel() > 0) {
                    hasMainBase = true;
                    break;
                }
            }

            if (hasMainBase) {
                player.method_7353(class_2561.method_43470("§cУ вас уже есть поместье!"), false);
                world.method_22352(pos, true);
                return;
            }

            // Создаем поместье игрока
            manager.addEstate(player.method_5667(), pos, player.method_5477().getString());

            player.method_7353(class_2561.method_43470("§6Поместье основано!"), false);

            // Every online player gets a refreshed map, not just the one who placed the block.
            if (world instanceof class_3218 sw) {
                for (class_3222 onlinePlayer : sw.method_8503().method_3760().method_14571())
                    ModNetworking.sendMapUpdate(onlinePlayer);
            }
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only when the block type itself changes, so state-only updates at the same position
        // keep the estate.
        if (!state.method_27852(newState.method_26204()) && !world.field_9236) {
            // Удаляем поместье по позиции
            EstateManager.getServerState((class_3218) world).removeEstate(pos);

            if (world instanceof class_3218 sw) {
                for (class_3222 player : sw.method_8503().method_3760().method_14571())
                    ModNetworking.sendMapUpdate(player);
            }
        }
        // The base call is always made, after any estate cleanup.
        super.method_9536(state, world, pos, newState, moved);
    }
}
