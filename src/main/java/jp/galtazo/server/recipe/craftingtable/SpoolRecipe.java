package jp.galtazo.server.recipe.craftingtable;

import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.WireItem;
import jp.galtazo.server.recipe.JSRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Refills a WireItem coil. The accepted refill items are chosen by WireItem for that particular
 * coil.
 */
public class SpoolRecipe extends SimpleShapelessRecipe
{
    public SpoolRecipe(ResourceLocation pId, String pGroup, CraftingBookCategory pCraftingBookCategory, ItemStack pResult, NonNullList<Ingredient> pIngredients)
    {
        super(pId, pGroup, pCraftingBookCategory, pResult, pIngredients);
    }

    @Override
    public boolean matches(@NotNull CraftingContainer pContainer, @NotNull Level pLevel)
    {
        ItemStack coil = null;
        for(int i=0;i<pContainer.m_6643_();i++)
        {
            ItemStack stack = pContainer.m_8020_(i);
            // Only a WireItem carrying CUSTOM_MODEL_DATA counts as the coil. A WireItem without it
            // is checked as a refill item below.
            if(!(stack.m_41720_() instanceof WireItem && JSDataComponents.has(stack,JSDataComponents.CUSTOM_MODEL_DATA)))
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
        Item refillCtalyst = WireItem.refillCatalyst(coil);

        int u=0,f=0,c=0;
        for(int i = 0; i<pContainer.m_6643_(); i++)
        {
            ItemStack stack = pContainer.m_8020_(i);

            // The identity check skips the coil's own slot.
            if(stack.m_41619_() || stack == coil)
                continue;

            // If refillFull or refillCtalyst is null, that kind of item never matches here.
            if(refillFull != null && stack.m_150930_(refillFull))
                f++;
            else if(stack.m_150930_(refillUnit))
                u++;
            else if(refillCtalyst != null && stack.m_150930_(refillCtalyst))
                c++;
            else
                return false;
        }
        // Valid refills are one or more units with no full refill, or exactly one full refill with
        // no units. For example, 3 units pass, but 1 full refill plus 1 unit fails. When a
        // catalyst item exists, exactly one is required; otherwise none are allowed.
        boolean vu = u >= 1 && f == 0 || f == 1 && u == 0;

        return vu && c==(refillCtalyst == null ? 0 : 1);
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_()
    {
        return JSRecipes.SPOOL_RECIPE_SERIALIZER.get();
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingContainer pContainer, @NotNull RegistryAccess pRegistryAccess)
    {
        ItemStack spool = null;

        for (int i = 0; i < pContainer.m_6643_(); i++)
        {
            ItemStack item = pContainer.m_8020_(i);
            // The last WireItem in the grid becomes the spool.
            if (item.m_41720_() instanceof WireItem) {
                spool = item;
            }
        }
        if(spool == null)
            return ItemStack.f_41583_;

        Item refillUnit = WireItem.refillUnit(spool), refillFull = WireItem.refillFull(spool);

        int add = 0;
        boolean full = false;

        for(int i = 0; i<pContainer.m_6643_(); i++)
        {
            ItemStack stack = pContainer.m_8020_(i);
            // Catalysts are ignored here because matches already required them.
            if(refillFull != null && stack.m_150930_(refillFull))
                full = true;
            else if(stack.m_150930_(refillUnit))
                add++;
        }

        int am;

        am = JSDataComponents.getOrDefault(spool,JSDataComponents.MODE,0);

        // res starts from m_7968_ of the spool's item, so MODE is the only value carried over
        // explicitly.
        ItemStack res = spool.m_41720_().m_7968_();

        // MODE is capped at 20. A full refill sets it to 20, and each unit adds 4. For example, 10
        // plus 2 units gives 18, while 10 plus 3 units gives 22, which is capped to 20.
        am = full ? 20 : Math.min(20,am+(add*4));
        JSDataComponents.set(res,JSDataComponents.MODE,am);

        return WireItem.updateMe(res);
    }

    @Override
    public @NotNull ItemStack m_5874_(@NotNull Container pContainer, @NotNull RegistryAccess pRegistryAccess)
    {
        return assemble((CraftingContainer) pContainer, pRegistryAccess);
    }

    @Override
    public boolean m_5818_(@NotNull Container pContainer, @NotNull Level pLevel)
    {
        return matches((CraftingContainer) pContainer, pLevel);
    }

    public static class Serializer extends ShapelessSerializerBase<SpoolRecipe>
    {
        public Serializer()
        {
            super(SpoolRecipe::new);
        }
    }
}
