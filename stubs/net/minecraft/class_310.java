// Stand-in for Minecraft's MinecraftClient (class_310): only what the mod calls; not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    private final class_1041 window = new class_1041(640, 360);
    private final class_1144 soundManager = new class_1144();
    /** One client player per joined server player; the host switches field_1724 between them. */
    public final Map<UUID, class_746> players = new LinkedHashMap<>();
    /** Host glue: forwards a slot click made on a client handler to the server side (null = client handler only). */
    public SlotClickSink slotClickSink;
    /** Host glue: told when a handled screen is closed, so the server handler can be closed too. */
    public java.util.function.Consumer<class_1703> handledScreenClosed;

    public interface SlotClickSink { void click(class_1703 clientHandler, int slotId, int button, class_1713 action); }

    public class_310() { instance = this; }

    public static class_310 method_1551() { if (instance == null) new class_310(); return instance; }

    public class_1041 method_22683() { return window; }
    public class_1144 method_1483() { return soundManager; }
    private final class_918 itemRenderer = new class_918();
    private final class_824 blockEntityRenderDispatcher = new class_824();
    private final class_5599 entityModelLoader = new class_5599();
    public class_918 method_1480() { return itemRenderer; }
    public class_824 method_31975() { return blockEntityRenderDispatcher; }
    public class_5599 method_31974() { return entityModelLoader; }
    public void execute(Runnable task) { task.run(); }

    /** Sets the current screen: the old one is removed, the new one gets init at the window's scaled size. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null && old != screen) {
            old.method_25432();
            if (old instanceof class_465<?> hs) {
                if (field_1724 != null && field_1724.field_7512 == hs.method_17577()) field_1724.field_7512 = field_1724.field_7498;
                if (handledScreenClosed != null) handledScreenClosed.accept(hs.method_17577());
            }
        }
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** Makes the given client player current (and its world the client world). */
    public void switchTo(UUID uuid) {
        class_746 p = players.get(uuid);
        if (p != null) { field_1724 = p; field_1687 = p.clientWorld(); }
    }

    public void clickSlot(class_1703 handler, int slotId, int button, class_1713 action) {
        if (slotClickSink != null) slotClickSink.click(handler, slotId, button, action);
        else if (field_1724 != null) handler.method_7593(slotId, button, action, field_1724);
    }

    /** Ticks the current screen (the host fires the client tick events around this). */
    public void tick() { if (field_1755 != null) field_1755.method_25393(); }

    /** Renders the current screen into a fresh DrawContext and returns it (text and rectangles recorded). */
    public class_332 renderScreen(int mouseX, int mouseY) {
        class_332 ctx = new class_332(this);
        if (field_1755 != null) field_1755.method_25394(ctx, mouseX, mouseY, 0f);
        return ctx;
    }

    /** A full left click (press + release) on the current screen. */
    public boolean click(double x, double y) {
        if (field_1755 == null) return false;
        boolean handled = field_1755.method_25402(x, y, 0);
        if (field_1755 != null) field_1755.method_25406(x, y, 0);
        return handled;
    }

    /** A keyboard key goes down: with no screen open the key bindings on it get a press; otherwise the screen gets the key. */
    public boolean keyDown(int keyCode) {
        class_3675.press(keyCode, true);
        class_3675.class_306 key = class_3675.class_307.field_1668.method_1447(keyCode);
        if (field_1755 != null) return field_1755.method_25404(keyCode, 0, 0);
        class_304.method_1416(key, true);
        class_304.method_1420(key);
        return true;
    }

    /** The key is let go. */
    public void keyUp(int keyCode) {
        class_3675.press(keyCode, false);
        class_304.method_1416(class_3675.class_307.field_1668.method_1447(keyCode), false);
    }

    /** Press and release at once. */
    public boolean keyPress(int keyCode) { try { return keyDown(keyCode); } finally { keyUp(keyCode); } }
}
