package com.example.feudalrights.client;

import com.example.feudalrights.skills.ModPerks;

/**
 * The active skill the R key uses; chosen on the skill wheel. Null until one is chosen.
 */
public class ActiveSkillManager {
    public static ModPerks selectedSkill = null;

    public static void setSelectedSkill(ModPerks perk) { selectedSkill = perk; }
}
