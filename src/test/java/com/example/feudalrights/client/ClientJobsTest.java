/*
 * Drives the client through the test host: keys pressed on the client open screens or send
 * payloads, and the rendered screen and HUD are read back as text, rectangles and tooltips. The
 * reset before each test clears the selected skill and turns the minimap back on, because tests
 * change both static fields. player joins an operator at a fixed spot and may pick a race as the
 * race screen would, and key presses a key, then runs one tick so the client handles it before
 * assertions look.
 */
package com.example.feudalrights.client;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.gui.*;
import com.example.feudalrights.network.ModNetworking.*;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.registry.*;
import com.example.feudalrights.skills.*;
import com.example.feudalrights.util.TemperatureHelper;
import host.Host;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest extends FeudalTestBase {
    final class_310 mc = Host.client();

    @BeforeEach
    void reset() { ActiveSkillManager.selectedSkill = null; FeudalRightsClient.showMinimap = true; }

    /** An operator (so not a guest) whose race is chosen as the race screen sends it; null leaves it unchosen. */
    static class_3222 player(String name, Race race) {
        class_3222 p = join(name, true);
        // Every player starts at the same point near the origin, so estate and minimap positions
        // below are measured from there.
        p.method_5814(0.5, 64, 0.5);
        if (race != null) ClientPlayNetworking.send(new SelectRacePayload(race.name()));
        return p;
    }

    void key(int code) { mc.keyPress(code); tick(1); }
    class_437 screen() { return mc.field_1755; }
    /**
     * Renders the current screen with the mouse at the corner and joins all drawn text into one
     * string for contains checks.
     */
    String shown() { return String.join(" ", mc.renderScreen(0, 0).allText()); }

    @Test
    void hotMetalItemsGlowByTheirTemperatureBand() {
        class_2960 temp = class_2960.method_60655("feudalrights", "temperature");
        // Each hot-metal item must have the temperature predicate registered.
        for (class_1792 item : List.of(class_1802.field_8620, ModItems.STEEL_INGOT, class_1802.field_8695, ModItems.IRON_BLOOM, ModItems.HOT_BLADE))
            assertNotNull(class_5272.method_27878(item, temp), item.toString());
        class_1799 iron = new class_1799(class_1802.field_8620);
        // For this item, 20 and 299 degrees give 0, 300 gives 0.1, then 600, 900 and 1200 give
        // 0.2, 0.3 and 0.4, and 1400 gives 0.5.
        float[] expected = {0f, 0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f};
        int[] temps = {20, 299, 300, 600, 900, 1200, 1400};
        for (int i = 0; i < temps.length; i++) {
            TemperatureHelper.setTemp(iron, temps[i]);
            assertEquals(expected[i], class_5272.method_27878(class_1802.field_8620, temp).call(iron, null, null, 0), "at " + temps[i]);
        }
    }

    @Test
    void eachKeyOpensItsScreenOrSendsItsPayload() {
        class_3222 p = player("Keys", Race.DWARF);
        tick(1);
        // J with no class chosen opens the class choice; once a class is set it opens that class's
        // info screen instead.
        key(GLFW_KEY_J);
        assertInstanceOf(ClassSelectionScreen.class, screen(), "no class yet: the choice");
        key(GLFW_KEY_ESCAPE);
        assertNull(screen());
        ClientPlayNetworking.send(new SelectClassPayload("combat"));
        key(GLFW_KEY_J);
        assertInstanceOf(ClassInfoScreen.class, screen());
        assertTrue(shown().contains("COMBAT"));
        key(GLFW_KEY_ESCAPE);
        key(GLFW_KEY_K);
        assertInstanceOf(SkillTreeScreen.class, screen());
        key(GLFW_KEY_ESCAPE);
        key(GLFW_KEY_M);
        assertInstanceOf(KingdomMapScreen.class, screen());
        key(GLFW_KEY_ESCAPE);

        // R with no skill selected only prints a message; with a selected perk the player has not
        // learnt, the server applies no effect.
        key(GLFW_KEY_R);
        assertTrue(Host.clientPlayerOf(p).messages.stream().anyMatch(m -> m.getString().contains("Навык не выбран")));
        ActiveSkillManager.setSelectedSkill(ModPerks.WARRIOR_SHOUT);
        key(GLFW_KEY_R);
        assertNull(p.method_6112(class_1294.field_5910), "the server refuses a perk not learnt");
        // Z triggers the race ability: for a dwarf, an effect and a chat line.
        key(GLFW_KEY_Z);
        assertNotNull(p.method_6112(class_1294.field_5907), "the dwarf's stone skin");
        assertTrue(told(p).contains("[Дворф] Несокрушимость!"));

        // V opens the skill wheel on key down and keeps it open while held; releasing the key
        // closes it.
        mc.keyDown(GLFW_KEY_V);
        tick(1);
        assertInstanceOf(SkillWheelScreen.class, screen());
        tick(5);
        assertInstanceOf(SkillWheelScreen.class, screen(), "open while held");
        mc.keyUp(GLFW_KEY_V);
        tick(1);
        assertNull(screen());
    }

    @Test
    void racePromptAsksARacelessPlayerAndCannotBeEscaped() {
        player("Settled", Race.HUMAN);
        // A player with a race gets no prompt even after 40 ticks; one without gets the race
        // screen within 20.
        tick(40);
        assertNull(screen(), "a chosen race is not asked for");
        player("Newcomer", null);
        tick(20);
        assertInstanceOf(RaceSelectionScreen.class, screen());
        // Escape and the inventory key are both ignored while no race is chosen; once the race
        // payload is sent, Escape closes the screen and it does not come back.
        key(GLFW_KEY_ESCAPE);
        key(GLFW_KEY_E);
        assertInstanceOf(RaceSelectionScreen.class, screen(), "neither Escape nor the inventory key closes it");
        assertTrue(shown().contains("ВЫБОР ПРОИСХОЖДЕНИЯ"));
        ClientPlayNetworking.send(new SelectRacePayload("ELF"));
        key(GLFW_KEY_ESCAPE);
        assertNull(screen());
        tick(40);
        assertNull(screen(), "a chosen race is not asked again");
    }

    @Test
    void guideBookOpensTheCodexAndQuestBoardTheQuests() {
        class_3222 p = player("Reader", Race.HUMAN);
        // The guide book is in the main hand on join, and using it opens the codex screen.
        assertEquals(ModItems.GUIDE_BOOK, p.method_6047().method_7909(), "given at join");
        Host.useItem(p, class_1268.field_5808);
        assertInstanceOf(GuideBookScreen.class, screen());
        assertTrue(shown().contains("ФЕОДАЛЬНЫЙ КОДЕКС"));
        mc.method_1507(null);
        class_2338 board = new class_2338(2, 64, 2), stone = new class_2338(3, 64, 2);
        world.method_8501(board, ModBlocks.QUEST_BOARD.method_9564());
        world.method_8501(stone, class_2246.field_10340.method_9564());
        // Using an ordinary block opens nothing, so the quest screen comes from the board alone.
        Host.useBlock(p, class_1268.field_5808, stone, class_2350.field_11036);
        assertNull(screen());
        Host.useBlock(p, class_1268.field_5808, board, class_2350.field_11036);
        assertInstanceOf(QuestBoardScreen.class, screen());
        assertTrue(shown().contains("Очистка Гнилой Плоти"));
    }

    @Test
    void skillWheelSelectsTheHoveredSkillAndRUsesIt() {
        class_3222 p = player("Shouter", Race.HUMAN);
        UUID id = p.method_5667();
        mc.keyDown(GLFW_KEY_V);
        tick(1);
        // The wheel is empty until the player has a class, XP and unlocked active perks;
        // unlockPerk must return true for each of the three.
        assertTrue(shown().contains("Нет активных навыков"));
        mc.keyUp(GLFW_KEY_V);
        tick(3);
        SkillManager sm = SkillManager.getServerState(world);
        sm.setClass(id, "combat");
        sm.addXP(id, "combat", 8100);
        for (ModPerks perk : List.of(ModPerks.WARRIOR_STRENGTH, ModPerks.WARRIOR_SHOUT, ModPerks.WARRIOR_SMASH)) assertTrue(sm.unlockPerk(id, perk));
        tick(20);
        mc.keyDown(GLFW_KEY_V);
        tick(1);
        // With the wheel centred at 320,180, hovering 50 px left selects SMASH, 50 px right
        // selects SHOUT, and hovering 10 px right of centre shows the shout's name without
        // changing the choice.
        mc.renderScreen(270, 180);
        assertEquals(ModPerks.WARRIOR_SMASH, ActiveSkillManager.selectedSkill, "the left half");
        mc.renderScreen(370, 180);
        assertEquals(ModPerks.WARRIOR_SHOUT, ActiveSkillManager.selectedSkill, "the right half");
        assertTrue(String.join(" ", mc.renderScreen(330, 180).allText()).contains("Боевой Клич"));
        assertEquals(ModPerks.WARRIOR_SHOUT, ActiveSkillManager.selectedSkill, "the centre keeps the choice");
        mc.keyUp(GLFW_KEY_V);
        tick(3);
        assertNull(screen());
        // With the wheel closed, R uses the selected shout, giving an effect of amplifier 0 and
        // the shout line.
        key(GLFW_KEY_R);
        assertEquals(0, p.method_6112(class_1294.field_5910).method_5578());
        assertTrue(told(p).contains("ЗА КОРОЛЯ!"));
    }

    @Test
    void hudBorderAndTooltipShowStaminaMinimapEstateAndTemperature() {
        class_3222 p = player("Lord", Race.HUMAN);
        class_2338 centre = new class_2338(8, 64, 8);
        world.method_8501(centre, ModBlocks.HEARTHSTONE.method_9564());
        // Calling the hearthstone placement hook founds an estate as placing the block would.
        ModBlocks.HEARTHSTONE.method_9567(world, centre, world.method_8320(centre), p, class_1799.field_8037);
        // Stamina set to 40 shows 42 after 10 ticks, so it regenerates meanwhile; the bar fills
        // 42.5 * 80 / 100 = 34 px, from x 10 to 44.
        StaminaManager.setStamina(p.method_5667(), 40);
        tick(10);
        class_332 hud = Host.renderHud();
        assertTrue(hud.allText().contains("Выносливость: 42"));
        assertTrue(hud.rects.contains(new class_332.Rect("fill", 10, 340, 44, 345, 0xFFE0B030)), "42.5 of 100 fills 34 of 80 px");
        // The minimap tile colour is the estate colour's RGB with alpha forced to 0x80; turning
        // the minimap off removes every rectangle of that colour.
        int colour = 0x80000000 | (FeudalRightsClient.clientMapCache.get(0).color() & 0xFFFFFF);
        assertTrue(hud.rects.contains(new class_332.Rect("fill", 589, 49, 597, 57, colour)), "the home chunk at the player in the minimap");
        FeudalRightsClient.showMinimap = false;
        assertTrue(Host.renderHud().rects.stream().noneMatch(r -> r.color() == colour));

        // World rendering yields border points only while the player stands inside the estate; at
        // 100,100 the list is empty.
        assertFalse(Host.renderWorld().isEmpty(), "inside, the border (KingdomMapTest checks its lines)");
        p.method_5814(100, 64, 100);
        tick(10);
        assertTrue(Host.renderWorld().isEmpty(), "outside, no border");

        class_1799 hot = new class_1799(class_1802.field_8620), cold = new class_1799(class_1802.field_8620);
        TemperatureHelper.setTemp(hot, 950);
        // Slots 9 and 10 hold hot and cold stacks, hovered through the wallet screen: the hot one
        // gets a temperature line and a state line, the room-temperature one only its name.
        p.method_31548().method_5447(9, hot);
        p.method_31548().method_5447(10, cold);
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.WALLET));
        Host.useItem(p, class_1268.field_5808);
        assertInstanceOf(WalletScreen.class, screen());
        List<String> tip = mc.renderScreen(245, 205).tooltips.get(0).lines();
        assertEquals("Температура: 950°C", tip.get(1));
        assertTrue(tip.get(2).startsWith("Состояние: "));
        assertEquals(1, mc.renderScreen(263, 205).tooltips.get(0).lines().size(), "room temperature adds nothing");
    }
}
