/*
 * Carries out one spell for a player, chosen by SpellType, using the look vector read once at the
 * start. FIREBALL, ICE_SPIKE, HEAL and BLINK play a sound through playSound. BLINK plays it only
 * on success, and LIGHTNING plays none. A SpellType with no case here does nothing.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.magic.SpellType;

import java.util.Collections;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1674;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class MagicHandler {

    public static void cast(class_3222 player, SpellType spell) {
        class_243 look = player.method_5720();

        switch (spell) {
            case FIREBALL:
                // Огненный шар с силой взрыва 1
                class_1674 fireball = new class_1674(player.method_37908(), player, look.method_1029(), 1);
                // The fireball starts offset from the player by one look-vector length on each
                // axis, rather than at the player's own coordinates.
                fireball.method_5814(player.method_23317() + look.field_1352, player.method_23320() + look.field_1351, player.method_23321() + look.field_1350);
                player.method_37908().method_8649(fireball);
                playSound(player, "entity.ghast.shoot");
                break;

            case ICE_SPIKE:
                // Эффект замедления в радиусе 5 блоков
                player.method_37908().method_8390(class_1309.class, new class_238(player.method_24515()).method_1014(5.0), e -> e != player)
                        .forEach(e -> e.method_6092(new class_1293(class_1294.field_5909, 100, 4)));
                playSound(player, "block.glass.break");
                break;

            case LIGHTNING:
                // Удар молнии в точку взгляда
                class_239 hit = player.method_5745(30, 0.0f, false);
                class_1538 lightning = class_1299.field_6112.method_5883(player.method_37908());
                // Entity creation can return null, in which case nothing is spawned.
                if (lightning != null) {
                    lightning.method_29495(hit.method_17784());
                    player.method_37908().method_8649(lightning);
                }
                break;

            case HEAL:
                player.method_6025(6.0f);
                player.method_6092(new class_1293(class_1294.field_5924, 100, 1));
                playSound(player, "block.enchantment_table.use");
                break;

            case BLINK:
                // The destination is 8 look-lengths from the player's position. Only the block at
                // the floored destination is tested; e.g. (10.4, 64.0, -3.2) tests block (10, 64,
                // -4), and blocks along the way are not checked.
                class_243 dest = player.method_19538().method_1019(look.method_1021(8.0));
                if (player.method_37908().method_8320(new class_2338((int) Math.floor(dest.field_1352), (int) Math.floor(dest.field_1351), (int) Math.floor(dest.field_1350))).method_26215()) {
                    player.method_48105(
                            (class_3218) player.method_37908(),
                            dest.field_1352, dest.field_1351, dest.field_1350,
                            Collections.emptySet(), player.method_36454(), player.method_36455()
                    );
                    playSound(player, "entity.enderman.teleport");
                } else {
                    player.method_7353(class_2561.method_43470("Путь прегражден!"), true);
                }
                break;
        }
    }

    /**
     * Builds the id in the "minecraft" namespace and looks it up in the registry on each call, so
     * a caller passes ids such as "block.glass.break" without a prefix.
     */
    private static void playSound(class_3222 player, String id) {
        player.method_37908().method_8396(
                null,
                player.method_24515(),
                class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", id)),
                class_3419.field_15248,
                1.0f, 1.0f
        );
    }
}
