/*
 * Keeps an estate's hearthstone: three intake slots feed capped gold, food and material counters,
 * which the server tick spends on protection, influence and stability for the estate that
 * EstateManager finds at this position. Ticks absorb slot contents every 10 ticks and run gold,
 * food and material upkeep at longer intervals, saving both the block entity and the manager only
 * when something changed. Owners or operators act through handleAction (upgrade, hiring, visitor
 * log), and the screen reads estate values live through the property delegate. Slot 3 holds a
 * banner that is copied into the estate whenever the block entity is marked dirty, and visitor
 * names with their last visit times persist in NBT.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.gui.EstateScreenHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.util.ImplementedInventory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3913;
import net.minecraft.class_7225;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class HearthstoneBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<class_2338>, ImplementedInventory {

    /**
     * Slots 0 to 2 take gold coins, food and upkeep material, which absorbItems drains into the
     * counters; slot 3 holds the banner.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);

    /**
     * Counters saved as GoldStored, FoodStored and MatStored; absorbItems and depositResource keep
     * each at or below MAX_STORAGE.
     */
    private int goldStored = 0;
    private int foodStored = 0;
    private int materialsStored = 0;

    private static final int MAX_STORAGE = 4096;
    private static final int BANNER_SLOT = 3;

    private final class_3913 propertyDelegate;
    /**
     * Maps a player name to the world time of their last menu opening; a repeat visit overwrites
     * the earlier time, so each name appears once.
     */
    private final Map<String, Long> visitorLog = new HashMap<>();

    public HearthstoneBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.HEARTHSTONE_ENTITY, pos, state);
        // Values for the estate screen are computed on every read from the estate at this
        // position; on the client, or when no estate exists, every index reads 0.
        this.propertyDelegate = new class_3913() {
            @Override public int method_17390(int index) {
                if (field_11863 instanceof class_3218 serverWorld) {
                    EstateManager manager = EstateManager.getServerState(serverWorld);
                    Estate estate = manager.getEstateAt(pos);
                    if (estate != null) {
                        return switch (index) {
                            // Remaining protection in whole 72000-tick units, floored at zero:
                            // 150000 ticks left gives 2, and an expired estate gives 0.
                            case 0 -> (int) Math.max(0, (estate.getProtectionExpiryTime() - serverWorld.method_8510()) / 72000L);
                            case 1 -> estate.getLevel();
                            case 2 -> countPopulation();
                            case 3 -> (int) estate.getStability();
                            case 4 -> estate.getInfluencePoints();
                            case 5 -> goldStored;
                            case 6 -> foodStored;
                            case 7 -> materialsStored;
                            case 8 -> estate.getEra().ordinal();
                            case 9 -> estate.getStoredRevelations();
                            default -> 0;
                        };
                    }
                }
                return 0;
            }
            // Only the three counters can be written; writes to any other index are ignored
            // because those values live in the estate.
            @Override public void method_17391(int index, int value) {
                switch (index) {
                    case 5 -> goldStored = value;
                    case 6 -> foodStored = value;
                    case 7 -> materialsStored = value;
                }
            }
            // Indexes 0 to 9, matching the switch in the getter.
            @Override public int method_17389() { return 10; }
        };
    }

    /**
     * Runs screen actions on the server: 0 upgrades, 1 hires a peasant, 2 hires a guard, 3 sends
     * the visitor log; any other code does nothing.
     */
    public void handleAction(class_1657 player, int actionType) {
        if (!(field_11863 instanceof class_3218 serverWorld)) return;
        EstateManager manager = EstateManager.getServerState(serverWorld);
        Estate estate = manager.getEstateAt(field_11867);
        // The same rule as opening the hearthstone: its owner or an operator.
        if (estate == null || !estate.getOwnerId().equals(player.method_5667()) && !player.method_5687(2)) return;

        switch (actionType) {
            case 0: // Upgrade
                int costGold = estate.getUpgradeCostGold();
                int costInf = estate.getUpgradeCostInfluence();

                // The level cap is checked before costs, so a level-5 estate never pays.
                if (estate.getLevel() >= 5) {
                    player.method_7353(class_2561.method_43470("§6Максимальный уровень!"), true);
                    return;
                }

                // Gold must already sit in the hearthstone counter, not in the player's inventory;
                // both costs are taken before the upgrade, and both the manager and this block
                // entity are marked for saving.
                if (goldStored >= costGold && estate.getInfluencePoints() >= costInf) {
                    goldStored -= costGold;
                    estate.consumeInfluence(costInf);
                    estate.upgrade();
                    manager.method_80();
                    method_5431();
                    player.method_7353(class_2561.method_43470("§aУровень повышен до " + estate.getLevel() + "!"), true);
                } else {
                    player.method_7353(class_2561.method_43470("§cНужно: " + costGold + " золота (в хранилище) и " + costInf + " влияния."), true);
                }
                break;

            case 1: // Hire Peasant
                // The entity is created before hireEntity's checks and is added to the world only
                // if there is room and enough gold; a peasant costs 5 gold and a guard 15.
                hireEntity(player, estate, goldStored, 5, ModEntities.PEASANT.method_5883(field_11863));
                break;
            case 2: // Hire Guard
                hireEntity(player, estate, goldStored, 15, ModEntities.GUARD.method_5883(field_11863));
                break;
            case 3: // Request Visitor Log
                // Only a server player can receive the payload, so other player objects get
                // nothing.
                if (player instanceof class_3222 serverPlayer) {
                    List<String> log = getRecentVisitors();
                    ServerPlayNetworking.send(serverPlayer, new ModNetworking.SyncVisitorLogPayload(log));
                }
                break;
        }
    }

    /**
     * Spawns a hired resident half a block in and 1.2 blocks above the block. Population counts
     * every peasant and guard within range, whoever owns them; availableGold is the caller's
     * reading of goldStored.
     */
    private void hireEntity(class_1657 player, Estate estate, int availableGold, int cost, class_1297 entity) {
        int currentPop = countPopulation();
        int maxPop = estate.getMaxPopulation();

        if (currentPop >= maxPop) {
            player.method_7353(class_2561.method_43470("§cНет мест! (" + currentPop + "/" + maxPop + ")"), true);
            return;
        }
        if (availableGold < cost) {
            player.method_7353(class_2561.method_43470("§cНе хватает золота в хранилище (Нужно: " + cost + ")"), true);
            return;
        }

        // Gold is deducted and marked for saving before the entity is placed.
        goldStored -= cost;
        method_5431();
        if (entity != null) {
            entity.method_5808(field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, 0.0F, 0.0F);
            if (entity instanceof class_1308 mob) {
                mob.method_5943((class_3218) field_11863, field_11863.method_8404(field_11867), class_3730.field_16467, null);
            }
            // A hired guard belongs to the player who hired it, not to the estate record.
            if (entity instanceof GuardEntity guard) {
                guard.setOwnerId(player.method_5667());
            }
            field_11863.method_8649(entity);
            player.method_7353(class_2561.method_43470("§aЖитель нанят!"), true);
        }
    }

    /**
     * Server-side upkeep driven by world time modulo fixed periods. At time 6000, all four
     * branches run in one call, because 6000 is a multiple of 10, 100, 1200 and 6000.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, HearthstoneBlockEntity be) {
        if (world.field_9236) return;
        class_3218 serverWorld = (class_3218) world;
        EstateManager manager = EstateManager.getServerState(serverWorld);
        Estate estate = manager.getEstateAt(pos);
        if (estate == null) return;

        boolean isDirty = false;

        if (world.method_8510() % 10 == 0) isDirty |= be.absorbItems(estate);

        if (world.method_8510() % 100 == 0) {
            long time = world.method_8510();
            // Every 100 ticks, one gold coin calls extendProtection with 72000 ticks whenever
            // protection has lapsed or less than 1728000 ticks (24 units) remain, so protection is
            // topped up one coin at a time.
            if (be.goldStored > 0 && (estate.getProtectionExpiryTime() < time || estate.getProtectionExpiryTime() - time < 1728000L)) {
                be.goldStored--;
                estate.extendProtection(time, 72000L);
                // A vassal's tax coin goes to the crown's treasury; playerPaidTax books the crown's share.
                if (estate.getLiegeId() != null) { manager.addTaxToTreasury(1); manager.playerPaidTax(estate.getOwnerId(), 1, serverWorld.method_8503()); }
                isDirty = true;
            }
        }

        // Every 1200 ticks, one food unit yields 2 influence, plus 5 stability while stability is
        // below 100; an empty food store costs 5 stability instead.
        if (world.method_8510() % 1200 == 0) {
            if (be.foodStored > 0) {
                be.foodStored--;
                estate.addInfluence(2);
                if (estate.getStability() < 100) estate.changeStability(5.0f);
                isDirty = true;
            } else {
                estate.changeStability(-5.0f);
                isDirty = true;
            }
        }

        // Every 6000 ticks, an estate whose upkeep material is anything but field_8162 spends one
        // material for 10 influence or, without any, loses 10 stability; estates needing none are
        // untouched.
        if (world.method_8510() % 6000 == 0) {
            class_1792 needed = estate.getRequiredUpkeepMaterial();
            boolean requiresMaintenance = (needed != class_1802.field_8162);

            if (requiresMaintenance) {
                if (be.materialsStored > 0) {
                    be.materialsStored--;
                    estate.addInfluence(10);
                    isDirty = true;
                } else {
                    estate.changeStability(-10.0f);
                    isDirty = true;
                }
            }
        }

        // Both the shared estate data and this block entity are saved, and only when at least one
        // branch changed something.
        if (isDirty) {
            manager.method_80();
            be.method_5431();
        }
    }

    /**
     * Moves as much of each intake slot as fits into its counter and returns true if any counter
     * grew. Example: with goldStored at 4000, 64 coins in slot 0 all move; at 4090, only 6 move
     * and 58 stay in the slot.
     */
    private boolean absorbItems(Estate estate) {
        boolean changed = false;

        class_1799 goldStack = method_5438(0);
        if (!goldStack.method_7960() && goldStack.method_7909() == ModItems.COIN_GOLD) {
            int space = MAX_STORAGE - goldStored;
            if (space > 0) {
                int toMove = Math.min(space, goldStack.method_7947());
                goldStored += toMove;
                goldStack.method_7934(toMove);
                changed = true;
            }
        }

        class_1799 foodStack = method_5438(1);
        // Slot 1 accepts any stack that carries the food component, not one fixed item.
        if (!foodStack.method_7960() && foodStack.method_57826(class_9334.field_50075)) {
            int space = MAX_STORAGE - foodStored;
            if (space > 0) {
                int toMove = Math.min(space, foodStack.method_7947());
                foodStored += toMove;
                foodStack.method_7934(toMove);
                changed = true;
            }
        }

        class_1799 matStack = method_5438(2);
        class_1792 needed = estate.getRequiredUpkeepMaterial();

        // When the estate needs no upkeep material, slot 2 accepts field_20412 instead, so the
        // slot still has a use.
        if (needed == class_1802.field_8162) needed = class_1802.field_20412;

        if (!matStack.method_7960() && matStack.method_7909() == needed) {
            int space = MAX_STORAGE - materialsStored;
            if (space > 0) {
                int toMove = Math.min(space, matStack.method_7947());
                materialsStored += toMove;
                matStack.method_7934(toMove);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Stores a whole stack directly, shrinking it by the amount taken. Unlike absorbItems, it also
     * grants influence: 1 per food item, 2 per material item and none for gold. Example: 10
     * matching materials with 5 space left adds 5 materials and 10 influence and leaves 5 in the
     * stack.
     */
    public void depositResource(class_1799 stack) {
        if (field_11863 == null || field_11863.field_9236) return;
        EstateManager manager = EstateManager.getServerState((class_3218) field_11863);
        Estate estate = manager.getEstateAt(field_11867);
        if (estate == null) return;

        int added = 0;

        if (stack.method_7909() == ModItems.COIN_GOLD) {
            int space = MAX_STORAGE - goldStored;
            int toAdd = Math.min(space, stack.method_7947());
            goldStored += toAdd;
            stack.method_7934(toAdd);
            added = toAdd;
        }
        else if (stack.method_57826(class_9334.field_50075)) {
            int space = MAX_STORAGE - foodStored;
            int toAdd = Math.min(space, stack.method_7947());
            foodStored += toAdd;
            stack.method_7934(toAdd);
            estate.addInfluence(toAdd);
            added = toAdd;
        }
        else if (stack.method_7909() == estate.getRequiredUpkeepMaterial() || (estate.getLevel() == 1 && stack.method_7909() == class_1802.field_20412)) {
            int space = MAX_STORAGE - materialsStored;
            int toAdd = Math.min(space, stack.method_7947());
            materialsStored += toAdd;
            stack.method_7934(toAdd);
            estate.addInfluence(toAdd * 2);
            added = toAdd;
        }

        if (added > 0) {
            manager.method_80();
            method_5431();
        }
    }

    /**
     * Counts peasants and guards in a box reaching 64 blocks out from the block in every
     * direction; it returns 0 before the block has a world.
     */
    private int countPopulation() {
        if (field_11863 == null) return 0;
        int count = 0;
        List<class_1308> mobs = field_11863.method_8390(class_1308.class, new class_238(field_11867).method_1014(64.0), e -> true);
        for (class_1308 m : mobs) {
            if (m instanceof PeasantEntity || m instanceof GuardEntity) count++;
        }
        return count;
    }

    /**
     * Keyed by display name, so a name change shows up as a new visitor.
     */
    public void recordVisit(class_1657 player) {
        visitorLog.put(player.method_5477().getString(), field_11863.method_8510());
        method_5431();
    }

    /**
     * Formats each entry as the name with whole minutes since the visit (1200 ticks per minute),
     * then sorts by the number parsed back out of that text, so the most recent visitors come
     * first. Example: a visit 3000 ticks ago shows as 2 minutes.
     */
    public List<String> getRecentVisitors() {
        List<String> list = new ArrayList<>();
        long now = field_11863.method_8510();
        visitorLog.forEach((name, time) -> {
            long minsAgo = (now - time) / 1200L;
            list.add(name + " (" + minsAgo + " мин. назад)");
        });
        list.sort(Comparator.comparing(s -> Integer.parseInt(s.split("\\(")[1].split(" ")[0])));
        return list;
    }

    /**
     * On the server, besides the normal dirty flag, this copies the slot-3 banner into the estate
     * when it differs from the saved one and sends a map update to every player in this world. An
     * unchanged banner costs only the comparison, which matters because ticks call this method
     * often.
     */
    @Override
    public void method_5431() {
        super.method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            EstateManager manager = EstateManager.getServerState((class_3218) field_11863);
            Estate estate = manager.getEstateAt(field_11867);
            if (estate != null) {
                class_1799 currentBanner = items.get(BANNER_SLOT);
                class_1799 savedBanner = estate.getBannerStack();
                if (!class_1799.method_7973(currentBanner, savedBanner)) {
                    estate.setBannerStack(currentBanner);
                    manager.method_80();
                    for (class_3222 player : ((class_3218) field_11863).method_18456()) {
                        ModNetworking.sendMapUpdate(player);
                    }
                }
            }
        }
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        this.goldStored = nbt.method_10550("GoldStored");
        this.foodStored = nbt.method_10550("FoodStored");
        this.materialsStored = nbt.method_10550("MatStored");

        // The log is cleared first so that a reload doesn't keep names from before; tag type 9 is
        // a list and 10 a compound, matching what method_11007 writes.
        visitorLog.clear();
        if (nbt.method_10573("LogList", 9)) {
            class_2499 list = nbt.method_10554("LogList", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = list.method_10602(i);
                visitorLog.put(entry.method_10558("Name"), entry.method_10537("Time"));
            }
        }
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("GoldStored", this.goldStored);
        nbt.method_10569("FoodStored", this.foodStored);
        nbt.method_10569("MatStored", this.materialsStored);

        class_2499 list = new class_2499();
        visitorLog.forEach((name, time) -> {
            class_2487 entry = new class_2487();
            entry.method_10582("Name", name);
            entry.method_10544("Time", time);
            list.add(entry);
        });
        nbt.method_10566("LogList", list);
    }

    @Override public class_2371<class_1799> getItems() { return items; }
    public class_2561 method_5476() { return class_2561.method_43470("Estate"); }
    /**
     * Each opening records the player as a visitor; the delegate and position give the screen live
     * estate values.
     */
    @Nullable public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        this.recordVisit(player);
        return new EstateScreenHandler(syncId, inv, this, propertyDelegate, field_11867);
    }
    /**
     * The block position is sent to the client so the screen can find this hearthstone.
     */
    @Override public class_2338 getScreenOpeningData(class_3222 player) { return field_11867; }
}
