/*
 * Refuses a teleport(DDDZ)Z call on a class_1309 when the entity is a class_3222 and the target
 * position lies in a protected estate. It is refused only if the entity is neither trusted there
 * nor allied with the estate owner. The hook runs at the start of the method, and only the
 * destination is checked, so teleporting out of an estate is not affected.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class TeleportProtectionMixin {

    @Inject(method = "teleport(DDDZ)Z", at = @At("HEAD"), cancellable = true)
    private void onTeleport(double x, double y, double z, boolean showParticles, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        // Other class_1309 entities are never checked and teleport as usual.
        if (entity instanceof class_3222 player) {
            class_3218 world = (class_3218) player.method_37908();
            class_2338 targetPos = class_2338.method_49637(x, y, z);

            EstateManager em = EstateManager.getServerState(world);
            Estate estate = em.getEstateAt(targetPos);

            if (estate != null && estate.isProtected(world.method_8510())) {
                boolean isTrusted = estate.isTrusted(player.method_5667());
                boolean isAlly = AllianceManager.getServerState(world).areAllied(estate.getOwnerId(), player.method_5667());

                if (!isTrusted && !isAlly) {
                    // Блокируем телепортацию чужаков
                    player.method_7353(class_2561.method_43470("§dМагический барьер §cблокирует телепортацию!"), true);
                    // Setting a return value on a cancellable callback cancels the original
                    // method, so the caller gets false and the teleport body never runs.
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
