/*
 * Creates the mod's menu types as static fields and registers each one through register, which
 * files it in class_7923.field_41187 under the mod's namespace. Six block menus use
 * ExtendedScreenHandlerType with a codec for their opening data. Four of them send a class_2338,
 * and the market and trade post send their own payload types. The wallet uses a plain class_3917
 * with no opening data. All registration runs when the class is first loaded, so the types exist
 * once registerScreenHandlers has been called.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.FeudalRightsMod;
import com.example.feudalrights.gui.EstateScreenHandler;
import com.example.feudalrights.gui.ExportScreenHandler;
import com.example.feudalrights.gui.GuildScreenHandler;
import com.example.feudalrights.gui.MarketScreenHandler;
import com.example.feudalrights.gui.ShrineScreenHandler;
import com.example.feudalrights.gui.TradePostScreenHandler;
import com.example.feudalrights.gui.WalletScreenHandler;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/**
 * The mod's menu types. Each block menu carries the opening data its block entity's
 * getScreenOpeningData returns; the wallet's needs none.
 */
public class ModScreenHandlers {
    /**
     * EstateScreenHandler::new is the factory, so its constructor takes the sync id, the player
     * inventory and the decoded class_2338, in that order. class_2338.field_48404 is the codec
     * that carries that value to the client.
     */
    public static final ExtendedScreenHandlerType<EstateScreenHandler, class_2338> ESTATE_SCREEN_HANDLER = register("estate", new ExtendedScreenHandlerType<>(EstateScreenHandler::new, class_2338.field_48404));
    public static final ExtendedScreenHandlerType<ExportScreenHandler, class_2338> EXPORT_SCREEN_HANDLER = register("export", new ExtendedScreenHandlerType<>(ExportScreenHandler::new, class_2338.field_48404));
    public static final ExtendedScreenHandlerType<GuildScreenHandler, class_2338> GUILD_SCREEN_HANDLER = register("guild", new ExtendedScreenHandlerType<>(GuildScreenHandler::new, class_2338.field_48404));
    /**
     * The market and trade post send their own data types. If MarketData or TradePostPayload
     * changes, its CODEC has to change with it, since the opening data is encoded and decoded with
     * it.
     */
    public static final ExtendedScreenHandlerType<MarketScreenHandler, MarketScreenHandler.MarketData> MARKET_SCREEN_HANDLER = register("market", new ExtendedScreenHandlerType<>(MarketScreenHandler::new, MarketScreenHandler.MarketData.CODEC));
    public static final ExtendedScreenHandlerType<TradePostScreenHandler, ModNetworking.TradePostPayload> TRADE_POST_HANDLER = register("trade_post", new ExtendedScreenHandlerType<>(TradePostScreenHandler::new, ModNetworking.TradePostPayload.CODEC));
    // The shrine sends its position, which its menu does not need
    public static final ExtendedScreenHandlerType<ShrineScreenHandler, class_2338> SHRINE_SCREEN_HANDLER = register("shrine", new ExtendedScreenHandlerType<>((syncId, inv, pos) -> new ShrineScreenHandler(syncId, inv), class_2338.field_48404));
    /**
     * class_3917 takes class_7701.field_40182 as its second argument. The wallet gets no opening
     * data, so its factory receives only what class_3917 supplies.
     */
    public static final class_3917<WalletScreenHandler> WALLET_SCREEN_HANDLER = register("wallet", new class_3917<>(WalletScreenHandler::new, class_7701.field_40182));

    /**
     * The method is generic over the type, so each field keeps its exact type without a cast. The
     * id is FeudalRightsMod.MOD_ID with the given path, so "estate" is registered under the mod's
     * namespace as "estate".
     */
    private static <T extends class_3917<?>> T register(String path, T type) {
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655(FeudalRightsMod.MOD_ID, path), type);
    }

    /**
     * Registration happens in the static fields above; this call makes sure the class is loaded.
     */
    public static void registerScreenHandlers() {}
}
