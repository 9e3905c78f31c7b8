package jp.galtazo.server.generic.gene.obj;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.obj.ActiveTime;

import net.minecraft.nbt.CompoundTag;

/**
 * Data that contains all of the Genetics of an Animal/Plant/Object
 */
public class JSGeneData {
    /**
     * The holder hands out its live list, so callers that change it directly skip the eight-gene
     * cap and the cosmetic rule.
     */
    public final JSGeneDataHolder geneDataHolder;
    private final static Random rng = new Random();
    /**
     * What type of Gene is this?
     */
    private GeneType geneType = GeneType.CREATURE;
    /**
     * Seed for this genetics to generate into game
     */
    private int geneSeed = -1;
    /**
     * how much sexual dimorphism dyos have
     */
    private float sizeDimorphism = 0;
    /**
     * Owner's Name.
     */
    private String dataOwnerName = "";
    /**
     * Who was the most recent donor into the genetic pool?
     */
    private String donorName = "";
    /**
     * The base quality/completeness of the genetic data.
     */
    private int baseQuality = 0;
    /**
     * The donor quality/completeness of the genetic data.
     */
    private int donorQuality = 0;
    protected ActiveTime activeTime = ActiveTime.DIURNAL;
    private boolean isStunted = false;

    public JSGeneData() {
        this.geneDataHolder = new JSGeneDataHolder();
    }

    //---UTIL---

    /**
     * Does this Instance have the JSGene passed in?
     */
    public boolean hasGene(JSGene gene) {
        // Matches by equals, which the shown gene classes leave as identity.
        return this.geneDataHolder.getGENE_SET().contains(gene);
    }

    /**
     * WARNING! Resets all genes of this Genetic Data.
     */
    public JSGeneData resetGenes() {
        // Clears the genes and what they set when applied (active time, stunted growth), so a copy
        // reset for breeding does not keep the mother's. Type, qualities, names and seed stay.
        this.geneDataHolder.getGENE_SET().clear();
        this.activeTime = ActiveTime.DIURNAL;
        this.isStunted = false;
        return this;
    }

    /**
     * The copy gets its own gene list, but the gene objects in it are shared.
     */
    public JSGeneData copy() {
        JSGeneData copied = new JSGeneData();
        copied.geneDataHolder.getGENE_SET().addAll(this.geneDataHolder.getGENE_SET());
        copied.geneSeed = this.geneSeed;
        copied.sizeDimorphism = this.sizeDimorphism;
        copied.dataOwnerName = this.dataOwnerName;
        copied.donorName = this.donorName;
        copied.baseQuality = this.baseQuality;
        copied.donorQuality = this.donorQuality;
        copied.geneType = this.geneType;
        copied.activeTime = this.activeTime;
        copied.isStunted = this.isStunted;
        return copied;
    }

    public JSGeneData addGenes(JSGene... genes) {
        for (JSGene gene : genes) {
            this.addGene(gene);
        }
        return this;
    }

    public JSGeneData addGene(JSGene gene) {
        // Duplicates, a second cosmetic and a ninth gene are dropped without error.
        if (this.canAddGene(gene) && gene.canAddTo(this.geneDataHolder.getGENE_SET())) {
            this.geneDataHolder.getGENE_SET().add(gene);
        }
        return this;
    }

    /**
     * Can a gene be added to the Gene Data
     *
     * @param gene Gene to test
     * @return True if it can be added, false if not
     */
    public boolean canAddGene(JSGene gene) {
        if (gene.canAddTo(this.geneDataHolder.getGENE_SET())) {
            int maxGenes = 8;
            // With seven genes, 7 + 1 <= 8 passes. With eight it fails, so at most eight genes are
            // kept.
            return (this.geneDataHolder.getGENE_SET().size() + 1) <= maxGenes;
        }
        return false;
    }

    public JSGeneData removeGenes(JSGene... genes) {
        for (JSGene gene : genes) {
            this.removeGene(gene);
        }
        return this;
    }

    public JSGeneData removeGene(JSGene gene) {
        this.geneDataHolder.getGENE_SET().remove(gene);
        return this;
    }

    /**
     * Can this Gene Data be combined into this instance?
     */
    public boolean canMerge(JSGeneData other) {
        // Owner of this data the same as another's?
        if (this.dataOwnerName.equalsIgnoreCase(other.dataOwnerName)) {
            // The same owner, compared ignoring case, always merges, even for plants.
            return true;
        }
        // Try and accept donor data
        return this.canAcceptDonor(other.dataOwnerName);
    }

    /**
     * Combine Another JSGeneData with this.
     */
    public JSGeneData combine(JSGeneData other) {
        // Meaning that one half of the data that we are adding into this, belongs to this genetic code itself
        if (this.dataOwnerName.equalsIgnoreCase(other.dataOwnerName)) {
            // we will simply combine the two qualities
            int cBaseQuality = Math.min(100, this.baseQuality + other.baseQuality);
            // Qualities from the same owner add up and cap at 100, e.g. 70 + 50 gives 100.
            int cDonorQuality = Math.min(100, this.donorQuality + other.donorQuality);
            this.baseQuality = cBaseQuality;
            this.donorQuality = cDonorQuality;
            // Let's add the genes from the other set, as again they belong to the same lineage of DNA
            if (!other.geneDataHolder.getGENE_SET().isEmpty()) {
                for (JSGene gene : other.geneDataHolder.getGENE_SET()) {
                    this.addGene(gene);
                }
            }
        } else if (this.canAcceptDonor(other.dataOwnerName)) {
            // The donor's base quality adds to this data's donor quality, e.g. 20 + 30 gives 50.
            // The donor name is then replaced by the other's owner name.
            this.donorQuality = Math.min(100, this.donorQuality + other.baseQuality);
            // let's set the name.
            this.donorName = other.dataOwnerName;
            // Let's add the genes from the donor's set
            if (!other.geneDataHolder.getGENE_SET().isEmpty()) {
                for (JSGene gene : other.geneDataHolder.getGENE_SET()) {
                    // can we add this gene? no crossover genes, cosmetics, etc.
                    if (this.canAddGene(gene)) {
                        this.addGene(gene);
                    }
                }
            }
        }
        // When the owner does not match and no donor is accepted, this is returned unchanged.
        return this;
    }

    /**
     * Can this Data receive a donor from another creature?
     */
    private boolean canAcceptDonor(String otherName) {
        if (this.geneType == GeneType.PLANT) {
            return false; // Plants can't receive donor genes.
        }
        // Donor name the same or empty?
        return this.donorName.equalsIgnoreCase(otherName) || this.donorName.isEmpty();
    }

    /**
     * Has a Donor if a donor has a quality above zero
     */
    public boolean hasDonor() {
        // Only CREATURE data reports a donor, even if donor quality is stored for other types.
        if (this.geneType != GeneType.CREATURE) {
            return false;
        }
        return this.donorQuality > 0;
    }

    /**
     * Get the total completion of the genetic sequence
     */
    public int getTotalCompletion() {
        // A capped sum, e.g. base 80 and donor 40 give 100.
        return Math.min(100, this.baseQuality + this.donorQuality);
    }

    /**
     * Read from the Compound Tag
     *
     * @param data Compound Tag containing the data
     */
    public void loadFromNbt(CompoundTag data) {
        // The holder clears its list first, so loading replaces genes rather than adding to them.
        this.geneDataHolder.loadFromNbt(data);
        this.baseQuality = data.getInt("js.genetic_data.quality.base");
        this.donorQuality = data.getInt("js.genetic_data.quality.donor.quality");
        // Absent keys read as 0 or empty, so a missing seed becomes 0, not the default -1.
        this.geneSeed = data.getInt("js.genetic_data.seed");
        this.sizeDimorphism = data.getFloat("js.genetic_data.size_dimorphism");
        this.dataOwnerName = data.getString("js.genetic_data.name.base");
        this.donorName = data.getString("js.genetic_data.name.donor");
        // Type and active time are stored as ordinals. A stored value outside the enum's range
        // throws here.
        this.geneType = GeneType.values()[data.getInt("js.genetics.type")];
        this.activeTime = ActiveTime.values()[data.getInt("js.genetics.activetime")];
        this.isStunted = data.getBoolean("js.genetics.stunted");
    }

    /**
     * Write Genetic Data to NBT.
     *
     * @param data Compound Tag to write to.
     */
    public CompoundTag saveToNbt(CompoundTag data) {
        // Gene entries and these fields share one tag, so field keys must never collide with
        // js.genetic_data.<index> or js.genetic_data.size.
        this.geneDataHolder.saveToNbt(data);
        data.putInt("js.genetic_data.quality.base", this.baseQuality);
        data.putInt("js.genetic_data.quality.donor.quality", this.donorQuality);
        data.putString("js.genetic_data.name.base", this.dataOwnerName);
        data.putString("js.genetic_data.name.donor", this.donorName);
        data.putInt("js.genetic_data.seed", this.geneSeed);
        data.putFloat("js.genetic_data.size_dimorphism", this.sizeDimorphism);
        data.putInt("js.genetics.type", this.geneType.ordinal());
        data.putInt("js.genetics.activetime", this.activeTime.ordinal());
        data.putBoolean("js.genetics.stunted", this.isStunted);
        return data;
    }

    /**
     * Is this a valid data set? Valid if it has an owner name or any base quality.
     */
    public boolean isValid() {
        // Whitespace-only owner names count as no owner.
        return !this.dataOwnerName.isBlank() || this.baseQuality > 0;
    }

    /**
     * Get the first matching cosmetic gene
     */
    public Optional<JSGene> getFirstCosmetic() {
        // Loading from NBT adds genes without addGene, so several cosmetics can exist. The
        // earliest in the list wins.
        return this.geneDataHolder.getGENE_SET().stream()
                .filter(JSCosmeticGene.class::isInstance)
                .findFirst();
    }

    /**
     * Gets the variant of the first cosmetic gene that creature would have
     *
     * @return The variant, or NONE if there is no cosmetic gene
     */
    public JSVariants.JSVariant getVariant() {
        return this.getFirstCosmetic()
                .map(gene -> ((JSCosmeticGene) gene).getVariant())
                .orElse(JSVariants.NONE);
    }

    /**
     * What Animal is this Gene Data for?
     *
     * @return The Animal Object
     */
    public JSAnimal<?> getAnimal() {
        return JSAnimals.getAnimal(this.dataOwnerName);
    }

    /**
     * Has any Data?
     *
     * @return True if there are any genes or any quality.
     */
    public boolean hasData() {
        if (!this.geneDataHolder.getGENE_SET().isEmpty()) {
            return true;
        }
        if (this.baseQuality > 0) {
            return true;
        }
        // Genes alone count as data, even with zero quality.
        return this.donorQuality > 0;
    }

    /**
     * Is this Genetic Data compatible with a Donor name?
     */
    public boolean isCompatibleWith(String checkedDonorName) {
        // Unlike canAcceptDonor, this comparison is case-sensitive.
        return this.donorName.isEmpty() || checkedDonorName.equals(this.donorName);
    }

    /**
     * Can this Genetic Data receive a Gene?
     *
     * @return True if it can receive, or False if it can't.
     */
    public boolean canAccept(JSGene gene) {
        // Checks only the gene's own rule, not the eight-gene cap that canAddGene adds.
        return gene.canAddTo(this.geneDataHolder.getGENE_SET());
    }

    public boolean isSameAs(JSGeneData coinData) {
        boolean sameDonor = Objects.equals(coinData.donorName, this.donorName);
        boolean sameOwner = Objects.equals(coinData.dataOwnerName, this.dataOwnerName);
        if (sameDonor && sameOwner) {
            boolean sameSeed = Objects.equals(coinData.geneSeed, this.geneSeed);
            boolean sameDim = Objects.equals(coinData.sizeDimorphism, this.sizeDimorphism);
            // Compares total completion, so base 60 with donor 20 and base 40 with donor 40 count
            // as the same.
            boolean sameQuality = Objects.equals(coinData.getTotalCompletion(), this.getTotalCompletion());
            if (sameQuality && sameDim && sameSeed) {
                // Gene order matters here. The same genes in another order do not match.
                return coinData.geneDataHolder.isSameAs(this.geneDataHolder);
            }
        }
        return false;
    }
    // Setters and Getters

    public void setGeneType(GeneType geneType) {
        this.geneType = geneType;
    }

    public GeneType getGeneType() {
        return geneType;
    }

    public int getGeneSeed() {
        return geneSeed;
    }

    public void setGeneSeed(int geneSeed) {
        this.geneSeed = geneSeed;
    }

    public float getSizeDimorphism() {
        return sizeDimorphism;
    }

    public void setSizeDimorphism(float sizeDimorphism) {
        this.sizeDimorphism = sizeDimorphism;
    }

    public String getDataOwnerName() {
        return dataOwnerName;
    }

    public void setDataOwnerName(String dataOwnerName) {
        this.dataOwnerName = dataOwnerName;
    }

    public String getDonorName() {
        return donorName;
    }

    public void setDonorName(String donorName) {
        this.donorName = donorName;
    }

    public int getBaseQuality() {
        return baseQuality;
    }

    public void setBaseQuality(int baseQuality) {
        this.baseQuality = baseQuality;
    }

    public int getDonorQuality() {
        return donorQuality;
    }

    public void setDonorQuality(int donorQuality) {
        this.donorQuality = donorQuality;
    }

    public ActiveTime getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(ActiveTime activeTime) {
        this.activeTime = activeTime;
    }

    public boolean isStunted() {
        return isStunted;
    }

    public void setStunted(boolean stunted) {
        isStunted = stunted;
    }
}
