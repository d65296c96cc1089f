package com.example.feudalrights.guild;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Guilds with their members, level and XP, saved with the world under "feudal_guilds".
 */
public class GuildManager extends class_18 {
    public static final int MAX_LEVEL = 10;

    public static class Guild {
        public String name;
        public int level = 1;
        public int xp = 0;
        public final Set<UUID> members = new HashSet<>();

        public Guild(String name) { this.name = name; }

        /** Level 1 needs 1000 XP, each further level 1000 more. */
        public int getXpForNextLevel() { return level * 1000; }

        /** Levels up as long as the XP covers the next level; at MAX_LEVEL XP just accumulates. */
        public void addXp(int amount) {
            xp += amount;
            while (level < MAX_LEVEL && xp >= getXpForNextLevel()) {
                xp -= getXpForNextLevel();
                level++;
            }
        }
    }

    private final List<Guild> guilds = new ArrayList<>();

    public static GuildManager getServerState(class_3218 world) {
        // Always the overworld's state, so every world shares one set of guilds.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(GuildManager::new, GuildManager::createFromNbt, null), "feudal_guilds");
    }

    @Nullable public Guild getGuild(UUID player) {
        for (Guild g : guilds) if (g.members.contains(player)) return g;
        return null;
    }

    /** Names compare without case. */
    @Nullable public Guild getGuildByName(String name) {
        for (Guild g : guilds) if (g.name.equalsIgnoreCase(name)) return g;
        return null;
    }

    /** Null when the name is taken. The caller checks that the founder has no guild. */
    @Nullable public Guild createGuild(String name, UUID founder) {
        if (getGuildByName(name) != null) return null;
        Guild g = new Guild(name);
        g.members.add(founder);
        guilds.add(g);
        method_80();
        return g;
    }

    public void addMember(Guild guild, UUID player) {
        if (guild.members.add(player)) method_80();
    }

    /**
     * Gives every online member the tiers GuildScreen lists: Strength I from level 2, Haste II from
     * 5, Luck III from 8. Runs every 100 ticks, so the effects last a little longer than that.
     */
    public void tick(class_3218 world) {
        for (class_3222 p : world.method_8503().method_3760().method_14571()) {
            Guild g = getGuild(p.method_5667());
            if (g == null) continue;
            if (g.level >= 2) p.method_6092(new class_1293(class_1294.field_5910, 220, 0, true, false));
            if (g.level >= 5) p.method_6092(new class_1293(class_1294.field_5917, 220, 1, true, false));
            if (g.level >= 8) p.method_6092(new class_1293(class_1294.field_5926, 220, 2, true, false));
        }
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        for (Guild g : guilds) {
            class_2487 tag = new class_2487();
            tag.method_10582("Name", g.name);
            tag.method_10569("Level", g.level);
            tag.method_10569("Xp", g.xp);
            class_2499 members = new class_2499();
            for (UUID m : g.members) members.add(class_2519.method_23256(m.toString()));
            tag.method_10566("Members", members);
            list.add(tag);
        }
        nbt.method_10566("Guilds", list);
        return nbt;
    }

    public static GuildManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        GuildManager gm = new GuildManager();
        class_2499 list = nbt.method_10554("Guilds", 10); // 10 = Compound tag
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            Guild g = new Guild(tag.method_10558("Name"));
            g.level = tag.method_10550("Level");
            g.xp = tag.method_10550("Xp");
            class_2499 members = tag.method_10554("Members", 8); // 8 = String tag
            for (int j = 0; j < members.size(); j++) g.members.add(UUID.fromString(members.method_10608(j)));
            gm.guilds.add(g);
        }
        return gm;
    }
}
