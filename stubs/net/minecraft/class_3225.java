// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): only what the mod calls; not the real class.
package net.minecraft;

public class class_3225 {
    private class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) { }

    public class_1934 method_14257() { return gameMode; }
    /** Switches the game mode; false if it already was that mode. */
    public boolean method_30119(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }
}
