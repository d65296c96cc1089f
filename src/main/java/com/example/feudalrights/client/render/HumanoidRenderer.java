package com.example.feudalrights.client.render;

import net.minecraft.class_1314;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_897;

/**
 * Shared by peasants, guards and bandits; each type takes the texture named after its id,
 * e.g. feudalrights:textures/entity/guard.png.
 */
public class HumanoidRenderer extends class_897<class_1314> {
    public HumanoidRenderer(class_5617.class_5618 context) { super(context); this.field_4673 = 0.5f; }

    @Override
    public class_2960 method_3931(class_1314 entity) {
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        return class_2960.method_60655(id.method_12836(), "textures/entity/" + id.method_12832() + ".png");
    }
}
