// Stand-in for Minecraft's Random (class_5819): only what the mod calls; not the real interface.
package net.minecraft;

/**
 * Unseeded creation seeds from nanoTime alone, where vanilla mixes in a uniquifier.
 */
public interface class_5819 {
    int method_43048(int bound);
    boolean method_43056();
    double method_43059();
    void method_43052(long seed);

    static class_5819 method_43047() { return method_43049(System.nanoTime()); }
    static class_5819 method_43049(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            @Override public int method_43048(int bound) { return r.nextInt(bound); }
            @Override public boolean method_43056() { return r.nextBoolean(); }
            @Override public double method_43059() { return r.nextGaussian(); }
            @Override public void method_43052(long s) { r.setSeed(s); }
        };
    }
}
