package jp.galtazo.server.item.obj;

import net.minecraft.world.item.Item;

/**
 * Unfertilised seeds. Crafted with plant DNA they become their fertile version.
 */
public class InfertilePlantItem extends Item {
    private final Item fertileVersion;

    public InfertilePlantItem(Item fertileVersion) {
        super(new Properties());
        this.fertileVersion = fertileVersion;
    }

    public Item getFertileVersion() {
        return fertileVersion;
    }
}
