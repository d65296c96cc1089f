// Stand-in host glue (not part of Minecraft or Fabric): holds the server and client and fires events where the game would.
package host;

import java.util.List;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static MinecraftServer server;
    private static class_2170 commands;
    private static class_638 clientWorld;
    private static class_3222 serving;
    private static int nextSyncId = 0;
    private static final java.util.Map<String, class_3222> left = new java.util.HashMap<>();

    static {
        // Where Fabric's LivingEntity mixins fire the server living-entity events (server worlds only).
        class_1309.hooks = new class_1309.Hooks() {
            public boolean allowDamage(class_1309 e, class_1282 source, float amount) {
                return e.method_37908().field_9236 || ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(e, source, amount);
            }
            public boolean allowDeath(class_1309 e, class_1282 source, float amount) {
                return e.method_37908().field_9236 || ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(e, source, amount);
            }
            public void afterDeath(class_1309 e, class_1282 source) {
                if (!e.method_37908().field_9236) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(e, source);
            }
        };
    }

    // ---- server, client, commands -------------------------------------------------------------

    /** The running server; started on first use. */
    public static MinecraftServer server() { if (server == null) start(); return server; }

    public static class_310 client() { return class_310.method_1551(); }

    /** Starts the server (with its overworld) and hooks the client's screen glue to it. */
    public static MinecraftServer start() {
        server = new MinecraftServer();
        clientWorld = null;
        left.clear();
        class_310 c = client();
        c.handledScreenClosed = null;
        c.method_1507(null);
        c.field_1724 = null; c.field_1687 = null; c.players.clear();
        c.slotClickSink = Host::forwardSlotClick;
        c.handledScreenClosed = Host::clientClosedScreen;
        return server;
    }

    /** The command manager; creating it fires CommandRegistrationCallback with its dispatcher, as the game does at server start. */
    public static class_2170 commands() {
        if (commands == null) commands = new class_2170(class_2170.class_5364.field_25421, class_7157.create());
        return commands;
    }

    /** A fresh, empty registry-aware buffer for codecs to write into and read from. */
    public static class_9129 newBuf() { return new class_9129(io.netty.buffer.Unpooled.buffer()); }

    // ---- players and their client mirrors -----------------------------------------------------

    public static class_638 clientWorld() { if (clientWorld == null) clientWorld = new class_638(); return clientWorld; }

    /** Makes this player's client player current on the client (MinecraftClient.player). */
    public static void serve(class_3222 player) {
        serving = player;
        client().switchTo(player.method_5667());
    }

    public static class_3222 serving() { return serving; }

    public static class_746 clientPlayerOf(class_3222 player) { return client().players.get(player.method_5667()); }

    public static class_3222 serverPlayerOf(class_1657 clientPlayer) {
        class_3222 p = server().method_3760().method_14602(clientPlayer.method_5667());
        if (p == null) throw new IllegalStateException("No server player for " + clientPlayer.method_5667());
        return p;
    }

    /** Creates the server player (with the saved data of its last leave), adds it to the player list and world, creates its client player, fires JOIN. */
    public static class_3222 join(String name) {
        MinecraftServer s = server();
        class_3218 world = s.method_30002();
        class_3222 player = new class_3222(s, world, name);
        class_3222 before = left.remove(name);
        if (before != null) { player.method_14203(before, true); player.method_29495(before.method_19538()); }
        s.method_3760().addPlayer(player);
        class_746 cp = new class_746(clientWorld());
        cp.method_5826(player.method_5667());
        cp.method_5665(player.method_5477());
        client().players.put(player.method_5667(), cp);
        serve(player);
        syncInventory(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, payload -> ServerPlayNetworking.send(player, payload), s);
        return player;
    }

    /** The player leaves: DISCONNECT fires, it is unlisted, and its saved data (what method_14203 copies, and position) is kept for its next join. */
    public static void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server());
        server().method_3760().removePlayer(player);
        left.put(player.method_5477().getString(), player);
    }

    /** Copies the server player's inventory into its client player's (what the game's inventory sync does). */
    public static void syncInventory(class_3222 player) {
        class_746 cp = clientPlayerOf(player);
        if (cp == null) return;
        class_1661 from = player.method_31548(), to = cp.method_31548();
        for (int i = 0; i < Math.min(from.method_5439(), to.method_5439()); i++) to.method_5447(i, from.method_5438(i).method_7972());
        to.field_7545 = from.field_7545;
    }

    // ---- chat and commands ----------------------------------------------------------------------

    /** A chat line: ALLOW_CHAT_MESSAGE may stop it; otherwise it is broadcast as "<name> line" and CHAT_MESSAGE fires. */
    public static boolean chat(class_3222 player, String line) {
        serve(player);
        class_7471 message = new class_7471(player.method_5667(), line);
        class_2556.class_7602 params = new class_2556.class_7602(player.method_5477());
        if (!ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(message, player, params)) return false;
        server().method_3760().method_43514(class_2561.method_43470("<" + player.method_5477().getString() + "> " + line), false);
        ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(message, player, params);
        return true;
    }

    /** A typed command (leading '/' optional); errors go to the player's messages. */
    public static int command(class_3222 player, String line) {
        serve(player);
        return commands().method_44252(class_2168.of(player), line.trim());
    }

    // ---- interactions: client side first, then the server, as the game sends them -----------------

    private static boolean reachesServer(class_1269 clientResult) { return clientResult == class_1269.field_5811 || clientResult == class_1269.field_5812; }

    public static class_3965 hitBlock(class_2338 pos, class_2350 side) {
        return new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), side, pos, false);
    }

    /** Right click on a block: UseBlockCallback on the client, then on the server; if all PASS, the block's use and then the item's useOnBlock. */
    public static class_1269 useBlock(class_3222 player, class_1268 hand, class_2338 pos, class_2350 side) {
        serve(player);
        syncInventory(player);
        class_3965 hit = hitBlock(pos, side);
        class_1269 c = UseBlockCallback.EVENT.invoker().interact(clientPlayerOf(player), clientWorld(), hand, hit);
        if (!reachesServer(c)) return c;
        class_3218 world = (class_3218) player.method_37908();
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (r != class_1269.field_5811) return c == class_1269.field_5811 ? r : c;
        if (player.method_7325()) return class_1269.field_5811;
        class_2680 state = world.method_8320(pos);
        if (hand == class_1268.field_5808 && !(player.method_5715() && !player.method_6047().method_7960())) {
            r = state.method_55781(world, player, hit);
            if (r != class_1269.field_5811) return r;
        }
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960()) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    /** Left click on a block: AttackBlockCallback on the client, then on the server. Breaking is breakBlock. */
    public static class_1269 attackBlock(class_3222 player, class_2338 pos, class_2350 side) {
        serve(player);
        class_1269 c = AttackBlockCallback.EVENT.invoker().interact(clientPlayerOf(player), clientWorld(), class_1268.field_5808, pos, side);
        if (c != class_1269.field_5811 && !c.method_23665()) return c;
        return AttackBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, pos, side);
    }

    /** The server breaking a block for the player, through its interaction manager. */
    public static boolean breakBlock(class_3222 player, class_2338 pos) {
        serve(player);
        return player.field_13974.method_14266(pos);
    }

    /** Right click on an entity: UseEntityCallback on the client, then the server; if all PASS, the entity's interact. */
    public static class_1269 useEntity(class_3222 player, class_1297 target, class_1268 hand) {
        serve(player);
        syncInventory(player);
        class_1269 c = UseEntityCallback.EVENT.invoker().interact(clientPlayerOf(player), clientWorld(), hand, target, null);
        if (!reachesServer(c)) return c;
        class_1269 r = UseEntityCallback.EVENT.invoker().interact(player, player.method_37908(), hand, target, null);
        if (r != class_1269.field_5811) return r;
        if (player.method_7325()) return class_1269.field_5811;
        return player.method_7287(target, hand);
    }

    /** Left click on an entity: AttackEntityCallback on the client, then the server; if all PASS, the player attacks. */
    public static class_1269 attackEntity(class_3222 player, class_1297 target) {
        serve(player);
        class_1269 c = AttackEntityCallback.EVENT.invoker().interact(clientPlayerOf(player), clientWorld(), class_1268.field_5808, target, null);
        if (!reachesServer(c)) return c;
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, target, null);
        if (r != class_1269.field_5811) return r;
        if (player.method_7325()) return class_1269.field_5811;
        player.method_7324(target);
        return class_1269.field_5812;
    }

    /** Right click with an item: UseItemCallback and Item.use on the client, then on the server; the server's result stack goes into the hand. */
    public static class_1269 useItem(class_3222 player, class_1268 hand) {
        serve(player);
        syncInventory(player);
        class_746 cp = clientPlayerOf(player);
        class_1269 c = UseItemCallback.EVENT.invoker().interact(cp, clientWorld(), hand).method_5467();
        if (!reachesServer(c)) return c;
        if (c == class_1269.field_5811) {
            class_1799 cs = cp.method_5998(hand);
            if (!cs.method_7960()) cs.method_7909().method_7836(clientWorld(), cp, hand);
        }
        class_3218 world = (class_3218) player.method_37908();
        class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (r.method_5467() != class_1269.field_5811) return r.method_5467();
        if (player.method_7325()) return class_1269.field_5811;
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960()) return class_1269.field_5811;
        class_1271<class_1799> used = stack.method_7909().method_7836(world, player, hand);
        class_1799 result = used.method_5466();
        if (result != stack || result.method_7947() != stack.method_7947()) player.method_6122(hand, result.method_7960() ? class_1799.field_8037 : result);
        syncInventory(player);
        return used.method_5467();
    }

    // ---- death and respawn ----------------------------------------------------------------------------

    /** A living entity dying from source: ALLOW_DEATH may stop it; otherwise it dies (its onDeath fires AFTER_DEATH through the hooks). */
    public static boolean death(class_1309 entity, class_1282 source) {
        if (!class_1309.hooks.allowDeath(entity, source, entity.method_6032())) return false;
        entity.method_6078(source);
        return true;
    }

    /** Respawns a player as a new player object (same uuid and name), as the player manager does; fires COPY_FROM and AFTER_RESPAWN. */
    public static class_3222 respawn(class_3222 oldPlayer, boolean alive) {
        MinecraftServer s = server();
        class_3218 world = s.method_30002();
        class_3222 fresh = new class_3222(s, world, oldPlayer.method_5477().getString());
        fresh.method_14203(oldPlayer, alive);
        fresh.messages.addAll(oldPlayer.messages);
        s.method_3760().replacePlayer(oldPlayer, fresh);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, fresh, alive);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, fresh, alive);
        serve(fresh);
        syncInventory(fresh);
        return fresh;
    }

    // ---- ticks and rendering -------------------------------------------------------------------------

    /** One server tick (the server fires its tick events), open screens synced to their clients, client players moved to their server players, then one client tick with its events. */
    public static void tickServer() {
        server().tick();
        for (class_3222 p : List.copyOf(server().method_3760().method_14571())) {
            class_1703 h = p.field_7512;
            if (h == null || h == p.field_7498) continue;
            if (!h.method_7597(p)) closeScreen(p); else h.method_7623();
        }
        for (class_3222 p : server().method_3760().method_14571()) { class_746 cp = clientPlayerOf(p); if (cp != null) cp.method_5814(p.method_23317(), p.method_23318(), p.method_23321()); }
        class_310 c = client();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(c);
        c.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(c);
    }

    /** Draws the HUD: every HudRenderCallback draws into a fresh DrawContext, which is returned (text and rectangles kept). */
    public static class_332 renderHud() {
        class_332 ctx = new class_332(client());
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, new class_9779(1.0f));
        return ctx;
    }

    /** Renders the world's event phases for the current client player; returns the vertices drawn (camera-relative), nothing reaches pixels. */
    public static List<class_243> renderWorld() {
        class_4587 matrices = new class_4587();
        List<class_243> vertices = new java.util.ArrayList<>();
        class_4588 sink = new class_4588() {
            public class_4588 method_22912(float x, float y, float z) { vertices.add(new class_243(x, y, z)); return this; }
            public class_4588 method_22915(float r, float g, float b, float a) { return this; }
        };
        class_4597 consumers = layer -> sink;
        class_746 me = client().field_1724;
        class_4184 camera = new class_4184(me != null ? me.method_33571() : new class_243(0, 0, 0));
        WorldRenderContext ctx = new WorldRenderContext() {
            public class_4587 matrixStack() { return matrices; }
            public class_4597 consumers() { return consumers; }
            public class_4184 camera() { return camera; }
        };
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(ctx);
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(ctx);
        WorldRenderEvents.LAST.invoker().onLast(ctx);
        WorldRenderEvents.END.invoker().onEnd(ctx);
        return vertices;
    }

    // ---- screens --------------------------------------------------------------------------------------

    /**
     * Opens a screen-handler factory for a player: the server handler is created; the client handler is made by the
     * handler's type (for an extended factory from the opening data sent through the type's codec), its screen by the
     * factory HandledScreens registered, and that screen becomes the client's current screen.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static OptionalInt openScreen(class_3222 player, class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (player.field_7512 != null && player.field_7512 != player.field_7498) closeScreen(player);
        nextSyncId = nextSyncId % 100 + 1;
        int syncId = nextSyncId;
        class_1703 handler = factory.createMenu(syncId, player.method_31548(), player);
        if (handler == null) return OptionalInt.empty();
        player.field_7512 = handler;
        serve(player);
        syncInventory(player);
        class_746 cp = clientPlayerOf(player);
        class_3917<?> type = handler.method_17358();
        class_1703 clientHandler;
        if (factory instanceof ExtendedScreenHandlerFactory ext) {
            if (!(type instanceof ExtendedScreenHandlerType et)) throw new IllegalArgumentException("ExtendedScreenHandlerFactory " + factory + " opened a handler whose type is not an ExtendedScreenHandlerType");
            Object data = ext.getScreenOpeningData(player);
            class_9129 buf = newBuf();
            class_9139 codec = et.getPacketCodec();
            codec.encode(buf, data);
            Object received = codec.decode(buf);
            clientHandler = et.create(syncId, cp.method_31548(), received);
        } else {
            clientHandler = type.method_17390(syncId, cp.method_31548());
        }
        handler.peer = clientHandler;
        handler.method_7623();
        class_3929.method_17541(type, client(), syncId, factory.method_5476(), clientHandler);
        return OptionalInt.of(syncId);
    }

    /** Closes the player's open screen on both sides. */
    public static void closeScreen(class_3222 player) {
        class_1703 h = player.field_7512;
        if (h != null && h != player.field_7498) h.method_7595(player);
        player.field_7512 = player.field_7498;
        class_746 cp = clientPlayerOf(player);
        if (cp != null && client().field_1724 == cp && client().field_1755 instanceof class_465<?>) {
            client().handledScreenClosed = null;
            try { client().method_1507(null); } finally { client().handledScreenClosed = Host::clientClosedScreen; }
        }
    }

    private static void forwardSlotClick(class_1703 clientHandler, int slotId, int button, class_1713 action) {
        class_3222 player = serverPlayerOf(client().field_1724);
        class_1703 h = player.field_7512;
        if (h == null || h.field_7763 != clientHandler.field_7763) return;
        h.method_7593(slotId, button, action, player);
        h.method_7623();
        clientHandler.method_34254(h.method_34255().method_7972());
        syncInventory(player);
    }

    private static void clientClosedScreen(class_1703 clientHandler) {
        if (client().field_1724 == null) return;
        class_3222 player = serverPlayerOf(client().field_1724);
        class_1703 h = player.field_7512;
        if (h != null && h != player.field_7498 && h.field_7763 == clientHandler.field_7763) {
            h.method_7595(player);
            player.field_7512 = player.field_7498;
        }
    }
}
