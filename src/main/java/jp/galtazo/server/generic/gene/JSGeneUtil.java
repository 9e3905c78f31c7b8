package jp.galtazo.server.generic.gene;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Gene Utility Class
 */
public class JSGeneUtil {
    /**
     * Load Genetic Data from Compound Tag
     *
     * @param nbt CompoundTag to load from
     * @return The JSGeneData that was loaded from the Compound Tag
     */
    public static JSGeneData fromCompound(@Nullable CompoundTag nbt) {
        // Null or empty tags give default data (CREATURE type, seed -1, no genes) instead of
        // failing.
        if (nbt == null || nbt.isEmpty()) {
            return new JSGeneData();
        } else {
            var data = new JSGeneData();
            data.loadFromNbt(nbt);
            return data;
        }
    }

    /**
     * Load Genetic Data from an ItemStack
     *
     * @param itemStack The itemstack to load Genetics from
     * @return The JSGeneData read from the ItemStack
     */
    public static JSGeneData readFromStack(ItemStack itemStack) {
        if (itemStack == null || itemStack.isEmpty()) {
            return new JSGeneData();
        } else {
            // A stack with no gene component passes null here, so it also gets default data.
            return fromCompound(itemStack.get(JSDataComponents.GENE_DATA.get()));
        }
    }

    public static ItemStack writeToStack(ItemStack stack, JSGeneData geneData) {
        // Returns the stack unchanged when there is nothing to write. Otherwise the same stack is
        // changed in place and returned.
        if (stack == null || stack.isEmpty() || geneData == null) {
            return stack;
        }

        var tag = new CompoundTag();
        geneData.saveToNbt(tag);
        stack.set(JSDataComponents.GENE_DATA.get(), tag);

        return stack;
    }

    public static ItemStack wipeStack(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return stack;
        }
        stack.remove(JSDataComponents.GENE_DATA.get());
        return stack;
    }

    /**
     * Combine two JSGeneData objects.
     * This method takes in two JSGeneData objects and combines their genetic information.
     * The resulting JSGeneData object will have the genetic information from both input objects.
     *
     * @param random The random number generator to use
     * @param mother The first JSGeneData object to combine.
     * @param father The second JSGeneData object to combine.
     * @return A new JSGeneData object with combined genetic information.
     */
    public static JSGeneData combineBreeding(RandomSource random, JSGeneData mother, JSGeneData father) {
        // Get gene sets for each
        List<JSGene> moGenes = mother.geneDataHolder.getGENE_SET();
        List<JSGene> faGenes = father.geneDataHolder.getGENE_SET();
        // Create a copy, reset genes.
        JSGeneData baby = mother.copy().resetGenes();
        // New Set for Genes
        Set<JSGene> geneSet = new HashSet<>();
        // Add the mo and fa genes
        geneSet.addAll(moGenes);
        // The set merges the parents' genes, so a gene both parents carry is rolled once.
        geneSet.addAll(faGenes);
        // Loop through genes in set
        for (JSGene gene : geneSet) {
            // Skip null genes and genes that can't be inherited
            if (gene == null || !gene.canBeInherited()) {
                continue;
            }
            // Default chance is 50/50
            float chanceToObtain = 0.5f;
            // The chance is 0.5 from one parent and 0.75 when both carry the gene. nextFloat lies
            // in [0, 1).
            if (moGenes.contains(gene) && faGenes.contains(gene)) {
                /*
                 * In the event a Gene does exist in both parents gene pool, they gain a 25% boost to their gene
                 * inheritance chance.
                 */
                chanceToObtain = Math.min(chanceToObtain + 0.25f, 1.0f);
            }
            // addGene still enforces the eight-gene cap and the single-cosmetic rule, so HashSet
            // iteration order decides which genes win once those limits are hit.
            if (random.nextFloat() <= chanceToObtain) {
                //Then our baby will get this gene!
                baby.addGene(gene);
            }
        }
        // The baby keeps the mother's seed, names and qualities. Only its genes come from both
        // parents.
        return baby;
    }
}
