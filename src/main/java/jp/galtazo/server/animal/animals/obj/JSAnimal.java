/*
 * Binds an animal's attributes to its items, its era registration and an optional animator. The
 * constructor runs the init hook and installs a new JSTravelersItems. It then registers drop items
 * when the attributes have drops, enables the animal's era when it is extinct, and passes the mod
 * id to any locator. Spawn-egg items are registered later, when setEntityType supplies the entity
 * type. animate and animateServer forward to the animator only after setAnimator has given one;
 * until then they do nothing.
 */
package jp.galtazo.server.animal.animals.obj;

import com.google.common.base.Supplier;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animations.obj.JSAnimator;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.obj.TravelersMoveAnalysis;

public class JSAnimal<T extends JSAnimalBase> extends TravelersAnimal<T> {

    private JSAnimator<T> animator;

    public JSAnimal(JSTravelersAttributes<T> animalAttributes) {
        super(animalAttributes);
        // init runs before setItemInterface, so an override runs before this class's item
        // interface is installed.
        init(animalAttributes);
        this.setItemInterface(new JSTravelersItems<>());
        if (getAnimalAttributes().getItemProperties().isHasDrops())
            getItems().init(animalAttributes, this);
        if (animalAttributes.getMiscProperties().isExtinct())
            JSAnimals.setEraEnabled(animalAttributes.getMiscProperties().getEra(), this);
        if (animalAttributes.getEntityBaseProperties().getLocator() != null)
            animalAttributes.getEntityBaseProperties().getLocator().setModId(animalAttributes.getModId());
    }

    public void animate(SmartAnimalBase entity, TravelersMoveAnalysis analysis, TravelersAnimalAnimationModule module) {
        // The raw casts require the entity to be a JSAnimalBase, or a ClassCastException is
        // thrown.
        if (this.animator != null) ((JSAnimator) this.animator).animate((JSAnimalBase) entity, analysis, module);
    }

    public void animateServer(SmartAnimalBase entity, TravelersMoveAnalysis analysis, TravelersAnimalAnimationModule module) {
        if (this.animator != null) ((JSAnimator) this.animator).animateServer((JSAnimalBase) entity, analysis, module);
    }

    protected void init(JSTravelersAttributes<T> animalAttributes) {
    }

    @Override
    public void setEntityType(Supplier<EntityType<? extends Entity>> entityType) {
        super.setEntityType(entityType);
        // Spawn-egg, bucket and hatched-egg items are registered only after the base class has
        // taken the entity type, since their factories fetch it through getEntityType().
        this.getItems().initSpawnEgg(this.getAnimalAttributes(), this);
    }

    @Override
    public JSTravelersItems<T> getItems() {
        // The constructor installs a JSTravelersItems, so this cast holds for the interface set
        // there.
        return (JSTravelersItems<T>) super.getItems();
    }

    @Override
    public JSTravelersAttributes<T> getAnimalAttributes() {
        return (JSTravelersAttributes<T>) super.getAnimalAttributes();
    }

    public void setAnimator(JSAnimator<T> animator) {
        this.animator = animator;
    }
}
