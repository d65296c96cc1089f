// Stand-in for Brigadier's CommandContext: the source, input and parsed arguments a command runs with; not the real class.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private static final Map<Class<?>, Class<?>> BOXED = Map.of(int.class, Integer.class, long.class, Long.class, double.class, Double.class,
            float.class, Float.class, boolean.class, Boolean.class, char.class, Character.class, byte.class, Byte.class, short.class, Short.class);

    private final S source;
    private final Map<String, ParsedArgument<S, ?>> arguments;

    /**
     * Only the source and parsed arguments are held; Brigadier's context also carries the input,
     * command, nodes, range and child context.
     */
    public CommandContext(S source, Map<String, ParsedArgument<S, ?>> arguments) { this.source = source; this.arguments = arguments; }

    public S getSource() { return source; }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        ParsedArgument<S, ?> argument = arguments.get(name);
        if (argument == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        Object result = argument.getResult();
        Class<?> wanted = BOXED.getOrDefault(clazz, clazz);
        if (wanted.isAssignableFrom(result.getClass())) return (V) result;
        throw new IllegalArgumentException("Argument '" + name + "' is defined as " + result.getClass().getSimpleName() + ", not " + clazz);
    }
}
