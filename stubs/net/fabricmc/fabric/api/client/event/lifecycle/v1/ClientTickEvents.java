// Stand-in for Fabric API's ClientTickEvents: only what the mod and host call; not the real class.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event<StartTick> START_CLIENT_TICK = EventFactory.createArrayBacked(StartTick.class, ls -> client -> { for (StartTick l : ls) l.onStartTick(client); });
    public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class, ls -> client -> { for (EndTick l : ls) l.onEndTick(client); });

    @FunctionalInterface public interface StartTick { void onStartTick(class_310 client); }
    @FunctionalInterface public interface EndTick { void onEndTick(class_310 client); }
}
