package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;

import java.util.UUID;
import java.util.stream.IntStream;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * A 27-slot box. The first player to use it becomes its owner. The owner and players with
 * permission level 2 open it; anyone else can only drop in the stack held in the main hand.
 */
public class MailboxBlockEntity extends class_2586 implements class_3908, class_1278 {
    /**
     * The size must stay 27 to match the nine-by-three menu built in createMenu.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);
    private static final int[] ALL_SLOTS = IntStream.range(0, 27).toArray();
    private UUID ownerId = null;
    private String ownerName = "Никто";

    public MailboxBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.MAILBOX_ENTITY, pos, state);
    }

    public void interact(class_1657 player) {
        // This runs only on the server, so ownership and items are changed in one place.
        if (field_11863 == null || field_11863.field_9236) return;

        // ПЕРВЫЙ КЛИК: Регистрация
        if (ownerId == null) {
            this.ownerId = player.method_5667();
            this.ownerName = player.method_5477().getString();
            player.method_7353(class_2561.method_43470("§aПочтовый ящик зарегистрирован на: " + ownerName), true);
            method_5431();
            return;
        }

        // ВЛАДЕЛЕЦ ИЛИ АДМИН: Открывают инвентарь
        if (player.method_5667().equals(ownerId) || player.method_5687(2)) {
            player.method_17355(this);
            return;
        }

        // ЧУЖОЙ ИГРОК: Кладет посылку в руке
        class_1799 held = player.method_6047();
        if (!held.method_7960()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).method_7960()) {
                    // The copy is stored before the held count is set to 0; in the other order an
                    // empty stack would be stored. A whole stack goes into one empty slot and is
                    // never merged into a partly filled one.
                    items.set(i, held.method_7972());
                    held.method_7939(0);
                    player.method_7353(class_2561.method_43470("§eПосылка отправлена для " + ownerName), true);
                    method_5431();
                    return;
                }
            }
            // This is reached only when all 27 slots hold something; the player keeps the held
            // stack.
            player.method_7353(class_2561.method_43470("§cЯщик переполнен!"), true);
        } else {
            player.method_7353(class_2561.method_43470("§7Это ящик игрока " + ownerName + ". Возьмите предмет в руку, чтобы отправить."), false);
        }
    }

    @Override public int method_5439() { return items.size(); }

    @Override public boolean method_5442() {
        for (class_1799 stack : items) if (!stack.method_7960()) return false;
        return true;
    }

    @Override public class_1799 method_5438(int slot) { return items.get(slot); }

    @Override public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(items, slot);
        if (!result.method_7960()) method_5431();
        return result;
    }

    @Override public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        // An oversized stack is trimmed after it is stored, so a slot never stays above the
        // per-slot limit.
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    @Override public boolean method_5443(class_1657 player) { return class_1263.method_49105(this, player); }
    // Hoppers and other automation may drop mail into any slot but take nothing out; only the
    // owner and admins empty the box.
    @Override public int[] method_5494(class_2350 side) { return ALL_SLOTS; }
    @Override public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) { return true; }
    @Override public boolean method_5493(int slot, class_1799 stack, class_2350 side) { return false; }
    @Override public void method_5448() { items.clear(); }

    @Override
    public class_2561 method_5476() { return class_2561.method_43470("Почта: " + ownerName); }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        // A missing key keeps the current value, so a save without it loads as unowned with the
        // default name.
        if (nbt.method_10545("Owner")) this.ownerId = nbt.method_25926("Owner");
        if (nbt.method_10545("OwnerName")) this.ownerName = nbt.method_10558("OwnerName");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        if (ownerId != null) nbt.method_25927("Owner", ownerId);
        // The name is written even while unowned, so the default text survives a reload.
        nbt.method_10582("OwnerName", ownerName);
    }
}
