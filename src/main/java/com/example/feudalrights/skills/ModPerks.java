/*
 * Defines a fixed catalogue of skill perks. Each perk carries a display name, a description, an
 * icon built from an item, a skill key, a minimum level and an optional parent perk. Parent links
 * chain the perks of one skill into a single unlock path: the first perk of each skill key has a
 * null parent, and each later perk points at the perk declared just before it with the same key.
 * Callers read the public final fields directly, use isActiveAbility to tell active perks from
 * passive ones, and use getDisplayName for text.
 */
package com.example.feudalrights.skills;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

/**
 * Constant order matters here: a perk can only be passed as a parent if it is declared earlier,
 * because Java rejects a forward reference to a later constant by simple name in these arguments.
 */
public enum ModPerks {
    // --- ШАХТЕР ---
    MINER_HASTE("Шахтерская Спешка", "Скорость копания растет с уровнем", class_1802.field_8335, "mining", 2, null, false),
    /**
     * Within every chain here, the required levels rise along the parent links, so a child never
     * asks for a lower level than its parent; mining, for example, goes 2, 6, 10.
     */
    MINER_AUTO_SMELT("Горячая Кирка", "Шанс автоматически переплавить руду", class_1802.field_8732, "mining", 6, MINER_HASTE, false),
    MINER_VEIN_MINER("Взрыв Породы", "Разбивает область камня", class_1802.field_8626, "mining", 10, MINER_AUTO_SMELT, true),

    // --- ФЕРМЕР ---
    FARMER_GREEN_THUMB("Зеленый Палец", "Растения растут от присутствия", class_1802.field_8324, "farming", 2, null, false),
    FARMER_BREEDER("Животновод", "Животные дают двойное потомство", class_1802.field_8861, "farming", 5, FARMER_GREEN_THUMB, false),
    FARMER_FEAST("Пир Горой", "Восстанавливает еду всей группе", class_1802.field_17534, "farming", 10, FARMER_BREEDER, true),

    // --- ВОИН ---
    WARRIOR_STRENGTH("Сила", "Урон растет с уровнем навыка", class_1802.field_8371, "combat", 2, null, false),
    WARRIOR_SHOUT("Боевой Клич", "Бафф силы союзникам и себе", class_1802.field_39057, "combat", 5, WARRIOR_STRENGTH, true),
    WARRIOR_SMASH("Сокрушение", "Удар по земле (Урон зависит от высоты)", class_1802.field_8475, "combat", 9, WARRIOR_SHOUT, true),
    WARRIOR_BERSERK("Ярость Берсерка", "Бессмертие на 10с, но вечный голод", class_1802.field_8793, "combat", 15, WARRIOR_SMASH, true),

    // --- РАЗБОЙНИК ---
    ROGUE_AGILITY("Паркур", "Скорость и бег по стенам", class_1802.field_8153, "rogue", 2, null, false),
    ROGUE_DASH("Рывок", "Быстрый скачок вперед", class_1802.field_8479, "rogue", 5, ROGUE_AGILITY, true),
    ROGUE_POISON("Ядовитый Флакон", "Создает облако яда", class_1802.field_8613, "rogue", 9, ROGUE_DASH, true),
    ROGUE_EXECUTE("Ликвидация", "Мгновенно убивает цель < 25% HP", class_1802.field_22022, "rogue", 15, ROGUE_POISON, true),

    // --- КУЗНЕЦ ---
    BLACKSMITH_FORGE("Закалка", "Броня не замедляет, шанс сохранить прочность", class_1802.field_8782, "blacksmith", 2, null, false),
    /**
     * This uses the same item as BLACKSMITH_FORGE, but it still gets its own icon object because
     * the constructor builds one per constant.
     */
    BLACKSMITH_REPAIR("Полевой Ремонт", "Чинит предмет в руке", class_1802.field_8782, "blacksmith", 6, BLACKSMITH_FORGE, true),
    BLACKSMITH_MASTERWORK("Мастерская работа", "Улучшение предметов выше лимита (Shift+ПКМ по наковальне)", class_1802.field_8477, "blacksmith", 12, BLACKSMITH_REPAIR, false),

    // --- РЕЙНДЖЕР ---
    RANGER_EAGLE("Орлиный Глаз", "Крит. урон растет с дистанцией", class_1802.field_27070, "ranger", 2, null, false),
    RANGER_TRAP("Капкан", "Ловушка замедления", class_1802.field_23983, "ranger", 6, RANGER_EAGLE, true),
    RANGER_RAIN("Ливень", "Град стрел с небес", class_1802.field_8236, "ranger", 12, RANGER_TRAP, true),

    // --- МАГ ---
    MAGIC_MANA("Источник", "Мана (XP) регенерирует со временем", class_1802.field_8759, "magic", 2, null, false),
    MAGIC_FIREBALL("Огненный Шар", "Урон зависит от Интеллекта", class_1802.field_8814, "magic", 5, MAGIC_MANA, true),
    MAGIC_BLINK("Скачок", "Телепортация сквозь преграды", class_1802.field_8634, "magic", 10, MAGIC_FIREBALL, true),
    MAGIC_METEOR("Метеорит", "Призывает огромный взрыв с небес", class_1802.field_8135, "magic", 15, MAGIC_BLINK, true),

    // --- АЛХИМИК ---
    ALCHEMIST_BREWER("Зельевар", "Зелья действуют дольше", class_1802.field_8740, "alchemist", 2, null, false),
    ALCHEMIST_ACID("Едкая Кислота", "Бросок колбы, плавящей броню", class_1802.field_8777, "alchemist", 5, ALCHEMIST_BREWER, true),
    ALCHEMIST_TRANSMUTE("Трансмутация", "Меняет материал блока (Камень->Руда)", class_1802.field_33402, "alchemist", 9, ALCHEMIST_ACID, true),
    ALCHEMIST_OIL("Масло", "Удары покрывают врага маслом (Комбо с огнем)", class_1802.field_20417, "alchemist", 12, ALCHEMIST_TRANSMUTE, false),
    /**
     * This is the last link of the five-perk alchemist chain and has the highest required level in
     * the enum, 20.
     */
    ALCHEMIST_MIDAS("Касание Мидаса", "Обращает врагов в золото (Стан)", class_1802.field_8494, "alchemist", 20, ALCHEMIST_OIL, true),

    // --- БЕСТИЕВОД ---
    BEAST_FRIEND("Друг Природы", "Нейтральные мобы не атакуют", class_1802.field_8606, "beastmaster", 2, null, false),
    BEAST_CALL("Зов Стаи", "Призывает волков-защитников", class_1802.field_8485, "beastmaster", 6, BEAST_FRIEND, true),
    BEAST_RIDE("Наездник", "Можно оседлать любого моба", class_1802.field_8175, "beastmaster", 10, BEAST_CALL, true),
    BEAST_FURY("Звериная Ярость", "Бафф всех питомцев", class_1802.field_8071, "beastmaster", 15, BEAST_RIDE, true);

    public final String name;
    public final String description;
    public final class_1799 icon;
    /**
     * Plain lowercase keys such as "mining" group the perks, and all perks sharing a key form one
     * parent chain.
     */
    public final String requiredSkill;
    public final int requiredLevel;
    /**
     * Null marks the entry point of a skill's chain; otherwise this is the prerequisite perk of
     * the same skill, declared above.
     */
    public final ModPerks parent;
    /**
     * Set from the last constructor argument, where true marks an active ability and false a
     * passive one; it is read only through isActiveAbility.
     */
    private final boolean isActive;

    ModPerks(String name, String desc, class_1792 item, String skill, int lvl, ModPerks parent, boolean active) {
        this.name = name;
        this.description = desc;
        // A class_1799 is created from the item once per constant during enum initialisation, so
        // every read of icon returns that same instance.
        this.icon = new class_1799(item);
        this.requiredSkill = skill;
        this.requiredLevel = lvl;
        this.parent = parent;
        this.isActive = active;
    }

    public boolean isActiveAbility() { return isActive; }
    /**
     * Each call builds a fresh class_2561 from the name string through method_43470 instead of
     * caching one.
     */
    public class_2561 getDisplayName() { return class_2561.method_43470(name); }
}
