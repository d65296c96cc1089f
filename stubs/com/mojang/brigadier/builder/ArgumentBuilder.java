// Stand-in for Brigadier's ArgumentBuilder: collects children, command and requirement of a node; not the real class.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.Collection;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final RootCommandNode<S> arguments = new RootCommandNode<>();
    private Command<S> command;
    private Predicate<S> requirement = s -> true;

    protected abstract T getThis();
    public abstract CommandNode<S> build();

    /**
     * This builder has no redirect, fork or forward, so then never refuses a child as Brigadier
     * does for a redirected builder.
     */
    public T then(ArgumentBuilder<S, ?> argument) { arguments.addChild(argument.build()); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }

    public Collection<CommandNode<S>> getArguments() { return arguments.getChildren(); }
    public Command<S> getCommand() { return command; }
    public Predicate<S> getRequirement() { return requirement; }

    protected <N extends CommandNode<S>> N withChildren(N node) {
        for (CommandNode<S> child : getArguments()) node.addChild(child);
        return node;
    }
}
