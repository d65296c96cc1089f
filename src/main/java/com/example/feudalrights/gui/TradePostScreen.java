/*
 * Draws the trade post window: one centred input slot and a send button above a hand-painted grid
 * for the player's inventory, all styled through FeudalTheme. Pressing the button sends a
 * TradePostActionPayload built only from the handler's getPos() value, then plays a click sound.
 * method_2389 draws the frame and slot backgrounds in screen coordinates. method_2388 draws the
 * fixed labels.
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

public class TradePostScreen extends class_465<TradePostScreenHandler> {
    private class_4185 btnSend;

    private static final int WINDOW_WIDTH = 190;
    private static final int WINDOW_HEIGHT = 200;
    private static final int SLOT_INPUT_X = 86; // Центр
    private static final int SLOT_INPUT_Y = 45;
    private static final int INV_X = 14;
    private static final int INV_Y = 118;

    public TradePostScreen(TradePostScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The fixed 190 by 200 size is set here because the centring formulas in method_25426 and
        // method_2389 read it.
        this.field_2792 = WINDOW_WIDTH;
        this.field_2779 = WINDOW_HEIGHT;

        // Прячем стандартные надписи
        this.field_25268 = 1000;
        // 1000 lies far outside the 190 by 200 window, so the standard labels never show.
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        int btnW = 90;
        int btnH = 18;
        // This centres the button horizontally; with width 190, btnX is x + 50.
        int btnX = x + (this.field_2792 - btnW) / 2;
        int btnY = y + 85; // Под слотом

        this.btnSend = new FeudalButton(btnX, btnY, btnW, btnH, class_2561.method_43470("ОТПРАВИТЬ"), button -> {
            // The payload carries no item data, only the position taken from the handler.
            ClientPlayNetworking.send(new ModNetworking.TradePostActionPayload(this.field_2797.getPos()));
            playClickSound();
        });
        this.method_37063(btnSend);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters here: super draws the dimmed background and then the container, and the
        // hovered-slot tooltip comes last so it lands on top.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // This uses the same centring formula as method_25426. Both must agree, or the send button
        // will not sit over the drawn frame.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        FeudalTheme.drawWindow(context, x, y, this.field_2792, this.field_2779);

        // Слот
        drawSlotBg(context, x + SLOT_INPUT_X, y + SLOT_INPUT_Y);

        // Подпись слота
        context.method_25300(this.field_22793, "Золото:", x + field_2792 / 2, y + SLOT_INPUT_Y - 10, 0xFFE0D6C8);

        // Инвентарь
        // Ручная отрисовка слотов инвентаря
        for (int row = 0; row < 3; row++) {
            // Rows are 18 pixels apart. The hotbar row below starts at 58, leaving a 4-pixel gap
            // after the three rows that end at 54.
            for (int col = 0; col < 9; col++) {
                drawSlotBg(context, x + INV_X + col * 18, y + INV_Y + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            drawSlotBg(context, x + INV_X + col * 18, y + INV_Y + 58);
        }

        context.method_51433(this.field_22793, "Ваш инвентарь", x + INV_X, y + INV_Y - 12, 0xAAAAAA, false);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // These positions lack the x and y offsets that method_2389 adds, so they are relative to
        // the window's top-left corner.
        context.method_25300(this.field_22793, "ОТПРАВКА КАРАВАНА", field_2792 / 2, 12, 0xFFFFD700);
        context.method_25300(this.field_22793, "Стоимость: 5 слитков", field_2792 / 2, 70, 0xAAAAAA);
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        // The 20-pixel outline starts one pixel outside the 18-pixel fill and frames it with one
        // pixel on each side.
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }

    /**
     * This is an inner class so it can reach the outer screen's field_22793. Drawing is handed to
     * FeudalTheme.drawButton with the label text, the bounds and the method_49606 flag.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, TradePostScreen.this.field_22793, this.method_25369().getString(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606());
        }
    }
}
