/*
 * Tests the skill rules through the per-world SkillManager: XP to level and power multiplier,
 * class choice and perk unlocking, persistence of class, XP, perk, race and honor across save and
 * reload calls on world.method_17983(), and StaminaManager's all-or-nothing spending with a capped
 * pool. All checks in a test instance use that instance's one player id.
 */
package com.example.feudalrights.skills;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.race.Race;
import java.util.UUID;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SkillsRulesTest extends FeudalTestBase {
    final UUID id = UUID.randomUUID();
    /**
     * Looked up on every call, never cached, so the reload test gets the manager fetched after the
     * reload and can assert that it is a new instance.
     */
    SkillManager sm() { return SkillManager.getServerState(world); }

    @Test
    void levelIsTheRootOfAHundredthOfTheXp() {
        // 900 / 100 = 9, whose square root is 3, the level the next line expects.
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
        // AUTO_SMELT is refused until its parent HASTE is unlocked; the next line unlocks them in
        // that order, and && skips the second call if the first one fails.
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
        // From full, 100.5 is refused and 100 then leaves 0, so these assertions expect MAX to be
        // 100 and a refused call to take nothing.
        assertFalse(StaminaManager.consume(p, 100.5f));
        assertTrue(StaminaManager.consume(p, 100));
        assertFalse(StaminaManager.consume(p, 0.5f));
        assertEquals(0, StaminaManager.getStamina(p.method_5667()));
        // 500 exceeds the cap, so the stored value is expected to clamp to MAX.
        StaminaManager.setStamina(p.method_5667(), 500);
        assertEquals(StaminaManager.MAX, StaminaManager.getStamina(p.method_5667()));
    }

}
