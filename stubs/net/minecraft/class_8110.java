// Stand-in for Minecraft's DamageType (class_8110): only what the mod calls; not the real class.
package net.minecraft;

public record class_8110() { }
