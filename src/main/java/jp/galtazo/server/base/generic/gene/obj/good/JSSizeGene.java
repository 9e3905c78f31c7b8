/*
 * A gene that grows or shrinks an animal by adding to its synced additional scale. It also raises
 * or lowers the animal's max health, movement speed and attack damage by one shared amount.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import java.util.List;
import java.util.stream.Stream;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;
import jp.galtazo.server.base.generic.gene.obj.JSGeneData;

import net.minecraft.world.entity.ai.attributes.Attributes;

import travelers.server.animal.obj.attributes.EntityBaseProperties;

public class JSSizeGene extends JSGene {

    private final float extraSize;

    //If true, we add our max health, movement speed and attack damage
    //If false, we subtract it
    private final boolean additive;

    public JSSizeGene(float extraSize, boolean additive) {
        this.extraSize = extraSize;
        this.additive = additive;
    }

    @Override
    public void applyTo(JSGeneData data, JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();
        EntityBaseProperties<? extends JSAnimalBase> generic = props.getEntityBaseProperties();

        // Males use the male render scale unless it is -1.0. Females, and males without a male
        // scale, use the general render scale.
        float baseScale = (float) ((base.getEntityData().get(JSEntityDataHolder.male) && generic.getRenderScaleMale() != -1.0)
                ? generic.getRenderScaleMale()
                : generic.getRenderScale());

        float scale = base.getEntityData().get(JSAnimalBase.additionalScale);

        // The stat change uses the squared scale, not extraSize. With a scale of 1.5, every stat
        // moves by 2.25 whatever extraSize is, and by -2.25 when not additive.
        float size = extraSize * baseScale;
        float baseScaleScaled = baseScale * baseScale;


        if (!additive)
            baseScaleScaled *= -1;

        base.setExtraStat(Attributes.MAX_HEALTH, baseScaleScaled);
        base.setExtraStat(Attributes.MOVEMENT_SPEED, baseScaleScaled);
        base.setExtraStat(Attributes.ATTACK_DAMAGE, baseScaleScaled);

        // Adds to the previous additional scale, so each applied size gene stacks on the last.
        base.getEntityData().set(JSAnimalBase.additionalScale, scale + size);
    }

    @Override
    public void onHatch(JSAnimalBase owner) {
        super.onHatch(owner);
    }

    @Override
    public boolean canAddTo(List<JSGene> geneSet) {
        // Refuses the gene if the set already holds a size gene of the opposite direction.
        // Otherwise it allows the gene only while fewer than four size genes are present, so a
        // fifth same-direction gene is rejected.
        Stream<JSGene> stream = geneSet.stream().filter(jsGene -> jsGene instanceof JSSizeGene);

        if (stream.anyMatch(jsGene -> (((JSSizeGene)jsGene).additive != additive))) {
            return false;
        } else
            return geneSet.stream().filter(jsGene -> jsGene instanceof JSSizeGene).count() < 4;
    }
}
