package com.example.feudalrights.justice;

import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.skills.SkillManager;
import host.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;

abstract class JusticeTestBase extends FeudalTestBase {
    protected class_3222 op;
    /** Joins, gets the entry pass from an operator and rejoins, as the pass message asks. */
    class_3222 citizen(String name) {
        if (op == null) op = join("Op", true);
        class_3222 p = join(name, false);
        Host.command(op, "/kingdom pass grant " + name);
        Host.leave(p);
        return Host.join(name);
    }
    static void select(class_3222 p, class_1792 item) { for (int i = 0; i < 9; i++) if (p.method_31548().method_5438(i).method_7909() == item) p.method_31548().field_7545 = i; }
    static void give(class_3222 p, class_1792 item, int n) { p.method_31548().method_7394(new class_1799(item, n)); }
    static void hold(class_3222 p, class_1792 item, int n) { p.method_6122(class_1268.field_5808, new class_1799(item, n)); }
    static int count(class_3222 p, class_1792 item) { int n = 0; for (int i = 0; i < p.method_31548().method_5439(); i++) { class_1799 s = p.method_31548().method_5438(i); if (s.method_7909() == item) n += s.method_7947(); } return n; }
    static void send(class_3222 p, class_8710 payload) { Host.serve(p); ClientPlayNetworking.send(payload); }
    int honor(class_3222 p) { return SkillManager.getServerState(world).getHonor(p.method_5667()); }
    class_2338 place(class_2248 block, int x) { class_2338 pos = new class_2338(x, 64, 0); world.method_8501(pos, block.method_9564()); return pos; }
    class_3222 kill(class_3222 killer, class_3222 victim) { Host.death(victim, world.method_48963().method_48802(killer)); return Host.respawn(victim, false); }
}
