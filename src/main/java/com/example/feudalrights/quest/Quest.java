/*
 * Quest definition pairing an id and texts with the stack to hand in and the reward stack;
 * getTitle wraps the title string in a class_2561.
 */
package com.example.feudalrights.quest;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public record Quest(
        int id,
        String title,
        String description,
        class_1799 requiredItem, // Что надо принести
        class_1799 reward // Что дадут
) {
    public class_2561 getTitle() {
        return class_2561.method_43470(title);
    }
}
