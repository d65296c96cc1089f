/*
 * Draws a centred skill-tree window with nine skill rows and turns left clicks on perk icons into
 * perk-unlock requests. Each row shows the player's level, derived from synced client XP, and up
 * to five perk icons coloured by state. Everything shown is read from static client fields on
 * FeudalRightsClient, and the screen keeps no copy of them. Rendering and click handling each
 * repeat the same row geometry and perk lists, so a row or perk changed in one place must be
 * changed in the other. Tooltips depend on call order: the rows record the hovered perk first,
 * then the tooltip pass shows it and clears it.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.ModPerks;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Geometry below is in GUI pixels, measured from the window's top-left corner.
 */
public class SkillTreeScreen extends class_437 {

    // === ГЕОМЕТРИЯ ОКНА ===
    private static final int WINDOW_WIDTH = 340;
    /**
     * Tall enough for nine rows: the last row starts at 55 + 8*28 = 279 and ends at 307.
     */
    private static final int WINDOW_HEIGHT = 320;
    /**
     * Top edge of the first row, measured from the window top, just below the second divider line
     * at 48.
     */
    private static final int ROW_START_Y = 55;
    private static final int ROW_HEIGHT = 28;

    // === ГЕОМЕТРИЯ ИКОНОК ===
    private static final int ICON_START_X = 110;
    /**
     * Square slot size. The hit tests use inclusive edges, so each slot answers on 19 pixels,
     * which still leaves a gap before the next slot 24 pixels on.
     */
    private static final int ICON_SIZE = 18;
    private static final int ICON_SPACING = 24;

    // === ЦВЕТОВАЯ ПАЛИТРА ===
    private static final int COL_SLOT_BG = 0xFF150A05;
    /**
     * Border colours, one per perk state: not yet reachable, learnable now, already learned, and
     * belonging to another class's row.
     */
    private static final int COL_LOCKED = 0xFF884444;
    private static final int COL_AVAILABLE = 0xFFFFD700;
    private static final int COL_PURCHASED = 0xFF55FF55;
    private static final int COL_WRONG_CLASS = 0xFF555555;

    /**
     * Set by drawSkillRow during rendering when the cursor is over an icon, then read and reset to
     * null by drawAllTooltips later in the same frame.
     */
    private ModPerks hoveredPerk = null;
    /**
     * Status line paired with hoveredPerk. It is never reset, but it is only read while
     * hoveredPerk is non-null.
     */
    private String hoveredStatus = "";

    public SkillTreeScreen() {
        super(class_2561.method_43470("Skill Tree"));
    }

    @Override
    public boolean method_25421() { return false; }

    /**
     * Draws nothing, so whatever is behind the window stays visible.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Прозрачный фон
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Centres the window; on a screen 854 by 480 wide and high, x is (854-340)/2 = 257 and y
        // is (480-320)/2 = 80.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);

        context.method_25300(this.field_22793, "ДРЕВО НАВЫКОВ", x + WINDOW_WIDTH / 2, y + 12, COL_AVAILABLE);
        context.method_25294(x + 10, y + 25, x + WINDOW_WIDTH - 10, y + 26, 0xFF5C4033);

        // A class of "NONE" becomes a placeholder label. Any other id is shown capitalised, so
        // "mining" reads "Mining".
        String cls = FeudalRightsClient.clientPlayerClass.equals("NONE") ? "Без класса" : FeudalRightsClient.clientPlayerClass;
        if (!cls.equals("Без класса")) cls = cls.substring(0, 1).toUpperCase() + cls.substring(1).toLowerCase();
        String race = FeudalRightsClient.clientRace.displayName;
        int honor = FeudalRightsClient.clientHonor;
        // Positive honour is shown green, negative red, and zero in the normal text colour.
        int honorColor = honor > 0 ? 0xFF55FF55 : (honor < 0 ? 0xFFFF5555 : 0xFFE0D6C8);

        int infoY = y + 32;
        String infoText = "Путь: " + cls + "  |  Раса: " + race;
        context.method_51433(this.field_22793, infoText, x + 15, infoY, 0xFFE0D6C8, false);
        String honorText = "Честь: " + honor;
        // Right-aligns the honour text by subtracting its measured width from the window's right
        // edge, less a 15-pixel margin.
        context.method_51433(this.field_22793, honorText, x + WINDOW_WIDTH - this.field_22793.method_1727(honorText) - 15, infoY, honorColor, false);

        context.method_25294(x + 10, y + 48, x + WINDOW_WIDTH - 10, y + 49, 0xFF5C4033);

        // === ОТРИСОВКА 9 СТРОК НАВЫКОВ ===
        // Строка 0: Шахтер
        drawSkillRow(context, "Шахтер", "mining", FeudalRightsClient.clientMiningXp, x, y, 0, mouseX, mouseY,
                ModPerks.MINER_HASTE, ModPerks.MINER_AUTO_SMELT, ModPerks.MINER_VEIN_MINER);

        // Строка 1: Фермер
        drawSkillRow(context, "Фермер", "farming", FeudalRightsClient.clientFarmingXp, x, y, 1, mouseX, mouseY,
                ModPerks.FARMER_GREEN_THUMB, ModPerks.FARMER_BREEDER, ModPerks.FARMER_FEAST);

        // Строка 2: Кузнец
        drawSkillRow(context, "Кузнец", "blacksmith", FeudalRightsClient.clientSmithXp, x, y, 2, mouseX, mouseY,
                ModPerks.BLACKSMITH_FORGE, ModPerks.BLACKSMITH_REPAIR, ModPerks.BLACKSMITH_MASTERWORK);

        // Строка 3: Воин
        drawSkillRow(context, "Воин", "combat", FeudalRightsClient.clientCombatXp, x, y, 3, mouseX, mouseY,
                ModPerks.WARRIOR_STRENGTH, ModPerks.WARRIOR_SHOUT, ModPerks.WARRIOR_SMASH, ModPerks.WARRIOR_BERSERK);

        // Строка 4: Вор
        drawSkillRow(context, "Вор", "rogue", FeudalRightsClient.clientRogueXp, x, y, 4, mouseX, mouseY,
                ModPerks.ROGUE_AGILITY, ModPerks.ROGUE_DASH, ModPerks.ROGUE_POISON, ModPerks.ROGUE_EXECUTE);

        // Строка 5: Следопыт
        drawSkillRow(context, "Следопыт", "ranger", FeudalRightsClient.clientRangerXp, x, y, 5, mouseX, mouseY,
                ModPerks.RANGER_EAGLE, ModPerks.RANGER_TRAP, ModPerks.RANGER_RAIN);

        // Строка 6: Маг
        drawSkillRow(context, "Маг", "magic", FeudalRightsClient.clientMagicXp, x, y, 6, mouseX, mouseY,
                ModPerks.MAGIC_MANA, ModPerks.MAGIC_FIREBALL, ModPerks.MAGIC_BLINK, ModPerks.MAGIC_METEOR);

        // Строка 7: Алхимик
        drawSkillRow(context, "Алхимик", "alchemist", FeudalRightsClient.clientAlchemistXp, x, y, 7, mouseX, mouseY,
                ModPerks.ALCHEMIST_BREWER, ModPerks.ALCHEMIST_ACID, ModPerks.ALCHEMIST_TRANSMUTE, ModPerks.ALCHEMIST_OIL, ModPerks.ALCHEMIST_MIDAS);

        // Строка 8: Укротитель
        drawSkillRow(context, "Укротитель", "beastmaster", FeudalRightsClient.clientBeastmasterXp, x, y, 8, mouseX, mouseY,
                ModPerks.BEAST_FRIEND, ModPerks.BEAST_CALL, ModPerks.BEAST_RIDE, ModPerks.BEAST_FURY);

        // Rows are drawn before the tooltips, so the tooltips land on top and hoveredPerk is
        // already set for this frame.
        super.method_25394(context, mouseX, mouseY, delta);
        drawAllTooltips(context, mouseX, mouseY);
        drawXpTooltip(context, x, y, mouseX, mouseY);
    }

    /**
     * Level is the floor of the square root of xp/100, so level n needs n*n*100 XP. For example,
     * 99 XP is level 0, 400 is level 2 and 899 is still level 2. Negative XP is clamped to level
     * 0.
     */
    private int getLevel(int xp) {
        if (xp < 0) return 0;
        return (int) Math.sqrt(xp / 100.0);
    }

    private void drawSkillRow(class_332 context, String name, String requiredClass, int xp, int winX, int winY, int rowIndex, int mx, int my, ModPerks... perks) {
        // Row top edge; row 3 starts 55 + 3*28 = 139 pixels below the window top.
        int y = winY + ROW_START_Y + (rowIndex * ROW_HEIGHT);
        int currentLevel = getLevel(xp);
        boolean isMyClass = FeudalRightsClient.clientPlayerClass.equals(requiredClass);

        int textColor = isMyClass ? 0xFFFFD700 : 0xFF777777;
        // Even rows get a faint translucent band so alternate rows are easier to tell apart.
        if (rowIndex % 2 == 0) context.method_25294(winX + 6, y, winX + WINDOW_WIDTH - 6, y + ROW_HEIGHT, 0x15000000);

        context.method_51433(this.field_22793, name, winX + 15, y + 6, textColor, false);
        context.method_51433(this.field_22793, "Lvl " + currentLevel, winX + 15, y + 16, 0xFFAAAAAA, false);

        // The progress bar appears only on the row of the player's own class.
        if (isMyClass) {
            int nextLvlXp = (currentLevel + 1) * (currentLevel + 1) * 100;
            int prevLvlXp = currentLevel * currentLevel * 100;
            // Fraction of the current level completed. With 450 XP, level 2 spans 400 to 900, so
            // progress is 50/500 = 0.1 and the green part is 4 of the 40 pixels.
            float progress = (float) (xp - prevLvlXp) / (nextLvlXp - prevLvlXp);
            int barWidth = 40;
            context.method_25294(winX + 60, y + 18, winX + 60 + barWidth, y + 21, 0xFF000000);
            if (progress > 0) context.method_25294(winX + 60, y + 18, winX + 60 + (int)(barWidth * progress), y + 21, 0xFF00AA00);
        }

        // === ОТРИСОВКА ИКОНОК ===
        int px = winX + ICON_START_X;

        for (ModPerks perk : perks) {
            // A null perk is skipped without advancing px, so later icons shift left. checkClick
            // skips nulls the same way, which keeps click targets aligned with the drawn icons.
            if (perk == null) continue;

            boolean unlocked = FeudalRightsClient.clientUnlockedPerks.contains(perk.name());
            boolean parentUnlocked = perk.parent == null || FeudalRightsClient.clientUnlockedPerks.contains(perk.parent.name());
            boolean levelEnough = currentLevel >= perk.requiredLevel;

            int borderColor;
            // A learned perk takes priority over every other state. Next, a foreign class greys
            // the slot. Only an own-class perk with enough level and a learned parent (or no
            // parent) shows as available.
            if (unlocked) {
                borderColor = COL_PURCHASED;
            } else if (!isMyClass) {
                borderColor = COL_WRONG_CLASS;
            } else if (levelEnough && parentUnlocked) {
                borderColor = COL_AVAILABLE;
            } else {
                borderColor = COL_LOCKED;
            }

            // Рамка
            int slotY = y + 4;
            context.method_25294(px, slotY, px + ICON_SIZE, slotY + ICON_SIZE, COL_SLOT_BG);
            context.method_49601(px, slotY, ICON_SIZE, ICON_SIZE, borderColor);

            // Иконка: полная видимость для доступных навыков своего класса
            if (isMyClass && (unlocked || parentUnlocked)) {
                context.method_51427(perk.icon, px + 1, slotY + 1);
            } else {
                // Недоступно — иконка затемняется
                context.method_51427(perk.icon, px + 1, slotY + 1);
                context.method_25294(px + 1, slotY + 1, px + ICON_SIZE - 1, slotY + ICON_SIZE - 1, 0xAA000000);
            }

            // Ховер
            if (mx >= px && mx <= px + ICON_SIZE && my >= slotY && my <= slotY + ICON_SIZE) {
                this.hoveredPerk = perk;
                // The first failing condition picks the message, checked in the same order as the
                // border colours, with level before parent. The § codes colour the tooltip line.
                this.hoveredStatus = unlocked ? "§a[ИЗУЧЕНО]" :
                        (!isMyClass ? "§c[Не ваш класс]" :
                                (!levelEnough ? "§c[Требуется Ур. "+perk.requiredLevel+"]" :
                                        (!parentUnlocked ? "§c[Требуется пред. навык]" : "§e[Нажмите чтобы изучить]")));

                // A 20-pixel white outline, one pixel outside the 18-pixel slot, marks the hovered
                // icon.
                context.method_49601(px - 1, slotY - 1, 20, 20, 0xFFFFFFFF);
            }

            px += ICON_SPACING;
        }
    }

    /**
     * Shows the perk's kind, name, description and status. Clearing hoveredPerk afterwards keeps
     * the tooltip from lingering once the cursor leaves the icon.
     */
    private void drawAllTooltips(class_332 context, int mx, int my) {
        if (hoveredPerk != null) {
            String type = hoveredPerk.isActiveAbility() ? "§6[АКТИВНЫЙ]" : "§9[ПАССИВНЫЙ]";
            context.method_51438(this.field_22793,
                    class_2561.method_43470(type + " " + hoveredPerk.name)
                            .method_27693("\n§7" + hoveredPerk.description)
                            .method_27693("\n" + hoveredStatus),
                    mx, my);
            hoveredPerk = null;
        }
    }

    private void drawXpTooltip(class_332 context, int x, int y, int mx, int my) {
        // Проверка каждой строки
        int[] rowYs = {
                y + ROW_START_Y, y + ROW_START_Y + ROW_HEIGHT, y + ROW_START_Y + ROW_HEIGHT * 2,
                y + ROW_START_Y + ROW_HEIGHT * 3, y + ROW_START_Y + ROW_HEIGHT * 4, y + ROW_START_Y + ROW_HEIGHT * 5,
                y + ROW_START_Y + ROW_HEIGHT * 6, y + ROW_START_Y + ROW_HEIGHT * 7, y + ROW_START_Y + ROW_HEIGHT * 8
        };

        for (int i = 0; i < rowYs.length; i++) {
            int rowY = rowYs[i];
            // The hot area covers the name, level and bar column, 10 to 90 pixels from the
            // window's left edge, and not the icons.
            if (mx >= x + 10 && mx <= x + 90 && my >= rowY && my <= rowY + ROW_HEIGHT) {
                int xp = 0;
                // Each row index maps to the same XP field that drawSkillRow receives for that
                // row.
                switch (i) {
                    case 0: xp = FeudalRightsClient.clientMiningXp; break;
                    case 1: xp = FeudalRightsClient.clientFarmingXp; break;
                    case 2: xp = FeudalRightsClient.clientSmithXp; break;
                    case 3: xp = FeudalRightsClient.clientCombatXp; break;
                    case 4: xp = FeudalRightsClient.clientRogueXp; break;
                    case 5: xp = FeudalRightsClient.clientRangerXp; break;
                    case 6: xp = FeudalRightsClient.clientMagicXp; break;
                    case 7: xp = FeudalRightsClient.clientAlchemistXp; break;
                    case 8: xp = FeudalRightsClient.clientBeastmasterXp; break;
                }
                context.method_51438(this.field_22793, class_2561.method_43470("Опыт: " + xp + " XP"), mx, my);
            }
        }
    }

    // === КЛИКИ ===
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here. Other buttons, and clicks that hit no icon, are passed to
        // the superclass.
        if (button == 0) {
            int x = (this.field_22789 - WINDOW_WIDTH) / 2;
            int y = (this.field_22790 - WINDOW_HEIGHT) / 2;

            // 9 строк -> 9 вызовов
            if (checkClick("mining", FeudalRightsClient.clientMiningXp, x, y, 0, mouseX, mouseY, ModPerks.MINER_HASTE, ModPerks.MINER_AUTO_SMELT, ModPerks.MINER_VEIN_MINER)) return true;
            if (checkClick("farming", FeudalRightsClient.clientFarmingXp, x, y, 1, mouseX, mouseY, ModPerks.FARMER_GREEN_THUMB, ModPerks.FARMER_BREEDER, ModPerks.FARMER_FEAST)) return true;
            if (checkClick("blacksmith", FeudalRightsClient.clientSmithXp, x, y, 2, mouseX, mouseY, ModPerks.BLACKSMITH_FORGE, ModPerks.BLACKSMITH_REPAIR, ModPerks.BLACKSMITH_MASTERWORK)) return true;
            if (checkClick("combat", FeudalRightsClient.clientCombatXp, x, y, 3, mouseX, mouseY, ModPerks.WARRIOR_STRENGTH, ModPerks.WARRIOR_SHOUT, ModPerks.WARRIOR_SMASH, ModPerks.WARRIOR_BERSERK)) return true;
            if (checkClick("rogue", FeudalRightsClient.clientRogueXp, x, y, 4, mouseX, mouseY, ModPerks.ROGUE_AGILITY, ModPerks.ROGUE_DASH, ModPerks.ROGUE_POISON, ModPerks.ROGUE_EXECUTE)) return true;
            if (checkClick("ranger", FeudalRightsClient.clientRangerXp, x, y, 5, mouseX, mouseY, ModPerks.RANGER_EAGLE, ModPerks.RANGER_TRAP, ModPerks.RANGER_RAIN)) return true;
            if (checkClick("magic", FeudalRightsClient.clientMagicXp, x, y, 6, mouseX, mouseY, ModPerks.MAGIC_MANA, ModPerks.MAGIC_FIREBALL, ModPerks.MAGIC_BLINK, ModPerks.MAGIC_METEOR)) return true;
            if (checkClick("alchemist", FeudalRightsClient.clientAlchemistXp, x, y, 7, mouseX, mouseY, ModPerks.ALCHEMIST_BREWER, ModPerks.ALCHEMIST_ACID, ModPerks.ALCHEMIST_TRANSMUTE, ModPerks.ALCHEMIST_OIL, ModPerks.ALCHEMIST_MIDAS)) return true;
            if (checkClick("beastmaster", FeudalRightsClient.clientBeastmasterXp, x, y, 8, mouseX, mouseY, ModPerks.BEAST_FRIEND, ModPerks.BEAST_CALL, ModPerks.BEAST_RIDE, ModPerks.BEAST_FURY)) return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private boolean checkClick(String requiredClass, int xp, int winX, int winY, int rowIndex, double mx, double my, ModPerks... perks) {
        // Slot top edge: the row top plus the same 4-pixel inset that drawSkillRow uses.
        int y = winY + ROW_START_Y + (rowIndex * ROW_HEIGHT) + 4;
        int x = winX + ICON_START_X;
        int currentLevel = getLevel(xp);

        for (ModPerks perk : perks) {
            if (perk == null) continue;

            // Hit test for each slot. With ICON_START_X at 110 and spacing of 24, slots start 110,
            // 134, 158 and so on pixels from the window's left edge.
            if (mx >= x && mx <= x + ICON_SIZE && my >= y && my <= y + ICON_SIZE) {

                boolean isMyClass = FeudalRightsClient.clientPlayerClass.equals(requiredClass);
                boolean parentUnlocked = perk.parent == null || FeudalRightsClient.clientUnlockedPerks.contains(perk.parent.name());
                boolean levelEnough = currentLevel >= perk.requiredLevel;
                boolean alreadyUnlocked = FeudalRightsClient.clientUnlockedPerks.contains(perk.name());

                // These are the same conditions that colour a slot as available. Only then is the
                // perk's enum name sent over the network; this method does not change
                // clientUnlockedPerks itself.
                if (isMyClass && parentUnlocked && levelEnough && !alreadyUnlocked) {
                    ClientPlayNetworking.send(new ModNetworking.UnlockPerkPayload(perk.name()));
                    this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                } else {
                    // A click on a locked, already learned or foreign perk only plays a different
                    // sound and sends nothing.
                    this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_14731, 1.0F));
                }
                // Any click on an icon is consumed, whether or not a request was sent.
                return true;
            }

            x += ICON_SPACING;
        }
        return false;
    }
}
