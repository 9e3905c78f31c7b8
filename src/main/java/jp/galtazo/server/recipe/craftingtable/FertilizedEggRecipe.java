/*
 * Combines one syringe, one infertile egg or plant and one DNA item into a fertilized egg or
 * fertilized seeds that carry the DNA stack's gene data. Matches only counts the three kinds of
 * item. Assemble reads the syringe state and takes animal DNA only at total completion 100. It
 * looks plant DNA up in JSGenetics.PLANT_GENETIC_INFORMATION and accepts only egg with animal DNA
 * or plant with plant DNA. getRemainingItems returns the syringe marked with CUSTOM_MODEL_DATA 1,
 * which assemble then reads as used.
 */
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

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FertilizedEggRecipe extends CustomRecipe
{
    public FertilizedEggRecipe(CraftingBookCategory pCraftingBookCategory)
    {
        super(pCraftingBookCategory);
    }

    @Override
    public @NotNull RecipeSerializer<?> getSerializer()
    {
        return JSRecipes.FERTILIZED_EGG_SERIALIZER.get();
    }

    @Override
    public boolean canCraftInDimensions(int pWidth, int pHeight)
    {
        // The grid must hold at least 3 slots: one syringe, one infertile egg or plant and one DNA
        // item.
        return pWidth * pHeight >= 3;
    }

    @Override
    public boolean matches(@NotNull CraftingInput pContainer, @NotNull Level pLevel)
    {
        // Each kind must appear exactly once: syringe, infertile egg and two DNA items give
        // dnaItems = 2 and the grid fails.
        int syringes=0,eggs=0,dnaItems=0;
        for(int i = 0;i<pContainer.size();i++)
        {
            ItemStack stack = pContainer.getItem(i);
            if(!stack.isEmpty())
            {
                Item item = stack.getItem();
                if(item instanceof SyringeItem)
                    syringes++;
                else if(item instanceof InfertileEggItem || item instanceof InfertilePlantItem)
                    eggs++;
                else if(item instanceof DnaItem || item instanceof PlantDnaItem)
                    dnaItems++;
                else
                    return false;
            }
        }

        // Matches checks only the counts. DNA completion, egg type and syringe state are checked
        // in assemble, which returns ItemStack.EMPTY for a matched grid that fails them.
        return syringes == 1 && eggs == 1 && dnaItems == 1;
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingInput pContainer, @NotNull HolderLookup.Provider pRegistryAccess)
    {
        // coin is the DNA stack whose gene data is copied to the output, and egg is the infertile
        // egg or plant. animal is set only by animal DNA and result only by plant DNA, which is
        // how the pairing is checked later.
        ItemStack coin = null,egg = null;
        JSAnimal<?> animal = null;
        ItemStack result = null;

        // A syringe whose CUSTOM_MODEL_DATA value is not 0 leaves this false and the craft yields
        // EMPTY. A syringe with no such data falls back to 0 and counts as unused.
        boolean syringeUnused = false;

        for(int i=0;i<pContainer.size();i++)
        {
            ItemStack stack = pContainer.getItem(i);

            if(stack.getItem() instanceof SyringeItem && !syringeUnused)
                syringeUnused = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(0)).value() == 0;

            if((stack.getItem() instanceof DnaItem dna)) {
                // This gene data serves only the completion test; the data written to the output
                // is read again from coin by readFromStack.
                JSGeneData data = JSGeneUtil.fromCompound(
                        stack.get(JSDataComponents.GENE_DATA.get())
                );

                // Animal DNA is only taken at exactly 100 total completion. Below that, coin stays
                // null and the craft yields ItemStack.EMPTY.
                if(data.getTotalCompletion() == 100) {
                    coin = stack;
                    animal = dna.getAnimal();
                }
            }
            else if(stack.getItem() instanceof PlantDnaItem plant)
            {
                coin = stack;
                String name = plant.getHolderName();
                // result only marks that plant DNA was found. The plant output is always
                // SEEDS_FERTILIZED, not this item.
                result = JSGenetics.PLANT_GENETIC_INFORMATION.get(name).result.get().asItem().getDefaultInstance();
            }
            else if((stack.getItem() instanceof InfertilePlantItem || stack.getItem() instanceof InfertileEggItem))
                egg = stack;
        }

        // Without both a usable DNA stack and an infertile egg or plant, assemble goes straight to
        // EMPTY.
        if(!(coin == null || egg == null)) {
            if(syringeUnused) {
                // Mixed pairs fail. An infertile egg with plant DNA has a null animal, and an
                // infertile plant with animal DNA has a null result, so both fall through to
                // ItemStack.EMPTY.
                if(egg.getItem() instanceof InfertileEggItem inf) {
                    // The infertile egg's type must equal the egg type in the DNA animal's item
                    // properties. Animal DNA whose egg type differs from the egg in the grid gives
                    // EMPTY.
                    if(animal != null && inf.getEggType() == animal.getAnimalAttributes().getItemProperties().getEggtype()) {
                        // The output starts as the default fertile version, and the DNA stack's
                        // gene data is then written onto it.
                        ItemStack res = ((InfertileEggItem) egg.getItem()).getFertileVersion().getDefaultInstance();

                        JSGeneData data = JSGeneUtil.readFromStack(coin);

                        JSGeneUtil.writeToStack(res, data);
                        return res;
                    }
                }
                else if(egg.getItem() instanceof InfertilePlantItem) {
                    if(result != null) {
                        ItemStack res = JSItems.SEEDS_FERTILIZED.get().getDefaultInstance();

                        JSGeneData data = JSGeneUtil.readFromStack(coin);
                        // The gene type is set to PLANT on the data read from the DNA stack before
                        // it is written to the seeds.
                        data.setGeneType(GeneType.PLANT);

                        JSGeneUtil.writeToStack(res, data);
                        return res;
                    }
                }
            }
        }
        return ItemStack.EMPTY;
    }

    public @NotNull NonNullList<ItemStack> getRemainingItems(@NotNull CraftingInput pContainer)
    {
        // Every slot starts as ItemStack.EMPTY, so the DNA item and the infertile egg or plant are
        // used up unless their item has a crafting remainder.
        NonNullList<ItemStack> remains = NonNullList.withSize(pContainer.size(), ItemStack.EMPTY);

        for(int i = 0; i < remains.size(); i++)
        {
            ItemStack stack = pContainer.getItem(i);
            Item item = stack.getItem();
            // The syringe returns marked with CUSTOM_MODEL_DATA 1, which the syringeUnused check
            // treats as used. The other kept items become a new stack of getCraftingRemainingItem.
            if(item.hasCraftingRemainingItem() || item instanceof SyringeItem)
            {
                ItemStack result;
                if(item instanceof SyringeItem)
                {
                    // A fresh stack of the syringe item rather than the input stack, so components
                    // on the input syringe other than the model data are not kept.
                    result = new ItemStack(item);
                    result.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(1));
                } else
                    result = new ItemStack(item.getCraftingRemainingItem());
                remains.set(i, result);
            }
        }

        return remains;
    }

    public static class Serializer extends SimpleCraftingRecipeSerializer<FertilizedEggRecipe>
    {
        public Serializer()
        {
            // Instances are built from the crafting book category alone.
            super(FertilizedEggRecipe::new);
        }
    }
}
