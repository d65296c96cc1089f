// Stand-in for Minecraft's VertexConsumer (class_4588): only what the mod calls; not the real class.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Vertex sink: calls are accepted and dropped (no GPU here). */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);
    class_4588 method_22915(float r, float g, float b, float a);
    default class_4588 method_39415(int argb) { return method_22915(((argb >> 16) & 255) / 255f, ((argb >> 8) & 255) / 255f, (argb & 255) / 255f, ((argb >>> 24) & 255) / 255f); }
    default class_4588 method_22914(float x, float y, float z) { return this; }
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(new Vector3f(x, y, z));
        return method_22912(v.x, v.y, v.z);
    }
}
