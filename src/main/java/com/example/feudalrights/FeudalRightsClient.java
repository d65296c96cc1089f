/*
 * Sets up the client side: it registers screens, renderers, the HUD, key input and world-render
 * hooks, then fills a set of public static fields from server sync packets. Each packet receiver
 * moves its work onto the client thread with execute, so these fields are written only there, and
 * the HUD, screens and renderers read them as the player's current skills, race, stamina, estate
 * zone, guild and map. A tick hook uses dataSynced and clientRace, which only the skills receiver
 * sets, to force race selection. Tooltips and a model predicate both read the stack's temperature.
 */
package com.example.feudalrights;

import com.example.feudalrights.block.QuestBoardBlock;
import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.client.EstateBorderRenderer;
import com.example.feudalrights.client.FeudalHudOverlay;
import com.example.feudalrights.client.KeyInputHandler;
import com.example.feudalrights.client.MapRenderer;
import com.example.feudalrights.client.render.AssemblyTableRenderer;
import com.example.feudalrights.client.render.BallistaRenderer;
import com.example.feudalrights.client.render.BellowsRenderer;
import com.example.feudalrights.client.render.CannonRenderer;
import com.example.feudalrights.client.render.CaravanRenderer;
import com.example.feudalrights.client.render.ForgeRenderer;
import com.example.feudalrights.client.render.ForgingAnvilRenderer;
import com.example.feudalrights.client.render.HumanoidRenderer;
import com.example.feudalrights.client.render.JackBossRenderer;
import com.example.feudalrights.client.render.RamRenderer;
import com.example.feudalrights.client.render.ShrineRenderer;
import com.example.feudalrights.client.render.TrebuchetRenderer;
import com.example.feudalrights.client.render.WandRenderer;
import com.example.feudalrights.gui.EstateScreen;
import com.example.feudalrights.gui.GlobalMarketScreen;
import com.example.feudalrights.gui.GuideBookScreen;
import com.example.feudalrights.gui.GuildScreen;
import com.example.feudalrights.gui.MarketScreen;
import com.example.feudalrights.gui.QuestBoardScreen;
import com.example.feudalrights.gui.RaceSelectionScreen;
import com.example.feudalrights.gui.ShrineScreen;
import com.example.feudalrights.gui.TradePostScreen;
import com.example.feudalrights.gui.WalletScreen;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;
import com.example.feudalrights.util.TemperatureHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5272;
import net.minecraft.class_910;
import net.minecraft.class_953;

public class FeudalRightsClient implements ClientModInitializer {

    /**
     * Set to true by the first skills sync and never reset here. Until then the race prompt is
     * held back, so the default Race.NONE cannot open it before real data arrives.
     */
    public static boolean dataSynced = false;
    /**
     * Counts client ticks so the race check runs once every 20 ticks. It is reset to 0 at each
     * check.
     */
    private static int checkTimer = 0;

    public static int clientMiningXp = 0; public static int clientCombatXp = 0; public static int clientFarmingXp = 0; public static int clientRogueXp = 0;
    public static int clientSmithXp = 0; public static int clientRangerXp = 0; public static int clientMagicXp = 0; public static int clientAlchemistXp = 0; public static int clientBeastmasterXp = 0;
    public static String clientPlayerClass = "NONE"; public static int clientHonor = 0; public static float clientStamina = 100.0f;
    /**
     * Final set that is cleared and refilled on every skills sync, so it always holds exactly the
     * perks from the last packet.
     */
    public static final Set<String> clientUnlockedPerks = new HashSet<>();
    public static Race clientRace = Race.NONE;
    public static List<ModNetworking.EstateMapData> clientMapCache = new ArrayList<>();
    /**
     * Center of the estate the player is standing in, or null when outside. Leaving an estate
     * clears only the center and keeps the old radius, so clientEstateRadius means something only
     * while this is non-null.
     */
    public static class_2338 clientEstateCenter = null;
    public static int clientEstateRadius = 0;

    /**
     * These defaults show until the first guild sync overwrites them.
     */
    public static int clientGuildLevel = 1; public static int clientGuildXp = 0; public static int clientGuildMaxXp = 1000; public static String clientGuildName = "Нет гильдии";
    public static boolean showMinimap = true;

    @Override
    public void onInitializeClient() {
        // Links each screen handler type to its screen constructor, so when the server opens one
        // of these handlers the matching screen appears here.
        class_3929.method_17542(ModScreenHandlers.ESTATE_SCREEN_HANDLER, EstateScreen::new);
        class_3929.method_17542(ModScreenHandlers.EXPORT_SCREEN_HANDLER, GlobalMarketScreen::new);
        class_3929.method_17542(ModScreenHandlers.GUILD_SCREEN_HANDLER, GuildScreen::new);
        class_3929.method_17542(ModScreenHandlers.MARKET_SCREEN_HANDLER, MarketScreen::new);
        class_3929.method_17542(ModScreenHandlers.TRADE_POST_HANDLER, TradePostScreen::new);
        class_3929.method_17542(ModScreenHandlers.WALLET_SCREEN_HANDLER, WalletScreen::new);
        class_3929.method_17542(ModScreenHandlers.SHRINE_SCREEN_HANDLER, ShrineScreen::new);

        BlockEntityRendererRegistry.register(ModBlocks.BALLISTA_ENTITY, BallistaRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.SHRINE_ENTITY, ShrineRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.FORGING_ANVIL_ENTITY, ForgingAnvilRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.FORGE_ENTITY, ForgeRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.ASSEMBLY_TABLE_ENTITY, AssemblyTableRenderer::new);
        BlockEntityRendererRegistry.register(ModBlocks.BELLOWS_ENTITY, BellowsRenderer::new);

        // Each listed item gets the same temperature predicate, so its model can switch with heat.
        registerTemperaturePredicate(class_1802.field_8620); registerTemperaturePredicate(ModItems.STEEL_INGOT);
        registerTemperaturePredicate(class_1802.field_8695); registerTemperaturePredicate(ModItems.IRON_BLOOM);
        registerTemperaturePredicate(ModItems.HOT_BLADE);

        EntityRendererRegistry.register(ModEntities.PEASANT, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.GUARD, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.BANDIT, HumanoidRenderer::new);
        EntityRendererRegistry.register(ModEntities.JACK_BOSS, JackBossRenderer::new);
        EntityRendererRegistry.register(ModEntities.RAM, RamRenderer::new);
        EntityRendererRegistry.register(ModEntities.TREBUCHET, TrebuchetRenderer::new);
        EntityRendererRegistry.register(ModEntities.CANNON, CannonRenderer::new);
        EntityRendererRegistry.register(ModEntities.CARAVAN, CaravanRenderer::new);
        EntityRendererRegistry.register(ModEntities.WAR_HORSE, class_910::new);
        EntityRendererRegistry.register(ModEntities.CANNONBALL, context -> new class_953(context));

        WandRenderer wandRenderer = new WandRenderer();
        // All wand stacks share one WandRenderer instance, and the lambda passes every argument
        // through to it unchanged.
        BuiltinItemRendererRegistry.INSTANCE.register(ModItems.MAGIC_WAND, (stack, mode, matrices, vertexConsumers, light, overlay) -> wandRenderer.method_3166(stack, mode, matrices, vertexConsumers, light, overlay));

        KeyInputHandler.register();
        HudRenderCallback.EVENT.register(new FeudalHudOverlay());
        WorldRenderEvents.AFTER_TRANSLUCENT.register(EstateBorderRenderer::render);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Skips ticks that have no world or player, because both are used below.
            if (client.field_1687 == null || client.field_1724 == null) return;
            // Particle column marking the active waypoint
            if (MapRenderer.currentWaypoint != null) {
                // Adding 0.5 centers the column in the waypoint's block.
                double x = MapRenderer.currentWaypoint.method_10263() + 0.5; double z = MapRenderer.currentWaypoint.method_10260() + 0.5;
                // Places one particle every 10 blocks from the world's bottom to its top. For
                // example, a range of -64 to 320 gives y = -64, -54 … 316, which is 39 particles
                // per tick.
                for (int y = client.field_1687.method_31607(); y < client.field_1687.method_31600(); y += 10) {
                    // 25600 is 160 squared, so particles spawn only at points within 160 blocks of
                    // the player.
                    if (client.field_1724.method_5649(x, y, z) < 25600) client.field_1687.method_8406(class_2398.field_11240, x, y, z, 0, 0.05, 0);
                }
            }
            checkTimer++;
            if (checkTimer >= 20) {
                checkTimer = 0;
                // Waits for sync and for no open screen, so it never replaces a screen the player
                // is using. It reopens every second until a race other than NONE arrives.
                if (dataSynced && client.field_1755 == null && clientRace == Race.NONE) client.method_1507(new RaceSelectionScreen());
            }
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Acts only on the client and for the main hand, so one click opens the board once and
            // the server's handling is left alone.
            if (world.field_9236 && hand == class_1268.field_5808) {
                if (world.method_8320(hitResult.method_17777()).method_26204() instanceof QuestBoardBlock) {
                    class_310.method_1551().method_1507(new QuestBoardScreen());
                    // Success ends handling of this click here. Every other block returns pass so
                    // that other handlers and the default behaviour still run.
                    return class_1269.field_5812;
                }
            }
            return class_1269.field_5811;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.field_9236 && hand == class_1268.field_5808) {
                // Only the guide book in the main hand opens its screen, and it returns success
                // with the held stack.
                if (player.method_5998(hand).method_7909() == ModItems.GUIDE_BOOK) {
                    class_310.method_1551().method_1507(new GuideBookScreen());
                    return class_1271.method_22427(player.method_5998(hand));
                }
            }
            // Every other item gets pass with the empty stack, so normal use goes on.
            return class_1271.method_22430(class_1799.field_8037);
        });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncVisitorLogPayload.ID, (payload, context) -> {
            // The visitor list goes only to an EstateScreen that is open right now. If none is
            // open, the data is dropped.
            context.client().execute(() -> { if (context.client().field_1755 instanceof EstateScreen screen) screen.updateVisitorLog(payload.visitors()); });
        });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncSkillsPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                clientMiningXp = payload.miningXp(); clientCombatXp = payload.combatXp(); clientFarmingXp = payload.farmingXp(); clientRogueXp = payload.rogueXp();
                clientSmithXp = payload.smithXp(); clientRangerXp = payload.rangerXp(); clientMagicXp = payload.magicXp(); clientAlchemistXp = payload.alchemistXp(); clientBeastmasterXp = payload.beastmasterXp();
                clientPlayerClass = payload.playerClass(); clientHonor = payload.honor();
                // valueOf throws on a name that is not a Race constant, which skips the perk
                // update and dataSynced below. The player's dimensions are recalculated only when
                // the race actually changes.
                Race newRace = Race.valueOf(payload.raceName()); if (clientRace != newRace) { clientRace = newRace; if (context.client().field_1724 != null) context.client().field_1724.method_18382(); }
                // Splitting an empty string would give one empty entry, so the isEmpty check keeps
                // the set empty instead. For example, "a,b" gives {a, b}.
                clientUnlockedPerks.clear(); if (!payload.unlockedPerksStr().isEmpty()) clientUnlockedPerks.addAll(Arrays.asList(payload.unlockedPerksStr().split(",")));
                // Set last, so the race check in the tick hook runs only after the race from this
                // packet has been applied.
                dataSynced = true; 
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncStaminaPayload.ID, (payload, context) -> {
            context.client().execute(() -> { clientStamina = payload.amount(); });
        });
        // Replaces the whole list reference rather than changing the old list.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncMapPayload.ID, (payload, context) -> { context.client().execute(() -> { clientMapCache = payload.estates(); }); });
        // Leaving an estate clears only the center. Entering one sets both the center and the
        // radius.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncZonePayload.ID, (payload, context) -> { context.client().execute(() -> { if (payload.inside()) { clientEstateCenter = payload.center(); clientEstateRadius = payload.radius(); } else { clientEstateCenter = null; } }); });
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncGuildPayload.ID, (payload, context) -> { context.client().execute(() -> { clientGuildLevel = payload.level(); clientGuildXp = payload.xp(); clientGuildMaxXp = payload.maxXp(); clientGuildName = payload.guildName(); }); });
        // The manager is updated before refresh, so an open market screen redraws from the new
        // data.
        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.SyncMarketPayload.ID, (payload, context) -> { context.client().execute(() -> { ClientMarketManager.updateFromServer(payload); if (context.client().field_1755 instanceof GlobalMarketScreen screen) screen.refresh(); }); });

        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            int temp = TemperatureHelper.getTemp(stack);
            // Lines are added only above room temperature, so an item at exactly ROOM_TEMP gets no
            // temperature lines.
            if (temp > TemperatureHelper.ROOM_TEMP) { lines.add(class_2561.method_43470("Температура: " + temp + "°C").method_27692(TemperatureHelper.getTemperatureColor(temp))); lines.add(class_2561.method_43470("Состояние: " + TemperatureHelper.getTemperatureStateName(temp)).method_27695(class_124.field_1080, class_124.field_1056)); }
        });
    }

    /**
     * Registers the feudalrights:temperature predicate. It checks thresholds from highest to
     * lowest and returns the first match, so a stack at or above HOT but below OVERHEATED gives
     * 0.4, and one below WARM_1 gives 0.0.
     */
    private void registerTemperaturePredicate(class_1792 item) {
        class_5272.method_27879(item, class_2960.method_60655(FeudalRightsMod.MOD_ID, "temperature"),
                (stack, world, entity, seed) -> { int temp = TemperatureHelper.getTemp(stack); if (temp >= TemperatureHelper.OVERHEATED) return 0.5f; if (temp >= TemperatureHelper.HOT) return 0.4f; if (temp >= TemperatureHelper.FORGING_TEMP) return 0.3f; if (temp >= TemperatureHelper.WARM_2) return 0.2f; if (temp >= TemperatureHelper.WARM_1) return 0.1f; return 0.0f; });
    }
}
