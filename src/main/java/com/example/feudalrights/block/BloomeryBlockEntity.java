/*
 * Runs a sealed smelting cycle driven by player clicks and a server-side tick. interact branches
 * on the SEALED and LIT block-state properties. While unsealed, it loads up to 8 ore into slot 0
 * and up to 8 fuel into slot 1, and sealing needs at least one of each. Igniting turns min(ore,
 * fuel) into bloom in slot 2 and starts burnTime. tick counts burnTime down and clears LIT at
 * zero, after which breaking the seal with one of four accepted tools hands the bloom over. Slots
 * and burnTime are written to and read from NBT, so a running cycle survives a reload.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

public class BloomeryBlockEntity extends class_2586 implements ImplementedInventory {

    /**
     * Slot 0 holds ore, slot 1 holds fuel, slot 2 holds the finished bloom, and all three start as
     * the shared empty stack.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(3, class_1799.field_8037);

    /**
     * Set to MAX_BURN_TIME on ignition and lowered by one per server tick while LIT; interact
     * allows the seal to be broken only once it is zero or less.
     */
    private int burnTime = 0;
    /**
     * 6000 ticks, which at the usual 20 ticks per second matches the five-minute wait named in the
     * ignition message.
     */
    private final int MAX_BURN_TIME = 6000;

    public BloomeryBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.BLOOMERY_ENTITY, pos, state);
    }

    public class_1269 interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        class_2680 state = method_11010();
        // Both properties are read once here, so every branch below tests these snapshots rather
        // than any state set earlier in the same call.
        boolean isSealed = state.method_11654(BloomeryBlock.SEALED);
        boolean isLit = state.method_11654(BloomeryBlock.LIT);

        // 0. ПЕРЕГРЕВ
        if (isLit) {
            // This check comes first so that no later branch can unseal, reload or reignite
            // mid-burn; the player also takes 2 damage.
            player.method_7353(class_2561.method_43470("§cПечь слишком горячая! Дождитесь окончания плавки."), true);
            player.method_5643(player.method_48923().method_48813(), 2.0f);
            return class_1269.field_5812;
        }

        // 1. РОЗЖИГ (Огниво + Запечатана)
        if (isSealed && !isLit && held.method_7909() == class_1802.field_8884) {
            // isLit is already known to be false at this point, because the overheat branch
            // returned.
            int oreCount = items.get(0).method_7947();
            int coalCount = items.get(1).method_7947();

            if (oreCount > 0 && coalCount > 0) {
                // One bloom for each ore-fuel pair: 8 ore and 5 fuel give 5 bloom, and because
                // both input slots are then cleared, the 3 extra ore are consumed without output.
                int yield = Math.min(oreCount, coalCount);
                items.set(0, class_1799.field_8037);
                items.set(1, class_1799.field_8037);
                items.set(2, new class_1799(ModItems.IRON_BLOOM, yield));

                // burnTime is filled before LIT is set below, so the first tick after ignition
                // already sees the full count.
                burnTime = MAX_BURN_TIME;

                player.method_7353(class_2561.method_43470("§6Процесс запущен. Вернитесь через 5 минут."), true);
                if (player instanceof class_3222 spe) held.method_7970(1, spe, class_1304.field_6173);

                // Flag 3 is used for this and every other block-state change in the class; setting
                // LIT is what makes tick start counting down.
                field_11863.method_8652(field_11867, state.method_11657(BloomeryBlock.LIT, true), 3);
                method_5431();
            } else {
                player.method_7353(class_2561.method_43470("§cПечь запечатана пустой! Разбейте глину киркой."), true);
            }
            // The sound plays on both outcomes, including the empty-seal refusal.
            field_11863.method_8396(null, field_11867, class_3417.field_15145, class_3419.field_15245, 1.0f, 1.0f);
            return class_1269.field_5812;
        }

        // 2. ВСКРЫТИЕ ПЕЧАТИ
        if (isSealed && burnTime <= 0) {
            // Sealing the furnace and then breaking the seal before igniting also comes here; ore
            // and fuel stay in slots 0 and 1, and only the "nothing inside" message is shown
            // because slot 2 is empty.
            if (held.method_7909() == class_1802.field_8403 || held.method_7909() == class_1802.field_8377 ||
                    held.method_7909() == class_1802.field_8387 || held.method_7909() == class_1802.field_8647) {

                if (!items.get(2).method_7960()) {
                    // Slot 2 is emptied right after its stack is passed to the player's inventory,
                    // so the bloom can be collected only once.
                    player.method_31548().method_7398(items.get(2));
                    items.set(2, class_1799.field_8037);
                    field_11863.method_8396(null, field_11867, class_3417.field_15026, class_3419.field_15245, 1.0f, 0.8f);
                    player.method_7353(class_2561.method_43470("§aКрица готова! Выбивайте шлак на наковальне."), true);
                } else {
                    player.method_7353(class_2561.method_43470("§7Печь распечатана. Внутри ничего нет."), true);
                }
                // SEALED is cleared whether or not there was a bloom, which reopens the loading
                // branch.
                field_11863.method_8652(field_11867, state.method_11657(BloomeryBlock.SEALED, false), 3);
                method_5431();
                return class_1269.field_5812;
            }
            // Any other held item only gets the hint, and the seal stays in place.
            player.method_7353(class_2561.method_43470("§eСбейте глиняную печать любой киркой, чтобы достать металл."), true);
            return class_1269.field_5812;
        }

        // 3. ЗАГРУЗКА
        if (!isSealed) {
            // Руда
            if (held.method_7909() == class_1802.field_33400) {
                class_1799 oreSlot = items.get(0);
                // One ore is added per click until the slot reaches 8.
                if (oreSlot.method_7947() < 8) {
                    // An empty slot holds the shared empty stack, so a fresh one-item stack is put
                    // in rather than growing it.
                    if (oreSlot.method_7960()) items.set(0, new class_1799(class_1802.field_33400, 1));
                    else oreSlot.method_7933(1);

                    // The held item is used up only when method_7337 returns false.
                    if (!player.method_7337()) held.method_7934(1);
                    field_11863.method_8396(null, field_11867, class_3417.field_14574, class_3419.field_15245, 1.0f, 1.0f);
                    method_5431();
                    return class_1269.field_5812;
                } else {
                    // After this message the method carries on and ends at the status line at the
                    // bottom.
                    player.method_7353(class_2561.method_43470("§eПечь полна руды (8/8)."), true);
                }
            }

            // Уголь
            if (held.method_7909() == class_1802.field_8713 || held.method_7909() == class_1802.field_8665) {
                class_1799 coalSlot = items.get(1);
                if (coalSlot.method_7947() < 8) {
                    // The count grows by one whichever of the two accepted fuels is held, so the
                    // slot keeps the item type that was placed first.
                    if (coalSlot.method_7960()) items.set(1, new class_1799(held.method_7909(), 1));
                    else coalSlot.method_7933(1);

                    if (!player.method_7337()) held.method_7934(1);
                    field_11863.method_8396(null, field_11867, class_3417.field_14609, class_3419.field_15245, 1.0f, 1.0f);
                    method_5431();
                    return class_1269.field_5812;
                } else {
                    player.method_7353(class_2561.method_43470("§eУгля достаточно (8/8)."), true);
                }
            }

            // Печать
            if (held.method_7909() == class_1802.field_8696) {
                // Sealing is refused unless both slots have at least one item, which is why
                // ignition always finds ore and fuel present.
                if (items.get(0).method_7947() > 0 && items.get(1).method_7947() > 0) {
                    field_11863.method_8652(field_11867, state.method_11657(BloomeryBlock.SEALED, true), 3);
                    if (!player.method_7337()) held.method_7934(1);
                    field_11863.method_8396(null, field_11867, class_3417.field_14788, class_3419.field_15245, 1.0f, 0.8f);
                    player.method_7353(class_2561.method_43470("§aПечь запечатана. Теперь подожгите её огнивом снизу."), true);
                    method_5431();
                    return class_1269.field_5812;
                } else {
                    player.method_7353(class_2561.method_43470("§cСначала положите руду и уголь!"), true);
                }
            }

            // Вывалить
            if (held.method_7960() && player.method_5715()) {
                // Sneaking with an empty hand returns all ore and fuel, and leaves slot 2
                // untouched.
                if (!items.get(0).method_7960()) {
                    player.method_31548().method_7398(items.get(0));
                    items.set(0, class_1799.field_8037);
                }
                if (!items.get(1).method_7960()) {
                    player.method_31548().method_7398(items.get(1));
                    items.set(1, class_1799.field_8037);
                }
                field_11863.method_8396(null, field_11867, class_3417.field_15197, class_3419.field_15248, 1.0f, 1.0f);
                method_5431();
                return class_1269.field_5812;
            }
        }

        // Every unsealed click that no branch above handled ends here with the fill status; a
        // sealed click that reaches this point ends silently.
        int ore = items.get(0).method_7947();
        int coal = items.get(1).method_7947();
        if (!isSealed) player.method_7353(class_2561.method_43470("Руда: " + ore + "/8 | Уголь: " + coal + "/8"), true);
        return class_1269.field_5812;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BloomeryBlockEntity be) {
        // Countdown, particles and the LIT change happen only on the server.
        if (world.field_9236) return;

        if (state.method_11654(BloomeryBlock.LIT)) {
            be.burnTime--;
            // Particles are sent once every 10 ticks, which is when burnTime is a multiple of 10.
            if (be.burnTime % 10 == 0 && world instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_17431, pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5, 2, 0.1, 0.5, 0.1, 0.05);
                sw.method_14199(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 0.1, pos.method_10260() + 0.5, 1, 0.2, 0.1, 0.2, 0.01);
            }
            // burnTime stops at 0 because LIT is cleared here, and that zero is what opens the
            // seal-breaking branch in interact.
            if (be.burnTime <= 0) {
                world.method_8652(pos, state.method_11657(BloomeryBlock.LIT, false), 3);
                world.method_8396(null, pos, class_3417.field_19198, class_3419.field_15245, 1.0f, 1.0f);
                be.method_5431();
            }
        }
    }

    /**
     * The inventory helper works on this same list, so any slot access through it sees the live
     * slots.
     */
    @Override
    public class_2371<class_1799> getItems() { return items; }

    // 4. СОХРАНЕНИЕ
    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // An absent BurnTime key reads as 0, so data saved without it loads as a finished burn.
        class_1262.method_5429(nbt, items, registries); burnTime = nbt.method_10550("BurnTime");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // burnTime is saved next to the slots so that a lit furnace resumes its countdown after
        // loading.
        class_1262.method_5426(nbt, items, registries); nbt.method_10569("BurnTime", burnTime);
    }
}
