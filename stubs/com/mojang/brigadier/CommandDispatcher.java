// Stand-in for Brigadier's CommandDispatcher: parses a command line against the registered tree and runs the matching command; not the real class.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();


    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Parses and runs in one step, and runs only the last node's command; Brigadier's execute also
     * follows redirects and forks and reports results to a result consumer, none of which this
     * stub's builders can set up.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> p = parseNodes(root, new StringReader(input), source, new LinkedHashMap<>(), null);
        if (p.reader.canRead()) {
            if (p.errors.size() == 1) throw p.errors.get(0);
            if (p.last == null) throw CommandSyntaxException.at(p.reader, "Unknown or incomplete command, see below for error");
            throw CommandSyntaxException.at(p.reader, "Incorrect argument for command");
        }
        if (p.last == null || p.last.getCommand() == null) throw CommandSyntaxException.at(p.reader, "Unknown or incomplete command, see below for error");
        return p.last.getCommand().run(new CommandContext<>(source, p.args));
    }

    /** One way through the tree: where reading stopped, the arguments read, the last node reached, the errors met. */
    private record Parse<S>(StringReader reader, Map<String, ParsedArgument<S, ?>> args, CommandNode<S> last, List<CommandSyntaxException> errors) {}

    private Parse<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, ParsedArgument<S, ?>> args, CommandNode<S> reached) {
        List<CommandSyntaxException> errors = new ArrayList<>();
        List<Parse<S>> potentials = new ArrayList<>();
        int cursor = original.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original);
            Map<String, ParsedArgument<S, ?>> childArgs = new LinkedHashMap<>(args);
            try {
                child.parse(reader, childArgs);
                if (reader.canRead() && reader.peek() != ' ') throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, source, childArgs, child));
            } else {
                potentials.add(new Parse<>(reader, childArgs, child, List.of()));
            }
        }
        Parse<S> best = null;
        for (Parse<S> p : potentials) {
            if (best == null || score(p) < score(best)) best = p;
        }
        if (best != null) return best;
        StringReader stopped = new StringReader(original);
        stopped.setCursor(cursor);
        return new Parse<>(stopped, args, reached, errors);
    }

    private static int score(Parse<?> p) { return (p.reader.canRead() ? 2 : 0) + (p.errors.isEmpty() ? 0 : 1); }
}
