package com.example.feudalrights.estate;

import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;
import host.Host;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;

abstract class EstateTestBase extends FeudalTestBase {
    protected class_3222 op;
    protected EstateManager em;

    @BeforeEach
    void operator() { op = join("Op", true); em = EstateManager.getServerState(world); }

    /** Joins, gets the entry pass from the operator and rejoins, as the pass message asks. */
    protected class_3222 citizen(String name) { return citizen(op, name); }

    /** A citizen who founds an estate by placing a hearthstone at (x, 64, z). */
    protected class_3222 lord(String name, int x, int z) {
        class_3222 p = citizen(name);
        place(p, ModBlocks.HEARTHSTONE, new class_2338(x, 64, z));
        return p;
    }

    protected static class_1269 place(class_3222 p, class_2248 block, class_2338 pos) {
        p.method_6122(class_1268.field_5808, new class_1799(block.method_8389()));
        return Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
    }

    /** Right click on the block with an empty hand. */
    protected static class_1269 use(class_3222 p, class_2338 pos) {
        p.method_6122(class_1268.field_5808, class_1799.field_8037);
        return Host.useBlock(p, class_1268.field_5808, pos, class_2350.field_11036);
    }

    protected Estate estate(class_3222 owner) { return em.getEstateByOwner(owner.method_5667()); }

    /** Puts gold coins into the estate's hearthstone and lets it pay for protection. */
    protected void protect(class_3222 owner) {
        ((HearthstoneBlockEntity) world.method_8321(estate(owner).getCenter())).method_5447(0, new class_1799(ModItems.COIN_GOLD, 1));
        tick(100);
    }

    protected static void give(class_3222 p, class_1792 item, int count) { p.method_31548().method_7394(new class_1799(item, count)); }

    protected static int coins(class_3222 p) {
        int n = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) if (p.method_31548().method_5438(i).method_7909() == ModItems.COIN_GOLD) n += p.method_31548().method_5438(i).method_7947();
        return n;
    }
}
