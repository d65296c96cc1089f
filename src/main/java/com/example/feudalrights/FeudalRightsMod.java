/*
 * Server and common entry point: it fills the block, item, entity and screen-handler registries
 * and the network receivers, then hooks player joins, entity attributes, the gameplay handlers,
 * commands and anvil hits. On join it checks the player's pass, sets the game mode to match, sends
 * the sync packet and records the player's name. The anvil hook runs only on the server and sends
 * hammer hits to the anvil's block entity.
 */
package com.example.feudalrights;

import com.example.feudalrights.block.ForgingAnvilBlockEntity;
import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.CannonEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.JackBossEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.entity.RamEntity;
import com.example.feudalrights.entity.TrebuchetEntity;
import com.example.feudalrights.entity.WarHorseEntity;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.handler.AccessManager;
import com.example.feudalrights.handler.ChatHandler;
import com.example.feudalrights.handler.CombatHandler;
import com.example.feudalrights.handler.DecreeHandler;
import com.example.feudalrights.handler.HotMetalHandler;
import com.example.feudalrights.handler.JusticeHandler;
import com.example.feudalrights.handler.LoginHandler;
import com.example.feudalrights.handler.ProtectionHandler;
import com.example.feudalrights.handler.RaceHandler;
import com.example.feudalrights.handler.ReligionHandler;
import com.example.feudalrights.handler.RestrictionHandler;
import com.example.feudalrights.handler.RoadSpeedHandler;
import com.example.feudalrights.handler.SkillHandler;
import com.example.feudalrights.handler.StaminaHandler;
import com.example.feudalrights.handler.WarHandler;
import com.example.feudalrights.handler.ZoneHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModCommands;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class FeudalRightsMod implements ModInitializer {
    /**
     * Namespace for this mod's identifiers, such as the client's temperature predicate id.
     */
    public static final String MOD_ID = "feudalrights";

    @Override
    public void onInitialize() {
        ModBlocks.registerModBlocks();
        ModItems.registerModItems();
        ModEntities.registerModEntities();
        ModScreenHandlers.registerScreenHandlers();
        ModNetworking.registerGlobalReceivers();
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Looks up the server-wide access state for this join. That state decides the game
            // mode below.
            class_3222 player = handler.method_32311(); AccessManager accessManager = AccessManager.getServerState(server);
            // Players without an entry pass are kept in spectator mode
            if (!player.method_5687(2) && !accessManager.hasAccess(player.method_5667())) {
                // Players without a pass are moved to the guest game mode and get three chat
                // messages explaining it.
                player.method_7336(class_1934.field_9216);
                player.method_7353(class_2561.method_43470("§c⚠ У вас нет Грамоты на въезд (Проходки)!"), false); player.method_7353(class_2561.method_43470("§7Вы находитесь в режиме гостя. Вы не можете строить или ломать."), false);
                player.method_7353(class_2561.method_43470("§6Купить проходку: §nshop.example").method_27692(class_124.field_1065), false);
            } else if (player.field_13974.method_14257() == class_1934.field_9216) {
                player.method_7336(class_1934.field_9215); player.method_7353(class_2561.method_43470("§aДобро пожаловать, Лорд! Ваша грамота действительна."), false);
            }
            // The sync is sent whatever the access result, so guests also receive their data.
            ModNetworking.sendSyncPacket(player);
            // Saves the current name under the UUID on every join, so name changes follow the
            // player.
            EstateManager.getServerState(server.method_30002()).updatePlayerName(player.method_5667(), player.method_5477().getString());
        });
        // Registers default attributes for each of the nine custom entity types listed here, which
        // their factory methods build.
        FabricDefaultAttributeRegistry.register(ModEntities.PEASANT, PeasantEntity.createPeasantAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.GUARD, GuardEntity.createGuardAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.BANDIT, BanditEntity.createBanditAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.JACK_BOSS, JackBossEntity.createJackAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.RAM, RamEntity.createRamAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.TREBUCHET, TrebuchetEntity.createTrebuchetAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.CANNON, CannonEntity.createCannonAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.CARAVAN, CaravanEntity.createCaravanAttributes());
        FabricDefaultAttributeRegistry.register(ModEntities.WAR_HORSE, WarHorseEntity.createWarHorseAttributes());
        // Registers the gameplay handlers.
        ZoneHandler.register(); JusticeHandler.register(); LoginHandler.register(); SkillHandler.register(); StaminaHandler.register(); ProtectionHandler.register(); RoadSpeedHandler.register(); ChatHandler.register(); DecreeHandler.register(); WarHandler.register(); CombatHandler.register(); RaceHandler.register(); RestrictionHandler.register(); HotMetalHandler.register(); ReligionHandler.register();
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ModCommands.register(dispatcher));
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Passes at once on the client, so hammer hits are processed only on the server.
            if (world.field_9236) return class_1269.field_5811;
            if (world.method_8320(pos).method_26204() == ModBlocks.FORGING_ANVIL) {
                // Only a blacksmith hammer in the main hand counts as a forging hit. Any other
                // attack on the anvil passes.
                if (player.method_6047().method_31574(ModItems.BLACKSMITH_HAMMER)) {
                    var be = world.method_8321(pos);
                    if (be instanceof ForgingAnvilBlockEntity anvil) {
                        // The anvil's block entity handles the hit with the attacking player.
                        anvil.hit(player);
                        // Returning success ends the default attack handling for this hit.
                        return class_1269.field_5812;
                    }
                }
            }
            // Every other case passes, so other callbacks and normal block attacks go on
            // unchanged.
            return class_1269.field_5811;
        });
    }
}
