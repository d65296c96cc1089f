// Stand-in for Minecraft's MessageType (class_2556): only the chat parameters the host passes; not the real class.
package net.minecraft;

public final class class_2556 {
    /** MessageType.Parameters: who a chat line is shown as coming from. */
    public static final class class_7602 {
        public class_7602(class_2561 name) { }
    }
}
