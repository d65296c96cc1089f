// Stand-in for Minecraft's HandledScreens (class_3929): only what the mod calls; not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    @FunctionalInterface
    public interface class_3930<H extends class_1703, U extends class_437 & class_3936<H>> {
        U create(H handler, class_1661 playerInventory, class_2561 title);
    }

    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();
    static {
        method_17542(class_3917.field_18664, class_476::new);
        method_17542(class_3917.field_17326, class_476::new);
    }

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    /** Client side of opening a screen: builds the screen for the client handler by its type's registered factory and shows it. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static class_437 method_17541(class_3917<?> type, class_310 client, int syncId, class_2561 title, class_1703 handler) {
        class_3930 provider = PROVIDERS.get(type);
        if (provider == null) throw new IllegalStateException("Failed to create screen for menu type: " + type);
        class_437 screen = (class_437) provider.create(handler, client.field_1724.method_31548(), title);
        client.field_1724.field_7512 = handler;
        client.method_1507(screen);
        return screen;
    }
}
