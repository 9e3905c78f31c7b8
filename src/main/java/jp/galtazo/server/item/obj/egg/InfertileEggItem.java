package jp.galtazo.server.item.obj.egg;

import jp.galtazo.server.generic.obj.EggType;

import net.minecraft.world.item.Item;

/**
 * Unfertilised egg. Crafted with a filled syringe of an animal whose egg type matches, it becomes
 * its fertile version.
 */
public class InfertileEggItem extends Item {
    private final Item fertileVersion;
    private final EggType eggType;

    public InfertileEggItem(Properties properties, Item fertileVersion, EggType eggType) {
        super(properties);
        this.fertileVersion = fertileVersion;
        this.eggType = eggType;
    }

    public Item getFertileVersion() {
        return fertileVersion;
    }

    public EggType getEggType() {
        return eggType;
    }
}
