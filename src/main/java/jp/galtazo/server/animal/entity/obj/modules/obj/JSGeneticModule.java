/*
 * Holds an animal's genetic state: sex in synced entity data, fertility and intolerance in fields,
 * and gene data cached from a synced NBT tag. getGeneData rebuilds the cache from that tag when it
 * is null; applyGenes runs every gene against the owner, writes the result back to the tag and
 * clears the cache, so the tag stays the source the next read decodes. Spawning rolls sex, a gene
 * seed and size dimorphism, while loading from NBT overlays saved gene data and then applies the
 * genes.
 */
package jp.galtazo.server.animal.entity.obj.modules.obj;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.modules.JSAnimalModuleBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSGeneticModule extends JSAnimalModuleBase {

    /**
     * Decoded copy of the synced gene tag; null means the next getGeneData call must rebuild it.
     */
    private JSGeneData geneData;

    private boolean isFertile = true;
    /**
     * Kept only in memory: neither saveNbt nor loadNbt reads or writes it.
     */
    private boolean isIntolerant = false;

    // When set, the cached gene data is dropped on the next tick.
    private boolean dirty = false;

    public JSGeneticModule(final JSAnimalBase animal) {
        super(animal);
    }

    @Override
    public void tick() {
        if (dirty) {
            geneData = null;
            dirty = false;
        }
    }

    @Override
    public void saveNbt(final CompoundTag nbt) {
        // While the cache is null, the gene data is rebuilt from the synced tag before writing.
        final CompoundTag tag = new CompoundTag();
        getGeneData().saveToNbt(tag);

        nbt.put("js.genetics.data", tag);

        nbt.putString("js.genetics.variant", this.owner.getEntityData().get(JSEntityDataHolder.textureVariant));
        nbt.putBoolean("js.genetics.male", isMale());
        nbt.putBoolean("js.genetics.fertile", isFertile);
    }

    @Override
    public void loadNbt(final CompoundTag nbt) {
        final CompoundTag tag = nbt.getCompound("js.genetics.data");
        // Starts from the current gene data, so an empty saved tag leaves it as decoded from
        // entity data; setGeneData then applies the genes and syncs the merged result.
        JSGeneData geneData = getGeneData();
        if (!tag.isEmpty()) {
            geneData.loadFromNbt(tag);
        }

        setMale(nbt.getBoolean("js.genetics.male"));
        setFertile(nbt.getBoolean("js.genetics.fertile"));
        setGeneData(geneData);
    }

    public JSGeneData getGeneData() {
        if (this.geneData == null) {
            CompoundTag tag =  this.owner.getEntityData().get(JSEntityDataHolder.geneData);
            // Both branches create fresh data; a missing or empty tag only skips decoding, leaving
            // the defaults of a new JSGeneData.
            if (tag == null || tag.isEmpty()) {
                this.geneData = new JSGeneData();
            } else {
                this.geneData = new JSGeneData();
                this.geneData.loadFromNbt(tag);
            }
        }

        return this.geneData;
    }

    public void setGeneData(final JSGeneData geneData) {
        if (geneData == null) {
            return;
        }

        this.applyGenes(geneData);
    }
    private void applyGenes(final JSGeneData jsGeneData) {

        if (jsGeneData == null || jsGeneData.geneDataHolder == null) {
            return;
        }

        for(final JSGene jsGene : jsGeneData.geneDataHolder.getGENE_SET()) {
            jsGene.applyTo(jsGeneData, this.owner);
        }

        final CompoundTag tag = new CompoundTag();
        jsGeneData.saveToNbt(tag);

        this.owner.getEntityData().set(JSEntityDataHolder.geneData, tag);
        // Clearing the cache makes the next getGeneData decode the tag just written, including
        // anything the genes changed in the data.
        this.geneData = null;
    }

    @Override
    public void finalizeSpawn(@NotNull ServerLevelAccessor pLevel, @NotNull DifficultyInstance pDifficulty, @NotNull MobSpawnType pMobSpawnType, @Nullable SpawnGroupData pSpawnGroupData) {
        setMale(pLevel.getRandom().nextBoolean());

        JSGeneData geneData = getGeneData();
        geneData.setGeneSeed(pLevel.getRandom().nextInt());
        // Rolls 1 up to the dimorphism bound, truncated to int, and divides by 500: a bound of 50
        // gives a value between 0.002 and 0.1, which the growth module later adds to the render
        // scale.
        geneData.setSizeDimorphism(( 1 + pLevel.getRandom().nextInt( (int)owner.getAnimal().getAnimalAttributes().getEntityBaseProperties().getSizeDimorphism()) ) / 500f);

        // Only the rolled values are stored: genes take effect once, where the data is set.
        final CompoundTag tag = new CompoundTag();
        geneData.saveToNbt(tag);
        this.owner.getEntityData().set(JSEntityDataHolder.geneData, tag);
    }

    @Override
    public void init() {

    }

    public void hatch() {

        final JSGeneData jsGeneData = getGeneData();

        if (jsGeneData == null || jsGeneData.geneDataHolder == null) {
            return;
        }

        // Unlike applyGenes, this only notifies each gene of the hatch and neither rewrites the
        // gene tag nor clears the cache.
        for(final JSGene jsGene : jsGeneData.geneDataHolder.getGENE_SET()) {
            jsGene.onHatch(this.owner);
        }
    }

    public void setMale(boolean male) {
        this.owner.getEntityData().set(JSEntityDataHolder.male, male);
    }

    public boolean isMale() {
        return this.owner.getEntityData().get(JSEntityDataHolder.male);
    }

    public void markDirty() {
        this.dirty = true;
    }

    public boolean isFertile() {
        return isFertile;
    }

    public void setFertile(boolean fertile) {
        isFertile = fertile;
    }

    public void setIntolerant(boolean intolerant) {
        this.isIntolerant = intolerant;
    }

    public boolean isIntolerant() {
        return this.isIntolerant;
    }
}
