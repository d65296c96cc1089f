// Stand-in for Minecraft's Identifier (class_2960): only what the mod calls; not the real class.
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace, path;

    private class_2960(String namespace, String path) {
        // The + in both patterns rejects an empty namespace or path, which Minecraft accepts, and
        // a bad character throws IllegalArgumentException rather than Minecraft's
        // InvalidIdentifierException.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        this.namespace = namespace; this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }
    public static class_2960 method_60654(String id) {
        int i = id.indexOf(':');
        return i < 0 ? new class_2960("minecraft", id) : new class_2960(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }
    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); }
    public static class_2960 method_12829(String id) {
        try { return method_60654(id); } catch (IllegalArgumentException e) { return null; }
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }

    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public int compareTo(class_2960 o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}
