// Stand-in for Minecraft's OrderedText (class_5481): only what the mod calls; not the real class.
package net.minecraft;

/** One laid-out line of text; here it just carries its plain string. */
@FunctionalInterface
public interface class_5481 {
    String asString();
}
