// Stand-in for Fabric API's ClientPlayNetworking: payloads go through their registered codecs; not the real class.
package net.fabricmc.fabric.api.client.networking.v1;

import host.Host;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().has(type)) throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name " + type);
        if (RECEIVERS.containsKey(type)) return false;
        RECEIVERS.put(type, handler);
        return true;
    }

    /** Sends from the current client player to its server player: encoded with the C2S codec, decoded, then received. */
    public static void send(class_8710 payload) {
        class_746 me = Host.client().field_1724;
        if (me == null) throw new IllegalStateException("Cannot send packets when not in game!");
        class_3222 serverPlayer = Host.serverPlayerOf(me);
        class_8710 copy = ServerPlayNetworking.encodeForC2S(payload);
        ServerPlayNetworking.deliver(serverPlayer, copy);
    }

    /** Called by ServerPlayNetworking.send with the decoded payload for this server player's client. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void deliver(class_3222 target, class_8710 payload) {
        PlayPayloadHandler h = RECEIVERS.get(payload.method_56479());
        if (h == null) return; // the game's client ignores payloads nobody listens to
        if (Host.clientPlayerOf(target) == null) return; // no client connected for this player
        class_3222 previous = Host.serving();
        Host.serve(target);
        class_310 client = Host.client();
        try {
            h.receive(payload, new Context() {
                public class_310 client() { return client; }
            });
        } finally {
            if (previous != null) Host.serve(previous);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public interface Context {
        class_310 client();
    }
}
