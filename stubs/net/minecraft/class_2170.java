// Stand-in for Minecraft's CommandManager (class_2170): builds the dispatcher, fires command registration, runs typed commands; not the real class.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** RegistrationEnvironment. */
    public enum class_5364 { field_25419, field_25420, field_25421 }

    public class_2170(class_5364 environment, class_7157 registryAccess) {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }


    /** Runs a command line (leading '/' optional); syntax errors and failures are reported to the source, as the game does. */
    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                // The game's context line: up to ten characters before the error, the rest of the input, then <--[HERE].
                String in = e.getInput();
                int i = Math.min(in.length(), e.getCursor());
                source.method_9213(class_2561.method_43470((i > 10 ? "..." : "") + in.substring(Math.max(0, i - 10), i) + in.substring(i) + "<--[HERE]"));
            }
            return 0;
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
            System.err.println("[host] command '" + line + "' failed: " + e);
            e.printStackTrace();
            return 0;
        }
    }
}
