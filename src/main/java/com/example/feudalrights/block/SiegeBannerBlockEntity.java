/*
 * Runs a siege banner's countdown and, once it ends, starts a siege on the estate around the
 * banner. On the client, tick only emits particles; on the server, each tick advances the timer,
 * updates a boss bar, and once per second refreshes the set of nearby players who see that bar.
 * When the timer reaches ACTIVATION_TIME, the estate from EstateManager is put under siege, the
 * banner explodes and is removed, and every player standing inside the estate is alerted. The
 * timer is written to NBT, and the bar is hidden when the entity is removed.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_1259;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class SiegeBannerBlockEntity extends class_2586 {
    /**
     * Counts server ticks since the banner began ticking; the bar's progress and remaining seconds
     * are both derived from it.
     */
    private int siegeTimer = 0;
    /**
     * At 20 ticks per second, 2400 ticks is 120 seconds.
     */
    private static final int ACTIVATION_TIME = 2400; // 2 минуты
    /**
     * Each banner owns one bar, titled "Capturing territory".
     */
    private final class_3213 bossBar = new class_3213(class_2561.method_43470("Захват территории"), class_1259.class_1260.field_5784, class_1259.class_1261.field_5795);

    public SiegeBannerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.SIEGE_BANNER_ENTITY, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SiegeBannerBlockEntity blockEntity) {
        if (world.field_9236) {
            // Client side: a particle rises every 10 game ticks from the block centre (offsets
            // 0.5) at 1.5 blocks above its base.
            if (world.method_8510() % 10 == 0) {
                world.method_8406(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 1.5, pos.method_10260() + 0.5, 0, 0.05, 0);
            }
            return;
        }

        blockEntity.siegeTimer++;
        // The entity is marked as changed so the incremented timer is included when it is next
        // saved.
        blockEntity.method_5431();
        // Example: at timer 1200 the bar is 1200 / 2400 = 0.5, half full.
        float percent = (float) blockEntity.siegeTimer / ACTIVATION_TIME;
        blockEntity.bossBar.method_5408(percent);
        // Integer division gives whole seconds left: at timer 1200, (2400 - 1200) / 20 = 60, so
        // the bar reads "Until the defence breaks: 60s".
        blockEntity.bossBar.method_5413(class_2561.method_43470("До прорыва защиты: " + (ACTIVATION_TIME - blockEntity.siegeTimer) / 20 + "с"));

        // Every second, show the bar to players within 50 blocks
        if (blockEntity.siegeTimer % 20 == 0) {
            class_3218 serverWorld = (class_3218) world;
            // Clearing the viewers before adding them again drops players who have walked out of
            // range since the last refresh.
            blockEntity.bossBar.method_14094();
            serverWorld.method_8390(class_3222.class, new class_238(pos).method_1014(50.0), p -> true).forEach(blockEntity.bossBar::method_14088);
        }

        // When no estate is found here, nothing happens and this check repeats on every later tick
        // while the timer keeps climbing.
        if (blockEntity.siegeTimer >= ACTIVATION_TIME) {
            class_3218 serverWorld = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(serverWorld);
            Estate estate = manager.getEstateAt(pos);

            if (estate != null) {
                // The siege start uses the current game time and the value 6000.
                estate.startSiege(world.method_8510(), 6000);
                manager.method_80();
                world.method_8437(null, pos.method_10263(), pos.method_10264(), pos.method_10260(), 2.0f, class_1937.class_7867.field_40889);
                // Removing the banner also removes this entity, which hides the bar again through
                // the removal hook below.
                world.method_8650(pos, false);
                blockEntity.bossBar.method_14091(false);

                // Every player in this world whose block position lies inside the estate gets
                // "DEFENCE BREACHED!" on the action bar and a raid celebration sound played at
                // their own position.
                serverWorld.method_18456().forEach(p -> {
                    if (estate.contains(p.method_24515())) {
                        p.method_7353(class_2561.method_43470("§4§lЗАЩИТА ПРОБИТА!"), true);
                        p.method_37908().method_8396(null, p.method_24515(), class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.raid.celebrate")), class_3419.field_15251, 1.0f, 1.0f);
                    }
                });
            }
        }
    }

    @Override
    public void method_11012() {
        // Hiding the bar and clearing its viewers keeps it from staying on players' screens after
        // the banner is broken or unloaded.
        super.method_11012();
        bossBar.method_14091(false);
        bossBar.method_14094();
    }

    // The countdown is saved with the banner, so an unload or restart does not start it over.
    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10569("SiegeTimer", siegeTimer);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // A missing "SiegeTimer" key reads as 0, so a banner without saved data starts its count
        // from zero.
        siegeTimer = nbt.method_10550("SiegeTimer");
    }
}
