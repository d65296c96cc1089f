/*
 * Handles a player using a barrel whose LIQUID_TYPE block state holds 0 for empty or 1 to 4 for a
 * liquid. interact first tries to fill an empty barrel from the held item or to empty a type-1
 * barrel. If that does not apply, and the barrel holds any liquid and the held item is
 * ModItems.HOT_BLADE, it quenches the blade: blades under 800 are turned away, and a random draw
 * may destroy the blade. A surviving blade has its temperature reset, and quench_type and a new
 * name are written onto it. Every block state change here goes through setLiquid.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.TemperatureHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class QuenchBarrelBlockEntity extends class_2586 {

    public QuenchBarrelBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.QUENCH_BARREL_ENTITY, pos, state);
    }

    public class_1269 interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // liquidType is read once, before any branch, and each fill branch returns at once, so a
        // fill and a quench never happen in the same call.
        int liquidType = method_11010().method_11654(QuenchBarrelBlock.LIQUID_TYPE);

        // Logic for filling the barrel
        if (liquidType == 0) {
            if (held.method_7909() == class_1802.field_8705) {
                setLiquid(1);
                // Players who are not in creative mode get their held item swapped for a new
                // field_8550 stack; creative players keep what they held.
                if (!player.method_7337()) player.method_6122(hand, new class_1799(class_1802.field_8550));
                field_11863.method_8396(null, field_11867, class_3417.field_14834, class_3419.field_15245, 1.0f, 1.0f);
                return class_1269.field_5812;
            } else if (held.method_7909() == class_1802.field_8187) {
                setLiquid(2);
                if (!player.method_7337()) player.method_6122(hand, new class_1799(class_1802.field_8550));
                field_11863.method_8396(null, field_11867, class_3417.field_15010, class_3419.field_15245, 1.0f, 1.0f);
                return class_1269.field_5812;
            } else if (held.method_7909() == class_1802.field_8777) {
                setLiquid(3);
                // Liquid 3 uses up one of the held items instead of swapping the item.
                if (!player.method_7337()) held.method_7934(1);
                field_11863.method_8396(null, field_11867, class_3417.field_15095, class_3419.field_15245, 1.0f, 1.0f);
                return class_1269.field_5812;
            } else if (held.method_7909() == class_1802.field_8511 && (player.method_7337() || held.method_7947() >= 16)) {
                setLiquid(4); // BLOOD
                // Filling with liquid 4 takes 16 items per fill, and fewer do not fill it. Creative
                // players lose none.
                if (!player.method_7337()) held.method_7934(16);
                field_11863.method_8396(null, field_11867, class_3417.field_14742, class_3419.field_15245, 0.5f, 0.5f);
                return class_1269.field_5812;
            }
        } else {
            // Logic for emptying the barrel
            if (held.method_7909() == class_1802.field_8550 && liquidType == 1) {
                setLiquid(0);
                player.method_6122(hand, new class_1799(class_1802.field_8705));
                return class_1269.field_5812;
            }
        }

        // Logic for using the barrel to quench a blade
        if (liquidType > 0 && held.method_7909() == ModItems.HOT_BLADE) {
            int temp = TemperatureHelper.getTemp(held);
            // The blade must be at least 800, as the message says.
            if (temp < 800) {
                player.method_7353(class_2561.method_43470("§cЛезвие слишком холодное! Его нужно нагреть до желтого (800°C) перед закалкой."), true);
                // A blade that is too cold is left unchanged, and the call returns the same
                // field_5811 result as when nothing applies.
                return class_1269.field_5811;
            }

            // EFFECTS: Plunging the hot blade into the liquid
            field_11863.method_8396(null, field_11867, class_3417.field_19198, class_3419.field_15245, 2.0f, 0.8f);

            if (field_11863 instanceof class_3218 sw) {
                // Steam particles
                sw.method_14199(class_2398.field_17430,
                        field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5,
                        20, 0.2, 0.5, 0.2, 0.05);
            }

            // --- QUENCHING LOGIC ---
            class_2487 nbt = held.method_57824(class_9334.field_49628) != null ?
                    held.method_57824(class_9334.field_49628).method_57461() : new class_2487();
            // If the component or the feudal_damage key is missing, damageScore is 0, so the break
            // threshold stays at the base of 5.
            int damageScore = nbt.method_10545("feudal_damage") ? nbt.method_10550("feudal_damage") : 0;

            // The blade breaks when method_43048(100) draws a value below breakChance. For
            // example, damageScore 10 gives 15, so a draw of 14 breaks the blade and a draw of 15
            // does not.
            int breakChance = 5 + damageScore;

            if (field_11863.field_9229.method_43048(100) < breakChance) {
                field_11863.method_8396(null, field_11867, class_3417.field_15081, class_3419.field_15245, 1.0f, 1.5f);
                if (field_11863 instanceof class_3218 sw) {
                    sw.method_14199(class_2398.field_11205, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5, 10, 0.2, 0.2, 0.2, 0.1);
                }
                // A broken blade loses one from its stack and the call returns success, with the
                // barrel's liquid left as it was.
                held.method_7934(1);
                player.method_7353(class_2561.method_43470("§cЗВОН! Лезвие не выдержало термошока и разлетелось на куски!"), false);
                return class_1269.field_5812;
            }

            // The temperature is reset before the component is read back below, so the tag built
            // there starts from the stack as setTemp left it.
            TemperatureHelper.setTemp(held, TemperatureHelper.ROOM_TEMP);

            // Write quench data to NBT
            class_2487 tag = held.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
            tag.method_10569("quench_type", liquidType);
            held.method_57379(class_9334.field_49628, class_9279.method_57456(tag));

            // The default name is only reachable for a liquidType above 4, because values of 0 or
            // below never get past the liquidType > 0 check.
            String quenchName = switch (liquidType) {
                case 1 -> "§bВодяная Закалка";
                case 2 -> "§cОгненная Закалка";
                case 3 -> "§aЯдовитая Закалка";
                case 4 -> "§4Кровавая Закалка";
                default -> "§7Обычная Закалка";
            };

            // Update the item name to show the blade is ready for assembly
            held.method_57379(class_9334.field_49631, class_2561.method_43470(quenchName + " (Готово к сборке)"));

            player.method_7353(class_2561.method_43470("§aИдеально! Лезвие закалено. Теперь соберите меч на Столе Оружейника."), true);

            // After a successful quench, a type-1 barrel empties when method_43056 comes up true.
            // Barrels of the other types keep their liquid.
            if (liquidType == 1 && field_11863.field_9229.method_43056()) setLiquid(0);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * If field_11863 is null, nothing happens. Flag 3 is passed through to method_8652 together
     * with the new LIQUID_TYPE.
     */
    private void setLiquid(int type) {
        if (field_11863 != null) {
            field_11863.method_8652(field_11867, method_11010().method_11657(QuenchBarrelBlock.LIQUID_TYPE, type), 3);
        }
    }
}
