// Stand-in for Brigadier's LiteralCommandNode: matches one fixed word; not the real class.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Matches its word at the cursor before a space or end; unlike Brigadier, nothing goes into args.
 */
public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) { super(command, requirement); this.literal = literal; }

    @Override public String getName() { return literal; }

    @Override
    public void parse(StringReader reader, Map<String, ParsedArgument<S, ?>> args) throws CommandSyntaxException {
        int start = reader.getCursor();
        int end = start + literal.length();
        if (reader.canRead(literal.length()) && reader.getString().substring(start, end).equals(literal)
                && (end == reader.getTotalLength() || reader.getString().charAt(end) == ' ')) {
            reader.setCursor(end);
            return;
        }
        throw CommandSyntaxException.at(reader, "Expected literal " + literal);
    }
}
