/*
 * Shows a centered window where the player picks a race from a column of icons and confirms it
 * with a button. Drawing and click handling each recompute the same layout from the screen size
 * and the fixed 340x250 window, so the click hit areas mirror the drawn rows and button, and a
 * layout number changed in one must be changed in the other. selectedRace holds the current pick
 * and drives the details panel. Confirming sends the race's enum name to the server. While
 * FeudalRightsClient.clientRace is NONE, the inventory key and Escape are refused.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class RaceSelectionScreen extends class_437 {
    /**
     * Starts at HUMAN so the details panel and the confirm button have a race before any click. It
     * can never become NONE because the list skips that value.
     */
    private Race selectedRace = Race.HUMAN;
    private static final int WINDOW_WIDTH = 340;
    private static final int WINDOW_HEIGHT = 250;

    public RaceSelectionScreen() {
        super(class_2561.method_43470("Race Selection"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public boolean method_25422() { 
        // Returns true only once the client knows a race, so the answer changes while the screen
        // stays open as soon as clientRace is updated elsewhere.
        return FeudalRightsClient.clientRace != Race.NONE;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Until a race is chosen, the inventory key and Escape cannot close the screen
        if (FeudalRightsClient.clientRace == Race.NONE) {
            // Returning false here skips the base key handling entirely, so neither key reaches
            // it; once clientRace is set, every key falls through to super.
            if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ESCAPE) {
                return false;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        
        // Centers the window: on an 854-wide screen x = (854 - 340) / 2 = 257. Integer division
        // drops an odd pixel.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // Window
        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);
        // The title is centered on the screen's middle, which is also the window's middle because
        // the window itself is centered.
        context.method_25300(this.field_22793, "ВЫБОР ПРОИСХОЖДЕНИЯ", this.field_22789 / 2, y + 10, 0xFFFFD700);

        // Race List
        int listWidth = 60;
        int listHeight = 205;
        FeudalTheme.drawWindow(context, x + 10, y + 30, listWidth, listHeight);
        // Rows start 5 pixels into the list box, at y + 35, which is where the click handler
        // begins its own row scan.
        drawRaceList(context, x + 10, y + 30, mouseX, mouseY);

        // Details
        int detailsX = x + 80;
        int detailsWidth = 250;
        FeudalTheme.drawWindow(context, detailsX, y + 30, detailsWidth, listHeight);
        drawDetails(context, detailsX, y + 30, detailsWidth, listHeight);

        // Button
        int btnW = 120;
        int btnH = 20;
        // Centers the 120-wide button in the 250-wide details panel at detailsX + 65, i.e. x +
        // 145, the same value the click handler derives.
        int btnX = detailsX + (detailsWidth - btnW) / 2;
        int btnY = y + WINDOW_HEIGHT - 35;
        boolean hovered = mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH;
        FeudalTheme.drawButton(context, this.field_22793, "ВЫБРАТЬ", btnX, btnY, btnW, btnH, hovered);
    }

    /**
     * Draws one 56x22 row per race, stepping 24 pixels, in enum declaration order with NONE
     * skipped. The click handler walks the same order, so the nth drawn row selects the nth
     * non-NONE race.
     */
    private void drawRaceList(class_332 context, int x, int y, int mx, int my) {
        int currentY = y + 5;
        for (Race race : Race.values()) {
            if (race == Race.NONE) continue;
            
            boolean isSelected = race == selectedRace;
            boolean isHover = mx >= x + 2 && mx <= x + 58 && my >= currentY && my <= currentY + 22;

            // Selection wins over hover, so a hovered selected row keeps its gold frame and
            // translucent fill.
            if (isSelected) {
                context.method_49601(x + 2, currentY, 56, 22, 0xFFFFD700);
                context.method_25294(x + 3, currentY + 1, x + 57, currentY + 21, 0x44FFD700);
            } else if (isHover) {
                context.method_49601(x + 2, currentY, 56, 22, 0xFF886644);
            }

            class_1792 iconItem = getRaceIcon(race);
            context.method_51427(new class_1799(iconItem), x + 22, currentY + 3);
            currentY += 24;
        }
    }

    private void drawDetails(class_332 context, int x, int y, int w, int h) {
        class_1792 icon = getRaceIcon(selectedRace);
        
        // The icon is drawn at double size from x + 10, y + 10. Pushing and popping the matrix
        // stack keeps that scale from reaching the name and text drawn afterwards.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x + 10, y + 10, 0.0f);
        context.method_51448().method_22905(2.0f, 2.0f, 1.0f);
        context.method_51427(new class_1799(icon), 0, 0);
        context.method_51448().method_22909();

        // Fallback for names if not found in lang yet, but use keys first
        class_2561 raceName = class_2561.method_43471("race.feudalrights." + selectedRace.name().toLowerCase() + ".name");
        // A missing translation resolves to the key itself, so equality with the key is the test
        // for falling back to the enum's displayName. Lore and desc have no such fallback.
        if (raceName.getString().equals("race.feudalrights." + selectedRace.name().toLowerCase() + ".name")) {
            raceName = class_2561.method_43470(selectedRace.displayName);
        }
        context.method_51439(this.field_22793, raceName, x + 50, y + 15, selectedRace.color, true);
        context.method_25294(x + 5, y + 45, x + w - 5, y + 46, 0xFF5C4033);

        class_2561 lore = class_2561.method_43471("race.feudalrights." + selectedRace.name().toLowerCase() + ".lore");
        context.method_51440(this.field_22793, lore, x + 10, y + 55, w - 20, 0xFFAAAAAA);

        // Places the description below the wrapped lore, using 9 pixels per wrapped line plus a
        // 10-pixel gap; three lore lines give descY = y + 55 + 27 + 10 = y + 92.
        int descY = y + 55 + (this.field_22793.method_1728(lore, w - 20).size() * 9) + 10;
        class_2561 desc = class_2561.method_43471("race.feudalrights." + selectedRace.name().toLowerCase() + ".desc");
        context.method_51440(this.field_22793, desc, x + 10, descY, w - 20, 0xFFE0D6C8);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;
        // Same first-row top as drawRaceList: y + 30 for the list box plus its 5-pixel inset.
        int currentY = y + 35;

        for (Race race : Race.values()) {
            if (race == Race.NONE) continue;
            // The span x + 12 to x + 68 matches the drawn row span x + 2 to x + 58 inside the list
            // box at x + 10, with inclusive edges in both places.
            if (mouseX >= x + 12 && mouseX <= x + 68 && mouseY >= currentY && mouseY <= currentY + 22) {
                selectedRace = race;
                // A row click consumes the event and plays a click sound but sends nothing, so
                // only the confirm button commits the choice.
                field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                return true;
            }
            currentY += 24;
        }

        int btnW = 120;
        int btnH = 20;
        int btnX = x + 80 + (250 - btnW) / 2;
        int btnY = y + WINDOW_HEIGHT - 35;
        if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
            // The race goes out as its enum constant name. This screen never sets clientRace
            // itself, and method_25419 runs right after the send without waiting for any reply.
            ClientPlayNetworking.send(new ModNetworking.SelectRacePayload(selectedRace.name()));
            this.method_25419();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Maps each race to the item used as its icon in both the list and the details panel; default
     * covers NONE and any race without its own case.
     */
    private class_1792 getRaceIcon(Race race) {
        return switch (race) {
            case HUMAN -> class_1802.field_8371;
            case ELF -> class_1802.field_8102;
            case DWARF -> class_1802.field_8403;
            case GOBLIN -> class_1802.field_8397;
            case DIONA -> class_1802.field_8073;
            case UNATHI -> class_1802.field_8161;
            case FORGED -> class_1802.field_8782;
            case LUNARI -> class_1802.field_8634;
            default -> class_1802.field_8407;
        };
    }
}
