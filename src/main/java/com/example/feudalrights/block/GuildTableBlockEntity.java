/*
 * Holds a single-slot inventory where guild members place items to donate, and turns those items
 * into guild XP using a fixed per-item table. donate reads the slot and finds the player's guild
 * through GuildManager's server state. It adds the item's value times the stack count, clears the
 * slot, and sends the guild's level, XP, next-level threshold and name to that player through
 * syncData. Opening the menu calls syncData first, so the screen starts with current figures. The
 * static tick drives GuildManager's periodic update, and the slot is saved and loaded with the
 * block's NBT.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.GuildScreenHandler;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class GuildTableBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {
    /**
     * One slot, index 0, starting empty. donate, getItems and both NBT methods all use this list
     * directly.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

    public GuildTableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.GUILD_TABLE_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, GuildTableBlockEntity be) {
        // Runs only on the server side, and only when the tick counter is a multiple of 100, so
        // the guild update happens once per 100 ticks instead of every tick.
        if (!world.field_9236 && world.method_8510() % 100 == 0) {
            GuildManager.getServerState((class_3218)world).tick((class_3218)world);
        }
    }

    public void donate(class_1657 player) {
        // All guild state lives on the server, so the client's copy of this call does nothing.
        if (field_11863.field_9236) return;
        GuildManager gm = GuildManager.getServerState((class_3218)field_11863);
        GuildManager.Guild guild = gm.getGuild(player.method_5667());

        if (guild == null) {
            player.method_7353(class_2561.method_43470("§cВы не состоите в гильдии!"), true);
            return;
        }

        class_1799 input = items.get(0);
        if (input.method_7960()) {
            player.method_7353(class_2561.method_43470("§eПоложите предмет в слот (Слитки, Драгоценности)."), true);
            return;
        }

        // Items with no entry in the table score 0 and stay in the slot, so the player can take
        // them back.
        int value = getItemXpValue(input);
        if (value > 0) {
            // The whole stack is valued at once. For example, 64 items worth 10 each give 640 XP,
            // and then the entire stack is consumed.
            int total = value * input.method_7947();
            guild.addXp(total);
            gm.method_80();
            items.set(0, class_1799.field_8037);
            this.method_5431();
            player.method_7353(class_2561.method_43470("§aВклад принят! +" + total + " XP гильдии."), true);
            syncData((class_3222)player, guild);
            field_11863.method_8396(null, field_11867, class_3417.field_14627, class_3419.field_15245, 1f, 1f);
        } else {
            player.method_7353(class_2561.method_43470("§cЭтот предмет не имеет ценности для гильдии."), true);
        }
    }

    /**
     * Fixed XP for a single item. The first matching check wins, and any unlisted item is worth 0.
     */
    private int getItemXpValue(class_1799 stack) {
        if (stack.method_7909() == class_1802.field_8620) return 10;
        if (stack.method_7909() == class_1802.field_8695) return 15;
        if (stack.method_7909() == class_1802.field_27022) return 5;
        if (stack.method_7909() == class_1802.field_8687) return 50;
        if (stack.method_7909() == class_1802.field_8477) return 100;
        if (stack.method_7909() == class_1802.field_22020) return 500;

        if (stack.method_7909() == ModItems.COIN_GOLD) return 50;
        if (stack.method_7909() == ModItems.STEEL_INGOT) return 25;
        if (stack.method_7909() == ModItems.COIN_SILVER) return 5;
        if (stack.method_7909() == ModItems.COIN_BRONZE) return 1;

        return 0;
    }

    /**
     * Sends the guild's current level, XP, XP needed for the next level and name to this one
     * player only. Other guild members are not updated by this call.
     */
    public void syncData(class_3222 player, GuildManager.Guild guild) {
        ServerPlayNetworking.send(player, new ModNetworking.SyncGuildPayload(guild.level, guild.xp, guild.getXpForNextLevel(), guild.name));
    }

    @Override public class_2371<class_1799> getItems() { return items; }
    @Override public class_2561 method_5476() { return class_2561.method_43470("Стол Гильдии"); }
    @Nullable @Override public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // Syncs before building the handler, so the opening client already has the guild figures.
        // A player outside any guild receives no payload.
        if(!field_11863.field_9236) { GuildManager gm = GuildManager.getServerState((class_3218)field_11863); GuildManager.Guild g = gm.getGuild(player.method_5667()); if(g!=null) syncData((class_3222)player, g); }
        return new GuildScreenHandler(syncId, inv, this, this.field_11867);
    }
    /**
     * The block position sent here is the same one passed to GuildScreenHandler, so both sides tie
     * the screen to this table.
     */
    @Override public class_2338 getScreenOpeningData(class_3222 player) { return field_11867; }
    /**
     * Reads the base data first, then restores the one slot from the same NBT. The write method
     * below mirrors this order.
     */
    @Override public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) { super.method_11014(nbt, registryLookup); class_1262.method_5429(nbt, items, registryLookup); }
    @Override public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) { super.method_11007(nbt, registryLookup); class_1262.method_5426(nbt, items, registryLookup); }
}
