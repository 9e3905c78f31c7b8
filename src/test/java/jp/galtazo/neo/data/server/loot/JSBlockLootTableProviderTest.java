package jp.galtazo.neo.data.server.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

/** The block loot tables the mod's data generation makes, as the server loads them at its start. */
class JSBlockLootTableProviderTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /** Sheared leaves drop themselves; otherwise at most their sapling and a few sticks, now and then. */
    @Test
    void leavesDropThemselvesOnlyToShears() {
        StandInHost.Server server = StandInHost.startServer();
        Block leaves = JSBlocks.REDWOOD.LEAVES.get();
        List<ItemStack> sheared = Block.getDrops(leaves.defaultBlockState(), server.level(), POS, null, null, new ItemStack(Items.SHEARS));
        assertEquals(List.of(leaves.asItem()), sheared.stream().map(ItemStack::getItem).toList());

        Set<Item> seen = new HashSet<>();
        int empty = 0;
        for (int i = 0; i < 600; i++) {
            List<ItemStack> drops = Block.getDrops(leaves.defaultBlockState(), server.level(), POS, null, null, ItemStack.EMPTY);
            drops.forEach(stack -> seen.add(stack.getItem()));
            empty += drops.isEmpty() ? 1 : 0;
        }
        assertEquals(Set.of(JSBlocks.REDWOOD_SAPLING.get().asItem(), Items.STICK), seen);
        assertTrue(empty > 450, "most breaks drop nothing: " + empty);
    }
}
