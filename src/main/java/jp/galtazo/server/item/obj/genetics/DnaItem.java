/*
 * Represents one animal's DNA. Its default stack carries that animal's default genetics, and it
 * exposes the animal through AnimalAttachment.
 */
package jp.galtazo.server.item.obj.genetics;

import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.obj.AnimalAttachment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class DnaItem extends GeneticsItem implements AnimalAttachment {
    private final JSAnimal<?> animal;

    public DnaItem(JSAnimal<?> jsAnimal, Properties properties) {
        super(properties);
        animal = jsAnimal;
    }

    @Override
    public @NotNull ItemStack getDefaultInstance() {
        // Genes are written onto the stack so a freshly created instance already has data for the
        // GeneticsItem tooltip to show.
        return JSGeneUtil.writeToStack(super.getDefaultInstance(), animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics());
    }

    @Override
    public JSAnimal<?> getAnimal() {
        // The animal given at construction; never reassigned.
        return animal;
    }
}
