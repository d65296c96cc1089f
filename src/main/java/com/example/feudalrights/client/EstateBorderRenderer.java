/*
 * Draws the outline of the estate that holds the chunk of clientEstateCenter, looked up through
 * MapRenderer.getEstateAt, into the world's line buffer. render copies the estate's packed chunk
 * keys into a set so it can test each chunk's four neighbours, and it calls side for every edge
 * whose neighbour is not in the set. side stacks horizontal lines two blocks apart plus one
 * vertical post at the edge's start point, and line emits a segment's two vertices with its unit
 * direction as the normal.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.network.ModNetworking;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1921;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * Outlines the estate the player stands in: the edges of its claimed chunks (from the synced map
 * data of the estate at clientEstateCenter) that border unclaimed land, as gold lines on a few
 * levels around the camera plus a post at each corner.
 */
public class EstateBorderRenderer {
    public static void render(WorldRenderContext context) {
        class_2338 center = FeudalRightsClient.clientEstateCenter;
        if (center == null || context.consumers() == null) return;
        // Shifting right by 4 turns block coordinates into chunk coordinates and floors negatives:
        // x = 17 gives chunk 1, x = -1 gives chunk -1.
        ModNetworking.EstateMapData estate = MapRenderer.getEstateAt(center.method_10263() >> 4, center.method_10260() >> 4);
        if (estate == null) return;
        // A set makes each neighbour test below a single lookup instead of a scan of the chunk
        // array.
        Set<Long> chunks = new HashSet<>();
        for (long l : estate.chunks()) chunks.add(l);
        class_243 cam = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        // The push is matched by the pop at the end, so the camera shift does not leak into later
        // rendering; subtracting the camera position lets every vertex be given in world
        // coordinates.
        matrices.method_22903();
        matrices.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        Matrix4f m = matrices.method_23760().method_23761();
        class_4588 lines = context.consumers().getBuffer(class_1921.method_23594());
        // The lines follow the camera's height, not the terrain: a camera y of 64.7 floors to 64,
        // so the lines sit at 62, 64, 66 and 68.
        float baseY = (float) Math.floor(cam.field_1351);
        for (long l : chunks) {
            class_1923 cp = new class_1923(l);
            int cx = cp.field_9181, cz = cp.field_9180;
            // Chunk cx spans blocks cx*16 to cx*16+16, so cx = -2 gives x1 = -32 and x2 = -16.
            float x1 = cx * 16, x2 = x1 + 16, z1 = cz * 16, z2 = z1 + 16;
            // Clockwise, so every corner of the outline starts exactly one side
            if (!chunks.contains(class_1923.method_8331(cx, cz - 1))) side(lines, m, x1, z1, x2, z1, baseY);
            if (!chunks.contains(class_1923.method_8331(cx + 1, cz))) side(lines, m, x2, z1, x2, z2, baseY);
            if (!chunks.contains(class_1923.method_8331(cx, cz + 1))) side(lines, m, x2, z2, x1, z2, baseY);
            if (!chunks.contains(class_1923.method_8331(cx - 1, cz))) side(lines, m, x1, z2, x1, z1, baseY);
        }
        matrices.method_22909();
    }

    private static void side(class_4588 buf, Matrix4f m, float ax, float az, float bx, float bz, float baseY) {
        for (int dy = -2; dy <= 4; dy += 2) line(buf, m, ax, baseY + dy, az, bx, baseY + dy, bz);
        // len is never zero, because each side is 16 blocks long and each post 6 blocks tall.
        line(buf, m, ax, baseY - 2, az, ax, baseY + 4, az);
    }

    private static void line(class_4588 buf, Matrix4f m, float ax, float ay, float az, float bx, float by, float bz) {
        float nx = bx - ax, ny = by - ay, nz = bz - az, len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        buf.method_22918(m, ax, ay, az).method_39415(0xFFFFD700).method_22914(nx / len, ny / len, nz / len);
        buf.method_22918(m, bx, by, bz).method_39415(0xFFFFD700).method_22914(nx / len, ny / len, nz / len);
    }
}
