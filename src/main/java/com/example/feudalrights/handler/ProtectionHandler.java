/*
 * Guards estate land on the server through two callbacks. Both return class_1269.field_5811 on
 * every allowed path and class_1269.field_5814 with a message on refusals. Hitting a block on an
 * estate is refused to anyone it does not trust, except on a siege ladder. On a protected estate,
 * using class_2281, class_2323, class_2533 or ReinforcedDoorBlock blocks needs one of four grants,
 * unless the player sneaks holding a lockpick. Placing a block item on an estate is refused to
 * untrusted players unless it is a siege block.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.block.ReinforcedDoorBlock;
import com.example.feudalrights.block.SiegeBannerBlock;
import com.example.feudalrights.block.SiegeLadderBlock;
import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModItems;

import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class ProtectionHandler {

    public static void register() {
        // ЗАЩИТА ОТ РАЗРУШЕНИЯ (ЛОМАНИЯ)
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Client-side calls and players for whom method_7337() holds pass at once. The lookup
            // below runs only on the server world, where the cast to class_3218 holds.
            if (world.field_9236 || player.method_7337()) return class_1269.field_5811;
            class_3218 sw = (class_3218) world;
            EstateManager em = EstateManager.getServerState(sw);
            Estate estate = em.getEstateAt(pos);

            if (estate != null && !estate.isTrusted(player.method_5667())) {
                // Осадные лестницы можно ломать и на чужой земле
                if (world.method_8320(pos).method_26204() instanceof SiegeLadderBlock) {
                    return class_1269.field_5811;
                }
                player.method_7353(class_2561.method_43470("§cВы не можете ломать блоки здесь!"), true);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        // ЗАЩИТА ОТ ИСПОЛЬЗОВАНИЯ И СТРОИТЕЛЬСТВА (УСТАНОВКИ)
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.field_9236) return class_1269.field_5811;
            class_1799 stack = player.method_5998(hand);
            class_3218 sw = (class_3218) world;
            EstateManager em = EstateManager.getServerState(sw);

            // --- 1. ЛОГИКА ОТКРЫВАНИЯ ДВЕРЕЙ И СУНДУКОВ (ВЗЛОМ) ---
            class_2338 targetPos = hitResult.method_17777();
            Estate targetEstate = em.getEstateAt(targetPos);

            UUID playerId = player.method_5667();

            // These access rules apply only while isProtected holds at the current world time;
            // otherwise anyone may use these blocks.
            if (targetEstate != null && targetEstate.isProtected(world.method_8510())) {
                class_2248 block = world.method_8320(targetPos).method_26204();
                if (block instanceof class_2281 || block instanceof class_2323 || block instanceof class_2533 || block instanceof ReinforcedDoorBlock) {

                    // Если в руках ОТМЫЧКА и игрок крадётся - разрешаем попытку взлома (игнорируем права доступа)
                    if (stack.method_7909() == ModItems.LOCKPICK && player.method_5715()) {
                        return class_1269.field_5811;
                    }

                    boolean hasAccess = false;
                    // Grants are tried in order and the first match wins: trust, alliance between
                    // owner and player, being the estate's liege, then the king.
                    if (targetEstate.isTrusted(playerId)) {
                        hasAccess = true;
                    } else if (AllianceManager.getServerState(sw).areAllied(targetEstate.getOwnerId(), playerId)) {
                        hasAccess = true;
                    } else if (playerId.equals(targetEstate.getLiegeId())) {
                        hasAccess = true;
                    } else {
                        UUID kingId = em.getKingId();
                        // The king gets in only on estates that have some liege or that the king
                        // owns; a liege-less estate owned by someone else stays closed to the
                        // king.
                        if (playerId.equals(kingId) && (targetEstate.getLiegeId() != null || targetEstate.getOwnerId().equals(kingId))) {
                            hasAccess = true;
                        }
                    }

                    if (!hasAccess) {
                        player.method_7353(class_2561.method_43470("§cЭто чужая собственность!"), true);
                        return class_1269.field_5814;
                    }
                }
            }

            // --- 2. ЛОГИКА СТРОИТЕЛЬСТВА (УСТАНОВКА БЛОКОВ) ---
            class_1792 itemType = stack.method_7909();
            if (itemType instanceof class_1747 blockItem) {

                // Определяем, куда реально встанет блок
                class_2338 placePos = targetPos.method_10093(hitResult.method_17780());

                Estate placeEstate = em.getEstateAt(placePos);
                if (placeEstate != null) {
                    // Siege ladders and siege banners may be placed on any estate, trusted or not.
                    if (blockItem.method_7711() instanceof SiegeLadderBlock || blockItem.method_7711() instanceof SiegeBannerBlock) {
                        return class_1269.field_5811;
                    }

                    // For placement, the method_7337 exemption comes only here, after the siege
                    // exemptions.
                    if (!placeEstate.isTrusted(playerId) && !player.method_7337()) {
                        player.method_7353(class_2561.method_43470("§cСтроительство запрещено!"), true);
                        return class_1269.field_5814;
                    }
                }
            }

            // Non-block items and placements outside any estate reach here unrestricted.
            return class_1269.field_5811;
        });
    }
}
