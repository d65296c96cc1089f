package com.example.feudalrights.client;

import com.example.feudalrights.network.ModNetworking;

import java.util.List;

/**
 * The client's copy of the export table's catalog and licence state, replaced on every sync.
 */
public class ClientMarketManager {
    private static List<ModNetworking.MarketItemData> items = List.of();
    private static boolean activated = false;

    public static void updateFromServer(ModNetworking.SyncMarketPayload payload) {
        items = List.copyOf(payload.items());
        activated = payload.isActivated();
    }

    public static List<ModNetworking.MarketItemData> getItems() { return items; }
    public static boolean isActivated() { return activated; }
}
