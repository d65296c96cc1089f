/*
 * Shows a pannable, zoomable map of estates from FeudalRightsClient.clientMapCache, drawn by
 * MapRenderer around a camera at the player's position plus offsetX/offsetY. Each frame it
 * rebuilds myChunks from the player's first cached estate, shades free chunks bordering it, prints
 * the hovered coordinates with a tooltip or claim hint, and draws home and recentre buttons.
 * Left-drag pans and scrolling zooms between 0.5 and 8. Right-click sends a claim request for a
 * free bordering chunk, sends an unclaim request for an owned chunk when method_25442 holds (shown
 * as Shift in the tooltip), and on other land sets a waypoint. Screen and world are linked by
 * world = player + offset + (mouse - centre) / zoom, repeated in rendering, clicks and shading.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.client.MapRenderer;
import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class KingdomMapScreen extends class_437 {
    private double zoom = 1.0;
    private double offsetX = 0; 
    private double offsetY = 0;
    private boolean isDragging = false;

    /**
     * Packed chunk keys from class_1923.method_8331, read by canClaimHere to decide adjacency.
     */
    private final Set<Long> myChunks = new HashSet<>();

    public KingdomMapScreen() { super(class_2561.method_43470("Kingdom Map")); }

    @Override public boolean method_25421() { return false; }

    @Override protected void method_25426() { 
        super.method_25426(); 
        refreshMyChunks();
        // Pan resets each time method_25426 runs, so the view starts centred on the player.
        this.offsetX = 0; this.offsetY = 0;
    }

    // Only the first estate owned by the player is taken into account
    private void refreshMyChunks() {
        this.myChunks.clear();
        // Without a player there is no owner to match, so myChunks stays empty and neither shading
        // nor claim hints appear.
        if (field_22787.field_1724 == null) return;
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            if (data.ownerId().equals(field_22787.field_1724.method_5667())) {
                for (long l : data.chunks()) myChunks.add(l);
                // Returning on the first match is what limits it to one estate: chunks of later
                // estates with the same owner neither shade neighbours nor count as connected.
                return;
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background goes first so the map and overlays draw over it.
        method_25420(context, mouseX, mouseY, delta);
        
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        MapRenderer.renderMap(context, field_22787, centerX, centerY, zoom, this.field_22789, this.field_22790, offsetX, offsetY);

        // Rebuilt every frame so changes arriving in clientMapCache show without reopening the
        // screen.
        refreshMyChunks();
        if (!myChunks.isEmpty()) {
            // A chunk spans 16 blocks, so at zoom 2 it covers 32 pixels.
            double chunkSizeOnScreen = 16.0 * zoom;
            for (long myChunk : myChunks) {
                class_1923 cp = new class_1923(myChunk);
                // Only the four edge neighbours are tested, matching canClaimHere, which ignores
                // diagonals.
                checkAndDrawClaimable(context, cp.field_9181 + 1, cp.field_9180, centerX, centerY, chunkSizeOnScreen);
                checkAndDrawClaimable(context, cp.field_9181 - 1, cp.field_9180, centerX, centerY, chunkSizeOnScreen);
                checkAndDrawClaimable(context, cp.field_9181, cp.field_9180 + 1, centerX, centerY, chunkSizeOnScreen);
                checkAndDrawClaimable(context, cp.field_9181, cp.field_9180 - 1, centerX, centerY, chunkSizeOnScreen);
            }
        }

        FeudalTheme.drawWindow(context, centerX - 100, 5, 200, 25);
        context.method_25300(this.field_22793, "§lКАРТА КОРОЛЕВСТВА", centerX, 13, 0xFFFFD700);

        // With the player at X 100, offset 0, zoom 2 and the mouse 40 pixels right of centre: 100
        // + 40 / 2 = 120, in chunk floor(120 / 16) = 7.
        double worldMouseX = field_22787.field_1724.method_23317() + offsetX + (mouseX - centerX) / zoom;
        double worldMouseZ = field_22787.field_1724.method_23321() + offsetY + (mouseY - centerY) / zoom;
        // Flooring keeps negative positions in the right chunk: X -1 gives chunk -1, while a plain
        // cast would give 0.
        int chunkX = (int) Math.floor(worldMouseX / 16);
        int chunkZ = (int) Math.floor(worldMouseZ / 16);

        context.method_25294(0, this.field_22790 - 25, this.field_22789, this.field_22790, 0x80000000);
        // The readout truncates toward zero, so X -0.5 displays as 0.
        context.method_51433(this.field_22793, String.format("X: %d Z: %d", (int)worldMouseX, (int)worldMouseZ), 10, this.field_22790 - 18, 0xFFE0D6C8, false);
        context.method_51433(this.field_22793, "[ЛКМ] Двигать  [ПКМ] Метка  [ПКМ по серому] Захват", 100, this.field_22790 - 18, 0xAAAAAA, false);

        // Estate land gets the owner tooltip; free land shows the claim hint only where
        // canClaimHere agrees, the same test right-click uses.
        ModNetworking.EstateMapData hoveredEstate = MapRenderer.getEstateAt(chunkX, chunkZ);
        if (hoveredEstate != null) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43470("Владелец: " + hoveredEstate.ownerName()).method_27694(s -> s.method_36139(0xFFD700)));
            if (hoveredEstate.ownerId().equals(field_22787.field_1724.method_5667())) {
                tooltip.add(class_2561.method_43470("§aВаши владения"));
                tooltip.add(class_2561.method_43470("§7[Shift+ПКМ] Отказаться"));
            } else {
                tooltip.add(class_2561.method_43470("§cЧужие земли"));
            }
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        } else {
            long key = class_1923.method_8331(chunkX, chunkZ);
            if (canClaimHere(key)) {
                context.method_51438(this.field_22793, class_2561.method_43470("§e[ПКМ] Захватить"), mouseX, mouseY);
            }
        }
        
        // These positions must match the hit boxes in method_25402: home at height-55, recentre at
        // height-30.
        drawMapButton(context, "⌂", this.field_22789 - 30, this.field_22790 - 55, mouseX, mouseY);
        drawMapButton(context, "◎", this.field_22789 - 30, this.field_22790 - 30, mouseX, mouseY);
    }
    
    private void drawMapButton(class_332 context, String text, int x, int y, int mx, int my) {
        boolean hover = mx >= x && mx <= x + 20 && my >= y && my <= y + 20;
        FeudalTheme.drawButton(context, this.field_22793, text, x, y, 20, 20, hover);
    }

    /**
     * Skips any chunk already in any cached estate, then projects the chunk's minimum corner
     * (cx*16, cz*16) to the screen with the same camera maths as the cursor.
     */
    private void checkAndDrawClaimable(class_332 context, int cx, int cz, double centerX, double centerY, double size) {
        long key = class_1923.method_8331(cx, cz);
        
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            for (long l : data.chunks()) {
                if (l == key) return; 
            }
        }

        double camX = field_22787.field_1724.method_23317() + offsetX;
        double camZ = field_22787.field_1724.method_23321() + offsetY;
        
        double worldX = cx * 16.0;
        double worldZ = cz * 16.0;
        
        double sx = centerX + (worldX - camX) * zoom;
        double sy = centerY + (worldZ - camZ) * zoom;

        // Draws squares that are even partly visible: sx = -10 with size 16 passes because -10 +
        // 16 > 0.
        if (sx + size > 0 && sx < this.field_22789 && sy + size > 0 && sy < this.field_22790) {
            int x1 = (int)sx; int y1 = (int)sy;
            int x2 = (int)(sx + size); int y2 = (int)(sy + size);
            
            context.method_25294(x1, y1, x2, y2, 0x33FFFFFF); 
            
            // The "+" appears only above zoom 1, when a chunk is more than 16 pixels wide; the -2
            // and -4 offsets roughly centre the glyph.
            if (zoom > 1.0) {
                context.method_25300(this.field_22793, "+", (int)(sx + size/2 - 2), (int)(sy + size/2 - 4), 0xFFFFFF);
            }
        }
    }

    /**
     * Claimable only if edge-adjacent to a chunk in myChunks and listed by no cached estate, the
     * player's own included: owning (3,4) makes (4,4) claimable but not (4,5).
     */
    private boolean canClaimHere(long key) {
        class_1923 cp = new class_1923(key);
        boolean isConnected = myChunks.contains(class_1923.method_8331(cp.field_9181 + 1, cp.field_9180)) || myChunks.contains(class_1923.method_8331(cp.field_9181 - 1, cp.field_9180)) || myChunks.contains(class_1923.method_8331(cp.field_9181, cp.field_9180 + 1)) || myChunks.contains(class_1923.method_8331(cp.field_9181, cp.field_9180 - 1));
        boolean isFree = true;
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            for (long l : data.chunks()) {
                if (l == key) { isFree = false; break; }
            }
        }
        return isConnected && isFree;
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Button hits are checked before dragging starts, so clicking a button does not pan;
            // recentre zeroes the offsets, home calls goToHome.
            if (isHovering(this.field_22789 - 30, this.field_22790 - 30, 20, 20, mouseX, mouseY)) { offsetX = 0; offsetY = 0; return true; }
            if (isHovering(this.field_22789 - 30, this.field_22790 - 55, 20, 20, mouseX, mouseY)) { goToHome(); return true; }
            isDragging = true; return true;
        }
        
        if (button == 1) {
            double centerX = this.field_22789 / 2.0;
            double centerY = this.field_22790 / 2.0;
            double camX = field_22787.field_1724.method_23317() + offsetX;
            double camZ = field_22787.field_1724.method_23321() + offsetY;
            // Same projection as the cursor readout, here from the click position.
            double worldX = camX + (mouseX - centerX) / zoom;
            double worldZ = camZ + (mouseY - centerY) / zoom;
            int chunkX = (int) Math.floor(worldX / 16);
            int chunkZ = (int) Math.floor(worldZ / 16);
            long key = class_1923.method_8331(chunkX, chunkZ);

            ModNetworking.EstateMapData estate = MapRenderer.getEstateAt(chunkX, chunkZ);

            // Claim needs both a free chunk and adjacency; a free but unconnected chunk falls
            // through to the waypoint branch.
            if (estate == null && canClaimHere(key)) {
                ClientPlayNetworking.send(new ModNetworking.ClaimChunkPayload(chunkX, chunkZ));
                field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.2f));
            }
            else if (estate != null && estate.ownerId().equals(field_22787.field_1724.method_5667())) {
                // A plain right-click on own land does nothing yet still returns true, so the
                // click is consumed.
                if (method_25442()) {
                    ClientPlayNetworking.send(new ModNetworking.UnclaimChunkPayload(chunkX, chunkZ));
                    field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 0.8f));
                }
            }
            else {
                // Y is fixed at 100; X and Z are the floored block coordinates of the click, and
                // the new waypoint replaces the single stored one.
                MapRenderer.currentWaypoint = new class_2338((int) Math.floor(worldX), 100, (int) Math.floor(worldZ));
                field_22787.field_1724.method_7353(class_2561.method_43470("§eМетка установлена."), true);
            }
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }
    
    private void goToHome() {
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            if (data.ownerId().equals(field_22787.field_1724.method_5667())) {
                // Chooses offsets so player + offset equals the first owned estate's centre:
                // player X 50 and centre X 210 give offsetX 160.
                offsetX = data.center().method_10263() - field_22787.field_1724.method_23317();
                offsetY = data.center().method_10260() - field_22787.field_1724.method_23321();
                return;
            }
        }
        // Reached only when no cached estate belongs to the player.
        field_22787.field_1724.method_7353(class_2561.method_43470("§cУ вас нет дома!"), true);
    }
    
    private boolean isHovering(int x, int y, int w, int h, double mx, double my) { return mx >= x && mx <= x + w && my >= y && my <= y + h; }
    /**
     * Any button release ends a drag.
     */
    @Override public boolean method_25406(double mouseX, double mouseY, int button) { isDragging = false; return super.method_25406(mouseX, mouseY, button); }
    /**
     * Dividing by zoom keeps content under the cursor: at zoom 2 a 10-pixel drag shifts 5 blocks,
     * and subtracting makes the map follow the mouse.
     */
    @Override public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { if (isDragging) { offsetX -= deltaX / zoom; offsetY -= deltaY / zoom; return true; } return super.method_25403(mouseX, mouseY, button, deltaX, deltaY); }
    /**
     * Each event steps 0.5 whatever its size, and any non-positive vertical amount, including 0
     * from a purely horizontal scroll, zooms out.
     */
    @Override public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { if (verticalAmount > 0) zoom = Math.min(8.0, zoom + 0.5); else zoom = Math.max(0.5, zoom - 0.5); return true; }
}
