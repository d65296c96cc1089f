// Stand-in for Minecraft's VertexFormat (class_293): only what the mod calls; not the real class.
package net.minecraft;

public class class_293 {
    public enum class_5596 { field_27377, field_27378, field_27379, field_27380, field_27381, field_27382 }
    private final String name;
    public class_293(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
