package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * Outlines the estate the player stands in: the square of clientEstateRadius blocks around
 * clientEstateCenter, as gold lines on a few levels around the camera plus corner posts.
 */
public class EstateBorderRenderer {
    public static void render(WorldRenderContext context) {
        // The radius is stale outside an estate, so the center decides.
        class_2338 center = FeudalRightsClient.clientEstateCenter;
        if (center == null || context.consumers() == null) return;
        class_243 cam = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        matrices.method_22903();
        matrices.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        Matrix4f m = matrices.method_23760().method_23761();
        class_4588 lines = context.consumers().getBuffer(class_1921.method_23594());
        int r = FeudalRightsClient.clientEstateRadius;
        // Block edges: radius 15 around x = 0 spans -15 to 16.
        float x1 = center.method_10263() - r, x2 = center.method_10263() + r + 1, z1 = center.method_10260() - r, z2 = center.method_10260() + r + 1;
        float baseY = (float) Math.floor(cam.field_1351);
        for (int dy = -2; dy <= 4; dy += 2) {
            float y = baseY + dy;
            line(lines, m, x1, y, z1, x2, y, z1); line(lines, m, x2, y, z1, x2, y, z2);
            line(lines, m, x2, y, z2, x1, y, z2); line(lines, m, x1, y, z2, x1, y, z1);
        }
        for (float[] c : new float[][] {{x1, z1}, {x2, z1}, {x2, z2}, {x1, z2}}) line(lines, m, c[0], baseY - 2, c[1], c[0], baseY + 4, c[1]);
        matrices.method_22909();
    }

    private static void line(class_4588 buf, Matrix4f m, float ax, float ay, float az, float bx, float by, float bz) {
        float nx = bx - ax, ny = by - ay, nz = bz - az, len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        buf.method_22918(m, ax, ay, az).method_39415(0xFFFFD700).method_22914(nx / len, ny / len, nz / len);
        buf.method_22918(m, bx, by, bz).method_39415(0xFFFFD700).method_22914(nx / len, ny / len, nz / len);
    }
}
