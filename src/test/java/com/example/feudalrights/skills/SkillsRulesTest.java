package com.example.feudalrights.skills;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.ModEntities;
import java.util.UUID;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SkillsRulesTest extends FeudalTestBase {
    final UUID id = UUID.randomUUID();
    SkillManager sm() { return SkillManager.getServerState(world); }

    @Test
    void levelIsTheRootOfAHundredthOfTheXp() {
        int[][] xpToLevel = {{-50, 0}, {99, 0}, {100, 1}, {399, 1}, {400, 2}, {899, 2}, {900, 3}, {10000, 10}};
        for (int[] c : xpToLevel) assertEquals(c[1], SkillManager.levelFor(c[0]), "xp " + c[0]);
        sm().addXP(id, "magic", 900);
        assertEquals(3, sm().getLevel(id, "magic"));
        assertEquals(1.3f, sm().getPowerMultiplier(id, "magic"), 1e-6);
    }

    @Test
    void perkRulesAndClassChanges() {
        assertEquals("NONE", sm().getPlayerClass(id));
        assertEquals(Race.NONE, sm().getRace(id));
        sm().addXP(id, "mining", 3600); // level 6
        assertFalse(sm().unlockPerk(id, ModPerks.MINER_HASTE), "no class");
        sm().setClass(id, "wizard");
        assertEquals("NONE", sm().getPlayerClass(id), "unknown classes are ignored");
        sm().setClass(id, "mining");
        assertFalse(sm().unlockPerk(id, ModPerks.MINER_AUTO_SMELT), "its parent is missing");
        assertTrue(sm().unlockPerk(id, ModPerks.MINER_HASTE) && sm().unlockPerk(id, ModPerks.MINER_AUTO_SMELT));
        assertFalse(sm().unlockPerk(id, ModPerks.MINER_VEIN_MINER), "level 10");
        sm().setClass(id, "mining");
        assertEquals(2, sm().getPlayerPerks(id).size(), "the same class keeps its perks");
        sm().setClass(id, "combat");
        assertTrue(sm().getPlayerPerks(id).isEmpty(), "another class drops them");
        sm().resetClass(id);
        assertEquals(3600, sm().getXP(id, "mining"), "renouncing keeps the XP");
    }

    @Test
    void skillDataSurvivesSaveAndReload() {
        SkillManager before = sm();
        before.setClass(id, "rogue");
        before.addXP(id, "rogue", 2500);
        before.unlockPerk(id, ModPerks.ROGUE_AGILITY);
        before.setRace(id, Race.LUNARI);
        before.addHonor(id, -7);
        world.method_17983().save();
        world.method_17983().reload();
        SkillManager after = sm();
        assertNotSame(before, after);
        assertEquals("rogue", after.getPlayerClass(id));
        assertEquals(2500, after.getXP(id, "rogue"));
        assertTrue(after.hasPerk(id, ModPerks.ROGUE_AGILITY));
        assertEquals(Race.LUNARI, after.getRace(id));
        assertEquals(-7, after.getHonor(id));
    }

    @Test
    void staminaIsAllOrNothingWithinZeroAndMax() {
        class_3222 p = join("Weary", false);
        assertEquals(StaminaManager.MAX, StaminaManager.getStamina(p.method_5667()));
        assertFalse(StaminaManager.consume(p, 100.5f));
        assertTrue(StaminaManager.consume(p, 100));
        assertFalse(StaminaManager.consume(p, 0.5f));
        assertEquals(0, StaminaManager.getStamina(p.method_5667()));
        StaminaManager.setStamina(p.method_5667(), 500);
        assertEquals(StaminaManager.MAX, StaminaManager.getStamina(p.method_5667()));
    }

    @Test
    void killsCountForTheSkillThatMadeThem() {
        class_3222 p = join("Hunter", false);
        UUID me = p.method_5667();
        class_1493 pet = class_1299.field_6055.method_5883(world), prey = class_1299.field_6055.method_5883(world), deer = class_1299.field_6055.method_5883(world);
        world.method_8649(prey);
        world.method_8649(deer);
        pet.method_6170(p);
        prey.method_5643(world.method_48963().method_48812(pet), 100);
        assertEquals(3, sm().getXP(me, "beastmaster"), "a pet's kill");
        class_1309 boss = ModEntities.JACK_BOSS.method_5883(world);
        world.method_8649(boss);
        boss.method_6033(1);
        boss.method_5643(world.method_48963().method_48802(p), 5);
        assertEquals(10, sm().getXP(me, "combat"), "a monster is worth 10");
        class_1667 arrow = new class_1667(world, p, new class_1799(class_1802.field_8107), null);
        arrow.method_18800(0, 0, 5);
        world.method_8649(arrow);
        arrow.land(new class_3966(deer)); // nothing flies on the stand-in
        assertFalse(deer.method_5805());
        assertEquals(3, sm().getXP(me, "ranger"), "an arrow's kill");
        p.method_5643(world.method_48963().method_48802(p), 100);
        assertEquals(10, sm().getXP(me, "combat"), "not for dying");
    }
}
