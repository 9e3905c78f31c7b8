package jp.galtazo.server.block.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import jp.galtazo.StandInHost;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.FossilKind;
import jp.galtazo.server.generic.util.JSFossilOreDrops;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Job 5: mining a fossil ore. There is no loot JSON, so each test registers the ore's loot table by hand, as the
 * datagen (JSBlockLootTableProvider.fossilOreTable) would write it: one weighted pick from JSFossilOreDrops.
 */
class FossilBlockTest {
    /**
     * What each ore's registered table rolls during a test. The registry cannot take a table back, so after each
     * test the tables roll nothing, as an ore without loot data drops nothing.
     */
    private static final Map<Block, Function<LootParams, List<ItemStack>>> ROLLS = new HashMap<>();

    @AfterEach
    void dropTables() {
        ROLLS.clear();
    }

    @Test
    void miningAFossilOreDropsOneOfItsErasFossilsAmberOrFiller() {
        StandInHost.Server server = StandInHost.startServer();
        Block ore = Era.JURASSIC.getFossilOre().get();
        List<JSFossilOreDrops.OreDrop> drops = JSFossilOreDrops.dropsFor(Era.JURASSIC, FossilKind.FLUVIAL);
        registerTable(ore, params -> List.of(new ItemStack(pickWeighted(drops, params))));
        BlockPos pos = new BlockPos(0, 40, 0);
        server.level().setBlockAndUpdate(pos, ore.defaultBlockState());
        ServerPlayer player = server.player(0.5, 41, 1.5);

        assertTrue(server.level().destroyBlock(pos, true, player, 512));

        List<ItemEntity> dropped = server.level().getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2), e -> true);
        assertEquals(1, dropped.size(), "NORMAL keeps the single roll");
        Set<Item> possible = drops.stream().map(JSFossilOreDrops.OreDrop::item).collect(Collectors.toSet());
        assertTrue(possible.contains(dropped.get(0).getItem().getItem()), dropped.get(0).getItem().toString());
        assertTrue(server.level().getBlockState(pos).isAir());
    }

    /** EASY and PEACEFUL roll the table twice, NORMAL once, HARD keeps each rolled stack on a coin flip. */
    @Test
    void dropCountFollowsTheDifficulty() {
        StandInHost.Server server = StandInHost.startServer();
        Block ore = Era.JURASSIC.getMarineOre().get();
        registerTable(ore, params -> List.of(new ItemStack(Items.BONE_MEAL)));
        BlockPos pos = new BlockPos(2, 40, 0);
        server.level().setBlockAndUpdate(pos, ore.defaultBlockState());
        BlockState state = server.level().getBlockState(pos);

        server.level().setDifficulty(Difficulty.PEACEFUL);
        assertEquals(2, drops(server, state, pos).size());
        server.level().setDifficulty(Difficulty.EASY);
        assertEquals(2, drops(server, state, pos).size());
        server.level().setDifficulty(Difficulty.NORMAL);
        assertEquals(1, drops(server, state, pos).size());

        server.level().setDifficulty(Difficulty.HARD);
        int kept = 0;
        for (int i = 0; i < 100; i++) {
            int n = drops(server, state, pos).size();
            assertTrue(n <= 1);
            kept += n;
        }
        assertTrue(kept > 20 && kept < 80, "about half survive on HARD: " + kept);
    }

    private static List<ItemStack> drops(StandInHost.Server server, BlockState state, BlockPos pos) {
        return Block.getDrops(state, server.level(), pos, null);
    }

    private static void registerTable(Block ore, Function<LootParams, List<ItemStack>> roll) {
        Registry<LootTable> tables = BuiltInRegistries.getOrCreate(Registries.LOOT_TABLE);
        if (tables.get(ore.getLootTable()) == null)
            Registry.register(tables, ore.getLootTable(), new LootTable(params -> ROLLS.getOrDefault(ore, p -> List.of()).apply(params)));
        ROLLS.put(ore, roll);
    }

    private static Item pickWeighted(List<JSFossilOreDrops.OreDrop> drops, LootParams params) {
        int roll = params.getLevel().getRandom().nextInt(JSFossilOreDrops.totalWeight(drops));
        for (JSFossilOreDrops.OreDrop drop : drops) {
            roll -= drop.weight();
            if (roll < 0)
                return drop.item();
        }
        throw new IllegalStateException();
    }
}
