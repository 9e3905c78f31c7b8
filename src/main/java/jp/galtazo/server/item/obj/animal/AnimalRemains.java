/*
 * A fossil item that also carries a JSAnimal; FossilItem handles era and result, and this subclass
 * only stores the animal and hands it out through AnimalAttachment.
 */
package jp.galtazo.server.item.obj.animal;

import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.generic.obj.AnimalAttachment;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.item.obj.FossilItem;

import net.minecraft.world.item.Item;

public class AnimalRemains extends FossilItem implements AnimalAttachment {
    private final JSAnimal<?> animal;


    public AnimalRemains(JSAnimal<?> animal, Item.Properties pProperties, Era era, PossibleResult result) {
        super(pProperties, era, result);
        this.animal = animal;
    }

    @Override
    public JSAnimal<?> getAnimal() {
        return animal;
    }
}
