// Stand-in for Minecraft's ResolvableProfile (class_9296): the profile a player head shows; not the real class.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile comp_2413) { }
