// Stand-in for Brigadier's ImmutableStringReader: the read-only view of a StringReader; not the real interface.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();
    int getCursor();
}
