package jp.galtazo.server.recipe.craftingtable;

import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.WireItem;
import jp.galtazo.server.recipe.JSRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Refills a WireItem coil. The accepted refill items are chosen by WireItem for that particular
 * coil.
 */
public class SpoolRecipe extends CustomRecipe
{
    public SpoolRecipe(CraftingBookCategory pCraftingBookCategory)
    {
        super(pCraftingBookCategory);
    }

    @Override
    public boolean matches(@NotNull CraftingInput pContainer, @NotNull Level pLevel)
    {
        ItemStack coil = null;
        for(int i=0;i<pContainer.size();i++)
        {
            ItemStack stack = pContainer.getItem(i);
            // Only a used WireItem (less than a full spool of 20) counts as the coil. Its model
            // data cannot tell: a spool at 10 or 19 carries none. Another WireItem is checked as a
            // refill item below.
            if(!(stack.getItem() instanceof WireItem && WireItem.spoolLength(stack) < 20))
                continue;

            // A second coil rejects the grid.
            if(coil != null)
                return false;

            coil = stack;
        }
        if(coil == null)
            return false;

        Item refillUnit = WireItem.refillUnit(coil);
        Item refillFull = WireItem.refillFull(coil);
        Item refillCatalyst = WireItem.refillCatalyst(coil);

        int units=0,fullRefills=0,catalysts=0;
        for(int i = 0; i<pContainer.size(); i++)
        {
            ItemStack stack = pContainer.getItem(i);

            // The identity check skips the coil's own slot.
            if(stack.isEmpty() || stack == coil)
                continue;

            // If refillFull or refillCatalyst is null, that kind of item never matches here.
            if(refillFull != null && stack.is(refillFull))
                fullRefills++;
            else if(stack.is(refillUnit))
                units++;
            else if(refillCatalyst != null && stack.is(refillCatalyst))
                catalysts++;
            else
                return false;
        }
        // Valid refills are one or more units with no full refill, or exactly one full refill with
        // no units. For example, 3 units pass, but 1 full refill plus 1 unit fails. When a
        // catalyst item exists, exactly one is required; otherwise none are allowed.
        boolean validRefill = units >= 1 && fullRefills == 0 || fullRefills == 1 && units == 0;

        return validRefill && catalysts==(refillCatalyst == null ? 0 : 1);
    }

    @Override
    public @NotNull RecipeSerializer<?> getSerializer()
    {
        return JSRecipes.SPOOL_RECIPE_SERIALIZER.get();
    }

    @Override
    public boolean canCraftInDimensions(int pWidth, int pHeight)
    {
        // The grid must hold at least 2 slots: the coil and at least one refill item.
        return pWidth * pHeight >= 2;
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingInput pContainer, @NotNull HolderLookup.Provider pRegistryAccess)
    {
        ItemStack spool = null;

        for (int i = 0; i < pContainer.size(); i++)
        {
            ItemStack stack = pContainer.getItem(i);
            // The last used WireItem in the grid becomes the spool, as matches finds it.
            if (stack.getItem() instanceof WireItem && WireItem.spoolLength(stack) < 20) {
                spool = stack;
            }
        }
        if(spool == null)
            return ItemStack.EMPTY;

        Item refillUnit = WireItem.refillUnit(spool), refillFull = WireItem.refillFull(spool);

        int units = 0;
        boolean full = false;

        for(int i = 0; i<pContainer.size(); i++)
        {
            ItemStack stack = pContainer.getItem(i);
            // Catalysts are ignored here because matches already required them.
            if(refillFull != null && stack.is(refillFull))
                full = true;
            else if(stack.is(refillUnit))
                units++;
        }

        int spoolLength;

        spoolLength = WireItem.spoolLength(spool);

        // res starts from getDefaultInstance of the spool's item, so MODE is the only value carried
        // over explicitly.
        ItemStack res = spool.getItem().getDefaultInstance();

        // MODE is capped at 20. A full refill sets it to 20, and each unit adds 4. For example, 10
        // plus 2 units gives 18, while 10 plus 3 units gives 22, which is capped to 20.
        spoolLength = full ? 20 : Math.min(20,spoolLength+(units*4));
        res.set(JSDataComponents.MODE.get(), spoolLength);

        return WireItem.updateMe(res);
    }

    public static class Serializer extends SimpleCraftingRecipeSerializer<SpoolRecipe>
    {
        public Serializer()
        {
            super(SpoolRecipe::new);
        }
    }
}
