// Stand-in for Minecraft's MatrixStack (class_4587): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4587 {
    public static final class class_4665 {
        final Matrix4f position; final Matrix3f normal;
        class_4665(Matrix4f position, Matrix3f normal) { this.position = position; this.normal = normal; }
        public Matrix4f method_23761() { return position; }
    }

    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { class_4665 top = stack.peek(); stack.push(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal))); }
    public void method_22909() { if (stack.size() <= 1) throw new IllegalStateException("pop on empty matrix stack"); stack.pop(); }
    public class_4665 method_23760() { return stack.peek(); }
    public void method_46416(float x, float y, float z) { stack.peek().position.translate(x, y, z); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_22905(float x, float y, float z) {
        class_4665 top = stack.peek();
        top.position.scale(x, y, z);
        // Normals get the reciprocal scale whenever no factor is zero; Minecraft leaves them
        // alone, up to sign, on a uniform scale, so scale 2 halves them only here.
        if (x != 0 && y != 0 && z != 0) top.normal.scale(1 / x, 1 / y, 1 / z);
    }
    public void method_22907(Quaternionf q) { class_4665 top = stack.peek(); top.position.rotate(q); top.normal.rotate(q); }

    /** Where a point ends up under the current matrix (used to record drawn positions). */
    public Vector3f transform(float x, float y, float z) { return stack.peek().position.transformPosition(new Vector3f(x, y, z)); }
}
