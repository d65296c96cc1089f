// Stand-in for Minecraft's DustParticleEffect (class_2390): only what the mod calls; not the real class.
package net.minecraft;

import org.joml.Vector3f;

public record class_2390(Vector3f comp_1230, float comp_1231) implements class_2394 {
}
