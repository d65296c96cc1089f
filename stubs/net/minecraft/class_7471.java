// Stand-in for Minecraft's SignedMessage (class_7471): a chat line from a sender, no signing; not the real class.
package net.minecraft;

import java.util.UUID;

public class class_7471 {
    private final String content;

    public class_7471(UUID sender, String content) { this.content = content; }

    /** getContent: the message text. */
    public class_2561 method_46291() { return class_2561.method_43470(content); }
}
