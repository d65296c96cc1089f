package com.example.feudalrights.item;

import com.example.feudalrights.block.ForgeBlockEntity;
import com.example.feudalrights.block.ForgingAnvilBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2586;

/**
 * Tongs: held in the off hand they spare the burn from hot metal (HotMetalHandler); the anvil and
 * the forge let them take hot metal out.
 */
public class TongsItem extends class_1792 {
    public TongsItem(class_1792.class_1793 settings) { super(settings.method_7889(1)); }

    /**
     * A sneaking player's use goes to the item instead of the block, so the anvil's sneak-and-tongs
     * removal arrives here and is handed on to the block entity.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_2586 be = context.method_8045().method_8321(context.method_8037());
        if (player == null || !(be instanceof ForgingAnvilBlockEntity || be instanceof ForgeBlockEntity)) return class_1269.field_5811;
        if (!context.method_8045().field_9236) {
            if (be instanceof ForgingAnvilBlockEntity anvil) anvil.interact(player, context.method_20287());
            else ((ForgeBlockEntity) be).interact(player, context.method_20287());
        }
        return class_1269.field_5812;
    }
}
