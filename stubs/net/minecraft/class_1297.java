// Stand-in for Minecraft's Entity (class_1297): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;
    protected final class_1299<?> type;
    private class_1937 world;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    /** prevX, prevY, prevZ: the position at the start of the last tick (set by the world) */
    public double field_6014, field_6036, field_5969;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    protected float width, height;
    private boolean removed, sneaking, onGround = true, touchingWater;
    /** horizontalCollision (set by the host or a test; nothing moves here) */
    public boolean field_5976;
    private class_2561 customName;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_5819 random;
    /** age in ticks */
    public int field_6012;
    /** fallDistance */
    public float field_6017;
    /** velocityModified */
    public boolean field_6037;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_18382();
    }

    public class_1299<?> method_5864() { return type; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public class_1937 method_37908() { return world; }
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    public class_5819 method_59922() { if (random == null) random = class_5819.method_43047(); return random; }

    public class_2561 method_5477() { return customName != null ? customName : type != null ? type.method_5897() : class_2561.method_43470(getClass().getSimpleName()); }
    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 method_5797() { return customName; }

    // position / rotation
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_5751() { return height * 0.85f; }
    public double method_23320() { return y + method_5751(); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = Math.max(-90f, Math.min(90f, pitch)); }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_5814(x, y, z); method_36456(yaw); method_36457(pitch); }
    public void method_29495(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
    public class_238 method_5829() {
        double w = width / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + height, z + w);
    }
    public void method_18382() {
        float scale = dimensionScale();
        width = (type != null ? type.method_17685() : 0.6f) * scale;
        height = (type != null ? type.method_17686() : 1.8f) * scale;
    }
    protected float dimensionScale() { return 1f; }
    public float method_17682() { return height; }

    /** The look vector from pitch and yaw. */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), yw = Math.toRadians(-yaw);
        double cy = Math.cos(yw), sy = Math.sin(yw), cp = Math.cos(p), sp = Math.sin(p);
        return new class_243(sy * cp, -sp, cy * cp);
    }

    public double method_5649(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

    // velocity (kept, no physics)
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5799() { return touchingWater; }
    public void setTouchingWater(boolean inWater) { touchingWater = inWater; }

    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    // life
    public void method_5773() { field_6012++; }
    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }
    public void method_31472() { removed = true; method_5848(); for (class_1297 p : new ArrayList<>(passengers)) p.method_5848(); }
    /** Plain entities take no damage. */
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public class_8109 method_48923() { return new class_8109(); }
    /**
     * Plays nothing here; the real method plays the sound unless the entity is silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) { }
    public Iterable<class_1799> method_5661() { return Collections.emptyList(); }
    public int method_5691() { return 0; }
    public boolean method_5687(int level) { return method_5691() >= level; }

    // riding
    public boolean method_5873(class_1297 entity, boolean force) {
        // Unlike the real startRiding, force is ignored and nothing stops a loop of riders, and
        // the rider sits on top of the vehicle rather than at a passenger offset.
        if (entity == this || entity == null || vehicle == entity) return false;
        method_5848();
        vehicle = entity;
        entity.passengers.add(this);
        method_5814(entity.x, entity.y + entity.height, entity.z);
        return true;
    }
    public void method_5848() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } }
    public class_1297 method_5854() { return vehicle; }
    public List<class_1297> method_5685() { return Collections.unmodifiableList(passengers); }

    /** Teleport to a world and position; the flags of the real game are accepted and ignored. */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        // Across worlds the real game copies a non-player entity into a new one and discards this
        // one; here the same object moves.
        if (world != this.world) {
            if (this.world != null) this.world.removeEntity(this);
            this.world = world;
            world.method_8649(this);
        }
        method_5808(x, y, z, yaw, pitch);
        return true;
    }

    /** Walks the look ray from the eyes in small steps and stops at the first non-air block. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_33571(), dir = method_5720();
        class_2338 last = class_2338.method_49637(start.field_1352, start.field_1351, start.field_1350);
        double step = 0.05;
        // Samples the ray every 0.05 blocks and treats any non-air block as a full hit, unlike the
        // real raycast, which follows exact block shapes; tickDelta and includeFluids are ignored.
        for (double d = 0; d <= maxDistance; d += step) {
            double px = start.field_1352 + dir.field_1352 * d, py = start.field_1351 + dir.field_1351 * d, pz = start.field_1350 + dir.field_1350 * d;
            class_2338 bp = class_2338.method_49637(px, py, pz);
            if (!bp.equals(last)) {
                if (!world.method_8320(bp).method_26215()) return new class_3965(new class_243(px, py, pz), entrySide(last, bp), bp, false);
                last = bp;
            }
        }
        class_243 end = start.method_1019(dir.method_1021(maxDistance));
        // A miss always reports the up side here; the real miss result uses the side the look
        // vector faces.
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    private static class_2350 entrySide(class_2338 from, class_2338 to) {
        if (to.method_10263() > from.method_10263()) return class_2350.field_11039;
        if (to.method_10263() < from.method_10263()) return class_2350.field_11034;
        if (to.method_10264() > from.method_10264()) return class_2350.field_11033;
        if (to.method_10264() < from.method_10264()) return class_2350.field_11036;
        if (to.method_10260() > from.method_10260()) return class_2350.field_11043;
        return class_2350.field_11035;
    }

    public class_2350 method_5735() {
        int i = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        return new class_2350[]{class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034}[i];
    }

    /** A player uses this entity (right click); plain entities do nothing. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    /** Drops the stack as an item entity here, yOffset above the feet. */
    public class_1542 method_5699(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world.field_9236) return null;
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        world.method_8649(item);
        return item;
    }

    // NBT: id, position, rotation, velocity and age here; subclasses add their own custom data
    public class_2487 method_5647(class_2487 nbt) {
        // The real game saves position, motion and rotation as Pos, Motion and Rotation lists, not
        // as these separate keys.
        nbt.method_25927("UUID", uuid);
        nbt.method_10549("X", x); nbt.method_10549("Y", y); nbt.method_10549("Z", z);
        nbt.method_10548("Yaw", yaw); nbt.method_10548("Pitch", pitch);
        nbt.method_10549("VX", velocity.field_1352); nbt.method_10549("VY", velocity.field_1351); nbt.method_10549("VZ", velocity.field_1350);
        nbt.method_10569("Age", field_6012);
        method_5652(nbt);
        return nbt;
    }
    protected void method_5652(class_2487 nbt) { }
    protected void method_5749(class_2487 nbt) { }

    @Override public String toString() { return getClass().getSimpleName() + "[" + method_5477().getString() + " @ " + x + "," + y + "," + z + "]"; }
}
