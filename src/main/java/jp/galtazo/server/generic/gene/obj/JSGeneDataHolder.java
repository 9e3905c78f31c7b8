package jp.galtazo.server.generic.gene.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

/**
 * A Generic Compound NBT Wrapper that is used for Generating Storage of Variable Gene Lists
 */
public class JSGeneDataHolder {
    /**
     * The set of genetics this Gene Data holds
     */
    private final List<JSGene> GENE_SET = new ArrayList<>();

    /**
     * Read from the Compound Tag
     * @param data Compound Tag containing the data
     */
    public void loadFromNbt(CompoundTag data) {
        // Clear the gene list
        GENE_SET.clear();
        // Get size of set
        int size = data.getInt("js.genetic_data.size");
        // Set is empty, bail
        if (size <= 0) return;
        // Read all genes
        for (int i = 1; i <= size; i++) {
            // get the relevant key string
            String key = "js.genetic_data." + i;
            // Does it exist?
            if (data.contains(key, Tag.TAG_STRING)) {
                // pull string
                String geneString = data.getString(key);
                // if string isn't empty.
                if (!geneString.isEmpty()) {
                    // set our gene by using the Gene Registry to find it
                    JSGene gene = JSGenetics.getGene(ResourceLocation.tryParse(geneString));
                    // did we get a gene?
                    if (gene != null) {
                        // add the gene
                        GENE_SET.add(gene);
                    }
                }
            }
        }
    }
    /**
     * Write Genetic Data to NBT.
     * @param data Compound Tag to write to.
     */
    public void saveToNbt(CompoundTag data) {
        // The index location this gene will be stored at.
        int pos = 1;
        // Write list of genes out
        for (JSGene gene : GENE_SET) {
            // Keys are 1-based to match loadFromNbt. Entries beyond the new size from an earlier
            // save stay in the tag but are ignored, since reads stop at size. Every gene needs a
            // registered location or this throws.
            data.putString("js.genetic_data." + pos, gene.getRegisteredLocation().toString());
            // Increase location of gene
            pos++;
        }
        // Write size
        data.putInt("js.genetic_data.size", GENE_SET.size());
    }

    /**
     * An order-sensitive comparison by equals. Sizes are checked first, so the indexed loop cannot
     * run past either list.
     */
    public boolean isSameAs(JSGeneDataHolder geneDataHolder) {
        boolean sameSize = Objects.equals(this.GENE_SET.size(), geneDataHolder.GENE_SET.size());
        if (sameSize) {
            for (int i = 0; i < geneDataHolder.getGENE_SET().size(); i++) {
                if(!this.getGENE_SET().get(i).equals(geneDataHolder.getGENE_SET().get(i))) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip JSGeneData's cap and
     * duplicate checks.
     */
    public List<JSGene> getGENE_SET() {
        return GENE_SET;
    }
}
