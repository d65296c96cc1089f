/*
 * Lets a player place one ModItems.GRIMOIRE on the table, take it back with an empty hand, and use
 * a reagent item to start a ritual that adds a SpellType name to the grimoire's UnlockedSpells
 * list. interact sets isRitualActive, ritualTimer and pendingSpell. The static tick lowers the
 * timer by one on each call and, on class_3218 worlds, spawns particles; when the timer runs out
 * it calls finishRitual, which writes the spell through learnSpell. Only the grimoire is written
 * and read by method_11007 and method_11014; the ritual state lives only in fields.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class RunetableBlockEntity extends class_2586 {
    private class_1799 grimoire = class_1799.field_8037;
    private int ritualTimer = 0;
    private boolean isRitualActive = false;

    public RunetableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.RUNETABLE_ENTITY, pos, state);
    }

    public void interact(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);

        // Holding a grimoire while one is already on the table places nothing. The call then
        // reaches the reagent check, where no reagent matches.
        if (held.method_7909() == ModItems.GRIMOIRE) {
            if (grimoire.method_7960()) {
                // method_7971(1) takes one item off the held stack, so the table stores a single
                // grimoire.
                grimoire = held.method_7971(1);
                player.method_7353(class_2561.method_43470("Гримуар положен на стол."), true);
                method_5431();
                return;
            }
        } else if (held.method_7960() && !grimoire.method_7960() && !player.method_5715()) {
            player.method_31548().method_7398(grimoire);
            grimoire = class_1799.field_8037;
            player.method_7353(class_2561.method_43470("Гримуар забран."), true);
            method_5431();
            return;
        }

        // isRitualActive stops a second ritual from starting until finishRitual clears it. The
        // grimoire can still be taken away during a ritual.
        if (!grimoire.method_7960() && !held.method_7960() && !isRitualActive) {
            SpellType spellToLearn = null;

            // Реагенты, открывающие заклинания
            if (held.method_7909() == class_1802.field_8135) spellToLearn = SpellType.FIREBALL;
            else if (held.method_7909() == class_1802.field_8081) spellToLearn = SpellType.ICE_SPIKE;
            else if (held.method_7909() == class_1802.field_27022) spellToLearn = SpellType.LIGHTNING;
            else if (held.method_7909() == class_1802.field_8597) spellToLearn = SpellType.HEAL;
            else if (held.method_7909() == class_1802.field_8634) spellToLearn = SpellType.BLINK;

            if (spellToLearn != null) {
                // The reagent is used up only when canLearn allows the spell. Otherwise the player
                // gets a message and keeps the item.
                if (canLearn(grimoire, spellToLearn)) {
                    isRitualActive = true;
                    // 60 counts calls to tick: the ritual finishes on the 60th call after it
                    // starts.
                    ritualTimer = 60;
                    held.method_7934(1);
                    player.method_7353(class_2561.method_43470("§5Ритуал начался..."), true);
                    pendingSpell = spellToLearn;
                } else {
                    player.method_7353(class_2561.method_43470("§7Это заклинание уже записано."), true);
                }
            }
        }
    }

    /**
     * pendingSpell is set together with isRitualActive. finishRitual clears it only after a spell
     * has been written.
     */
    private SpellType pendingSpell = null;

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, RunetableBlockEntity blockEntity) {
        if (!blockEntity.isRitualActive) return;
        blockEntity.ritualTimer--;
        if (world instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11215, pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, 2, 0.2, 0.5, 0.2, 0.05);
        }
        // finishRitual sets isRitualActive to false first, so later ticks return early and the
        // ritual finishes only once.
        if (blockEntity.ritualTimer <= 0) {
            blockEntity.finishRitual();
        }
    }

    private void finishRitual() {
        isRitualActive = false;
        // On a field_9236 world, when the grimoire has been removed, or when there is no
        // pendingSpell, the ritual ends without writing anything. The reagent has already been
        // used up.
        if (field_11863.field_9236 || grimoire.method_7960() || pendingSpell == null) return;

        // learnSpell always returns true, so the sound and method_5431 always follow a write.
        if (learnSpell(grimoire, pendingSpell)) {
            field_11863.method_8396(null, field_11867, class_3417.field_15119, class_3419.field_15245, 1.0F, 1.0F);
            pendingSpell = null;
            method_5431();
        }
    }

    /**
     * Returns false only when the grimoire's UnlockedSpells list already holds spell.name(). A
     * missing component or key allows learning.
     */
    private boolean canLearn(class_1799 stack, SpellType spell) {
        class_9279 comp = stack.method_57824(class_9334.field_49628);
        if (comp != null && comp.method_57450("UnlockedSpells")) {
            // 8 = string tag type
            class_2499 list = comp.method_57461().method_10554("UnlockedSpells", 8);
            for (class_2520 e : list) { if (e.method_10714().equals(spell.name())) return false; }
            return true;
        }
        return true;
    }

    private boolean learnSpell(class_1799 stack, SpellType spell) {
        class_2487 nbt = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        // 9 = list tag type, 8 = string tag type
        class_2499 spellsList = nbt.method_10573("UnlockedSpells", 9) ? nbt.method_10554("UnlockedSpells", 8) : new class_2499();
        // No duplicate check is made here; canLearn at the start of the ritual is what keeps a
        // name from being added twice.
        spellsList.add(class_2519.method_23256(spell.name()));
        nbt.method_10566("UnlockedSpells", spellsList);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return true;
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // An empty grimoire writes no key, and method_11014 then leaves the field unchanged.
        if (!grimoire.method_7960()) nbt.method_10566("Grimoire", grimoire.method_57358(registryLookup));
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // If parsing the stored stack fails, orElse falls back to field_8037.
        if (nbt.method_10545("Grimoire")) grimoire = class_1799.method_57360(registryLookup, nbt.method_10562("Grimoire")).orElse(class_1799.field_8037);
    }
}
