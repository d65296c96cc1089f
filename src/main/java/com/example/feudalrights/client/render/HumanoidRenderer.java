package com.example.feudalrights.client.render;

import net.minecraft.class_1314;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_7923;
import net.minecraft.class_909;

/**
 * Shared by peasants, guards and bandits: the biped body on the player model layer; each type
 * takes the texture named after its id, e.g. feudalrights:textures/entity/guard.png.
 */
public class HumanoidRenderer extends class_909<class_1314, class_572<class_1314>> {
    public HumanoidRenderer(class_5617.class_5618 context) { super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.5f); }

    @Override
    public class_2960 method_3931(class_1314 entity) {
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        return class_2960.method_60655(id.method_12836(), "textures/entity/" + id.method_12832() + ".png");
    }
}
