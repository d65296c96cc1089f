// Stand-in for Minecraft's LocalDifficulty (class_1266): only what the mod calls; not the real class.
package net.minecraft;

/** The regional difficulty at a place: grows with world age (normal difficulty, full moon ignored). */
public class class_1266 {
    private final float localDifficulty;

    public class_1266(long timeOfDay) {
        float ageFactor = Math.max(0.0F, Math.min(1.0F, (timeOfDay - 72000.0F) / 1440000.0F)) * 0.25F;
        this.localDifficulty = 2.0F * (0.75F + ageFactor);
    }


}
