/*
 * Connects the mod's client side to Forge's mod event bus, with each static SubscribeEvent method
 * handling one registration event: layer definitions, key mappings, colour handlers, particle
 * providers, extra models and a resource reload listener. Client setup queues its work through
 * enqueueWork, which registers the camera overlay, per-mod config screens, plushie item renderers
 * and menu screens. The colour handlers read item data components, such as gene data, spawn type
 * and variant id, so that eggs and vehicles are tinted per stack. Model registration builds
 * resource locations from sign registries and from JSON files found in resource packs. JSKeybinds
 * is shared state: this class assigns its four key mapping fields.
 */
package jp.galtazo.client.event;

import collinvht.travelers.client.TravelersClient;
import collinvht.travelers.client.azure.common.config.ConfigHolder;
import collinvht.travelers.client.azure.common.render.item.AzItemRendererRegistry;

import java.util.List;
import java.util.Map;

import jp.galtazo.client.particle.DogWoodParticle;
import jp.galtazo.client.particle.FeedbackParticle;
import jp.galtazo.client.particle.SparkParticle;
import jp.galtazo.client.particle.SteamParticle;
import jp.galtazo.client.particle.VenomParticle;
import jp.galtazo.client.renderer.CoasterTrackRenderTool;
import jp.galtazo.client.renderer.JSRenderers;
import jp.galtazo.client.renderer.PlushieItemRenderer;
import jp.galtazo.client.renderer.entity.JSBoatRenderer;
import jp.galtazo.client.renderer.model.BallModel;
import jp.galtazo.client.renderer.model.HaybaleModel;
import jp.galtazo.client.renderer.model.MeatModel;
import jp.galtazo.client.renderer.model.VenomSpitModel;
import jp.galtazo.client.renderer.model.vanilla.JSBoatModel;
import jp.galtazo.client.renderer.model.vanilla.JSChestBoatModel;
import jp.galtazo.client.screen.JSScreens;
import jp.galtazo.client.util.CamOverlay;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.animals.obj.locator.JSGenderTextureLocator;
import jp.galtazo.server.animal.animals.obj.locator.JSVariantLocator;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.plant.JSBasicTriplePlant;
import jp.galtazo.server.block.obj.plant.TripleBlockPart;
import jp.galtazo.server.entity.obj.sign.ArrowSignEntity;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;
import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.particle.JSParticles;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.FoliageColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

/**
 * 负责将 GaltaZo 的各种渲染、界面、粒子和资源重载监听器
 * 注册到 Forge/Minecraft 客户端。
 */
@Mod.EventBusSubscriber(modid = "galtazo", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class JSClientModEvents {
    /**
     * 将 24-bit RGB 转换为带 Alpha 的 0xFFRRGGBB。
     */
    private static int opaque(int rgb) {
        // ORing forces the top byte to 0xFF whatever it held, so 0x12AB34 becomes 0xFF12AB34, a
        // fully opaque colour.
        return 0xFF000000 | rgb;
    }

    /**
     * 注册资源重载监听器。
     * The register reload listeners.
     *
     * @param event the event
     */
    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
        // The listener runs on every client resource reload. The three locator caches are emptied
        // first, so texture lookups made against the old resources are not served again, and then
        // the coaster track tool is reloaded from the new manager.
        event.registerReloadListener(((ResourceManagerReloadListener) resourceManager -> {
            JSAnimalBaseLocator.getCache().invalidateAll();
            JSGenderTextureLocator.getCache().invalidateAll();
            JSVariantLocator.getCache().invalidateAll();
            CoasterTrackRenderTool.reload(resourceManager);

        }));
    }

    /**
     * 注册船类模型层定义。
     * The register boat layers.
     *
     * @param event the event
     */
    @SubscribeEvent
    public static void registerBoatLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each custom boat type gets two layers, a plain one and a chest one, each under its own
        // name built by JSBoatRenderer, so adding a constant to CustomType adds both layers.
        for (JSBoatEntity.CustomType boatType : JSBoatEntity.CustomType.values()) {
            event.registerLayerDefinition(JSBoatRenderer.createBoatModelName(boatType), JSBoatModel::createBodyModel);
            event.registerLayerDefinition(JSBoatRenderer.createChestBoatModelName(boatType), JSChestBoatModel::createBodyModel);
        }
    }

    /**
     * 注册各类自定义实体模型层定义。
     * The on register layers.
     *
     * @param event the event
     */
    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(JSRenderers.VENOM_SPIT, VenomSpitModel::createBodyLayer);
        event.registerLayerDefinition(JSRenderers.MEAT, MeatModel::createBodyLayer);
        event.registerLayerDefinition(JSRenderers.BALL, BallModel::createBodyLayer);
        event.registerLayerDefinition(JSRenderers.HAYBALE, HaybaleModel::createBodyLayer);
    }

    /**
     * 执行客户端初始化，包括配置、相机覆层与界面注册。
     * 客户端初始化逻辑，包括注册摄像机配置、界面与物品渲染器。
     *
     * @param event the event
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers each task until after Forge's parallel setup phase; the tasks are
        // queued in this order.
        event.enqueueWork(CamOverlay::init);
        event.enqueueWork(JSClientModEvents::registerConfigScreens);
        // 为带有毛绒玩具的动物注册毛绒物品的特殊渲染器。
        event.enqueueWork(() -> {
            // Animals whose item properties report no plushie are skipped. Each other animal's
            // plushie item gets a PlushieItemRenderer factory.
            for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
                if (!animal.getAnimalAttributes().getItemProperties().isHasPlushie()) continue;
                AzItemRendererRegistry.register(PlushieItemRenderer::new, animal.getItems().getPlushie().get().m_5456_());
            }
        });
        event.enqueueWork(() -> {
            // JSScreens.init() is called before screenList is read, and each record then goes
            // through registerScreen to bind its generic types.
            JSScreens.init();
            for (JSScreens.ScreenRecord<?, ?> rec : JSScreens.screenList) {
                registerScreen(rec);
            }
        });
    }

    private static void registerConfigScreens() {
        // Config holders arrive grouped by mod id. A group whose mod id matches no loaded mod
        // container is skipped without error by ifPresent.
        Map<String, List<ConfigHolder<?>>> groups = ConfigHolder.getConfigGroupingByGroup();
        net.minecraftforge.fml.ModList modList = net.minecraftforge.fml.ModList.get();
        for (Map.Entry<String, List<ConfigHolder<?>>> entry : groups.entrySet()) {
            String modId = entry.getKey();
            modList.getModContainerById(modId).ifPresent(modContainer -> {
                List<ConfigHolder<?>> list = entry.getValue();
                modContainer.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, screen) -> {
                    // One holder opens its own screen by config id. Any other count, including an
                    // empty list, opens the grouped screen for the mod, with the current screen
                    // passed as parent in both cases.
                    if (list.size() == 1) {
                        return TravelersClient.getConfigScreen(list.get(0).getConfigId(), screen);
                    } else {
                        return TravelersClient.getConfigScreenByGroup(list, modId, screen);
                    }
                }));
            });
        }
    }

    /**
     * 注册模组使用的键盘绑定。
     * 注册 GaltaZo 使用的所有键位映射。
     *
     * @param event the event
     */
    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        // The four mappings are created and stored in the static JSKeybinds fields before any is
        // registered. They share the category "category.galtazo", and the defaults are Z, Up, Down
        // and Left Control.
        JSKeybinds.SPECIAL_ACTION = new KeyMapping(
                "key.galtazo.toggle_variant",
                GLFW.GLFW_KEY_Z,
                "category.galtazo"
        );

        JSKeybinds.SPEED_UP = new KeyMapping(
                "key.galtazo.speed_up",
                GLFW.GLFW_KEY_UP,
                "category.galtazo"
        );
        JSKeybinds.SLOW_DOWN = new KeyMapping(
                "key.galtazo.slow_down",
                GLFW.GLFW_KEY_DOWN,
                "category.galtazo"
        );
        JSKeybinds.SWAP_SEAT = new KeyMapping(
                "key.galtazo.swap_seat",
                GLFW.GLFW_KEY_LEFT_CONTROL,
                "category.galtazo"
        );
        event.register(JSKeybinds.SPECIAL_ACTION);
        event.register(JSKeybinds.SPEED_UP);
        event.register(JSKeybinds.SLOW_DOWN);
        event.register(JSKeybinds.SWAP_SEAT);
    }

    /**
     * 为部分纯色物品注册渲染颜色。
     * 注册某些物品在不同渲染层下使用的颜色来源。
     *
     * @param event the event
     */
    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // The elephant grass item returns the same FoliageColor value for every stack and every
        // tint index.
        event.register((stack, tintIndex) -> FoliageColor.m_46107_(0.5, 1), JSBlocks.ELEPHANT_GRASS.get());
        event.register((stack, tintIndex) -> {
            // Only tint index 1 is coloured. The stack's VARIANT_ID, or 14 when absent, selects
            // the DyeColor whose value is returned; other layers return -1, which leaves them
            // untinted.
            if (tintIndex == 1) {
                Integer id = JSDataComponents.getOrDefault(stack, JSDataComponents.VARIANT_ID, 14);
                return DyeColor.m_41053_(id).m_41071_();
            }
            return -1;
        }, JSItems.JEEP_WRANGLER.get());
    }

    /**
     * 为部分方块注册生物群系树叶颜色。
     * 注册方块在不同渲染层下使用的颜色来源。
     *
     * @param event the event
     */
    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        // With a level and a position, the colour is sampled from the biome at a position picked
        // by part: UPPER applies the position step twice, MIDDLE once, and any other part uses pos
        // itself. Without a level or a position, such as when no world context is given, a fixed
        // FoliageColor value is used.
        event.register(((state, level, pos, tintIndex) ->
                (level != null && pos != null) ? BiomeColors.m_108804_(level,
                        state.m_61143_(JSBasicTriplePlant.PART) == TripleBlockPart.UPPER ?
                                pos.m_7495_().m_7495_() :
                                (state.m_61143_(JSBasicTriplePlant.PART) == TripleBlockPart.MIDDLE ?
                                        pos.m_7495_() :
                                        pos)
                ) : FoliageColor.m_46113_()
        ), JSBlocks.ELEPHANT_GRASS.get());
    }


    /**
     * 注册各类自定义粒子的精灵提供者。
     * 注册 GaltaZo 自定义粒子及其渲染提供者。
     *
     * @param event the event
     */
    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(JSParticles.VENOM_SPIT.get(), VenomParticle.Provider::new);
        event.registerSpriteSet(JSParticles.DOG_WOOD.get(), DogWoodParticle.Provider::new);
        event.registerSpriteSet(JSParticles.STEAM.get(), SteamParticle.Provider::new);
        event.registerSpriteSet(JSParticles.SPARK.get(), SparkParticle.Provider::new);
        // Five feedback particle types (hungry, panic, rage, thirsty, zzz) share the
        // FeedbackParticle provider. Each of them still gets its own sprite set from
        // registerSpriteSet.
        event.registerSpriteSet(JSParticles.HUNGRY.get(), FeedbackParticle.Provider::new);
        event.registerSpriteSet(JSParticles.PANIC.get(), FeedbackParticle.Provider::new);
        event.registerSpriteSet(JSParticles.RAGE.get(), FeedbackParticle.Provider::new);
        event.registerSpriteSet(JSParticles.THIRSTY.get(), FeedbackParticle.Provider::new);
        event.registerSpriteSet(JSParticles.ZZZ.get(), FeedbackParticle.Provider::new);
    }

    /**
     * <h3>为刷怪蛋物品注册动态着色器，支持基因驱动的双色渲染。</h3>
     * <p>优先级设为 HIGHEST。</p>
     * 着色器颜色来源优先级：
     * <ol>
     *   <li>物品中的基因数据组件中的第一个外观基因</li>
     *   <li>物品中的生成类型组件（性别）对应的 GenderSpawnEgg 自身配色字段</li>
     * </ol>
     *
     * @param event the event
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void registerSpawnEggColors(RegisterColorHandlersEvent.Item event) {
        // HIGHEST priority makes this handler run before registerItemColors, which listens to the
        // same event. Every mod egg gets its own lambda, which captures the egg as value to reach
        // its colour fields.
        for (GenderSpawnEgg value : GenderSpawnEgg.getMOD_EGGS()) {
            event.register((itemStack, layer) -> {
                CompoundTag tag = itemStack.m_41783_();

                // 1. 基因配色
                CompoundTag geneTag = JSDataComponents.get(tag, JSDataComponents.GENE_DATA);
                // A missing or empty gene compound skips straight to the spawn-type colours, and
                // so does gene data with no cosmetic gene. Layer 0 takes the gene's first colour
                // and any other layer takes the second.
                if (geneTag != null && !geneTag.m_128456_()) {
                    JSGeneData geneData = JSGeneUtil.fromCompound(geneTag);
                    JSCosmeticGene cosmeticGene = geneData.firstCosmeticOrNull();
                    if (cosmeticGene != null) {
                        return opaque(layer == 0 ? cosmeticGene.getColor1() : cosmeticGene.getColor2());
                    }
                }

                // 2. 性别配色
                Integer id = JSDataComponents.get(tag, JSDataComponents.SPAWN_TYPE);
                GenderSpawnEgg.SpawnEggMode mode = GenderSpawnEgg.getSpawnEggMode(id);
                // Only FEMALE picks the female background and highlight fields; every other mode
                // falls to the male fields.
                if (mode == GenderSpawnEgg.SpawnEggMode.FEMALE) {
                    return opaque(layer == 0 ? value.backgroundColorFemale : value.highlightColorFemale);
                } else {
                    return opaque(layer == 0 ? value.backGroundColorMale : value.highlightColorMale);
                }
            }, value);
        }
    }

    /**
     * <h3>注册额外需要加载的模型资源。</h3>
     * <ul>
     *   <li>所有灭绝动物的围栏标识牌模型</li>
     *   <li>岛屿标识牌模型（含多色）</li>
     *   <li>没有翻译覆盖的设施标识牌模型</li>
     *   <li>箭头标识牌模型（8 方向）</li>
     *   <li>通过资源包追加的自定义标志牌模型</li>
     * </ul>
     *
     * @param event 模型注册事件
     */
    @SubscribeEvent
    public static void registerModels(ModelEvent.RegisterAdditional event) {
        // 灭绝动物的围栏标识牌模型
        for (JSAnimal<?> value : JSAnimals.getAnimals()) {
            // Only extinct animals get a paddock sign model, located at
            // modid:signs/paddock/<animal name>.
            if (value.getAnimalAttributes().getMiscProperties().isExtinct()) {
                String modid = value.getAnimalAttributes().getModId();
                event.register(standalone(new ResourceLocation(modid, "signs/paddock/" + value.getAnimalAttributes().getAnimalName())));
            }
        }
        // 岛屿标识牌（带颜色后缀）
        PaddockSignVariants.getISLANDS().forEach((key, variant) -> {
            // Keys are expected in namespace:name form, and a key without a colon makes split[1]
            // throw. A key "ns:isle" with a colour named "red" registers
            // ns:signs/paddock/island/isle_red, giving one model per colour for each island.
            String[] split = key.split(":");
            for (PaddockSignColor color : PaddockSignColor.values()) {
                String name = split[1] + "_" + color.getName();
                event.register(standalone(new ResourceLocation(split[0], "signs/paddock/island/" + name)));
            }
        });
        FacilitySignVariants.getVARIANTS().forEach((key, variant) -> {
            String[] split = key.split(":");
            // Only variants without a translation override get a model at
            // namespace:signs/facility/<name>.
            if (variant.translation_override() == null) {
                event.register(standalone(new ResourceLocation(split[0], "signs/facility/" + split[1])));
            }
        });
        // 箭头方向标
        for (ArrowSignEntity.OctDirection dir : ArrowSignEntity.OctDirection.values()) {
            // The lower-cased constant name is used, so a constant NORTH maps to
            // galtazo:signs/arrow/arrow_north.
            event.register(standalone(new ResourceLocation("galtazo", "signs/arrow/arrow_" + dir.name().toLowerCase())));
        }
        // 从资源包中追加自定义模型文件
        ResourceManager manager = Minecraft.m_91087_().m_91098_();
        // Both directories are scanned in the client resource manager, so JSON models added by
        // resource packs get registered as well.
        registerCustomModels(event, manager, "models/signs/paddock/custom");
        registerCustomModels(event, manager, "models/signs/facility/custom");
    }

    // 扫描资源包目录中的所有 JSON 模型并批量注册
    private static void registerCustomModels(ModelEvent.RegisterAdditional event, ResourceManager manager, String dir) {
        // The search keeps only paths ending in ".json", and each hit is registered under the
        // namespace of its file.
        Map<ResourceLocation, Resource> resources = manager.m_214159_(dir, path -> path.m_135815_().endsWith(".json"));
        for (ResourceLocation fileLoc : resources.keySet()) {
            // Both substrings are removed wherever they occur, so
            // ns:models/signs/facility/custom/gate.json becomes ns:signs/facility/custom/gate.
            String path = fileLoc.m_135815_().replace("models/", "").replace(".json", "");
            event.register(standalone(new ResourceLocation(fileLoc.m_135827_(), path)));
        }
    }

    private static ResourceLocation standalone(ResourceLocation rl) {
        // The location is returned as is, so every location passed in is registered unchanged.
        return rl;
    }

    // 将类型擦除的 ScreenRecord 绑定到具体泛型后注册界面
    private static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void registerScreen(
            JSScreens.ScreenRecord<?, ?> raw) {
        // The cast binds the wildcard record to concrete M and U so that the constructor reference
        // matches what MenuScreens expects. Because of erasure the cast is not checked at runtime,
        // and a mismatched pair would only fail later.
        @SuppressWarnings("unchecked")
        JSScreens.ScreenRecord<M, U> rec = (JSScreens.ScreenRecord<M, U>) raw;
        MenuScreens.m_96206_(rec.type().get(), rec.constructor()::create);
    }
}
