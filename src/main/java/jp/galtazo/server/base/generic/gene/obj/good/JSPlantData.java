/*
 * Holds a supplier for a coin item, a supplier for a result block, a version, and the set of eras
 * the plant supports. It has no behaviour of its own.
 */
package jp.galtazo.server.base.generic.gene.obj.good;

import com.google.common.base.Supplier;

import java.util.Arrays;
import java.util.HashSet;

import jp.galtazo.server.base.generic.Versions;
import jp.galtazo.server.base.generic.obj.Era;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class JSPlantData {

    public final Versions.Version version;

    public final Supplier<Item> coin;
    public final Supplier<Block> result;
    /**
     * Duplicate eras passed to a constructor collapse into one entry, and with no eras the set
     * stays empty.
     */
    public final HashSet<Era> supported_eras = new HashSet<>();

    /**
     * Shorthand that records VERSION_1 as the version.
     */
    public JSPlantData(Supplier<Item> coin, Supplier<Block> result, Era... eras) {
        this.coin = coin;
        this.result = result;
        supported_eras.addAll(Arrays.asList(eras));
        this.version = Versions.VERSION_1;
    }

    public JSPlantData(Supplier<Item> coin, Supplier<Block> result, Versions.Version version, Era... eras) {
        this.coin = coin;
        this.result = result;
        supported_eras.addAll(Arrays.asList(eras));
        this.version = version;
    }

}
