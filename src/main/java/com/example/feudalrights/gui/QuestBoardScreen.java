/*
 * Shows a quest board: a scrollable list of the quests in QuestManager.QUESTS on the left and the
 * details of the selected quest on the right. Two buttons send a QuestActionPayload with the
 * selected quest's id and action code 0 (take) or 1 (complete), then close the screen. Scrolling
 * is stored as a 0..1 fraction, scrollAmount, which the list drawing, the scrollbar and the click
 * hit test each turn into a pixel offset in the same way. Dragging the scrollbar and turning the
 * mouse wheel both change scrollAmount, clamped to 0..1. On each frame the custom background, list
 * and details are drawn first, then super's widgets, then the item tooltip.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.quest.Quest;
import com.example.feudalrights.quest.QuestManager;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class QuestBoardScreen extends class_437 {

    // --- НАСТРОЙКИ РАЗМЕРОВ ---
    private static final int WIDTH = 360;
    private static final int HEIGHT = 240;

    // Список
    private static final int LIST_WIDTH = 130;
    /**
     * With ITEM_HEIGHT 24, scrolling starts only when quests.size() * 24 > 200, i.e. from 9
     * quests.
     */
    private static final int LIST_HEIGHT = 200;

    // Деталка (Правая панель)
    private static final int DETAILS_OFFSET_X = 145;

    // Координаты контента деталей (относительно окна)
    private static final int REQ_OFFSET_Y = 105;
    private static final int REW_OFFSET_Y = 145;

    // --- ЛОГИКА ---
    private Quest selectedQuest = null;
    /**
     * Holds the same list object as QuestManager.QUESTS; the contents are not copied.
     */
    private final List<Quest> quests;

    // Скроллинг
    private float scrollAmount = 0.0f;
    /**
     * True from a press on the scrollbar strip until any mouse release.
     */
    private boolean scrolling = false;

    private static final int ITEM_HEIGHT = 24;

    private class_4185 btnTake;
    private class_4185 btnComplete;

    public QuestBoardScreen() {
        super(class_2561.method_43470("Quest Board"));
        this.quests = QuestManager.QUESTS;
        // With an empty list, selectedQuest stays null, and the details, the tooltip and both
        // buttons check for that.
        if (!quests.isEmpty()) selectedQuest = quests.get(0);
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        int btnWidth = 160;
        int btnHeight = 20;

        // Центрируем кнопки в правой панели
        int rightPanelWidth = WIDTH - DETAILS_OFFSET_X - 10; // Ширина правой зоны
        // rightPanelWidth is 205, so btnX = x + 145 + (205 - 160) / 2 = x + 167.
        int btnX = x + DETAILS_OFFSET_X + (rightPanelWidth - btnWidth) / 2;

        // Кнопки прижаты к низу окна
        btnTake = new FeudalButton(btnX, y + 185, btnWidth, btnHeight, class_2561.method_43470("ВЗЯТЬ КОНТРАКТ"), b -> {
            if (selectedQuest != null) {
                // Action code 0 takes the quest and 1 (below) completes it; the screen closes
                // after either is sent.
                ClientPlayNetworking.send(new ModNetworking.QuestActionPayload(selectedQuest.id(), 0));
                this.method_25419();
            }
        });

        btnComplete = new FeudalButton(btnX, y + 210, btnWidth, btnHeight, class_2561.method_43470("СДАТЬ КОНТРАКТ"), b -> {
            if (selectedQuest != null) {
                ClientPlayNetworking.send(new ModNetworking.QuestActionPayload(selectedQuest.id(), 1));
                this.method_25419();
            }
        });

        this.method_37063(btnTake);
        this.method_37063(btnComplete);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn before super so that the buttons appear over it.
        drawCustomBackground(context, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);

        // Тултип отрисовываем последним поверх всего
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        drawRewardTooltip(context, x, y, mouseX, mouseY);
    }

    private void drawCustomBackground(class_332 context, int mouseX, int mouseY) {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);
        context.method_25300(this.field_22793, "ДОСКА ОБЪЯВЛЕНИЙ", x + WIDTH/2, y + 10, 0xFFFFD700);

        // Список
        FeudalTheme.drawWindow(context, x + 10, y + 30, LIST_WIDTH, LIST_HEIGHT);
        // Only drawQuestList runs between method_44379, given the list box corners, and
        // method_44380; the scrollbar is drawn after that bracket.
        context.method_44379(x + 10, y + 30, x + 10 + LIST_WIDTH, y + 30 + LIST_HEIGHT);
        drawQuestList(context, x + 10, y + 30, mouseX, mouseY);
        context.method_44380();
        // The scrollbar occupies the rightmost 6 px inside the list box, the same strip that
        // method_25402 tests for clicks.
        drawScrollbar(context, x + 10 + LIST_WIDTH - 6, y + 30, LIST_HEIGHT);

        // Правая панель
        FeudalTheme.drawWindow(context, x + DETAILS_OFFSET_X, y + 30, WIDTH - DETAILS_OFFSET_X - 10, LIST_HEIGHT);
        drawDetails(context, x, y);
    }

    private void drawQuestList(class_332 context, int listX, int listY, int mx, int my) {
        int listContentHeight = quests.size() * ITEM_HEIGHT;
        int scrollOffset = 0;
        if (listContentHeight > LIST_HEIGHT) {
            // Example: 12 quests give 288 px of content and 88 px of overflow, so at scrollAmount
            // 0.5 the offset is 44.
            scrollOffset = (int)((listContentHeight - LIST_HEIGHT) * scrollAmount);
        }
        // The 5-px top padding here is undone by the -5 in the click hit test.
        int currentY = listY + 5 - scrollOffset;

        for (Quest q : quests) {
            // A row lying wholly outside the box is skipped, but currentY still advances, so each
            // row keeps a position matching its index.
            if (currentY > listY + LIST_HEIGHT || currentY + ITEM_HEIGHT < listY) {
                currentY += ITEM_HEIGHT;
                continue;
            }

            boolean isSelected = selectedQuest == q;
            // A row is highlighted on hover only if the pointer is also inside the list box, so a
            // row partly scrolled out does not highlight when the pointer is outside the box.
            boolean isHoverBox = mx >= listX && mx <= listX + LIST_WIDTH && my >= listY && my <= listY + LIST_HEIGHT;
            boolean isHoverItem = isHoverBox && mx >= listX + 2 && mx <= listX + LIST_WIDTH - 8 && my >= currentY && my <= currentY + ITEM_HEIGHT - 2;

            if (isSelected) {
                context.method_25294(listX + 3, currentY, listX + LIST_WIDTH - 8, currentY + ITEM_HEIGHT - 2, 0xFF6B4E32);
                context.method_49601(listX + 2, currentY, LIST_WIDTH - 10, ITEM_HEIGHT - 2, 0xFFFFD700);
            } else if (isHoverItem) {
                context.method_49601(listX + 2, currentY, LIST_WIDTH - 10, ITEM_HEIGHT - 2, 0xFF886644);
            }

            context.method_51427(q.requiredItem(), listX + 5, currentY + 3);

            String title = q.title();
            int maxTextWidth = 90;
            if (this.field_22793.method_1727(title) > maxTextWidth) {
                // The title is trimmed to 90 px before "..." is added, so the shown text can be
                // wider than 90 px by the width of the ellipsis.
                title = this.field_22793.method_27523(title, maxTextWidth) + "...";
            }

            int color = isSelected ? 0xFFFFD700 : 0xFFE0D6C8;
            context.method_51433(this.field_22793, title, listX + 24, currentY + 7, color, false);

            currentY += ITEM_HEIGHT;
        }
    }

    private void drawScrollbar(class_332 context, int x, int y, int height) {
        int contentHeight = quests.size() * ITEM_HEIGHT;
        if (contentHeight <= height) return;

        context.method_25294(x, y, x + 6, y + height, 0xFF222222);
        // The bar is proportional to the visible share, e.g. 200 * 200 / 288 = 138 px; it is
        // clamped to 32..height.
        int barHeight = (int) ((float)(height * height) / contentHeight);
        if (barHeight < 32) barHeight = 32;
        if (barHeight > height) barHeight = height;

        // With a 138-px bar and scrollAmount 0.5, barTop = 0.5 * (200 - 138) = 31.
        int barTop = (int) (scrollAmount * (height - barHeight));
        int barColor = scrolling ? 0xFFAAAAAA : 0xFF888888;

        context.method_25294(x, y + barTop, x + 6, y + barTop + barHeight, barColor);
        context.method_49601(x, y + barTop, 6, barHeight, 0xFF000000);
    }

    private void drawDetails(class_332 context, int baseX, int baseY) {
        if (selectedQuest == null) return;

        // x, y правого контейнера
        int contentX = baseX + DETAILS_OFFSET_X;
        int contentY = baseY + 30;
        int textX = contentX + 10; // Отступ от левого края панели
        // The text starts 10 px into the 205-px panel, so a 190-px column leaves 5 px on the
        // right.
        int maxTextWidth = 190; // Ширина колонки для написания описания

        // 1. ЗАГОЛОВОК
        context.method_51433(this.field_22793, selectedQuest.title(), textX, contentY + 10, 0xFFFFD700, true);

        // 2. ОПИСАНИЕ (Текст)
        // Рисуется с 30-го пикселя панели
        context.method_51440(this.field_22793, class_2561.method_43470(selectedQuest.description()),
                textX, contentY + 30, maxTextWidth, 0xFFAAAAAA);

        // 3. ТРЕБОВАНИЕ (Ниже)
        int reqDrawY = baseY + REQ_OFFSET_Y;
        context.method_51433(this.field_22793, "ТРЕБУЕТСЯ:", textX, reqDrawY, 0xFFFF5555, false); // Красный
        class_1799 reqItem = selectedQuest.requiredItem();
        context.method_51427(reqItem, textX, reqDrawY + 15);
        // Shown as count, "x ", then the item name, e.g. "4x " followed by the name.
        String reqText = reqItem.method_7947() + "x " + reqItem.method_7964().getString();
        context.method_51433(this.field_22793, reqText, textX + 20, reqDrawY + 20, 0xFFFFFFFF, false);

        // 4. НАГРАДА
        int rewDrawY = baseY + REW_OFFSET_Y;
        context.method_51433(this.field_22793, "НАГРАДА:", textX, rewDrawY, 0xFF55FF55, false); // Зеленый
        class_1799 rewItem = selectedQuest.reward();
        context.method_51427(rewItem, textX, rewDrawY + 15);
        String rewText = rewItem.method_7947() + "x " + rewItem.method_7964().getString();
        context.method_51433(this.field_22793, rewText, textX + 20, rewDrawY + 20, 0xFFFFFF55, false);
    }

    // Отрисовка тултипа вынесена отдельно, чтобы быть поверх всего
    private void drawRewardTooltip(class_332 context, int baseX, int baseY, int mx, int my) {
        if (selectedQuest == null) return;

        // itemX equals textX in drawDetails; each hover box spans 16 px from the icon's corner,
        // with both edges included.
        int itemX = baseX + DETAILS_OFFSET_X + 10;
        int reqItemY = baseY + REQ_OFFSET_Y + 15;
        int rewItemY = baseY + REW_OFFSET_Y + 15;

        // Проверка наведения на требование
        if (mx >= itemX && mx <= itemX + 16 && my >= reqItemY && my <= reqItemY + 16) {
            context.method_51446(this.field_22793, selectedQuest.requiredItem(), mx, my);
        }
        // Проверка наведения на награду
        else if (mx >= itemX && mx <= itemX + 16 && my >= rewItemY && my <= rewItemY + 16) {
            context.method_51446(this.field_22793, selectedQuest.reward(), mx, my);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        int scrollBarX = x + 10 + LIST_WIDTH - 6;
        // A press on the strip starts a drag even when the list fits and there is no bar to drag.
        if (mouseX >= scrollBarX && mouseX <= scrollBarX + 6 && mouseY >= y + 30 && mouseY <= y + 30 + LIST_HEIGHT) {
            scrolling = true; return true;
        }

        if (mouseX >= x + 10 && mouseX < scrollBarX && mouseY >= y + 30 && mouseY <= y + 30 + LIST_HEIGHT) {
            int listContentHeight = quests.size() * ITEM_HEIGHT;
            int scrollOffset = 0;
            if (listContentHeight > LIST_HEIGHT) {
                scrollOffset = (int)((listContentHeight - LIST_HEIGHT) * scrollAmount);
            }
            // Example: with offset 44, a click 50 px below the box top gives 50 + 44 - 5 = 89,
            // which selects index 3.
            int relativeY = (int)mouseY - (y + 30) + scrollOffset - 5;
            // The check is needed because Java integer division rounds toward zero: a click in the
            // 5-px top padding gives e.g. -3, and -3 / 24 would be 0 and select the first quest.
            if (relativeY >= 0) {
                int index = relativeY / ITEM_HEIGHT;
                // A click below the last row selects nothing and falls through to super.
                if (index >= 0 && index < quests.size()) {
                    selectedQuest = quests.get(index);
                    this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        scrolling = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (scrolling) {
            int contentHeight = quests.size() * ITEM_HEIGHT;
            if (contentHeight > LIST_HEIGHT) {
                int barHeight = (int) (LIST_HEIGHT * LIST_HEIGHT / (float) contentHeight);
                if (barHeight < 32) barHeight = 32;
                if (barHeight > LIST_HEIGHT) barHeight = LIST_HEIGHT;
                // Dividing by the free track length makes the bar follow the pointer: on a 62-px
                // track, a 31-px drag adds 0.5.
                float d = (float) deltaY / (LIST_HEIGHT - barHeight);
                scrollAmount = class_3532.method_15363(scrollAmount + d, 0.0f, 1.0f);
            }
            // The drag is consumed even when the list fits and nothing scrolls.
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int contentHeight = quests.size() * ITEM_HEIGHT;
        if (contentHeight > LIST_HEIGHT) {
            // One wheel step moves ITEM_HEIGHT pixels of content, e.g. 24 / 88 ≈ 0.27 of the
            // scroll range; it is subtracted, so a positive verticalAmount moves toward the top.
            float d = (float) (verticalAmount * ITEM_HEIGHT) / (contentHeight - LIST_HEIGHT);
            scrollAmount = class_3532.method_15363(scrollAmount - d, 0.0f, 1.0f);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Works the same way as MarketScreen's button: a non-static inner class that draws through
     * FeudalTheme.drawButton using the outer screen's field_22793.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, QuestBoardScreen.this.field_22793, method_25369().getString(), method_46426(), method_46427(), method_25368(), method_25364(), method_49606());
        }
    }
}
