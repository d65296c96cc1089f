/*
 * Stops a thrown pearl (class_1684) from finishing its collision when it hits a door, trapdoor or
 * gate type block, or a block whose method_26212 test passes, inside a protected estate. The
 * thrower must be neither trusted in that estate nor allied with its owner. The hook runs at the
 * start of onCollision. It finds the estate at the hit block through EstateManager, asks the
 * Estate about trust and AllianceManager about alliance, and then cancels the collision. After
 * cancelling it spawns particles at the pearl, messages the thrower and calls method_31472 on the
 * pearl.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1684.class)
public abstract class EnderPearlProtectionMixin extends class_1297 {
    public EnderPearlProtectionMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "onCollision", at = @At("HEAD"), cancellable = true)
    protected void onCollision(class_239 hitResult, CallbackInfo ci) {
        // Nothing here runs when the world's field_9236 flag is set, so the estate lookups below
        // happen only otherwise.
        if (this.method_37908().field_9236) return;

        // Only results of type field_1332, which are then cast to class_3965 as block hits, are
        // checked; any other type lets the collision run normally.
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hitResult;
            class_1684 pearl = (class_1684)(Object) this;
            class_1297 owner = pearl.method_24921();
            // Pearls with no owner, or whose owner is not a class_3222, are never blocked.
            if (!(owner instanceof class_3222 player)) return;

            class_3218 world = (class_3218) this.method_37908();
            EstateManager em = EstateManager.getServerState(world);
            Estate estate = em.getEstateAt(blockHit.method_17777());

            // Если в поместье
            if (estate != null && estate.isProtected(world.method_8510())) {
                // Trust in the estate or an alliance with the estate owner is each enough on its
                // own to let the pearl through.
                boolean isTrusted = estate.isTrusted(player.method_5667());
                boolean isAlly = AllianceManager.getServerState(world).areAllied(estate.getOwnerId(), player.method_5667());

                if (!isTrusted && !isAlly) {
                    class_2680 state = world.method_8320(blockHit.method_17777());

                    // Двери, люки, калитки и сплошные блоки
                    if (state.method_26204() instanceof class_2323 ||
                            state.method_26204() instanceof class_2533 ||
                            state.method_26204() instanceof class_2349 ||
                            state.method_26212(world, blockHit.method_17777())) {

                        // Cancelling at HEAD skips the whole original onCollision body, so none of
                        // its effects happen for this hit.
                        ci.cancel(); // Отмена телепортации
                        world.method_14199(class_2398.field_23190,
                                this.method_23317(), this.method_23318(), this.method_23321(), 20, 0.2, 0.2, 0.2, 0.1);

                        player.method_7353(class_2561.method_43470("§dМагический барьер §cотразил ваше перемещение!"), true);
                        this.method_31472();
                    }
                }
            }
        }
    }
}
