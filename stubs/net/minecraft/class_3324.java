// Stand-in for Minecraft's PlayerManager (class_3324): only what the mod calls; not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The online players: joined and left by the host, found by name or uuid, sent broadcasts. */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** A player joins: listed here and spawned into its world. */
    public void addPlayer(class_3222 player) {
        if (players.contains(player)) return;
        players.add(player);
        player.method_37908().method_8649(player);
    }

    /** A player leaves: unlisted and taken out of its world. */
    public void removePlayer(class_3222 player) {
        players.remove(player);
        player.method_37908().removeEntity(player);
    }

    /** Respawn: the fresh player object takes the old one's place in the list and in the world. */
    public void replacePlayer(class_3222 oldPlayer, class_3222 fresh) {
        int i = players.indexOf(oldPlayer);
        oldPlayer.method_37908().removeEntity(oldPlayer);
        if (i >= 0) players.set(i, fresh); else players.add(fresh);
        fresh.method_37908().method_8649(fresh);
    }

    public List<class_3222> method_14571() { return Collections.unmodifiableList(players); }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equalsIgnoreCase(name)) return p;
        return null;
    }


    /** Sends the message to every player (to the action bar when overlay). */
    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 p : new ArrayList<>(players)) p.method_7353(message, overlay);
    }

}
