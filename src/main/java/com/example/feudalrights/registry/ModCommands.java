/*
 * Builds the Brigadier command trees for /estate, /kingdom, /religion and /feudal and registers
 * them on one dispatcher. The free wrapper guards each executing leaf: a jailed player runs
 * nothing, and anyone else has the context passed to a static handler. The handlers read per-world
 * state objects (estates, wars, alliances, crimes, religion, guilds, access) through their
 * getServerState calls. They check preconditions in a fixed order, send a message for each
 * refusal, and return 0 on refusal and 1 on success. Each change to estate state is followed by
 * method_80 on the same EstateManager, and gold coins are counted and removed straight from
 * inventory slots.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.guild.GuildManager;
import com.example.feudalrights.handler.AccessManager;
import com.example.feudalrights.handler.DonationHandler;
import com.example.feudalrights.handler.ReligionHandler;
import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.religion.ReligionManager;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * /estate (the owner's commands and the operator's admin estate) and /kingdom (war, alliances, the
 * crown's tax and treasury, and the operator's entry pass).
 */
public class ModCommands {
    /**
     * Charged in whole COIN_GOLD items from the declarer's inventory; silver and bronze coins do
     * not count toward it.
     */
    public static final int WAR_DECLARE_COST = 64; // gold coins

    /**
     * Adds the /estate and /kingdom trees, then the /religion and /feudal trees through
     * registerFeudal, all on the dispatcher passed in.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(estateCommand());
        dispatcher.register(kingdomCommand());
        registerFeudal(dispatcher);
    }

    /**
     * The admin branch is open only to sources passing method_9259(2). Its radius argument rejects
     * values outside 0 to 16 before the handler runs, and name is a greedy string, so it has to
     * come last, after the single-word color.
     */
    private static LiteralArgumentBuilder<class_2168> estateCommand() {
        return class_2170.method_9247("estate")
                .then(class_2170.method_9247("name").then(class_2170.method_9244("name", StringArgumentType.greedyString()).executes(free(ModCommands::rename))))
                .then(class_2170.method_9247("trust").then(class_2170.method_9244("player", class_2186.method_9305()).executes(free(ModCommands::trust))))
                .then(class_2170.method_9247("kick").then(class_2170.method_9244("player", class_2186.method_9305()).executes(free(ModCommands::kick))))
                .then(class_2170.method_9247("pledge").then(class_2170.method_9244("lord", class_2186.method_9305()).executes(free(ModCommands::pledge))))
                .then(class_2170.method_9247("admin").requires(s -> s.method_9259(2))
                        .then(class_2170.method_9244("radius", IntegerArgumentType.integer(0, 16))
                                .then(class_2170.method_9244("color", StringArgumentType.word())
                                        .then(class_2170.method_9244("name", StringArgumentType.greedyString()).executes(free(ModCommands::adminEstate))))));
    }

    /**
     * treasury both runs on its own and has a withdraw child, so /kingdom treasury shows the
     * balance and /kingdom treasury withdraw pays it out; grant and revoke share one handler,
     * chosen by the boolean.
     */
    private static LiteralArgumentBuilder<class_2168> kingdomCommand() {
        return class_2170.method_9247("kingdom")
                .then(class_2170.method_9247("war").then(class_2170.method_9247("declare")
                        .then(class_2170.method_9244("player", class_2186.method_9305()).executes(free(ModCommands::declareWar)))))
                .then(class_2170.method_9247("ally").then(class_2170.method_9244("player", class_2186.method_9305()).executes(free(ModCommands::ally))))
                .then(class_2170.method_9247("tax").then(class_2170.method_9244("percent", IntegerArgumentType.integer(0, 100)).executes(free(ModCommands::setTax))))
                .then(class_2170.method_9247("treasury").executes(free(ModCommands::treasury))
                        .then(class_2170.method_9247("withdraw").executes(free(ModCommands::withdraw))))
                .then(class_2170.method_9247("pass").requires(s -> s.method_9259(2))
                        .then(class_2170.method_9247("grant").then(class_2170.method_9244("player", class_2186.method_9305()).executes(free(ctx -> pass(ctx, true)))))
                        .then(class_2170.method_9247("revoke").then(class_2170.method_9244("player", class_2186.method_9305()).executes(free(ctx -> pass(ctx, false))))));
    }

    // --- HELPERS ---
    /** В тюрьме нельзя использовать команды: the command runs only for a player who is not a prisoner. */
    private static Command<class_2168> free(Command<class_2168> command) {
        // A source without a player, such as the console, passes straight through. A player marked
        // as a prisoner in their current world's crime state gets the message and 0, and the
        // wrapped command never runs.
        return ctx -> {
            class_3222 player = ctx.getSource().method_44023();
            if (player == null || !CrimeManager.getServerState(player.method_51469()).isPrisoner(player.method_5667())) return command.run(ctx);
            say(player, "§cВ тюрьме нельзя использовать команды.");
            return 0;
        };
    }
    private static void say(class_3222 player, String msg) { player.method_7353(class_2561.method_43470(msg), false); }
    private static String nameOf(class_3222 player) { return player.method_5477().getString(); }
    private static EstateManager estates(class_3222 player) { return EstateManager.getServerState(player.method_51469()); }

    /** The player's main estate (level above 0) if any, else an outpost; null with a message when none. */
    private static Estate ownEstate(class_3222 player) {
        // Callers return 0 on null without adding a message of their own, since the refusal is
        // already sent here.
        Estate estate = estates(player).getEstateByOwner(player.method_5667());
        if (estate == null) say(player, "§cУ вас нет поместья!");
        return estate;
    }

    /**
     * Sums the stack counts of every slot holding COIN_GOLD; for example, stacks of 40 and 30 give
     * 70.
     */
    private static int countCoins(class_3222 player) {
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (s.method_7909() == ModItems.COIN_GOLD) count += s.method_7947();
        }
        return count;
    }

    private static void takeCoins(class_3222 player, int amount) {
        // Walks the slots in order and stops once amount reaches 0, shrinking each gold stack by
        // as much as is still owed. With stacks of 40 and 30 and amount 64, the first stack drops
        // to 0 (24 still owed) and the second to 6. If the inventory holds less, it takes whatever
        // is there, so callers check countCoins first.
        for (int i = 0; i < player.method_31548().method_5439() && amount > 0; i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (s.method_7909() != ModItems.COIN_GOLD) continue;
            int take = Math.min(s.method_7947(), amount);
            s.method_7934(take);
            amount -= take;
        }
    }

    // --- /estate ---
    private static int rename(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        Estate estate = ownEstate(player);
        if (estate == null) return 0;
        // Same limit as renaming at the table: 32 characters.
        String newName = StringArgumentType.getString(ctx, "name").trim();
        // Trimming comes before the cut to 32 and the empty check comes after both, so a name of
        // only spaces is refused while a 40-character name is shortened.
        if (newName.length() > 32) newName = newName.substring(0, 32);
        if (newName.isEmpty()) { say(player, "§cУкажите имя."); return 0; }
        estate.setName(newName);
        estates(player).method_80();
        say(player, "§aПоместье переименовано в: " + newName);
        return 1;
    }

    private static int trust(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_3222 target = class_2186.method_9315(ctx, "player");
        Estate estate = ownEstate(player);
        if (estate == null) return 0;
        // A false result from trust is treated as already trusted, and the state is left unsaved.
        if (!estate.trust(target.method_5667())) {
            say(player, "§e" + nameOf(target) + " уже имеет доступ к поместью.");
            return 0;
        }
        estates(player).method_80();
        say(player, "§a" + nameOf(target) + " получил доступ к поместью.");
        return 1;
    }

    private static int kick(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_3222 target = class_2186.method_9315(ctx, "player");
        Estate estate = ownEstate(player);
        if (estate == null) return 0;
        // Same pattern as trust: a false result from untrust means the target was not in the
        // estate, and nothing is saved.
        if (!estate.untrust(target.method_5667())) {
            say(player, "§c" + nameOf(target) + " не состоит в вашем поместье.");
            return 0;
        }
        estates(player).method_80();
        say(player, "§e" + nameOf(target) + " удалён из поместья.");
        return 1;
    }

    private static int pledge(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_3222 lord = class_2186.method_9315(ctx, "lord");
        EstateManager em = estates(player);
        Estate estate = ownEstate(player);
        if (estate == null) return 0;
        UUID lordId = lord.method_5667();
        // Checks run in order: self-pledge, then a lord without an estate, then an unchanged
        // liege, so only a real change reaches setLiegeId.
        if (lordId.equals(player.method_5667())) { say(player, "§cНельзя присягнуть самому себе!"); return 0; }
        if (em.getEstateByOwner(lordId) == null) { say(player, "§cУ этого игрока нет поместья!"); return 0; }
        if (lordId.equals(estate.getLiegeId())) { say(player, "§eВы уже вассал этого лорда."); return 0; }
        estate.setLiegeId(lordId);
        em.method_80();
        say(player, "§aВы присягнули на верность лорду " + nameOf(lord) + ".");
        // The lord's title is read after the liege change and the save call.
        say(lord, "§6" + nameOf(player) + " присягнул вам на верность. Ваш титул: " + em.getTitle(lordId));
        return 1;
    }

    private static int adminEstate(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        String name = StringArgumentType.getString(ctx, "name");
        String colorArg = StringArgumentType.getString(ctx, "color");
        int color;
        // "none" keeps the default map colour; otherwise RRGGBB (or AARRGGBB) in hex.
        try {
            // "#FF5555" loses the "#" and parses to 0xFF5555; more than eight hex digits or any
            // non-hex character throws NumberFormatException and gets the format hint.
            color = colorArg.equalsIgnoreCase("none") ? -1 : Integer.parseUnsignedInt(colorArg.replace("#", ""), 16);
        } catch (NumberFormatException e) {
            say(player, "§cЦвет задаётся как RRGGBB, например FF5555, или none.");
            return 0;
        }
        // A colour with a zero top byte gets 0xAA as its alpha, so 0xFF5555 becomes 0xAAFF5555; -1
        // is left alone as the no-colour value.
        if (color != -1 && (color & 0xFF000000) == 0) color |= 0xAA000000;
        // The owner id is a name-based UUID built from the estate name, so the same name always
        // yields the same id and no player's id is used.
        UUID adminOwnerId = UUID.nameUUIDFromBytes(("feudalrights:admin:" + name).getBytes(StandardCharsets.UTF_8));
        // Centred on the operator's current block position, with the radius argument.
        estates(player).createAdminEstate(adminOwnerId, player.method_24515(), name, IntegerArgumentType.getInteger(ctx, "radius"), color);
        // Every online player is sent a map update so the new estate shows up for all of them.
        for (class_3222 p : player.method_5682().method_3760().method_14571()) ModNetworking.sendMapUpdate(p);
        say(player, "§aСерверное владение создано: " + name);
        return 1;
    }

    // --- /kingdom ---
    private static int declareWar(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_3222 target = class_2186.method_9315(ctx, "player");
        class_3218 world = player.method_51469();
        EstateManager em = estates(player);
        WarManager wm = WarManager.getServerState(world);
        // Only estate owners (the leaders) wage war, against another owner.
        if (ownEstate(player) == null) return 0;
        if (target.method_5667().equals(player.method_5667())) { say(player, "§cНельзя объявить войну самому себе!"); return 0; }
        if (em.getEstateByOwner(target.method_5667()) == null) { say(player, "§cУ этого игрока нет поместья!"); return 0; }
        if (AllianceManager.getServerState(world).areAllied(player.method_5667(), target.method_5667())) { say(player, "§cНельзя объявить войну союзнику!"); return 0; }
        if (wm.isAtWar(player.method_5667(), target.method_5667())) { say(player, "§cВы уже воюете с этим игроком!"); return 0; }
        // The coin check comes last, so coins are taken only after every other condition has
        // passed, and always before the war is recorded.
        if (countCoins(player) < WAR_DECLARE_COST) {
            say(player, "§cОбъявление войны стоит " + WAR_DECLARE_COST + " золотых монет!");
            return 0;
        }
        takeCoins(player, WAR_DECLARE_COST);
        wm.declareWar(player.method_5667(), target.method_5667(), world.method_8510());
        // The declaration is broadcast to every player on the server, not just the two sides.
        player.method_5682().method_3760().method_43514(class_2561.method_43470("§4§l⚔ " + nameOf(player) + " объявил войну " + nameOf(target) + "!"), false);
        return 1;
    }

    private static int ally(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        class_3222 target = class_2186.method_9315(ctx, "player");
        AllianceManager am = AllianceManager.getServerState(player.method_51469());
        // Unlike war, an alliance needs no estate on either side; self, an existing alliance and
        // an open war are refused in that order.
        if (target.method_5667().equals(player.method_5667())) { say(player, "§cНельзя заключить союз с самим собой!"); return 0; }
        if (am.areAllied(player.method_5667(), target.method_5667())) { say(player, "§eВы уже союзники."); return 0; }
        if (WarManager.getServerState(player.method_51469()).isAtWar(player.method_5667(), target.method_5667())) { say(player, "§cВы воюете с этим игроком!"); return 0; }
        // Both sides must ask: the second request seals the alliance.
        if (am.requestAlliance(player.method_5667(), target.method_5667())) {
            say(player, "§aСоюз с " + nameOf(target) + " заключён!");
            say(target, "§aСоюз с " + nameOf(player) + " заключён!");
        } else {
            say(player, "§eПредложение союза отправлено: " + nameOf(target));
            say(target, "§e" + nameOf(player) + " предлагает союз. Принять: /kingdom ally " + nameOf(player));
        }
        // Both the sealed and the pending outcome count as success and return 1.
        return 1;
    }

    /** The crown's commands are the king's alone. */
    private static boolean isKing(class_3222 player) {
        // A null king id never equals a player's UUID, so with no king every crown command is
        // refused. The refusal message is sent here, so callers just return 0.
        if (player.method_5667().equals(estates(player).getKingId())) return true;
        say(player, "§cТолько Король может это сделать!");
        return false;
    }

    private static int setTax(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        if (!isKing(player)) return 0;
        int percent = IntegerArgumentType.getInteger(ctx, "percent");
        // The whole percent is stored as a fraction, so 15 becomes 0.15; the argument type already
        // bounds the rate to 0.0 through 1.0.
        estates(player).setTaxRate(percent / 100.0);
        player.method_5682().method_3760().method_43514(class_2561.method_43470("§6Король установил налог Короны: " + percent + "%"), false);
        return 1;
    }

    private static int treasury(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        if (!isKing(player)) return 0;
        say(player, "§6Королевская казна: " + estates(player).getTreasuryBalance() + " золотых монет.");
        return 1;
    }

    private static int withdraw(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        if (!isKing(player)) return 0;
        EstateManager em = estates(player);
        // An empty or negative balance is refused before withdrawTreasury is called.
        if (em.getTreasuryBalance() <= 0) { say(player, "§eКазна пуста."); return 0; }
        long amount = em.withdrawTreasury();
        // Pays out in stacks of at most 64, so 150 coins give 64, 64 and 22; the min keeps the
        // cast to int in range.
        for (long left = amount; left > 0; left -= 64) player.method_31548().method_7398(new class_1799(ModItems.COIN_GOLD, (int) Math.min(64, left)));
        say(player, "§aИз казны получено: " + amount + " золотых монет.");
        return 1;
    }

    private static int pass(CommandContext<class_2168> ctx, boolean grant) throws CommandSyntaxException {
        class_3222 target = class_2186.method_9315(ctx, "player");
        // The state comes from the source's server rather than from a player, so a source without
        // a player can grant or revoke as well.
        AccessManager access = AccessManager.getServerState(ctx.getSource().method_9211());
        String name = nameOf(target);
        if (grant) {
            access.grantAccess(target.method_5667());
            // The name is taken into a local before the feedback lambdas use it.
            ctx.getSource().method_9226(() -> class_2561.method_43470("§aГрамота на въезд выдана: " + name), true);
            say(target, "§aВам выдана Грамота на въезд! Перезайдите, чтобы войти в мир.");
        } else {
            access.revokeAccess(target.method_5667());
            ctx.getSource().method_9226(() -> class_2561.method_43470("§eГрамота на въезд отозвана: " + name), true);
            say(target, "§cВаша Грамота на въезд отозвана.");
        }
        return 1;
    }

    // --- /religion choose, and /feudal: miracle, grace, expand, prison set (operator), guild found/join ---
    private static void registerFeudal(CommandDispatcher<class_2168> dispatcher) {
        // The god is a single word, resolved by chooseGod.
        dispatcher.register(class_2170.method_9247("religion").then(class_2170.method_9247("choose")
                .then(class_2170.method_9244("god", StringArgumentType.word()).executes(free(ModCommands::chooseGod)))));
        dispatcher.register(class_2170.method_9247("feudal")
                .then(class_2170.method_9247("miracle").executes(free(ctx -> { ReligionHandler.performMiracle(ctx.getSource().method_9207()); return 1; })))
                // Paid in ROYAL_TOKEN items by DonationHandler; refused when short.
                .then(class_2170.method_9247("grace").then(class_2170.method_9244("type", StringArgumentType.word())
                        .executes(free(ctx -> { DonationHandler.buyGrace(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "type")); return 1; }))))
                .then(class_2170.method_9247("expand").executes(free(ctx -> { DonationHandler.expandEstate(ctx.getSource().method_9207()); return 1; })))
                .then(class_2170.method_9247("prison").requires(s -> s.method_9259(2)).then(class_2170.method_9247("set").executes(free(ModCommands::setPrison))))
                .then(class_2170.method_9247("guild")
                        .then(class_2170.method_9247("found").then(class_2170.method_9244("name", StringArgumentType.greedyString()).executes(free(ctx -> guild(ctx, true)))))
                        .then(class_2170.method_9247("join").then(class_2170.method_9244("name", StringArgumentType.greedyString()).executes(free(ctx -> guild(ctx, false)))))));
    }

    private static int chooseGod(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        ReligionManager rm = ReligionManager.getServerState(player.method_51469());
        ReligionManager.God god;
        // Upper-casing with Locale.ROOT matches enum names the same way under any default locale.
        // An unknown word throws IllegalArgumentException and is folded into NONE, so a typo and
        // the word "none" get the same list of gods.
        try { god = ReligionManager.God.valueOf(StringArgumentType.getString(ctx, "god").toUpperCase(Locale.ROOT)); }
        catch (IllegalArgumentException e) { god = ReligionManager.God.NONE; }
        if (god == ReligionManager.God.NONE) { say(player, "§cБоги: war (Кром), nature (Идуна), trade (Плутос)."); return 0; }
        // Choosing again resets faith, so the same god is not chosen twice by mistake.
        if (rm.getGod(player.method_5667()) == god) { say(player, "§eВы уже поклоняетесь этому богу."); return 0; }
        rm.setGod(player.method_5667(), god);
        // default covers every god other than WAR and NATURE.
        say(player, "§dВаш бог: " + switch (god) { case WAR -> "Кром"; case NATURE -> "Идуна"; default -> "Плутос"; } + ". Несите дары к святилищу.");
        return 1;
    }

    private static int setPrison(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        // Prisoners are sent to the overworld, so the prison must be there.
        if (player.method_51469() != player.method_5682().method_30002()) { say(player, "§cТюрьма должна быть в Верхнем мире."); return 0; }
        class_2338 pos = player.method_24515();
        // The block position the operator stands on becomes the prison location in that world's
        // crime state.
        CrimeManager.getServerState(player.method_51469()).setPrisonLocation(pos);
        say(player, "§aТюрьма установлена: " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260());
        return 1;
    }

    private static int guild(CommandContext<class_2168> ctx, boolean found) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        GuildManager gm = GuildManager.getServerState(player.method_51469());
        String name = StringArgumentType.getString(ctx, "name").trim();
        // Membership is checked first, so a player already in a guild can neither found one nor
        // join one.
        if (gm.getGuild(player.method_5667()) != null) { say(player, "§cВы уже состоите в гильдии!"); return 0; }
        // A null from createGuild is taken to mean the name is taken, and a null from
        // getGuildByName to mean there is no such guild; both end in the same refusal branch.
        GuildManager.Guild g = found ? gm.createGuild(name, player.method_5667()) : gm.getGuildByName(name);
        if (g == null) { say(player, found ? "§cТакая гильдия уже есть!" : "§cГильдия не найдена."); return 0; }
        // Only joining adds the member here; founding passes the player to createGuild as its
        // second argument.
        if (!found) gm.addMember(g, player.method_5667());
        say(player, "§aВы " + (found ? "основали гильдию " : "вступили в гильдию ") + g.name + "!");
        return 1;
    }
}
