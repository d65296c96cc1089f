/*
 * A small centred panel shows the player's current class, read from
 * FeudalRightsClient.clientPlayerClass. It offers one red button that asks the server to renounce
 * that class. Rendering and click handling each compute the panel and button positions from the
 * screen size on their own, so the two sets of offsets must stay identical. A click on the button
 * sends the request, plays the click sound and closes the screen.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * The screen does not pause the game and keeps no state of its own, so the class name it shows is
 * re-read from the client field every frame.
 */
public class ClassInfoScreen extends class_437 {
    private static final int WIDTH = 220;
    private static final int HEIGHT = 140;

    public ClassInfoScreen() {
        super(class_2561.method_43470("Class Info"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        
        // Integer division centres the panel. For example, a screen width of 427 gives x = (427 -
        // 220) / 2 = 103.
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);

        // HEADER
        context.method_25300(this.field_22793, "ТЕКУЩИЙ ПУТЬ", this.field_22789 / 2, y + 15, 0xFFAAAAAA);
        context.method_25294(x + 40, y + 28, x + WIDTH - 40, y + 29, 0xFF5C4033);

        // CLASS NAME
        String cls = FeudalRightsClient.clientPlayerClass.toUpperCase();
        // The id "none" means the player has no class, so it gets a display label instead.
        if (cls.equals("NONE")) cls = "БЕЗ ПУТИ";
        
        // The matrix is pushed, moved to the screen centre and scaled by 1.5, so drawing centred
        // at (0, 0) enlarges the name around that point. The pop restores the matrix so that the
        // button is not scaled.
        context.method_51448().method_22903();
        context.method_51448().method_22904(this.field_22789 / 2.0, y + 50, 0.0);
        context.method_51448().method_22905(1.5f, 1.5f, 1.0f);
        context.method_25300(this.field_22793, cls, 0, 0, 0xFFFFD700);
        context.method_51448().method_22909();

        // RENOUNCE BUTTON
        drawRedButton(context, "ОТКАЗАТЬСЯ ОТ ПУТИ", x + 40, y + 95, 140, 20, mouseX, mouseY);
    }

    private void drawRedButton(class_332 context, String text, int x, int y, int w, int h, int mx, int my) {
        // Edges count as inside, so the hover area is one pixel wider and taller than w by h.
        boolean hover = mx >= x && mx <= x + w && my >= y && my <= y + h;
        int color = hover ? 0xFF770000 : 0xFF550000;
        context.method_25294(x, y, x + w, y + h, color);
        context.method_25294(x, y, x + w, y + 1, 0x44FFFFFF);
        context.method_25294(x, y + h - 1, x + w, y + h, 0x44000000);
        
        // Add a subtle border
        int borderColor = hover ? 0xFFFF5555 : 0xFF8B9614;
        // The outline is drawn after the fills so that it sits on top of the fill edges.
        context.method_49601(x, y, w, h, borderColor);

        // The vertical offset (h - 8) / 2 centres the roughly 8-pixel-high text. A height of 20
        // gives 6.
        context.method_25300(this.field_22793, text, x + w / 2, y + (h - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        // Renounce Button
        int btnX = x + 40;
        int btnY = y + 95;
        int btnW = 140;
        int btnH = 20;
        if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
            ClientPlayNetworking.send(new ModNetworking.RenounceClassPayload());
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
            // The method returns true after closing, so the click is consumed and not passed on to
            // the base screen.
            this.method_25419();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }
}
