/*
 * Forge block entity holding one stack of metal whose temperature TemperatureHelper reads and
 * writes on the stack. interact moves metal in or out and reports its state, and the static tick
 * raises the temperature on the server every 20 game ticks. After each change, sync marks the
 * entity dirty and pushes a block update, so toUpdatePacket sends the NBT from writeNbt to
 * clients, where readNbt restores the stack.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.TemperatureHelper;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Holds one stack of metal and heats it once a second through TemperatureHelper.setTemp, up to
 * the melting point. Each bellows on its four sides adds BELLOWS_HEAT to the step.
 */
public class ForgeBlockEntity extends class_2586 {
    /**
     * Heat per step with no bellows; with two bellows a step adds 40 + 40 * 2 = 120 degrees, so
     * 100 becomes 220.
     */
    public static final int BASE_HEAT = 40;
    public static final int BELLOWS_HEAT = 40;
    /**
     * Never null: EMPTY stands for a vacant forge, and every check uses isEmpty.
     */
    private class_1799 metal = class_1799.field_8037;

    public ForgeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.FORGE_ENTITY, pos, state);
    }

    public class_1799 getMetal() { return metal; }

    /**
     * An empty hand or tongs take the metal out; heatable metal goes in while the forge is empty.
     * Anything else reports what is inside.
     */
    public void interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // Removal is checked first: with metal inside, an empty hand or tongs take it, so heatable
        // metal in hand cannot go in while the forge is full.
        if (!metal.method_7960() && (held.method_7960() || held.method_7909() == ModItems.TONGS)) {
            player.method_7353(class_2561.method_43470("§aМеталл извлечён: " + TemperatureHelper.getTemp(metal) + "°C"), true);
            // offerOrDrop adds the stack to the inventory and drops in the world whatever does not
            // fit.
            player.method_31548().method_7398(metal);
            // Reset to EMPTY so the next tick has nothing to heat and the forge accepts new metal.
            metal = class_1799.field_8037;
            sync();
            return;
        }
        if (metal.method_7960() && isHeatable(held)) {
            // The whole held stack goes in, so it heats as one and keeps one temperature.
            metal = held.method_7971(held.method_7947());
            player.method_7353(class_2561.method_43470("§6Металл положен в горн."), true);
            sync();
            return;
        }
        // Reached when nothing moved: a full forge with some other item in hand, or an empty forge
        // with an item that is not heatable.
        if (metal.method_7960()) player.method_7353(class_2561.method_43470("§7Горн пуст. Положите слиток, крицу или заготовку."), true);
        else player.method_7353(class_2561.method_43470("§6В горне: " + TemperatureHelper.getTemp(metal) + "°C (" + TemperatureHelper.getTemperatureStateName(TemperatureHelper.getTemp(metal)) + ")"), true);
    }

    /**
     * The metals the anvil and the quench barrel work hot: ingots, diamonds, blooms and blades.
     */
    public static boolean isHeatable(class_1799 stack) {
        // Ingots match by the item's text containing "ingot", so any such item counts; diamond,
        // iron bloom and hot blade are matched by item.
        return !stack.method_7960() && (stack.method_7909().toString().contains("ingot") || stack.method_7909() == class_1802.field_8477
                || stack.method_7909() == ModItems.IRON_BLOOM || stack.method_7909() == ModItems.HOT_BLADE);
    }

    public int countBellows() {
        // With no world there are no neighbours to read, so the count is zero.
        if (field_11863 == null) return 0;
        int count = 0;
        // Only the four horizontal sides are checked, so at most 4 bellows count, giving a step of
        // 40 + 40 * 4 = 200; bellows above or below are ignored.
        for (class_2338 side : new class_2338[] { field_11867.method_10095(), field_11867.method_10072(), field_11867.method_10078(), field_11867.method_10067() }) {
            if (field_11863.method_8320(side).method_26204() instanceof BellowsBlock) count++;
        }
        return count;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ForgeBlockEntity be) {
        // World time modulo 20 makes this run once a second at the normal tick rate; client worlds
        // and an empty forge skip it.
        if (world.field_9236 || be.metal.method_7960() || world.method_8510() % 20 != 0) return;
        int temp = TemperatureHelper.getTemp(be.metal);
        // At or above the melting point nothing changes and no sync is sent.
        if (temp >= TemperatureHelper.MELTING_POINT) return;
        int heat = BASE_HEAT + BELLOWS_HEAT * be.countBellows();
        // If temp plus heat would pass MELTING_POINT, the stored value is MELTING_POINT itself,
        // and the next tick returns at the check above.
        TemperatureHelper.setTemp(be.metal, Math.min(TemperatureHelper.MELTING_POINT, temp + heat));
        be.sync();
    }

    private void sync() {
        // markDirty lets the chunk save the new stack; the listener update below makes the server
        // send the packet built by toUpdatePacket.
        method_5431();
        if (field_11863 != null && !field_11863.field_9236) field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // With no metal the key is removed rather than written empty, so readNbt's contains check
        // yields EMPTY and a client's copy is cleared too.
        if (!metal.method_7960()) nbt.method_10566("Metal", metal.method_57358(registries));
        else nbt.method_10551("Metal");
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // A missing key means an empty forge; this also runs on the client for each update packet,
        // replacing its stack.
        metal = nbt.method_10545("Metal") ? class_1799.method_57359(registries, nbt.method_10562("Metal")) : class_1799.field_8037;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) { return method_38244(registries); }
}
