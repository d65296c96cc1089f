/*
 * Runs a forging anvil that holds three stacks, namely the metal being worked (itemOnAnvil), a
 * pattern (activeBlueprint) and a piece to upgrade (inputBaseItem), plus a progress counter and a
 * damage counter. interact places or takes back stacks depending on sneaking and what the player
 * holds. hit raises forgingProgress by an amount set by the metal's TemperatureHelper reading, and
 * at 100 it calls finishForging, which asks getInputResult for the output item and leaves the
 * result hot in itemOnAnvil. Each change ends in sync, and method_11007 and method_11014 persist
 * all five fields under fixed keys that the update packet and tag reuse.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.util.TemperatureHelper;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class ForgingAnvilBlockEntity extends class_2586 {
    /**
     * Doubles as the rendered stack and, after a finish, holds the hot result until it is taken
     * off.
     */
    private class_1799 itemOnAnvil = class_1799.field_8037;
    private class_1799 activeBlueprint = class_1799.field_8037;
    private class_1799 inputBaseItem = class_1799.field_8037;
    /**
     * Grows by 5 per hit, 10 when sneaking, and by half that outside the forging window; reaching
     * 100 finishes the piece. It is reset to 0 whenever metal is placed, removed or finished.
     */
    private int forgingProgress = 0; 
    /**
     * Gains 5 per hit outside the forging window and is only written into a HOT_BLADE result when
     * above 20, so five bad hits (25) count but four (20) do not.
     */
    private int damageScore = 0;

    public ForgingAnvilBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.FORGING_ANVIL_ENTITY, pos, state);
    }

    public class_1799 getRenderStack() { return itemOnAnvil; }
    public class_1799 getBlueprint() { return activeBlueprint; }
    public class_1799 getBaseItem() { return inputBaseItem; }
    public int getProgress() { return forgingProgress; }

    /**
     * The checks run in a fixed order: sneaking removals first, then blueprint, then base item,
     * then metal. A branch that acts returns at once. A sneaking player whose hand fails the
     * removal tests falls through to the placement checks below.
     */
    public void interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        
        if (player.method_5715()) {
            if (!itemOnAnvil.method_7960()) {
                // Metal may be lifted with the hand that fails method_7960 only when it is the
                // TONGS item. The temperature test below only penalises the case without tongs.
                if (held.method_7960() || held.method_7909() == ModItems.TONGS) {
                    
                    int temp = TemperatureHelper.getTemp(itemOnAnvil);
                    // At WARM_1 or hotter without tongs the player takes 4.0 through method_5643,
                    // and the metal stays on the anvil.
                    if (temp >= TemperatureHelper.WARM_1 && held.method_7909() != ModItems.TONGS) {
                        player.method_5643(player.method_48923().method_48813(), 4.0f);
                        player.method_7353(class_2561.method_43470("§cОЖОГ! Используйте щипцы!"), true);
                        return;
                    }

                    // Progress and damage are dropped with the metal, so re-placing the same piece
                    // starts from 0.
                    player.method_31548().method_7398(itemOnAnvil);
                    itemOnAnvil = class_1799.field_8037;
                    forgingProgress = 0;
                    damageScore = 0;
                    player.method_7353(class_2561.method_43470("§aМеталл снят."), true);
                    sync();
                    return;
                }
            } else {
                // With no metal present the base item is returned before the blueprint, one slot
                // per interaction, and each needs the hand to pass method_7960.
                if (!inputBaseItem.method_7960() && held.method_7960()) {
                    player.method_31548().method_7398(inputBaseItem);
                    inputBaseItem = class_1799.field_8037;
                    player.method_7353(class_2561.method_43470("§eБазовый предмет снят."), true);
                    sync();
                    return;
                }
                if (!activeBlueprint.method_7960() && held.method_7960()) {
                    player.method_31548().method_7398(activeBlueprint);
                    activeBlueprint = class_1799.field_8037;
                    player.method_7353(class_2561.method_43470("§eЧертеж снят."), true);
                    sync();
                    return;
                }
            }
        }

        // Размещение чертежа (если нет ни чертежа, ни базового предмета)
        if (isBlueprint(held) && activeBlueprint.method_7960() && inputBaseItem.method_7960()) {
            // The conditions here and on the base-item branch each require both slots to pass
            // method_7960, so a blueprint and a base item never sit on the anvil together.
            // getInputResult relies on that.
            activeBlueprint = held.method_7971(1);
            player.method_7353(class_2561.method_43470("§eЧертеж закреплен."), true);
            field_11863.method_8396(null, field_11867, class_3417.field_17481, class_3419.field_15245, 1.0f, 1.0f);
            sync();
            return;
        }

        if (isUpgradeableGear(held.method_7909()) && inputBaseItem.method_7960() && activeBlueprint.method_7960()) {
            inputBaseItem = held.method_7971(1);
            player.method_7353(class_2561.method_43470("§eПредмет готов к модификации."), true);
            field_11863.method_8396(null, field_11867, class_3417.field_14862.comp_349(), class_3419.field_15245, 1.0f, 1.0f);
            sync();
            return;
        }

        // Metal must pass isForgable, so it must already be hotter than ROOM_TEMP. IRON_BLOOM is
        // the only metal accepted with neither a blueprint nor a base item.
        if (itemOnAnvil.method_7960() && !held.method_7960() && isForgable(held)) {
            boolean isBloom = held.method_7909() == ModItems.IRON_BLOOM;
            if (!isBloom && activeBlueprint.method_7960() && inputBaseItem.method_7960()) {
                player.method_7353(class_2561.method_43470("§cСначала положите Чертеж или Базовый предмет!"), true);
            } else {
                itemOnAnvil = held.method_7971(1);
                forgingProgress = 0;
                damageScore = 0;
                field_11863.method_8396(null, field_11867, class_3417.field_15167, class_3419.field_15245, 1.0f, 1.0f);
                sync();
            }
        }
    }

    public void hit(class_1657 player) {
        // Returns unless field_11863 is set and field_9236 is false, so all progress, XP and
        // finishing happen on that side only.
        if (field_11863 == null || field_11863.field_9236 || itemOnAnvil.method_7960()) return;

        boolean isBloom = itemOnAnvil.method_7909() == ModItems.IRON_BLOOM;
        // Mirrors the placement rule in interact; non-bloom metal needs a pattern or a base item.
        if (!isBloom && activeBlueprint.method_7960() && inputBaseItem.method_7960()) return;

        if (field_11863 instanceof class_3218 sw) {
            SkillManager sm = SkillManager.getServerState(sw);
            // The blacksmith check only runs when field_11863 is a class_3218; otherwise it is
            // skipped.
            if (!sm.getPlayerClass(player.method_5667()).equals("blacksmith")) {
                player.method_7353(class_2561.method_43470("§cТолько Кузнец знает, как бить!"), true);
                return;
            }
        }

        // The temperature is read before coolDown, so the window test below judges the pre-hit
        // heat, not the cooled value.
        int temp = TemperatureHelper.getTemp(itemOnAnvil);
        if (temp < TemperatureHelper.WARM_1) {
            player.method_7353(class_2561.method_43470("§cМеталл слишком холодный! Разогрейте его в горне."), true);
            field_11863.method_8396(null, field_11867, class_3417.field_14785, class_3419.field_15245, 1.0f, 0.5f);
            return;
        }
        // A finished piece (blade, armour) left hot on the anvil is not forgeable metal and is not
        // struck again, or a second finish would find no recipe and destroy it.
        if (!isForgable(itemOnAnvil)) return;

        // Sneaking doubles both the progress gained (10 against 5) and the heat removed (30
        // against 15).
        int power = player.method_5715() ? 10 : 5;
        TemperatureHelper.coolDown(itemOnAnvil, player.method_5715() ? 30 : 15);

        // The window is FORGING_TEMP inclusive to OVERHEATED exclusive. Below it but at least
        // WARM_1, or at OVERHEATED and above, the else branch applies. With integer halving, 5 / 2
        // gives 2, so plain hits need 20 strikes in the window but 50 outside it.
        if (temp >= TemperatureHelper.FORGING_TEMP && temp < TemperatureHelper.OVERHEATED) {
            forgingProgress += power;
            field_11863.method_8396(null, field_11867, class_3417.field_14559, class_3419.field_15245, 0.8f, 1.2f);
            if (field_11863 instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11239, field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.6, field_11867.method_10260() + 0.5, 3, 0.2, 0.1, 0.2, 0.1);
                // Only in-window hits grant the 2 blacksmith XP.
                SkillManager.getServerState(sw).addXP(player.method_5667(), "blacksmith", 2);
            }
        } else {
            forgingProgress += power / 2;
            damageScore += 5;
            field_11863.method_8396(null, field_11867, class_3417.field_14542, class_3419.field_15245, 0.8f, 0.8f);
            player.method_7353(class_2561.method_43470("§cВы повреждаете структуру металла! Температура не идеальна."), true);
        }
        
        if (player instanceof class_3222 sp) {
            // The call on method_6047 only runs for class_3222 players.
            player.method_6047().method_7970(1, sp, class_1304.field_6173);
        }

        // sync below runs after finishForging, so the finished result is sent in the same update
        // as the last hit.
        if (forgingProgress >= 100) {
            finishForging(player);
        }
        sync();
    }

    /**
     * When the recipe lookup fails, resultStack keeps its starting value, and the metal on the
     * anvil is then reset and lost. The blueprint is never reset here, so it stays for the next
     * piece.
     */
    private void finishForging(class_1657 player) {
        class_1792 mat = itemOnAnvil.method_7909();
        class_1799 resultStack = class_1799.field_8037;

        if (mat == ModItems.IRON_BLOOM) {
            class_1799 offHand = player.method_6079();
            // With field_8713 or field_8665 in the off hand the bloom becomes STEEL_INGOT, and one
            // off-hand item is used unless method_7337 holds. Otherwise it becomes field_8620.
            if (offHand.method_7909() == class_1802.field_8713 || offHand.method_7909() == class_1802.field_8665) {
                resultStack = new class_1799(ModItems.STEEL_INGOT);
                if (!player.method_7337()) offHand.method_7934(1);
                player.method_7353(class_2561.method_43470("§aЖелезо насыщено углеродом. Получена Сталь!"), true);
            } else {
                resultStack = new class_1799(class_1802.field_8620);
                player.method_7353(class_2561.method_43470("§aШлак выбит! Получено Железо."), true);
                player.method_7353(class_2561.method_43470("§7(Подсказка: держите уголь во второй руке, чтобы получить сталь)"), false);
            }
        } else {
            class_1792 resultItem = getInputResult();
            // field_8162 is the no-match result of getInputResult. On this branch inputBaseItem is
            // left in place, so only the metal is lost.
            if (resultItem == class_1802.field_8162) {
                player.method_7353(class_2561.method_43470("§cЭти материалы не подходят друг другу! Металл испорчен."), true);
            } else {
                resultStack = new class_1799(resultItem);
                boolean nbtModified = false;
                // The working tag starts from the result's field_49628 component, defaulting to
                // field_49302. It is written back only if nbtModified is set, so results with no
                // extra data keep their default component.
                class_2487 nbt = resultStack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();

                if (!inputBaseItem.method_7960()) {
                    // Копируем все прошлые пользовательские данные (если есть)
                    class_9279 data = inputBaseItem.method_57824(class_9334.field_49628);
                    if (data != null) {
                        // method_10543 merges the base item's data over the tag, carrying earlier
                        // custom values to the upgraded piece.
                        nbt.method_10543(data.method_57461());
                        nbtModified = true;
                    }

                    // Копируем все зачарования
                    class_9304 enchants = inputBaseItem.method_58657();
                    // Each enchantment of the base item is applied to the result at the same
                    // level.
                    for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchants.method_57539()) {
                        resultStack.method_7978(entry.getKey(), entry.getIntValue());
                    }

                    // Копируем описание и имя
                    if (inputBaseItem.method_57826(class_9334.field_49632)) {
                        resultStack.method_57379(class_9334.field_49632, inputBaseItem.method_57824(class_9334.field_49632));
                    }
                    if (inputBaseItem.method_57826(class_9334.field_49631)) {
                        resultStack.method_57379(class_9334.field_49631, inputBaseItem.method_57824(class_9334.field_49631));
                    }

                    // The base item is consumed only on a successful match.
                    inputBaseItem = class_1799.field_8037;
                    player.method_7353(class_2561.method_43470("§aОружие успешно модифицировано!"), true);
                } else {
                    if (resultItem == ModItems.HOT_BLADE) {
                        player.method_7353(class_2561.method_43470("§aЗаготовка выкована! Теперь её нужно закалить."), true);
                        // Only steel ingots reach this branch through getInputResult, but the tag
                        // covers iron and gold as well.
                        if (mat == ModItems.STEEL_INGOT) nbt.method_10582("blade_material", "steel");
                        else if (mat == class_1802.field_8620) nbt.method_10582("blade_material", "iron");
                        else if (mat == class_1802.field_8695) nbt.method_10582("blade_material", "gold");
                        nbtModified = true;

                        if (damageScore > 20) {
                            nbt.method_10569("feudal_damage", damageScore);
                            nbtModified = true;
                        }
                    } else {
                        player.method_7353(class_2561.method_43470("§aБроня выкована!"), true);
                    }
                }
                if (nbtModified) {
                    resultStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
                }
            }
        }

        if (!resultStack.method_7960()) {
            // The result inherits the metal's temperature, so a blade comes off hot and still
            // needs the tongs rule in interact.
            TemperatureHelper.setTemp(resultStack, TemperatureHelper.getTemp(itemOnAnvil));
            itemOnAnvil = resultStack;
            // The 30 XP is granted only when a result exists.
            if (field_11863 instanceof class_3218 sw) SkillManager.getServerState(sw).addXP(player.method_5667(), "blacksmith", 30);
        } else {
            itemOnAnvil = class_1799.field_8037;
        }
            
        // Both counters reset whether or not a result was produced.
        forgingProgress = 0;
        damageScore = 0;
        field_11863.method_8396(null, field_11867, class_3417.field_22463, class_3419.field_15245, 1.0f, 1.0f);
    }

    private boolean isForgable(class_1799 stack) {
        // Any item whose toString contains "ingot" qualifies, besides field_8477 and IRON_BLOOM,
        // but only while hotter than ROOM_TEMP. A cooled finished piece therefore also fails here.
        String name = stack.method_7909().toString();
        return (name.contains("ingot") || stack.method_7909() == class_1802.field_8477 || stack.method_7909() == ModItems.IRON_BLOOM) && TemperatureHelper.getTemp(stack) > TemperatureHelper.ROOM_TEMP;
    }

    private boolean isBlueprint(class_1799 stack) {
        // Matches by substring, so any item whose toString contains "blueprint" can be fixed as a
        // pattern, even one getInputResult does not map.
        return stack.method_7909().toString().contains("blueprint");
    }
    
    private boolean isUpgradeableGear(class_1792 item) {
        // These ten items are exactly the bases that the two upgrade tables in getInputResult map.
        return item == ModItems.STEEL_SWORD || item == ModItems.STEEL_HELMET || item == ModItems.STEEL_CHESTPLATE || item == ModItems.STEEL_LEGGINGS || item == ModItems.STEEL_BOOTS || item == class_1802.field_8802 || item == class_1802.field_8805 || item == class_1802.field_8058 || item == class_1802.field_8348 || item == class_1802.field_8285;
    }

    private class_1792 getInputResult() {
        // The base-item tables are checked first. Since a base item and a blueprint never coexist,
        // only one kind of recipe applies to a given anvil.
        class_1792 mat = itemOnAnvil.method_7909();
        
        // Улучшение алмаза до незерита
        if (mat == class_1802.field_22020 && !inputBaseItem.method_7960()) {
            class_1792 b = inputBaseItem.method_7909();
            if (b == class_1802.field_8802) return class_1802.field_22022;
            if (b == class_1802.field_8805) return class_1802.field_22027;
            if (b == class_1802.field_8058) return class_1802.field_22028;
            if (b == class_1802.field_8348) return class_1802.field_22029;
            if (b == class_1802.field_8285) return class_1802.field_22030;
            return class_1802.field_8162;
        }

        // Улучшение стали до алмаза
        if (mat == class_1802.field_8477 && !inputBaseItem.method_7960()) {
            class_1792 b = inputBaseItem.method_7909();
            if (b == ModItems.STEEL_SWORD) return class_1802.field_8802;
            if (b == ModItems.STEEL_HELMET) return class_1802.field_8805;
            if (b == ModItems.STEEL_CHESTPLATE) return class_1802.field_8058;
            if (b == ModItems.STEEL_LEGGINGS) return class_1802.field_8348;
            if (b == ModItems.STEEL_BOOTS) return class_1802.field_8285;
            return class_1802.field_8162;
        }

        class_1792 bp = activeBlueprint.method_7909();
        // A blueprint slot holding field_8162 has no recipe; this also catches a base item paired
        // with a material outside both tables.
        if (bp == class_1802.field_8162) return class_1802.field_8162;

        if (mat == ModItems.STEEL_INGOT) {
            // The sword blueprint on steel gives HOT_BLADE rather than a finished weapon, which
            // finishForging tags as a blade.
            if (bp == ModItems.BLUEPRINT_SWORD) return ModItems.HOT_BLADE;
            if (bp == ModItems.BLUEPRINT_HELMET) return ModItems.STEEL_HELMET;
            if (bp == ModItems.BLUEPRINT_CHESTPLATE) return ModItems.STEEL_CHESTPLATE;
            if (bp == ModItems.BLUEPRINT_LEGGINGS) return ModItems.STEEL_LEGGINGS;
            if (bp == ModItems.BLUEPRINT_BOOTS) return ModItems.STEEL_BOOTS;
        }

        if (mat == class_1802.field_8620) {
            if (bp == ModItems.BLUEPRINT_SWORD) return class_1802.field_8371;
            if (bp == ModItems.BLUEPRINT_HELMET) return class_1802.field_8743;
            if (bp == ModItems.BLUEPRINT_CHESTPLATE) return class_1802.field_8523;
            if (bp == ModItems.BLUEPRINT_LEGGINGS) return class_1802.field_8396;
            if (bp == ModItems.BLUEPRINT_BOOTS) return class_1802.field_8660;
        }

        if (mat == class_1802.field_8695) {
            if (bp == ModItems.BLUEPRINT_SWORD) return class_1802.field_8845;
            if (bp == ModItems.BLUEPRINT_HELMET) return class_1802.field_8862;
            if (bp == ModItems.BLUEPRINT_CHESTPLATE) return class_1802.field_8678;
            if (bp == ModItems.BLUEPRINT_LEGGINGS) return class_1802.field_8416;
            if (bp == ModItems.BLUEPRINT_BOOTS) return class_1802.field_8753;
        }

        // Every pairing not listed, such as a blueprint with a material missing from its table,
        // falls to field_8162 and ruins the metal.
        return class_1802.field_8162;
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Each slot is stored only when it fails method_7960; otherwise method_10551 is called on
        // its key. The keys must match those read in method_11014.
        if (!itemOnAnvil.method_7960()) nbt.method_10566("Item", itemOnAnvil.method_57358(registries));
        else nbt.method_10551("Item");
        
        if (!activeBlueprint.method_7960()) nbt.method_10566("Blueprint", activeBlueprint.method_57358(registries));
        else nbt.method_10551("Blueprint");
        
        if (!inputBaseItem.method_7960()) nbt.method_10566("BaseItem", inputBaseItem.method_57358(registries));
        else nbt.method_10551("BaseItem");

        nbt.method_10569("Progress", forgingProgress);
        nbt.method_10569("Damage", damageScore);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // A missing key resets the slot to its starting value, so a save without a slot cannot
        // leave a stale stack behind.
        if (nbt.method_10545("Item")) itemOnAnvil = class_1799.method_57359(registries, nbt.method_10562("Item"));
        else itemOnAnvil = class_1799.field_8037;

        if (nbt.method_10545("Blueprint")) activeBlueprint = class_1799.method_57359(registries, nbt.method_10562("Blueprint"));
        else activeBlueprint = class_1799.field_8037;

        if (nbt.method_10545("BaseItem")) inputBaseItem = class_1799.method_57359(registries, nbt.method_10562("BaseItem"));
        else inputBaseItem = class_1799.field_8037;

        // The counters are read without a presence check, by the same keys method_11007 writes.
        forgingProgress = nbt.method_10550("Progress");
        damageScore = nbt.method_10550("Damage");
    }

    /**
     * Every state change in this class ends here. It calls method_5431, then method_8413 with the
     * current state as both old and new and flag 3.
     */
    private void sync() {
        method_5431();
        if (field_11863 != null) field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) { return method_38244(registries); }
}
