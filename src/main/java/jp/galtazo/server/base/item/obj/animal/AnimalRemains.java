/*
 * A fossil item that also belongs to one specific animal. The era and possible result are passed
 * to FossilItem, while the animal is kept here and returned through AnimalAttachment.
 */
package jp.galtazo.server.base.item.obj.animal;

import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.generic.obj.AnimalAttachment;
import jp.galtazo.server.base.generic.obj.Era;
import jp.galtazo.server.base.generic.obj.PossibleResult;
import jp.galtazo.server.base.item.obj.FossilItem;

import net.minecraft.world.item.Item;

public class AnimalRemains extends FossilItem implements AnimalAttachment {

    /**
     * This is fixed for the item's lifetime and is returned unchanged by getAnimal.
     */
    private final JSAnimal<?> animal;

    public AnimalRemains(JSAnimal<?> animal, Item.Properties properties, Era era, PossibleResult result) {
        super(properties, era, result);
        this.animal = animal;
    }

    @Override
    public JSAnimal<?> getAnimal() {
        return animal;
    }
}
