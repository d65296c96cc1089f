// Stand-in for Fabric API's KeyBindingHelper: keeps registered key bindings; not the real class.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/**
 * Keeps registered key bindings, throwing on a repeated method_1431 value.
 */
public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        for (class_304 k : BINDINGS) if (k.method_1431().equals(keyBinding.method_1431())) throw new IllegalArgumentException("Attempted to register two key bindings with equal ID: " + keyBinding.method_1431() + "!");
        BINDINGS.add(keyBinding);
        return keyBinding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 keyBinding) { return keyBinding.boundKey(); }
}
