/*
 * Holds four sword parts (blade, hilt, handle, pommel) on a table block and turns them into one
 * finished sword when a player uses the blacksmith hammer on it. interact picks an action from the
 * held item: the hammer assembles once all four slots are full, a matching part fills its empty
 * slot, and sneaking with an empty hand takes parts back. assembleWeapon reads the material and
 * quench type from the blade's custom data, builds damage, speed, name and lore, gives the sword
 * to the player and clears the table. Every change goes through sync, and the slots are saved and
 * loaded as NBT with a flag for each slot.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_7225;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class AssemblyTableBlockEntity extends class_2586 {
    /**
     * Each slot holds a one-item stack or the shared empty stack, never null; the empty stack
     * marks a free slot, and every check in interact relies on that.
     */
    private class_1799 blade = class_1799.field_8037;
    private class_1799 hilt = class_1799.field_8037; // Гарда
    private class_1799 handle = class_1799.field_8037; // Рукоять
    private class_1799 pommel = class_1799.field_8037; // Навершие

    public class_1799 getBlade() {
        return blade;
    }

    public class_1799 getHilt() {
        return hilt;
    }

    public class_1799 getHandle() {
        return handle;
    }

    public class_1799 getPommel() {
        return pommel;
    }

    public AssemblyTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.ASSEMBLY_TABLE_ENTITY, pos, state);
    }

    public void interact(class_1657 player, class_1268 hand) {
        // The stack in the hand that was used, which may be the off hand.
        class_1799 held = player.method_5998(hand);

        // The hammer is checked first, so it is never placed as a part, and a hammer use always
        // returns here whether or not assembly happened.
        if (held.method_7909() == ModItems.BLACKSMITH_HAMMER) {
            if (blade.method_7960() || hilt.method_7960() || handle.method_7960() || pommel.method_7960()) {
                player.method_7353(class_2561.method_43470("§cНе хватает деталей для сборки! (Нужны: Лезвие, Гарда, Рукоять, Навершие)"), true);
            } else {
                assembleWeapon(player);
            }
            return;
        }

        if (!held.method_7960()) {
            // Установка деталей на стол
            if (held.method_7909() == ModItems.HOT_BLADE && blade.method_7960()) {
                // method_7971(1) takes one item off the held stack, so holding three blades leaves
                // two in hand and one on the table; a part is only placed when its slot is empty.
                blade = held.method_7971(1); sync(player); return;
            }
            if (held.method_7909() == ModItems.SWORD_HILT && hilt.method_7960()) {
                hilt = held.method_7971(1); sync(player); return;
            }
            if (held.method_7909() == ModItems.SWORD_HANDLE && handle.method_7960()) {
                handle = held.method_7971(1); sync(player); return;
            }
            if (held.method_7909() == ModItems.SWORD_POMMEL && pommel.method_7960()) {
                pommel = held.method_7971(1); sync(player); return;
            }
        }

        // Only an empty hand while sneaking takes parts back, one per use, in the order pommel,
        // handle, hilt, blade, so four uses empty a full table.
        if (held.method_7960() && player.method_5715()) {
            // Возврат деталей в обратном порядке
            if (!pommel.method_7960()) { player.method_31548().method_7398(pommel); pommel = class_1799.field_8037; sync(player); return; }
            if (!handle.method_7960()) { player.method_31548().method_7398(handle); handle = class_1799.field_8037; sync(player); return; }
            if (!hilt.method_7960()) { player.method_31548().method_7398(hilt); hilt = class_1799.field_8037; sync(player); return; }
            if (!blade.method_7960()) { player.method_31548().method_7398(blade); blade = class_1799.field_8037; sync(player); return; }
        }
    }

    /**
     * Reached only from interact after all four slots were checked as non-empty.
     */
    private void assembleWeapon(class_1657 player) {
        // Анализ качества
        class_9279 nbtComp = blade.method_57824(class_9334.field_49628);
        // Defaults used when the blade has no custom data or lacks a key: quench type 0, which
        // changes nothing below, and the steel material.
        int quenchType = 0;
        String material = "steel";
        if (nbtComp != null) {
            class_2487 nbt = nbtComp.method_57461();
            if (nbt.method_10545("quench_type")) quenchType = nbt.method_10550("quench_type");
            if (nbt.method_10545("blade_material")) material = nbt.method_10558("blade_material");
        }

        // Базовые характеристики
        double baseDmg;
        // Speed modifier before bonuses; with the handle bonus below it becomes -2.4 + 0.2 = -2.2.
        double baseSpeed = -2.4;
        class_1799 result;
        String namePrefix;

        // РАЗБОР МАТЕРИАЛОВ (Выбор базы оружия)
        switch (material) {
            case "iron" -> {
                result = new class_1799(class_1802.field_8371);
                baseDmg = 6.0;
                namePrefix = "Железный Меч";
            }
            case "gold" -> {
                result = new class_1799(class_1802.field_8845);
                baseDmg = 4.0;
                namePrefix = "Золотой Меч";
            }
            case "steel" -> {
                result = new class_1799(ModItems.STEEL_SWORD);
                baseDmg = 7.0;
                namePrefix = "Стальной Меч";
            }
            // Any unknown material string gets the same steel sword, damage and name as "steel".
            default -> {
                result = new class_1799(ModItems.STEEL_SWORD);
                baseDmg = 7.0;
                namePrefix = "Стальной Меч";
            }
        }

        // Работаем с модификаторами атрибутов
        class_9285.class_9286 attributesBuilder = class_9285.method_57480();

        // РАЗБОР ЗАКАЛКИ (Модификаторы свойств)
        if (quenchType == 1) { // Вода
            // Water quench adds 3 damage (steel 7 + 3 = 10) and sets the result's damage to half
            // its maximum durability with integer division, so a maximum of 251 would start at
            // 125.
            baseDmg += 3.0;
            result.method_7974(result.method_7936() / 2);
        } else if (quenchType == 4) { // Кровь (Вампиризм)
            // Blood quench keeps any custom data already on the result, or starts from the empty
            // default, and adds a "vampiric" flag to it.
            var customTag = result.method_57825(class_9334.field_49628, class_9279.field_49302);
            var newNbt = customTag.method_57461();
            newNbt.method_10556("vampiric", true);
            result.method_57379(class_9334.field_49628, class_9279.method_57456(newNbt));
        }

        // РАЗБОР РУКОЯТИ (Баффы)
        if (handle.method_7909() == ModItems.SWORD_HANDLE) {
            // interact only ever puts SWORD_HANDLE in this slot, so for parts placed that way this
            // bonus applies on every assembly.
            baseSpeed += 0.2;
        }

        // Применяем итоговые показатели
        attributesBuilder.method_57487(
                class_5134.field_23721,
                new class_1322(class_2960.method_60655("feudal", "base_dmg"), baseDmg, class_1322.class_1323.field_6328),
                class_9274.field_49217
        );
        // Both modifiers carry distinct ids in the "feudal" namespace, and the built component set
        // just below replaces the result's attribute modifiers with only these two.
        attributesBuilder.method_57487(
                class_5134.field_23723,
                new class_1322(class_2960.method_60655("feudal", "base_spd"), baseSpeed, class_1322.class_1323.field_6328),
                class_9274.field_49217
        );

        // Применяем итоговые атрибуты
        result.method_57379(class_9334.field_49636, attributesBuilder.method_57486());

        // Переименование предмета
        result.method_57379(class_9334.field_49631, class_2561.method_43470(namePrefix).method_27692(class_124.field_1065));

        // Лор (Подпись создателя)
        List<class_2561> lore = new ArrayList<>();
        // The creator line always comes first and uses the name of the player who swung the
        // hammer.
        lore.add(class_2561.method_43470("Создатель: " + player.method_5477().getString()).method_27695(class_124.field_1080, class_124.field_1056));
        // Quench types 1, 3 and 4 each add one line; type 3 only adds lore here and changes no
        // stats, and any other type adds nothing beyond the creator line.
        if (quenchType == 1) lore.add(class_2561.method_43470("Закален в Воде (Хрупкий, Острый)").method_27692(class_124.field_1075));
        if (quenchType == 3) lore.add(class_2561.method_43470("Ядовитая кромка").method_27692(class_124.field_1060));
        if (quenchType == 4) lore.add(class_2561.method_43470("Вампиризм (пьет кровь)").method_27692(class_124.field_1079));
        result.method_57379(class_9334.field_49632, new class_9290(lore));

        // Выдача предмета
        player.method_31548().method_7398(result);

        // Очищаем стол
        blade = class_1799.field_8037; hilt = class_1799.field_8037; handle = class_1799.field_8037; pommel = class_1799.field_8037;

        // Both sounds play at the table's position for nearby players; they are skipped if the
        // block entity has no world.
        if (field_11863 != null) {
            field_11863.method_8396(null, field_11867, class_3417.field_14559, class_3419.field_15245, 1.0f, 0.8f);
            field_11863.method_8396(null, field_11867, class_3417.field_14627, class_3419.field_15245, 1.0f, 1.0f);
        }
        // Syncing after clearing saves and sends the empty table, so the parts do not appear to
        // stay on it.
        sync(player);
    }

    /**
     * Marks the entity for saving; on the server it also sends a block update with flag 3, which
     * makes clients request the update packet below.
     */
    private void sync(class_1657 player) {
        method_5431();
        if (field_11863 != null && !field_11863.method_8608()) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public @Nullable class_2596<class_2602> method_38235() {
        // Clients receive the full NBT from method_16887, which is the same data method_11007
        // writes, so they can see which parts are on the table.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        // Initial chunk data also carries every slot, not just the changes.
        return method_38244(registryLookup);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // Each slot writes its flag, and writes its stack only when the slot is not empty, because
        // only non-empty stacks are encoded.
        nbt.method_10556("HasBlade", !blade.method_7960());
        if (!blade.method_7960()) nbt.method_10566("Blade", blade.method_57358(registryLookup));
        nbt.method_10556("HasHilt", !hilt.method_7960());
        if (!hilt.method_7960()) nbt.method_10566("Hilt", hilt.method_57358(registryLookup));
        nbt.method_10556("HasHandle", !handle.method_7960());
        if (!handle.method_7960()) nbt.method_10566("Handle", handle.method_57358(registryLookup));
        nbt.method_10556("HasPommel", !pommel.method_7960());
        if (!pommel.method_7960()) nbt.method_10566("Pommel", pommel.method_57358(registryLookup));
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // A slot is filled only when its flag is true and its compound exists; otherwise it stays
        // empty, so missing keys load as an empty table.
        blade = (nbt.method_10577("HasBlade") && nbt.method_10545("Blade")) ? class_1799.method_57359(registryLookup, nbt.method_10562("Blade")) : class_1799.field_8037;
        hilt = (nbt.method_10577("HasHilt") && nbt.method_10545("Hilt")) ? class_1799.method_57359(registryLookup, nbt.method_10562("Hilt")) : class_1799.field_8037;
        handle = (nbt.method_10577("HasHandle") && nbt.method_10545("Handle")) ? class_1799.method_57359(registryLookup, nbt.method_10562("Handle")) : class_1799.field_8037;
        pommel = (nbt.method_10577("HasPommel") && nbt.method_10545("Pommel")) ? class_1799.method_57359(registryLookup, nbt.method_10562("Pommel")) : class_1799.field_8037;
    }
}
