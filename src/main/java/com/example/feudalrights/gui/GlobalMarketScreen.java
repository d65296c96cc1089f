/*
 * Draws the export table screen and turns its buttons into network payloads for the table at the
 * handler's position. Button layout is built once in init, but which buttons show is decided in
 * refresh(), which reads the licence flag and catalog from ClientMarketManager and clamps the
 * page. Row buttons map to catalog entries through page * ROWS + row, so buy(), refresh() and the
 * background loop must all use that same formula. The background pass draws both the text and the
 * slot frames, while the inherited screen draws items and tooltips.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

/**
 * Export table screen: without a licence only the licence button; with it the catalog in pages of
 * five rows, each with a buy button, and the sell slot with its button. Everything shown comes from
 * ClientMarketManager, and refresh() runs on each sync.
 */
public class GlobalMarketScreen extends class_465<ExportScreenHandler> {
    /**
     * Row height in pixels; buy buttons and catalog rows both step by it, so rows and buttons stay
     * aligned.
     */
    private static final int ROWS = 5, ROW_H = 20;
    private final List<class_4185> buyButtons = new ArrayList<>();
    private class_4185 btnLicense, btnSell, btnPrev, btnNext;
    /**
     * Zero-based page; changed by the arrows and corrected only in refresh().
     */
    private int page = 0;

    public GlobalMarketScreen(ExportScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 240;
        this.field_2779 = 260;
        // Both label positions go far outside the 240 by 260 window, so the only visible text is
        // what the background pass draws.
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = field_2776, y = field_2800;
        // Init can run more than once for one screen, so old buttons are dropped; otherwise
        // indexes 0..4 would point at stale widgets.
        buyButtons.clear();
        for (int i = 0; i < ROWS; i++) {
            // A per-iteration copy, because the lambda cannot capture the loop variable.
            int row = i;
            buyButtons.add(method_37063(new FeudalButton(x + 186, y + 22 + i * ROW_H, 44, 16, "КУПИТЬ", b -> buy(row))));
        }
        // The page may step out of range here; refresh() pulls it back.
        btnPrev = method_37063(new FeudalButton(x + 10, y + 121, 20, 14, "<", b -> { page--; refresh(); }));
        btnNext = method_37063(new FeudalButton(x + 210, y + 121, 20, 14, ">", b -> { page++; refresh(); }));
        // Action 99 on the export table buys the licence
        btnLicense = method_37063(new FeudalButton(x + 50, y + 70, 140, 20, "КУПИТЬ ЛИЦЕНЗИЮ", b -> send(new ModNetworking.EstateActionPayload(field_2797.getPos(), 99))));
        // Only the position is sent; what is sold is whatever sits in the sell slot on the server.
        btnSell = method_37063(new FeudalButton(x + 64, y + 147, 56, 18, "ПРОДАТЬ", b -> send(new ModNetworking.ExportSellPayload(field_2797.getPos()))));
        refresh();
    }

    // Keeps the page in range and shows only the buttons the licence and catalog allow
    public void refresh() {
        // A sync can call this before init has created the buttons; then there is nothing to
        // update.
        if (btnLicense == null) return;
        boolean on = ClientMarketManager.isActivated();
        int n = ClientMarketManager.getItems().size();
        // Highest valid page is (n - 1) / ROWS: with 12 items that is 11 / 5 = 2, so page 3
        // becomes 2; with 0 items Java truncates -1 / 5 to 0.
        page = Math.max(0, Math.min(page, (n - 1) / ROWS));
        // With 12 items on page 2, only rows 0 and 1 (entries 10 and 11) get a button.
        for (int i = 0; i < ROWS; i++) buyButtons.get(i).field_22764 = on && page * ROWS + i < n;
        btnPrev.field_22764 = on && page > 0;
        // Page 1 of 12 items: 10 < 12, so next shows; page 2: 15 < 12 fails.
        btnNext.field_22764 = on && (page + 1) * ROWS < n;
        btnLicense.field_22764 = !on;
        btnSell.field_22764 = on;
    }

    private void buy(int row) {
        List<ModNetworking.MarketItemData> items = ClientMarketManager.getItems();
        // The catalog may have shrunk since the last refresh, so the index is checked again before
        // sending.
        int i = page * ROWS + row;
        if (i < items.size()) send(new ModNetworking.MarketTransactionPayload(field_2797.getPos(), items.get(i).itemId(), 1, true));
    }

    private void send(class_8710 payload) {
        ClientPlayNetworking.send(payload);
        // The click sound plays locally on every send, whatever the server answers.
        field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Tooltip after the full render so it draws on top.
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = field_2776, y = field_2800;
        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);
        context.method_25300(field_22793, "ГЛОБАЛЬНЫЙ РЫНОК", x + field_2792 / 2, y + 6, 0xFFFFD700);
        List<ModNetworking.MarketItemData> items = ClientMarketManager.getItems();
        if (!ClientMarketManager.isActivated()) {
            context.method_25300(field_22793, "Экспорт не активирован", x + field_2792 / 2, y + 40, 0xFFFF5555);
            context.method_25300(field_22793, "Лицензия: 64 бронзовые монеты", x + field_2792 / 2, y + 54, 0xFFAAAAAA);
        } else {
            // Stops early on a short last page, e.g. two rows for entries 10 and 11 of 12.
            for (int i = 0; i < ROWS && page * ROWS + i < items.size(); i++) {
                ModNetworking.MarketItemData d = items.get(page * ROWS + i);
                class_1799 icon = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(d.itemId())));
                int ry = y + 20 + i * ROW_H;
                context.method_51427(icon, x + 10, ry + 2);
                // Long names are cut to 150 px so they end before the buy buttons at x + 186.
                context.method_51433(field_22793, field_22793.method_27523(icon.method_7964().getString(), 150), x + 30, ry + 1, 0xFFE0D6C8, false);
                context.method_51433(field_22793, "§aК " + d.buyPrice() + " §eП " + d.sellPrice() + " §7Склад " + d.stock(), x + 30, ry + 10, 0xFFFFFFFF, false);
            }
            // Shown only with more than one page; 12 items on page 0 read "1 / 3".
            if (items.size() > ROWS) context.method_25300(field_22793, (page + 1) + " / " + ((items.size() - 1) / ROWS + 1), x + field_2792 / 2, y + 124, 0xFFAAAAAA);
        }
        context.method_25300(field_22793, "Продажа", x + 49, y + 137, 0xFFAAAAAA);
        context.method_25300(field_22793, "Выдача", x + 189, y + 137, 0xFFAAFFAA);
        context.method_51433(field_22793, "Ваш инвентарь", x + 40, y + 167, 0xFFAAAAAA, false);
        for (class_1735 slot : field_2797.field_7761) {
            // An 18 px dark square under each slot of both groups, including the player's.
            context.method_25294(x + slot.field_7873 - 1, y + slot.field_7872 - 1, x + slot.field_7873 + 17, y + slot.field_7872 + 17, 0xFF101010);
            context.method_49601(x + slot.field_7873 - 2, y + slot.field_7872 - 2, 20, 20, 0xFF5C4033);
        }
    }

    /**
     * Inner class so it can reach the screen's font for drawing its label.
     */
    private class FeudalButton extends class_4185 {
        FeudalButton(int x, int y, int width, int height, String text, class_4185.class_4241 onPress) { super(x, y, width, height, class_2561.method_43470(text), onPress, field_40754); }
        @Override public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, GlobalMarketScreen.this.field_22793, method_25369().getString(), method_46426(), method_46427(), method_25368(), method_25364(), method_49606());
        }
    }
}
