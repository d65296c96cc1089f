package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.gui.ClassInfoScreen;
import com.example.feudalrights.gui.ClassSelectionScreen;
import com.example.feudalrights.gui.KingdomMapScreen;
import com.example.feudalrights.gui.SkillTreeScreen;
import com.example.feudalrights.gui.SkillWheelScreen;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * The mod's keys, as the codex lists them: J class/race menu, K skill tree, M map, R active skill,
 * Z race ability, V (held) skill wheel.
 */
public class KeyInputHandler {
    public static final String CATEGORY = "key.category.feudalrights";
    public static class_304 classMenuKey, skillTreeKey, mapKey, useSkillKey, raceAbilityKey, skillMenuKey;

    public static void register() {
        classMenuKey = key("class_menu", GLFW.GLFW_KEY_J);
        skillTreeKey = key("skill_tree", GLFW.GLFW_KEY_K);
        mapKey = key("map", GLFW.GLFW_KEY_M);
        useSkillKey = key("use_skill", GLFW.GLFW_KEY_R);
        raceAbilityKey = key("race_ability", GLFW.GLFW_KEY_Z);
        skillMenuKey = key("skill_menu", GLFW.GLFW_KEY_V);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            // Without a class the menu offers the choice; with one it shows the current path.
            while (classMenuKey.method_1436()) client.method_1507(FeudalRightsClient.clientPlayerClass.equals("NONE") ? new ClassSelectionScreen() : new ClassInfoScreen());
            while (skillTreeKey.method_1436()) client.method_1507(new SkillTreeScreen());
            while (mapKey.method_1436()) client.method_1507(new KingdomMapScreen());
            while (useSkillKey.method_1436()) {
                // The server checks that the perk is really unlocked.
                if (ActiveSkillManager.selectedSkill != null) ClientPlayNetworking.send(new ModNetworking.PerformSkillPayload(ActiveSkillManager.selectedSkill.name()));
                else client.field_1724.method_7353(class_2561.method_43470("§cНавык не выбран. Выберите его в меню [V]."), true);
            }
            while (raceAbilityKey.method_1436()) ClientPlayNetworking.send(new ModNetworking.AbilityUsePayload());
            // The wheel closes itself once the key is let go.
            if (skillMenuKey.method_1434() && client.field_1755 == null) client.method_1507(new SkillWheelScreen());
        });
    }

    private static class_304 key(String name, int code) {
        return KeyBindingHelper.registerKeyBinding(new class_304("key.feudalrights." + name, class_3675.class_307.field_1668, code, CATEGORY));
    }
}
