package com.example.feudalrights.skills;

import com.example.feudalrights.race.Race;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Each player's class, race, skill XP, perks and honour, saved with the world under "feudal_skills".
 * Class ids are the skill ids; "NONE" means no class.
 */
public class SkillManager extends class_18 {
    public static final List<String> SKILLS = List.of("mining", "combat", "farming", "rogue", "blacksmith", "ranger", "magic", "alchemist", "beastmaster");

    private static class Data {
        String playerClass = "NONE";
        Race race = Race.NONE;
        int honor;
        final Map<String, Integer> xp = new HashMap<>();
        final Set<ModPerks> perks = EnumSet.noneOf(ModPerks.class);
    }

    private final Map<UUID, Data> players = new HashMap<>();
    // Players whose data changed since SkillHandler last synced them (not saved).
    private final Set<UUID> changed = new HashSet<>();

    private static final Data EMPTY = new Data();
    private Data get(UUID id) { return players.getOrDefault(id, EMPTY); }
    private Data edit(UUID id) { changed.add(id); method_80(); return players.computeIfAbsent(id, k -> new Data()); }

    public String getPlayerClass(UUID id) { return get(id).playerClass; }

    /** Unknown ids are ignored; taking another class drops the perks of the old one. */
    public void setClass(UUID id, String cls) {
        if (!SKILLS.contains(cls)) return;
        Data d = edit(id);
        if (!cls.equals(d.playerClass)) d.perks.clear();
        d.playerClass = cls;
    }

    /** Renouncing forgets the class and its perks; skill XP stays. */
    public void resetClass(UUID id) { Data d = edit(id); d.playerClass = "NONE"; d.perks.clear(); }

    public Race getRace(UUID id) { return get(id).race; }
    public void setRace(UUID id, Race race) { edit(id).race = race == null ? Race.NONE : race; }

    public int getXP(UUID id, String skill) { return get(id).xp.getOrDefault(skill, 0); }
    public void addXP(UUID id, String skill, int amount) { edit(id).xp.merge(skill, amount, Integer::sum); }

    /** floor(sqrt(xp / 100)), as SkillTreeScreen shows it; negative XP is level 0. */
    public static int levelFor(int xp) { return xp < 0 ? 0 : (int) Math.sqrt(xp / 100.0); }
    public int getLevel(UUID id, String skill) { return levelFor(getXP(id, skill)); }

    /** Skill strength for active perks: 1.0 plus 0.1 per level. */
    public float getPowerMultiplier(UUID id, String skill) { return 1.0f + getLevel(id, skill) * 0.1f; }

    public boolean hasPerk(UUID id, ModPerks perk) { return get(id).perks.contains(perk); }

    /** Refuses what SkillTreeScreen shows locked: owned, wrong class, parent missing, level too low. */
    public boolean unlockPerk(UUID id, ModPerks perk) {
        if (hasPerk(id, perk) || !perk.requiredSkill.equals(getPlayerClass(id))) return false;
        if (perk.parent != null && !hasPerk(id, perk.parent)) return false;
        if (getLevel(id, perk.requiredSkill) < perk.requiredLevel) return false;
        edit(id).perks.add(perk);
        return true;
    }

    /** Enum names, as the client compares them. */
    public List<String> getPlayerPerks(UUID id) {
        List<String> names = new ArrayList<>();
        for (ModPerks p : get(id).perks) names.add(p.name());
        return names;
    }

    public int getHonor(UUID id) { return get(id).honor; }
    public void addHonor(UUID id, int amount) { edit(id).honor += amount; }

    /** True once after each change of the player's data. */
    public boolean takeChanged(UUID id) { return changed.remove(id); }

    public static SkillManager getServerState(class_3218 world) {
        // One instance for the server, kept in the overworld's state manager.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(SkillManager::new, SkillManager::createFromNbt, null), "feudal_skills");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 all = new class_2487();
        players.forEach((id, d) -> {
            class_2487 tag = new class_2487();
            tag.method_10582("Class", d.playerClass);
            tag.method_10582("Race", d.race.name());
            tag.method_10569("Honor", d.honor);
            class_2487 xp = new class_2487();
            d.xp.forEach(xp::method_10569);
            tag.method_10566("XP", xp);
            class_2499 perks = new class_2499();
            for (ModPerks p : d.perks) perks.add(class_2519.method_23256(p.name()));
            tag.method_10566("Perks", perks);
            all.method_10566(id.toString(), tag);
        });
        nbt.method_10566("Players", all);
        return nbt;
    }

    public static SkillManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        SkillManager sm = new SkillManager();
        class_2487 all = nbt.method_10562("Players");
        for (String key : all.method_10541()) {
            class_2487 tag = all.method_10562(key);
            Data d = new Data();
            d.playerClass = tag.method_10558("Class").isEmpty() ? "NONE" : tag.method_10558("Class");
            d.honor = tag.method_10550("Honor");
            class_2487 xp = tag.method_10562("XP");
            for (String skill : xp.method_10541()) d.xp.put(skill, xp.method_10550(skill));
            class_2499 perks = tag.method_10554("Perks", 8); // 8 = String tag
            // Unknown race or perk names (renamed constants) are skipped rather than failing the load.
            try { d.race = Race.valueOf(tag.method_10558("Race")); } catch (IllegalArgumentException ignored) {}
            for (int i = 0; i < perks.size(); i++) {
                try { d.perks.add(ModPerks.valueOf(perks.method_10608(i))); } catch (IllegalArgumentException ignored) {}
            }
            sm.players.put(UUID.fromString(key), d);
        }
        return sm;
    }
}
