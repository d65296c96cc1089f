/*
 * Draws a guild panel as a container screen: a fixed-size themed window centred on the screen,
 * showing the guild name, level and an XP bar read from static values cached in
 * FeudalRightsClient, three tiered bonus lines, an outlined donation slot and a 9x3 plus 9 grid of
 * player inventory cells. Its one button sends a GuildActionPayload carrying the handler's
 * position and plays a click. method_2389 draws from the centred screen origin, while method_2388
 * positions everything from field_2792 alone, so its coordinates are taken relative to the
 * window's corner.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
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

public class GuildScreen extends class_465<GuildScreenHandler> {
    private class_4185 btnDonate;

    public GuildScreen(GuildScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // A 260x240 window; the button placement and the background both centre it from these two
        // values.
        this.field_2792 = 260;
        this.field_2779 = 240;
        // Both are set to 1000, far beyond the 240-pixel window height.
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Same centring as the background: on a 427-wide screen, x = (427 - 260) / 2 = 83 by
        // integer division.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        int btnW = 70;
        
        // Centres the 70-wide button under the 18-wide slot drawn at x+180: 180 - 35 + 9 = 154, so
        // the button spans x+154 to x+224 around x+189, the slot's middle.
        int btnX = x + 180 - (btnW / 2) + 9;
        // The slot ends at y+88, so y+94 leaves a 6-pixel gap.
        int btnY = y + 70 + 24; // Чуть ниже спонсора

        this.btnDonate = new FeudalButton(btnX, btnY, btnW, 18, class_2561.method_43470("ВНЕСТИ"), b -> {
            // The handler's position is the payload's only data.
            ClientPlayNetworking.send(new ModNetworking.GuildActionPayload(this.field_2797.getPos()));
            playClickSound();
        });
        method_37063(this.btnDonate);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Called after super so whatever it draws lands on top of the rest of the screen.
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        FeudalTheme.drawWindow(context, x, y, this.field_2792, this.field_2779);

        // Разделители
        context.method_25294(x + 130, y + 55, x + 131, y + 130, 0xFF5C4033);

        // Текст "Пожертвования"
        drawSlotBg(context, x + 180, y + 70);
        // Centred on x+189, the slot's middle, 12 pixels above the slot.
        context.method_25300(this.field_22793, "Пожертвование", x + 180 + 9, y + 70 - 12, 0xFFD700);

        // Зона игрока
        int invX = x + 49;
        int invY = y + 150;
        context.method_51433(this.field_22793, "Ваш инвентарь", invX, invY - 12, 0xAAAAAA, false);

        // Three rows of nine 18-pixel cells cover invY to invY+54; the separate hotbar row below
        // starts at invY+58, leaving a 4-pixel gap.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                drawSlotBg(context, invX + col * 18, invY + row * 18);
            }
        }
        for (int col = 0; col < 9; ++col) {
            drawSlotBg(context, invX + col * 18, invY + 58);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Берем данные из КЛИЕНТСКОГО КЭША
        String name = FeudalRightsClient.clientGuildName;
        int lvl = FeudalRightsClient.clientGuildLevel;
        int xp = FeudalRightsClient.clientGuildXp;
        int max = FeudalRightsClient.clientGuildMaxXp;

        // Shows a placeholder when no guild name has been cached.
        if (name == null || name.isEmpty()) name = "Без Гильдии"; // Проверка данных

        context.method_25300(this.field_22793, name, this.field_2792 / 2, 12, 0xFFFFD700);
        context.method_25300(this.field_22793, "Уровень " + lvl, this.field_2792 / 2, 24, 0xAAAAAA);

        // XP Бар
        int barW = 200;
        // (260 - 200) / 2 = 30, centring the bar in the window.
        int barX = (this.field_2792 - barW) / 2;
        int barY = 38;
        context.method_25294(barX, barY, barX + barW, barY + 6, 0xFF222222);
        // Guards against dividing by a zero or negative max and clamps overflow: xp 50 of 200
        // fills 50 pixels, while xp 150 of 100 fills all 200 instead of 300.
        float progress = max > 0 ? (float) xp / max : 0;
        if (progress > 1.0f) progress = 1.0f;
        context.method_25294(barX, barY, barX + (int)(barW * progress), barY + 6, 0xFF00AA00);
        // Outline sits one pixel outside the 200x6 bar on every side.
        context.method_49601(barX - 1, barY - 1, barW + 2, 8, 0xFF5C4033);
        String xpText = xp + " / " + max + " XP";
        context.method_25300(this.field_22793, xpText, this.field_2792 / 2, barY + 8, 0xFFFFFF);

        // Бонусы
        int buffX = 25;
        int buffY = 60;
        context.method_51433(this.field_22793, "§6Активные бонусы:", buffX, buffY, 0xFFFFFF, true);
        // Tiers unlock at levels 2, 5 and 8, each judged from the cached level alone.
        drawBonusLine(context, lvl >= 2, "I тир: Сила I", buffX, buffY + 15);
        drawBonusLine(context, lvl >= 5, "II тир: Спешка II", buffX, buffY + 30);
        drawBonusLine(context, lvl >= 8, "III тир: Удача III", buffX, buffY + 45);
        context.method_51433(this.field_22793, "§8(Для всех членов)", buffX, buffY + 60, 0xAAAAAA, false);
    }

    private void drawBonusLine(class_332 context, boolean active, String text, int x, int y) {
        // The leading § code sets the colour, so the 0xFFFFFF argument only affects text that
        // lacks one.
        if (active) context.method_51433(this.field_22793, "§a✔ " + text, x, y, 0xFFFFFF, true);
        else context.method_51433(this.field_22793, "§7🔒 " + text, x, y, 0xFFFFFF, true);
    }

    // Helpers...
    private void drawSlotBg(class_332 context, int x, int y) {
        // An 18x18 dark fill with a 20x20 outline one pixel outside it.
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }
    private void playClickSound() {
        // Same sound call as the map screen's claim and unclaim clicks, which pass 1.2 and 0.8
        // instead of 1.0.
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }
    
    /**
     * Non-static so its draw method can hand the enclosing screen's field_22793 to
     * FeudalTheme.drawButton, which does all the drawing from the label, bounds and the
     * method_49606 flag.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) { super(x, y, width, height, message, onPress, field_40754); }
        @Override public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, GuildScreen.this.field_22793, this.method_25369().getString(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606());
        }
    }
}
