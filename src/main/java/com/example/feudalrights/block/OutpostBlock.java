package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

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
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * A post that registers a level-0 estate for the player who places it, and removes that estate
 * when the post is gone.
 */
public class OutpostBlock extends class_2237 {
    public static final MapCodec<OutpostBlock> CODEC = method_54094(OutpostBlock::new);
    /**
     * A post 0.2 wide and two blocks tall, centred in its block.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.4, 0.0, 0.4, 0.6, 2.0, 0.6);

    public OutpostBlock(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return SHAPE; }
    @Override public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new OutpostBlockEntity(pos, state); }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is attached only when the block entity type is the outpost type.
        return method_31618(type, ModBlocks.OUTPOST_ENTITY, OutpostBlockEntity::tick);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        if (!world.field_9236) {
            // Only a player placement registers an estate; any other placer leaves a post with no
            // estate.
            if (placer instanceof class_1657 player) {
                class_3218 serverWorld = (class_3218) world;
                EstateManager estateManager = EstateManager.getServerState(serverWorld);

                // ЗАЩИТА: Нельзя ставить на другие поместья
                if (estateManager.getEstateAt(pos) != null) {
                    player.method_7353(class_2561.method_43470("§cЗдесь уже занято!"), true);
                    world.method_22352(pos, true); // Возвращаем ресурс игроку
                    return;
                }

                // ЗАЩИТА: Игрок может иметь только один аванпост
                boolean hasOutpost = estateManager.getAllEstates().stream()
                        .anyMatch(e -> e.getOwnerId().equals(player.method_5667()) && e.getLevel() == 0);
                if (hasOutpost) {
                    player.method_7353(class_2561.method_43470("§cУ вас уже есть активный аванпост!"), true);
                    world.method_22352(pos, true);
                    return;
                }

                // Регистрируем поместье
                estateManager.addEstate(player.method_5667(), pos, player.method_5477().getString());

                // Получаем и настраиваем его
                Estate created = estateManager.getEstateAt(pos);
                if (created != null) {
                    created.setLevel(0);
                    created.setName("Аванпост " + player.method_5477().getString());
                    estateManager.method_80();
                }

                player.method_7353(class_2561.method_43470("§6Аванпост установлен! (Радиус 15)"), false);

                // Оповещаем всех об изменении карты
                for (class_3222 p : serverWorld.method_8503().method_3760().method_14571()) {
                    ModNetworking.sendMapUpdate(p);
                }
            }
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // This runs only on the server, and only when the block itself is replaced, not when it
        // merely changes state.
        if (!state.method_27852(newState.method_26204()) && !world.field_9236) {
            EstateManager estateManager = EstateManager.getServerState((class_3218) world);
            Estate estate = estateManager.getEstateAt(pos);
            // Only the estate centred on this block is removed, so a post broken inside another
            // estate leaves that estate intact.
            if (estate != null && estate.getCenter().equals(pos)) {
                estateManager.removeEstate(pos);
                // An offline owner gets no message.
                class_3222 owner = world.method_8503().method_3760().method_14602(estate.getOwnerId());
                if (owner != null) owner.method_7353(class_2561.method_43470("§cВаш аванпост разрушен!"), false);

                // Оповещаем всех об исчезновении
                for (class_3222 p : world.method_8503().method_3760().method_14571()) {
                    ModNetworking.sendMapUpdate(p);
                }
            }
        }
        // The base handling must still run when the block is replaced.
        super.method_9536(state, world, pos, newState, moved);
    }
}
