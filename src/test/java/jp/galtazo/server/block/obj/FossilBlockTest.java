/*
 * Tests fossil ore drops through the loot tables that the host loads at start. One test has a
 * player break a Jurassic fossil ore, then rolls Block.getDrops thousands of times and compares
 * item frequencies with the weights in JSFossilOreDrops. The other tests check that silk touch
 * returns the ore block and how difficulty changes the number of stacks. drops() rolls with a
 * plain iron pickaxe and no entity.
 */
package jp.galtazo.server.block.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.galtazo.StandInHost;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.FossilKind;
import jp.galtazo.server.generic.util.JSFossilOreDrops;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Mining a fossil ore, with the loot table the mod's data generation makes, loaded by the host at server start. */
class FossilBlockTest {
    private static final BlockPos POS = new BlockPos(0, 40, 0);

    @Test
    void miningAFossilOreWithAPickaxeDropsFossilsAmberOrFillerByWeight() {
        StandInHost.Server server = StandInHost.startServer();
        Block ore = Era.JURASSIC.getFossilOre().get();
        server.level().setBlockAndUpdate(POS, ore.defaultBlockState());
        ServerPlayer player = server.player(0.5, 41, 1.5);
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        player.setItemInHand(InteractionHand.MAIN_HAND, pickaxe);
        // The Jurassic FLUVIAL drop list is taken as this ore's pool; byItem maps each item to its
        // entry so rolled stacks can be looked up.
        List<JSFossilOreDrops.OreDrop> drops = JSFossilOreDrops.dropsFor(Era.JURASSIC, FossilKind.FLUVIAL);
        Map<Item, JSFossilOreDrops.OreDrop> byItem = new HashMap<>();
        drops.forEach(drop -> byItem.put(drop.item(), drop));

        BlockState state = ore.defaultBlockState();
        server.breakBlock(player, POS);
        assertTrue(server.level().getBlockState(POS).isAir());
        List<ItemEntity> dropped = server.level().getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(2), e -> true);
        // The test expects the started server to be on NORMAL difficulty, which gives one stack
        // per break.
        assertEquals(1, dropped.size(), "NORMAL keeps the single roll");
        assertTrue(byItem.containsKey(dropped.get(0).getItem().getItem()), dropped.get(0).getItem().toString());

        // Over 4000 rolls each item's share must be within 0.025 of its weight share. For example,
        // weight 10 out of a total of 100 expects 0.1 and passes anywhere from 0.075 to 0.125.
        int rolls = 4000;
        Map<Item, Integer> seen = new HashMap<>();
        for (int i = 0; i < rolls; i++) {
            for (ItemStack stack : Block.getDrops(state, server.level(), POS, null, player, pickaxe)) {
                JSFossilOreDrops.OreDrop drop = byItem.get(stack.getItem());
                assertTrue(drop != null, stack.toString());
                // Fossil drops may come 1 to 3 at a time; any other drop must be a single item.
                assertTrue(drop.fossil() ? stack.getCount() >= 1 && stack.getCount() <= 3 : stack.getCount() == 1, stack.toString());
                // seen counts stacks, not items, so with one stack per roll the counts compare
                // directly with the weight shares.
                seen.merge(stack.getItem(), 1, Integer::sum);
            }
        }
        double total = JSFossilOreDrops.totalWeight(drops);
        for (JSFossilOreDrops.OreDrop drop : drops)
            assertEquals(drop.weight() / total, seen.getOrDefault(drop.item(), 0) / (double) rolls, 0.025, drop.item().toString());
    }

    /** A silk-touch pickaxe takes the ore itself; the weighted pool is not rolled. */
    @Test
    void silkTouchTakesTheOre() {
        StandInHost.Server server = StandInHost.startServer();
        Block ore = Era.JURASSIC.getMarineOre().get();
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        // Silk Touch level 1 is looked up from the level's enchantment registry.
        pickaxe.enchant(server.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
        List<ItemStack> drops = Block.getDrops(ore.defaultBlockState(), server.level(), POS, null, null, pickaxe);
        assertEquals(1, drops.size());
        assertEquals(ore.asItem(), drops.get(0).getItem());
    }

    /** EASY and PEACEFUL roll the table twice, NORMAL once, HARD keeps each rolled stack on a coin flip. */
    @Test
    void dropCountFollowsTheDifficulty() {
        StandInHost.Server server = StandInHost.startServer();
        BlockState state = Era.JURASSIC.getMarineOre().get().defaultBlockState();

        // PEACEFUL and EASY each give 2 stacks and NORMAL gives 1.
        server.level().setDifficulty(Difficulty.PEACEFUL);
        assertEquals(2, drops(server, state).size());
        server.level().setDifficulty(Difficulty.EASY);
        assertEquals(2, drops(server, state).size());
        server.level().setDifficulty(Difficulty.NORMAL);
        assertEquals(1, drops(server, state).size());

        server.level().setDifficulty(Difficulty.HARD);
        int kept = 0;
        // On HARD each roll gives 0 or 1 stack. Over 100 rolls the total must fall strictly
        // between 20 and 80, a wide band around the expected 50.
        for (int i = 0; i < 100; i++) {
            int n = drops(server, state).size();
            assertTrue(n <= 1);
            kept += n;
        }
        assertTrue(kept > 20 && kept < 80, "about half survive on HARD: " + kept);
    }

    private static List<ItemStack> drops(StandInHost.Server server, BlockState state) {
        // Each call builds a fresh unenchanted pickaxe and passes no block entity and no breaker.
        return Block.getDrops(state, server.level(), POS, null, null, new ItemStack(Items.IRON_PICKAXE));
    }
}
