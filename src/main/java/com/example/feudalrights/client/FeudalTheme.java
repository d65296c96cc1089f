/*
 * Shared drawing helpers for the mod's screens. drawWindow fills a near-opaque panel and draws two
 * borders, the gold one inset 2 px. drawButton switches its fill, outline and text colour on the
 * hovered flag and centres the label.
 */
package com.example.feudalrights.client;

import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * The mod's window and button look: dark wood with a brown and gold frame.
 */
public class FeudalTheme {
    public static void drawWindow(class_332 context, int x, int y, int width, int height) {
        context.method_25294(x, y, x + width, y + height, 0xF0201510);
        context.method_49601(x, y, width, height, 0xFF5C4033);
        context.method_49601(x + 2, y + 2, width - 4, height - 4, 0xFF8B6914);
    }

    public static void drawButton(class_332 context, class_327 textRenderer, String text, int x, int y, int width, int height, boolean hovered) {
        context.method_25294(x, y, x + width, y + height, hovered ? 0xFF6B4E32 : 0xFF3A2A1E);
        context.method_49601(x, y, width, height, hovered ? 0xFFFFD700 : 0xFF8B6914);
        // Subtracting 8 before halving centres one line of text: a height of 20 places the text 6
        // px down.
        context.method_25300(textRenderer, text, x + width / 2, y + (height - 8) / 2, hovered ? 0xFFFFFFA0 : 0xFFE0D6C8);
    }
}
