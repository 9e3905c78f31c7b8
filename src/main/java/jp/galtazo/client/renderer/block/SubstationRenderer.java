/*
 * Renders the substation block entity with one fixed model and texture. The translucent render
 * type is built from the same texture path.
 */
package jp.galtazo.client.renderer.block;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.entity.obj.machine.SubstationEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class SubstationRenderer extends AzBlockEntityRenderer<SubstationEntity> {
    public SubstationRenderer(BlockEntityRendererProvider.Context ctx) {
        // Each lambda ignores its block entity argument, so every substation draws the same
        // assets.
        super(AzBlockEntityRendererConfig.builder(blockEntity -> JSCommon.createId("geo/block/machine/substation.geo.json"),
                        blockEntity -> JSCommon.createId("textures/geo/block/machine/substation.png"))
                .setRenderType(blockEntity -> RenderType.entityTranslucent(JSCommon.createId("textures/geo/block/machine/substation.png")))
                .build());
    }
}
