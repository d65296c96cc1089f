// Stand-in for Minecraft's Inventory (class_1263): only what the mod calls; not the real interface.
package net.minecraft;

public interface class_1263 {
    int method_5439();
    boolean method_5442();
    class_1799 method_5438(int slot);
    class_1799 method_5434(int slot, int amount);
    class_1799 method_5441(int slot);
    void method_5447(int slot, class_1799 stack);
    void method_5431();
    boolean method_5443(class_1657 player);
    void method_5448();

    default int method_5444() { return 99; }
    default int method_58350(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }

    /** canPlayerUse(blockEntity, player): the block entity is still in place and the player within 8 blocks of it. */
    static boolean method_49105(class_2586 be, class_1657 player) { return method_49106(be, player, 8); }
    static boolean method_49106(class_2586 be, class_1657 player, int range) {
        class_1937 world = be.method_10997();
        class_2338 pos = be.method_11016();
        if (world == null || world.method_8321(pos) != be) return false;
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= (double) range * range;
    }
}
