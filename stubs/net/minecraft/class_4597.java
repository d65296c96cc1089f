// Stand-in for Minecraft's VertexConsumerProvider (class_4597): only what the mod calls; not the real class.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** A provider whose buffers count vertices and drop them. */
    class class_4598 implements class_4597 {
        @Override public class_4588 getBuffer(class_1921 layer) { return new class_287(class_293.class_5596.field_27382, class_290.field_1580); }
        public void method_22993() { }
    }
}
