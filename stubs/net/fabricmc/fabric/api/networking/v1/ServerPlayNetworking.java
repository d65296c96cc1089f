// Stand-in for Fabric API's ServerPlayNetworking: payloads go through their registered codecs in both directions; not the real class.
package net.fabricmc.fabric.api.networking.v1;

import host.Host;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().has(type)) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name " + type);
        if (RECEIVERS.containsKey(type)) return false;
        RECEIVERS.put(type, handler);
        return true;
    }



    /** Encodes the payload with its S2C codec and hands the decoded copy to the player's client. */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 copy = roundTrip(PayloadTypeRegistry.playS2C(), payload);
        ClientPlayNetworking.deliver(player, copy);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static class_8710 roundTrip(PayloadTypeRegistry<class_9129> registry, class_8710 payload) {
        class_8710.class_9154 id = payload.method_56479();
        var codec = (net.minecraft.class_9139) registry.codec(id);
        class_9129 buf = Host.newBuf();
        codec.encode(buf, payload);
        class_8710 out = (class_8710) codec.decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
        return out;
    }

    /** Called by ClientPlayNetworking.send once the payload has been through its C2S codec. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deliver(class_3222 player, class_8710 payload) {
        PlayPayloadHandler h = RECEIVERS.get(payload.method_56479());
        if (h == null) { System.err.println("[host] no server receiver for " + payload.method_56479()); return; }
        MinecraftServer server = Host.server();
        // This context offers only the server and the player; Fabric API's context also offers a
        // response sender.
        h.receive(payload, new Context() {
            public MinecraftServer server() { return server; }
            public class_3222 player() { return player; }
        });
    }

    public static class_8710 encodeForC2S(class_8710 payload) { return roundTrip(PayloadTypeRegistry.playC2S(), payload); }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public interface Context {
        MinecraftServer server();
        class_3222 player();
    }
}
