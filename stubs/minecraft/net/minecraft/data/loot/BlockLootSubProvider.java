// Stand-in for Minecraft: net.minecraft.data.loot.BlockLootSubProvider (data generation of block loot tables, with the usual table shapes), written from the mod's calls (not Minecraft's code).
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

// generate() adds a table per block; generate(output) then hands out the table of every known block and
// refuses a known block without one (or a table for a block that is not known).
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    // the tool is shears
    protected static final LootItemCondition.Builder HAS_SHEARS = () -> context -> {
        ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);
        return tool != null && tool.is(Items.SHEARS);
    };
    protected static final float[] NORMAL_LEAVES_SAPLING_CHANCES = {0.05F, 0.0625F, 0.083333336F, 0.1F};

    protected final HolderLookup.Provider registries;
    private final Map<ResourceKey<LootTable>, LootTable.Builder> map = new HashMap<>();

    protected BlockLootSubProvider(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    protected abstract void generate();

    // the blocks that must each get a table
    protected abstract Iterable<Block> getKnownBlocks();

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        Set<ResourceKey<LootTable>> seen = new HashSet<>();
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = block.getLootTable();
            if (key != BuiltInLootTables.EMPTY && seen.add(key)) {
                LootTable.Builder table = map.remove(key);
                if (table == null)
                    throw new IllegalStateException("Missing loot table '" + key.location() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
                output.accept(key, table);
            }
        }
        if (!map.isEmpty())
            throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    // the tool has silk touch
    protected LootItemCondition.Builder hasSilkTouch() {
        var silkTouch = registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH);
        return () -> context -> {
            ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);
            return tool != null && EnchantmentHelper.getItemEnchantmentLevel(silkTouch, tool) > 0;
        };
    }

    // The stand-in has no explosions (no roll has an explosion radius), so nothing is lost to one.
    protected <T extends ConditionUserBuilder<T>> T applyExplosionCondition(ItemLike item, ConditionUserBuilder<T> builder) {
        return builder.when(() -> context -> true);
    }

    protected <T extends FunctionUserBuilder<T>> T applyExplosionDecay(ItemLike item, FunctionUserBuilder<T> builder) {
        return builder.apply(() -> (stack, context) -> stack);
    }

    protected static LootTable.Builder createSingleItemTable(ItemLike item) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item)));
    }

    // the block with silk touch or shears, else the alternative
    protected LootTable.Builder createSilkTouchOrShearsDispatchTable(Block block, LootPoolEntryContainer.Builder<?> alternative) {
        LootItemCondition.Builder whole = HAS_SHEARS.or(hasSilkTouch());
        return LootTable.lootTable().withPool(LootPool.lootPool().when(whole).add(LootItem.lootTableItem(block)))
                .withPool(LootPool.lootPool().when(whole.invert()).add(alternative));
    }

    // the leaves' table, which the subclass gives
    protected abstract LootTable.Builder createLeavesDrops(Block leaves, Block sapling, float... chances);

    // the lower half of a door drops the door
    protected LootTable.Builder createDoorTable(Block door) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(door).when(() -> context -> {
            BlockState state = context.getParamOrNull(LootContextParams.BLOCK_STATE);
            return state != null && state.is(door) && state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER;
        })));
    }

    // The stand-in's slabs have no double state, so a slab drops one of itself.
    protected LootTable.Builder createSlabItemTable(Block slab) {
        return createSingleItemTable(slab);
    }

    public static LootTable.Builder noDrop() {
        return LootTable.lootTable();
    }

    public void dropWhenSilkTouch(Block block) {
        add(block, LootTable.lootTable().withPool(LootPool.lootPool().when(hasSilkTouch()).setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(block))));
    }

    public void dropSelf(Block block) {
        add(block, createSingleItemTable(block));
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        add(block, factory.apply(block));
    }

    protected void add(Block block, LootTable.Builder table) {
        map.put(block.getLootTable(), table);
    }
}
