/*
 * Runs a hired fighter whose server tick hands targeting and melee to FighterAi with a 16-block
 * range and its own enemy test. That test reads the crime records for outlaw status and spares the
 * stored owner, which setOwnerId sets and NBT keeps across reloads.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.justice.CrimeManager;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A hired guard. It attacks hostile mobs, bandits and outlaws within 16 blocks, never the player
 * who hired it.
 */
public class GuardEntity extends class_1314 {
    /**
     * Null means unhired: the owner check then never matches, so every outlaw player is a target.
     */
    private UUID ownerId = null;

    public GuardEntity(class_1299<? extends GuardEntity> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 createGuardAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 30.0).method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 6.0).method_26868(class_5134.field_23724, 4.0).method_26868(class_5134.field_23717, 24.0);
    }

    public void setOwnerId(UUID ownerId) { this.ownerId = ownerId; }

    @Override
    public void method_5773() {
        super.method_5773();
        // The pattern match both limits this to the server and supplies the world CrimeManager
        // needs.
        if (method_37908() instanceof class_3218 world) FighterAi.tick(this, 16.0, e -> isEnemy(world, e));
    }

    private boolean isEnemy(class_3218 world, class_1309 e) {
        if (e instanceof class_1569 || e instanceof BanditEntity) return true;
        // Beyond class_1569 mobs and bandits, only outlawed players count, and an outlawed owner
        // is still spared.
        return e instanceof class_1657 p && !p.method_5667().equals(ownerId) && CrimeManager.getServerState(world).isOutlaw(p.method_5667());
    }

    @Override
    public boolean method_5974(double distanceSquared) { return false; }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (ownerId != null) nbt.method_25927("Owner", ownerId);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Owner")) ownerId = nbt.method_25926("Owner");
    }
}
