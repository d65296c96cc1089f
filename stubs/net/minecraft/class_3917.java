// Stand-in for Minecraft's ScreenHandlerType (class_3917): only what the mod calls; not the real class.
package net.minecraft;

public class class_3917<T extends class_1703> {
    @FunctionalInterface
    public interface class_3918<T extends class_1703> { T create(int syncId, class_1661 playerInventory); }

    public static final class_3917<class_1707> field_18664 = new class_3917<>((id, inv) -> new class_1707(class_3917.field_18664, id, inv, new class_1277(9), 1));
    public static final class_3917<class_1707> field_17326 = new class_3917<>((id, inv) -> new class_1707(class_3917.field_17326, id, inv, new class_1277(27), 3));

    private final class_3918<T> factory;
    public class_3917(class_3918<T> factory) { this.factory = factory; }
    public class_3917(class_3918<T> factory, class_7699 features) { this(factory); }
    /** Client side: makes the handler for a screen opened by the server. */
    public T method_17390(int syncId, class_1661 playerInventory) { return factory.create(syncId, playerInventory); }
}
