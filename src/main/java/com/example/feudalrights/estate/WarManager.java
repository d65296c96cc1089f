/*
 * Tracks wars between pairs of player ids. Each war has two scores, an end time in world ticks and
 * a boss bar showing the attacker's share of the total score. declareWar opens a war lasting 24000
 * ticks past the given time, and addScore credits points to whichever side the killer is on. tick
 * drops expired wars and shows each remaining bar to its two sides only. endWar closes a war early
 * with a broadcast. The wars are saved under "feudal_wars"; the bars are not saved and are rebuilt
 * on load.
 */
package com.example.feudalrights.estate;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

public class WarManager extends class_18 {

    /**
     * Fields are public and changed directly. After changing a score, updateBar must be called or
     * the bar keeps showing old values.
     */
    public static class War {
        public UUID attackerId;
        public UUID defenderId;
        public int attackerScore = 0;
        public int defenderScore = 0;
        public long endTime;
        public class_3213 bossBar;

        /**
         * A fresh bar is made on every construction, including loads; fromNbt then sets it from
         * the saved scores.
         */
        public War(UUID attacker, UUID defender, long end) {
            this.attackerId = attacker;
            this.defenderId = defender;
            this.endTime = end;
            createBar();
        }

        public void createBar() {
            // A new bar starts with no players attached; tick attaches them.
            this.bossBar = new class_3213(
                    class_2561.method_43470("⚔ ВОЙНА ⚔"),
                    class_1259.class_1260.field_5784, // RED
                    class_1259.class_1261.field_5791 // PROGRESS
            );
        }

        public void updateBar() {
            float totalScore = attackerScore + defenderScore;
            if (totalScore < 1) totalScore = 1; // Избегаем деления на ноль

            // Scores 3 and 1 give 3 / 4 = 0.75. Scores of 0 and 0 give 0 / 1 = 0, an empty bar.
            float progress = attackerScore / totalScore;

            // setProgress требует значение от 0.0 до 1.0 (percentage)
            bossBar.method_5408(progress);

            bossBar.method_5413(class_2561.method_43470(String.format(
                    "⚔ Атака: %d vs Защита: %d ⚔", attackerScore, defenderScore
            )));
        }

        // NBT
        public class_2487 writeNbt() {
            // The boss bar is not written; it is rebuilt from these fields on load.
            class_2487 tag = new class_2487();
            tag.method_25927("Attacker", attackerId);
            tag.method_25927("Defender", defenderId);
            tag.method_10569("AttScore", attackerScore);
            tag.method_10569("DefScore", defenderScore);
            tag.method_10544("EndTime", endTime);
            return tag;
        }

        public static War fromNbt(class_2487 tag) {
            War w = new War(tag.method_25926("Attacker"), tag.method_25926("Defender"), tag.method_10537("EndTime"));
            w.attackerScore = tag.method_10550("AttScore");
            w.defenderScore = tag.method_10550("DefScore");
            // This sets the loaded bar's progress and text from the restored scores.
            w.updateBar();
            return w;
        }
    }

    private final List<War> activeWars = new ArrayList<>();

    // --- ЛОГИКА ---

    public void declareWar(UUID attacker, UUID defender, long worldTime) {
        // There is no check for an existing war between the same pair, so duplicates can coexist
        // and getWar returns the earliest one.
        activeWars.add(new War(attacker, defender, worldTime + 24000)); // 1 день
        this.method_80();
    }

    public War getWar(UUID player1, UUID player2) {
        for (War w : activeWars) {
            // The match ignores which side is which, so the argument order does not matter.
            if ((w.attackerId.equals(player1) && w.defenderId.equals(player2)) ||
                    (w.attackerId.equals(player2) && w.defenderId.equals(player1))) {
                return w;
            }
        }
        return null;
    }

    public boolean isAtWar(UUID p1, UUID p2) {
        return getWar(p1, p2) != null;
    }

    public void addScore(UUID killerId, int points) {
        // The killer is credited in every war they take part in, with the attacker side tested
        // first, and method_80 runs once per matching war.
        for (War w : activeWars) {
            if (w.attackerId.equals(killerId)) {
                w.attackerScore += points;
                w.updateBar();
                this.method_80();
            } else if (w.defenderId.equals(killerId)) {
                w.defenderScore += points;
                w.updateBar();
                this.method_80();
            }
        }
    }

    public void endWar(War war, class_3218 world, String winnerName) {
        // The bar is hidden and emptied before removal, since nothing reaches it once the war
        // leaves the list.
        war.bossBar.method_14091(false); // Скрыть
        war.bossBar.method_14094(); // Очистить
        activeWars.remove(war);
        this.method_80();
        world.method_8503().method_3760().method_43514(
                class_2561.method_43470("§6§lВОЙНА ОКОНЧЕНА! Победитель: " + winnerName).method_27692(class_124.field_1065), false);
    }

    public void tick(class_3218 world) {
        long time = world.method_8510();
        activeWars.removeIf(war -> {
            // The test is strictly less than, so a war ending at tick T is still active at T and
            // is removed at T + 1. Expiry sends no broadcast, unlike endWar.
            if (war.endTime < time) {
                war.bossBar.method_14091(false);
                war.bossBar.method_14094();
                return true;
            }
            return false;
        });

        // Обновляем боссбары для игроков
        for (War w : activeWars) {
            // Every tick, for each war, method_14088 is called for the two sides and method_14089
            // for every other player in this world's player list. The work grows with wars times
            // players.
            for (class_3222 p : world.method_18456()) {
                boolean involved = p.method_5667().equals(w.attackerId) || p.method_5667().equals(w.defenderId);
                if (involved) {
                    w.bossBar.method_14088(p);
                } else {
                    w.bossBar.method_14089(p);
                }
            }
        }
    }

    // --- PERSISTENCE ---
    public static WarManager getServerState(class_3218 world) {
        // The state is resolved from the server's method_30002 world, as in EstateManager, but
        // under its own key.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(WarManager::new, WarManager::createFromNbt, null), "feudal_wars"
        );
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        for (War w : activeWars) list.add(w.writeNbt());
        nbt.method_10566("Wars", list);
        return nbt;
    }

    public static WarManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        WarManager wm = new WarManager();
        // A save without "Wars" yields an empty manager.
        if (nbt.method_10545("Wars")) {
            class_2499 list = nbt.method_10554("Wars", 10);
            for (int i = 0; i < list.size(); i++) {
                wm.activeWars.add(War.fromNbt(list.method_10602(i)));
            }
        }
        return wm;
    }
}
