/*
 * Lets the player pick a spell by sneak-using and cast it by plain use. It stores the selected
 * spell as an ordinal under "Spell" in the stack's custom data, and the unlocked spells as a list
 * of strings under "UnlockedSpells". Sneak-use on the server moves the selection forward to the
 * next unlocked spell. Plain use on the client sends a CastSpellPayload carrying the selected
 * ordinal, so the cast itself is handled wherever that payload is received. FIREBALL is the
 * default selection and is always counted as unlocked, even when the stack has no data.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.network.ModNetworking;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class GrimoireItem extends class_1792 {
    public GrimoireItem(class_1792.class_1793 settings) {
        // Stacks hold one grimoire, which keeps spell data per item.
        super(settings.method_7889(1));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_5715()) {
            if (!world.field_9236) {
                SpellType current = getSpell(stack);
                SpellType next = current.next();
                
                // Cycle to the next unlocked spell
                boolean found = false;
                // Starting from current.next(), tries at most values().length candidates,
                // advancing with next() after each failed check; the loop exits with next on the
                // first unlocked spell found.
                for (int i = 0; i < SpellType.values().length; i++) {
                    if (isUnlocked(stack, next)) {
                        found = true;
                        break;
                    }
                    next = next.next();
                }
                
                // found is false only if the walk never reaches an unlocked spell; since FIREBALL
                // always counts, that requires next() never to land on it within the tried
                // candidates.
                if (found && isUnlocked(stack, next)) {
                    setSpell(stack, next);
                    user.method_7353(class_2561.method_43470("§dЗаклинание: " + next.name + " (Цена: " + next.cost + ")"), true);
                    world.method_8396(null, user.method_24515(), class_3417.field_17481, class_3419.field_15248, 1.0f, 1.0f);
                } else {
                    user.method_7353(class_2561.method_43470("§cГримуар пуст. Изучите магию на Руническом столе."), true);
                }
            }
        } else {
            // Casting sends from the client only; plain use on the server does nothing here.
            if (world.field_9236) {
                SpellType spell = getSpell(stack);
                ClientPlayNetworking.send(new ModNetworking.CastSpellPayload(spell.ordinal()));
            }
        }
        return class_1271.method_22427(stack);
    }

    /**
     * Falls back to FIREBALL when the stack has no custom data, has no "Spell" key, or holds an id
     * outside the ordinal range, such as -1 or an ordinal from a longer enum.
     */
    private SpellType getSpell(class_1799 stack) {
        class_9279 nbt = stack.method_57824(class_9334.field_49628);
        if (nbt != null && nbt.method_57450("Spell")) {
            int id = nbt.method_57461().method_10550("Spell");
            if (id >= 0 && id < SpellType.values().length) return SpellType.values()[id];
        }
        return SpellType.FIREBALL;
    }

    private void setSpell(class_1799 stack, SpellType spell) {
        // Starts from the existing custom data, or the empty default, so other keys such as
        // "UnlockedSpells" survive. Writing the tag back as a new component is what stores the
        // change on the stack.
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        tag.method_10569("Spell", spell.ordinal());
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    private boolean isUnlocked(class_1799 stack, SpellType spell) {
        if (spell == SpellType.FIREBALL) return true;
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp == null || !comp.method_57450("UnlockedSpells")) return false;
        // 8 is the NBT string tag type
        class_2499 list = comp.method_57461().method_10554("UnlockedSpells", 8);
        for (class_2520 e : list) {
            // Entries are matched against the enum constant name(), not the display name field
            // shown in messages and the tooltip.
            if (e.method_10714().equals(spell.name())) return true;
        }
        return false;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The selection is re-read on each call, so the tooltip follows cycling at once.
        SpellType spell = getSpell(stack);
        tooltip.add(class_2561.method_43470("Активное: " + spell.name).method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43470("Цена: " + spell.cost + " XP").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470("[Shift+ПКМ] Сменить").method_27692(class_124.field_1063));
    }
}
