/*
 * Checks core rules on the fresh server that FeudalTestBase starts for each test. The tests cover
 * access passes surviving a state save and reload, item temperature stored on the stack with its
 * colour and name bands, and eras advancing in order with rising influence cost.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.estate.Era;
import com.example.feudalrights.handler.AccessManager;
import com.example.feudalrights.util.TemperatureHelper;
import host.Host;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_26;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class CoreRulesTest extends FeudalTestBase {
    @Test
    void accessPassSurvivesSaveAndReload() {
        // citizen grants each player a pass and rejoins them, so Kept and Revoked both start with
        // access before Revoked loses it.
        class_3222 op = join("Op", true), kept = citizen(op, "Kept"), revoked = citizen(op, "Revoked");
        Host.command(op, "/kingdom pass revoke Revoked");
        class_26 states = world.method_17983();
        // Saving and then reloading the state manager makes AccessManager come back from what it
        // wrote, so the checks below read the loaded copy.
        states.save();
        states.reload();
        AccessManager loaded = AccessManager.getServerState(Host.server());
        assertTrue(loaded.hasAccess(kept.method_5667()));
        assertFalse(loaded.hasAccess(revoked.method_5667()));
        Host.command(op, "/kingdom pass grant Kept");
        // The grant command runs against the reloaded state, and Kept already holds a pass, so
        // method_79 must stay false.
        assertFalse(loaded.method_79(), "a repeated grant changes nothing");
    }

    @Test
    void temperatureIsKeptOnTheStackAndClampedAtRoomTemperature() {
        class_1799 ingot = new class_1799(class_1802.field_8620);
        assertEquals(TemperatureHelper.ROOM_TEMP, TemperatureHelper.getTemp(ingot));
        TemperatureHelper.setTemp(ingot, 950);
        assertEquals(950, TemperatureHelper.getTemp(ingot));
        // Cooling 950 by 2000 would give -1050, so reading ROOM_TEMP shows the temperature stops
        // there.
        TemperatureHelper.coolDown(ingot, 2000);
        assertEquals(TemperatureHelper.ROOM_TEMP, TemperatureHelper.getTemp(ingot));
    }

    @Test
    void temperatureBands() {
        // The bands are tested as pairs one apart (899/900, 1399/1400, 599/600), which pins the
        // exact value where each colour or state name switches.
        assertEquals(class_124.field_1080, TemperatureHelper.getTemperatureColor(299));
        assertEquals(class_124.field_1061, TemperatureHelper.getTemperatureColor(899));
        assertEquals(class_124.field_1065, TemperatureHelper.getTemperatureColor(900));
        assertEquals(class_124.field_1054, TemperatureHelper.getTemperatureColor(1399));
        assertEquals(class_124.field_1068, TemperatureHelper.getTemperatureColor(1400));
        assertEquals("Теплый", TemperatureHelper.getTemperatureStateName(599));
        assertEquals("Раскаленный", TemperatureHelper.getTemperatureStateName(600));
    }

    @Test
    void erasAdvanceInOrderAndStopAtTheLast() {
        assertEquals(Era.AGRICULTURE, Era.STONE_AGE.next());
        assertEquals(Era.END_AGE, Era.END_AGE.next());
        // The loop walks from STONE_AGE up to END_AGE and requires each successor's influenceCost
        // to be strictly greater. It ends because next eventually reaches END_AGE.
        for (Era e = Era.STONE_AGE; e != Era.END_AGE; e = e.next()) assertTrue(e.next().influenceCost > e.influenceCost);
    }
}
