// Stand-in for Minecraft's HungerManager (class_1702): only what the mod calls; not the real class.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    /** Adds food and saturation (food x modifier x 2), saturation capped by the food level. */
    public void method_7585(int food, float saturationModifier) {
        foodLevel = Math.max(0, Math.min(20, foodLevel + food));
        saturationLevel = Math.max(0f, Math.min(foodLevel, saturationLevel + food * saturationModifier * 2.0f));
    }
    public int method_7586() { return foodLevel; }
    public void method_7580(int foodLevel) { this.foodLevel = Math.max(0, Math.min(20, foodLevel)); }
}
