// Stand-in for Brigadier's Message: only what the mod and host use; not the real interface.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
