package com.example.feudalrights.entity;

import com.example.feudalrights.registry.ModEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3857;

/**
 * The cannon's shot, drawn as a flying item. Whatever it hits, it bursts in an explosion that hurts
 * the troops around but breaks no blocks.
 */
public class CannonballEntity extends class_3857 {
    public CannonballEntity(class_1299<? extends CannonballEntity> type, class_1937 world) { super(type, world); }

    public CannonballEntity(class_1937 world, class_1309 owner) { super(ModEntities.CANNONBALL, owner, world); }

    @Override
    protected class_1792 method_16942() { return class_1802.field_8814; }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!method_37908().field_9236) {
            method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), 1.5f, class_1937.class_7867.field_40888);
            method_31472();
        }
    }
}
