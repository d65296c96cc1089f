// Stand-in for Minecraft's ClampedModelPredicateProvider (class_6395): only what the mod calls; not the real class.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    float unclampedCall(class_1799 stack, class_638 world, class_1309 entity, int seed);
    default float call(class_1799 stack, class_638 world, class_1309 entity, int seed) { return Math.max(0f, Math.min(1f, unclampedCall(stack, world, entity, seed))); }
}
