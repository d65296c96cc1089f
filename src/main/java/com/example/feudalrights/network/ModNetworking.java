/*
 * Handles the mod's client-server messages. registerGlobalReceivers first registers every payload
 * type with its codec, then adds one server receiver per client request. Each receiver queues its
 * body through context.server().execute and checks ownership, reach, class or balance before it
 * changes estates, skills, wallets, quests or block entities. Handlers that change estates save
 * through EstateManager and reply with sendMapUpdate, and most handlers that change skills reply
 * with sendSyncPacket. Skill requests end in executeSkill, which charges stamina, starts a shared
 * one-second cooldown and then switches on the perk, with getTargets, getSound and
 * spawnRangerArrow as helpers.
 */
package com.example.feudalrights.network;

import com.example.feudalrights.block.ExportTableBlockEntity;
import com.example.feudalrights.block.GuildTableBlockEntity;
import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.block.MarketBlockEntity;
import com.example.feudalrights.block.TradePostBlockEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.estate.DecreeManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.gui.ShrineScreenHandler;
import com.example.feudalrights.handler.AbilityHandler;
import com.example.feudalrights.handler.AlchemistHandler;
import com.example.feudalrights.handler.BeastmasterHandler;
import com.example.feudalrights.handler.MagicHandler;
import com.example.feudalrights.handler.SkillHandler;
import com.example.feudalrights.handler.VisualsHandler;
import com.example.feudalrights.item.WalletItem;
import com.example.feudalrights.magic.SpellType;
import com.example.feudalrights.quest.Quest;
import com.example.feudalrights.quest.QuestManager;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.skills.ModPerks;
import com.example.feudalrights.skills.SkillManager;
import com.example.feudalrights.skills.StaminaManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4844;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Holds only static members and keeps no state of its own. Every persistent value it reads or
 * writes lives in EstateManager, SkillManager, DecreeManager, the held wallet stack or the block
 * entity looked up for each request.
 */
public class ModNetworking {

    /**
     * Type registration comes first because a receiver can only be attached to an ID whose codec
     * is already known. playC2S is used for payloads the client sends and playS2C for payloads the
     * server sends. SyncVisitorLogPayload and TradePostPayload are server-to-client even though
     * they sit among the client-to-server lines.
     */
    public static void registerGlobalReceivers() {
        // РЕГИСТРАЦИЯ ПАКЕТОВ
        PayloadTypeRegistry.playC2S().register(ClaimChunkPayload.ID, ClaimChunkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UnclaimChunkPayload.ID, UnclaimChunkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(EstateActionPayload.ID, EstateActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MarketTransactionPayload.ID, MarketTransactionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PerformSkillPayload.ID, PerformSkillPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(GuildActionPayload.ID, GuildActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MarketConfigPayload.ID, MarketConfigPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MarketBuyPayload.ID, MarketBuyPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ExportSellPayload.ID, ExportSellPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SelectRacePayload.ID, SelectRacePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UnlockPerkPayload.ID, UnlockPerkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SelectClassPayload.ID, SelectClassPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RenounceClassPayload.ID, RenounceClassPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityUsePayload.ID, AbilityUsePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CastSpellPayload.ID, CastSpellPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SetDecreePayload.ID, SetDecreePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncVisitorLogPayload.ID, SyncVisitorLogPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(QuestActionPayload.ID, QuestActionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TradePostPayload.ID, TradePostPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TradePostActionPayload.ID, TradePostActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(WalletActionPayload.ID, WalletActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RenameEstatePayload.ID, RenameEstatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BuyRevelationPayload.ID, BuyRevelationPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(SyncMarketPayload.ID, SyncMarketPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncSkillsPayload.ID, SyncSkillsPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncStaminaPayload.ID, SyncStaminaPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncZonePayload.ID, SyncZonePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncGuildPayload.ID, SyncGuildPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncMapPayload.ID, SyncMapPayload.CODEC);

        // The payload carries no data. The only check here is that the player's open screen
        // handler (field_7512) is a ShrineScreenHandler, so the packet does nothing while any
        // other screen is open. Price and stock rules are left to tryBuyRevelation.
        ServerPlayNetworking.registerGlobalReceiver(BuyRevelationPayload.ID, (payload, context) -> {
            // The body runs as a task handed to the server's executor rather than inline in the
            // packet callback. Every receiver below follows the same pattern before it touches
            // world or inventory state.
            context.server().execute(() -> {
                if (context.player().field_7512 instanceof ShrineScreenHandler handler) {
                    handler.tryBuyRevelation(context.player());
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(RenameEstatePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                // The manager is fetched per request from the player's current server world, so
                // the rename only sees estates stored for that world.
                EstateManager manager = EstateManager.getServerState(world);

                // Находим поместье по координатам (стола)
                Estate estate = manager.getEstateAt(payload.pos());

                // The estate is found from the position the client sent, not from the sender's own
                // estate. A position outside any estate gives null, and the request ends with no
                // message.
                if (estate != null) {
                    // Проверяем, является ли игрок хозяином
                    if (estate.getOwnerId().equals(player.method_5667()) || player.method_5687(2)) {
                        // Валидация имени (не больше 32 символов)
                        String newName = payload.newName();
                        // An example of the cut: a 40-character name keeps its first 32 characters
                        // and drops the last 8. Names of 32 characters or fewer are stored
                        // unchanged.
                        if (newName.length() > 32) newName = newName.substring(0, 32);

                        estate.setName(newName);
                        // The save flag is raised only on the successful branch, so a refused
                        // rename leaves the stored state untouched.
                        manager.method_80(); // Сохраняем

                        player.method_7353(class_2561.method_43470("§aПоместье переименовано в: " + newName), true);
                    } else {
                        player.method_7353(class_2561.method_43470("§cВы не владелец этого поместья!"), true);
                    }
                }
            });
        });

        // ПРИНИМАЕМ ДЕЙСТВИЯ КОШЕЛЬКА
        ServerPlayNetworking.registerGlobalReceiver(WalletActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                // Only the main-hand stack is read. A wallet held anywhere else makes the handler
                // return before either action.
                class_1799 wallet = player.method_6047();
                if (!(wallet.method_7909() instanceof WalletItem)) return; // Нет кошелька в руке

                // The balance is read once, and both branches work from this snapshot. Deposit
                // adds to it, and withdrawal compares against it and subtracts from it.
                long balance = WalletItem.getBalance(wallet);

                if (payload.action() == 0) { // Положить все монеты
                    long addedValue = 0;

                    // Сканируем весь инвентарь игрока в поисках денег
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        class_1799 stack = player.method_31548().method_5438(i);
                        int val = 0;

                        // Определяем курс обмена
                        if (stack.method_7909() == ModItems.COIN_BRONZE) val = 1;
                        else if (stack.method_7909() == ModItems.COIN_SILVER) val = 16;
                        else if (stack.method_7909() == ModItems.COIN_GOLD) val = 256;

                        if (val > 0) {
                            // The cast to long comes before the multiply, so the product of value
                            // and count is computed in long arithmetic before it is added to the
                            // running total.
                            addedValue += (long) val * stack.method_7947();
                            // The whole slot is replaced with the empty stack, so every coin in
                            // that slot is both counted and removed in the same pass. No partial
                            // stack is left behind.
                            player.method_31548().method_5447(i, class_1799.field_8037); // Удаляем монеты из инвентаря
                        }
                    }

                    // The balance is written, and the sound played, only when at least one coin
                    // was found. An inventory without coins leaves the wallet stack as it was.
                    if (addedValue > 0) {
                        WalletItem.setBalance(wallet, balance + addedValue);
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15191.comp_349(), class_3419.field_15248, 1f, 1f);
                    }

                } else if (payload.action() == 1) { // Снять монету
                    // Withdrawal hands out exactly one coin per request. coinType 1, 2 and 3 pick
                    // bronze, silver and gold. Any other value keeps cost at 0, so the check below
                    // fails and nothing happens.
                    int cost = 0;
                    class_1799 toGive = class_1799.field_8037;

                    if (payload.coinType() == 1) { cost = 1; toGive = new class_1799(ModItems.COIN_BRONZE); }
                    else if (payload.coinType() == 2) { cost = 16; toGive = new class_1799(ModItems.COIN_SILVER); }
                    else if (payload.coinType() == 3) { cost = 256; toGive = new class_1799(ModItems.COIN_GOLD); }

                    // The balance must cover the coin. For example, a balance of 20 can pay for
                    // bronze (19 left) or silver (4 left), but a gold request costing 256 is
                    // refused without a message.
                    if (cost > 0 && balance >= cost) {
                        // Списываем со счета
                        WalletItem.setBalance(wallet, balance - cost);
                        // Выдаем 1 монету
                        player.method_31548().method_7398(toGive);
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14627, class_3419.field_15248, 0.5f, 1f);
                    }
                }
            });
        });


        // --- ЛОГИКА ПОЧТЫ ---
        ServerPlayNetworking.registerGlobalReceiver(TradePostActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_2338 pos = payload.pos();
                class_3218 world = player.method_51469();

                // The block entity is read at the position the client sent. If no trade post is
                // there, the instanceof test fails and the request is dropped.
                class_2586 be = world.method_8321(pos);
                // Only a player within reach of the post sends its gold off.
                if (be instanceof TradePostBlockEntity tradePost && tradePost.method_5443(player)) {

                    // Получаем предмет в слоте поста (золотые слитки)
                    class_1799 slot = tradePost.getItems().get(0);
                    // The slot must hold gold ingots, at least 5 of them. For example, a slot of 7
                    // keeps 2 after a send, and a slot of 4 gets the error message and a sound
                    // instead.
                    int cost = 5; // Цена отправки в слитках

                    // Проверяем, что это золотые слитки и их хватает
                    if (slot.method_7909() == class_1802.field_8695 && slot.method_7947() >= cost) {

                        // The destination is looked up before any ingots are taken. When
                        // findDestination returns null, the handler returns with the slot still
                        // full.
                        class_2338 dest = tradePost.findDestination();
                        if (dest == null) {
                            player.method_7353(class_2561.method_43470("§cНе найдено места для прибытия!"), true);
                            return;
                        }

                        // Списываем слитки
                        slot.method_7934(cost);
                        // The post is flagged as changed right after the count drops, so the
                        // reduced stack is saved with the block entity.
                        tradePost.method_5431();

                        // Спавним Караван
                        CaravanEntity caravan = ModEntities.CARAVAN.method_5883(world);
                        if (caravan != null) {
                            // Adding 0.5 to x and z and 1.0 to y places the caravan at the centre
                            // of the block, one block above the post, with yaw and pitch 0.
                            caravan.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0, 0);
                            // The mission gets the chosen destination and the same cost value that
                            // was taken from the slot. The entity is configured before it is added
                            // to the world.
                            caravan.setMission(dest, cost);

                            world.method_8649(caravan);

                            player.method_7353(class_2561.method_43470("§aТорговый караван отправлен! (" + dest.method_10263() + ", " + dest.method_10260() + ")"), true);
                            world.method_8396(null, pos, class_3417.field_19152, class_3419.field_15245, 1f, 1f);

                            // Закрываем экран поста
                            player.method_7346();
                        }
                    } else {
                        player.method_7353(class_2561.method_43470("§cНужно " + cost + " золотых слитков в слоте поста!"), true);
                        world.method_8396(null, pos, class_3417.field_14731, class_3419.field_15245, 1f, 1f);
                    }
                }
            });
        });

        // Отказ от Земли
        ServerPlayNetworking.registerGlobalReceiver(UnclaimChunkPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                EstateManager manager = EstateManager.getServerState(player.method_51469());

                // The estate comes from the sender's ownership, so a player can only give up
                // chunks of the estate they own. Players with no estate get no reply.
                Estate estate = manager.getEstateByOwner(player.method_5667());

                if (estate != null) {
                    class_1923 target = new class_1923(payload.chunkX(), payload.chunkZ());
                    // Разрешаем отказываться ТОЛЬКО от чанков, которые принадлежат поместью
                    if (estate.getClaimedChunks().contains(target.method_8324())) {
                        estate.unclaimChunk(target);
                        manager.method_80();
                        player.method_7353(class_2561.method_43470("§eВы отказались от земель."), true);
                        // The map is resent only after the change is saved, so the client redraws
                        // from the updated chunk set.
                        sendMapUpdate(player);
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(QuestActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                Quest quest = QuestManager.getById(payload.questId());

                // An unknown quest id ends the request without a message, before any item is
                // created or checked.
                if (quest == null) return;

                if (payload.action() == 0) { // ВЗЯТЬ КОНТРАКТ
                    // Создаем бумажку
                    class_1799 contract = new class_1799(class_1802.field_8407);
                    // Ставим имя
                    contract.method_57379(class_9334.field_49631, class_2561.method_43470("§6Контракт: " + quest.title()));
                    // Добавляем лор с требованиями
                    List<class_2561> lore = new ArrayList<>();
                    lore.add(class_2561.method_43470("§7Задание: " + quest.title()));
                    // The lore shows the count and item name of the quest's required stack. The
                    // final line holds the quest id as text.
                    lore.add(class_2561.method_43470("§cТребуется: " + quest.requiredItem().method_7947() + " " + quest.requiredItem().method_7909().method_7848().getString()));
                    lore.add(class_2561.method_43470("§8ID:" + quest.id()));
                    contract.method_57379(class_9334.field_49632, new class_9290(lore));

                    // The contract is only given if the insert call reports success. A full
                    // inventory gets the message, and no contract is dropped in the world.
                    if (player.method_31548().method_7394(contract)) {
                        player.method_7353(class_2561.method_43470("§aВы взяли контракт!"), true);
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_17481, class_3419.field_15248, 1f, 1f);
                    } else {
                        player.method_7353(class_2561.method_43470("§cИнвентарь полон!"), true);
                    }

                } else if (payload.action() == 1) { // СДАТЬ КОНТРАКТ (ОТЧЕТ)
                    // Проверяем, держит ли он бумагу в руке
                    class_1799 handStack = player.method_6047();
                    // A contract counts only if the main-hand stack has the contract item type and
                    // its displayed name contains the quest title as a substring. The id lore line
                    // is not consulted here.
                    boolean hasContract = (handStack.method_7909() == class_1802.field_8407 &&
                            handStack.method_7964().getString().contains(quest.title()));

                    if (!hasContract) {
                        player.method_7353(class_2561.method_43470("§cВозьмите контракт в правую руку!"), true);
                        return;
                    }

                    // Проверяем ресурсы
                    int needed = quest.requiredItem().method_7947();
                    int has = 0;
                    // All matching stacks are counted before anything is removed. A shortfall
                    // therefore leaves the inventory exactly as it was.
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        class_1799 s = player.method_31548().method_5438(i);
                        if (s.method_7909() == quest.requiredItem().method_7909()) has += s.method_7947();
                    }

                    if (has >= needed) {
                        // Списываем ресурсы
                        int removed = 0;
                        // Removal takes from stacks in slot order until the need is met. For
                        // example, with 10 needed and stacks of 6 and 8, it takes 6 then 4 and
                        // stops, leaving 4 in the second stack.
                        for (int i = 0; i < player.method_31548().method_5439(); i++) {
                            class_1799 s = player.method_31548().method_5438(i);
                            if (s.method_7909() == quest.requiredItem().method_7909()) {
                                int toRemove = Math.min(s.method_7947(), needed - removed);
                                s.method_7934(toRemove);
                                removed += toRemove;
                                if (removed >= needed) break;
                            }
                        }

                        // Забираем бумагу
                        handStack.method_7934(1);

                        // Выдаем награду
                        player.method_31548().method_7398(quest.reward().method_7972());

                        player.method_7353(class_2561.method_43470("§aКонтракт выполнен! Награда получена."), true);
                        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14627, class_3419.field_15248, 1f, 1f);

                    } else {
                        player.method_7353(class_2561.method_43470("§cНедостаточно ресурсов! Нужно: " + needed), true);
                    }
                }
            });
        });

        // Захват земли
        ServerPlayNetworking.registerGlobalReceiver(ClaimChunkPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                EstateManager manager = EstateManager.getServerState(world);

                // Chunks can only be added to the estate the sender owns. A player without one
                // gets the error and the request ends.
                Estate estate = manager.getEstateByOwner(player.method_5667());

                if (estate == null) {
                    player.method_7353(class_2561.method_43470("§cУ вас нет поместья!"), true);
                    return;
                }

                class_1923 target = new class_1923(payload.chunkX(), payload.chunkZ());

                // Проверяем начальную точку целевого чанка на высоте 64
                class_2338 checkPoint = target.method_8323().method_33096(64);
                Estate occupyingEstate = manager.getEstateAt(checkPoint);

                if (occupyingEstate != null) {
                    player.method_7353(class_2561.method_43470("§cЭта земля уже занята!"), true);
                    return; // Чужая земля, захват отменяется
                }

                // The checks run in this order: occupancy, then canClaim limits, then cost.
                // Influence is only touched after both earlier checks pass.
                if (!estate.canClaim(target)) {
                    player.method_7353(class_2561.method_43470("§cНельзя захватить (Лимит или далеко)!"), true);
                    return;
                }

                int cost = estate.getChunkClaimCost();
                // Influence must cover the estate's current claim cost. For example, a cost of 10
                // against 12 points leaves 2 after the claim, while 9 points gets the "need 10
                // influence" message.
                if (estate.getInfluencePoints() >= cost) {
                    // Influence is spent before the chunk is added. Both changes are saved
                    // together and then followed by a map refresh.
                    estate.consumeInfluence(cost);
                    estate.claimChunk(target);
                    manager.method_80();
                    player.method_7353(class_2561.method_43470("§aЗемля захвачена!"), true);
                    sendMapUpdate(player);
                } else {
                    player.method_7353(class_2561.method_43470("§cНужно " + cost + " влияния."), true);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(EstateActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                // The block entity is read from the player's current world at the position the
                // client sent. It drives both branches below.
                var be = context.player().method_37908().method_8321(payload.pos());

                // Для ЭКСПОРТА
                if (be instanceof ExportTableBlockEntity ebe && ebe.method_5443(context.player())) {
                    // Если код действия 99, активируем экспорт
                    if (payload.actionType() == 99) {
                        ebe.activate(context.player());
                    }
                }

                // Для ОЧАГА
                if (be instanceof HearthstoneBlockEntity hbe && hbe.method_5443(context.player())) {
                    hbe.handleAction(context.player(), payload.actionType());
                }
            });
        });

        // ЛОГИКА ПОКУПКИ
        ServerPlayNetworking.registerGlobalReceiver(MarketTransactionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                var be = context.player().method_37908().method_8321(payload.pos());
                // Purchases need the same reach check as the other export table requests before
                // the item id and amount reach buyItem.
                if (be instanceof ExportTableBlockEntity blockEntity && blockEntity.method_5443(context.player())) {
                    // Only buying is handled here. A payload with isBuying false passes the reach
                    // check and then does nothing.
                    if (payload.isBuying()) {
                        blockEntity.buyItem(context.player(), payload.itemId(), payload.amount());
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(PerformSkillPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                try {
                    // valueOf throws for a name that matches no perk, and the empty catch drops
                    // it. The same catch also silences any exception thrown inside executeSkill. A
                    // perk runs only if the sender has it unlocked.
                    ModPerks perk = ModPerks.valueOf(payload.perkName());
                    SkillManager sm = SkillManager.getServerState((class_3218) player.method_37908());
                    if (sm.hasPerk(player.method_5667(), perk)) executeSkill(player, perk, sm);
                } catch (Exception e) {}
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(GuildActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                var blockEntity = context.player().method_37908().method_8321(payload.pos());
                // Donation needs a guild table the player can reach. The guild rules themselves
                // live in donate.
                if (blockEntity instanceof GuildTableBlockEntity be && be.method_5443(context.player())) {
                    be.donate(context.player());
                }
            });
        });

        // Обработка настройки рынка
        ServerPlayNetworking.registerGlobalReceiver(MarketConfigPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                var blockEntity = context.player().method_37908().method_8321(payload.pos());
                // Only the stall's owner sets its price.
                if (blockEntity instanceof MarketBlockEntity be && be.isOwner(context.player())) {
                    be.setPrice(payload.newPrice());
                }
            });
        });

        // Обработка покупки с рынка
        ServerPlayNetworking.registerGlobalReceiver(MarketBuyPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                var blockEntity = context.player().method_37908().method_8321(payload.pos());
                // Buying from a stall needs a reach check. Price and stock handling stay in
                // tryBuy.
                if (blockEntity instanceof MarketBlockEntity be && be.method_5443(context.player())) {
                    be.tryBuy(context.player());
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(ExportSellPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                var be = context.player().method_37908().method_8321(payload.pos());
                if (be instanceof ExportTableBlockEntity blockEntity && blockEntity.method_5443(context.player())) {
                    blockEntity.sellItems(context.player());
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(AbilityUsePayload.ID, (payload, context) -> {
            // No checks are made here. AbilityHandler alone decides what the player's ability
            // does.
            context.server().execute(() -> AbilityHandler.triggerAbility(context.player()));
        });

        ServerPlayNetworking.registerGlobalReceiver(UnlockPerkPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                var manager = SkillManager.getServerState((class_3218) player.method_37908());
                try {
                    // The boolean from unlockPerk decides whether the player is told and resynced,
                    // so a refused unlock stays silent. perk.name is the perk's own field, not the
                    // enum constant name that executeSkill reads.
                    ModPerks perk = ModPerks.valueOf(payload.perkName());
                    if (manager.unlockPerk(player.method_5667(), perk)) {
                        player.method_7353(class_2561.method_43470("§aИзучено: " + perk.name), true);
                        sendSyncPacket(player);
                    }
                } catch (Exception e) {}
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(SelectClassPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                var player = context.player();
                // The class string is stored exactly as sent. The same string is echoed in the
                // chat message and then pushed back through sendSyncPacket.
                SkillManager.getServerState((class_3218) player.method_37908())
                        .setClass(player.method_5667(), payload.className());
                player.method_7353(class_2561.method_43470("§aВы выбрали путь: " + payload.className()), true);
                sendSyncPacket(player);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(RenounceClassPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                var player = context.player();
                // The reset is written before the sync packet is built, so the client sees the
                // cleared class and perks in the same reply.
                SkillManager.getServerState((class_3218) player.method_37908())
                        .resetClass(player.method_5667());
                player.method_7353(class_2561.method_43470("§eВы забыли свои навыки."), true);
                sendSyncPacket(player);
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(CastSpellPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                SkillManager sm = SkillManager.getServerState((class_3218) player.method_37908());

                // Проверка, что он маг
                if (!sm.getPlayerClass(player.method_5667()).equals("magic")) return;

                // Кастуем заклинание
                SpellType spell = SpellType.values()[payload.spellId()];

                // Проверка маны (уровни опыта)
                if (player.field_7520 >= spell.cost) {
                    if (!player.method_7337()) player.method_7316(-spell.cost); // Снимаем ману

                    MagicHandler.cast(player, spell);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(SetDecreePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                // The king is whoever EstateManager records for the sender's world. Any other
                // sender, or a world with no king, fails the equals test.
                UUID kingId = EstateManager.getServerState(context.player().method_51469()).getKingId();
                if (context.player().method_5667().equals(kingId)) {
                    try {
                        // A decree name with no matching constant throws, and the empty catch
                        // drops it. In that case nothing is stored or announced.
                        DecreeManager.Decree decree = DecreeManager.Decree.valueOf(payload.decreeName());
                        DecreeManager.getServerState(context.player().method_51469()).setDecree(decree);
                        // The decree text goes to every player on the server as a chat broadcast,
                        // not just to the sender.
                        context.player().method_5682().method_3760().method_43514(class_2561.method_43470("§6§lКОРОЛЕВСКИЙ УКАЗ: " + payload.decreeName()), false);
                    } catch(Exception e){}
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(SelectRacePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                // The race comes straight from the enum by name. The race is stored before the
                // scale attribute is touched.
                Race newRace = Race.valueOf(payload.raceName());

                SkillManager sm = SkillManager.getServerState((class_3218) player.method_37908());

                sm.setRace(player.method_5667(), newRace);

                // The scale attribute is looked up on the player, and all size changes are skipped
                // if the player lacks it.
                class_1324 scaleAttr = player.method_5996(class_5134.field_47760);
                if (scaleAttr != null) {
                    double targetScale = 1.0;
                    // Each race maps to a fixed base scale, for example 0.7 for DWARF and 1.65 for
                    // UNATHI. Races not listed fall back to 1.0.
                    switch (newRace) {
                        case DWARF: targetScale = 0.7; break;
                        case GOBLIN: targetScale = 0.6; break;
                        case ELF: targetScale = 1.1; break;
                        case UNATHI: targetScale = 1.65; break;
                        case DIONA: targetScale = 1.3; break;
                        default: targetScale = 1.0;
                    }
                    // Setting the base value replaces any earlier race's scale rather than
                    // stacking with it.
                    scaleAttr.method_6192(targetScale);
                }
                // The player's dimensions are recomputed after the scale changes so the hitbox
                // follows the new size. The client is then resynced.
                player.method_18382();
                sendSyncPacket(player);
                player.method_7353(class_2561.method_43470("§aВы выбрали расу: " + payload.raceName()), true);
            });
        });

    }

    /**
     * Builds the client's skill view. The nine XP values are read by fixed skill keys in exactly
     * the order of SyncSkillsPayload's components. Perks are joined with commas, for example perks
     * A and B become "A,B".
     */
    public static void sendSyncPacket(class_3222 player) {
        SkillManager sm = SkillManager.getServerState((class_3218) player.method_37908());

        ServerPlayNetworking.send(player, new SyncSkillsPayload(
                sm.getXP(player.method_5667(), "mining"),
                sm.getXP(player.method_5667(), "combat"),
                sm.getXP(player.method_5667(), "farming"),
                sm.getXP(player.method_5667(), "rogue"),
                sm.getXP(player.method_5667(), "blacksmith"),
                sm.getXP(player.method_5667(), "ranger"),
                sm.getXP(player.method_5667(), "magic"),
                sm.getXP(player.method_5667(), "alchemist"),
                sm.getXP(player.method_5667(), "beastmaster"),
                String.join(",", sm.getPlayerPerks(player.method_5667())),
                sm.getPlayerClass(player.method_5667()),
                sm.getHonor(player.method_5667()),
                sm.getRace(player.method_5667()).name()
        ));
    }

    /**
     * Thin wrapper that sends the given stamina value to one player. No stored stamina is read
     * here.
     */
    public static void sendStaminaSync(class_3222 player, float amount) {
        ServerPlayNetworking.send(player, new SyncStaminaPayload(amount));
    }

    /**
     * Rebuilds the full map on every call rather than sending only what changed. The result goes
     * only to the given player.
     */
    public static void sendMapUpdate(class_3222 player) {
        EstateManager manager = EstateManager.getServerState((class_3218) player.method_37908());
        List<EstateMapData> data = new ArrayList<>();

        for (Estate e : manager.getAllEstates()) {
            // The stored Long chunk keys are unboxed into a primitive array, which is what
            // EstateMapData and the map codec expect.
            long[] chunksArr = e.getClaimedChunks().stream().mapToLong(l -> l).toArray();
            // An estate with a custom color keeps it, and -1 means none. Otherwise the low 24 bits
            // of the owner id's hash are used with 0xAA as the top byte. For example, a hash of
            // 0x12345678 gives 0xAA345678.
            int color = (e.getCustomColor() != -1) ? e.getCustomColor() : (e.getOwnerId().hashCode() & 0xFFFFFF) | 0xAA000000;

            class_1799 banner = e.getBannerStack();
            // A missing banner becomes the empty stack here, so every map entry carries a real
            // stack.
            if (banner == null) banner = class_1799.field_8037;
            banner = banner.method_7972(); // Копируем всегда

            data.add(new EstateMapData(e.getCenter(), chunksArr, e.getOwnerId(), e.getOwnerPlayerName(), color, banner));
        }
        ServerPlayNetworking.send(player, new SyncMapPayload(data));
    }

    // --- PAYLOADS ---
    public record BuyRevelationPayload() implements class_8710 {
        /**
         * The namespace and path form the channel id. Both sides must build the same id for the
         * payload to match.
         */
        public static final class_8710.class_9154<BuyRevelationPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "buy_revelation"));
        /**
         * Unit codec: the payload has no fields, so nothing is written beyond its id, and decoding
         * yields this one instance.
         */
        public static final class_9139<class_9129, BuyRevelationPayload> CODEC = class_9139.method_56431(new BuyRevelationPayload());
        /**
         * The type id is returned for every instance, which is how Fabric routes the payload to
         * its registered codec and receiver.
         */
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record EstateActionPayload(class_2338 pos, int actionType) implements class_8710 {
        public static final class_9154<EstateActionPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "estate_action"));
        /**
         * The field order in the codec (position, then action code) is the wire order. Client and
         * server must use this same codec.
         */
        public static final class_9139<class_9129, EstateActionPayload> CODEC = class_9139.method_56435(class_2338.field_48404, EstateActionPayload::pos, class_9135.field_49675, EstateActionPayload::actionType, EstateActionPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record SyncVisitorLogPayload(List<String> visitors) implements class_8710 {
        public static final class_9154<SyncVisitorLogPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "sync_visitor_log"));
        /**
         * The list codec collects decoded strings into a new ArrayList, so the receiver gets a
         * list it can change.
         */
        public static final class_9139<class_9129, SyncVisitorLogPayload> CODEC = class_9139.method_56434(
                class_9135.method_56376(ArrayList::new, class_9135.field_48554), SyncVisitorLogPayload::visitors, SyncVisitorLogPayload::new
        );
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record ClaimChunkPayload(int chunkX, int chunkZ) implements class_8710 {
        public static final class_9154<ClaimChunkPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "claim_chunk"));
        /**
         * Chunk coordinates are sent as ints, not as a packed long. The receiver builds the chunk
         * position itself.
         */
        public static final class_9139<class_9129, ClaimChunkPayload> CODEC = class_9139.method_56435(class_9135.field_49675, ClaimChunkPayload::chunkX, class_9135.field_49675, ClaimChunkPayload::chunkZ, ClaimChunkPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record UnclaimChunkPayload(int chunkX, int chunkZ) implements class_8710 {
        public static final class_9154<UnclaimChunkPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "unclaim_chunk"));
        /**
         * Same layout as ClaimChunkPayload but with its own id. The two requests are told apart
         * only by channel.
         */
        public static final class_9139<class_9129, UnclaimChunkPayload> CODEC = class_9139.method_56435(class_9135.field_49675, UnclaimChunkPayload::chunkX, class_9135.field_49675, UnclaimChunkPayload::chunkZ, UnclaimChunkPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record GuildActionPayload(class_2338 pos) implements class_8710 {
        public static final class_9154<GuildActionPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "guild_action"));
        /**
         * Single-position codec, shared in shape by the market buy, export sell and trade post
         * payloads.
         */
        public static final class_9139<class_9129, GuildActionPayload> CODEC = class_9139.method_56434(class_2338.field_48404, GuildActionPayload::pos, GuildActionPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // Пакет настройки цены
    public record MarketConfigPayload(class_2338 pos, int newPrice) implements class_8710 {
        public static final class_9154<MarketConfigPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "market_config"));
        /**
         * Position first, then the new price. The receiver passes the price to setPrice without
         * changing it.
         */
        public static final class_9139<class_9129, MarketConfigPayload> CODEC = class_9139.method_56435(
                class_2338.field_48404, MarketConfigPayload::pos,
                class_9135.field_49675, MarketConfigPayload::newPrice,
                MarketConfigPayload::new
        );
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record MarketBuyPayload(class_2338 pos) implements class_8710 {
        public static final class_9154<MarketBuyPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "market_buy"));
        public static final class_9139<class_9129, MarketBuyPayload> CODEC = class_9139.method_56434(class_2338.field_48404, MarketBuyPayload::pos, MarketBuyPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record ExportSellPayload(class_2338 pos) implements class_8710 {
        public static final class_9154<ExportSellPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "export_sell"));
        public static final class_9139<class_9129, ExportSellPayload> CODEC = class_9139.method_56434(class_2338.field_48404, ExportSellPayload::pos, ExportSellPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record SelectRacePayload(String raceName) implements class_8710 {
        public static final class_9154<SelectRacePayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "select_race"));
        /**
         * Race, perk, class and decree requests all send a bare string. The receivers turn it into
         * an enum constant by name, except for the class, which is stored as text.
         */
        public static final class_9139<class_9129, SelectRacePayload> CODEC = class_9139.method_56434(class_9135.field_48554, SelectRacePayload::raceName, SelectRacePayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record UnlockPerkPayload(String perkName) implements class_8710 {
        public static final class_9154<UnlockPerkPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "unlock_perk"));
        public static final class_9139<class_9129, UnlockPerkPayload> CODEC = class_9139.method_56434(class_9135.field_48554, UnlockPerkPayload::perkName, UnlockPerkPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record SelectClassPayload(String className) implements class_8710 {
        public static final class_9154<SelectClassPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "select_class"));
        public static final class_9139<class_9129, SelectClassPayload> CODEC = class_9139.method_56434(class_9135.field_48554, SelectClassPayload::className, SelectClassPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record RenounceClassPayload() implements class_8710 {
        public static final class_9154<RenounceClassPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "renounce_class"));
        public static final class_9139<class_9129, RenounceClassPayload> CODEC = class_9139.method_56431(new RenounceClassPayload());
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record AbilityUsePayload() implements class_8710 {
        public static final class_9154<AbilityUsePayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "ability_use"));
        /**
         * Unit codec like RenounceClassPayload: the request is just the channel itself.
         */
        public static final class_9139<class_9129, AbilityUsePayload> CODEC = class_9139.method_56431(new AbilityUsePayload());
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record PerformSkillPayload(String perkName) implements class_8710 {
        public static final class_9154<PerformSkillPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "perform_skill"));
        public static final class_9139<class_9129, PerformSkillPayload> CODEC = class_9139.method_56434(class_9135.field_48554, PerformSkillPayload::perkName, PerformSkillPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record CastSpellPayload(int spellId) implements class_8710 {
        public static final class_9154<CastSpellPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "cast_spell"));
        /**
         * The spell id travels as an int and is used as an index into SpellType's constants on
         * arrival.
         */
        public static final class_9139<class_9129, CastSpellPayload> CODEC = class_9139.method_56434(class_9135.field_49675, CastSpellPayload::spellId, CastSpellPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record TradePostPayload(class_2338 pos) implements class_8710 {
        public static final class_9154<TradePostPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "trade_post_open"));
        /**
         * Server-to-client payload carrying only a block position. The receiver is not part of
         * this class.
         */
        public static final class_9139<class_9129, TradePostPayload> CODEC = class_9139.method_56434(class_2338.field_48404, TradePostPayload::pos, TradePostPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // Кнопка "Отправить"
    public record TradePostActionPayload(class_2338 pos) implements class_8710 {
        public static final class_9154<TradePostActionPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "trade_post_action"));
        public static final class_9139<class_9129, TradePostActionPayload> CODEC = class_9139.method_56434(class_2338.field_48404, TradePostActionPayload::pos, TradePostActionPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record SetDecreePayload(String decreeName) implements class_8710 {
        public static final class_9154<SetDecreePayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "set_decree"));
        public static final class_9139<class_9129, SetDecreePayload> CODEC = class_9139.method_56434(class_9135.field_48554, SetDecreePayload::decreeName, SetDecreePayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // action 0: ВЗЯТЬ, 1: СДАТЬ (Отчитаться)
    public record QuestActionPayload(int questId, int action) implements class_8710 {
        public static final class_9154<QuestActionPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "quest_action"));
        /**
         * questId comes first, then action, where 0 takes a contract and 1 hands one in.
         */
        public static final class_9139<class_9129, QuestActionPayload> CODEC = class_9139.method_56435(
                class_9135.field_49675, QuestActionPayload::questId,
                class_9135.field_49675, QuestActionPayload::action,
                QuestActionPayload::new
        );
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record WalletActionPayload(int action, int coinType) implements class_8710 {
        public static final class_9154<WalletActionPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "wallet_action"));
        /**
         * action 0 deposits all coins and action 1 withdraws one. coinType matters only for action
         * 1.
         */
        public static final class_9139<class_9129, WalletActionPayload> CODEC = class_9139.method_56435(
                class_9135.field_49675, WalletActionPayload::action,
                class_9135.field_49675, WalletActionPayload::coinType,
                WalletActionPayload::new
        );
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // --- СИНХРОНИЗАЦИЯ НАВЫКОВ ---
    public record SyncSkillsPayload(
            int miningXp, int combatXp, int farmingXp, int rogueXp, int smithXp, int rangerXp,
            int magicXp, int alchemistXp, int beastmasterXp,
            String unlockedPerksStr,
            String playerClass,
            int honor,
            String raceName
    ) implements class_8710 {
        /**
         * The id is built with the same namespace as the other payloads. The codec below is
         * written by hand instead of composed.
         */
        public static final class_8710.class_9154<SyncSkillsPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_skills"));

        /**
         * The hand-written codec's read order must mirror the write order field for field: nine
         * ints, a string, a string, an int and a string. Java evaluates constructor arguments left
         * to right, which keeps the reads in that order.
         */
        public static final class_9139<class_9129, SyncSkillsPayload> CODEC = new class_9139<>() {
            @Override
            public SyncSkillsPayload decode(class_9129 buf) {
                return new SyncSkillsPayload(
                        buf.readInt(), // Mining
                        buf.readInt(), // Combat
                        buf.readInt(), // Farming
                        buf.readInt(), // Rogue
                        buf.readInt(), // Smith
                        buf.readInt(), // Ranger
                        buf.readInt(), // Magic
                        buf.readInt(), // Alchemist
                        buf.readInt(), // Beast
                        buf.method_19772(), // Perks
                        buf.method_19772(), buf.readInt(), buf.method_19772() // Class, Honor, Race
                );
            }

            @Override
            public void encode(class_9129 buf, SyncSkillsPayload value) {
                // Fixed four-byte ints are written here and matched by readInt in decode. The
                // three strings use the buffer's length-prefixed string writer, matched by its
                // reader.
                buf.method_53002(value.miningXp);
                buf.method_53002(value.combatXp);
                buf.method_53002(value.farmingXp);
                buf.method_53002(value.rogueXp);
                buf.method_53002(value.smithXp);
                buf.method_53002(value.rangerXp);
                buf.method_53002(value.magicXp);
                buf.method_53002(value.alchemistXp);
                buf.method_53002(value.beastmasterXp);
                buf.method_10814(value.unlockedPerksStr);
                buf.method_10814(value.playerClass);
                buf.method_53002(value.honor);
                buf.method_10814(value.raceName);
            }
        };
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // --- СТАМИНА ---
    public record SyncStaminaPayload(float amount) implements class_8710 {
        public static final class_9154<SyncStaminaPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "sync_stamina"));
        /**
         * A single float is carried. The value is whatever sendStaminaSync was given.
         */
        public static final class_9139<class_9129, SyncStaminaPayload> CODEC = class_9139.method_56434(class_9135.field_48552, SyncStaminaPayload::amount, SyncStaminaPayload::new);
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // --- ЗОНА ---
    public record SyncZonePayload(boolean inside, class_2338 center, int radius) implements class_8710 {
        public static final class_9154<SyncZonePayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "sync_zone"));
        /**
         * Three fields in order: the inside flag, the centre position and the radius.
         */
        public static final class_9139<class_9129, SyncZonePayload> CODEC = class_9139.method_56436(
                class_9135.field_48547, SyncZonePayload::inside,
                class_2338.field_48404, SyncZonePayload::center,
                class_9135.field_49675, SyncZonePayload::radius,
                SyncZonePayload::new
        );
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record SyncGuildPayload(int level, int xp, int maxXp, String guildName) implements class_8710 {
        public static final class_9154<SyncGuildPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "sync_guild"));
        /**
         * Four fields in order: level, xp, maxXp and guild name. The server writes them and the
         * client reads them in this order.
         */
        public static final class_9139<class_9129, SyncGuildPayload> CODEC = class_9139.method_56905(
                class_9135.field_49675, SyncGuildPayload::level,
                class_9135.field_49675, SyncGuildPayload::xp,
                class_9135.field_49675, SyncGuildPayload::maxXp,
                class_9135.field_48554, SyncGuildPayload::guildName,
                SyncGuildPayload::new
        );
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record RenameEstatePayload(class_2338 pos, String newName) implements class_8710 {
        public static final class_9154<RenameEstatePayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "rename_estate"));
        /**
         * Position first, then the raw name. Truncation to 32 characters happens in the receiver,
         * not in the codec.
         */
        public static final class_9139<class_9129, RenameEstatePayload> CODEC = class_9139.method_56435(
                class_2338.field_48404, RenameEstatePayload::pos,
                class_9135.field_48554, RenameEstatePayload::newName,
                RenameEstatePayload::new
        );
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // Запись данных одного поместья для карты
    public record EstateMapData(
            class_2338 center,
            long[] chunks,
            UUID ownerId,
            String ownerName,
            int color,
            class_1799 bannerIcon
    ) {}

    // Пакет карты
    public record SyncMapPayload(List<EstateMapData> estates) implements class_8710 {
        /**
         * The map payload uses its own hand-written codec, because each entry holds a
         * variable-length chunk array next to fixed fields.
         */
        public static final class_9154<SyncMapPayload> ID = new class_9154<>(class_2960.method_60655("feudalrights", "sync_map"));

        /**
         * Each estate is written as its centre, then the chunk count, that many longs, the owner
         * id, the owner name, the color and the banner stack. The whole list is preceded by the
         * estate count.
         */
        public static final class_9139<class_9129, SyncMapPayload> CODEC = new class_9139<>() {
            @Override
            public void encode(class_9129 buf, SyncMapPayload value) {
                // The count comes first so decode knows how many entries to read before it starts.
                buf.method_53002(value.estates.size());
                for (EstateMapData e : value.estates) {
                    buf.method_10807(e.center);
                    // The array length is written before its longs, because decode needs it to
                    // size the array.
                    buf.method_53002(e.chunks.length);
                    for (long l : e.chunks) buf.method_52974(l);

                    // Mixing direct buffer writes with library codecs is fine as long as decode
                    // uses the same codec for each field.
                    class_4844.field_48453.encode(buf, e.ownerId);
                    class_9135.field_48554.encode(buf, e.ownerName);
                    class_9135.field_49675.encode(buf, e.color);

                    // The stack codec never sees null, because a missing icon is written as the
                    // empty stack.
                    class_1799 stackToWrite = (e.bannerIcon == null) ? class_1799.field_8037 : e.bannerIcon;
                    class_1799.field_49268.encode(buf, stackToWrite);
                }
            }

            @Override
            public SyncMapPayload decode(class_9129 buf) {
                // The count read from the buffer sizes the list up front. The loop then reads
                // exactly that many entries.
                int size = buf.readInt();
                List<EstateMapData> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    class_2338 center = buf.method_10811();
                    int len = buf.readInt();
                    long[] chunks = new long[len];
                    // Chunk keys are read back into a primitive array of the announced length, in
                    // the same order they were written.
                    for (int k = 0; k < len; k++) chunks[k] = buf.readLong();

                    UUID ownerId = class_4844.field_48453.decode(buf);
                    String ownerName = class_9135.field_48554.decode(buf);
                    int color = class_9135.field_49675.decode(buf);
                    class_1799 banner = class_1799.field_49268.decode(buf);

                    list.add(new EstateMapData(center, chunks, ownerId, ownerName, color, banner));
                }
                return new SyncMapPayload(list);
            }
        };
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // --- СИНХРОНИЗАЦИЯ РЫНКА ---
    public record MarketItemData(String itemId, int buyPrice, int sellPrice, int stock) {}

    public record SyncMarketPayload(List<MarketItemData> items, boolean isActivated) implements class_8710 {
        public static final class_8710.class_9154<SyncMarketPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "sync_market"));

        /**
         * The market codec writes the activation flag before the item list, even though it is the
         * record's second component.
         */
        public static final class_9139<class_9129, SyncMarketPayload> CODEC = new class_9139<>() {
            @Override
            public void encode(class_9129 buf, SyncMarketPayload value) {
                // The flag is written first, which is why decode reads the boolean before the
                // size.
                buf.method_52964(value.isActivated);
                buf.method_53002(value.items.size());
                for (MarketItemData item : value.items) {
                    buf.method_10814(item.itemId);
                    buf.method_53002(item.buyPrice);
                    buf.method_53002(item.sellPrice);
                    buf.method_53002(item.stock);
                }
            }
            @Override
            public SyncMarketPayload decode(class_9129 buf) {
                boolean active = buf.readBoolean();
                int size = buf.readInt();
                List<MarketItemData> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates constructor arguments left to right, so each item's id, buy
                    // price, sell price and stock are read in the order encode wrote them.
                    list.add(new MarketItemData(buf.method_19772(), buf.readInt(), buf.readInt(), buf.readInt()));
                }
                return new SyncMarketPayload(list, active);
            }
        };
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // --- ТРАНЗАКЦИЯ С РЫНКОМ ---
    public record MarketTransactionPayload(class_2338 pos, String itemId, int amount, boolean isBuying) implements class_8710 {
        public static final class_8710.class_9154<MarketTransactionPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("feudalrights", "market_transaction"));
        /**
         * Four fields: position, item id, amount and the buying flag. The receiver acts only when
         * the flag is true.
         */
        public static final class_9139<class_9129, MarketTransactionPayload> CODEC = class_9139.method_56905(
                class_2338.field_48404, MarketTransactionPayload::pos,
                class_9135.field_48554, MarketTransactionPayload::itemId,
                class_9135.field_49675, MarketTransactionPayload::amount,
                class_9135.field_48547, MarketTransactionPayload::isBuying,
                MarketTransactionPayload::new
        );
        @Override public class_9154<? extends class_8710> method_56479() { return ID; }
    }

    /**
     * Finds living entities in a box, not a sphere, around the player's block position, grown by
     * radius on every side, leaving out the player. For example, radius 4 covers a 9-block-wide
     * cube, so corner targets can be farther away than 4 blocks.
     */
    private static List<class_1309> getTargets(class_3222 player, double radius) {
        return player.method_37908().method_8390(class_1309.class, new class_238(player.method_24515()).method_1014(radius), e -> e != player);
    }

    // Достаём звук из реестра по идентификатору
    private static class_3414 getSound(class_2960 id) {
        // Looks the id up in the sound event registry. The id strings passed in from executeSkill
        // must name registered sounds.
        return class_7923.field_41172.method_10223(id);
    }

    /**
     * Spawns one arrow at the given point, aimed straight down at -2.5 per tick. Its damage is 4 ×
     * power, so power 1.5 gives 6.0. The arrow is added to the world last, after all setup.
     */
    private static void spawnRangerArrow(class_3218 world, class_3222 owner, double x, double y, double z, float power) {
        // Аргументы: (мир, владелец, предмет, источник_лука_null)
        class_1667 arrow = new class_1667(world, owner, new class_1799(class_1802.field_8107), null);
        arrow.method_5814(x, y, z);
        arrow.method_18800(0, -2.5, 0); // Пикирующий выстрел
        arrow.method_7438(4.0 * power);
        arrow.field_7572 = class_1665.class_1666.field_7592;
        world.method_8649(arrow);
    }

    /**
     * Shared path for every skill request. It checks the cooldown, works out the cost, charges
     * stamina for non-magic skills, starts a 20-tick cooldown and then runs the effect for the
     * perk.
     */
    private static void executeSkill(class_3222 player, ModPerks perk, SkillManager sm) {
        class_3218 world = (class_3218) player.method_37908();
        // The cooldown is kept on one fixed item, so every perk shares the same gate. A request
        // during the cooldown returns before any cost is charged.
        if (player.method_7357().method_7904(class_1802.field_8162)) return; // Cooldown check

        // power scales most effects below. It comes from SkillManager for the perk's required
        // skill.
        float power = sm.getPowerMultiplier(player.method_5667(), perk.requiredSkill);
        float cost = 15.0f;
        // Cost is 15 by default, or 50 for ULTIMATE perks or those needing level 15 or higher.
        // Magic perks are then set to 5 regardless, so a level-20 magic perk costs 5, not 50.
        if (perk.name().contains("ULTIMATE") || perk.requiredLevel >= 15) cost = 50.0f;
        if (perk.requiredSkill.equals("magic")) cost = 5.0f;

        // Проверка стамины для физики
        if (!perk.requiredSkill.equals("magic") && !StaminaManager.consume(player, cost)) {
            player.method_7353(class_2561.method_43470("§cНет сил!"), true);
            return;
        }

        // The cooldown starts only after stamina is paid. A player who lacked stamina can retry at
        // once.
        player.method_7357().method_7906(class_1802.field_8162, 20); // 1 sec cooldown

        switch (perk) {
            // --- ШАХТЕР ---
            case MINER_VEIN_MINER:
                // Stone and ore in the 3x3x3 around the block looked at, broken by the player with drops.
                if (player.method_5745(5.0, 0.0F, false) instanceof class_3965 vein && vein.method_17783() == class_239.class_240.field_1332) {
                    // Covers the 27 positions of the 3×3×3 cube centred on the block hit within 5
                    // blocks. Only blocks that SkillHandler gives mining XP for are broken.
                    for (class_2338 p : class_2338.method_10097(vein.method_17777().method_10069(-1, -1, -1), vein.method_17777().method_10069(1, 1, 1))) {
                        // The iterated position is made immutable before use, because the iterator
                        // reuses one mutable position object for every step.
                        if (SkillHandler.miningXp(world.method_8320(p)) > 0) player.field_13974.method_14266(p.method_10062());
                    }
                    world.method_8396(null, player.method_24515(), getSound(class_2960.method_60654("block.stone.break")), class_3419.field_15248, 1.0f, 0.8f);
                }
                break;

            // --- ВОИН ---
            case WARRIOR_SMASH:
                VisualsHandler.spawnShockwave(world, player.method_19538(), 3.0f, class_2398.field_11236);
                VisualsHandler.spawnShockwave(world, player.method_19538(), 2.0f, new class_2388(class_2398.field_11217, class_2246.field_10566.method_9564()));
                world.method_8396(null, player.method_24515(), getSound(class_2960.method_60654("entity.generic.explode")), class_3419.field_15248, 1.0f, 0.5f);
                // Fall distance adds to the base 8 before scaling. For example, after falling 2
                // blocks with power 1.2 the hit deals (8 + 2) × 1.2 = 12.
                float smashDmg = (8.0f + player.field_6017) * power;
                // Each target in the box is damaged with a player-attack source. Knockback uses
                // the player-minus-target offset, which pushes each target away from the player.
                getTargets(player, 4.0).forEach(e -> { e.method_5643(player.method_48923().method_48802(player), smashDmg); e.method_6005(1.0, player.method_23317()-e.method_23317(), player.method_23321()-e.method_23321()); });
                break;
            case WARRIOR_SHOUT:
                VisualsHandler.spawnShockwave(world, player.method_19538(), 5.0f, VisualsHandler.getColoredDust(1.0f, 0.2f, 0.2f, 2.0f));
                world.method_8396(null, player.method_24515(), class_3417.field_29814, class_3419.field_15248, 1.0f, 0.8f);
                player.method_6092(new class_1293(class_1294.field_5910, 300, 0));
                // Бафф союзникам
                getTargets(player, 10.0).stream().filter(e -> e instanceof class_3222).forEach(ally -> ally.method_6092(new class_1293(class_1294.field_5910, 300, 0)));
                player.method_7353(class_2561.method_43470("§6ЗА КОРОЛЯ!"), true);
                break;
            case WARRIOR_BERSERK:
                VisualsHandler.spawnHelix(world, player.method_19538(), 2.5f, 1.0f, VisualsHandler.getColoredDust(1.0f, 0.0f, 0.0f, 2.0f));
                world.method_8396(null, player.method_24515(), class_3417.field_38075, class_3419.field_15248, 1.0f, 1.0f);
                // All three effects last 200 ticks, with their own amplifiers, and are applied to
                // the caster only.
                player.method_6092(new class_1293(class_1294.field_5907, 200, 4));
                player.method_6092(new class_1293(class_1294.field_5910, 200, 2));
                player.method_6092(new class_1293(class_1294.field_5903, 200, 5));
                break;

            // --- РОГ ---
            case ROGUE_DASH:
                // Particles are sent along the reversed look direction, behind the player, before
                // the dash is applied.
                VisualsHandler.spawnCone(world, player.method_19538(), player.method_5720().method_1021(-1), 2.0f, 0.5f, class_2398.field_11233);
                world.method_8396(null, player.method_24515(), class_3417.field_14610, class_3419.field_15248, 1.0f, 1.5f);
                class_243 dash = player.method_5720().method_1021(1.8);
                player.method_18800(dash.field_1352, 0.3, dash.field_1350);
                // The flag marks the velocity as changed, so the new motion set on the server
                // reaches the client.
                player.field_6037 = true;
                player.method_6092(new class_1293(class_1294.field_5904, 60, 1));
                break;
            case ROGUE_POISON:
                VisualsHandler.spawnShockwave(world, player.method_19538(), 3.0f, VisualsHandler.getColoredDust(0.0f, 0.8f, 0.2f, 2.0f));
                world.method_8396(null, player.method_24515(), class_3417.field_15170, class_3419.field_15248, 1.0f, 1.5f);
                getTargets(player, 4.0).forEach(e -> {
                    // The amplifier is power cut to an int. For example, power 1.7 gives amplifier
                    // 1, and any power below 1 gives 0.
                    e.method_6092(new class_1293(class_1294.field_5899, 100, (int)power));
                    e.method_6092(new class_1293(class_1294.field_5911, 100, 0));
                });
                break;
            case ROGUE_EXECUTE:
                // Picks the living entity in range with the least current health. An empty box
                // gives null and nothing happens.
                class_1309 target = getTargets(player, 3.0).stream().min(Comparator.comparingDouble(class_1309::method_6032)).orElse(null);
                if (target != null) {
                    // A target below 25% of max health takes 1000 damage, for example 4 of 20
                    // health (0.2). Otherwise it takes 15 × power.
                    if (target.method_6032() / target.method_6063() < 0.25f) {
                        VisualsHandler.spawnSphere(world, target.method_19538(), 30, class_2398.field_11205);
                        world.method_8396(null, player.method_24515(), class_3417.field_15236, class_3419.field_15248, 1.0f, 2.0f);
                        target.method_5643(player.method_48923().method_48802(player), 1000.0f);
                        player.method_7353(class_2561.method_43470("§cКазнен!"), true);
                    } else target.method_5643(player.method_48923().method_48802(player), 15.0f * power);
                }
                break;

            // --- МАГ ---
            case MAGIC_FIREBALL:
                // This perk needs at least 2 experience levels and takes them before spawning.
                // Without them, the stamina and cooldown are still used up.
                if(player.field_7520 >= 2) {
                    player.method_7316(-2); // Используем уровни опыта как ману
                    // The projectile flies along the normalised look vector. Its last argument is
                    // (int)(1 × power), so any power below 2 gives 1.
                    class_1674 fb = new class_1674(world, player, player.method_5720().method_1029(), (int)(1 * power));
                    fb.method_5814(player.method_23317(), player.method_23320(), player.method_23321());
                    world.method_8649(fb);
                    world.method_8396(null, player.method_24515(), class_3417.field_15231, class_3419.field_15248, 1.0f, 1.0f);
                }
                break;
            case MAGIC_BLINK:
                if(player.field_7520 >= 5) {
                    player.method_7316(-5);
                    VisualsHandler.spawnSphere(world, player.method_19538(), 20, class_2398.field_11216);
                    // The destination is the look direction scaled by 8 × power. For example,
                    // power 1.25 moves the player 10 blocks, regardless of blocks in between.
                    class_243 dest = player.method_19538().method_1019(player.method_5720().method_1021(8.0f * power));
                    player.method_48105(world, dest.field_1352, dest.field_1351, dest.field_1350, Collections.emptySet(), player.method_36454(), player.method_36455());
                    world.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
                }
                break;
            case MAGIC_METEOR:
                if(player.field_7520 >= 20) {
                    player.method_7316(-20);
                    var hit = player.method_5745(50, 0, false);
                    // The target comes from a 50-block look raycast. Its hit position is used
                    // whether a block was hit or not.
                    class_243 targetPos = hit.method_17784();

                    // Метеорит летит только вниз
                    class_243 direction = new class_243(0, -5.0, 0);

                    // Аргументы: (мир, владелец, скорость, сила)
                    class_1674 meteor = new class_1674(world, player, direction, 4);
                    // The meteor starts 30 blocks above the hit point with a fixed downward
                    // direction and the fixed last argument 4.
                    meteor.method_5814(targetPos.field_1352, targetPos.field_1351 + 30, targetPos.field_1350); // Спавним высоко над целью
                    world.method_8649(meteor);

                    player.method_7353(class_2561.method_43470("§5METEOR!"), true);
                }
                break;

            // --- АЛХИМИК & ЗВЕРОЛОВ ---
            case ALCHEMIST_ACID: AlchemistHandler.throwAcid(player); break;
            case ALCHEMIST_TRANSMUTE:
                VisualsHandler.spawnShockwave(world, player.method_19538(), 2.0f, VisualsHandler.getColoredDust(1.0f, 0.8f, 0.0f, 1.0f));
                VisualsHandler.spawnHelix(world, player.method_19538(), 2.0f, 2.0f, class_2398.field_29644);
                AlchemistHandler.transmuteBlock(player);
                break;
            case ALCHEMIST_MIDAS:
                // Midas costs 10 experience levels, taken before the particles and the
                // transmutation. With fewer levels, nothing happens.
                if(player.field_7520 >= 10) {
                    player.method_7316(-10);
                    VisualsHandler.spawnSphere(world, player.method_19538(), 100, VisualsHandler.getColoredDust(1.0f, 0.84f, 0.0f, 3.0f));
                    AlchemistHandler.midasTouch(player);
                }
                break;
            case BEAST_CALL:
                VisualsHandler.spawnHelix(world, player.method_19538(), 2.0f, 1.5f, class_2398.field_11211);
                BeastmasterHandler.summonWolves(player);
                break;
            case BEAST_RIDE:
                BeastmasterHandler.rideClosestMob(player);
                break;
            case BEAST_FURY:
                BeastmasterHandler.buffPets(player);
                break;

            case RANGER_TRAP:
                // Устанавливаем "ловушку" - эффект замедления вокруг
                world.method_8396(null, player.method_24515(), class_3417.field_24065, class_3419.field_15248, 1.0f, 0.5f);
                // Every living entity in the 5-block box, players included, gets both effects for
                // 100 ticks.
                getTargets(player, 5.0).forEach(e -> {
                    e.method_6092(new class_1293(class_1294.field_5909, 100, 4));
                    e.method_6092(new class_1293(class_1294.field_5912, 100, 0));
                });
                break;

            case RANGER_RAIN:
                // Each target in the 15-block box gets three arrows, spread up to 1 block on x and
                // z and starting 8 to 10 blocks above it. For example, 4 targets give 12 arrows.
                List<class_1309> enemies = getTargets(player, 15.0);
                if (!enemies.isEmpty()) {
                    for (class_1309 enemy : enemies) {
                        // 3 стрелы на каждого врага сверху
                        for (int i = 0; i < 3; i++) {
                            double offsetX = (Math.random() - 0.5) * 2;
                            double offsetZ = (Math.random() - 0.5) * 2;
                            spawnRangerArrow(world, player, enemy.method_23317() + offsetX, enemy.method_23318() + 8 + Math.random() * 2, enemy.method_23321() + offsetZ, power);
                        }
                    }
                }
                // Небольшой случайный дождь вокруг, чтобы скилл работал всегда
                for (int i = 0; i < 5; i++) {
                    double rndX = player.method_23317() + (Math.random() - 0.5) * 10;
                    double rndZ = player.method_23321() + (Math.random() - 0.5) * 10;
                    spawnRangerArrow(world, player, rndX, player.method_23318() + 10, rndZ, power);
                }
                world.method_8396(null, player.method_24515(), class_3417.field_14600, class_3419.field_15248, 1.0f, 1.2f);
                break;
            case FARMER_FEAST:
                getTargets(player, 10.0).forEach(e -> {
                    if (e instanceof class_3222 ally) {
                        // Each nearby player gets (int)(10 × power) food and is healed by 4 ×
                        // power. The caster gets a fixed 20 food and no heal.
                        ally.method_7344().method_7585((int)(10 * power), 10.0f);
                        ally.method_6025(4.0f * power); // Исцеление за счет урожая
                    }
                });
                player.method_7344().method_7585(20, 20.0f);
                world.method_8396(null, player.method_24515(), class_3417.field_39025, class_3419.field_15248, 1.0f, 1.0f);
                break;

            case BLACKSMITH_REPAIR:
                class_1799 hand = player.method_6047();
                // The held item must be damageable. Its damage falls by (int)(100 × power) but
                // never below zero. For example, damage 250 at power 1.5 becomes 100.
                if (hand.method_7963()) {
                    hand.method_7974(Math.max(0, hand.method_7919() - (int)(100 * power)));
                    world.method_8396(null, player.method_24515(), class_3417.field_14559, class_3419.field_15248, 1.0f, 1.0f);
                } else {
                    // When the item can't be repaired, the stamina cost charged earlier is added
                    // back. The shared cooldown still stays in effect.
                    StaminaManager.setStamina(player.method_5667(), StaminaManager.getStamina(player.method_5667()) + cost); // Возврат ресурса если ремонт не удался
                }
                break;
        }
    }
}
