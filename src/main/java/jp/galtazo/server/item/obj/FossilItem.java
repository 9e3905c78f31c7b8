/*
 * Item that stores an Era and a PossibleResult, both fixed at construction and read through
 * getters.
 */
package jp.galtazo.server.item.obj;

import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.PossibleResult;

import net.minecraft.world.item.Item;

public class FossilItem extends Item {
    private final Era era;
    private final PossibleResult result;
    public FossilItem(Properties p, Era era, PossibleResult result) {
        super(p);
        this.era = era;
        this.result = result;
    }

    public Era getEra() {
        return era;
    }

    public PossibleResult getResult() {
        return result;
    }
}
