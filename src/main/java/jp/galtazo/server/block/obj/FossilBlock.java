/*
 * Drops items from the block's loot table, with the yield scaled by world difficulty. On peaceful
 * or easy the table is rolled twice and both results are kept. On hard each rolled stack is kept
 * with even odds. On normal a single roll is returned unchanged.
 */
package jp.galtazo.server.block.obj;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.galtazo.server.generic.obj.Era;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.NotNull;

public class FossilBlock extends Block {

    private final Era era;

    public FossilBlock(Properties properties,Era era) {
        super(properties);
        this.era = era;
    }

    @NotNull
    @Override
    protected List<ItemStack> getDrops( @NotNull BlockState state, LootParams.@NotNull Builder params) {
        ResourceKey<LootTable> resourcekey = this.getLootTable();
        // A block with no loot table drops nothing.
        if (resourcekey == BuiltInLootTables.EMPTY) {
            return Collections.emptyList();
        } else {
            // BLOCK_STATE is added before the params are built, so the table's conditions can read
            // this state.
            LootParams lootparams = params.withParameter(LootContextParams.BLOCK_STATE, state).create(LootContextParamSets.BLOCK);
            ServerLevel serverlevel = lootparams.getLevel();
            LootTable loottable = serverlevel.getServer().reloadableRegistries().getLootTable(resourcekey);
            // This first roll is the base for every difficulty branch below.
            ObjectArrayList<ItemStack> table = loottable.getRandomItems(lootparams);

            List<ItemStack> finalList = new ArrayList<>();
            // The two rolls are independent. The second roll's stacks are appended, so a table
            // giving one fossil per roll yields two stacks.
            if(serverlevel.getDifficulty() == Difficulty.EASY || serverlevel.getDifficulty() == Difficulty.PEACEFUL){
                ObjectArrayList<ItemStack> table2 = loottable.getRandomItems(lootparams);
                table.addAll(table2);
                finalList.addAll(table);
            }

            else if(serverlevel.getDifficulty() == Difficulty.HARD){
                for(ItemStack itemStack : table){
                    // Each stack is kept or dropped whole. A 3-stack roll yields 0 to 3 stacks,
                    // 1.5 on average.
                    if(serverlevel.random.nextBoolean()){
                        finalList.add(itemStack);
                    }
                }
            }else{
                // Normal difficulty returns the single roll as is.
                finalList.addAll(table);
            }

            return finalList;
        }
    }
}
