package jp.galtazo.server.animal.animals.obj;

import jp.galtazo.server.animal.animals.obj.attributes.JSGeneticProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSItemProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMetabolismProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import travelers.server.animal.TravelersAnimalRegistry;
import travelers.server.animal.obj.animation.TravelersAnimationControllers;
import travelers.server.animal.obj.attributes.EntityAttributeProperties;
import travelers.server.animal.obj.attributes.EntityBaseProperties;

/**
 * Base of every species written in code. A species passes its name and fills each property group
 * in the apply hooks; they run from JSAnimal's init, before the items, the era entry and the
 * locator's mod id are set up from them. The finished species is then registered, which gives it
 * its entity type (and its spawn egg). The subclass constructor sets the animator and task
 * provider after that.
 */
public abstract class AbstractJSAnimal<T extends JSAnimalBase> extends JSAnimal<T> {

    protected AbstractJSAnimal(String name) {
        super(new JSTravelersAttributes<>(name));
        TravelersAnimalRegistry.register(this);
    }

    @Override
    protected void init(JSTravelersAttributes<T> animalAttributes) {
        // Same order as the JSON species: the travelers properties first, then the mod's groups.
        applyTravelersProperties(animalAttributes.getEntityAttributeProperties(), animalAttributes.getEntityBaseProperties());
        applyGeneticProperties(animalAttributes.getGeneticProperties());
        applyMetabolismProperties(animalAttributes.getMetabolismProperties());
        applyMiscProperties(animalAttributes.getMiscProperties());
        applySocialProperties(animalAttributes.getSocialGroupProperties());
        applyItemProperties(animalAttributes.getItemProperties());
        animalAttributes.getEntityBaseProperties()
                .addAnimationController(TravelersAnimationControllers.rootController)
                .addAnimationController(JSAnimations.base_controller)
                .addAnimationController(JSAnimations.swayController)
                .addAnimationController(JSAnimations.damageController);
    }

    protected abstract void applyGeneticProperties(JSGeneticProperties<T> geneticProperties);

    protected abstract void applyMetabolismProperties(JSMetabolismProperties<T> metabolismProperties);

    protected abstract void applyMiscProperties(JSMiscProperties<T> miscProperties);

    protected abstract void applySocialProperties(JSSocialGroupProperties<T> socialGroupProperties);

    protected abstract void applyItemProperties(JSItemProperties<T> itemProperties);

    protected abstract void applyTravelersProperties(EntityAttributeProperties<T> attributes, EntityBaseProperties<T> base);
}
