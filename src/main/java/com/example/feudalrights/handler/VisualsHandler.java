package com.example.feudalrights.handler;

import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import org.joml.Vector3f;

/**
 * Particle shapes for the active skills. Each point is one server particle packet; positions are
 * relative to the given centre (a player's feet).
 */
public class VisualsHandler {

    /** Dust of the given colour (0..1 each) and size. */
    public static class_2390 getColoredDust(float r, float g, float b, float scale) {
        return new class_2390(new Vector3f(r, g, b), scale);
    }

    /** A flat ring of the given radius just above the ground. */
    public static void spawnShockwave(class_3218 world, class_243 center, float radius, class_2394 particle) {
        int points = Math.max(8, (int) (radius * 12));
        for (int i = 0; i < points; i++) {
            double a = 2 * Math.PI * i / points;
            world.method_14199(particle, center.field_1352 + Math.cos(a) * radius, center.field_1351 + 0.1, center.field_1350 + Math.sin(a) * radius, 1, 0, 0, 0, 0);
        }
    }

    /** Two spirals of the given radius rising to the given height, two turns each. */
    public static void spawnHelix(class_3218 world, class_243 center, float height, float radius, class_2394 particle) {
        int points = Math.max(10, (int) (height * 20));
        for (int i = 0; i < points; i++) {
            double t = (double) i / points, a = t * 4 * Math.PI;
            for (int s = 0; s < 2; s++) {
                double b = a + s * Math.PI;
                world.method_14199(particle, center.field_1352 + Math.cos(b) * radius, center.field_1351 + t * height, center.field_1350 + Math.sin(b) * radius, 1, 0, 0, 0, 0);
            }
        }
    }

    /** A cone from the origin (at chest height) along direction, widening to spread at length. */
    public static void spawnCone(class_3218 world, class_243 origin, class_243 direction, float length, float spread, class_2394 particle) {
        class_243 dir = direction.method_1029();
        for (int i = 1; i <= 10; i++) {
            double d = length * i / 10.0, r = spread * i / 10.0;
            world.method_14199(particle, origin.field_1352 + dir.field_1352 * d, origin.field_1351 + 1.0 + dir.field_1351 * d, origin.field_1350 + dir.field_1350 * d, 3, r, r, r, 0.01);
        }
    }

    /** count points spread evenly over a sphere of radius 1.5 around the body. */
    public static void spawnSphere(class_3218 world, class_243 center, int count, class_2394 particle) {
        double golden = Math.PI * (3 - Math.sqrt(5));
        for (int i = 0; i < count; i++) {
            double y = 1 - 2 * (i + 0.5) / count, r = Math.sqrt(1 - y * y), a = golden * i;
            world.method_14199(particle, center.field_1352 + Math.cos(a) * r * 1.5, center.field_1351 + 1.0 + y * 1.5, center.field_1350 + Math.sin(a) * r * 1.5, 1, 0, 0, 0, 0);
        }
    }
}
