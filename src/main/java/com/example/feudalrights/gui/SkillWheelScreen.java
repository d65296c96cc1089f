/*
 * Shows a radial menu of the active perks the client has unlocked and picks one by cursor
 * direction. The constructor fixes the list and its order once. method_25394 splits the circle
 * into equal sectors running clockwise from the top, and writes the sector under the cursor to
 * ActiveSkillManager as the selected skill. It draws every sector into one vertex buffer through
 * drawSector, then draws icons and labels over them. method_25393 closes the screen once the menu
 * key is no longer physically held, so the wheel stays open only while that key is down.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.ActiveSkillManager;
import com.example.feudalrights.client.KeyInputHandler;
import com.example.feudalrights.skills.ModPerks;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

public class SkillWheelScreen extends class_437 {
    private final List<ModPerks> availableSkills = new ArrayList<>();
    private long openTime;
    private int ticksOpen = 0;

    public SkillWheelScreen() {
        super(class_2561.method_43470("Skill Wheel"));
        this.openTime = System.currentTimeMillis();

        // Sector order follows ModPerks.values() order. A perk gets a sector only if its name is
        // in clientUnlockedPerks and isActiveAbility returns true.
        for (ModPerks perk : ModPerks.values()) {
            if (FeudalRightsClient.clientUnlockedPerks.contains(perk.name()) && perk.isActiveAbility()) {
                availableSkills.add(perk);
            }
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        ticksOpen++;

        // The bound key is read from the binding on every call, so a rebind counts without
        // reopening. Mouse buttons and keyboard keys need different GLFW queries, and the key's
        // type picks which one runs.
        class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(KeyInputHandler.skillMenuKey);
        long handle = this.field_22787.method_22683().method_4490();
        boolean isPhysicalPressed = false;

        if (boundKey.method_1442() == class_3675.class_307.field_1672) {
            isPhysicalPressed = GLFW.glfwGetMouseButton(handle, boundKey.method_1444()) == GLFW.GLFW_PRESS;
        } else {
            isPhysicalPressed = class_3675.method_15987(handle, boundKey.method_1444());
        }

        // The first two calls can never close the screen, even if the key already reads as
        // released. From the third call on, releasing the key closes it.
        if (ticksOpen > 2 && !isPhysicalPressed) {
            this.method_25419();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        long timeOpen = System.currentTimeMillis() - openTime;
        // The fade-in ramps from 0 to 1 over 100 ms and then holds. At 50 ms it is 0.5, which
        // gives a background alpha of 90 out of the full 180.
        float animProgress = Math.min(1.0f, timeOpen / 100.0f);
        int bgAlpha = (int)(180 * animProgress);
        // Alpha goes in the top byte, and the RGB part is black.
        int bgColor = (bgAlpha << 24) | 0x000000;

        context.method_25294(0, 0, this.field_22789, this.field_22790, bgColor);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // This returns before blending or buffer setup, so no geometry is started when there are
        // no skills.
        if (availableSkills.isEmpty()) {
            context.method_25300(this.field_22793, "§cНет активных навыков", centerX, centerY, 0xFFFFFF);
            return;
        }

        double dx = mouseX - centerX;
        double dy = mouseY - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // atan2 measures from the +x axis, with y pointing down the screen. Adding 90 moves zero
        // to straight up, so angles grow clockwise: above the centre gives 0, right 90, below 180,
        // left 270. The wrap on the next line keeps every value in [0, 360).
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        if (angle < 0) angle += 360;

        int count = availableSkills.size();
        // With four skills, step is 90, so sector 0 spans [0, 90), the upper-right quarter.
        double step = 360.0 / count;
        ModPerks hoveredPerk = null;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);
        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        for (int i = 0; i < count; i++) {
            ModPerks perk = availableSkills.get(i);
            double startAngle = i * step;
            double endAngle = (i + 1) * step;
            // Hover needs the cursor more than 20 pixels from the centre. That is inside the
            // 30-pixel inner radius, so the empty ring between 20 and 30 still selects a sector.
            boolean isHovered = (angle >= startAngle && angle < endAngle) && dist > 20;

            if (isHovered) {
                hoveredPerk = perk;
                // Selection is written on hover, not on click. Whatever sector was hovered last
                // stays selected after the screen closes.
                ActiveSkillManager.setSelectedSkill(perk);
            }

            float alpha = 0.6f * animProgress;
            int colorHex;
            float rMax = 80.0f;

            // Hover wins over selection: the hovered sector is brighter and reaches radius 90
            // instead of 80. The selected sector keeps alpha 0.6 and the others drop to 0.4, all
            // scaled by the fade-in.
            if (isHovered) {
                colorHex = 0xFF6B4E32;
                alpha = 0.8f * animProgress;
                rMax = 90.0f;
            } else if (perk == ActiveSkillManager.selectedSkill) {
                colorHex = 0xFF8B6914;
            } else {
                colorHex = 0xFF2D1B0E;
                alpha = 0.4f * animProgress;
            }

            // Only the three RGB bytes are used. The top byte of colorHex is dropped, and
            // transparency comes from alpha instead.
            float r = ((colorHex >> 16) & 0xFF) / 255f;
            float g = ((colorHex >> 8) & 0xFF) / 255f;
            float b = (colorHex & 0xFF) / 255f;

            drawSector(buffer, matrix, centerX, centerY, 30f, rMax, startAngle, endAngle, r, g, b, alpha);
        }

        // All sectors go out in one draw after the loop, so blending must stay enabled until this
        // point.
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();

        for (int i = 0; i < count; i++) {
            ModPerks perk = availableSkills.get(i);
            // Subtracting 90 undoes the top-zero shift, so cos and sin measure from +x again. The
            // icon then sits at the middle angle of its sector.
            double midAngle = Math.toRadians((i * step) + (step / 2.0) - 90);
            boolean isHovered = (perk == hoveredPerk);

            int iconDist = isHovered ? 65 : 55;
            // The 8-pixel offset makes the computed point the centre of a 16-pixel area. The
            // 20-pixel outline at x - 2 frames that area with 2 pixels on each side.
            int x = centerX + (int)(Math.cos(midAngle) * iconDist) - 8;
            int y = centerY + (int)(Math.sin(midAngle) * iconDist) - 8;

            context.method_51427(perk.icon, x, y);

            if (perk == ActiveSkillManager.selectedSkill) {
                context.method_49601(x - 2, y - 2, 20, 20, 0xFFFFD700);
            }
        }

        // Hover text takes priority. With nothing hovered, the selected skill's name is shown
        // alone at the centre.
        if (hoveredPerk != null) {
            context.method_27534(this.field_22793, hoveredPerk.getDisplayName(), centerX, centerY - 15, 0xFFFFD700);
            context.method_25300(this.field_22793, hoveredPerk.description, centerX, centerY + 5, 0xCCCCCC);
        } else if (ActiveSkillManager.selectedSkill != null) {
            context.method_27534(this.field_22793, ActiveSkillManager.selectedSkill.getDisplayName(), centerX, centerY, 0xFFFFD700);
        }
    }

    /**
     * Adds an annular sector from rMin to rMax as triangles into a buffer that the caller started
     * and draws later. Angles come in the wheel's top-zero degrees and are turned back into
     * radians measured from +x.
     */
    private void drawSector(class_287 buffer, Matrix4f matrix, float cx, float cy, float rMin, float rMax, double startAngle, double endAngle, float r, float g, float b, float a) {
        startAngle = Math.toRadians(startAngle - 90);
        endAngle = Math.toRadians(endAngle - 90);
        double gap = Math.toRadians(1.5);
        // A 1.5-degree gap is cut from each side only when the sector is wider than 3 degrees.
        // With four skills, a 90-degree sector is drawn across 87 degrees.
        if (endAngle - startAngle > gap * 2) {
            startAngle += gap;
            endAngle -= gap;
        }

        // Each sector has ten slices, and each slice is a quad of two triangles sharing the
        // inner-start to outer-end diagonal. That adds 60 vertices per sector.
        int segments = 10;
        double angleStep = (endAngle - startAngle) / segments;

        for (int i = 0; i < segments; i++) {
            double a1 = startAngle + i * angleStep;
            double a2 = startAngle + (i + 1) * angleStep;
            float x1_in = cx + (float)(Math.cos(a1) * rMin);
            float y1_in = cy + (float)(Math.sin(a1) * rMin);
            float x1_out = cx + (float)(Math.cos(a1) * rMax);
            float y1_out = cy + (float)(Math.sin(a1) * rMax);
            float x2_in = cx + (float)(Math.cos(a2) * rMin);
            float y2_in = cy + (float)(Math.sin(a2) * rMin);
            float x2_out = cx + (float)(Math.cos(a2) * rMax);
            float y2_out = cy + (float)(Math.sin(a2) * rMax);

            buffer.method_22918(matrix, x1_in, y1_in, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x1_out, y1_out, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_out, y2_out, 0).method_22915(r, g, b, a);

            buffer.method_22918(matrix, x1_in, y1_in, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_out, y2_out, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_in, y2_in, 0).method_22915(r, g, b, a);
        }
    }
}
