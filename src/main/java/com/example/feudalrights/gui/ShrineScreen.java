/*
 * Renders the shrine's container window: a themed background with a faith bar, frames for the
 * player's inventory slots and a pray button that asks the server for a revelation. Faith and its
 * maximum are read from ShrineScreenHandler on every background draw and compared with
 * ShrineBlockEntity.REVELATION_COST, which both shows the shortfall text and sets the button's
 * active flag. btnBuy is only assigned in method_25426, so method_2389 depends on that having run
 * first. All positions are offsets from the 176x166 window centered on the screen.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.block.ShrineBlockEntity;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class ShrineScreen extends class_465<ShrineScreenHandler> {
    private class_4185 btnBuy;

    public ShrineScreen(ShrineScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // These sizes feed every centering calculation below, and the slot rows drawn later assume
        // this 176-wide layout.
        this.field_2792 = 176;
        this.field_2779 = 166;
        this.field_25270 = 1000; // Скрываем заголовок
        this.field_25268 = 1000; // Скрываем надпись "Инвентарь"
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        
        // A 60-wide button at x + 58 sits centered in the 176-wide window, since 58 + 30 = 88.
        // Pressing it sends a payload with no fields and plays a click; there is no faith check
        // here, only the active flag set in method_2389.
        this.btnBuy = method_37063(new FeudalButton(x + 58, y + 58, 60, 20, class_2561.method_43470("МОЛИТЬСЯ"), button -> {
            ClientPlayNetworking.send(new ModNetworking.BuyRevelationPayload());
            playClickSound();
        }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // super runs first, then method_2380, so the faith tooltip below is drawn last and sits on
        // top.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
        
        // Тултип для полосы веры
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        // This area equals the bar: barX = x + (176 - 100) / 2 = x + 38, 100 wide and 8 tall from
        // y + 20. The required amount in the tooltip is fixed text, not read from REVELATION_COST.
        if (mouseX >= x + 38 && mouseX <= x + 138 && mouseY >= y + 20 && mouseY <= y + 28) {
            context.method_51438(this.field_22793, class_2561.method_43470("§bНакопленная Вера\n§7Требуется: 1000"), mouseX, mouseY);
        }
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        // 1. Рисуем основное окно
        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);
        
        // 2. Рисуем заголовок
        context.method_25300(this.field_22793, "СВЯТИЛИЩЕ ПРЕДКОВ", x + field_2792 / 2, y + 6, 0xFFFFD700);

        // 3. Полоса веры (визуал)
        int faith = field_2797.getFaith();
        int maxFaith = field_2797.getMaxFaith();
        int cost = ShrineBlockEntity.REVELATION_COST;
        
        int barW = 100;
        int barH = 8;
        int barX = x + (field_2792 - barW) / 2;
        int barY = y + 20;
        
        context.method_25294(barX, barY, barX + barW, barY + barH, 0xFF221100); // Фон
        // A zero maxFaith gives an empty bar instead of a division by zero. Otherwise the ratio is
        // clamped, so faith 250 of 1000 fills 25 of 100 pixels and excess faith never overruns the
        // bar.
        float progress = maxFaith > 0 ? class_3532.method_15363((float) faith / maxFaith, 0.0f, 1.0f) : 0.0f;
        context.method_25294(barX, barY, barX + (int)(barW * progress), barY + barH, 0xFF00AAAA); // Заполнение
        context.method_49601(barX - 1, barY - 1, barW + 2, barH + 2, 0xFF5C4033); // Рамка полосы

        // 4. Цифры веры
        String faithText = faith + " / " + maxFaith;
        context.method_51448().method_22903();
        // The text is drawn centered at 0,0 after translating to the window's middle, so scaling
        // to 0.8 shrinks it around that center.
        context.method_51448().method_22904(x + field_2792 / 2.0, barY + 1, 0.0);
        context.method_51448().method_22905(0.8f, 0.8f, 1f);
        context.method_25300(this.field_22793, faithText, 0, 0, 0xFFFFFF);
        context.method_51448().method_22909();

        // 5. Текст цены (если мало веры)
        if (faith < cost) {
            context.method_51433(this.field_22793, "Нужно: " + cost, x + 105, y + 40, 0xFFFF5555, true);
        }

        // 6. Ячейка кодекса
        drawSlotBg(context, x + 80 - 1, y + 35 - 1);

        // 7. Рисуем ячейки инвентаря (абсолютные координаты)
        // Основной инвентарь (3 ряда по 9)
        int invX = x + 8;
        // Three rows at y + 84, y + 102 and y + 120, nine columns 18 apart; the hotbar sits apart
        // at y + 142.
        int invY = y + 84;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlotBg(context, invX + col * 18 - 1, invY + row * 18 - 1);
            }
        }
        // Хотбар (ряд 9)
        for (int col = 0; col < 9; col++) {
            drawSlotBg(context, invX + col * 18 - 1, y + 142 - 1);
        }
        
        // Обновляем состояние кнопки
        btnBuy.field_22763 = faith >= cost;
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010); // Темный фон
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033); // Рамка
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    // Кастомная кнопка
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, class_4185.field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // The hover state is passed only when the button is active, so a disabled button never
            // shows the hovered look.
            FeudalTheme.drawButton(context, ShrineScreen.this.field_22793, method_25369().getString(), method_46426(), method_46427(), method_25368(), method_25364(), method_49606() && field_22763);
        }
    }
}
