/*
 * Holds the data for one plant: a supplier of its coin item, a supplier of the block it yields,
 * the eras it belongs to, and a version. The item and block are reached through suppliers, so they
 * are only looked up when get is called.
 */
package jp.galtazo.server.generic.gene.obj.good;

import com.google.common.base.Supplier;

import java.util.Arrays;
import java.util.HashSet;

import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class JSPlantData {
    /**
     * Set to VERSION_1 when the constructor without a version is used.
     */
    public final Versions.Version version;
    public final Supplier<Item> coin;
    public final Supplier<Block> result;
    /**
     * A set, so eras passed more than once end up as one entry; when no eras are given it stays
     * empty.
     */
    public final HashSet<Era> supported_eras = new HashSet<>();

    public JSPlantData(Supplier<Item> coin, Supplier<Block> result, Era... era) {
        this.coin = coin;
        this.result = result;
        this.supported_eras.addAll(Arrays.asList(era));
        this.version = Versions.VERSION_1;
    }

    public JSPlantData(Supplier<Item> coin, Supplier<Block> result, Versions.Version version, Era... era) {
        this.coin = coin;
        this.result = result;
        this.supported_eras.addAll(Arrays.asList(era));
        this.version = version;
    }

}
