/*
 * An item bound to one JSAnimal, returned through AnimalAttachment, with a flag saying whether DNA
 * may be extracted from it; the constructor sets both and nothing changes them afterwards.
 */
package jp.galtazo.server.item.obj.animal;

import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.generic.obj.AnimalAttachment;

import net.minecraft.world.item.Item;

public class AnimalItem extends Item implements AnimalAttachment {
    private final JSAnimal<?> animal;
    /**
     * Fixed per item instance; canExtractDNA simply reports it.
     */
    private final boolean canExtractDna;

    public AnimalItem(JSAnimal<?> animal, boolean canExtractDna, Item.Properties pProperties) {
        super(pProperties);
        this.animal = animal;
        this.canExtractDna = canExtractDna;
    }

    @Override
    public JSAnimal<?> getAnimal() {
        return animal;
    }

    /**
     * DNA can be extracted from these items.
     * true if can be extracted
     */
    public boolean canExtractDNA() {
        return canExtractDna;
    }

}
