/*
 * Renders plushie items with AzureLib, choosing model and texture per stack from the name of the
 * plushie block the item places. Both lookups build their paths under the same plushie folders, so
 * a name like "rex" maps to geo/block/plushie/rex.geo.json and textures/geo/block/plushie/rex.png.
 */
package jp.galtazo.client.renderer;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.obj.furniture.PlushieBlock;

import mod.azure.azurelib.render.item.AzItemRenderer;
import mod.azure.azurelib.render.item.AzItemRendererConfig;

import net.minecraft.world.item.BlockItem;

public class PlushieItemRenderer extends AzItemRenderer {
    public PlushieItemRenderer() {
        super(getConfig());
    }

    private static AzItemRendererConfig getConfig() {
        return AzItemRendererConfig.builder(plushieEntity -> {
            // Both casts assume the stack holds a BlockItem whose block is a PlushieBlock; any
            // other item makes them throw a ClassCastException.
            BlockItem blockItem = (BlockItem) plushieEntity.m_41720_();
            String block = ((PlushieBlock) blockItem.m_40614_()).getPlushieName();
    
            return JSCommon.createId("geo/block/plushie/" + block + ".geo.json");
        }, plushieEntity -> {
            BlockItem blockItem = (BlockItem) plushieEntity.m_41720_();
            String block = ((PlushieBlock) blockItem.m_40614_()).getPlushieName();
    
            return JSCommon.createId("textures/geo/block/plushie/" + block + ".png");
        }).build();
    }
}
