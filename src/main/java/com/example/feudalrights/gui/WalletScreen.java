/*
 * Draws the wallet window: a panel showing the stored balance as three coin counts, a withdraw
 * arrow under each count, a deposit-all button and a hand-painted inventory grid. method_2388
 * splits the handler's getBalance() in base 16 and calls drawCoinColumn once per coin.
 * drawCustomTooltips shows hover text. method_25402 turns clicks on the arrows into
 * WalletActionPayload(1, type) messages, while the deposit button sends (0, 0). The arrow boxes
 * are laid out in three places that must agree: drawCoinColumn derives them from startY 45, while
 * drawCustomTooltips and method_25402 hard-code the resulting 79.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class WalletScreen extends class_465<WalletScreenHandler> {
    private static final int BG_WIDTH = 230;
    private static final int BG_HEIGHT = 220;
    private static final int SLOT_X_START = 34;
    private static final int INV_Y_START = 130;
    private static final int HOTBAR_Y_START = 188;

    private ThemedButton depositButton;

    public WalletScreen(WalletScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = BG_WIDTH;
        // The fixed 230 by 220 size is set here because every centring formula below reads it.
        this.field_2779 = BG_HEIGHT;

        // ВАЖНО: Сдвигаем стандартные надписи далеко за экран, так как рисуем сами
        this.field_25270 = 1000;
        this.field_25268 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Кнопка в середине, между табло и инвентарем
        int btnWidth = 140;
        int btnHeight = 20;
        int btnX = x + (this.field_2792 - btnWidth) / 2;
        int btnY = y + 95;

        // Pressing sends action 0 with a zero second value, whatever the inventory holds, then
        // plays the click sound locally.
        this.depositButton = new ThemedButton(btnX, btnY, btnWidth, btnHeight,
                class_2561.method_43470("Внести все монеты"), b -> {
            ClientPlayNetworking.send(new ModNetworking.WalletActionPayload(0, 0)); // 0 = Deposit All
            playClickSound();
        });
        this.method_37063(depositButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Custom tooltips are drawn after super so they cover the window. They come before
        // method_2380, so the slot tooltip lands on top of them.
        drawCustomTooltips(context, mouseX, mouseY);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        FeudalTheme.drawWindow(context, x, y, this.field_2792, this.field_2779);

        // --- Decorative Panel для табло ---
        // Рисуем подложку под табло монет
        int panelX = x + 20;
        int panelY = y + 35;
        int panelW = this.field_2792 - 40;
        int panelH = 55;
        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF151515);
        context.method_49601(panelX, panelY, panelW, panelH, 0xFF5C4033);

        // --- Рисуем слоты инвентаря И ХОТБАРА ---
        int invX = x + SLOT_X_START;
        int invY = y + INV_Y_START;

        // Заголовок над инвентарем
        context.method_51433(this.field_22793, "Инвентарь", invX, invY - 12, 0xAAAAAA, false);

        // Основной инвентарь (3 ряда)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlotBg(context, invX + col * 18, invY + row * 18);
            }
        }

        // Хотбар (1 ряд)
        int hotbarY = y + HOTBAR_Y_START;
        for (int col = 0; col < 9; col++) {
            drawSlotBg(context, invX + col * 18, hotbarY);
        }
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Увеличиваем заголовок КОШЕЛЁК
        float scale = 1.5f;
        // Push and pop keep the 1.5 scale out of later drawing. Translating first and drawing at
        // 0,0 centres the scaled title on the window's middle at height 15.
        context.method_51448().method_22903();
        context.method_51448().method_22904(this.field_2792 / 2.0, 15.0, 0.0);
        context.method_51448().method_22905(scale, scale, 1.0f);
        context.method_25300(this.field_22793, "КОШЕЛЕК", 0, 0, 0xFFFFD700);
        context.method_51448().method_22909();

        // --- Рисуем табло монет ---
        long totalCopper = this.field_2797.getBalance();
        // The balance counts the smallest coin, with 16 per silver and 256 per gold. For example,
        // 1000 gives 3 gold (768), 14 silver (224) and 8 bronze.
        long gold = totalCopper / 256;
        long silver = (totalCopper % 256) / 16;
        long bronze = totalCopper % 16;

        int startY = 45;
        // Columns sit 60 pixels apart around the centre; with width 230 they are centred at 55,
        // 115 and 175.
        int gap = 60;

        int centerX = this.field_2792 / 2;

        // Рисуем 3 колонки с кнопками
        drawCoinColumn(context, ModItems.COIN_GOLD, gold, centerX - gap, startY, mouseX, mouseY);
        drawCoinColumn(context, ModItems.COIN_SILVER, silver, centerX, startY, mouseX, mouseY);
        drawCoinColumn(context, ModItems.COIN_BRONZE, bronze, centerX + gap, startY, mouseX, mouseY);
    }

    // Рисуем иконку, текст и маленькую кнопку управления под ней
    private void drawCoinColumn(class_332 context, class_1792 item, long amount, int centerX, int y, int mx, int my) {
        // Positions are window-relative, like the rest of method_2388. Only the hover test below
        // needs screen coordinates.
        int slotSize = 22;
        int slotX = centerX - slotSize / 2;
        int slotY = y - 2;

        // 1. Рисуем слот для иконки
        drawSlotBg(context, slotX, slotY);

        // Внутренний бордер золотой
        context.method_25294(slotX, slotY, slotX + 18, slotY + 18, 0xFF000000);
        context.method_49601(slotX - 1, slotY - 1, 20, 20, 0xFFFFD700);

        // Рендерим саму иконку
        context.method_51427(new class_1799(item), slotX + 1, slotY + 1);

        // 2. Рисуем цифру
        int textY = y + 22;
        // Zero amounts are drawn in grey, all others in white.
        int color = amount > 0 ? 0xFFFFFF : 0x777777;
        context.method_25300(this.field_22793, String.valueOf(amount), centerX, textY, color);

        // 3. Рисуем маленькую кнопку (Треугольник вниз) - "Забрать"
        int btnW = 22;
        int btnH = 12;
        int btnX = centerX - btnW / 2;
        int btnY = textY + 12;

        // Смещение окна на экране
        int guiLeft = (this.field_22789 - this.field_2792) / 2;
        // mx and my are screen coordinates, so the local box is shifted by the window offset
        // before the comparison.
        int guiTop = (this.field_22790 - this.field_2779) / 2;

        // Координаты для ховера (считаем глобально)
        double globalBtnX = guiLeft + btnX;
        double globalBtnY = guiTop + btnY;

        // Bounds are inclusive on both ends, so the hit area is 23 by 13 pixels, the same as in
        // checkClick and isHovering.
        boolean hover = mx >= globalBtnX && mx <= globalBtnX + btnW && my >= globalBtnY && my <= globalBtnY + btnH;

        // Рисуем кнопку
        int btnColor = hover ? 0xFF6B4E32 : 0xFF222222;
        int borderBtnColor = hover ? 0xFFFFD700 : 0xFF8B6914;

        context.method_25294(btnX, btnY, btnX + btnW, btnY + btnH, btnColor);
        context.method_49601(btnX, btnY, btnW, btnH, borderBtnColor);

        // Текст кнопки "▼" (Стрелка вниз)
        // Используем масштаб, чтобы сделать его мелким
        context.method_51448().method_22903();
        // The arrow is drawn through a translated matrix scaled to 0.8. The pop afterwards keeps
        // later drawing unaffected.
        context.method_51448().method_46416(centerX, btnY + 2, 0.0f);
        context.method_51448().method_22905(0.8f, 0.8f, 1.0f);
        context.method_25300(this.field_22793, "▼", 0, 0, hover ? 0xFFFFFF : 0xAAAAAA);
        context.method_51448().method_22909();
    }

    private void drawCustomTooltips(class_332 context, int mx, int my) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        int startY = 79; // 45 + 34
        int btnW = 22;
        int btnH = 12;
        int gap = 60;
        int centerX = this.field_2792 / 2;

        // isHovering takes left edges, hence the btnW / 2 subtraction. The three boxes are 60
        // apart and 22 wide, so they never overlap and at most one coin tooltip shows.
        if (isHovering(centerX - gap - btnW / 2, startY, btnW, btnH, mx, my))
            context.method_51438(this.field_22793, class_2561.method_43470("Снять 1 Золото").method_27692(class_124.field_1065), mx, my);
        if (isHovering(centerX - btnW / 2, startY, btnW, btnH, mx, my))
            context.method_51438(this.field_22793, class_2561.method_43470("Снять 1 Серебро").method_27692(class_124.field_1068), mx, my);
        if (isHovering(centerX + gap - btnW / 2, startY, btnW, btnH, mx, my))
            context.method_51438(this.field_22793, class_2561.method_43470("Снять 1 Бронзу").method_27692(class_124.field_1061), mx, my);

        // The deposit tooltip is shown while depositButton's method_49606 returns true.
        if (depositButton.method_49606())
            context.method_51434(this.field_22793, List.of(class_2561.method_43470("Внести все монеты").method_27692(class_124.field_1054), class_2561.method_43470("Переносит все монеты из инвентаря").method_27692(class_124.field_1080), class_2561.method_43470("в кошелек одной кнопкой.").method_27692(class_124.field_1080)), mx, my);
    }

    // Обработка клика по нашим "иконкам-кнопкам"
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int guiLeft = (this.field_22789 - this.field_2792) / 2;
        int guiTop = (this.field_22790 - this.field_2779) / 2;
        // Clicks are made window-relative so checkClick can compare them against the same 79 and
        // centre offsets used for drawing.
        double relX = mouseX - guiLeft;
        double relY = mouseY - guiTop;

        int startY = 79;
        int btnW = 22;
        int btnH = 12;
        int gap = 60;
        int centerX = this.field_2792 / 2;

        // Проверка кликов (относительные координаты)
        if (checkClick(centerX - gap, startY, btnW, btnH, relX, relY, 3)) return true; // Gold
        if (checkClick(centerX, startY, btnW, btnH, relX, relY, 2)) return true;   // Silver
        if (checkClick(centerX + gap, startY, btnW, btnH, relX, relY, 1)) return true; // Bronze

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Unlike isHovering, this takes the column centre rather than the left edge. It sends the
     * withdraw message and plays the sound only on a hit.
     */
    private boolean checkClick(int centerX, int y, int w, int h, double rx, double ry, int type) {
        int left = centerX - w/2;
        if (rx >= left && rx <= left + w && ry >= y && ry <= y + h) {
            ClientPlayNetworking.send(new ModNetworking.WalletActionPayload(1, type));
            playClickSound();
            return true;
        }
        return false;
    }

    /**
     * Takes a window-relative left edge and tests the screen-space mouse position with inclusive
     * bounds.
     */
    private boolean isHovering(int x, int y, int w, int h, int mx, int my) {
        int guiLeft = (this.field_22789 - this.field_2792) / 2;
        int guiTop = (this.field_22790 - this.field_2779) / 2;
        return mx >= guiLeft + x && mx <= guiLeft + x + w && my >= guiTop + y && my <= guiTop + y + h;
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }

    /**
     * This is an inner class so it can reach the outer screen's field_22793. Drawing is handed to
     * FeudalTheme.drawButton with the label text, the bounds and the method_49606 flag.
     */
    private class ThemedButton extends class_4185 {
        public ThemedButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, WalletScreen.this.field_22793, this.method_25369().getString(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606());
        }
    }
}
