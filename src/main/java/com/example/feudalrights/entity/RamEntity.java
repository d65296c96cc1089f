package com.example.feudalrights.entity;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5132;

/**
 * Battering ram. Used by a player, it turns the way the player faces and breaks the doors and gates
 * in the next two blocks. On an estate it breaks only where the player may: a trusted player, an
 * estate whose protection has run out, or an owner the player is at war with.
 */
public class RamEntity extends SiegeEngineEntity {
    private static final int REACH = 2;

    public RamEntity(class_1299<? extends RamEntity> type, class_1937 world) { super(type, world, 40); }

    public static class_5132.class_5133 createRamAttributes() { return engineAttributes(100.0); }

    @Override
    protected boolean operate(class_1657 player, class_1799 held) {
        class_3218 world = (class_3218) method_37908();
        class_2350 facing = player.method_5735();
        method_36456(player.method_36454());
        int broken = 0;
        for (int i = 1; i <= REACH; i++) {
            class_2338 base = method_24515().method_10079(facing, i);
            // Both halves of a door are tried; the upper one is usually gone with the lower.
            for (class_2338 pos : new class_2338[] { base, base.method_10084() }) {
                class_2248 block = world.method_8320(pos).method_26204();
                if (!(block instanceof class_2323 || block instanceof class_2349)) continue;
                if (!mayBreach(world, player, pos)) {
                    player.method_7353(class_2561.method_43470("§cВорота под защитой поместья: нужна война или осада."), true);
                    return broken > 0;
                }
                world.method_22352(pos, true);
                broken++;
            }
        }
        player.method_7353(class_2561.method_43470(broken > 0 ? "§cТаран выбил ворота!" : "§7Перед тараном нет ни ворот, ни дверей."), true);
        return broken > 0;
    }

    private static boolean mayBreach(class_3218 world, class_1657 player, class_2338 pos) {
        Estate estate = EstateManager.getServerState(world).getEstateAt(pos);
        return estate == null || estate.isTrusted(player.method_5667()) || !estate.isProtected(world.method_8510())
                || WarManager.getServerState(world).isAtWar(player.method_5667(), estate.getOwnerId());
    }
}
