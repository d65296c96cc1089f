/*
 * Makes a mounted weapon whose damage grows with movement. It is a sword-type weapon whose extra
 * damage scales with horizontal movement. The constructor builds its own settings, with attribute
 * modifiers from the tier at 3 and -2.4. Each hit adds damage computed from how far the attacker,
 * or its mount, moved since its previous tick position.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class LanceItem extends class_1829 {
    public LanceItem(class_1792.class_1793 settings) {
        super(class_1834.field_8923, 
              new class_1792.class_1793().method_57348(
                class_1829.method_57394(class_1834.field_8923, 3, -2.4f)
              ));
    }

    /** The charge: 10 more damage for each block the attacker, or its mount when riding, moved across since its tick began. */
    @Override
    public float method_58403(class_1297 target, float baseAttackDamage, class_1282 damageSource) {
        class_1297 attacker = damageSource.method_5529();
        // When the attacker is riding, the vehicle's motion is used, so a charging horse gives the
        // bonus even though the rider barely moves relative to it.
        class_1297 mover = attacker.method_5854() != null ? attacker.method_5854() : attacker;
        // Vertical motion is ignored. For example, dx 0.6 and dz 0.8 give a distance of 1.0 and a
        // bonus of 10, while standing still gives 0.
        double dx = mover.method_23317() - mover.field_6014, dz = mover.method_23321() - mover.field_5969;
        return (float) (Math.sqrt(dx * dx + dz * dz) * 10);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("Оружие Всадника").method_27692(class_124.field_1065));
        // Fixed tooltip text that does not depend on the stack.
        tooltip.add(class_2561.method_43470("Урон зависит от скорости движения!").method_27692(class_124.field_1080));
    }
}
