/*
 * An item bound to one animal species. It exposes that species through AnimalAttachment and
 * carries a fixed flag saying whether DNA may be extracted from it.
 */
package jp.galtazo.server.base.item.obj.animal;

import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.generic.obj.AnimalAttachment;

import net.minecraft.world.item.Item;

public class AnimalItem extends Item implements AnimalAttachment {

    private final JSAnimal<?> animal;
    /**
     * This flag is set once in the constructor and read back through canExtractDNA.
     */
    private final boolean canExtractDna;

    public AnimalItem(JSAnimal<?> animal, boolean canExtractDna, Properties properties) {
        super(properties);
        this.animal = animal;
        this.canExtractDna = canExtractDna;
    }

    @Override
    public JSAnimal<?> getAnimal() {
        return animal;
    }

    public boolean canExtractDNA() {
        return canExtractDna;
    }
}
