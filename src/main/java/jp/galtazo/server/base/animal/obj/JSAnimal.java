/*
 * Registration object for one animal kind, built from its JSTravelersAttributes. The constructor
 * runs the init hook, installs a JSTravelersItems interface, sets up drops only when the item
 * properties report drops, registers the animal's era when it is extinct, and copies the mod id
 * into any locator. setEntityType also creates the spawn egg through that items interface.
 * Animation calls are forwarded to an optional animator and do nothing when none is set.
 */
package jp.galtazo.server.base.animal.obj;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.animal.JSAnimals;
import jp.galtazo.server.base.animal.animations.JSAnimator;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * The raw animal to register and manage that animal
 * @param <T> The animal entity's class
 */
public class JSAnimal<T extends JSAnimalBase> extends TravelersAnimal<T> {

    /**
     * Null until setAnimator is called, in which case both animate methods do nothing.
     */
    private JSAnimator<T> animator;

    public JSAnimal(final JSTravelersAttributes<T> animalAttributes) {
        super(animalAttributes);
        // init runs before the items interface is installed and, for a subclass override, before
        // that subclass's own field initialisers have run.
        this.init(animalAttributes);
        this.setItemInterface(new JSTravelersItems<>());
        if (getAnimalAttributes().getItemProperties().isHasDrops()) {
            this.getItems().init(animalAttributes, this);
        }
        if (animalAttributes.getMiscProperties().isExtinct()) {
            JSAnimals.setEraEnabled(
                    animalAttributes.getMiscProperties().getEra(), this);
        }
        if (animalAttributes.getEntityBaseProperties().getLocator() != null) {
            animalAttributes.getEntityBaseProperties().getLocator().setModId(
                    animalAttributes.getModId());
        }
    }

    public void animate(
            final SmartAnimalBase base,
            final TravelersMoveAnalysis moveAnalysis,
            final TravelersAnimalAnimationModule animationManager
    ) {
        if (animator != null) {
            ((JSAnimator) animator).animate(
                    (JSAnimalBase) base, moveAnalysis, animationManager);
        }
    }

    public void animateServer(
            final SmartAnimalBase base,
            final TravelersMoveAnalysis moveAnalysis,
            final TravelersAnimalAnimationModule animationManager
    ) {
        if (animator != null)
            ((JSAnimator) animator).animateServer(
                    (JSAnimalBase) base, moveAnalysis, animationManager);
    }

    protected void init(JSTravelersAttributes<T> attributes) {

    }

    @Override
    public void setEntityType(
            final Supplier<EntityType<? extends Entity>> entityType
    ) {
        super.setEntityType(entityType);
        // The items interface must already be set here; the constructor installs it.
        this.getItems().initSpawnEgg(getAnimalAttributes(), this);
    }

    @Override
    public JSTravelersItems<T> getItems() {
        // The cast relies on the interface being the JSTravelersItems installed in the
        // constructor.
        return (JSTravelersItems<T>) super.getItems();
    }

    /**
     * @return Animal attributes.
     */
    @Override
    public JSTravelersAttributes<T> getAnimalAttributes() {
        return (JSTravelersAttributes<T>) super.getAnimalAttributes();
    }

    public void setAnimator(final JSAnimator<T> animator) {
        this.animator = animator;
    }
}
