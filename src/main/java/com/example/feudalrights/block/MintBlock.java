package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class MintBlock extends class_2248 {

    public MintBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Minting happens only on the server; the client always falls through to the final result.
        if (!world.field_9236) {
            class_1799 hand = player.method_6047();
            class_1799 offHand = player.method_6079();

            if (hand.method_7909() == ModItems.BLACKSMITH_HAMMER) {
                // Only the blacksmith class may mint. Every other class gets the refusal result
                // below and keeps its items.
                String pClass = SkillManager.getServerState((class_3218) world).getPlayerClass(player.method_5667());

                if (!pClass.equals("blacksmith")) {
                    player.method_7353(class_2561.method_43470("Только Кузнец умеет чеканить монеты!"), true);
                    return class_1269.field_5814;
                }

                if (offHand.method_7909() == class_1802.field_27022) {
                    // Four of the off-hand item make one bronze coin and give 5 blacksmith XP.
                    // With fewer than four, nothing is taken.
                    if (offHand.method_7947() >= 4) {
                        // Each click takes one batch of four, so a stack of 10 makes one coin and
                        // leaves 6.
                        offHand.method_7934(4);

                        // ВЫДАЕМ БРОНЗОВУЮ МОНЕТУ
                        class_1799 coin = new class_1799(ModItems.COIN_BRONZE, 1);
                        player.method_7328(coin, false);

                        world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 0.8f, 1.5f);

                        class_3218 serverWorld = (class_3218) world;

                        // Частицы
                        serverWorld.method_14199(class_2398.field_29642,
                                pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5,
                                5, 0.2, 0.2, 0.2, 0.1);

                        // Опыт
                        SkillManager.getServerState(serverWorld).addXP(player.method_5667(), "blacksmith", 5);

                        player.method_7353(class_2561.method_43470("§6Отчеканена бронзовая монета!"), true);
                    } else {
                        player.method_7353(class_2561.method_43470("§cНужно 4 медных слитка для одной монеты."), true);
                    }
                } else {
                    player.method_7353(class_2561.method_43470("Возьмите медь в левую руку (F), а кузнечный молот в правую."), true);
                }
            }
        }
        // Every path except the class refusal returns this same result, including the client side
        // and clicks without the hammer.
        return class_1269.field_5812;
    }
}
