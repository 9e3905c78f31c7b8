/*
 * Wires the mod's client rendering together when init is called. Each entity and block entity type
 * is paired with a renderer factory through ClientPlatformHelper. Each animal from JSAnimals gets
 * its own AnimalClientAnimator in the Travelers animal registry. The seat and camera entities get
 * a renderer that has no model of its own.
 */
package jp.galtazo.client.renderer;

import jp.galtazo.JSCommon;
import jp.galtazo.client.renderer.block.BasicCameraRenderer;
import jp.galtazo.client.renderer.block.BugZapperRenderer;
import jp.galtazo.client.renderer.block.GeothermalGeneratorRenderer;
import jp.galtazo.client.renderer.block.LargeNestRenderer;
import jp.galtazo.client.renderer.block.MediumNestRenderer;
import jp.galtazo.client.renderer.block.MultiGateBlockRenderer;
import jp.galtazo.client.renderer.block.PoleBlockRenderer;
import jp.galtazo.client.renderer.block.SmallNestRenderer;
import jp.galtazo.client.renderer.block.SubstationRenderer;
import jp.galtazo.client.renderer.block.feeder.AquaticFeederRenderer;
import jp.galtazo.client.renderer.block.feeder.CarnivoreFeederRenderer;
import jp.galtazo.client.renderer.block.feeder.HerbivoreFeederRenderer;
import jp.galtazo.client.renderer.block.machine.CultivatorMachineRenderer;
import jp.galtazo.client.renderer.block.machine.DnaModifierMachineRenderer;
import jp.galtazo.client.renderer.block.machine.GeneExtractorMachineRenderer;
import jp.galtazo.client.renderer.block.machine.GeneticAnalyzerMachineRenderer;
import jp.galtazo.client.renderer.block.machine.IncubatorMachineRenderer;
import jp.galtazo.client.renderer.entity.AnimalClientAnimator;
import jp.galtazo.client.renderer.entity.BallRenderer;
import jp.galtazo.client.renderer.entity.CableRenderer;
import jp.galtazo.client.renderer.entity.HaybaleRenderer;
import jp.galtazo.client.renderer.entity.JSBoatRenderer;
import jp.galtazo.client.renderer.entity.JSEggRenderer;
import jp.galtazo.client.renderer.entity.MeatRenderer;
import jp.galtazo.client.renderer.entity.VenomSpitRenderer;
import jp.galtazo.client.renderer.entity.sign.FacilitySignRenderer;
import jp.galtazo.client.renderer.entity.sign.PaddockSignRenderer;
import jp.galtazo.client.renderer.entity.vehicle.HelicopterRenderer;
import jp.galtazo.client.renderer.entity.vehicle.JeepWranglerRenderer;
import jp.galtazo.client.renderer.entity.vehicle.VehicleRenderer;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.entity.JSEntities;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.blockentity.HangingSignRenderer;
import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import travelers.client.render.animal.azure.obj.TravelersAzureClientAnimalRegistry;
import travelers.util.helper.ClientPlatformHelper;

public class JSRenderers {

    /**
     * Model layer keys for the venom spit, haybale, meat and ball models. Each is built from a
     * createId path and the layer name main.
     */
    public static final ModelLayerLocation VENOM_SPIT = new ModelLayerLocation(JSCommon.createId("venom_spit"), "main");
    public static final ModelLayerLocation HAYBALE = new ModelLayerLocation(JSCommon.createId("haybale"), "main");
    public static final ModelLayerLocation MEAT = new ModelLayerLocation(JSCommon.createId("meat"), "main");
    public static final ModelLayerLocation BALL = new ModelLayerLocation(JSCommon.createId("ball"), "main");

    /**
     * Every registration passes a method reference such as JSEntities.EGG::get rather than the
     * value. The registered type is therefore looked up only when the helper calls that supplier,
     * not while init runs.
     */
    public static void init() {
        //ENTITIES
        ClientPlatformHelper.registerEntityRenders(JSEntities.EGG::get, JSEggRenderer::new);
        // One renderer class serves both boats. The boolean is false for the plain boat and true
        // for BOAT_CHEST, which is the only difference between the two registrations.
        ClientPlatformHelper.registerEntityRenders(JSEntities.BOAT::get, context -> new JSBoatRenderer(context, false));
        ClientPlatformHelper.registerEntityRenders(JSEntities.BOAT_CHEST::get, context -> new JSBoatRenderer(context, true));
        ClientPlatformHelper.registerEntityRenders(JSEntities.PADDOCK_SIGN::get, PaddockSignRenderer::new);
        ClientPlatformHelper.registerEntityRenders(JSEntities.FACILITY_SIGN::get, FacilitySignRenderer::new);
        ClientPlatformHelper.registerEntityRenders(JSEntities.MEAT::get, MeatRenderer::new);
        ClientPlatformHelper.registerEntityRenders(JSEntities.BALL::get, BallRenderer::new);
        ClientPlatformHelper.registerEntityRenders(JSEntities.HAYBALE::get, HaybaleRenderer::new);
        ClientPlatformHelper.registerEntityRenders(JSEntities.VENOM_SPIT::get, VenomSpitRenderer::new);
        // SEAT uses nullRenderer, so it has a renderer registered without drawing any model of its
        // own.
        ClientPlatformHelper.registerEntityRenders(JSEntities.SEAT::get, nullRenderer());

        //VEHICLES
        ClientPlatformHelper.registerEntityRenders(JSEntities.JEEP_WRANGLER::get, JeepWranglerRenderer::new);
        // Generic vehicle classes are reused across types. The string passed in each lambda is the
        // only per-type input at these sites, so a new vehicle of the same kind needs just another
        // line with its own name.
        ClientPlatformHelper.registerEntityRenders(JSEntities.FORD_EXPLORER::get, context -> new VehicleRenderer<>(context, "ford_explorer"));
        ClientPlatformHelper.registerEntityRenders(JSEntities.BALLOON_TOUR::get, context -> new VehicleRenderer<>(context, "balloon_tour"));
        // Both helicopters share HelicopterRenderer and differ only by the name string.
        ClientPlatformHelper.registerEntityRenders(JSEntities.RANGER_HELICOPTER::get, context -> new HelicopterRenderer<>(context, "ranger_helicopter"));
        ClientPlatformHelper.registerEntityRenders(JSEntities.VISITOR_HELICOPTER::get, context -> new HelicopterRenderer<>(context, "visitor_helicopter"));

        //BLOCK ENTITIES
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.SIGN::get, SignRenderer::new);
        // The vanilla SignRenderer and HangingSignRenderer are reused for the mod's own SIGN and
        // HANGING_SIGN block entity types.
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.HANGING_SIGN::get, HangingSignRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.SMALL_NEST::get, SmallNestRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.MEDIUM_NEST::get, MediumNestRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.LARGE_NEST::get, LargeNestRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.MULTI_GATE::get, MultiGateBlockRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.CULTIVATOR::get, CultivatorMachineRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.DNA_MODIFIER::get, DnaModifierMachineRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.GENE_EXTRACTOR::get, GeneExtractorMachineRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.GENETIC_ANALYZER::get, GeneticAnalyzerMachineRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.INCUBATOR::get, IncubatorMachineRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.AQUATIC_FEEDER::get, AquaticFeederRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.CARNIVORE_FEEDER::get, CarnivoreFeederRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.HERBIVORE_FEEDER::get, HerbivoreFeederRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.BUG_ZAPPER::get, BugZapperRenderer::new);
        // FENCE_CABLE and CAMERA are entity types, not block entity types, so they go through
        // registerEntityRenders even though they sit in this group.
        ClientPlatformHelper.registerEntityRenders(JSEntities.FENCE_CABLE::get, CableRenderer::new);
        // CameraEntity is what BasicCameraSystem creates and sets as the view entity. It gets the
        // model-less renderer from nullRenderer.
        ClientPlatformHelper.registerEntityRenders(JSEntities.CAMERA::get, nullRenderer());
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.POLE::get, PoleBlockRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.GEOTHERMAL_GENERATOR::get, GeothermalGeneratorRenderer::new);
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.SUBSTATION::get, SubstationRenderer::new);
        // SIMPLE_CAMERA is the block entity type here, drawn by BasicCameraRenderer. It is
        // separate from the CAMERA entity registered above.
        ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.SIMPLE_CAMERA::get, BasicCameraRenderer::new);

        //ANIMALS
        for(JSAnimal<?> animal : JSAnimals.getAnimals()){
            // One AnimalClientAnimator is built for each entry JSAnimals.getAnimals returns, so an
            // animal added there gets client animation without an edit here. If the collection is
            // empty, no animal animators are registered.
            TravelersAzureClientAnimalRegistry.register(animal, new AnimalClientAnimator(animal));
        }


    }

    /**
     * Each call returns a new provider. Each use of that provider builds a fresh anonymous
     * EntityRenderer whose only override is getTextureLocation, so the renderer adds no model
     * drawing of its own.
     */
    private static EntityRendererProvider<Entity> nullRenderer(){
        return context -> new EntityRenderer<>(context){
            // Returns null for every entity, since this renderer binds no texture itself.
            public ResourceLocation getTextureLocation(Entity entity) {
                return null;
            }
        };
    }


}
