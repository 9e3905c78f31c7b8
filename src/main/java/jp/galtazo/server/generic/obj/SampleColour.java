/*
 * Sample states, each mapped to a custom model data number. fromIndex indexes by declaration
 * order, which here equals value, so indexes outside 0 to 5 throw.
 */
package jp.galtazo.server.generic.obj;

import net.minecraft.world.item.component.CustomModelData;

public enum SampleColour {
    EMPTY(0),
    DIRTY(1),
    RED(2),
    BLUE(3),
    INSECT(4),
    PLANT(5);

    private final int value;

    SampleColour(final int value) {
        this.value = value;
    }

    public static SampleColour fromIndex(final int i) {
        return values()[i];
    }

    @Override
    public String toString() {
        return super.toString().toLowerCase();
    }

    public CustomModelData model() {
        return new CustomModelData(value);
    }
}
