/*
 * Sets up the mod's client side once at startup: particle factories, key bindings, entity model
 * layers, block render layers, spawn-egg and elephant-grass tints, packet receivers and extra sign
 * models. It also hooks world-change, tick, chunk-unload and world-render events. A per-tick
 * handler turns key presses into JSSpecialAction packets sent to the server, throttled by a shared
 * tick cooldown. The same handler prunes LuxLayer's brightness cache and can align the player's
 * yaw with a seat. A render hook draws every FenceCable near the player as a box stretched between
 * its two links.
 */
package jp.galtazo.fabric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import jp.galtazo.JSCommon;
import jp.galtazo.client.JSCommonClient;
import jp.galtazo.client.particle.DogWoodParticle;
import jp.galtazo.client.particle.FeedbackParticle;
import jp.galtazo.client.particle.SparkParticle;
import jp.galtazo.client.particle.SteamParticle;
import jp.galtazo.client.particle.VenomParticle;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.client.renderer.entity.JSBoatRenderer;
import jp.galtazo.client.renderer.layer.LuxLayer;
import jp.galtazo.client.renderer.model.BallModel;
import jp.galtazo.client.renderer.model.HaybaleModel;
import jp.galtazo.client.renderer.model.MeatModel;
import jp.galtazo.client.renderer.model.VenomSpitModel;
import jp.galtazo.client.renderer.model.vanilla.JSBoatModel;
import jp.galtazo.client.renderer.model.vanilla.JSChestBoatModel;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.JSTransparentBlock;
import jp.galtazo.server.block.obj.JSTransparentSlab;
import jp.galtazo.server.block.obj.JSTransparentStairs;
import jp.galtazo.server.block.obj.plant.JSBasicTriplePlant;
import jp.galtazo.server.block.obj.plant.JSPlantBlock;
import jp.galtazo.server.block.obj.plant.TripleBlockPart;
import jp.galtazo.server.block.obj.vanilla_overrides.JSDoor;
import jp.galtazo.server.block.obj.vanilla_overrides.JSSapling;
import jp.galtazo.server.block.obj.vanilla_overrides.JSTrapdoor;
import jp.galtazo.server.block.obj.vanilla_overrides.JSWaterLily;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.generic.JSCollisionHandler;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.networking.JSNetworking;
import jp.galtazo.server.generic.networking.obj.JSSpecialAction;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.particle.JSParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientWorldEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.impl.client.rendering.ColorProviderRegistryImpl;
import net.minecraft.class_1163;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_1926;
import net.minecraft.class_1933;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5253;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_7833;
import net.minecraft.class_8923;

import travelers.TravelersMain;
import travelers.server.packet.TravelersPackets;
import travelers.util.helper.TravelersPacketDistributor;

public class JSModClient implements ClientModInitializer {

    /**
     * Key bindings stay null until onInitializeClient registers them, which is why the tick
     * handler null-checks each one before reading it.
     */
    public static class_304 SPECIAL_ACTION;
    public static class_304 SPEED_UP;
    public static class_304 SLOW_DOWN;
    public static class_304 SWAP_SEAT;

    /**
     * Ticks left before another key action may be sent; shared by all four bindings, so one press
     * blocks every action for 10 ticks.
     */
    private static int keyCooldown = 0;
    /**
     * World seen on the previous client tick, compared against the current one to catch world
     * changes the world-change event might not report.
     */
    private static class_638 lastWorld = null;

    @Override
    public void onInitializeClient() {
        JSCommonClient.init();

        // Each particle type gets its own provider, except the five feedback particles below,
        // which share FeedbackParticle.Provider.
        ParticleFactoryRegistry.getInstance().register(JSParticles.VENOM_SPIT.get(), VenomParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(JSParticles.DOG_WOOD.get(), DogWoodParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(JSParticles.STEAM.get(), SteamParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(JSParticles.SPARK.get(), SparkParticle.Provider::new);

        ParticleFactoryRegistry.getInstance().register(JSParticles.HUNGRY.get(), FeedbackParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(JSParticles.PANIC.get(), FeedbackParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(JSParticles.RAGE.get(), FeedbackParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(JSParticles.THIRSTY.get(), FeedbackParticle.Provider::new);
        ParticleFactoryRegistry.getInstance().register(JSParticles.ZZZ.get(), FeedbackParticle.Provider::new);


        // Collision Handler Patches
        ClientWorldEvents.AFTER_CLIENT_WORLD_CHANGE.register((client, world) -> {
            // A null world means the client has left the world, so all collision data goes;
            // otherwise only data for other worlds is dropped.
            if (world == null)
                JSCollisionHandler.clearAll();
            else
                JSCollisionHandler.clearAllBut(world);
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_638 current = client.field_1687;
            // Comparing by reference means any swap to a new world object, or to null, triggers
            // the same clearing as the world-change event.
            if (lastWorld != current) {
                if (current == null)
                    JSCollisionHandler.clearAll();
                else
                    JSCollisionHandler.clearAllBut(current);
            }
            lastWorld = current;
        });

        ClientChunkEvents.CHUNK_UNLOAD.register((clientWorld, chunk) -> {
            // Collision data is dropped per chunk, keyed by the chunk's world and its chunk
            // position, so unloaded chunks leave nothing behind.
            JSCollisionHandler.clearChunk(chunk.method_12200(), chunk.method_12004());
        });

        // Keys: Z, up arrow, down arrow, left control
        SPECIAL_ACTION = KeyBindingHelper.registerKeyBinding(new class_304("key.galtazo.toggle_variant",
                class_3675.class_307.field_1668, 90, "category.galtazo"));
        // Default keys are GLFW codes: 265 up arrow, 264 down arrow, 341 left control, and 90 Z
        // above.
        SPEED_UP = KeyBindingHelper.registerKeyBinding(new class_304("key.galtazo.speed_up",
                class_3675.class_307.field_1668, 265, "category.galtazo"));
        SLOW_DOWN = KeyBindingHelper.registerKeyBinding(new class_304("key.galtazo.slow_down",
                class_3675.class_307.field_1668, 264, "category.galtazo"));
        SWAP_SEAT = KeyBindingHelper.registerKeyBinding(new class_304("key.galtazo.swap_seat",
                class_3675.class_307.field_1668, 341, "category.galtazo"));

        WorldRenderEvents.AFTER_TRANSLUCENT.register((context) -> {
            class_310 mc = class_310.method_1551();
            // Nothing is drawn unless this render-dispatcher check returns true, so cables stay
            // invisible in normal play.
            if (!mc.method_1561().method_3958())
                return;
            class_4587 pose = context.matrixStack();
            class_4184 cam = mc.field_1773.method_19418();
            // Only cables whose boxes meet the player's box grown by 50 blocks on every side are
            // drawn.
            for (FenceCable cable : mc.field_1687.method_18467(FenceCable.class, mc.field_1724.method_5829().method_1014(50.0))) {
                class_243 start = class_243.method_24953(cable.getLink1());
                class_243 end = class_243.method_24953(cable.getLink2());
                class_4597.class_4598 buffer = mc.method_22940().method_23000();
                class_4588 consumer = buffer.getBuffer(class_1921.method_23594());

                // The vector from link1 to link2 gives the cable's length, its yaw in the
                // horizontal plane and its pitch. For example, dir = (3, 4, 0) gives length 5 and
                // pitch -asin(0.8) ≈ -53.1 degrees; 57.2957... converts radians to degrees.
                class_243 dir = end.method_1020(start);
                double length = dir.method_1033();
                double yaw = Math.atan2(dir.field_1350, dir.field_1352);
                float pitch = (float) (-Math.asin(dir.field_1351 / length) * 57.2957763671875);

                // The push here is matched by the pop after the box is drawn, so one cable's
                // transforms never leak into the next.
                pose.method_22903();
                float offsetY = cable.method_5841().method_12789(FenceCable.OFFSET_Y);
                pose.method_46416(0.0F, offsetY, 0.0F);
                // Translating to start minus the camera position keeps the drawing
                // camera-relative, as the world render pass expects.
                pose.method_22904(start.field_1352 - cam.method_19326().field_1352, start.field_1351 - cam.method_19326().field_1351, start.field_1350 - cam.method_19326().field_1350);
                // Yaw is applied about the Y axis and then pitch about the Z axis, so the box's
                // local X axis ends up pointing from start to end.
                pose.method_22907(class_7833.field_40716.rotation((float) -yaw));
                pose.method_22907(class_7833.field_40717.rotationDegrees(pitch));

                // The box runs from 0 to length along local X, so after rotation it spans exactly
                // from link1 to link2; the constructor orders each min/max pair, giving y
                // 0.05–0.25 and z -0.15–0.25.
                class_238 box = new class_238(0.0, 0.25, -0.15, length, 0.05, 0.25);
                class_761.method_22982(pose, consumer, box, 0.2f, 0.5f, 0.2f, 1.0f);
                pose.method_22909();
                if (TravelersMain.isDebugging()) {
                    pose.method_22903();
                    double camX = cam.method_19326().field_1352;
                    double camY = cam.method_19326().field_1351;
                    double camZ = cam.method_19326().field_1350;

                    class_4597.class_4598 newBuffer = mc.method_22940().method_23000();
                    class_4588 newConsumer = newBuffer.getBuffer(class_1921.method_23594());

                    // Draw all wire segments
                    for (class_238 newBox : cable.getWireSegments()) {
                        // Wire segments are held in world coordinates, so each is shifted by minus
                        // the camera position instead of being transformed like the main box; they
                        // are drawn in red.
                        class_761.method_22982(pose, newConsumer, newBox.method_989(-camX, -camY, -camZ), 1.0f, 0.0f, 0.0f, 1.0f);
                    }
                    // The debug lines are flushed right away rather than left for the normal
                    // end-of-frame flush.
                    newBuffer.method_22994(class_1921.method_23594());
                    pose.method_22909();
                }
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            try {
                // The window or its native handle can be missing early in startup; raw key polling
                // needs a non-zero handle, so the tick is skipped then.
                if (client == null || client.method_22683() == null) return;
                long handle = client.method_22683().method_4490();
                if (handle == 0L) return;

                // Left or right shift
                JSCommon.isShiftKeyDown = class_3675.method_15987(handle, 340) || class_3675.method_15987(handle, 344);

                // The else-if chain sends at most one action per tick, checking special, speed up,
                // slow down and swap seat in that order; while the cooldown runs, no key is read.
                if (keyCooldown > 0) {
                    keyCooldown--;
                } else if (SPECIAL_ACTION != null && SPECIAL_ACTION.method_1434()) {
                    // Each packet carries the current dimension's id, an action string and the
                    // player's vehicle as returned by method_5845; a missing world or player
                    // throws here and is swallowed by the catch.
                    TravelersPacketDistributor.sendToServer(
                            new JSSpecialAction(client.field_1687.method_27983().method_29177(), "special", client.field_1724.method_5845()));
                    keyCooldown = 10;
                } else if (SPEED_UP != null && SPEED_UP.method_1434()) {
                    TravelersPacketDistributor.sendToServer(
                            new JSSpecialAction(client.field_1687.method_27983().method_29177(), "speed_up", client.field_1724.method_5845()));
                    keyCooldown = 10;
                } else if (SLOW_DOWN != null && SLOW_DOWN.method_1434()) {
                    TravelersPacketDistributor.sendToServer(
                            new JSSpecialAction(client.field_1687.method_27983().method_29177(), "slow_down", client.field_1724.method_5845()));
                    keyCooldown = 10;
                } else if (SWAP_SEAT != null && SWAP_SEAT.method_1434()) {
                    // Swap seat needs a number key held together with the binding; with no number
                    // key down nothing is sent and the cooldown stays at 0, so the check runs
                    // again next tick.
                    for (int i = 0; i < 9; i++) {
                        // Number keys 1 to 9
                        int key = 49 + i;
                        if (class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), key)) {
                            TravelersPacketDistributor.sendToServer(
                                    new JSSpecialAction(client.field_1687.method_27983().method_29177(), "swap_seat;" + (i + 1), client.field_1724.method_5845()));
                            keyCooldown = 10;
                            break;
                        }
                    }
                }
            } catch (Exception exception) {
                // ignored
            }

            // Runs outside the try, so the cache is pruned even when input handling failed.
            // Entries go for entities that are removed, no longer alive or no longer in the world.
            if (class_310.method_1551().field_1687 != null) {
                Set<UUID> present = new HashSet<>();
                class_310.method_1551().field_1687.method_18112().forEach(e -> {
                    if (!e.method_31481() && e.method_5805()) {
                        present.add(e.method_5667());
                    }
                });
                // retainAll on the key set removes the matching entries from the map itself,
                // dropping brightness for every entity not in the set.
                LuxLayer.previousBrightness.keySet().retainAll(present);
            }

            if (JSCommon.config.rotateHeadWithVehicle) {
                class_746 player = client.field_1724;
                // Returning here only ends this tick's run of the handler; the key and cache work
                // above has already run.
                if (player == null)
                    return;
                if (player.method_5854() != null) {
                    class_1297 vehicle = player.method_5854();
                    if (vehicle instanceof SeatEntity e) {
                        float targetYaw = e.method_53831();
                        // Setting the previous yaw as well stops the renderer from blending
                        // between the old and new angle, so the head snaps straight to the seat's
                        // yaw.
                        player.method_36456(targetYaw);
                        player.field_5982 = targetYaw;
                    }
                }
            }
        });

        for (GenderSpawnEgg modEgg : GenderSpawnEgg.getMOD_EGGS()) {
            // Tint index 0 colours the egg's base and any other index its highlight. A stored
            // cosmetic gene's two colours take precedence; otherwise the stack's SPAWN_TYPE value,
            // defaulting to 0, chooses the female or male colour pair.
            ColorProviderRegistryImpl.ITEM.register((itemStack, i) -> {
                        JSGeneData geneData = JSGeneUtil.readFromStack(itemStack);
                        if (geneData.getFirstCosmetic().isPresent()) {
                            JSCosmeticGene cosmeticGene = geneData.getFirstCosmetic().get();
                            return class_5253.class_5254.method_57174(i == 0 ? cosmeticGene.getColor1() : cosmeticGene.getColor2());
                        }
                        GenderSpawnEgg.SpawnEggMode mode = GenderSpawnEgg.getSpawnEggMode(itemStack.method_57825(JSDataComponents.SPAWN_TYPE.get(), 0));
                        if (mode == GenderSpawnEgg.SpawnEggMode.FEMALE) {
                            return class_5253.class_5254.method_57174(i == 0 ? modEgg.backgroundColorFemale : modEgg.highlightColorFemale);
                        } else {
                            return class_5253.class_5254.method_57174(i == 0 ? modEgg.backGroundColorMale : modEgg.highlightColorMale);
                        }
                    },
                    modEgg);
        }

        // Each custom boat type gets its own plain-boat and chest-boat layer, so new enum values
        // get model layers without further code.
        for (JSBoatEntity.CustomType type : JSBoatEntity.CustomType.values()) {
            EntityModelLayerRegistry.registerModelLayer(JSBoatRenderer.createBoatModelName(type), JSBoatModel::createBodyModel);
            EntityModelLayerRegistry.registerModelLayer(JSBoatRenderer.createChestBoatModelName(type), JSChestBoatModel::createBodyModel);
        }

        EntityModelLayerRegistry.registerModelLayer(JSRenderers.MEAT, MeatModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(JSRenderers.BALL, BallModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(JSRenderers.HAYBALE, HaybaleModel::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(JSRenderers.VENOM_SPIT, VenomSpitModel::createBodyLayer);

        JSBlocks.BLOCKS.getValues().forEach((key, supplier) -> {
            class_2248 block = supplier.get();
            // Plants, water lilies, saplings and blocks of class_2397 use the cutout layer for
            // both the block and its item.
            if (block instanceof JSWaterLily || block instanceof JSPlantBlock || block instanceof class_2397 ||
                    block instanceof JSSapling) {
                BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23579());
                BlockRenderLayerMap.INSTANCE.putItem(block.method_8389(), class_1921.method_23579());
            }
            // Slabs, stairs, trapdoors, doors, transparent blocks and blocks of class_8923 use the
            // translucent layer instead, for both the block and its item.
            if (block instanceof JSTransparentSlab || block instanceof class_8923 ||
                    block instanceof JSTransparentStairs || block instanceof JSTrapdoor ||
                    block instanceof JSDoor || block instanceof JSTransparentBlock) {
                BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23583());
                BlockRenderLayerMap.INSTANCE.putItem(block.method_8389(), class_1921.method_23583());
            }
        });

        for (TravelersPackets.TravelerPacket packet : JSNetworking.PACKET_HOLDER) {
            // Every packet in the holder gets a global client receiver that passes the payload to
            // that packet's own handler; the networking context is not used.
            ClientPlayNetworking.registerGlobalReceiver(packet.type(), (packetPayload,
                                                                        context) -> packet.packetsHandler().clientPacket(packetPayload));
        }

        registerModels();

        // The item form of elephant grass takes a fixed grass colour at temperature 0.5 and
        // humidity 1.0, since an inventory stack has no biome to sample.
        ColorProviderRegistryImpl.ITEM.register((stack, tintIndex) -> class_1933.method_8377(0.5D, 1.0D), JSBlocks.ELEPHANT_GRASS.get());
        ColorProviderRegistryImpl.BLOCK.register((state, world, pos, tintIndex) -> {
            if (world != null && pos != null) {
                // Colour is sampled at the plant's bottom block so all three parts match: UPPER
                // steps down two blocks and MIDDLE one. An upper part at y = 66 samples y = 64.
                class_2338 posFinal = state.method_11654(JSBasicTriplePlant.PART) == TripleBlockPart.UPPER ?
                        pos.method_10074().method_10074() : state.method_11654(JSBasicTriplePlant.PART) == TripleBlockPart.MIDDLE ?
                        pos.method_10074() : pos;
                return class_1163.method_4966(world, posFinal);
            } else {
                // Without a world or position, such as when no level is present, the default grass
                // colour is used.
                return class_1926.method_8341();
            }
        }, JSBlocks.ELEPHANT_GRASS.get());

    }

    /**
     * Collects extra model ids for paddock and facility signs and hands them to one model-loading
     * plugin, so they load although no block or item refers to them.
     */
    private void registerModels() {
        List<class_2960> models = new ArrayList<>();
        for (JSAnimal<?> value : JSAnimals.getAnimals()) {
            // Only animals flagged extinct get a paddock sign model, named after the animal under
            // its own mod id.
            if (value.getAnimalAttributes().getMiscProperties().isExtinct()) {
                String modId = value.getAnimalAttributes().getModId();
                models.add(class_2960.method_60655(modId, "signs/paddock/" + value.getAnimalAttributes().getAnimalName()));
            }
        }
        PaddockSignVariants.getISLANDS().forEach((key, variant) -> {
            // Keys are expected as "namespace:path". A key "a:b" gives, for each sign colour c,
            // the model a:signs/paddock/island/b_c.
            String[] split = key.split(":");
            for (PaddockSignColor color : PaddockSignColor.values()) {
                String name = split[1] + "_" + color.getName();
                models.add(class_2960.method_60655(split[0], "signs/paddock/island/" + name));
            }
        });
        FacilitySignVariants.getVARIANTS().forEach((key, variant) -> {
            String[] split = key.split(":");
            models.add(class_2960.method_60655(split[0], "signs/facility/" + split[1]));
        });
        // The list is built first and captured by the plugin, so every sign id must already be
        // added when this registration runs.
        ModelLoadingPlugin.register(pluginContext -> {
            pluginContext.addModels(models);
        });
    }
}
