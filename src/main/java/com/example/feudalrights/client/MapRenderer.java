package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.network.ModNetworking;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Draws the estates of clientMapCache as chunk tiles in a width x height view centred on
 * (centerX, centerY). The camera is the player's position plus the offsets (in blocks), and zoom
 * is pixels per block: screen = center + (world - camera) * zoom, as KingdomMapScreen's clicks
 * assume.
 */
public class MapRenderer {
    /** Set from the map; the client tick marks it with a particle column. Null when none. */
    public static class_2338 currentWaypoint = null;

    public static void renderMap(class_332 context, class_310 client, int centerX, int centerY, double zoom, int width, int height, double offsetX, double offsetY) {
        if (client.field_1724 == null) return;
        int x1 = centerX - width / 2, y1 = centerY - height / 2, x2 = x1 + width, y2 = y1 + height;
        double camX = client.field_1724.method_23317() + offsetX, camZ = client.field_1724.method_23321() + offsetY;
        double size = 16.0 * zoom;
        context.method_44379(x1, y1, x2, y2);
        context.method_25294(x1, y1, x2, y2, 0xFF1E1810);
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            // The estate's colour at half opacity.
            int color = 0x80000000 | (data.color() & 0xFFFFFF);
            for (long l : data.chunks()) {
                class_1923 cp = new class_1923(l);
                double sx = centerX + (cp.field_9181 * 16.0 - camX) * zoom, sy = centerY + (cp.field_9180 * 16.0 - camZ) * zoom;
                if (sx + size > x1 && sx < x2 && sy + size > y1 && sy < y2) context.method_25294((int) sx, (int) sy, (int) (sx + size), (int) (sy + size), color);
            }
            // The estate's banner marks its center.
            context.method_51427(data.bannerIcon(), (int) (centerX + (data.center().method_10263() - camX) * zoom) - 8, (int) (centerY + (data.center().method_10260() - camZ) * zoom) - 8);
        }
        if (currentWaypoint != null) marker(context, centerX + (currentWaypoint.method_10263() + 0.5 - camX) * zoom, centerY + (currentWaypoint.method_10260() + 0.5 - camZ) * zoom, 0xFFFF5555);
        marker(context, centerX - offsetX * zoom, centerY - offsetY * zoom, 0xFFFFFFFF);
        context.method_44380();
    }

    private static void marker(class_332 context, double x, double y, int color) { context.method_25294((int) x - 2, (int) y - 2, (int) x + 2, (int) y + 2, color); }

    /** The estate holding the chunk, or null when it is free. */
    public static ModNetworking.EstateMapData getEstateAt(int chunkX, int chunkZ) {
        long key = class_1923.method_8331(chunkX, chunkZ);
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            for (long l : data.chunks()) if (l == key) return data;
        }
        return null;
    }
}
