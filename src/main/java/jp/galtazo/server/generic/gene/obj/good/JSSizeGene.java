package jp.galtazo.server.generic.gene.obj.good;

import java.util.List;
import java.util.stream.Stream;

import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

import travelers.server.animal.obj.attributes.EntityBaseProperties;

/**
 * Gene that grows or shrinks the animal and shifts its health, speed and damage.
 */
public class JSSizeGene extends JSGene {

    private final float extraSize;
    private final boolean additive;

    public JSSizeGene(float extraSize, boolean additive) {
        this.extraSize = extraSize;
        this.additive = additive;
    }

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();

        EntityBaseProperties<? extends JSAnimalBase> baseProperties = props.getEntityBaseProperties();
        // A male render scale of -1 means it is unset, so the general scale is used.
        float baseScale = (float) (base.getEntityData().get(JSEntityDataHolder.male) && baseProperties.getRenderScaleMale() != -1 ? baseProperties.getRenderScaleMale() : baseProperties.getRenderScale());
        float scale = base.getEntityData().get(JSAnimalBase.additionalScale);

        // With extraSize 0.1 and baseScale 2, the model scale grows by 0.2.
        float size = extraSize * baseScale;

        // The stat bonus is the square of baseScale. Scale 2 gives +4 to health and damage, or -4 when not
        // additive.
        float scaledStats = baseScale * baseScale;
        if(!additive) {
            scaledStats *= -1.f;
        }

        base.setExtraStat(Attributes.MAX_HEALTH, scaledStats);
        // Speed is a fraction of a block per tick, so it shifts by the same share as the size: extraSize
        // of the species' base speed (0.1 of 0.2 adds 0.02; the small gene's -0.1 takes 0.02 off).
        base.setExtraStat(Attributes.MOVEMENT_SPEED, props.getEntityAttributeProperties().getMovementSpeed() * extraSize);
        base.setExtraStat(Attributes.ATTACK_DAMAGE, scaledStats);
        // Adds to the current additionalScale, so each size gene stacks on the others.
        base.getEntityData().set(JSAnimalBase.additionalScale, scale + size);
    }

    @Override
    public void onHatch(JSAnimalBase owner) {
        super.onHatch(owner);
    }

    @Override
    public boolean canAddTo(List<JSGene> geneSet) {
        // A stream can be used only once, so the count below builds a new one.
        Stream<JSGene> stream = geneSet.stream().filter(jsGene -> jsGene instanceof JSSizeGene);
        // We can't mix additive and subtractive
        if(stream.anyMatch(jsGene -> (((JSSizeGene) jsGene).additive != additive))) {
            // An empty list or a list of matching genes passes this check.
            return false;
        }

        // We can only add an additional 4
        return geneSet.stream().filter(jsGene -> jsGene instanceof JSSizeGene).count() < 4L;
    }
}
