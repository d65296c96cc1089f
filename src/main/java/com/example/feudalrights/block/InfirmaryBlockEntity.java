/*
 * Heals allies around an infirmary block while its nine slots hold medical items. Every 40 ticks
 * on the server, if any slot holds a bandage or an item with the checked tag, each wounded living
 * entity within 10 blocks that is a guard, a peasant, or a player trusted by or allied with the
 * estate at this position regains 2 health and shows a particle. A pass that heals anyone then has
 * a one-in-three chance to use up one medical item.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import net.minecraft.class_1262;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3489;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class InfirmaryBlockEntity extends class_2586 implements class_3908, ImplementedInventory {

    /**
     * Nine slots; any of them may hold fuel, and the order of slots decides which stack is drawn
     * down first.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(9, class_1799.field_8037);

    public InfirmaryBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.INFIRMARY_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, InfirmaryBlockEntity be) {
        if (world.field_9236) return;

        if (world.method_8510() % 40 == 0) {
            // Without fuel, the whole pass is skipped and nobody is healed.
            if (!be.hasFuel()) return;

            class_3218 serverWorld = (class_3218) world;
            EstateManager em = EstateManager.getServerState(serverWorld);
            AllianceManager am = AllianceManager.getServerState(serverWorld);
            Estate estate = em.getEstateAt(pos);

            boolean healedSomeone = false;

            // Only entities below their maximum health are candidates; the box reaches 10 blocks
            // out from the block in each direction.
            for (class_1309 entity : world.method_8390(class_1309.class, new class_238(pos).method_1014(10.0), e -> e.method_6032() < e.method_6063())) {

                boolean isAlly = false;

                if (entity instanceof class_1657 player) {
                    // Players need an estate at this position to qualify; without one no player is
                    // healed, while guards and peasants of any owner still are.
                    if (estate != null && (estate.isTrusted(player.method_5667()) || am.areAllied(estate.getOwnerId(), player.method_5667()))) {
                        isAlly = true;
                    }
                }
                else if (entity instanceof GuardEntity || entity instanceof PeasantEntity) {
                    isAlly = true;
                }

                if (isAlly) {
                    entity.method_6025(2.0f);
                    serverWorld.method_14199(class_2398.field_11201,
                        entity.method_23317(), entity.method_23318() + 2.0, entity.method_23321(),
                        1, 0.2, 0.2, 0.2, 0.0);
                    healedSomeone = true;
                }
            }

            // Fuel is charged per pass, not per entity, so healing three entities costs at most
            // one item.
            if (healedSomeone) be.consumeFuel();
        }
    }

    private boolean hasFuel() {
        for (class_1799 stack : items) {
            if (isMedical(stack)) return true;
        }
        return false;
    }

    private void consumeFuel() {
        // Two out of three calls return here, so on average one item is used for every three
        // passes that heal.
        if (field_11863.field_9229.method_43048(3) != 0) return;

        // Takes one item from the first medical stack in slot order.
        for (int i = 0; i < items.size(); i++) {
            class_1799 stack = items.get(i);
            if (isMedical(stack)) {
                stack.method_7934(1);
                method_5431();
                return;
            }
        }
    }

    private boolean isMedical(class_1799 stack) {
        return stack.method_7909() == ModItems.BANDAGE || stack.method_31573(class_3489.field_15544);
    }

    @Override public class_2371<class_1799> getItems() { return items; }
    public class_2561 method_5476() { return class_2561.method_43470("Лазарет"); }
    @Nullable public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // Opens a plain one-row container screen over the nine slots.
        return new class_1707(class_3917.field_18664, syncId, inv, this, 1);
    }

    /**
     * Only the slot contents are saved and loaded; the block keeps no other state.
     */
    @Override public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
    }
    @Override public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
    }
}
