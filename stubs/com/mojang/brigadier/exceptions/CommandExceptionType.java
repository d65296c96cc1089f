// Stand-in for Brigadier's CommandExceptionType: marker for exception kinds; not the real interface.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
