package com.example.feudalrights.estate;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * The king's decree in force, saved under "feudal_decree". DecreeHandler applies it.
 */
public class DecreeManager extends class_18 {

    public enum Decree {
        NONE,  // no decree in force
        PEACE  // King's Peace: players may not attack each other unless they are at war
    }

    private Decree decree = Decree.NONE;

    public Decree getDecree() { return decree; }

    public void setDecree(Decree decree) {
        this.decree = decree;
        method_80();
    }

    public static DecreeManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(DecreeManager::new, DecreeManager::createFromNbt, null), "feudal_decree");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        nbt.method_10582("Decree", decree.name());
        return nbt;
    }

    public static DecreeManager createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        DecreeManager dm = new DecreeManager();
        if (nbt.method_10545("Decree")) dm.decree = Decree.valueOf(nbt.method_10558("Decree"));
        return dm;
    }
}
