package com.example.feudalrights.block;

import net.minecraft.class_2399;
import net.minecraft.class_4970;

/**
 * A ladder that ProtectionHandler lets anyone place and break on a foreign estate.
 */
public class SiegeLadderBlock extends class_2399 {
    public SiegeLadderBlock(class_4970.class_2251 settings) { super(settings); }
}
