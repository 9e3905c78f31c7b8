/*
 * Holds the data for one plant: a supplier for its coin item, a supplier for the resulting block,
 * the eras it supports and a version number. The suppliers are stored rather than resolved, so the
 * item and block are fetched only when called.
 */
package jp.galtazo.server.base.generic.gene.obj;

import com.google.common.base.Supplier;

import java.util.Arrays;
import java.util.HashSet;

import jp.galtazo.server.base.generic.obj.Era;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class JSPlantData {
    public final float version;
    public final Supplier<Item> coin;
    public final Supplier<Block> result;
    public final HashSet<Era> supported_eras = new HashSet<>();

    public JSPlantData(Supplier<Item> coin, Supplier<Block> result, Era... eras) {
        this.coin = coin;
        this.result = result;
        supported_eras.addAll(Arrays.asList(eras));
        // Without an explicit version the plant data defaults to version 1.
        version = 1;
    }

    public JSPlantData(Supplier<Item> coin, Supplier<Block> result, float version, Era... eras) {
        this.coin = coin;
        this.result = result;
        supported_eras.addAll(Arrays.asList(eras));
        this.version = version;
    }
}
