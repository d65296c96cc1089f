// Stand-in for Minecraft's Heightmap (class_2902): only what the mod calls; not the real class.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13194, // WORLD_SURFACE_WG
        field_13202, // WORLD_SURFACE
        field_13195, // OCEAN_FLOOR_WG
        field_13200, // OCEAN_FLOOR
        field_13197, // MOTION_BLOCKING
        field_13203; // MOTION_BLOCKING_NO_LEAVES

        /** Whether a state counts as the top for this heightmap (stand-in: any non-air, or solid for the floor/motion kinds). */
        public boolean counts(class_2680 state) {
            if (state.method_26215()) return false;
            return this == field_13194 || this == field_13202 || state.method_26204().field_23155.collidable;
        }
    }
}
