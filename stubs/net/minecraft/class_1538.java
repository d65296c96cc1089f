// Stand-in for Minecraft's LightningEntity (class_1538): only what the mod calls; not the real class.
package net.minecraft;

public class class_1538 extends class_1297 {
    private int ambientTick = 2;
    private boolean struck;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    /** First tick: living entities within 3 blocks take 5 damage; the bolt is gone after a few ticks. */
    @Override public void method_5773() {
        super.method_5773();
        if (!struck && !method_37908().field_9236) {
            struck = true;
            class_238 box = new class_238(method_23317() - 3, method_23318() - 3, method_23321() - 3, method_23317() + 3, method_23318() + 6 + 3, method_23321() + 3);
            for (class_1309 e : method_37908().method_8390(class_1309.class, box, e -> e.method_5805()))
                e.method_5643(new class_1282(class_8111.LIGHTNING_BOLT, this, null), 5.0f);
        }
        if (--ambientTick < 0) method_31472();
    }
}
