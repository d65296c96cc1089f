// Stand-in for Minecraft's VoxelShape (class_265): only what the mod calls; not the real class.
package net.minecraft;

import java.util.List;

/** A shape kept as a list of boxes in block-local units. */
public final class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }




    @Override public String toString() { return "VoxelShape" + boxes; }
}
