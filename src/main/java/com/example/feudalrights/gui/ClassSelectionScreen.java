/*
 * A class-selection window lists nine class ids as icons on the left and shows the selected one's
 * icon, name, lore and description on the right. Clicking a row changes selectedClass, which the
 * next render picks up. The accept button sends that id to the server and closes the screen.
 * Escape closes the screen without sending anything. Render and click handling compute the same
 * geometry separately, so layout numbers must be changed in both.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class ClassSelectionScreen extends class_437 {
    /**
     * The order of this list sets both the drawn row order and the click row order. Its 9 rows of
     * 22 pixels, plus a 5-pixel top margin, take 203 of the 205-pixel list panel.
     */
    private final List<String> classes = Arrays.asList(
            "combat", "mining", "farming", "blacksmith", "rogue", "ranger", "magic", "alchemist", "beastmaster"
    );
    /**
     * The selection starts at "combat" and lives only as long as this screen instance.
     */
    private String selectedClass = "combat";
    private static final int WINDOW_WIDTH = 340;
    private static final int WINDOW_HEIGHT = 250;

    public ClassSelectionScreen() {
        super(class_2561.method_43470("Choose Your Destiny"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public boolean method_25422() { return true; }

    /**
     * The override only delegates, so key handling is the same as the base screen.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);

        // HEADER
        context.method_25300(this.field_22793, "ВЫБОР ПУТИ", this.field_22789 / 2, y + 10, 0xFFFFD700);
        
        // LEFT SIDE: CLASS LIST (Icons only)
        int listWidth = 60;
        int listHeight = WINDOW_HEIGHT - 45;
        FeudalTheme.drawWindow(context, x + 10, y + 30, listWidth, listHeight);
        drawClassList(context, x + 10, y + 30, mouseX, mouseY);

        // RIGHT SIDE: DESCRIPTION (Icon & Details)
        int detailsWidth = WINDOW_WIDTH - listWidth - 30;
        FeudalTheme.drawWindow(context, x + 10 + listWidth + 10, y + 30, detailsWidth, listHeight);
        drawDetails(context, x + 10 + listWidth + 10, y + 30, detailsWidth, listHeight);

        // CHOOSE BUTTON
        int btnWidth = 120;
        // The button is centred under the details panel: x + 80 + (250 - 120) / 2 = x + 145. The
        // button's y is y + 215.
        int btnX = x + 10 + listWidth + 10 + (detailsWidth - btnWidth) / 2;
        int btnY = y + WINDOW_HEIGHT - 35;
        boolean btnHover = mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= btnY && mouseY <= btnY + 20;
        FeudalTheme.drawButton(context, this.field_22793, "ПРИНЯТЬ ПУТЬ", btnX, btnY, btnWidth, 20, btnHover);
    }

    private void drawClassList(class_332 context, int x, int y, int mx, int my) {
        // Rows start 5 pixels below the list panel's top, which matches listY = y + 35 in the
        // click handler.
        int currentY = y + 5;
        for (String cls : classes) {
            boolean isSelected = cls.equals(selectedClass);
            // The hover span x + 2 to x + 58 matches the 56-pixel highlight box and the click
            // test.
            boolean isHover = mx >= x + 2 && mx <= x + 58 && my >= currentY && my <= currentY + 22;
            
            if (isSelected) {
                context.method_49601(x + 2, currentY, 56, 22, 0xFFFFD700);
                context.method_25294(x + 3, currentY + 1, x + 57, currentY + 21, 0x44FFD700);
            } else if (isHover) {
                context.method_49601(x + 2, currentY, 56, 22, 0xFF886644);
            }

            class_1792 iconItem = getClassIcon(cls);
            // The icon is drawn at x + 22, which roughly centres a 16-pixel item in the 60-pixel
            // column.
            context.method_51427(new class_1799(iconItem), x + 22, currentY + 3);
            
            currentY += 22;
        }
    }

    private void drawDetails(class_332 context, int x, int y, int w, int h) {
        class_1792 icon = getClassIcon(selectedClass);
        context.method_51448().method_22903();
        // The icon is drawn at 2x scale inside a pushed matrix, so it fills about 32 pixels. The
        // title at x + 50 starts just to its right.
        context.method_51448().method_46416(x + 10, y + 10, 0.0f);
        context.method_51448().method_22905(2.0f, 2.0f, 1.0f);
        context.method_51427(new class_1799(icon), 0, 0);
        context.method_51448().method_22909();

        class_2561 title = class_2561.method_43471("class.feudalrights." + selectedClass + ".name");
        // Fall back to the capitalized id when no translation exists
        if (title.getString().startsWith("class.feudalrights")) title = class_2561.method_43470(selectedClass.substring(0, 1).toUpperCase() + selectedClass.substring(1));
        context.method_51439(this.field_22793, title, x + 10 + 40, y + 15, 0xFFFFD700, true);
        
        // Separator
        context.method_25294(x + 5, y + 45, x + w - 5, y + 46, 0xFF5C4033);
        
        // Lore
        class_2561 lore = class_2561.method_43471("class.feudalrights." + selectedClass + ".lore");
        context.method_51440(this.field_22793, lore, x + 10, y + 55, w - 20, 0xFFAAAAAA);

        // Description
        class_2561 desc = class_2561.method_43471("class.feudalrights." + selectedClass + ".desc");
        // The description is pushed down by the lore's wrapped line count times 9 pixels. Three
        // lines give 27, which puts the description at y + 92.
        int loreHeight = this.field_22793.method_1728(lore, w - 20).size() * 9;
        context.method_51440(this.field_22793, desc, x + 10, y + 65 + loreHeight, w - 20, 0xFFE0D6C8);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        // Class List clicks
        int listX = x + 10;
        // The list is drawn at y + 30 with a 5-pixel margin, so the first row starts here.
        int listY = y + 35;
        int currentY = listY;
        for (String cls : classes) {
            // Row tests are inclusive at both ends, so a shared boundary pixel goes to the earlier
            // row, because the loop returns on the first match.
            if (mouseX >= listX + 2 && mouseX <= listX + 58 && mouseY >= currentY && mouseY <= currentY + 22) {
                selectedClass = cls;
                this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
                return true;
            }
            currentY += 22;
        }

        // Choose button
        int btnWidth = 120;
        // The value 60 here repeats listWidth from render. Both must change together.
        int detailsWidth = WINDOW_WIDTH - 60 - 30;
        int btnX = x + 10 + 60 + 10 + (detailsWidth - btnWidth) / 2;
        int btnY = y + WINDOW_HEIGHT - 35;
        if (mouseX >= btnX && mouseX <= btnX + btnWidth && mouseY >= btnY && mouseY <= btnY + 20) {
            ClientPlayNetworking.send(new ModNetworking.SelectClassPayload(selectedClass));
            this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_14709, 1.0f));
            this.method_25419();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Any id not in the switch falls through to the default item, so an unknown class still draws
     * an icon.
     */
    private class_1792 getClassIcon(String cls) {
        return switch (cls) {
            case "combat" -> class_1802.field_8371;
            case "mining" -> class_1802.field_8403;
            case "farming" -> class_1802.field_8861;
            case "blacksmith" -> class_1802.field_8782;
            case "magic" -> class_1802.field_8183;
            case "ranger" -> class_1802.field_8102;
            case "rogue" -> class_1802.field_8145;
            case "alchemist" -> class_1802.field_8740;
            case "beastmaster" -> class_1802.field_8606;
            default -> class_1802.field_8077;
        };
    }
}
