/*
 * Sample colours, each carrying a number that model() wraps as custom model data.
 */
package jp.galtazo.server.base.generic.obj;

import net.minecraft.world.item.component.CustomModelData;

public enum SampleColour {
    EMPTY(0), DIRTY(1), RED(2), BLUE(3), INSECT(4), PLANT(5);

    private final int value;

    SampleColour(int value) {
        this.value = value;
    }

    /**
     * Indexes by declaration order, which matches each stored value, so fromIndex(3) is BLUE; an
     * index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static SampleColour fromIndex(int i) {
        return SampleColour.values()[i];
    }

    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }

    public CustomModelData model() {
        return new CustomModelData(value);
    }
}
