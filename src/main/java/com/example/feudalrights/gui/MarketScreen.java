/*
 * Draws a market window whose layout depends on the handler's isOwner flag, and sends the player's
 * actions to the server. The owner sees a 2x2 stock grid, a single cash slot, the current price
 * and -/+ buttons; each button press sends a MarketConfigPayload with the handler's position and
 * the new price. Any other player sees a payment slot, a goods slot, a red price line and one buy
 * button that sends a MarketBuyPayload. Slot backgrounds, labels and the price are drawn here each
 * frame from the handler's getPrice and isOwner values. Buttons use the inner FeudalButton, which
 * hands all of its rendering to FeudalTheme.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class MarketScreen extends class_465<MarketScreenHandler> {

    private class_4185 btnPriceMinus, btnPricePlus, btnBuy;

    // Координаты слотов
    private static final int STOCK_X = 30;
    private static final int STOCK_Y = 50;

    private static final int PROFIT_X = 185;
    private static final int PROFIT_Y = 59;

    /**
     * Payment and goods slots are 100 px apart horizontally and share BUY_Y.
     */
    private static final int BUY_IN_X = 60;
    private static final int BUY_OUT_X = 160;
    private static final int BUY_Y = 55;

    public MarketScreen(MarketScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // These two values serve as the window width and height in every centering calculation
        // below.
        this.field_2792 = 240;
        this.field_2779 = 230;

        // Прячем стандартные заголовки за пределы окна
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centers the window, e.g. on a 400-px-wide screen x = (400 - 240) / 2 = 80 and centerX =
        // 200.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        int centerX = x + this.field_2792 / 2;

        // The button set is chosen once here, while the background and foreground passes check the
        // same flag again on every frame.
        if (this.field_2797.isOwner) {
            // Панель управления ценой
            int btnY = y + 60;
            // The minus button spans centerX-45..-25 and the plus button spans centerX+25..+45,
            // leaving a 50-px gap for the price text drawn at field_2792 / 2.
            btnPriceMinus = new FeudalButton(centerX - 45, btnY, 20, 18, class_2561.method_43470("-"), b -> changePrice(-1));
            btnPricePlus = new FeudalButton(centerX + 25, btnY, 20, 18, class_2561.method_43470("+"), b -> changePrice(1));

            this.method_37063(btnPriceMinus);
            this.method_37063(btnPricePlus);
        } else {
            // Кнопка покупки (одна, большая)
            int btnW = 80;
            // Centers the 80-px button: (240 - 80) / 2 = 80.
            int btnX = x + (this.field_2792 - btnW) / 2;
            int btnY = y + 95;

            btnBuy = new FeudalButton(btnX, btnY, btnW, 20, class_2561.method_43470("КУПИТЬ"), b -> {
                // The payload carries only the handler's position; no price or item data goes with
                // it.
                ClientPlayNetworking.send(new ModNetworking.MarketBuyPayload(this.field_2797.getPos()));
                playClickSound();
            });
            this.method_37063(btnBuy);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Called after super so that what it draws lies over the rest of the frame.
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        FeudalTheme.drawWindow(context, x, y, this.field_2792, this.field_2779);

        if (this.field_2797.isOwner) {
            drawOwnerLayout(context, x, y);
        } else {
            drawBuyerLayout(context, x, y);
        }

        // Инвентарь (Общий)
        int invX = x + 39; // Центровка 9 слотов (162 ширина / 2 + отступ)
        int invY = y + 145;

        context.method_51433(this.field_22793, "Ваш инвентарь", invX, invY - 12, 0xAAAAAA, false);

        // 27 слотов инвентаря
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlotBg(context, invX + col * 18, invY + row * 18);
            }
        }
        // Хотбар (с разрывом)
        for (int col = 0; col < 9; col++) {
            // The rows sit at +0, +18 and +36 and end at +54, so the hotbar at +58 is set off by a
            // 4-px gap.
            drawSlotBg(context, invX + col * 18, invY + 58);
        }
    }

    private void drawOwnerLayout(class_332 context, int x, int y) {
        // 1. Сетка Склада (Левый верхний)
        context.method_25300(this.field_22793, "Склад", x + STOCK_X + 18, y + STOCK_Y - 12, 0xFFFFFF);
        drawSlotBg(context, x + STOCK_X, y + STOCK_Y);
        drawSlotBg(context, x + STOCK_X + 18, y + STOCK_Y);
        drawSlotBg(context, x + STOCK_X, y + STOCK_Y + 18);
        drawSlotBg(context, x + STOCK_X + 18, y + STOCK_Y + 18);

        // 2. Касса (Правый)
        context.method_25300(this.field_22793, "Касса", x + PROFIT_X + 9, y + PROFIT_Y - 12, 0xFFD700);
        // Слот кассы
        drawSlotBg(context, x + PROFIT_X, y + PROFIT_Y);

        // Стрелка или связь (визуально)
        context.method_51433(this.field_22793, "->", x + 115, y + 65, 0x888888, false);
    }

    private void drawBuyerLayout(class_332 context, int x, int y) {
        // Слот Покупки (Плата)
        context.method_25300(this.field_22793, "Оплата", x + BUY_IN_X + 9, y + BUY_Y - 12, 0xFFAAAAAA);
        drawSlotBg(context, x + BUY_IN_X, y + BUY_Y);

        // Слот Покупки (Товар)
        context.method_25300(this.field_22793, "Товар", x + BUY_OUT_X + 9, y + BUY_Y - 12, 0xAAFFAA);
        drawSlotBg(context, x + BUY_OUT_X, y + BUY_Y);

        // Стрелка
        context.method_51448().method_22903();
        context.method_51448().method_46416(x + 110, y + 60, 0);
        context.method_51448().method_22905(1.5f, 1.5f, 1.0f);
        // Рисуем красивую стрелку золотом (Unicode)
        context.method_51433(this.field_22793, "➡", 0, 0, 0xFFFFD700, false);
        context.method_51448().method_22909();
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Заголовок окна
        if (this.field_2797.isOwner) {
            // Positions here omit the x and y offsets added in method_2389, and the title is
            // centered at field_2792 / 2.
            context.method_25300(this.field_22793, "УПРАВЛЕНИЕ ЛАВКОЙ", this.field_2792 / 2, 12, 0xFFFFD700);

            int priceY = 65;
            // The price at y 65 lies inside the button row, which starts at y+60 and is 18 px
            // tall, between the - and + buttons.
            context.method_25300(this.field_22793, this.field_2797.getPrice() + " Зол.", this.field_2792 / 2, priceY, 0xFFFFFF);
            context.method_25300(this.field_22793, "Цена:", this.field_2792 / 2, priceY - 15, 0xAAAAAA);
        } else {
            context.method_25300(this.field_22793, "ТОРГОВЛЯ", this.field_2792 / 2, 12, 0xFFFFD700);
            int priceY = 79;
            // The price is centered at 69, the middle of the payment slot at BUY_IN_X, and sits
            // just below that slot, which ends at 55 + 18 = 73.
            context.method_25300(this.field_22793, "Цена: " + this.field_2797.getPrice() + " Зол.", 69, priceY, 0xFFFF5555);
        }
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        // Fills the 18x18 cell, then outlines a 20x20 box one pixel outside it, which gives a 1-px
        // border.
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    private void changePrice(int amount) {
        // The price never goes below 1: at price 1, pressing "-" computes max(1, 0) = 1 and still
        // sends the payload.
        int newPrice = Math.max(1, this.field_2797.getPrice() + amount);
        ClientPlayNetworking.send(new ModNetworking.MarketConfigPayload(this.field_2797.getPos(), newPrice));
        playClickSound();
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }

    /**
     * A non-static inner class, so it can read the outer screen's field_22793 when it passes its
     * text, position and size to FeudalTheme.drawButton.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, MarketScreen.this.field_22793, method_25369().getString(), method_46426(), method_46427(), method_25368(), method_25364(), method_49606());
        }
    }
}
