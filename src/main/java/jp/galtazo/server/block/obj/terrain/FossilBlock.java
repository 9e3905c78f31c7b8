/*
 * A block whose drops come from a loot table resolved through JSLootCompat and then adjusted by
 * the level's difficulty. m_49635_ returns nothing when the key from m_60589_ is empty. Otherwise
 * it rolls the table once, adds a second roll on easy or peaceful, keeps each rolled stack at
 * random on hard, and returns the roll as it is on normal.
 */
package jp.galtazo.server.block.obj.terrain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.galtazo.compat.JSLootCompat;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.world.Difficulty;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.NotNull;

public class FossilBlock extends Block {
    private final Era era;

    public FossilBlock(BlockBehaviour.Properties pProperties, Era era) {
        super(pProperties);
        this.era = era;
    }

    @Override
    public @NotNull List<ItemStack> m_49635_(@NotNull BlockState pState, LootParams.@NotNull Builder pParams) {
        final var resourceKey = m_60589_();

        if (JSLootCompat.isEmpty(resourceKey))
            return Collections.emptyList();

        // The block state is added to the parameters before they are built with set f_81421_, and
        // the level used to resolve the table and read the difficulty is taken from the built
        // params.
        final var params = pParams.m_287286_(LootContextParams.f_81461_, pState)
                .m_287235_(LootContextParamSets.f_81421_);

        final var serverLevel = params.m_287182_();
        final var lootTable = JSLootCompat.resolve(serverLevel.m_7654_(), resourceKey);
        final var table = lootTable.m_287195_(params);
        final var finalList = new ArrayList<ItemStack>();

        // Peaceful and easy append a second, independent roll, so a first roll of 2 stacks
        // followed by a second roll of 1 stack returns 3 stacks.
        if (serverLevel.m_46791_() == Difficulty.EASY || serverLevel.m_46791_() == Difficulty.PEACEFUL) {
            final var itemStacks = lootTable.m_287195_(params);
            table.addAll(itemStacks);
            finalList.addAll(table);
        } else if (serverLevel.m_46791_() == Difficulty.HARD) {
            for (final var itemStack : table) {
                // On hard, each stack is kept only when serverLevel.f_46441_.m_188499_() returns
                // true, so a roll of 4 stacks can return anything from none to all 4.
                if (serverLevel.f_46441_.m_188499_()) {
                    finalList.add(itemStack);
                }
            }
        } else {
            // Normal, the one difficulty left, returns the single roll unchanged.
            finalList.addAll(table);
        }

        return finalList;
    }
}
