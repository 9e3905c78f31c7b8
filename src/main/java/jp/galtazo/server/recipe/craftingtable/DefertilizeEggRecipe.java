/*
 * Turns one syringe plus one egg-type item into an unfertilized variant: matches checks what is in
 * the grid and assemble chooses the output. Matches accepts exactly one SyringeItem and one item
 * that is a SimpleEggItem, is tagged VILLAGER_PLANTABLE_SEEDS or is Items.EGG, with nothing else
 * in the grid. Assemble reads the syringe's CUSTOM_MODEL_DATA to decide whether it is unused.
 * getRemainingItems hands the syringe back with that value set to 1, so each syringe serves a
 * single craft. The nested Serializer builds instances from the crafting book category alone.
 */
package jp.galtazo.server.recipe.craftingtable;

import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.SimpleEggItem;
import jp.galtazo.server.item.obj.genetics.SyringeItem;
import jp.galtazo.server.recipe.JSRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class DefertilizeEggRecipe extends CustomRecipe
{
    public DefertilizeEggRecipe(CraftingBookCategory pCraftingBookCategory)
    {
        super(pCraftingBookCategory);
    }

    @Override
    public boolean matches(@NotNull CraftingInput pContainer, @NotNull Level pLevel)
    {
        // The two kinds are counted separately, so a second syringe or a second egg-type item
        // fails the final check; for example syringe, egg, egg gives eggs = 2 and the grid is
        // rejected.
        int syringes=0,eggs=0;
        // Slots where isEmpty holds are skipped. Any other item that is neither a syringe nor
        // egg-type rejects the grid at once.
        for(int i=0;i<pContainer.size();i++)
        {
            ItemStack stack = pContainer.getItem(i);
            if(!stack.isEmpty())
            {
                if(stack.getItem() instanceof SyringeItem)
                    syringes++;
                else if(stack.getItem() instanceof SimpleEggItem || stack.is(ItemTags.VILLAGER_PLANTABLE_SEEDS) || stack.is(Items.EGG))
                    eggs++;
                else
                {
                    return false;
                }
            }
        }

        return syringes == 1 && eggs == 1;
    }

    @Override
    public @NotNull RecipeSerializer<?> getSerializer()
    {
        return JSRecipes.DEFERTILIZED_EGG_SERIALIZER.get();
    }

    @Override
    public boolean canCraftInDimensions(int pWidth, int pHeight)
    {
        // The grid must hold at least 2 slots: one syringe and one egg-type item.
        return pWidth * pHeight >= 2;
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingInput pContainer, @NotNull HolderLookup.Provider pRegistryAccess)
    {
        // result stays null unless a SimpleEggItem is present, while chicken and seeds record the
        // other two egg kinds. syringeUnused starts false, so a grid with no syringe yields EMPTY.
        ItemStack result = null;
        boolean chicken = false,seeds = false,syringeUnused = false;

        for(int i=0;i<pContainer.size();i++)
        {
            ItemStack stack = pContainer.getItem(i);
            // The !syringeUnused guard keeps a true reading from being overwritten by a later
            // syringe. A syringe with no CUSTOM_MODEL_DATA falls back to value 0 and counts as
            // unused.
            if(stack.getItem() instanceof SyringeItem && !syringeUnused)
                syringeUnused = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 0;
            // Only the first matching branch applies to each stack. Since matches allows a single
            // egg-type item, a matched grid sets at most one of result, chicken or seeds.
            if(stack.getItem() instanceof SimpleEggItem egg)
                result = egg.getUnfertileEgg().getDefaultInstance();
            else if(stack.getItem() == Items.EGG)
                chicken = true;
            else if(stack.is(ItemTags.VILLAGER_PLANTABLE_SEEDS))
                seeds = true;
        }
        // Matches accepts a used syringe, so it is caught here and yields ItemStack.EMPTY.
        // After that, Items.EGG wins over the tagged item, and the SimpleEggItem's unfertile
        // egg comes last.
        if(!syringeUnused)
            return ItemStack.EMPTY;
        else if(chicken)
            return JSItems.CHICKEN_EGG_UNFERTILIZED.get().getDefaultInstance();
        else if(seeds)
            return JSItems.SEEDS_UNFERTILIZED.get().getDefaultInstance();
        return result != null ? result : ItemStack.EMPTY;
    }

    public @NotNull NonNullList<ItemStack> getRemainingItems(@NotNull CraftingInput pContainer)
    {
        // Every slot starts as ItemStack.EMPTY, so an item with no crafting remainder, such as the
        // egg, is used up.
        NonNullList<ItemStack> remains = NonNullList.withSize(pContainer.size(),ItemStack.EMPTY);

        for(int i = 0; i < remains.size(); i++)
        {
            ItemStack stack = pContainer.getItem(i);
            Item item = stack.getItem();

            // The syringe is left in the grid with CUSTOM_MODEL_DATA set to 1. Assemble treats
            // that value as used, so crafting again with the same syringe gives
            // ItemStack.EMPTY.
            if(item.hasCraftingRemainingItem() || item instanceof SyringeItem)
            {
                ItemStack result;
                if(item instanceof SyringeItem)
                {
                    // A fresh stack of the syringe item, not the input stack, so components on the
                    // input syringe are not kept apart from the new model data.
                    result = new ItemStack(item);
                    result.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(1));
                } else
                    result = new ItemStack(item.getCraftingRemainingItem());
                remains.set(i,result);
            }
        }

        return remains;
    }

    public static class Serializer extends SimpleCraftingRecipeSerializer<DefertilizeEggRecipe>
    {
        public Serializer()
        {
            super(DefertilizeEggRecipe::new);
        }
    }
}
