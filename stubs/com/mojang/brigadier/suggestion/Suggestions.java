// Stand-in for Brigadier's Suggestions: a list of suggested texts; not the real class.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;
    public Suggestions(List<String> list) { this.list = List.copyOf(list); }
    public List<String> getList() { return list; }
    public boolean isEmpty() { return list.isEmpty(); }
}
