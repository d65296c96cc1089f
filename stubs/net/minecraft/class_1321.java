// Stand-in for Minecraft's TameableEntity (class_1321): only what the mod calls; not the real class.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1314 {
    private boolean tamed;
    private UUID ownerUuid;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public boolean method_6181() { return tamed; }
    /** Tames or untames; with updateAttributes the tamed stats apply. */
    public void method_6173(boolean tamed, boolean updateAttributes) {
        this.tamed = tamed;
        if (updateAttributes) onTamedChanged();
    }
    protected void onTamedChanged() { }
    public void method_6170(class_1657 player) { tamed = true; ownerUuid = player.method_5667(); }
    /** The owner if that player is in this world. */
    public class_1309 method_35057() {
        if (ownerUuid == null || method_37908() == null) return null;
        for (class_1657 p : method_37908().method_18456()) if (ownerUuid.equals(p.method_5667())) return p;
        return null;
    }
}
