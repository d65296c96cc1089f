// Stand-in for Minecraft's World (class_1937): only what the mod calls; not the real class.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

/**
 * A plain world: block states by position (air where nothing is set), block entities created through
 * their block and ticked through its ticker, a list of entities ticked each tick, time and a random.
 */
public abstract class class_1937 implements class_1922 {
    private static final class_5321<class_2378<class_1937>> DIMENSION = class_5321.method_29180(class_2960.method_60656("dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(DIMENSION, class_2960.method_60656("overworld"));
    public static final int BOTTOM_Y = -64, TOP_Y = 320;

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> registryKey;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    protected long time, timeOfDay;

    /** A client-side overworld. */
    protected class_1937() { this(field_25179, true); }

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }
    public boolean method_8608() { return field_9236; }
    public net.minecraft.server.MinecraftServer method_8503() { return null; }
    /** Registry lookup for NBT of items and components. */
    public class_7225.class_7874 method_30349() { return class_7225.class_7874.DEFAULT; }

    // ---- time ----
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public class_2338 spawnPos = new class_2338(0, 64, 0);
    public class_2338 method_43126() { return spawnPos; }
    public boolean method_8530() { long t = timeOfDay % 24000L; return t < 12300L || t > 23850L; }
    public class_1266 method_8404(class_2338 pos) { return new class_1266(timeOfDay); }
    public class_8109 method_48963() { return new class_8109(); }

    // ---- blocks ----
    public int method_31607() { return BOTTOM_Y; }
    public int method_31600() { return TOP_Y; }
    public boolean method_31606(class_2338 pos) { return pos.method_10264() < BOTTOM_Y || pos.method_10264() >= TOP_Y; }

    @Override public class_2680 method_8320(class_2338 pos) {
        class_2680 s = blocks.get(pos);
        return s != null ? s : class_2246.field_10124.method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /**
     * Sets the state. The old block hears it was replaced (it drops its block entity when the block
     * changes), the new one that it was added, and a block that provides a block entity gets one made by
     * the block (or keeps the one already there, with its state updated). Flag 64 means moved.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos)) return false;
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        boolean moved = (flags & 64) != 0;
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, moved);
        else if (old.method_31709() && !state.method_27852(old.method_26204())) method_8544(pos);
        if (!field_9236) state.method_26204().method_9615(state, this, pos, old, moved);
        if (state.method_31709()) {
            class_2586 be = blockEntities.get(pos);
            if (be == null) {
                be = ((class_2343) state.method_26204()).method_10123(pos, state);
                if (be != null) method_8438(be);
            } else be.method_31664(state);
        }
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    public boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); }

    /** Breaks the block (dropping its item when asked) and leaves air. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop) class_2248.method_9497(state, this, pos);
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Block updates to clients: nothing to send in the stand-in. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}

    /** Top of a column for the heightmap kind: one above the highest counted block, or the bottom. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        int top = BOTTOM_Y;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.method_10263() == x && p.method_10260() == z && p.method_10264() + 1 > top && type.counts(e.getValue())) top = p.method_10264() + 1;
        }
        return top;
    }

    /** No opaque block above the position. */
    public boolean method_8311(class_2338 pos) {
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.method_10263() == pos.method_10263() && p.method_10260() == pos.method_10260() && p.method_10264() > pos.method_10264()
                    && e.getValue().method_26204().field_23155.opaque) return false;
        }
        return true;
    }

    // ---- block entities ----
    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public void method_8438(class_2586 be) {
        be.method_31662(this);
        be.method_10996();
        class_2586 old = blockEntities.put(be.method_11016(), be);
        if (old != null && old != be) old.method_11012();
    }

    public void method_8544(class_2338 pos) {
        class_2586 be = blockEntities.remove(pos);
        if (be != null) be.method_11012();
    }

    // ---- entities ----
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity) || entity.method_31481()) return false;
        entities.add(entity);
        return true;
    }

    /** Takes the entity out of the world at once (host use, e.g. a player leaving). */
    public void removeEntity(class_1297 entity) { entities.remove(entity); }

    public List<class_1297> entities() { return Collections.unmodifiableList(entities); }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> true); }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !p.method_31481()) out.add(p);
        return out;
    }

    // ---- effects ----
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}

    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) {
        return method_8537(entity, x, y, z, power, false, sourceType);
    }

    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) {
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, sourceType != class_7867.field_40888);
        if (!field_9236) explosion.explode();
        return explosion;
    }

    // ---- tick ----
    /** One game tick: time, then every entity, then every block entity through its block's ticker. */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e.method_31481()) continue;
            e.field_6014 = e.method_23317(); e.field_6036 = e.method_23318(); e.field_5969 = e.method_23321();
            e.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
        for (class_2586 be : new ArrayList<>(blockEntities.values())) if (!be.method_11015()) tickBlockEntity(be);
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(T be) {
        class_2680 state = method_8320(be.method_11016());
        if (!(state.method_26204() instanceof class_2343 provider)) return;
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) be.method_11017());
        if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
    }

    public enum class_7867 {
        field_40888, // NONE
        field_40889, // BLOCK
        field_40890, // MOB
        field_40891, // TNT
        field_46787  // TRIGGER
    }
}
