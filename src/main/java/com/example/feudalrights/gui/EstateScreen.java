/*
 * A client-side container screen for an estate block that lays out its own widgets and draws a
 * themed window over the handler's slots. Every value it displays is read from the screen handler:
 * scalar stats are copied into fields by method_37432, while stability and slot contents are read
 * during drawing. The four action buttons send EstateActionPayload messages carrying the handler's
 * position and an action index from 0 to 3. A showVisitorLog flag switches between the main layout
 * and a visitor-log overlay, changing what gets drawn, which buttons are visible and how clicks
 * are handled.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.estate.Era;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;

public class EstateScreen extends class_465<EstateScreenHandler> {

    /**
     * All five buttons are created in method_25426; updateButtonsVisibility and the click handler
     * dereference them, so both must only run after that method.
     */
    private class_4185 btnClaimChunk, btnHireWorker, btnHireGuard, btnVisitorLog, btnBack;
    private boolean showVisitorLog = false;
    /**
     * Replaced wholesale by updateVisitorLog; an empty list makes the overlay show a placeholder
     * line instead of entries.
     */
    private List<String> visitorLog = new ArrayList<>();

    private int estateLevel = 1;
    private int influence = 0;
    private boolean isProtected = false;

    private int goldStored = 0;
    private int foodStored = 0;
    private int matStored = 0;

    private Era currentEra = Era.STONE_AGE;
    private int revelations = 0;

    private static final class_1799 ICON_GOLD = new class_1799(ModItems.COIN_GOLD);
    private static final class_1799 ICON_FOOD = new class_1799(class_1802.field_8176);
    private static final class_1799 ICON_STONE = new class_1799(class_1802.field_20395);
    private static final class_1799 ICON_LEVEL = new class_1799(class_1802.field_8287);
    private static final class_1799 ICON_INFLUENCE = new class_1799(class_1802.field_8674);
    private static final class_1799 ICON_SHIELD_OK = new class_1799(class_1802.field_8687);
    private static final class_1799 ICON_SHIELD_NO = new class_1799(class_1802.field_8077);
    private static final class_1799 ICON_BANNER = new class_1799(class_1802.field_8539);
    private static final class_1799 ICON_SCROLL = new class_1799(ModItems.DIVINE_REVELATION);

    public EstateScreen(EstateScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The panel is 230 wide and 285 tall; every layout method centres it the same way, e.g. a
        // 480-wide window gives a left edge of (480 - 230) / 2 = 125.
        this.field_2792 = 230;
        this.field_2779 = 285;
        // Move the vanilla titles off-screen
        this.field_25270 = 1000;
        this.field_25268 = 1000;
    }

    /**
     * Keeps the caller's list object as it is rather than copying its entries.
     */
    public void updateVisitorLog(List<String> logs) { this.visitorLog = logs; }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Button positions are fixed when the widgets are created here, so they line up with the
        // panel as it is centred at that moment.
        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;
        int btnY = y + 152;
        int startX = x + 10;

        btnClaimChunk = new FeudalButton(startX, btnY, 60, 20, class_2561.method_43470("ЗЕМЛИ"), (button) -> { ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 0)); playClickSound(); });
        btnHireWorker = new FeudalButton(startX + 65, btnY, 45, 20, class_2561.method_43470("РАБ"), (button) -> { ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 1)); playClickSound(); });
        btnHireGuard = new FeudalButton(startX + 115, btnY, 45, 20, class_2561.method_43470("СТРАЖ"), (button) -> { ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 2)); playClickSound(); });
        // Besides sending action 3, this opens the overlay at once, before any entries arrive,
        // which is why the overlay has an empty-list placeholder.
        btnVisitorLog = new FeudalButton(startX + 165, btnY, 50, 20, class_2561.method_43470("ЖУРНАЛ"), (button) -> { ClientPlayNetworking.send(new ModNetworking.EstateActionPayload(this.field_2797.getPos(), 3)); showVisitorLog = true; updateButtonsVisibility(); playClickSound(); });
        // The back button only changes client state and sends nothing to the server.
        btnBack = new FeudalButton(x + 15, y + field_2779 - 30, 80, 20, class_2561.method_43470("<< НАЗАД"), (button) -> { showVisitorLog = false; updateButtonsVisibility(); playClickSound(); });

        this.method_37063(btnClaimChunk); this.method_37063(btnHireWorker); this.method_37063(btnHireGuard); this.method_37063(btnVisitorLog); this.method_37063(btnBack);
        updateButtonsVisibility();
    }

    // The back button stays hidden as a widget; the log overlay draws and handles it itself
    private void updateButtonsVisibility() {
        // btnBack is kept invisible in both modes, so the inherited widget drawing and click
        // routing never handle it; drawVisitorLogOverlay and method_25402 take its place.
        boolean mainVisible = !showVisitorLog;
        btnClaimChunk.field_22764 = mainVisible; btnHireWorker.field_22764 = mainVisible; btnHireGuard.field_22764 = mainVisible; btnVisitorLog.field_22764 = mainVisible; btnBack.field_22764 = false;
    }

    @Override
    protected void method_37432() {
        this.estateLevel = this.field_2797.getEstateLevel();
        this.influence = this.field_2797.getInfluence();
        this.isProtected = this.field_2797.isProtected();
        this.goldStored = this.field_2797.getStoredGold();
        this.foodStored = this.field_2797.getStoredFood();
        this.matStored = this.field_2797.getStoredMaterials();

        // An index outside the Era values leaves currentEra unchanged, so it stays at STONE_AGE
        // until a valid index arrives.
        int eraId = this.field_2797.getEraOrdinal();
        if (eraId >= 0 && eraId < Era.values().length) {
            this.currentEra = Era.values()[eraId];
        }
        this.revelations = this.field_2797.getRevelations();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        if (showVisitorLog) {
            // The overlay is pushed to depth 500 so it covers the slots and items that the
            // inherited call above has already drawn; the pop restores the matrix for the final
            // call.
            context.method_51448().method_22903();
            context.method_51448().method_46416(0, 0, 500.0f);
            drawVisitorLogOverlay(context, mouseX, mouseY);
            context.method_51448().method_22909();
        } else {
            drawCustomTooltips(context, mouseX, mouseY);
        }

        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - field_2792) / 2;
        int y = (this.field_22790 - field_2779) / 2;
        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);

        // In log mode only the empty window is drawn here, because the overlay paints its own full
        // window at a higher depth.
        if (!showVisitorLog) drawMainInterface(context, x, y);
    }

    private void drawMainInterface(class_332 context, int x, int y) {
        context.method_25300(this.field_22793, "УПРАВЛЕНИЕ ПОМЕСТЬЕМ", x + field_2792 / 2, y + 6, 0xFFFFD700);
        class_2561 eraText = class_2561.method_43470(currentEra.name).method_27692(currentEra.color);
        context.method_27534(this.field_22793, eraText, x + field_2792 / 2, y + 16, 0xFFFFFF);

        int statsY = y + 32;
        context.method_51427(ICON_LEVEL, x + 15, statsY - 4);
        context.method_51433(this.field_22793, "Ур: " + estateLevel, x + 35, statsY, 0xFFE0D6C8, false);

        String infText = String.valueOf(influence);
        int infW = this.field_22793.method_1727(infText);
        context.method_51427(ICON_INFLUENCE, x + field_2792 - 25, statsY - 4);
        // Right-aligned so the number ends 30 pixels from the right edge, just left of the icon at
        // 25 pixels in, whatever its width.
        context.method_51433(this.field_22793, infText, x + field_2792 - 30 - infW, statsY, 0x55FFFF, false);

        int barW = 80;
        int barX = x + (field_2792 - barW) / 2;
        float stability = this.field_2797.getStability();
        // Stability is treated as a percentage of an 80-pixel bar: a stability of 50 gives
        // (int)(80 * 0.5) = 40 filled pixels, and 0 leaves only the dark background.
        int fillW = (int)(barW * (stability / 100f));
        context.method_25294(barX, statsY + 2, barX + barW, statsY + 8, 0xFF003300);
        context.method_25294(barX, statsY + 2, barX + fillW, statsY + 8, 0xFF00AA00);
        // The outline starts one pixel outside the bar on each side, so it frames both fill
        // rectangles.
        context.method_49601(barX - 1, statsY + 1, barW + 2, 8, 0xFF004400);

        int slotsY = y + 55;
        // Slot indices 0 to 2 hold gold, food and materials; each stored total is drawn under its
        // slot only when it is above zero.
        drawGhostSlot(context, x + 41, slotsY, "Налог", ICON_GOLD, 0, goldStored);
        drawGhostSlot(context, x + 101, slotsY, "Еда", ICON_FOOD, 1, foodStored);
        drawGhostSlot(context, x + 161, slotsY, "Ремонт", ICON_STONE, 2, matStored);

        int shieldX = x + field_2792 / 2 - 8;
        int shieldY = y + 90;
        // Both variants put a 16-pixel shield on each side of the centred text; the unprotected
        // case pushes them 10 pixels further out to fit its longer label.
        if (isProtected) {
            context.method_51427(ICON_SHIELD_OK, shieldX - 55, shieldY);
            context.method_25300(this.field_22793, "ЗАЩИЩЕНО", x + field_2792 / 2, shieldY + 4, 0xFF55FF55);
            context.method_51427(ICON_SHIELD_OK, shieldX + 55 + 16, shieldY);
        } else {
            context.method_51427(ICON_SHIELD_NO, shieldX - 65, shieldY);
            context.method_25300(this.field_22793, "НЕЗАЩИЩЕНО!", x + field_2792 / 2, shieldY + 4, 0xFFFF5555);
            context.method_51427(ICON_SHIELD_NO, shieldX + 65 + 16, shieldY);
        }

        int bannerY = y + 118;
        int bannerX = x + 80;
        drawGhostSlot(context, bannerX, bannerY, "Флаг", ICON_BANNER, 3, 0);

        int scrollX = x + 140;
        int scrollY = y + 118;
        context.method_51427(ICON_SCROLL, scrollX, scrollY);
        Era nextEra = currentEra.next();
        // next() returning the same era marks the last era, shown as MAX; otherwise, for example,
        // 3 revelations toward a cost of 10 reads "3 / 10".
        String progressText = (nextEra != currentEra) ? revelations + " / " + nextEra.revelationsCost : "MAX";
        context.method_51433(this.field_22793, progressText, scrollX + 18, scrollY + 5, 0xFFFFFF, false);

        int invX = x + 34;
        int invY = y + 191;
        context.method_51433(this.field_22793, "Инвентарь", invX, invY - 10, 0xAAAAAA, false);

        // The backgrounds follow the usual 18-pixel pitch: three 9-wide rows from y + 191, then
        // the hotbar at offset 58, which is three rows plus a 4-pixel gap.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlotBg(context, invX + col * 18, invY + row * 18);
            }
        }

        for (int col = 0; col < 9; col++) {
            drawSlotBg(context, invX + col * 18, invY + 58);
        }
    }

    private void drawVisitorLogOverlay(class_332 context, int mouseX, int mouseY) {
        int x = (this.field_22789 - field_2792) / 2; int y = (this.field_22790 - field_2779) / 2;
        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);
        context.method_25300(this.field_22793, "ЖУРНАЛ ПОСЕЩЕНИЙ", x + field_2792 / 2, y + 15, 0xFFFFD700);
        context.method_25294(x + 20, y + 30, x + field_2792 - 20, y + 31, 0xFF5C4033);
        int logY = y + 40;
        if (visitorLog.isEmpty()) context.method_25300(this.field_22793, "Загрузка или пусто...", x + field_2792 / 2, y + 100, 0x888888);
        else { for (int i = 0; i < Math.min(visitorLog.size(), 14); i++) { context.method_51433(this.field_22793, visitorLog.get(i), x + 25, logY, 0xFFE0D6C8, false); logY += 12; } }
        // The back button is repositioned on every frame so the click test in method_25402 uses
        // the same rectangle that is drawn here.
        btnBack.method_46421(x + 15); btnBack.method_46419(y + field_2779 - 30);
        // Both edges are inclusive, matching the test in method_25402.
        boolean hover = mouseX >= btnBack.method_46426() && mouseX <= btnBack.method_46426() + btnBack.method_25368() && mouseY >= btnBack.method_46427() && mouseY <= btnBack.method_46427() + btnBack.method_25364();
        FeudalTheme.drawButton(context, this.field_22793, btnBack.method_25369().getString(), btnBack.method_46426(), btnBack.method_46427(), btnBack.method_25368(), btnBack.method_25364(), hover);
    }

    // While the log overlay is open, every click is consumed; only the back button reacts
    @Override public boolean method_25402(double mouseX, double mouseY, int button) { if (showVisitorLog) { if (mouseX >= btnBack.method_46426() && mouseX <= btnBack.method_46426() + btnBack.method_25368() && mouseY >= btnBack.method_46427() && mouseY <= btnBack.method_46427() + btnBack.method_25364()) { btnBack.method_25306(); return true; } return true; } return super.method_25402(mouseX, mouseY, button); }

    private void drawGhostSlot(class_332 context, int x, int y, String label, class_1799 ghostItem, int slotIndex, int storedAmount) {
        context.method_25300(this.field_22793, label, x + 9, y - 10, 0xAAAAAA);
        drawSlotBg(context, x, y);
        // The ghost icon appears only when method_7681 on the handler slot at slotIndex returns
        // false, and is dimmed by a 50%-alpha black square with blending enabled just for that
        // fill.
        if (!this.field_2797.method_7611(slotIndex).method_7681()) { context.method_51427(ghostItem, x + 1, y + 1); RenderSystem.enableBlend(); context.method_25294(x + 1, y + 1, x + 17, y + 17, 0x80000000); RenderSystem.disableBlend(); }
        // The count is drawn centred 9 pixels right and 20 pixels down from the slot, at 0.8 scale
        // and depth 300, so it sits above item rendering without affecting later drawing.
        if (storedAmount > 0) { context.method_51448().method_22903(); context.method_51448().method_46416(x + 9, y + 20, 300.0f); float scale = 0.8f; context.method_51448().method_22905(scale, scale, 1.0f); String countText = String.valueOf(storedAmount); context.method_25300(this.field_22793, countText, 0, 0, 0xFFFFFF); context.method_51448().method_22909(); }
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        // An 18-pixel dark fill with a 20-pixel outline starting one pixel outside it, so adjacent
        // slots at 18-pixel spacing share border lines.
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    /**
     * Runs only in main mode; several areas can match at once, and each match draws its own
     * tooltip at the cursor.
     */
    private void drawCustomTooltips(class_332 context, int mx, int my) {
        int x = (this.field_22789 - field_2792) / 2; int y = (this.field_22790 - field_2779) / 2;
        if (isHovering(x + 25, y + 25, 40, 16, mx, my)) context.method_51438(this.field_22793, class_2561.method_43470("§eУровень Поместья\n§7Влияет на радиус."), mx, my);
        if (isHovering(x + field_2792 - 80, y + 25, 60, 16, mx, my)) context.method_51438(this.field_22793, class_2561.method_43470("§bВлияние\n§7Валюта для расширения."), mx, my);
        if (isHovering(x + 41, y + 50, 18, 18, mx, my)) context.method_51438(this.field_22793, class_2561.method_43470("§6Налог\n§7В хранилище: §e" + goldStored + "\n§7Кладите Монеты."), mx, my);
        if (isHovering(x + 101, y + 50, 18, 18, mx, my)) context.method_51438(this.field_22793, class_2561.method_43470("§aЕда\n§7В хранилище: §e" + foodStored + "\n§7Кладите Еду."), mx, my);
        if (isHovering(x + 161, y + 50, 18, 18, mx, my)) context.method_51438(this.field_22793, class_2561.method_43470("§7Ремонт\n§7В хранилище: §e" + matStored + "\n§7Кладите Камень."), mx, my);
        if (isHovering(x + 80, y + 118, 18, 18, mx, my)) context.method_51438(this.field_22793, class_2561.method_43470("§fФлаг Поместья\n§7Положите сюда Баннер,\nчтобы отобразить его на карте."), mx, my);
        if (isHovering(x + 130, y + 118, 50, 16, mx, my)) context.method_51438(this.field_22793, class_2561.method_43470("§6Прогресс Эпохи\n§7Пожертвуйте Откровения,\nчтобы перейти в следующий век."), mx, my);
        if (btnClaimChunk.method_49606()) context.method_51438(this.field_22793, class_2561.method_43470("§eРасширить земли\n§7Захватить соседний чанк."), mx, my);
        if (btnHireWorker.method_49606()) context.method_51438(this.field_22793, class_2561.method_43470("§aНанять Рабочего\n§7Добывает ресурсы."), mx, my);
        if (btnHireGuard.method_49606()) context.method_51438(this.field_22793, class_2561.method_43470("§cНанять Стража\n§7Защищает поместье."), mx, my);
        if (btnVisitorLog.method_49606()) context.method_51438(this.field_22793, class_2561.method_43470("§bЖурнал посещений\n§7Кто был у вас дома."), mx, my);
    }

    /**
     * Inclusive on all edges, so a width of 18 starting at 41 matches x from 41 through 59.
     */
    private boolean isHovering(int x, int y, int w, int h, int mx, int my) { return mx >= x && mx <= x + w && my >= y && my <= y + h; }

    /**
     * Plays a fixed UI sound through the client's sound manager, with 1.0 passed as the float
     * argument; every button handler calls it after its action.
     */
    private void playClickSound() { this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f)); }

    /**
     * An inner class so its drawing can use the enclosing screen's text renderer; it keeps the
     * press and hover behaviour of its superclass but draws through FeudalTheme.drawButton, as the
     * back button overlay does.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) { super(x, y, width, height, message, onPress, field_40754); }
        @Override public void method_48579(class_332 context, int mouseX, int mouseY, float delta) { FeudalTheme.drawButton(context, EstateScreen.this.field_22793, this.method_25369().getString(), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606()); }
    }
}
