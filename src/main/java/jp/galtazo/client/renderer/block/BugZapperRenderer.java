/*
 * Renders the bug zapper block entity from a fixed model and texture in the galtazo namespace. No
 * render type or animator is set, so everything else comes from the builder's own settings.
 */
package jp.galtazo.client.renderer.block;

import jp.galtazo.server.block.entity.obj.machine.misc.BugZapperEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class BugZapperRenderer extends AzBlockEntityRenderer<BugZapperEntity> {

    /**
     * The model sits under geo/block/misc while the texture sits under textures/geo/block/machine,
     * so each path must match its resource exactly.
     */
    private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("galtazo", "geo/block/misc/bug_zapper.geo.json");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/block/machine/bug_zapper.png");

    public BugZapperRenderer(BlockEntityRendererProvider.Context ctx) {
        super(AzBlockEntityRendererConfig.builder(model, texture).build());
    }
}
