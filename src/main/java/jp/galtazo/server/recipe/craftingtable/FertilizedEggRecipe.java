package jp.galtazo.server.recipe.craftingtable;

import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.GeneType;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.InfertilePlantItem;
import jp.galtazo.server.item.obj.egg.InfertileEggItem;
import jp.galtazo.server.item.obj.genetics.DnaItem;
import jp.galtazo.server.item.obj.genetics.PlantDnaItem;
import jp.galtazo.server.item.obj.genetics.SyringeItem;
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
 * Combines one syringe, one infertile egg or plant item, and one animal or plant DNA item. The
 * output is a fertile egg or fertilized seeds that carry the DNA stack's gene data.
 */
public class FertilizedEggRecipe extends SimpleShapelessRecipe
{
    public FertilizedEggRecipe(ResourceLocation pId, String pGroup, CraftingBookCategory pCraftingBookCategory, ItemStack pResult, NonNullList<Ingredient> pIngredients)
    {
        super(pId, pGroup, pCraftingBookCategory, pResult, pIngredients);
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_()
    {
        return JSRecipes.FERTILIZED_EGG_SERIALIZER.get();
    }

    @Override
    public boolean matches(@NotNull CraftingContainer pContainer, @NotNull Level pLevel)
    {
        int i=0,j=0,k=0;
        for(int ind = 0;ind<pContainer.m_6643_();ind++)
        {
            ItemStack v = pContainer.m_8020_(ind);
            if(!v.m_41619_())
            {
                Item item = v.m_41720_();
                if(item instanceof SyringeItem)
                    i++;
                else if(item instanceof InfertileEggItem || item instanceof InfertilePlantItem)
                    j++;
                else if(item instanceof DnaItem || item instanceof PlantDnaItem)
                    k++;
                else
                    return false;
            }
        }

        // Matches checks only the counts. DNA completion, egg type and syringe state are checked
        // in assemble, which returns ItemStack.f_41583_ for a matched grid that fails them.
        return i == 1 && j == 1 && k == 1;
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingContainer pContainer, @NotNull RegistryAccess pRegistryAccess)
    {
        ItemStack coin = null,egg = null;
        JSAnimal<?> animal = null;
        ItemStack result = null;

        boolean syringefull = false;

        for(int i=0;i<pContainer.m_6643_();i++)
        {
            ItemStack stack = pContainer.m_8020_(i);

            // As in the defertilize recipe, only a syringe whose CUSTOM_MODEL_DATA is 0 or absent
            // counts as unused.
            if(stack.m_41720_() instanceof SyringeItem && !syringefull)
                syringefull = JSDataComponents.getOrDefault(stack,JSDataComponents.CUSTOM_MODEL_DATA,0) == 0;

            if((stack.m_41720_() instanceof DnaItem dna)) {
                JSGeneData g = JSGeneUtil.fromCompound(
                        JSDataComponents.get(stack,JSDataComponents.GENE_DATA)
                );

                // Animal DNA is only taken at exactly 100 total completion. Below that, coin stays
                // null and the craft yields ItemStack.f_41583_.
                if(g.getTotalCompletion() == 100) {
                    coin = stack;
                    animal = dna.getAnimal();
                }
            }
            else if(stack.m_41720_() instanceof PlantDnaItem plant)
            {
                // Plant DNA is taken at any completion.
                coin = stack;
                String name = plant.getHolderName();
                // This value is only used as a non-null check below. The output for plant DNA is
                // always SEEDS_FERTILIZED.
                result = JSGenetics.PLANT_GENETIC_INFORMATION.get(name).result.get().m_5456_().m_7968_();
            }
            else if((stack.m_41720_() instanceof InfertilePlantItem || stack.m_41720_() instanceof InfertileEggItem))
                egg = stack;
        }

        if(!(coin == null || egg == null)) {
            if(syringefull) {
                // Mixed pairs fail. An infertile egg with plant DNA has a null animal, and an
                // infertile plant with animal DNA has a null result, so both fall through to
                // ItemStack.f_41583_.
                if(egg.m_41720_() instanceof InfertileEggItem inf) {
                    // The egg's type must equal the egg type of the DNA's animal.
                    if(animal != null && inf.getEggType() == animal.getAnimalAttributes().getItemProperties().getEggtype()) {
                        ItemStack res = ((InfertileEggItem) egg.m_41720_()).getFertileVersion().m_7968_();

                        // Gene data is read again from the DNA stack and written onto the new
                        // fertile egg.
                        JSGeneData g = JSGeneUtil.readFromStack(coin);

                        JSGeneUtil.writeToStack(res, g);
                        return res;
                    }
                }
                else if(egg.m_41720_() instanceof InfertilePlantItem) {
                    if(result != null) {
                        ItemStack res = JSItems.SEEDS_FERTILIZED.get().m_7968_();

                        JSGeneData g = JSGeneUtil.readFromStack(coin);
                        // The seeds always carry GeneType.PLANT, whatever type the DNA stack held.
                        g.setGeneType(GeneType.PLANT);

                        JSGeneUtil.writeToStack(res, g);
                        return res;
                    }
                }
            }
        }
        return ItemStack.f_41583_;
    }

    public @NotNull NonNullList<ItemStack> getRemainingItems(@NotNull CraftingContainer pContainer)
    {
        NonNullList<ItemStack> remains = NonNullList.m_122780_(pContainer.m_6643_(), ItemStack.f_41583_);

        for(int i = 0; i < remains.size(); i++)
        {
            ItemStack stack = pContainer.m_8020_(i);
            Item item = stack.m_41720_();
            // The syringe returns marked with CUSTOM_MODEL_DATA 1, which the syringefull check
            // treats as used. The other kept items become a new stack of m_41469_.
            if(item.m_41470_() || item instanceof SyringeItem)
            {
                ItemStack result;
                if(item instanceof SyringeItem)
                {
                    result = new ItemStack(item);
                    JSDataComponents.set(result,JSDataComponents.CUSTOM_MODEL_DATA,1);
                } else
                    result = new ItemStack(item.m_41469_());
                remains.set(i, result);
            }
        }

        return remains;
    }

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

    public static class Serializer extends ShapelessSerializerBase<FertilizedEggRecipe>
    {
        public Serializer()
        {
            super(FertilizedEggRecipe::new);
        }
    }
}
