/*
 * Builds the mod's blocks and the block-entity types tied to them, all as static final fields
 * whose initializers run once, when the class is first initialized. Each block passes through
 * register, which appends it to BLOCKS and enters it in the block registry under the mod's
 * namespace and the given path. Each block-entity type passes through registerEntity, usually with
 * the same path as its block, so the two share an id. Java runs static initializers top to bottom,
 * so BLOCKS must come before every register call and each entity type after the block it reads.
 * registerModBlocks has an empty body; calling it only forces this initialization.
 */
package com.example.feudalrights.registry;

import com.example.feudalrights.FeudalRightsMod;
import com.example.feudalrights.block.AssemblyTableBlock;
import com.example.feudalrights.block.AssemblyTableBlockEntity;
import com.example.feudalrights.block.BallistaBlock;
import com.example.feudalrights.block.BallistaBlockEntity;
import com.example.feudalrights.block.BellowsBlock;
import com.example.feudalrights.block.BellowsBlockEntity;
import com.example.feudalrights.block.BloomeryBlock;
import com.example.feudalrights.block.BloomeryBlockEntity;
import com.example.feudalrights.block.ExportTableBlock;
import com.example.feudalrights.block.ExportTableBlockEntity;
import com.example.feudalrights.block.ForgeBlock;
import com.example.feudalrights.block.ForgeBlockEntity;
import com.example.feudalrights.block.ForgingAnvilBlock;
import com.example.feudalrights.block.ForgingAnvilBlockEntity;
import com.example.feudalrights.block.GuildTableBlock;
import com.example.feudalrights.block.GuildTableBlockEntity;
import com.example.feudalrights.block.HearthstoneBlock;
import com.example.feudalrights.block.HearthstoneBlockEntity;
import com.example.feudalrights.block.InfirmaryBlock;
import com.example.feudalrights.block.InfirmaryBlockEntity;
import com.example.feudalrights.block.MailboxBlock;
import com.example.feudalrights.block.MailboxBlockEntity;
import com.example.feudalrights.block.MarketBlockEntity;
import com.example.feudalrights.block.MarketStallBlock;
import com.example.feudalrights.block.MintBlock;
import com.example.feudalrights.block.OutpostBlock;
import com.example.feudalrights.block.OutpostBlockEntity;
import com.example.feudalrights.block.QuenchBarrelBlock;
import com.example.feudalrights.block.QuenchBarrelBlockEntity;
import com.example.feudalrights.block.QuestBoardBlock;
import com.example.feudalrights.block.ReinforcedDoorBlock;
import com.example.feudalrights.block.RunetableBlock;
import com.example.feudalrights.block.RunetableBlockEntity;
import com.example.feudalrights.block.ShrineBlock;
import com.example.feudalrights.block.ShrineBlockEntity;
import com.example.feudalrights.block.SiegeBannerBlock;
import com.example.feudalrights.block.SiegeBannerBlockEntity;
import com.example.feudalrights.block.SiegeFrameBlock;
import com.example.feudalrights.block.SiegeLadderBlock;
import com.example.feudalrights.block.TradePostBlock;
import com.example.feudalrights.block.TradePostBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Every block of the mod and the block-entity types built on them. ModItems gives each block in
 * BLOCKS a block item under the block's own id.
 */
public class ModBlocks {
    /**
     * Filled in registration order by register below, so it must stay the first field.
     */
    public static final List<class_2248> BLOCKS = new ArrayList<>();

    /**
     * From here on each initializer both builds a block and registers it, so moving these lines
     * changes the order of BLOCKS. A strength of 5.0 goes through settings, which sets hardness
     * and blast resistance both to 5.
     */
    public static final class_2248 HEARTHSTONE = register("hearthstone", new HearthstoneBlock(settings(5.0f)));
    public static final class_2248 OUTPOST = register("outpost", new OutpostBlock(settings(3.0f)));
    /**
     * MINT gets no block-entity type below. The same holds for the three frames, the ladder, the
     * door, the quest board, the altar and the node: nine of the twenty-seven blocks.
     */
    public static final class_2248 MINT = register("mint", new MintBlock(settings(3.5f)));
    public static final class_2248 SIEGE_BANNER = register("siege_banner", new SiegeBannerBlock(settings(1.0f)));
    // One frame for each engine it turns into on the fifth hammer blow.
    public static final class_2248 RAM_FRAME = register("ram_frame", new SiegeFrameBlock(settings(2.0f), ModEntities.RAM));
    /**
     * The three frames share SiegeFrameBlock and differ only in the entity type passed in. Reading
     * ModEntities here initializes that class, if it is not yet initialized, before this field is
     * assigned.
     */
    public static final class_2248 TREBUCHET_FRAME = register("trebuchet_frame", new SiegeFrameBlock(settings(2.0f), ModEntities.TREBUCHET));
    public static final class_2248 CANNON_FRAME = register("cannon_frame", new SiegeFrameBlock(settings(2.0f), ModEntities.CANNON));
    public static final class_2248 SIEGE_LADDER = register("siege_ladder", new SiegeLadderBlock(settings(0.4f)));
    public static final class_2248 REINFORCED_DOOR = register("reinforced_door", new ReinforcedDoorBlock(settings(5.0f)));

    /**
     * Each of the six blocks from the bloomery to the assembly table has a block-entity type
     * registered below under the same path.
     */
    public static final class_2248 BLOOMERY = register("bloomery", new BloomeryBlock(settings(3.5f)));
    public static final class_2248 FORGE = register("forge", new ForgeBlock(settings(3.5f)));
    public static final class_2248 BELLOWS = register("bellows", new BellowsBlock(settings(1.5f)));
    public static final class_2248 FORGING_ANVIL = register("forging_anvil", new ForgingAnvilBlock(settings(5.0f)));
    public static final class_2248 QUENCH_BARREL = register("quench_barrel", new QuenchBarrelBlock(settings(2.0f)));
    public static final class_2248 ASSEMBLY_TABLE = register("assembly_table", new AssemblyTableBlock(settings(2.5f)));

    public static final class_2248 BALLISTA = register("ballista", new BallistaBlock(settings(3.0f)));
    public static final class_2248 INFIRMARY = register("infirmary", new InfirmaryBlock(settings(2.5f)));
    public static final class_2248 MAILBOX = register("mailbox", new MailboxBlock(settings(2.5f)));
    public static final class_2248 MARKET_STALL = register("market_stall", new MarketStallBlock(settings(2.5f)));
    public static final class_2248 EXPORT_TABLE = register("export_table", new ExportTableBlock(settings(2.5f)));
    public static final class_2248 TRADE_POST = register("trade_post", new TradePostBlock(settings(2.5f)));
    public static final class_2248 GUILD_TABLE = register("guild_table", new GuildTableBlock(settings(2.5f)));
    public static final class_2248 QUEST_BOARD = register("quest_board", new QuestBoardBlock(settings(2.0f)));
    public static final class_2248 RUNETABLE = register("runetable", new RunetableBlock(settings(3.0f)));
    public static final class_2248 SHRINE = register("shrine", new ShrineBlock(settings(3.0f)));
    // MAGIC_ALTAR and RESOURCE_NODE are plain blocks. The guide calls the node unbreakable, so it
    // gets the bedrock strength.
    public static final class_2248 MAGIC_ALTAR = register("magic_altar", new class_2248(class_4970.class_2251.method_9637().method_9632(5.0f)));
    /**
     * method_9629 takes hardness and resistance separately. A hardness of -1 means mining never
     * breaks the block, and a resistance of 3,600,000 keeps explosions from breaking it. Like
     * MAGIC_ALTAR, it skips settings.
     */
    public static final class_2248 RESOURCE_NODE = register("resource_node", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0f, 3600000.0f)));

    /**
     * The entity types follow all the blocks because each initializer reads a block field. Placed
     * above its block, the field would still be null when the builder runs, and the type would be
     * tied to no real block.
     */
    public static final class_2591<HearthstoneBlockEntity> HEARTHSTONE_ENTITY = registerEntity("hearthstone", HearthstoneBlockEntity::new, HEARTHSTONE);
    public static final class_2591<OutpostBlockEntity> OUTPOST_ENTITY = registerEntity("outpost", OutpostBlockEntity::new, OUTPOST);
    public static final class_2591<SiegeBannerBlockEntity> SIEGE_BANNER_ENTITY = registerEntity("siege_banner", SiegeBannerBlockEntity::new, SIEGE_BANNER);
    public static final class_2591<BloomeryBlockEntity> BLOOMERY_ENTITY = registerEntity("bloomery", BloomeryBlockEntity::new, BLOOMERY);
    public static final class_2591<ForgeBlockEntity> FORGE_ENTITY = registerEntity("forge", ForgeBlockEntity::new, FORGE);
    public static final class_2591<BellowsBlockEntity> BELLOWS_ENTITY = registerEntity("bellows", BellowsBlockEntity::new, BELLOWS);
    public static final class_2591<ForgingAnvilBlockEntity> FORGING_ANVIL_ENTITY = registerEntity("forging_anvil", ForgingAnvilBlockEntity::new, FORGING_ANVIL);
    public static final class_2591<QuenchBarrelBlockEntity> QUENCH_BARREL_ENTITY = registerEntity("quench_barrel", QuenchBarrelBlockEntity::new, QUENCH_BARREL);
    public static final class_2591<AssemblyTableBlockEntity> ASSEMBLY_TABLE_ENTITY = registerEntity("assembly_table", AssemblyTableBlockEntity::new, ASSEMBLY_TABLE);
    public static final class_2591<BallistaBlockEntity> BALLISTA_ENTITY = registerEntity("ballista", BallistaBlockEntity::new, BALLISTA);
    public static final class_2591<InfirmaryBlockEntity> INFIRMARY_ENTITY = registerEntity("infirmary", InfirmaryBlockEntity::new, INFIRMARY);
    public static final class_2591<MailboxBlockEntity> MAILBOX_ENTITY = registerEntity("mailbox", MailboxBlockEntity::new, MAILBOX);
    /**
     * The market stall's type is built from MarketBlockEntity, whose name differs from the
     * block's. Its id is still "market_stall", like the block.
     */
    public static final class_2591<MarketBlockEntity> MARKET_STALL_ENTITY = registerEntity("market_stall", MarketBlockEntity::new, MARKET_STALL);
    public static final class_2591<ExportTableBlockEntity> EXPORT_TABLE_ENTITY = registerEntity("export_table", ExportTableBlockEntity::new, EXPORT_TABLE);
    public static final class_2591<TradePostBlockEntity> TRADE_POST_ENTITY = registerEntity("trade_post", TradePostBlockEntity::new, TRADE_POST);
    public static final class_2591<GuildTableBlockEntity> GUILD_TABLE_ENTITY = registerEntity("guild_table", GuildTableBlockEntity::new, GUILD_TABLE);
    public static final class_2591<RunetableBlockEntity> RUNETABLE_ENTITY = registerEntity("runetable", RunetableBlockEntity::new, RUNETABLE);
    /**
     * This is the last of eighteen types, so all block entities exist once initialization reaches
     * this line.
     */
    public static final class_2591<ShrineBlockEntity> SHRINE_ENTITY = registerEntity("shrine", ShrineBlockEntity::new, SHRINE);

    /**
     * Most of these blocks are not full cubes, so all but the two plain ones are non-opaque.
     */
    private static class_4970.class_2251 settings(float strength) {
        // method_9632 with one value sets both hardness and blast resistance, so settings(2.5f)
        // gives 2.5 for each. method_22488 then marks the block non-opaque.
        return class_4970.class_2251.method_9637().method_9632(strength).method_22488();
    }

    private static class_2248 register(String path, class_2248 block) {
        // Adding the block before registering keeps BLOCKS in the order the fields are written,
        // which is the order ModItems reads.
        BLOCKS.add(block);
        // The registry call returns the block it was given, so each field holds the registered
        // instance. Every id is the mod id with the path, so a path used twice would collide in
        // the registry.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(FeudalRightsMod.MOD_ID, path), block);
    }

    private static <T extends class_2586> class_2591<T> registerEntity(String path, class_2591.class_5559<T> factory, class_2248 block) {
        // Builds a type from the factory and the single block passed in, so the type is tied to
        // that block alone, then registers it under the mod id and the path. It returns the
        // registered type for the field to store.
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(FeudalRightsMod.MOD_ID, path), class_2591.class_2592.method_20528(factory, block).method_11034(null));
    }

    /**
     * Registration happens in the static fields above; this call makes sure the class is loaded.
     */
    public static void registerModBlocks() {}
}
