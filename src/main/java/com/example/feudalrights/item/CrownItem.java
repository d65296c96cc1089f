/*
 * Makes a crown that gives an aura only while it is worn. While the stack is in the wearer's head
 * slot, the per-tick inventory callback runs on the server every 20 ticks. Each pulse gives allied
 * players inside a box around the wearer two 40-tick effects, and gives the wearer one. Allies are
 * players trusted in any estate the wearer owns (from EstateManager) or allied with the wearer
 * (from AllianceManager). The effects last 40 ticks and pulses come every 20, so they overlap and
 * stay unbroken while the crown is worn. The crown is drawn through GeckoLib with one lazily built
 * CrownRenderer and has no animation controllers.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.client.render.CrownRenderer;
import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.EstateManager;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_572;
import net.minecraft.class_6880;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Head armour rendered through GeckoLib that, while worn, applies short effects to the wearer and
 * allied players nearby.
 */
public class CrownItem extends class_1738 implements GeoItem {
    /**
     * Per-instance GeckoLib animation state, built once for this item and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CrownItem(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings);
    }

    /**
     * Deliberately empty: no animation controllers are registered for the crown.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // The anonymous provider owns a single renderer field, so one CrownRenderer is shared by
        // every entity and stack that asks for it.
        consumer.accept(new GeoRenderProvider() {
            private CrownRenderer renderer;
            @SuppressWarnings("unchecked")
            @Override
            public <T extends class_1309> class_572<?> getGeoArmorRenderer(T livingEntity, class_1799 itemStack,
                                                                           class_1304 equipmentSlot, class_572<T> original) {
                // Built on first request rather than in the item constructor, so no renderer
                // exists until the armour is actually drawn.
                if (this.renderer == null) {
                    this.renderer = new CrownRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Returns early on the client and for holders that are not players; the pattern binding
        // names the wearer for the rest of the method.
        if (world.field_9236 || !(entity instanceof class_1657 king)) {
            return;
        }

        // Compared by identity: the callback fires for this stack wherever it sits in the
        // inventory, so the aura runs only when this exact stack is the one in the head slot, not
        // when a crown is just carried.
        class_1799 equippedHead = king.method_6118(class_1304.field_6169);
        if (equippedHead != stack) {
            return;
        }

        // Aura pulses once per second
        if (king.field_6012 % 20 != 0) return;

        // Both managers are fetched once per pulse and are then read by the ally filter for every
        // player in the box.
        if (world instanceof class_3218 sw) {
            EstateManager estates = EstateManager.getServerState(sw);
            AllianceManager alliances = AllianceManager.getServerState(sw);

            // Find nearby players
            List<class_1657> nearbyPlayers = world.method_8390(
                class_1657.class,
                new class_238(king.method_24515()).method_1014(20.0),
                p -> {
                    // The search box is the wearer's block grown by 20 on every side, a 41-block
                    // cube. Only allies count: those trusted in any estate of the wearer's and
                    // those allied with the wearer; the wearer himself is excluded.
                    if (p == king) return false;
                    // For each candidate, every estate is scanned for one that the wearer owns and
                    // that trusts the candidate. For example, a player trusted in an estate owned
                    // by someone else is skipped unless AllianceManager reports an alliance with
                    // the wearer.
                    return estates.getAllEstates().stream().anyMatch(e -> e.getOwnerId().equals(king.method_5667()) && e.isTrusted(p.method_5667()))
                            || alliances.areAllied(king.method_5667(), p.method_5667());
                }
            );

            // Each effect has duration 40, amplifier 0 and both boolean flags false; reapplying
            // every 20 ticks refreshes it before it runs out.
            for (class_1657 subject : nearbyPlayers) {
                subject.method_6092(new class_1293(class_1294.field_5907, 40, 0, false, false));
                subject.method_6092(new class_1293(class_1294.field_5910, 40, 0, false, false));
            }
            
            // The wearer gets an effect of his own
            king.method_6092(new class_1293(class_1294.field_5924, 40, 0, false, false));
        }
    }

    /**
     * Fixed text that ignores the stack, so every crown shows the same two lines.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("Регалия Власти").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("Аура: Сила и Сопротивление союзникам").method_27692(class_124.field_1054));
    }
}
