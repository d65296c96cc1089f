package com.example.feudalrights.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * The quest board has no logic of its own: the client's use callback opens QuestBoardScreen when
 * it is clicked.
 */
public class QuestBoardBlock extends class_2248 {
    public QuestBoardBlock(class_4970.class_2251 settings) { super(settings); }
}
