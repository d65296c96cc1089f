// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): only what the mod calls; not the real class.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
    private final class_3222 player;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) { this.player = player; }

    public class_1934 method_14257() { return gameMode; }
    /** Switches the game mode; false if it already was that mode. */
    public boolean method_30119(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }

    /** The player breaks the block: BEFORE may cancel (CANCELED fires); otherwise it is removed and AFTER fires. */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 be = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, be)) {
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(world, player, pos, state, be);
            return false;
        }
        if (gameMode == class_1934.field_9219 || gameMode == class_1934.field_9216) return false; // spectators and adventure players cannot break
        if (state.method_26215()) return false;
        world.method_8651(pos, !player.method_7337(), player);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, be);
        return true;
    }
}
