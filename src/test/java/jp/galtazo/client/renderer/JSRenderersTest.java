package jp.galtazo.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import jp.galtazo.JSCommon;
import jp.galtazo.StandInHost;
import jp.galtazo.client.renderer.block.machine.IncubatorMachineRenderer;
import jp.galtazo.client.renderer.layer.LuxLayer;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.machine.IncubatorMachineEntity;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.visitor.VisitorEntity;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.obj.egg.FertileEggItem;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.TravelersAnimationMap;

/** Renderers built from what the client registered, drawing (to nothing) and animating. */
class JSRenderersTest {
    private StandInLoader loader;
    private ClientLevel level;

    @BeforeEach
    void setUp() {
        loader = StandInHost.boot();
        level = new ClientLevel(Level.OVERWORLD, 7L);
        Minecraft.getInstance().level = level;
    }

    @AfterEach
    void tearDown() {
        Minecraft.getInstance().level = null;
    }

    /**
     * Every entity and block entity renderer the mod registered is built (entity renderers bake their model
     * layers from the registered layer definitions), every species has one, and each draws an instance of
     * its type on the client level.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyRegisteredRendererBuildsAndDraws() {
        Map<EntityType<?>, EntityRenderer> entityRenderers = entityRenderers();
        for (JSAnimal<?> animal : JSAnimals.getAnimals())
            assertTrue(entityRenderers.containsKey(animal.getEntityType().get()), animal.getAnimalAttributes().getAnimalName());
        assertTrue(entityRenderers.containsKey(JSEntities.JEEP_WRANGLER.get()));

        for (Map.Entry<EntityType<?>, EntityRenderer> entry : entityRenderers.entrySet()) {
            Entity entity = entry.getKey().create(level);
            assertNotNull(entity, entry.getKey().toString());
            level.addFreshEntity(entity);
            loader.clientTick();
            entry.getValue().render(entity, 0f, 0.5f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0);
        }

        Set<BlockEntityType<?>> drawn = new HashSet<>();
        int x = 0;
        for (Block block : BuiltInRegistries.BLOCK) {
            if (!(block instanceof EntityBlock) || !BuiltInRegistries.BLOCK.getKey(block).getNamespace().equals("galtazo"))
                continue;
            BlockPos pos = new BlockPos(x += 4, 64, 0);
            level.setBlock(pos, block.defaultBlockState(), 3);
            BlockEntity be = level.getBlockEntity(pos);
            BlockEntityRendererProvider provider = be == null ? null : loader.getBlockEntityRenderers().get(be.getType());
            if (provider == null)
                continue;
            loader.clientTick();
            BlockEntityRenderer renderer = provider.create(new BlockEntityRendererProvider.Context());
            renderer.render(be, 0.5f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0, 0);
            drawn.add(be.getType());
        }
        // Every renderer whose block entity some block places (the nest block entity types are valid for no block).
        Set<BlockEntityType<?>> placeable = new HashSet<>();
        for (BlockEntityType<?> type : loader.getBlockEntityRenderers().keySet())
            for (Block block : BuiltInRegistries.BLOCK)
                if (type.isValid(block.defaultBlockState()))
                    placeable.add(type);
        assertEquals(placeable, drawn);
    }

    /**
     * The species' client animator runs on the client: each client tick feeds the tail swing buffer with
     * the body's turning, each drawn frame turns the neck chain toward where the head looks and applies
     * the tail swing.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void raptorTurnsItsHeadAndSwingsItsTail() {
        JSAnimalBase raptor = (JSAnimalBase) JSAnimals.VELOCIRAPTOR.getEntityType().get().create(level);
        level.addFreshEntity(raptor);
        EntityRenderer renderer = entityRenderers().get(raptor.getType());
        TravelersAnimationData data = TravelersAnimationMap.getAnimator(JSAnimals.VELOCIRAPTOR).getData(raptor);

        for (int i = 1; i <= 5; i++) {
            raptor.setYBodyRot(i * 20f);
            raptor.setYHeadRot(i * 20f + 40f);
            loader.clientTick();
            renderer.render(raptor, 0f, 0.5f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0);
        }
        // The head looks 40 degrees off the body: the neck chain (both body bones, neck, head) turns toward it.
        for (String bone : List.of("body_1", "body_2", "neck_1", "head"))
            assertNotEquals(0f, data.bone(bone).angleY, bone);
        // The body kept turning, so the four tail bones swing.
        for (String bone : List.of("tail_1", "tail_2", "tail_3", "tail_4"))
            assertNotEquals(0f, data.bone(bone).angleY, bone);
    }

    /**
     * Each client tick the species' animate picks the raptor's ongoing animation on the animator its renderer
     * attached: idle while it stands, walk while it moves on the ground, death once its health runs out.
     */
    @Test
    void raptorPlaysWalkThenDeath() {
        JSAnimalBase raptor = (JSAnimalBase) JSAnimals.VELOCIRAPTOR.getEntityType().get().create(level);
        onGround(raptor);
        assertEquals("animation.idle", animation(raptor, "base_controller"));

        for (int i = 0; i < 5; i++) {
            raptor.setDeltaMovement(0.12, raptor.getDeltaMovement().y, 0);
            loader.clientTick();
        }
        assertEquals("animation.walk", animation(raptor, "base_controller"));

        raptor.setHealth(0f);
        loader.clientTick();
        assertEquals("animation.death", animation(raptor, "base_controller"));
    }

    /**
     * The park visitor, which no renderer of the mod draws, gets the library's: it draws the visitor's
     * texture, and the visitor's animate reaches its animator: walk while it strolls, run once it panics.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void visitorIsDrawnAndAnimated() {
        VisitorEntity visitor = JSAnimals.VISITOR.getEntityType().get().create(level);
        EntityRenderer renderer = onGround(visitor);
        assertEquals(JSCommon.createId("textures/geo/entity/visitor/worker.png"), renderer.getTextureLocation(visitor));

        for (int i = 0; i < 5; i++) {
            visitor.setDeltaMovement(0, visitor.getDeltaMovement().y, 0.1);
            loader.clientTick();
        }
        assertEquals("animation.walk", animation(visitor, "base_controller"));
        visitor.setIsPanicking(true);
        visitor.setDeltaMovement(0, visitor.getDeltaMovement().y, 0.2);
        loader.clientTick();
        assertEquals("animation.run", animation(visitor, "base_controller"));
    }

    // The entity stands on stone in the client level, drawn once (which attaches its animator), and two
    // client ticks pass.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private EntityRenderer onGround(Entity entity) {
        for (int x = -4; x < 4; x++)
            for (int z = -4; z < 4; z++)
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        entity.setPos(0.5, 64, 0.5);
        level.addFreshEntity(entity);
        EntityRenderer renderer = entityRenderers().get(entity.getType());
        renderer.render(entity, 0f, 0.5f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0);
        loader.clientTick();
        loader.clientTick();
        return renderer;
    }

    /**
     * The lux glow of a grown animal with the LUX gene follows the darkness around it: at night under open sky
     * it starts at full darkness (15), by day it fades toward 0 by 0.25% of the gap per drawn frame.
     */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void luxGlowFadesWithTheDarkness() {
        JSAnimalBase raptor = (JSAnimalBase) JSAnimals.VELOCIRAPTOR.getEntityType().get().create(level);
        raptor.getModules().getGrowthStageModule().setMax();
        raptor.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.LUX);
        level.addFreshEntity(raptor);
        EntityRenderer renderer = entityRenderers().get(raptor.getType());

        level.setDayTime(13000);
        renderer.render(raptor, 0f, 0.5f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0);
        assertEquals(15f, LuxLayer.previousBrightness.get(raptor.getUUID()));
        level.setDayTime(1000);
        renderer.render(raptor, 0f, 0.5f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0);
        assertEquals(15f - 15f * 0.0025f, LuxLayer.previousBrightness.get(raptor.getUUID()), 1e-5);

        // A baby does not glow, so nothing is remembered for it.
        JSAnimalBase baby = (JSAnimalBase) JSAnimals.VELOCIRAPTOR.getEntityType().get().create(level);
        baby.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
        baby.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.LUX);
        level.addFreshEntity(baby);
        renderer.render(baby, 0f, 0.5f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0);
        assertFalse(LuxLayer.previousBrightness.containsKey(baby.getUUID()));
    }

    /**
     * The machine's AzureLib animator is attached by its renderer; the incubator's lid commands reach it:
     * the lid closes once an egg incubates and opens again when the egg is taken out, and the idle
     * animation plays when the idle cooldown has run out.
     * Egg bones are shown only for slots holding an egg (egg_4 is slot 0).
     */
    @Test
    void incubatorAnimatesItsLidAndShowsEggs() {
        StandInHost.Server server = StandInHost.startServer();
        BlockPos pos = new BlockPos(0, 64, 0);
        server.level().setBlock(pos, JSBlocks.INCUBATOR.get().defaultBlockState(), 3);
        IncubatorMachineEntity incubator = (IncubatorMachineEntity) server.level().getBlockEntity(pos);
        IncubatorMachineRenderer renderer = new IncubatorMachineRenderer(new BlockEntityRendererProvider.Context());

        renderer.render(incubator, 0f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0, 0);
        server.tick(21); // animations start after the first 20 ticks; the lid starts open
        assertNull(animation(incubator));

        incubator.getItems().set(0, raptorEgg());
        server.tick(1);
        assertEquals("animation.close", animation(incubator));
        renderer.render(incubator, 0f, new PoseStack(), Minecraft.getInstance().renderBuffers().bufferSource(), 0xF000F0, 0);
        List<String> shown = new ArrayList<>();
        for (AzBone bone : bones(incubator))
            if (bone.getName().startsWith("egg_") && !bone.isHidden())
                shown.add(bone.getName());
        assertEquals(List.of("egg_4"), shown);

        incubator.getItems().set(0, ItemStack.EMPTY);
        server.tick(1);
        assertEquals("animation.open", animation(incubator));
        // The idle animation comes once the 8 second idle cooldown has run out.
        server.tick(160);
        assertEquals("animation.idle", animation(incubator));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<EntityType<?>, EntityRenderer> entityRenderers() {
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        loader.getLayerDefinitions().forEach((location, definition) -> layers.put(location, definition.get()));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet(layers));
        Map<EntityType<?>, EntityRenderer> renderers = new HashMap<>();
        loader.getEntityRenderers().forEach((type, provider) -> renderers.put(type, provider.create(context)));
        return renderers;
    }

    private static ItemStack raptorEgg() {
        Item egg = null;
        for (Item item : BuiltInRegistries.ITEM)
            if (item instanceof FertileEggItem fertile
                    && fertile.getEggType() == JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getItemProperties().getEggtype())
                egg = item;
        JSGeneData genes = JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        genes.setDataOwnerName("galtazo:velociraptor");
        return JSGeneUtil.writeToStack(new ItemStack(egg), genes);
    }

    private static String animation(BlockEntity be) {
        return animation(be, "root");
    }

    private static String animation(Object animatable, String controller) {
        AzAnimator<?, Object> animator = AzAnimatorAccessor.getOrNull(animatable);
        var current = animator.getAnimationControllerContainer().getOrNull(controller).currentAnimation();
        return current == null ? null : current.animation().name();
    }

    private static List<AzBone> bones(BlockEntity be) {
        AzAnimator<?, BlockEntity> animator = AzAnimatorAccessor.getOrNull(be);
        List<AzBone> all = new ArrayList<>();
        for (AzBone top : animator.context().boneCache().getBakedModel().getTopLevelBones()) {
            all.add(top);
            all.addAll(top.getChildBones());
        }
        assertFalse(all.isEmpty());
        return all;
    }
}
