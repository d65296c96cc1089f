// Stand-in for Minecraft's Explosion (class_1927): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple explosion: blocks in a sphere break when the blast left at their distance beats their
 * resistance (no drops), and entities nearby take damage falling off with distance.
 */
public class class_1927 {
    private final class_1937 world;
    private final class_1297 entity;
    private final double x, y, z;
    private final float power;
    private final boolean destroysBlocks;
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean destroysBlocks) {
        this.world = world; this.entity = entity; this.x = x; this.y = y; this.z = z; this.power = power; this.destroysBlocks = destroysBlocks;
    }

    public void explode() {
        if (destroysBlocks) {
            int r = (int) Math.ceil(power);
            class_2338 c = class_2338.method_49637(x, y, z);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                class_2338 p = c.method_10069(dx, dy, dz);
                class_2680 s = world.method_8320(p);
                if (s.method_26215()) continue;
                double d = Math.sqrt(sq(p.method_10263() + 0.5 - x) + sq(p.method_10264() + 0.5 - y) + sq(p.method_10260() + 0.5 - z));
                float hardness = s.method_26204().method_36555();
                // Fixed, unlike Minecraft, whose blast rays each start with a random strength, so
                // the same setup here always breaks the same blocks.
                double left = power - d * 0.75;
                if (hardness >= 0.0F && left > (s.method_26204().method_9520() + 0.3) * 0.3) affectedBlocks.add(p);
            }
            for (class_2338 p : affectedBlocks) world.method_22352(p, false);
        }
        double reach = power * 2.0;
        class_238 box = new class_238(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (class_1297 e : world.method_8333(entity, box, e -> true)) {
            double dist = Math.sqrt(e.method_5649(x, y, z)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            // Damage skips Minecraft's exposure factor and knockback: blocks in between shield
            // nothing, and no entity is pushed.
            e.method_5643(world.method_48963().method_48813(), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
    }

    private static double sq(double v) { return v * v; }
}
