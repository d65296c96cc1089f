// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, with which permission; not the real class.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final class_243 position;
    private final int level;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_1297 entity, class_243 position, int level, Consumer<class_2561> output) {
        this.server = server; this.entity = entity; this.position = position; this.level = level; this.output = output;
    }

    /** The source a player's typed command runs with: messages go to the player, permission is the player's. */
    public static class_2168 of(class_3222 player) {
        return new class_2168(player.method_5682(), player, player.method_19538(), -1, player::method_43496);
    }

    public MinecraftServer method_9211() { return server; }
    public class_243 method_9222() { return position; }

    public boolean method_9259(int required) { return level < 0 && entity != null ? entity.method_5687(required) : level >= required; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 p) return p;
        throw new CommandSyntaxException(null, class_2561.method_43470("A player is required to run this command here"));
    }

    public class_3222 method_44023() { return entity instanceof class_3222 p ? p : null; }

    /**
     * broadcastToOps is ignored here: the text only goes to this source's output, whereas
     * Minecraft also relays such feedback to operators when it is set.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get()); }

    public void method_9213(class_2561 message) { output.accept(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061)); }
}
