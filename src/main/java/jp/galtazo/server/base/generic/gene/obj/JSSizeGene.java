/*
 * Gene that enlarges an animal by adding its extra size, scaled by the species' base render scale,
 * to the animal's additionalScale entity data. canAddTo limits how many size genes a gene list may
 * hold, and stops additive and non-additive size genes from mixing.
 */
package jp.galtazo.server.base.generic.gene.obj;

import java.util.List;
import java.util.stream.Stream;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.base.animal.obj.JSTravelersAttributes;
import jp.galtazo.server.base.generic.gene.JSGene;

import travelers.server.animal.obj.attributes.EntityBaseProperties;

public class JSSizeGene extends JSGene {
    private final float extraSize;
    private final boolean additive;

    public JSSizeGene(float extraSize, boolean additive) {
        this.extraSize = extraSize;
        this.additive = additive;
    }

    @Override
    public void applyTo(JSAnimalBase base) {
        JSTravelersAttributes<?> props = base.getAnimal().getAnimalAttributes();
        EntityBaseProperties<? extends JSAnimalBase> generic = props.getEntityBaseProperties();
        // Males use the male render scale unless it is -1, which falls back to the shared render
        // scale.
        float baseScale = (float) ((base.getEntityData().get(JSEntityDataHolder.male) && generic.getRenderScaleMale() != -1) ?
                generic.getRenderScaleMale() :
                generic.getRenderScale());

        float scale = base.getEntityData().get(JSAnimalBase.additionalScale);
        // Example: an extraSize of 0.1 on a male with a male scale of 1.5 adds 0.15 to the stored
        // additional scale.
        float size = this.extraSize * baseScale;
        base.getEntityData().set(JSAnimalBase.additionalScale, scale + size);
    }

    @Override
    public boolean canAddTo(List<JSGene> geneSet) {
        Stream<JSGene> stream = geneSet.stream().filter(jsGene -> jsGene instanceof JSSizeGene);

        // A list that already holds any size gene with a different additive flag is refused
        // outright.
        if (stream.anyMatch(jsGene -> ((JSSizeGene) jsGene).additive != this.additive))
            return false;

        // The count covers the size genes already listed, so a fifth is refused once four are
        // present.
        return geneSet.stream().filter(jsGene -> jsGene instanceof JSSizeGene).count() < 4;
    }
}
