/*
 * Holds a shapeless crafting recipe's id, group, category, result stack and ingredient list, all
 * set once in the constructor and returned by the CraftingRecipe overrides. Matching counts the
 * grid slots whose stack fails m_41619_ and feeds each of them into a StackedContents. It accepts
 * only when that count equals the ingredient count and the StackedContents check against this
 * recipe also passes. The Container-typed overrides cast their argument and delegate to matches
 * and assemble, so they need a CraftingContainer.
 */
package jp.galtazo.compat.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public abstract class SimpleShapelessRecipe implements CraftingRecipe
{
    final ResourceLocation id;
    final String group;
    final CraftingBookCategory category;
    final ItemStack result;
    /**
     * Stored as passed; its size drives both the slot-count test in matches and the grid-size test
     * in m_8004_.
     */
    final NonNullList<Ingredient> ingredients;

    public SimpleShapelessRecipe(ResourceLocation pId, String pGroup, CraftingBookCategory pCraftingBookCategory, ItemStack pResult, NonNullList<Ingredient> pIngredients)
    {
        this.id = pId;
        this.group = pGroup;
        this.category = pCraftingBookCategory;
        this.result = pResult;
        this.ingredients = pIngredients;
    }

    @Override
    public @NotNull ResourceLocation m_6423_()
    {
        return id;
    }

    @Override
    public @NotNull String m_6076_()
    {
        return group;
    }

    @Override
    public @NotNull CraftingBookCategory m_245232_()
    {
        return category;
    }

    @Override
    public @NotNull ItemStack m_8043_(@NotNull RegistryAccess pRegistryAccess)
    {
        // Returns the constant ItemStack.f_41583_, not the stored result; the stored result is
        // only used by assemble.
        return ItemStack.f_41583_;
    }

    @Override
    public @NotNull NonNullList<Ingredient> m_7527_()
    {
        return ingredients;
    }

    @Override
    public boolean m_5598_()
    {
        return true;
    }

    public boolean matches(@NotNull CraftingContainer pContainer, @NotNull Level pLevel)
    {
        StackedContents stackedcontents = new StackedContents();
        int i = 0;

        for(int j = 0; j < pContainer.m_6643_(); ++j) {
            ItemStack itemstack = pContainer.m_8020_(j);
            if (!itemstack.m_41619_()) {
                ++i;
                stackedcontents.m_36468_(itemstack, 1);
            }
        }

        // The && short-circuits: for a two-ingredient recipe, a grid with three counted slots
        // fails on the count and m_36475_ is never called.
        return i == this.ingredients.size() && stackedcontents.m_36475_(this, null);
    }

    public @NotNull ItemStack assemble(@NotNull CraftingContainer pContainer, @NotNull RegistryAccess pRegistryAccess)
    {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight)
    {
        // Compares slot count only, not shape: a 2 by 2 grid gives 4, so it fits recipes of up to
        // four ingredients, while a five-ingredient recipe needs the 3 by 3 grid.
        return pWidth * pHeight >= this.ingredients.size();
    }

    public @NotNull ItemStack m_5874_(@NotNull Container pContainer, @NotNull RegistryAccess pRegistryAccess)
    {
        // The cast throws ClassCastException when the container is not a CraftingContainer; the
        // same holds for m_5818_ below.
        return assemble((CraftingContainer) pContainer, pRegistryAccess);
    }

    public boolean m_5818_(@NotNull Container pContainer, @NotNull Level pLevel)
    {
        return matches((CraftingContainer) pContainer, pLevel);
    }
}
