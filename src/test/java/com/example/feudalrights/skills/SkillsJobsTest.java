/*
 * Drives the mod's skill classes, perks, stamina, races, grimoire, eras and roads end to end
 * through a hosted server and client, asserting on server state and the fields the client mirrors.
 * Each test builds players with lord, which sends a race selection unless given null, and then
 * acts either through simulated keys and clicks or straight through the Host calls. The helpers
 * earn and perform reach a perk's requirements directly, skipping the play that would earn them.
 * Tests that read client fields tick about 20 times after a change so the sync can arrive first.
 */
package com.example.feudalrights.skills;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.class_1294.*;
import static net.minecraft.class_1802.*;
import static net.minecraft.class_2246.*;
import static org.lwjgl.glfw.GLFW.*;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.estate.*;
import com.example.feudalrights.gui.*;
import com.example.feudalrights.handler.AbilityHandler;
import com.example.feudalrights.network.ModNetworking.*;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.*;
import host.Host;
import java.util.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/**
 * The helpers below share the inherited world; all searches for spawned entities in a fixed box
 * from -99 to 99 across and -99 to 199 in height around the start point.
 */
class SkillsJobsTest extends FeudalTestBase {
    static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;
    static final class_2350 UP = class_2350.field_11036;

    /** A player with an operator-granted entry pass (it counts from the next join) and the race the race screen sends. */
    static class_3222 lord(String name, Race race) {
        // The admin exists only to grant p its entry pass and leaves before p acts, so later
        // messages and counts belong to p alone.
        class_3222 admin = join("Admin", true), p = citizen(admin, name);
        Host.leave(admin);
        // Every test lays out its blocks and wolves around this start point, so a lord always
        // begins at 0.5, 65, 0.5.
        p.method_5814(0.5, 65, 0.5);
        Host.client().method_1507(null);
        // With a null race nothing is sent, which leaves the race screen to open on its own, as
        // chooseARaceAndDrinkItAway relies on.
        if (race != null) ClientPlayNetworking.send(new SelectRacePayload(race.name()));
        return p;
    }
    static SkillManager sm() { return SkillManager.getServerState(Host.server().method_30002()); }
    /**
     * Unlike skillKey, a full tick follows the press, so the server also runs.
     */
    static void key(int code) { Host.client().keyPress(code); tick(1); }
    /** R, and only the client's tick events, so no stamina comes back meanwhile. */
    static void skillKey() { Host.client().keyPress(GLFW_KEY_R); ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Host.client()); }
    static class_437 screen() { return Host.client().field_1755; }
    static void click(int x, int y) { Host.client().click(x, y); }
    static void hold(class_1309 e, class_1268 hand, class_1792 item, int n) { e.method_6122(hand, new class_1799(item, n)); }
    static class_1269 use(class_3222 p, class_1792 item, int n) { hold(p, MAIN, item, n); return Host.useItem(p, MAIN); }
    static float stamina(class_3222 p) { return StaminaManager.getStamina(p.method_5667()); }
    /**
     * The block state is set directly, so nothing is broken and no XP is earned by placing it.
     */
    class_2338 put(class_2248 block, int x, int y, int z) { class_2338 pos = new class_2338(x, y, z); world.method_8501(pos, block.method_9564()); return pos; }
    /**
     * Wolves stand at height 65 like the players, so they share the players' level.
     */
    class_1493 wolf(double x, double z) { class_1493 w = class_1299.field_6055.method_5883(world); w.method_5814(x, 65, z); world.method_8649(w); return w; }
    <T extends class_1297> List<T> all(Class<T> type) { return world.method_18467(type, new class_238(-99, -99, -99, 99, 199, 99)); }

    @Test
    void chooseAndRenounceAClassThroughTheScreens() {
        class_3222 p = lord("Chooser", null);
        key(GLFW_KEY_J);
        assertInstanceOf(ClassSelectionScreen.class, screen());
        // Screen clicks are fixed pixel positions, so they depend on the screens' current layout.
        click(180, 185); // rogue row
        click(300, 275); // ПРИНЯТЬ ПУТЬ
        // Both the server's record and the client's copy are checked, so the choice is known to
        // have reached the client as well.
        assertEquals("rogue", sm().getPlayerClass(p.method_5667()));
        assertEquals("rogue", FeudalRightsClient.clientPlayerClass);
        key(GLFW_KEY_J);
        assertInstanceOf(ClassInfoScreen.class, screen());
        // Renouncing sets the class to the string NONE rather than clearing it.
        click(300, 210); // ОТКАЗАТЬСЯ ОТ ПУТИ
        assertEquals("NONE", sm().getPlayerClass(p.method_5667()));
        assertEquals("NONE", FeudalRightsClient.clientPlayerClass);
    }

    @Test
    void actionsEarnTheirSkillXp() {
        class_3222 p = lord("Earner", Race.HUMAN);
        UUID id = p.method_5667();
        Host.breakBlock(p, put(field_10418, 3, 64, 0)); // coal ore
        Host.breakBlock(p, put(field_10340, 4, 64, 0)); // stone
        // Coal ore and stone together give 11 mining XP.
        assertEquals(11, sm().getXP(id, "mining"));
        class_2338 wheat = put(field_10293, 5, 64, 0);
        Host.breakBlock(p, wheat);
        // The wheat position gets a new state before the second break; farming XP totals 5 across
        // both breaks.
        world.method_8501(wheat, ((class_2302) field_10293).method_9828(7));
        Host.breakBlock(p, wheat);
        assertEquals(5, sm().getXP(id, "farming"));
        class_1493 prey = wolf(0.5, 1.5);
        prey.method_6033(1);
        Host.attackEntity(p, prey);
        assertEquals(3, sm().getXP(id, "combat"));
        // One use of the held item is worth 2 alchemist XP.
        use(p, field_8436, 1);
        assertEquals(2, sm().getXP(id, "alchemist"));
        use(p, ModItems.EXP_SCROLL, 2);
        // A scroll used with no class is refused and kept, so the stack stays at 2.
        assertEquals(2, p.method_6047().method_7947(), "no class: the scroll is kept");
        ClientPlayNetworking.send(new SelectClassPayload("blacksmith"));
        // With a class chosen the same scroll now works: one is taken and 500 XP goes to the
        // blacksmith skill.
        Host.useItem(p, MAIN);
        assertEquals(1, p.method_6047().method_7947());
        assertEquals(500, sm().getXP(id, "blacksmith"));
        hold(p, MAIN, ModItems.BLACKSMITH_HAMMER, 1);
        hold(p, OFF, field_27022, 4);
        // Using the hammer on the mint with 4 of the off-hand item adds 5 blacksmith XP, from 500
        // to 505.
        Host.useBlock(p, MAIN, put(ModBlocks.MINT, 6, 64, 0), UP);
        assertEquals(505, sm().getXP(id, "blacksmith"));
        // Twenty ticks let the skill sync carry the server's XP to the client fields checked
        // below.
        tick(20);
        assertEquals(11, FeudalRightsClient.clientMiningXp);
        assertEquals(505, FeudalRightsClient.clientSmithXp);
    }

    @Test
    void unlockAPerkFromTheSkillTree() {
        class_3222 p = lord("Learner", Race.HUMAN);
        UUID id = p.method_5667();
        // The class is chosen before the scroll so its 500 XP lands on mining, which the screen
        // shows as level 2.
        ClientPlayNetworking.send(new SelectClassPayload("mining"));
        use(p, ModItems.EXP_SCROLL, 1);
        key(GLFW_KEY_K);
        assertInstanceOf(SkillTreeScreen.class, screen());
        assertTrue(Host.client().renderScreen(0, 0).allText().contains("Lvl 2"), "500 XP shows as level 2");
        click(265, 85); // MINER_HASTE
        assertTrue(sm().hasPerk(id, ModPerks.MINER_HASTE));
        assertTrue(FeudalRightsClient.clientUnlockedPerks.contains("MINER_HASTE"));
        // This perk needs level 6, so the click on it changes nothing.
        click(290, 85); // MINER_AUTO_SMELT, level 6: the screen sends nothing
        // What the screen shows locked, sent anyway, is refused by the server.
        int told = p.messages.size();
        // The list covers a perk still too high, a perk of another class, one already owned and a
        // name that is no perk.
        for (String perk : new String[]{"MINER_AUTO_SMELT", "WARRIOR_STRENGTH", "MINER_HASTE", "NO_SUCH_PERK"}) ClientPlayNetworking.send(new UnlockPerkPayload(perk));
        // The refusals send the player no message, and the perk list stays at the single perk
        // unlocked through the screen.
        assertEquals(told, p.messages.size());
        assertEquals(List.of("MINER_HASTE"), sm().getPlayerPerks(id));
    }

    @Test
    void useTheSelectedSkillFromTheWheel() {
        class_3222 p = lord("Shouter", Race.HUMAN);
        // earn unlocks the shout together with every perk on its parent chain, so the wheel has it
        // to pick.
        earn(p, ModPerks.WARRIOR_SHOUT);
        tick(20); // the skill sync brings the perks to the client
        pickOnTheWheel();
        // Stamina is set after the wheel pick so the shout starts from a known 100.
        StaminaManager.setStamina(p.method_5667(), 100);
        skillKey();
        assertEquals(0, amp(p, field_5910));
        // The shout takes 15 stamina, leaving 85, and gives the effect at amplifier 0.
        assertEquals(85, stamina(p));
        p.method_6016(field_5910);
        // A second press right after, with no tick between, falls inside the cooldown; as amp uses
        // -1 for no effect, nothing is given and no stamina is taken.
        skillKey();
        assertEquals(-1, amp(p, field_5910), "a second's cooldown");
        assertEquals(85, stamina(p));
        tick(20);
        // At 10 stamina, below the shout's 15, the use is refused with a message and nothing is
        // spent.
        StaminaManager.setStamina(p.method_5667(), 10);
        skillKey();
        assertEquals(-1, amp(p, field_5910));
        assertEquals(10, stamina(p));
        assertTrue(told(p).contains("Нет сил!"));
    }

    /** V held opens the wheel, hovering its only active perk selects it, letting go closes it. */
    static void pickOnTheWheel() {
        Host.client().keyDown(GLFW_KEY_V);
        tick(1);
        assertInstanceOf(SkillWheelScreen.class, screen());
        // Rendering with the pointer at 320, 100 is what hovers the perk and selects it.
        Host.client().renderScreen(320, 100);
        // The screen closes on release, checked once three ticks have run.
        Host.client().keyUp(GLFW_KEY_V);
        tick(3);
        assertNull(screen());
    }

    @Test
    void veinMinerBreaksTheStoneAndOreAroundTheBlockLookedAt() {
        class_3222 p = lord("Delver", Race.HUMAN);
        earn(p, ModPerks.MINER_VEIN_MINER);
        tick(20);
        pickOnTheWheel();
        // The stone sits under the feet and the ore one block off on each axis; the dirt is a
        // non-stone neighbour, and the far stone is two blocks away, outside the area.
        class_2338 stone = put(field_10340, 0, 64, 0), ore = put(field_10418, 1, 63, -1), dirt = put(field_10566, -1, 64, 0), far = put(field_10340, 2, 64, 0);
        p.method_36457(90); // looking down at the stone under its feet
        int xp = sm().getXP(p.method_5667(), "mining");
        skillKey();
        assertTrue(world.method_8320(stone).method_26215() && world.method_8320(ore).method_26215());
        assertSame(field_10566, world.method_8320(dirt).method_26204(), "dirt is no stone");
        assertSame(field_10340, world.method_8320(far).method_26204(), "beyond the area");
        // The broken blocks earn mining XP as if the player broke them: stone and coal ore give
        // 11, as in actionsEarnTheirSkillXp.
        assertEquals(xp + 11, sm().getXP(p.method_5667(), "mining"), "broken by the player");
        // Only one item entity is left on the ground, the one the assertion calls the stone's
        // drop.
        assertEquals(1, all(class_1542.class).size(), "the stone's drop");
    }

    /** The perk's class, its level's XP and every perk up to it. */
    static void earn(class_3222 p, ModPerks perk) {
        UUID id = p.method_5667();
        sm().setClass(id, perk.requiredSkill);
        // The XP for a level is its square times 100, so level 6 needs 3600; only the shortfall is
        // added, and Math.max keeps it from going negative when the player already has more.
        sm().addXP(id, perk.requiredSkill, Math.max(0, perk.requiredLevel * perk.requiredLevel * 100 - sm().getXP(id, perk.requiredSkill)));
        ArrayDeque<ModPerks> chain = new ArrayDeque<>();
        // Pushing from the perk up through its parents leaves the root ancestor at the head of the
        // deque.
        for (ModPerks q = perk; q != null; q = q.parent) chain.push(q);
        // Iterating the deque walks from the root down to the perk itself, unlocking each parent
        // before its child.
        for (ModPerks q : chain) sm().unlockPerk(id, q);
    }

    /** The perk as the R key sends it, with full stamina after the cooldown; returns the stamina taken. */
    static float perform(class_3222 p, ModPerks perk) {
        earn(p, perk);
        // Twenty ticks let an earlier use's cooldown run out before this one.
        tick(20);
        StaminaManager.setStamina(p.method_5667(), 100);
        Host.serve(p);
        ClientPlayNetworking.send(new PerformSkillPayload(perk.name()));
        // Stamina was set to 100 just before the send, so the difference is this perk's cost
        // alone, and 0 when the cost was refunded or never taken.
        return 100 - stamina(p);
    }

    @Test
    void physicalPerksDoWhatTheySay() {
        class_3222 p = lord("Fighter", Race.HUMAN);
        class_1493 a = wolf(2.5, 0.5);
        // The smash costs 15 stamina and kills the wolf standing two blocks off.
        assertEquals(15, perform(p, ModPerks.WARRIOR_SMASH));
        assertFalse(a.method_5805());
        // Each perform calls earn again, moving the class and XP on to the new perk's skill before
        // it is used.
        assertEquals(50, perform(p, ModPerks.WARRIOR_BERSERK), "level 15 perks cost 50");
        assertEquals(4, amp(p, field_5907));
        perform(p, ModPerks.ROGUE_DASH);
        assertEquals(1.8, p.method_18798().field_1350, 1e-6);
        class_1493 b = wolf(2.5, 0.5);
        perform(p, ModPerks.ROGUE_POISON);
        assertEquals(1, amp(b, field_5899));
        b.method_6033(1);
        perform(p, ModPerks.ROGUE_EXECUTE);
        assertFalse(b.method_5805());
        class_1493 c = wolf(2.5, 0.5);
        perform(p, ModPerks.RANGER_TRAP);
        assertEquals(4, amp(c, field_5909));
        perform(p, ModPerks.RANGER_RAIN);
        // The rain perk leaves 8 entities of class_1667 in the search box.
        assertEquals(8, all(class_1667.class).size());
        // The value is lowered to 4 first so the feast is seen to bring it back to 20.
        p.method_7344().method_7580(4);
        perform(p, ModPerks.FARMER_FEAST);
        assertEquals(20, p.method_7344().method_7586());
        class_1799 pick = new class_1799(field_8403);
        // The pick starts with 200 damage; the repair brings it down to 40, taking off 160.
        pick.method_7974(200);
        p.method_6122(MAIN, pick);
        perform(p, ModPerks.BLACKSMITH_REPAIR);
        assertEquals(40, pick.method_7919());
        p.method_6122(MAIN, class_1799.field_8037);
        // With an empty hand there is nothing to mend, and the stamina is handed back, so perform
        // reports 0.
        assertEquals(0, perform(p, ModPerks.BLACKSMITH_REPAIR), "nothing to mend: the stamina comes back");
    }

    @Test
    void magicAlchemyAndBeastPerksDoWhatTheySay() {
        class_3222 p = lord("Sorcerer", Race.HUMAN);
        p.field_7520 = 3;
        // The fireball takes no stamina but 2 levels, from 3 down to 1.
        assertEquals(0, perform(p, ModPerks.MAGIC_FIREBALL), "magic costs levels, not stamina");
        assertEquals(1, p.field_7520);
        assertEquals(1, all(class_1674.class).size());
        p.field_7520 = 5;
        perform(p, ModPerks.MAGIC_BLINK);
        // The blink carries the player 16 blocks, from 0.5 to 16.5 on that axis.
        assertEquals(16.5, p.method_23321(), 1e-6);
        p.field_7520 = 20;
        perform(p, ModPerks.MAGIC_METEOR);
        assertEquals(0, p.field_7520);
        assertTrue(all(class_1674.class).stream().anyMatch(f -> f.method_23318() > 90));
        // The player is put back at the start point after the blink, so the next perks act near
        // the start again.
        p.method_5814(0.5, 65, 0.5);
        perform(p, ModPerks.ALCHEMIST_ACID);
        assertEquals(1, all(class_1686.class).size());
        class_2338 ore = put(field_10212, 0, 64, 0);
        p.method_36457(90); // looking down at it
        perform(p, ModPerks.ALCHEMIST_TRANSMUTE);
        assertSame(field_10571, world.method_8320(ore).method_26204());
        class_1493 stray = wolf(3.5, 0.5);
        p.field_7520 = 10;
        perform(p, ModPerks.ALCHEMIST_MIDAS);
        // With 10 levels held, the wolf outside the pack gets the effect at amplifier 10.
        assertEquals(10, amp(stray, field_5909));
        perform(p, ModPerks.BEAST_CALL);
        // The pack is found by filtering for tamed wolves whose owner is this player, which leaves
        // the stray out.
        List<class_1493> pack = all(class_1493.class).stream().filter(w -> w.method_6181() && w.method_35057() == p).toList();
        assertEquals(3, pack.size());
        perform(p, ModPerks.BEAST_FURY);
        // Fury gives amplifier 3 to the player's own wolves only; the stray checked next is left
        // without it.
        assertTrue(pack.stream().allMatch(w -> amp(w, field_5910) == 3));
        assertEquals(-1, amp(stray, field_5910), "only the player's own pets");
        perform(p, ModPerks.BEAST_RIDE);
        assertInstanceOf(class_1493.class, p.method_5854());
    }

    @Test
    void chooseARaceAndDrinkItAway() {
        class_3222 p = lord("Shifter", null);
        // With no race sent, the race screen opens on its own within 20 ticks.
        tick(20);
        assertInstanceOf(RaceSelectionScreen.class, screen());
        click(180, 145); // dwarf row
        click(300, 275); // ВЫБРАТЬ
        assertEquals(Race.DWARF, sm().getRace(p.method_5667()));
        assertEquals(Race.DWARF, FeudalRightsClient.clientRace);
        // A dwarf's attribute base is 0.7, against 1.0 with no race.
        assertEquals(0.7, p.method_5996(class_5134.field_47760).method_6194(), 1e-9);
        use(p, ModItems.METAMORPHOSIS_ELIXIR, 1);
        // Thirty-two ticks give the drink time to finish, after which the stack in hand is empty.
        tick(32);
        assertTrue(p.method_6047().method_7960());
        assertEquals(Race.NONE, sm().getRace(p.method_5667()));
        assertEquals(Race.NONE, FeudalRightsClient.clientRace);
        assertEquals(1.0, p.method_5996(class_5134.field_47760).method_6194(), 1e-9);
        // After the race is reset another 20 ticks reopen the race screen.
        tick(20);
        assertInstanceOf(RaceSelectionScreen.class, screen(), "and asked again");
    }

    @Test
    void raceAbilityAndItsCooldown() throws InterruptedException {
        class_3222 none = lord("Raceless", null);
        // Without a race the key gives only a message and starts no cooldown, so the value stays
        // 0.
        key(GLFW_KEY_Z);
        assertTrue(told(none).contains("нет активной способности"));
        assertEquals(0, AbilityHandler.getCooldown(none.method_5667()));
        class_3222 p = lord("Stonewall", Race.DWARF);
        key(GLFW_KEY_Z);
        // The dwarf's ability gives the effect at amplifier 1; it is removed before the second
        // press, so a refusal can be told from a lasting effect.
        assertEquals(1, amp(p, field_5907));
        p.method_6016(field_5907);
        Thread.sleep(2); // the cooldown is wall-clock: at least a millisecond passes, so 59 whole seconds are left
        key(GLFW_KEY_Z);
        assertEquals(-1, amp(p, field_5907));
        // The message's whole seconds come from the wall-clock time left on a cooldown of at least
        // a minute.
        assertTrue(told(p).contains("восстанавливается: 59с"));
    }

    @Test
    void racePassivesAsTheCodexDescribesThem() {
        // Time is set to noon first; the lunari's night effect is checked at 18000, near the end.
        world.method_29199(6000); // noon
        class_3222 human = lord("Hum", Race.HUMAN), elf = lord("Elf", Race.ELF), dwarf = lord("Dwa", Race.DWARF), miner = lord("Dwb", Race.DWARF),
                goblin = lord("Gob", Race.GOBLIN), diona = lord("Dio", Race.DIONA), unathi = lord("Una", Race.UNATHI),
                forged = lord("For", Race.FORGED), lunari = lord("Lun", Race.LUNARI);
        // This second dwarf stands apart with a block five above its head, so its effects show how
        // a roofed dwarf differs from the open-air one.
        miner.method_5814(20.5, 65, 0.5);
        put(field_10340, 20, 70, 0); // a roof over the miner
        goblin.field_5976 = true; // walking into a wall
        diona.setTouchingWater(true);
        unathi.setTouchingWater(true);
        forged.setTouchingWater(true);
        forged.method_6092(new class_1293(field_5899, 200, 0));
        forged.method_7344().method_7580(5);
        // One 20-tick pass applies every passive at once, before any of them is checked.
        tick(20);
        assertEquals(0, amp(human, field_5926));
        assertEquals(0, amp(elf, field_5904));
        // The call returning false shows the 5 points of that damage type were not applied to the
        // elf.
        assertFalse(elf.method_5643(world.method_48963().method_48827(), 5f), "no fall damage");
        assertTrue(amp(dwarf, field_5925) == 0 && amp(dwarf, field_5909) == 0 && amp(dwarf, field_5917) == -1);
        assertTrue(amp(miner, field_5917) == 0 && amp(miner, field_5909) == -1);
        assertEquals(1, amp(goblin, field_5904));
        assertEquals(0.2, goblin.method_18798().field_1351, 1e-9);
        // Only standing in water is set for the diona, so the lost health comes from the water.
        assertTrue(diona.method_6032() < diona.method_6063(), "water hurts a diona");
        assertTrue(amp(unathi, field_5923) == 0 && amp(unathi, field_5900) == 0);
        assertEquals(-1, amp(forged, field_5899));
        // The forged player's value rose from the 5 set before the ticks to 20, and the effect
        // given to it is gone.
        assertEquals(20, forged.method_7344().method_7586());
        assertTrue(forged.method_18798().field_1351 < 0);
        assertTrue(amp(lunari, field_5911) == 0 && amp(lunari, field_5910) == -1);
        forged.method_6033(10);
        use(forged, field_8620, 2);
        // One use raises health from 10 to 14 and takes one of the two items held.
        assertEquals(14, forged.method_6032());
        assertEquals(1, forged.method_6047().method_7947());
        world.method_29199(18000);
        tick(20);
        assertEquals(0, amp(lunari, field_5910));
    }

    @Test
    void passivePerksChangePlayOnceOwned() {
        class_3222 miner = lord("Digger", Race.HUMAN), fighter = lord("Brute", Race.HUMAN), rogue = lord("Sneak", Race.HUMAN),
                mage = lord("Sage", Race.HUMAN), farmer = lord("Grower", Race.HUMAN), friend = lord("Tamer", Race.HUMAN);
        class_2338 wheat = put(field_10293, 3, 65, 0);
        class_1493 wolf = wolf(5.5, 0.5);
        wolf.method_5980(friend);
        rogue.field_5976 = true; // walking into a wall
        // Before any perk, the 20 mined copper ores leave no ingots on the ground.
        assertEquals(0, mineCopper(miner));
        tick(100);
        // These baselines show none of the passive effects below is present before the perks are
        // earned.
        assertTrue(amp(miner, field_5917) == -1 && amp(rogue, field_5904) == -1 && fighter.method_45325(class_5134.field_23721) == 1);
        assertTrue(rogue.method_18798().field_1351 == 0 && mage.field_7495 == 0 && wolf.method_5968() == friend);
        assertSame(field_10293.method_9564(), world.method_8320(wheat));
        earn(miner, ModPerks.MINER_AUTO_SMELT);
        earn(fighter, ModPerks.WARRIOR_STRENGTH);
        earn(rogue, ModPerks.ROGUE_AGILITY);
        earn(mage, ModPerks.MAGIC_MANA);
        earn(farmer, ModPerks.FARMER_GREEN_THUMB);
        earn(friend, ModPerks.BEAST_FRIEND);
        // The count includes drops from both calls, but the first left none, so every ingot comes
        // from this second round.
        assertTrue(mineCopper(miner) > 0, "about half smelt");
        tick(100);
        assertTrue(amp(miner, field_5917) == 1 && amp(rogue, field_5904) == 0, "haste II at mining level 6");
        // The fighter's value of 2 is the fist's 1 plus 0.5 for each of the 2 combat levels that
        // earn gave it.
        assertEquals(2, fighter.method_45325(class_5134.field_23721), "a fist's 1 and half a point a combat level");
        assertEquals(0.2, rogue.method_18798().field_1351, 1e-9);
        // One hundred ticks are five seconds at 20 ticks a second, giving the 5 points.
        assertEquals(5, mage.field_7495, "a point a second");
        // The wheat grows one stage in those five seconds.
        assertEquals(1, ((class_2302) field_10293).method_9829(world.method_8320(wheat)), "a stage in five seconds");
        assertNull(wolf.method_5968());
    }

    /** Mines 20 copper ores; returns the copper ingots then on the ground. */
    long mineCopper(class_3222 miner) {
        for (int z = 0; z < 20; z++) Host.breakBlock(miner, put(field_27120, 9, 60, z));
        // Only item entities holding the ingot are counted, across the whole search box.
        return all(class_1542.class).stream().filter(e -> e.method_6983().method_31574(field_27022)).count();
    }

    @Test
    void staminaIsSpentRefusedRegeneratedAndSynced() {
        class_3222 p = lord("Runner", Race.HUMAN);
        class_1493 target = wolf(0.5, 1.5);
        // The wolf is turned to face the player so the hit is no backstab and costs the plain
        // amount.
        target.method_36456(180); // facing the player: no backstab
        StaminaManager.setStamina(p.method_5667(), 50);
        Host.attackEntity(p, target);
        // A plain hit takes 10 stamina, from 50 down to 40.
        assertEquals(40, stamina(p));
        float health = target.method_6032();
        assertTrue(health < target.method_6063());
        tick(20);
        StaminaManager.setStamina(p.method_5667(), 5);
        // At 5 stamina the attack is refused: the returned result is checked, and the target's
        // health stays as it was.
        assertEquals(class_1269.field_5814, Host.attackEntity(p, target));
        assertEquals(health, target.method_6032());
        assertTrue(told(p).contains("Выдохся!"));
        tick(20);
        // Twenty ticks hold two regeneration steps of 2.5, taking 5 up to 10; the client copy
        // shows the same 10 after those ticks.
        assertEquals(10, stamina(p), "2.5 back every 10 ticks");
        assertEquals(10, FeudalRightsClient.clientStamina);
    }

    @Test
    void combatCostsStaminaBackstabsBreaksShieldsAndParries() {
        class_3222 rogue = lord("Stabber", Race.HUMAN);
        // The class is sent while the client still plays the rogue, before the knight joins.
        ClientPlayNetworking.send(new SelectClassPayload("rogue"));
        class_3222 knight = lord("Knight", Race.HUMAN);
        knight.method_5814(0.5, 65, 2.5);
        // Both players start facing the same way, so the rogue strikes the knight's back.
        Host.attackEntity(rogue, knight); // from behind: both face +z
        assertEquals(95, stamina(rogue), "a rogue's hit costs 5");
        // From 20 health the knight loses the hit's 1 plus the backstab's 15, leaving 4.
        assertEquals(4, knight.method_6032(), "a rogue's backstab does 15 on top of the hit's 1");
        tick(20);
        knight.method_6033(20);
        knight.method_36456(180); // turns to the rogue and raises the shield
        hold(knight, OFF, field_8788, 1);
        Host.useItem(knight, OFF);
        tick(5);
        StaminaManager.setStamina(knight.method_5667(), 50);
        Host.attackEntity(rogue, knight);
        // The block comes five ticks after the shield is raised, which counts as a parry: no
        // damage and 20 stamina back, from 50 to 70.
        assertEquals(20, knight.method_6032(), "parried");
        assertEquals(70, stamina(knight), "a parry gives 20 stamina back");
        assertEquals(4, amp(rogue, field_5909));
        // The 300 ms of wall-clock time push the next block past the parry window.
        sleep(300);
        Host.attackEntity(rogue, knight);
        assertEquals(20, knight.method_6032());
        // A late block still stops the damage but costs 2 stamina a point, here 2 for the 1 point
        // of the hit.
        assertEquals(68, stamina(knight), "a late block costs 2 stamina a point of damage");
        hold(rogue, MAIN, field_8475, 1);
        Host.attackEntity(rogue, knight);
        // Holding an axe changes the outcome: the shield drops, the shield item goes on cooldown
        // and the blow gets through.
        assertFalse(knight.method_6039(), "an axe knocks the shield down");
        assertTrue(knight.method_7357().method_7904(field_8788));
        assertEquals(1, amp(knight, field_5911));
        assertTrue(knight.method_6032() < 20);
    }

    @Test
    void grimoireSwitchesLearnedSpellsAndCastsThem() {
        class_3222 p = lord("Mage", Race.HUMAN);
        class_2338 table = put(ModBlocks.RUNETABLE, 2, 64, 0);
        hold(p, MAIN, ModItems.GRIMOIRE, 1);
        // The grimoire is placed on the rune table first; the reagent is then used on it, and
        // after 60 ticks the empty hand takes the grimoire back.
        Host.useBlock(p, MAIN, table, UP);
        hold(p, MAIN, field_8597, 1); // the reagent of HEAL
        Host.useBlock(p, MAIN, table, UP);
        tick(60);
        Host.useBlock(p, MAIN, table, UP); // the empty hand takes the grimoire back
        assertSame(ModItems.GRIMOIRE, p.method_6047().method_7909());
        // Using the grimoire while sneaking selects a spell and names it in a message rather than
        // casting it.
        p.method_5660(true);
        Host.useItem(p, MAIN);
        assertTrue(told(p).contains("Заклинание: Исцеление"));
        p.method_5660(false);
        p.method_6033(10);
        p.field_7520 = 5;
        Host.useItem(p, MAIN);
        // Without the magic class the cast does nothing, so health stays at 10.
        assertEquals(10, p.method_6032(), "only mages cast");
        ClientPlayNetworking.send(new SelectClassPayload("magic"));
        Host.useItem(p, MAIN);
        // As a mage the heal adds 6 health, from 10 to 16, and costs 2 of the 5 levels.
        assertEquals(16, p.method_6032());
        assertEquals(3, p.field_7520);
        p.field_7520 = 1;
        p.method_6033(10);
        Host.useItem(p, MAIN);
        // With a single level the cast is refused, and neither health nor levels change.
        assertEquals(10, p.method_6032(), "too few levels");
        assertEquals(1, p.field_7520);
    }

    @Test
    void erasGateMiningItemsPortalsAndTrade() {
        class_3222 p = lord("Settler", Race.HUMAN);
        UUID id = p.method_5667();
        class_2338 ore = put(field_10212, 3, 64, 0), diamond = put(field_10442, 4, 64, 0), obsidian = put(field_10540, 5, 64, 0);
        class_1646 villager = class_1299.field_6077.method_5883(world);
        world.method_8649(villager);
        // Without an estate each of these acts is refused: breaking the ore, using the item, using
        // the block and dealing with the villager.
        assertFalse(Host.breakBlock(p, ore));
        assertEquals(class_1269.field_5814, use(p, field_8371, 1));
        hold(p, MAIN, field_8884, 1);
        assertEquals(class_1269.field_5814, Host.useBlock(p, MAIN, obsidian, UP));
        assertEquals(class_1269.field_5814, Host.useEntity(p, villager, MAIN));
        EstateManager em = EstateManager.getServerState(world);
        em.addEstate(id, new class_2338(0, 64, 0), "Settler");
        Estate estate = em.getEstateByOwner(id);
        // Each step pays the next era's revelations and influence, and the loop stops once the
        // estate reaches INFERNAL_AGE.
        while (estate.getEra() != Era.INFERNAL_AGE) {
            Era next = estate.getEra().next();
            for (int i = 0; i < next.revelationsCost; i++) estate.addRevelationContribution();
            estate.addInfluence(next.influenceCost);
        }
        assertTrue(Host.breakBlock(p, ore));
        // Even at INFERNAL_AGE breaking the diamond is refused.
        assertFalse(Host.breakBlock(p, diamond), "diamonds wait for the steel age");
        assertNotEquals(class_1269.field_5814, Host.useBlock(p, MAIN, obsidian, UP));
        assertNotEquals(class_1269.field_5814, use(p, field_8371, 1));
        // Putting this item on gives the two effects checked after the next ticks.
        p.method_5673(class_1304.field_6174, new class_1799(field_8058));
        tick(20);
        assertTrue(amp(p, field_5909) == 1 && amp(p, field_5903) == 0);
        // 2500 XP is level 5 by the square-times-100 rule in earn, and at that combat level the
        // effect is no longer given.
        sm().addXP(id, "combat", 2500);
        p.method_6012();
        tick(20);
        assertEquals(-1, amp(p, field_5909), "not on a level 5 fighter");
    }

    @Test
    void roadsSpeedUpWhoWalksOnThem() {
        class_3222 p = lord("Walker", Race.HUMAN);
        // The player stands at height 65, so this block at 64 is the one under its feet; the first
        // block gives no speed.
        put(field_10219, 0, 64, 0);
        tick(10);
        assertEquals(-1, amp(p, field_5904));
        put(field_10194, 0, 64, 0);
        // With the road block in place but the player off the ground, no speed is given.
        p.method_24830(false);
        tick(10);
        assertEquals(-1, amp(p, field_5904), "not in the air");
        p.method_24830(true);
        tick(10);
        assertEquals(0, amp(p, field_5904));
        put(field_10219, 0, 64, 0);
        // After 31 ticks with the first block back, the effect has run out.
        tick(31);
        assertEquals(-1, amp(p, field_5904), "it fades off the road");
    }

    /**
     * Wraps the checked interrupt exception so tests can pause by wall-clock time without
     * declaring it.
     */
    static void sleep(long ms) { try { Thread.sleep(ms); } catch (InterruptedException e) { throw new IllegalStateException(e); } }
}
