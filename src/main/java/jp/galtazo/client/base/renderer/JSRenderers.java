/*
 * Registers the client renderers. Entity and block-entity renderers go to ClientPlatformHelper as
 * a type supplier paired with a factory that receives the renderer context. Then the V1 and V2
 * renderer sets register theirs, and finally every animal from JSAnimals gets its own
 * AnimalClientAnimator. The four model layer locations key shared entity models by a namespaced id
 * on the main layer. Each call of init repeats every registration.
 */
package jp.galtazo.client.base.renderer;

import jp.galtazo.JSCommon;
import jp.galtazo.client.base.renderer.block.LargeNestRenderer;
import jp.galtazo.client.base.renderer.block.MediumNestRenderer;
import jp.galtazo.client.base.renderer.block.MultiGateBlockRenderer;
import jp.galtazo.client.base.renderer.block.SmallNestRenderer;
import jp.galtazo.client.base.renderer.entity.AnimalClientAnimator;
import jp.galtazo.client.base.renderer.entity.BallRenderer;
import jp.galtazo.client.base.renderer.entity.HaybaleRenderer;
import jp.galtazo.client.base.renderer.entity.JSBoatRenderer;
import jp.galtazo.client.base.renderer.entity.JSEggRenderer;
import jp.galtazo.client.base.renderer.entity.MeatRenderer;
import jp.galtazo.client.base.renderer.entity.VenomSpitRenderer;
import jp.galtazo.client.base.renderer.entity.sign.FacilitySignRenderer;
import jp.galtazo.client.base.renderer.entity.sign.PaddockSignRenderer;
import jp.galtazo.client.base.renderer.entity.vehicle.HelicopterRenderer;
import jp.galtazo.client.base.renderer.entity.vehicle.JeepWranglerRenderer;
import jp.galtazo.client.base.renderer.entity.vehicle.VehicleRenderer;
import jp.galtazo.client.v1.renderer.JSV1Renderers;
import jp.galtazo.client.v2.renderer.JSV2Renderers;
import jp.galtazo.server.base.animal.JSAnimals;
import jp.galtazo.server.base.animal.obj.JSAnimal;
import jp.galtazo.server.base.block.entity.JSBlockEntities;
import jp.galtazo.server.base.entity.JSEntities;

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
   * Layer keys for the venom spit, haybale, meat and ball models, each built from a
   * JSCommon.createId id and the layer name main.
   */
  public static final ModelLayerLocation VENOM_SPIT = new ModelLayerLocation(JSCommon.createId("venom_spit"), "main");
  public static final ModelLayerLocation HAYBALE    = new ModelLayerLocation(JSCommon.createId("haybale"), "main");
  public static final ModelLayerLocation MEAT       = new ModelLayerLocation(JSCommon.createId("meat"), "main");
  public static final ModelLayerLocation BALL       = new ModelLayerLocation(JSCommon.createId("ball"), "main");

  public static void init() {
    // Common
    ClientPlatformHelper.registerEntityRenders(JSEntities.EGG::get, JSEggRenderer::new);
    // Both boat types share JSBoatRenderer, and the boolean selects the chest variant: false for
    // BOAT, true for BOAT_CHEST.
    ClientPlatformHelper.registerEntityRenders(JSEntities.BOAT::get, context -> new JSBoatRenderer(context, false));
    ClientPlatformHelper.registerEntityRenders(JSEntities.BOAT_CHEST::get, context -> new JSBoatRenderer(context, true));
    // Types are passed as ::get suppliers, so no type is read here; the helper reads each one when
    // it invokes the supplier.
    ClientPlatformHelper.registerEntityRenders(JSEntities.PADDOCK_SIGN::get, PaddockSignRenderer::new);
    ClientPlatformHelper.registerEntityRenders(JSEntities.FACILITY_SIGN::get, FacilitySignRenderer::new);
    ClientPlatformHelper.registerEntityRenders(JSEntities.MEAT::get, MeatRenderer::new);
    ClientPlatformHelper.registerEntityRenders(JSEntities.BALL::get, BallRenderer::new);
    ClientPlatformHelper.registerEntityRenders(JSEntities.HAYBALE::get, HaybaleRenderer::new);
    ClientPlatformHelper.registerEntityRenders(JSEntities.VENOM_SPIT::get, VenomSpitRenderer::new);

    // Vehicles
    ClientPlatformHelper.registerEntityRenders(JSEntities.SEAT::get, nullRenderer());
    ClientPlatformHelper.registerEntityRenders(JSEntities.JEEP_WRANGLER::get, JeepWranglerRenderer::new);

    // Generic vehicle and helicopter renderers are reused across several types, which are told
    // apart only by the name string given to the constructor.
    ClientPlatformHelper.registerEntityRenders(JSEntities.FORD_EXPLORER::get,
        context -> new VehicleRenderer<>(context, "ford_explorer"));
    ClientPlatformHelper.registerEntityRenders(JSEntities.BALLOON_TOUR::get,
        context -> new VehicleRenderer<>(context, "balloon_tour"));
    ClientPlatformHelper.registerEntityRenders(JSEntities.RANGER_HELICOPTER::get,
        context -> new HelicopterRenderer<>(context, "ranger_helicopter"));
    ClientPlatformHelper.registerEntityRenders(JSEntities.VISITOR_HELICOPTER::get,
        context -> new HelicopterRenderer<>(context, "visitor_helicopter"));

    // Blocks
    ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.SIGN::get, SignRenderer::new);
    // The game's own sign and hanging sign renderers draw this code's sign block entities.
    ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.HANGING_SIGN::get, HangingSignRenderer::new);

    ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.SMALL_NEST::get, SmallNestRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.MEDIUM_NEST::get, MediumNestRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.LARGE_NEST::get, LargeNestRenderer::new);
    ClientPlatformHelper.registerBlockEntityRenders(JSBlockEntities.MULTI_GATE::get, MultiGateBlockRenderer::new);

    // Version-specific renderer sets register after the shared ones.
    JSV1Renderers.init();
    JSV2Renderers.init();

    // Animals
    for (JSAnimal<?> animal: JSAnimals.getAnimals()) {
      // Each animal gets a fresh animator built from that same animal, registered with the
      // Travelers animal registry under that animal.
      TravelersAzureClientAnimalRegistry.register(animal, new AnimalClientAnimator(animal));
    }
  }

  // Renderer that draws nothing, for invisible entities such as seats
  private static EntityRendererProvider<Entity> nullRenderer() {
    // An anonymous subclass is needed because EntityRenderer is abstract; getTextureLocation
    // returns null because nothing textured is drawn.
    return context -> new EntityRenderer<Entity>(context) {
      @Override
      public ResourceLocation getTextureLocation(Entity entity) { return null; }
    };
  }
}
