/*
 * Keeps an animal's genetic state: gene data stored as an NBT tag in the owner's entity data, a
 * sex flag also kept there, and a fertility flag held only in this module. getGeneData parses that
 * tag once and caches it. writeDataToEntity stores a new tag and clears the cache, as tick does
 * when shouldRefresh reports true. Spawning rolls sex, seed and size dimorphism, and loading
 * overlays the saved genes; both write back, and loading then applies every gene in the set to the
 * owner.
 */
package jp.galtazo.server.base.animal.entity.obj.modules;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.class_1266;
import net.minecraft.class_1315;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSGeneticModule extends JSAnimalModuleBase {

    /**
     * Parsed copy of the gene_data entry; null means the next getGeneData call rebuilds it from
     * entity data.
     */
    private JSGeneData geneData;
    /**
     * Not in entity data, so it reaches reloads only through the fertile key in saveNbt and
     * loadNbt.
     */
    private boolean isFertile = true;

    public JSGeneticModule(JSAnimalBase owner) {
        super(owner);
    }

    @Override
    public void tick() {
        if (shouldRefresh()) {
            geneData = null;
        }
    }

    @Override
    public void saveNbt(class_2487 nbt) {
        class_2487 tag = new class_2487();
        getGeneData().saveToNbt(tag);
        nbt.method_10566("js.genetics.data", tag);
        nbt.method_10582("js.genetics.variant", owner.method_5841().method_12789(JSEntityDataHolder.textureVariant));
        nbt.method_10556("js.genetics.male", this.isMale());
        nbt.method_10556("js.genetics.fertile", this.isFertile);
    }

    /**
     * Changes to the returned object must go through writeDataToEntity, or they stay only in this
     * cache and are lost when it is cleared.
     */
    public JSGeneData getGeneData() {
        if (geneData != null) {
            return geneData;
        }
        class_2487 tag = owner.method_5841().method_12789(JSEntityDataHolder.gene_data);
        JSGeneData data = new JSGeneData();
        data.loadFromNbt(tag);
        this.geneData = data;
        return geneData;
    }

    @Override
    public void loadNbt(class_2487 nbt) {
        // Loads the saved tag onto the current data; a missing key gives an empty tag, and missing
        // sex or fertility keys read as false.
        JSGeneData data = getGeneData();
        data.loadFromNbt(nbt.method_10562("js.genetics.data"));
        writeDataToEntity(data);
        setMale(nbt.method_10577("js.genetics.male"));
        setFertile(nbt.method_10577("js.genetics.fertile"));
        refreshGenes();
    }

    private void refreshGenes() {
        for ( JSGene jsGene : getGeneData().geneDataHolder.getGENE_SET() ) {
            jsGene.applyTo(owner);
        }
    }

    public void setGeneData(JSGeneData data) {
        this.writeDataToEntity(data);
        refreshGenes();
    }

    public void writeDataToEntity(JSGeneData geneData) {
        class_2487 tag = new class_2487();
        geneData.saveToNbt(tag);
        owner.method_5841().method_12778(
                JSEntityDataHolder.gene_data,
                tag
        );
        this.refresh();
        // Cleared after writing so the next getGeneData reparses the stored tag.
        this.geneData = null;
    }

    @Override
    public void finalizeSpawn(
            @NotNull class_5425 pLevel,
            @NotNull class_1266 pDifficulty,
            @NotNull class_3730 pReason,
            @Nullable class_1315 pSpawnData
    ) {
        setMale(pLevel.method_8409().method_43056());
        JSGeneData data = getGeneData();
        data.setGeneSeed(pLevel.method_8409().method_43054());
        // A random integer below the species value (cast to int), plus one, over 750: with 75 it
        // lands between 1/750 and 75/750, about 0.0013 to 0.1.
        data.setSizeDimorphism((pLevel.method_8409().method_43048(
                (int) owner.getAnimal().getAnimalAttributes().getEntityBaseProperties().getSizeDimorphism()
        ) +1) / 750F);
        writeDataToEntity(data);
        this.refresh();
    }

    @Override
    public void init() {

    }

    public void hatch() {
        for (JSGene gene : getGeneData().geneDataHolder.getGENE_SET()) {
            gene.onHatch(owner);
        }
    }

    public void setMale(boolean male) {
        owner.method_5841().method_12778(JSEntityDataHolder.male, male);
    }

    public boolean isMale() {
        return owner.method_5841().method_12789(JSEntityDataHolder.male);
    }

    public boolean isFertile() {
        return isFertile;
    }

    public void setFertile(boolean fertile) {
        isFertile = fertile;
    }

}
