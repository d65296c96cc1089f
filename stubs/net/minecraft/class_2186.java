// Stand-in for Minecraft's EntityArgumentType (class_2186): a player name or @s/@p/@a/@r, resolved against the server's players; not the real class.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private final boolean single;

    private class_2186(boolean single) { this.single = single; }

    /** player(): exactly one player. */
    public static class_2186 method_9305() { return new class_2186(true); }

    /** getPlayer(context, name). */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> found = context.getArgument(name, Selector.class).resolve(context.getSource());
        if (found.isEmpty()) throw new CommandSyntaxException(null, class_2561.method_43470("No player was found"));
        return found.get(0);
    }


    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String token;
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw CommandSyntaxException.at(reader, "Missing selector type");
            char kind = reader.read();
            // Only @s, @p, @a and @r are read here, with no bracketed filter list after them,
            // while the game also reads @e and filters such as [distance=..5].
            if ("spar".indexOf(kind) < 0) { reader.setCursor(start); throw CommandSyntaxException.at(reader, "Unknown selector type '@" + kind + "'"); }
            token = "@" + kind;
        } else {
            token = reader.readUnquotedString();
            // The game also accepts a player's UUID, which is longer than 16 characters, so it is
            // rejected here.
            if (token.isEmpty() || token.length() > 16) { reader.setCursor(start); throw CommandSyntaxException.at(reader, "Invalid name or UUID"); }
        }
        if (single && token.equals("@a")) { reader.setCursor(start); throw CommandSyntaxException.at(reader, "Only one player is allowed, but the provided selector allows more than one"); }
        return new Selector(token);
    }

    /** A parsed selector; resolved when the command runs. */
    public record Selector(String token) {
        public List<class_3222> resolve(class_2168 source) {
            List<class_3222> all = new ArrayList<>(source.method_9211().method_3760().method_14571());
            switch (token) {
                case "@s": return source.method_44023() != null ? List.of(source.method_44023()) : List.of();
                case "@a": return all;
                case "@r": if (all.isEmpty()) return all; return List.of(all.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(all.size())));
                case "@p": {
                    class_243 pos = source.method_9222();
                    return all.stream().min(Comparator.comparingDouble(p -> p.method_5649(pos.field_1352, pos.field_1351, pos.field_1350))).map(List::of).orElse(List.of());
                }
                default: {
                    for (class_3222 p : all) if (p.method_5477().getString().equalsIgnoreCase(token)) return List.of(p);
                    return List.of();
                }
            }
        }
    }
}
