// Stand-in for Minecraft's StatusEffectInstance (class_1293): only what the mod calls; not the real class.
package net.minecraft;

public class class_1293 {
    public static final int INFINITE = -1;
    private final class_6880<class_1291> type;
    private int duration, amplifier;
    private boolean ambient, showParticles, showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) { this(type, duration, amplifier, ambient, showParticles, showParticles); }
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type; this.duration = duration; this.amplifier = Math.max(0, Math.min(255, amplifier));
        this.ambient = ambient; this.showParticles = showParticles; this.showIcon = showIcon;
    }
    public class_1293(class_1293 o) { this(o.type, o.duration, o.amplifier, o.ambient, o.showParticles, o.showIcon); }

    public class_6880<class_1291> method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    public boolean method_5591() { return ambient; }
    public boolean method_5581() { return showParticles; }
    public String method_5586() { return type.comp_349().method_5567(); }

    /** Merges a new instance of the same effect: a higher amplifier wins, else a longer duration. */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        // Unlike the real StatusEffectInstance, no hidden effect keeps the weaker, longer
        // instance, so its remaining time is lost for good.
        if (that.amplifier > amplifier) { amplifier = that.amplifier; duration = that.duration; changed = true; }
        else if (that.amplifier == amplifier && longer(that.duration, duration)) { duration = that.duration; changed = true; }
        if (that.ambient != ambient) { ambient = that.ambient; changed = true; }
        if (that.showParticles != showParticles) { showParticles = that.showParticles; changed = true; }
        if (that.showIcon != showIcon) { showIcon = that.showIcon; changed = true; }
        return changed;
    }
    private static boolean longer(int a, int b) { return a == INFINITE ? b != INFINITE : b != INFINITE && a > b; }

    /** One tick: the effect acts if due, then the duration runs down. False when it has ended. */
    public boolean method_5585(class_1309 entity) {
        if (duration == 0) return false;
        class_1291 effect = type.comp_349();
        // An infinite effect passes -1 to the period check here, where the real game passes the
        // entity's age; for example, infinite regeneration at amplifier 0 never heals.
        if (effect.method_5552(duration, amplifier) && !effect.method_5572(entity, amplifier)) return false;
        if (duration != INFINITE) duration--;
        return duration != 0;
    }

    @Override public String toString() { return method_5586() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
