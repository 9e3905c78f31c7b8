/*
 * Binds each of the nine block entity types declared in JSV1BlockEntities to the client renderer
 * that draws it, by handing a type supplier and a renderer constructor to ClientPlatformHelper.
 * The registered type is passed as a method reference to get, so it is looked up only when the
 * helper calls it, not when init runs.
 */
package jp.galtazo.client.v1.renderer;

import jp.galtazo.client.v1.renderer.block.BugZapperRenderer;
import jp.galtazo.client.v1.renderer.block.feeder.AquaticFeederRenderer;
import jp.galtazo.client.v1.renderer.block.feeder.CarnivoreFeederRenderer;
import jp.galtazo.client.v1.renderer.block.feeder.HerbivoreFeederRenderer;
import jp.galtazo.client.v1.renderer.block.machine.CultivatorMachineRenderer;
import jp.galtazo.client.v1.renderer.block.machine.DnaModifierMachineRenderer;
import jp.galtazo.client.v1.renderer.block.machine.GeneExtractorMachineRenderer;
import jp.galtazo.client.v1.renderer.block.machine.GeneticAnalyzerMachineRenderer;
import jp.galtazo.client.v1.renderer.block.machine.IncubatorMachineRenderer;
import jp.galtazo.server.v1.block.entity.JSV1BlockEntities;

import travelers.util.helper.ClientPlatformHelper;

public class JSV1Renderers {
  /**
   * Every renderer constructor named here takes a BlockEntityRendererProvider.Context, which is
   * what lets the constructor references stand in as renderer factories; adding a block entity
   * renderer means adding one more call of the same shape.
   */
  public static void init() {
    // The machine renderers come from the block.machine package, and the feeders and bug zapper
    // follow below.
    ClientPlatformHelper.registerBlockEntityRenders(JSV1BlockEntities.CULTIVATOR::get, CultivatorMachineRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(
        JSV1BlockEntities.DNA_MODIFIER::get,
        DnaModifierMachineRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(
        JSV1BlockEntities.GENE_EXTRACTOR::get,
        GeneExtractorMachineRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(
        JSV1BlockEntities.GENETIC_ANALYZER::get,
        GeneticAnalyzerMachineRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(JSV1BlockEntities.INCUBATOR::get, IncubatorMachineRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(
        JSV1BlockEntities.AQUATIC_FEEDER::get,
        AquaticFeederRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(
        JSV1BlockEntities.CARNIVORE_FEEDER::get,
        CarnivoreFeederRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(
        JSV1BlockEntities.HERBIVORE_FEEDER::get,
        HerbivoreFeederRenderer::new);
    // Unlike the feeders, the bug zapper renderer sets up no animator, so it draws a static model.
    ClientPlatformHelper.registerBlockEntityRenders(JSV1BlockEntities.BUG_ZAPPER::get, BugZapperRenderer::new);
  }
}
