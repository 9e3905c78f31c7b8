package jp.galtazo.server.animal.animals.obj.attributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.galtazo.server.animal.animals.obj.GrowthStageData;
import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

/**
 * Per-animal genetics settings. Every setter returns this so calls can be chained while the animal
 * is being defined.
 */
public class JSGeneticProperties<T extends JSAnimalBase> {
    private final ArrayList<JSGene> supportedGenes = new ArrayList<>();
    private JSGeneData defaultGenetics = new JSGeneData();
    private JSGeneData spawnGenetics;
    /**
     * Starts at -1. Only setGrowthProgressCap changes it.
     */
    private int growthProgressCap = -1;
    /**
     * 1200 ticks, which is one minute at 20 ticks per second.
     */
    private int eggHatchTicks = 1200;
    /**
     * Stays null until an addGrowth* method or setBabyData runs, so getBabyData can return null.
     */
    private GrowthStageData babyData;
    private double eggRenderScale = 1.0;
    private final JSTravelersAttributes<T> attributes;

    public JSGeneticProperties(JSTravelersAttributes<T> attributes) {
        this.attributes = attributes;
        this.defaultGenetics.setBaseQuality(100);
        // Owner name is modId:animalname, with the animal name lowercased under Locale.ROOT so the
        // result does not depend on the default locale.
        this.defaultGenetics.setDataOwnerName(this.attributes.getModId() + ":" + this.attributes.getAnimalName().toLowerCase(Locale.ROOT));
    }

    /**
     * Does not add any genes.
     * @return self
     */
    public JSGeneticProperties<T> withDefaultSkinGenes() {
        return this;
    }

    /**
     * Adds supported genes to the animal
     * @param genes Genes you want to add
     * @return self
     */
    public final JSGeneticProperties<T> addSupportedGenes(JSGene... genes) {
        // Goes through the list overload so both entry points share the same duplicate check.
        this.addSupportedGenes(Arrays.stream(genes).toList());
        return this;
    }

    /**
     * Adds supported genes to the animal from a list
     * @param genes Genes you want to add
     * @return self
     */
    public final JSGeneticProperties<T> addSupportedGenes(List<JSGene> genes) {
        // Keeps first-insertion order and skips genes already present, including repeats within
        // the same call.
        for (JSGene gene : genes)
            if (!this.supportedGenes.contains(gene))
                this.supportedGenes.add(gene);
        return this;
    }

    /**
     * Sets the scale multiplier of the growth stage.
     * @param scale Size value
     * @return self
     */
    public JSGeneticProperties<T> addGrowthStageScaling(float scale) {
        // All four addGrowth* methods create and then share this one object. Calling one again
        // overwrites only the fields it sets.
        if (this.babyData == null)
            this.babyData = new GrowthStageData();
        this.babyData.setScaleMultiplier(scale);
        return this;
    }

    /**
     * Sets the scale of the next growth stage.
     * @param scale Size value
     * @return self
     */
    public JSGeneticProperties<T> addGrowthNextStageScaling(float scale) {
        if (this.babyData == null)
            this.babyData = new GrowthStageData();
        this.babyData.setNextScale(scale);
        return this;
    }

    /**
     * Sets the maximum growth of the growth stage.
     * @param growth Growth value
     * @return self
     */
    public JSGeneticProperties<T> addGrowthStageMaxGrowth(int growth) {
        if (this.babyData == null)
            this.babyData = new GrowthStageData();
        this.babyData.setMaxGrowth(growth);
        return this;
    }

    /**
     * Sets the size of the growth stage.
     * @param x Size of the model on the XZ axis
     * @param y Size of the model on the Y axis
     * @return self
     */
    public JSGeneticProperties<T> addGrowthStageSize(float x, float y) {
        if (this.babyData == null)
            this.babyData = new GrowthStageData();
        GrowthStageData data = this.babyData;
        data.setSizeXZ(x);
        data.setSizeY(y);
        return this;
    }

    /**
     * @param gene The gene to check
     * @return true if supported
     */
    public final boolean isGeneSupported(JSGene gene) {
        // Genes in JSGenetics.DEFAULT_GENES count as supported without being added, though
        // getSupportedGenes does not list them.
        return this.supportedGenes.contains(gene) || JSGenetics.DEFAULT_GENES.contains(gene);
    }

    /**
     * @return The genetics applied on spawn
     */
    public JSGeneData getSpawnGenetics() {
        // While no spawn genetics are set, spawns use the default genetics, so setDefaultGenes
        // also changes spawns.
        return this.spawnGenetics == null ? this.getDefaultGenetics() : this.spawnGenetics;
    }

    /**
     * Sets the default genetics to apply when spawning in the game.
     * @return self
     */
    public final JSGeneticProperties<T> setSpawnGeneticsDefault() {
        // Builds fresh data at quality 100 with no genes. Once set, later changes to the default
        // genetics no longer reach spawns.
        JSGeneData data = new JSGeneData();
        data.setBaseQuality(100);
        data.setDataOwnerName(this.attributes.getModId() + ":" + this.attributes.getAnimalName().toLowerCase(Locale.ROOT));
        this.spawnGenetics = data;
        return this;
    }

    /**
     * Sets the default genetics when bred and hatched
     * @param genes The genes you want to spawn with
     * @return self
     */
    public final JSGeneticProperties<T> setDefaultGenes(JSGene... genes) {
        // Replaces the whole default object, including the one built in the constructor or passed
        // to setDefaultGenetics.
        JSGeneData data = new JSGeneData();
        data.setBaseQuality(100);
        data.setDataOwnerName(this.attributes.getModId() + ":" + this.attributes.getAnimalName().toLowerCase(Locale.ROOT));
        data.addGenes(genes);
        this.defaultGenetics = data;
        return this;
    }

    /**
     * Returns the live list, so callers adding to it skip the duplicate check.
     */
    public ArrayList<JSGene> getSupportedGenes() {
        return supportedGenes;
    }

    public JSGeneData getDefaultGenetics() {
        return defaultGenetics;
    }

    public int getGrowthProgressCap() {
        return growthProgressCap;
    }

    public int getEggHatchTicks() {
        return eggHatchTicks;
    }

    public GrowthStageData getBabyData() {
        return babyData;
    }

    public double getEggRenderScale() {
        return eggRenderScale;
    }

    public JSTravelersAttributes<T> getAttributes() {
        return attributes;
    }

    /**
     * Nothing checks for null. With no spawn genetics set, getSpawnGenetics would then return
     * null.
     */
    public JSGeneticProperties<T> setDefaultGenetics(JSGeneData defaultGenetics) {
        this.defaultGenetics = defaultGenetics;
        return this;
    }

    /**
     * Passing null brings back the fallback to the default genetics.
     */
    public JSGeneticProperties<T> setSpawnGenetics(JSGeneData spawnGenetics) {
        this.spawnGenetics = spawnGenetics;
        return this;
    }

    public JSGeneticProperties<T> setGrowthProgressCap(int growthProgressCap) {
        this.growthProgressCap = growthProgressCap;
        return this;
    }

    public JSGeneticProperties<T> setEggHatchTicks(int eggHatchTicks) {
        this.eggHatchTicks = eggHatchTicks;
        return this;
    }

    public JSGeneticProperties<T> setBabyData(GrowthStageData babyData) {
        this.babyData = babyData;
        return this;
    }

    public JSGeneticProperties<T> setEggRenderScale(double eggRenderScale) {
        this.eggRenderScale = eggRenderScale;
        return this;
    }
}
