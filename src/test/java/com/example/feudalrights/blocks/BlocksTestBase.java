package com.example.feudalrights.blocks;

import com.example.feudalrights.FeudalTestBase;
import host.Host;
import net.minecraft.*;

abstract class BlocksTestBase extends FeudalTestBase {
    private class_3222 admin;

    /** Joins, gets the entry pass from an operator and rejoins, standing at (0.5, 65, 0.5). */
    protected class_3222 citizen(String name) {
        if (admin == null) admin = join("Admin", true);
        class_3222 p = citizen(admin, name);
        p.method_5814(0.5, 65, 0.5);
        return p;
    }

    /** A right click on the block at pos with this stack in the main hand. */
    protected static class_1269 use(class_3222 p, class_2338 pos, class_1799 held) {
        p.method_6122(class_1268.field_5808, held);
        return Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
    }

    /** A right click on the block at pos with what the player already holds. */
    protected static class_1269 use(class_3222 p, class_2338 pos) { return Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036); }

    /** Selects the hotbar slot holding this item, as a player scrolls to it. */
    protected static class_1799 select(class_3222 p, class_1792 item) {
        for (int i = 0; i < 9; i++) if (p.method_31548().method_5438(i).method_7909() == item) p.method_31548().field_7545 = i;
        return p.method_6047();
    }

    protected static class_1269 use(class_3222 p, class_2338 pos, class_1792 item) { return use(p, pos, new class_1799(item)); }

    protected static class_1269 place(class_3222 p, class_2338 pos, class_2248 block) { return use(p, pos, block.method_8389()); }

    protected static int count(class_3222 p, class_1792 item) {
        int n = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) if (p.method_31548().method_5438(i).method_7909() == item) n += p.method_31548().method_5438(i).method_7947();
        return n;
    }

    protected static class_1799 find(class_3222 p, class_1792 item) {
        for (int i = 0; i < p.method_31548().method_5439(); i++) if (p.method_31548().method_5438(i).method_7909() == item) return p.method_31548().method_5438(i);
        return class_1799.field_8037;
    }
}
