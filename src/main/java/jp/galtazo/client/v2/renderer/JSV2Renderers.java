/*
 * Ties the cable entity type and the three block entity types to the renderer classes that draw
 * them on the client.
 */
package jp.galtazo.client.v2.renderer;

import jp.galtazo.client.v2.renderer.block.GeothermalGeneratorRenderer;
import jp.galtazo.client.v2.renderer.block.PoleBlockRenderer;
import jp.galtazo.client.v2.renderer.block.SubstationRenderer;
import jp.galtazo.client.v2.renderer.entity.CableRenderer;
import jp.galtazo.server.v2.block.entity.JSV2BlockEntities;
import jp.galtazo.server.v2.entity.JSV2Entities;

import travelers.util.helper.ClientPlatformHelper;

public class JSV2Renderers {

	public static void init() {
		// Registry entries are passed as ::get suppliers and renderers as constructor references,
		// so ClientPlatformHelper decides when each is resolved or built.
		ClientPlatformHelper.registerEntityRenders(JSV2Entities.FENCE_CABLE::get, CableRenderer::new);

		ClientPlatformHelper.registerBlockEntityRenders(JSV2BlockEntities.POLE::get, PoleBlockRenderer::new);
		ClientPlatformHelper.registerBlockEntityRenders(JSV2BlockEntities.GEOTHERMAL_GENERATOR::get, GeothermalGeneratorRenderer::new);
		ClientPlatformHelper.registerBlockEntityRenders(JSV2BlockEntities.SUBSTATION::get, SubstationRenderer::new);
	}
}
