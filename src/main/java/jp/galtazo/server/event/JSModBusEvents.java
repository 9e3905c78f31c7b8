/*
 * Handles mod-bus setup events. It exposes folders under the config jurassic_saga/addons directory
 * as client resource or server data packs. During common setup it queues spawn-egg dispense
 * behaviours, wood registries, optional terrablender regions and villager data. It also registers
 * menus through a Forge-backed registrar, gives the egg entity its attributes, and replaces spawn
 * placements for animals that define a spawn predicate.
 */
package jp.galtazo.server.event;

import collinvht.travelers.core.TravelersLib;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSMiscProperties;
import jp.galtazo.server.block.obj.group.WoodRegistries;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.egg.EggEntity;
import jp.galtazo.server.generic.villager.JSVillagerData;
import jp.galtazo.server.item.obj.egg.BasicSpawnEgg;
import jp.galtazo.server.item.obj.egg.GenderSpawnEgg;
import jp.galtazo.server.menu.JSMenuFactory;
import jp.galtazo.server.menu.JSMenuRegistrar;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.world.terrablender.JSTerrablender;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "galtazo", bus = Mod.EventBusSubscriber.Bus.MOD)
public class JSModBusEvents {

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        // Without the addons directory, no addon packs are added for either pack type.
        Path baseDir = FMLPaths.CONFIGDIR.get().resolve("jurassic_saga").resolve("addons");

        if (!Files.exists(baseDir)) {
            return;
        }

        final boolean isClient = event.getPackType() == PackType.CLIENT_RESOURCES;
        // Any pack type other than client resources or server data is ignored.
        if (!isClient && event.getPackType() != PackType.SERVER_DATA) {
            return;
        }

        // Each addon folder holds a resources subfolder for client packs and a data subfolder for
        // server packs. For example, addons/foo/data becomes pack id js_addon_data/foo, titled "JS
        // Addon Data: foo".
        final String packKind = isClient ? "resources" : "data";

        try (DirectoryStream<Path> packs = Files.newDirectoryStream(baseDir)) {
            for (Path packPath : packs) {
                // Loose files in addons are skipped, as are folders lacking the subfolder for this
                // pack type.
                if (!Files.isDirectory(packPath)) {
                    continue;
                }

                String packId = packPath.getFileName().toString();
                Path root = packPath.resolve(packKind);
                if (!Files.exists(root)) continue;
                String insertedId = (isClient ? "js_addon/" : "js_addon_data/") + packId;
                String title = (isClient ? "JS Addon: " : "JS Addon Data: ") + packId;

                // One source is registered per folder, and it builds the Pack only when the
                // repository calls it; root, insertedId and title are captured now.
                event.addRepositorySource((consumer) -> {
                    Pack.ResourcesSupplier sup = (pid) ->  new PathPackResources(pid, root, false);

                    Pack pack = Pack.m_245429_(insertedId, Component.m_237113_(title), true, sup, event.getPackType(), Pack.Position.TOP, PackSource.f_10527_);

                    // When m_245429_ returns null, the folder is reported on stderr and left out
                    // of the repository.
                    if (pack != null) {
                        consumer.accept(pack);
                    } else {
                        System.err.println("Failed to load pack: " + root);
                    }
                });
            }
        } catch (Exception e) {
            // A failure while listing prints the trace and skips any folders not yet reached;
            // sources added before the failure stay registered.
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public static void commonSetup(FMLCommonSetupEvent event){
        // The work is queued through enqueueWork rather than run directly in the handler. The
        // terrablender init and initRegion run only when that mod is loaded, and in that order.
        event.enqueueWork(() -> {
            GenderSpawnEgg.registerDispense();
            BasicSpawnEgg.registerDispense();
            WoodRegistries.initAll();
            if (TravelersLib.get().handler().isModLoaded("terrablender")){
                JSTerrablender.init();
                JSTerrablender.initRegion();
            }
            JSVillagerData.setup();
        });
    }

    @SubscribeEvent
    public static void registerMenus(RegisterEvent event){
        // RegisterEvent fires once per registry, so this check limits menu registration to the
        // registry key used for the MenuType entries below.
        if (event.getRegistryKey() == Registries.f_256798_){
            JSMenus.init(new JSMenuRegistrar() {
                @Override
                public <T extends AbstractContainerMenu> Supplier<MenuType<T>> register(ResourceLocation location, JSMenuFactory<T> factory) {
                    // The MenuType is created once, and both the registration supplier and the
                    // returned supplier hand out that same instance.
                    MenuType<T> menuType = IForgeMenuType.create(factory::create);
                    event.register(Registries.f_256798_,location,()->menuType);
                    return () -> menuType;
                }
            });
        }
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event){
        event.put(JSEntities.EGG.get(), EggEntity.m_21183_().m_22265_());
    }

    @SubscribeEvent
    public static void registerSpawns(SpawnPlacementRegisterEvent event){
        for (JSAnimal animal : JSAnimals.getAnimals()) {
            JSMiscProperties miscProperties = animal.getAnimalAttributes().getMiscProperties();
            // Animals without a spawn predicate keep their existing placement; the others replace
            // any earlier registration through Operation.REPLACE. The raw casts let the generic
            // entity type and stored placement type fit the register signature.
            if (miscProperties.getSpawnPredicate() != null){
                event.register(
                        (EntityType) animal.getEntityType().get(),
                        (SpawnPlacements.Type) miscProperties.getSpawnPlacementType(),
                        miscProperties.getSpawnHeightMap(),
                        miscProperties.getSpawnPredicate(),
                        SpawnPlacementRegisterEvent.Operation.REPLACE
                );
            }
        }
    }
}
