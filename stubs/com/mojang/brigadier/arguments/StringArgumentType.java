// Stand-in for Brigadier's StringArgumentType: word, quotable phrase or the rest of the line; not the real class.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    /**
     * Only two kinds here; Brigadier also has a quotable phrase, made by string(), which this stub
     * lacks.
     */
    public enum StringType { SINGLE_WORD, GREEDY_PHRASE }

    private final StringType type;
    private StringArgumentType(StringType type) { this.type = type; }

    public static StringArgumentType word() { return new StringArgumentType(StringType.SINGLE_WORD); }
    public static StringArgumentType greedyString() { return new StringArgumentType(StringType.GREEDY_PHRASE); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }


    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        return switch (type) {
            case GREEDY_PHRASE -> { String s = reader.getRemaining(); reader.setCursor(reader.getTotalLength()); yield s; }
            case SINGLE_WORD -> reader.readUnquotedString();
        };
    }
}
