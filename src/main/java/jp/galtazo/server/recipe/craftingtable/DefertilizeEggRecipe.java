package jp.galtazo.server.recipe.craftingtable;

import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.SimpleEggItem;
import jp.galtazo.server.item.obj.genetics.SyringeItem;
import jp.galtazo.server.recipe.JSRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Turns one syringe plus one egg-type item into that item's unfertilized form. The stored
 * ingredient list is not used by the matches override here.
 */
public class DefertilizeEggRecipe extends SimpleShapelessRecipe
{
    public DefertilizeEggRecipe(ResourceLocation pId, String pGroup, CraftingBookCategory pCraftingBookCategory, ItemStack pResult, NonNullList<Ingredient> pIngredients)
    {
        super(pId, pGroup, pCraftingBookCategory, pResult, pIngredients);
    }

    @Override
    public boolean matches(@NotNull CraftingContainer pContainer, @NotNull Level pLevel)
    {
        int i=0,j=0;
        // Slots where m_41619_ holds are skipped. Any other item that is neither a syringe nor
        // egg-type rejects the grid at once.
        for(int ind=0;ind<pContainer.m_6643_();ind++)
        {
            ItemStack v = pContainer.m_8020_(ind);
            if(!v.m_41619_())
            {
                if(v.m_41720_() instanceof SyringeItem)
                    i++;
                else if(v.m_41720_() instanceof SimpleEggItem || v.m_204117_(ItemTags.f_279581_) || v.m_150930_(Items.f_42521_))
                    j++;
                else
                {
                    return false;
                }
            }
        }

        // Exactly one of each is required, so two syringes or two eggs fail.
        return i == 1 && j == 1;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_()
    {
        return JSRecipes.DEFERTILIZED_EGG_SERIALIZER.get();
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingContainer pContainer, @NotNull RegistryAccess pRegistryAccess)
    {
        ItemStack result = null;
        boolean chicken = false,manualfert = false,syringefull = false;

        for(int i=0;i<pContainer.m_6643_();i++)
        {
            ItemStack stack = pContainer.m_8020_(i);
            // A syringe counts as unused when CUSTOM_MODEL_DATA is 0 or absent. Once the flag is
            // true it stays true.
            if(stack.m_41720_() instanceof SyringeItem && !syringefull)
                syringefull = JSDataComponents.getOrDefault(stack,JSDataComponents.CUSTOM_MODEL_DATA,0) == 0;
            if(stack.m_41720_() instanceof SimpleEggItem egg)
                result = egg.getUnfertileEgg().m_7968_();
            else if(stack.m_41720_() == Items.f_42521_)
                chicken = true;
            else if(stack.m_204117_(ItemTags.f_279581_))
                manualfert = true;
        }
        // Matches accepts a used syringe, so it is caught here and yields ItemStack.f_41583_.
        // After that, Items.f_42521_ wins over the tagged item, and the SimpleEggItem's unfertile
        // egg comes last.
        if(!syringefull)
            return ItemStack.f_41583_;
        else if(chicken)
            return JSItems.CHICKEN_EGG_UNFERTILIZED.get().m_7968_();
        else if(manualfert)
            return JSItems.SEEDS_UNFERTILIZED.get().m_7968_();
        return result != null ? result : ItemStack.f_41583_;
    }

    public @NotNull NonNullList<ItemStack> getRemainingItems(@NotNull CraftingContainer pContainer)
    {
        NonNullList<ItemStack> remains = NonNullList.m_122780_(pContainer.m_6643_(),ItemStack.f_41583_);

        for(int i = 0; i < remains.size(); i++)
        {
            ItemStack stack = pContainer.m_8020_(i);
            Item item = stack.m_41720_();

            // The syringe is left in the grid with CUSTOM_MODEL_DATA set to 1. Assemble treats
            // that value as used, so crafting again with the same syringe gives
            // ItemStack.f_41583_.
            if(item.m_41470_() || item instanceof SyringeItem)
            {
                ItemStack result;
                if(item instanceof SyringeItem)
                {
                    result = new ItemStack(item);
                    JSDataComponents.set(result,JSDataComponents.CUSTOM_MODEL_DATA,1);
                } else
                    result = new ItemStack(item.m_41469_());
                remains.set(i,result);
            }
        }

        return remains;
    }

    /**
     * This overload and the two below cast to CraftingContainer, so any other Container type
     * throws ClassCastException.
     */
    public @NotNull NonNullList<ItemStack> m_7457_(@NotNull Container pContainer)
    {
        return getRemainingItems((CraftingContainer) pContainer);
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

    public static class Serializer extends ShapelessSerializerBase<DefertilizeEggRecipe>
    {
        public Serializer()
        {
            super(DefertilizeEggRecipe::new);
        }
    }
}
