/*
 * Lets an estate's owner donate the item to push the estate toward its next era. Used on the
 * server against a block whose block entity is a HearthstoneBlockEntity, and only by the owner of
 * the estate at that position, it consumes one item. The donation adds a revelation contribution,
 * calls method_80 on the manager and shows the owner the stored total. If tryAdvanceEra then
 * succeeds, a second sound plays, the owner gets a chat message and the whole server receives a
 * broadcast naming the estate and its new era. Any other target or user leaves the item untouched.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DivineRevelationItem extends class_1792 {
    public DivineRevelationItem(class_1792.class_1793 settings) {
        // Stacks are limited to one item.
        super(settings.method_7889(1).method_24359());
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // The client returns the same result as a successful donation without touching any state;
        // all real work happens on the server.
        if (context.method_8045().field_9236) return class_1269.field_5812;

        class_2338 pos = context.method_8037();
        if (context.method_8045().method_8321(pos) instanceof HearthstoneBlockEntity) {
            class_3218 world = (class_3218) context.method_8045();
            EstateManager em = EstateManager.getServerState(world);
            // getEstateAt yields null when no estate covers pos; that case and a non-owner user
            // both fall through to the final return without consuming the item.
            Estate estate = em.getEstateAt(pos);

            if (estate != null && estate.getOwnerId().equals(context.method_8036().method_5667())) {
                // The contribution is added first so that the message below shows the updated
                // total and tryAdvanceEra sees the new contribution.
                estate.addRevelationContribution();
                context.method_8041().method_7934(1);
                em.method_80();
                
                world.method_8396(null, pos, class_3417.field_19197, class_3419.field_15245, 1.0f, 0.5f);
                context.method_8036().method_7353(class_2561.method_43470("§6Откровение пожертвовано! (" + estate.getStoredRevelations() + " накоплено)"), true);
                
                // Checked after every donation; getEra is read only after a successful advance, so
                // both messages name the new era.
                if (estate.tryAdvanceEra()) {
                    world.method_8396(null, pos, class_3417.field_15195, class_3419.field_15245, 1.0f, 1.0f);
                    context.method_8036().method_7353(class_2561.method_43470("§d§lВАША ЦИВИЛИЗАЦИЯ ПЕРЕШЛА В: " + estate.getEra().name), false);
                    world.method_8503().method_3760().method_43514(class_2561.method_43470("§eВладение " + estate.getName() + " достигло эры: " + estate.getEra().name), false);
                }
                
                return class_1269.field_5812;
            }
        }

        // Every case other than an owner using the item on their own hearthstone returns a
        // different result and changes nothing.
        return class_1269.field_5811;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("Древнее знание богов").method_27695(class_124.field_1065, class_124.field_1056));
        tooltip.add(class_2561.method_43470("Используйте на Ядре Поместья,").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("чтобы приблизить новую Эпоху.").method_27692(class_124.field_1080));
    }
}
