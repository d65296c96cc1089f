// Stand-in for Minecraft's FoodComponent (class_4174): only what the mod calls; not the real record.
package net.minecraft;

public record class_4174(int comp_2491, float comp_2492, boolean comp_2493, float comp_2494) {
    public static class class_4175 {
        private int nutrition; private float saturationModifier; private boolean alwaysEdible; private float eatSeconds = 1.6f;
        public class_4175 method_19238(int n) { nutrition = n; return this; }
        public class_4175 method_19237(float s) { saturationModifier = s; return this; }
        public class_4175 method_19240() { alwaysEdible = true; return this; }
        public class_4174 method_19242() { return new class_4174(nutrition, nutrition * saturationModifier * 2f, alwaysEdible, eatSeconds); }
    }
}
