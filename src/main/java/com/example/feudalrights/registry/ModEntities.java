/*
 * Registers ten entity types in the entity registry under the mod's namespace when the class
 * initializes, and keeps each registered type in a public constant. Each type is built from a
 * constructor reference, a group constant and two size floats, then given its path as the builder
 * id. The empty registerModEntities only forces that initialization, so calling it at startup
 * registers everything even if no field has been read yet.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.FeudalRightsMod;
import com.example.feudalrights.entity.BanditEntity;
import com.example.feudalrights.entity.CannonEntity;
import com.example.feudalrights.entity.CannonballEntity;
import com.example.feudalrights.entity.CaravanEntity;
import com.example.feudalrights.entity.GuardEntity;
import com.example.feudalrights.entity.JackBossEntity;
import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.entity.RamEntity;
import com.example.feudalrights.entity.TrebuchetEntity;
import com.example.feudalrights.entity.WarHorseEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's entity types. FeudalRightsMod gives each living one its default attributes.
 */
public class ModEntities {
    /**
     * The second argument sorts the types into three groups: field_6294 for peasant, guard,
     * caravan and war horse; field_6302 for bandit and the boss; field_17715 for ram, trebuchet,
     * cannon and cannonball.
     */
    public static final class_1299<PeasantEntity> PEASANT = register("peasant", class_1299.class_1300.method_5903(PeasantEntity::new, class_1311.field_6294).method_17687(0.6f, 1.95f));
    public static final class_1299<GuardEntity> GUARD = register("guard", class_1299.class_1300.method_5903(GuardEntity::new, class_1311.field_6294).method_17687(0.6f, 1.95f));
    public static final class_1299<BanditEntity> BANDIT = register("bandit", class_1299.class_1300.method_5903(BanditEntity::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<JackBossEntity> JACK_BOSS = register("jack_boss", class_1299.class_1300.method_5903(JackBossEntity::new, class_1311.field_6302).method_17687(1.0f, 3.0f));
    public static final class_1299<RamEntity> RAM = register("ram", class_1299.class_1300.method_5903(RamEntity::new, class_1311.field_17715).method_17687(2.0f, 1.5f));
    public static final class_1299<TrebuchetEntity> TREBUCHET = register("trebuchet", class_1299.class_1300.method_5903(TrebuchetEntity::new, class_1311.field_17715).method_17687(2.5f, 4.0f));
    public static final class_1299<CannonEntity> CANNON = register("cannon", class_1299.class_1300.method_5903(CannonEntity::new, class_1311.field_17715).method_17687(1.5f, 1.2f));
    public static final class_1299<CaravanEntity> CARAVAN = register("caravan", class_1299.class_1300.method_5903(CaravanEntity::new, class_1311.field_6294).method_17687(1.4f, 1.6f));
    public static final class_1299<WarHorseEntity> WAR_HORSE = register("war_horse", class_1299.class_1300.method_5903(WarHorseEntity::new, class_1311.field_6294).method_17687(1.4f, 1.6f));
    /**
     * The explicit type witness on the builder fixes T to CannonballEntity for the generic
     * register call.
     */
    public static final class_1299<CannonballEntity> CANNONBALL = register("cannonball", class_1299.class_1300.<CannonballEntity>method_5903(CannonballEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f));

    private static <T extends class_1297> class_1299<T> register(String path, class_1299.class_1300<T> builder) {
        // The same path serves both as the registry id under MOD_ID and as the builder id, and
        // each field keeps the value returned by the registry call.
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(FeudalRightsMod.MOD_ID, path), builder.method_5905(path));
    }

    /**
     * Registration happens in the static fields above; this call makes sure the class is loaded.
     */
    public static void registerModEntities() {}
}
