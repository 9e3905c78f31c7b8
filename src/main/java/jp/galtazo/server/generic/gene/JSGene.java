package jp.galtazo.server.generic.gene;

import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

/**
 * The basis for all Genes
 */
@SuppressWarnings("unused")
public class JSGene {
    /**
     * Which version this Gene was added to Jurassic Saga
     */
    private Versions.Version versionAdded = Versions.VERSION_1;

    /**
     * Get the translatable for this gene
     */
    public MutableComponent getTranslatableObject() {
        // Builds a key of the form gene.<namespace>.<path>, so "ns:path" gives "gene.ns.path".
        // registeredLocation must be set first or this throws.
        return Component.translatable("gene.%s.%s".formatted(
                this.registeredLocation.getNamespace(),
                this.registeredLocation.getPath()));
    }

    /**
     * Can Add to Gene Set
     *
     * @param geneSet Compare to the given set
     * @return True if this Gene can be added otherwise False
     */
    public boolean canAddTo(List<JSGene> geneSet) {
        // Neither JSGene nor JSCosmeticGene overrides equals, so this only refuses the same
        // instance a second time.
        return !geneSet.contains(this);
    }

    /**
     * Get the tooltip colour
     */
    public ChatFormatting getToolTipColour() {
        return ChatFormatting.AQUA;
    }

    /**
     * Apply the JSGene to the Implementer
     *
     * @param data The Gene Data to Implement
     * @param animal An Animal to apply the Gene to.
     */
    public void applyTo(JSGeneData data, JSAnimalBase animal) {
    }

    /**
     * Called when the animal hatches
     */
    public void onHatch(JSAnimalBase animal) {

    }

    /**
     * On attacked by another entity
     */
    public void onHitBy(JSAnimalBase jsAnimalBase, LivingEntity lastHurtByMob, @NotNull DamageSource source,
                        float amount) {

    }

    /**
     * Hook for when the animal attacks an entity. It does nothing by default.
     */
    public void doHurtTarget(JSAnimalBase jsAnimalBase, LivingEntity entity) {

    }

    /**
     * Can be inherited from Parents
     *
     * @return True
     */
    public boolean canBeInherited() {
        // Returning false keeps a gene out of breeding, because combineBreeding skips it.
        return true;
    }

    //---SETTERS/GETTERS---

    /**
     * The Location that this JSGene is currently Registered at. This can be Changed, but should not be set externally.
     * */
    private ResourceLocation registeredLocation;

    public ResourceLocation getRegisteredLocation() {
        return this.registeredLocation;
    }

    /**
     * Saved stacks store this location as text and look the gene up by it on load.
     */
    public void setRegisteredLocation(ResourceLocation registeredLocation) {
        this.registeredLocation = registeredLocation;
    }

    public Versions.Version getVersionAdded() {
        return this.versionAdded;
    }

    public void setVersionAdded(Versions.Version versionAdded) {
        this.versionAdded = versionAdded;
    }
}
