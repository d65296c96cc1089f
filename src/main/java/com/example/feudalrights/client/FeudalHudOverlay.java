package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Stamina bar in the lower left corner and, while showMinimap is on, a minimap in the upper right.
 */
public class FeudalHudOverlay implements HudRenderCallback {
    private static final int MAP_SIZE = 80;

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        int w = context.method_51421(), h = context.method_51443();

        // Stamina runs 0 to 100, so the 80 px bar fills at 0.8 px per point.
        int x = 10, y = h - 20, fill = (int) (80 * Math.max(0, Math.min(100, FeudalRightsClient.clientStamina)) / 100);
        context.method_25294(x - 1, y - 1, x + 81, y + 6, 0xFF2D1B0E);
        context.method_25294(x, y, x + fill, y + 5, 0xFFE0B030);
        context.method_51433(client.field_1772, "Выносливость: " + (int) FeudalRightsClient.clientStamina, x, y - 11, 0xFFE0D6C8, true);

        if (FeudalRightsClient.showMinimap) {
            int mx = w - MAP_SIZE - 10, my = 10;
            FeudalTheme.drawWindow(context, mx - 4, my - 4, MAP_SIZE + 8, MAP_SIZE + 8);
            // Half a pixel per block: the map shows 160 blocks across around the player.
            MapRenderer.renderMap(context, client, mx + MAP_SIZE / 2, my + MAP_SIZE / 2, 0.5, MAP_SIZE, MAP_SIZE, 0, 0);
        }
    }
}
