/*
 * Wallet item that stores a coin balance as a long under "Balance" in the stack's field_49628
 * component and shows it in a WalletScreenHandler menu. Right-clicking with the wallet in the main
 * hand opens the item itself as the menu provider. createMenu reads the held stack and exposes its
 * balance through a two-slot class_3913. The tooltip splits the same balance into gold, silver and
 * bronze.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.gui.WalletScreenHandler;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class WalletItem extends class_1792 implements class_3908 {
    public WalletItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.field_9236) {
            // Only field_5808 opens the menu, and the other hand gets a message instead; either
            // way the held stack is returned through method_22427.
            if (hand == class_1268.field_5808) {
                user.method_17355(this);
            } else {
                user.method_7353(class_2561.method_43470("Возьмите кошелек в правую руку!"), true);
            }
        }
        return class_1271.method_22427(user.method_5998(hand));
    }

    private static final String BALANCE_KEY = "Balance";

    public static long getBalance(class_1799 stack) {
        var comp = stack.method_57824(class_9334.field_49628);
        // A stack without the component reads as a balance of 0.
        return comp != null ? comp.method_57461().method_10537(BALANCE_KEY) : 0L;
    }

    public static void setBalance(class_1799 stack, long amount) {
        // получаем NbtComponent (или значение по умолчанию)
        var comp = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        var nbt = comp.method_57461();                 // безопасно копируем
        nbt.method_10544(BALANCE_KEY, amount);        // изменяем копию
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt)); // записываем
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Кошелек");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // ВАЖНО: Мы берем стак, который в РУКЕ в момент создания экрана
        class_1799 stack = player.method_6047();
        
        // Баланс передаётся двумя половинами по 32 бита
        class_3913 delegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                // The balance is read again on every call, so the delegate follows later
                // setBalance changes to the captured stack.
                long bal = getBalance(stack);
                return switch (index) {
                    // For example, 5,000,000,000 gives a low half of 705032704 at index 0 and a
                    // high half of 1 at index 1.
                    case 0 -> (int)(bal & 0xFFFFFFFFL);
                    case 1 -> (int)(bal >>> 32);
                    default -> 0;
                };
            }
            @Override
            public void method_17391(int index, int value) {}
            @Override
            public int method_17389() { return 2; }
        };
        return new WalletScreenHandler(syncId, inv, delegate);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        long bal = getBalance(stack);
        // The balance is counted in bronze units, with 16 bronze to a silver and 256 to a gold:
        // 1000 shows as 3 gold, 14 silver and 8 bronze.
        long gold = bal / 256;
        long silver = (bal % 256) / 16;
        long bronze = bal % 16;
        
        tooltip.add(class_2561.method_43470("Баланс:").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(String.format("§6%d Зол. §f%d Сер. §c%d Бр.", gold, silver, bronze)));
    }
}
