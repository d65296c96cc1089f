/*
 * Wires crime, honour and prison rules into server events. When a player kills another player: an
 * outlaw victim pays out a head and clears the killer's crimes and negative honour; a kill outside
 * a war costs 10 honour and adds a crime; a war kill gains 1 honour. A PeasantEntity kill costs 5
 * honour. Prisoners cannot break blocks, and outlaws and prisoners are jailed again with a term of
 * 5 on respawn. A check every 20 ticks frees online prisoners whose release time has passed.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

public class JusticeHandler {

    public static void register() {
        // Судья смерти
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Only deaths whose source resolves to a class_3222 killer are judged; every other
            // death returns here.
            if (!(source.method_5529() instanceof class_3222 killer)) return;
            class_3218 world = (class_3218) killer.method_37908();
            SkillManager skillManager = SkillManager.getServerState(world);

            if (entity instanceof class_3222 victim) {
                // Killing an outlaw pays his head and clears the hunter's own karma.
                CrimeManager crimes = CrimeManager.getServerState(world);
                if (crimes.isOutlaw(victim.method_5667())) {
                    class_1799 head = new class_1799(class_1802.field_8575);
                    head.method_57379(class_9334.field_49617, new class_9296(victim.method_7334()));
                    killer.method_31548().method_7398(head);
                    // Adding the negation of the current count brings it to zero, e.g. 3 crimes
                    // plus -3.
                    crimes.addCrime(killer.method_5667(), -crimes.getCrimes(killer.method_5667()));
                    // -Math.min(0, honour) only lifts negative honour to zero: honour -12 gets
                    // +12, while honour 7 gets +0 and stays 7.
                    skillManager.addHonor(killer.method_5667(), -Math.min(0, skillManager.getHonor(killer.method_5667())));
                    killer.method_7353(class_2561.method_43470("§6Преступник казнён! Ваша карма очищена."), false);
                    // Returning here skips the war check, so killing an outlaw costs no honour
                    // even outside a war.
                    return;
                }
                if (!WarManager.getServerState(world).isAtWar(killer.method_5667(), victim.method_5667())) {
                    skillManager.addHonor(killer.method_5667(), -10);
                    CrimeManager.getServerState(world).addCrime(killer.method_5667(), 1);
                    // The message shows honour after the 10-point deduction.
                    killer.method_7353(class_2561.method_43470("§cВы убили невиновного! Честь: " + skillManager.getHonor(killer.method_5667())), false);
                } else {
                    skillManager.addHonor(killer.method_5667(), 1);
                    killer.method_7353(class_2561.method_43470("§aВраг повержен во славу Короны!"), true);
                }
            }

            // The peasant penalty does not look at war state.
            if (entity instanceof PeasantEntity) {
                skillManager.addHonor(killer.method_5667(), -5);
                killer.method_7353(class_2561.method_43470("§cУбийство крестьянина бесчестно!"), true);
            }
        });

        // В тюрьме нельзя ломать блоки.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Returning true lets the break go ahead; only players CrimeManager lists as prisoners
            // are stopped and told why.
            if (!CrimeManager.getServerState((class_3218) world).isPrisoner(player.method_5667())) return true;
            player.method_7353(class_2561.method_43470("§cВ тюрьме нельзя ломать блоки."), true);
            return false;
        });

        // Логика возрождения
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            class_3218 world = (class_3218) newPlayer.method_37908();
            CrimeManager crimes = CrimeManager.getServerState(world);

            // An outlaw is jailed only when a prison location is set; otherwise the respawn is
            // left alone. A prisoner is jailed again with the same term on each respawn.
            if (crimes.isOutlaw(newPlayer.method_5667())) {
                if (crimes.getPrisonLocation() != null) {
                    crimes.imprisonPlayer(newPlayer, 5);
                    newPlayer.method_7353(class_2561.method_43470("§4§lВАС ПОЙМАЛИ!"), true);
                }
            } else if (crimes.isPrisoner(newPlayer.method_5667())) {
                crimes.imprisonPlayer(newPlayer, 5);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;
            CrimeManager crimes = CrimeManager.getServerState(server.method_30002());
            long now = server.method_30002().method_8510();
            for (class_3222 p : server.method_3760().method_14571()) {
                // Release time is compared with the time of server.method_30002(), the same world
                // whose CrimeManager is read. Only online players are checked, so someone whose
                // term ends while away is freed on the first pass after they rejoin.
                if (crimes.isPrisoner(p.method_5667()) && now >= crimes.getReleaseTime(p.method_5667())) {
                    crimes.releasePlayer(p);
                    p.method_7353(class_2561.method_43470("§aСвобода!"), true);
                }
            }
        });
    }
}
