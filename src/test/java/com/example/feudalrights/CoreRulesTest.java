package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.*;

import com.example.feudalrights.estate.Era;
import com.example.feudalrights.handler.AccessManager;
import com.example.feudalrights.util.TemperatureHelper;
import java.util.UUID;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_26;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class CoreRulesTest {
    @Test
    void accessPassSurvivesSaveAndReload() {
        MinecraftServer server = new MinecraftServer();
        UUID kept = UUID.randomUUID(), revoked = UUID.randomUUID();
        AccessManager access = AccessManager.getServerState(server);
        access.grantAccess(kept);
        access.grantAccess(revoked);
        access.revokeAccess(revoked);
        assertTrue(access.method_79());
        class_26 states = server.method_3847(class_1937.field_25179).method_17983();
        states.save();
        states.reload();
        AccessManager loaded = AccessManager.getServerState(server);
        assertNotSame(access, loaded);
        assertTrue(loaded.hasAccess(kept));
        assertFalse(loaded.hasAccess(revoked));
        loaded.grantAccess(kept);
        assertFalse(loaded.method_79(), "a repeated grant changes nothing");
    }

    @Test
    void temperatureIsKeptOnTheStackAndClampedAtRoomTemperature() {
        class_1799 ingot = new class_1799(class_1802.field_8620);
        assertEquals(TemperatureHelper.ROOM_TEMP, TemperatureHelper.getTemp(ingot));
        TemperatureHelper.setTemp(ingot, 950);
        assertEquals(950, TemperatureHelper.getTemp(ingot));
        TemperatureHelper.coolDown(ingot, 2000);
        assertEquals(TemperatureHelper.ROOM_TEMP, TemperatureHelper.getTemp(ingot));
    }

    @Test
    void temperatureBands() {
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
        for (Era e = Era.STONE_AGE; e != Era.END_AGE; e = e.next()) assertTrue(e.next().influenceCost > e.influenceCost);
    }
}
