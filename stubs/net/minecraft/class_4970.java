// Stand-in for Minecraft's AbstractBlock (class_4970): only what the mod calls; not the real class.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) { this.field_23155 = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();

    /** Empty-hand use of the block; PASS lets the game go on. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }


    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    /** Called when a block was set where this state was; drops the block entity when the block changes. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }

    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {}

    protected class_3908 method_26196(class_2680 state, class_1937 world, class_2338 pos) { return null; }

    public float method_36555() { return field_23155.hardness; }
    public float method_9520() { return field_23155.resistance; }

    /** Block settings: plain values the stand-in world reads (hardness, resistance, air, collision, light). */
    public static class class_2251 {
        float hardness, resistance;
        boolean air, collidable = true, opaque = true, dropsNothing;

        private class_2251() {}

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness; this.resistance = Math.max(0.0F, resistance); return this;
        }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_9618() { return method_9632(0.0F); }
        public class_2251 method_9634() { this.collidable = false; this.opaque = false; return this; }
        public class_2251 method_22488() { this.opaque = false; return this; }
        public class_2251 method_29292() { return this; }
        public class_2251 method_42327() { this.dropsNothing = true; return this; }
        public class_2251 method_9640() { return this; }
        public class_2251 method_26250() { this.air = true; return this; }
    }
}
