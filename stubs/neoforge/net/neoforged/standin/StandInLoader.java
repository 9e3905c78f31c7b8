// Stand-in for the NeoForge mod loader (FML): loads mods the way the host does, written for the stand-ins (not the library's own code).
package net.neoforged.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

// Loads mods the way NeoForge does. Mods are added in load order (a library before the mods that use
// it); each gets its own bus, which takes only IModBusEvent events, and a ModContainer. load() runs:
//  1. construct(): sets the side (FMLEnvironment.dist), lists each mod in ModList, constructs its
//     @Mod classes for this side (the ones without dist first), passing the constructor the mod's
//     bus and/or container as it asks, and registers each of its @EventBusSubscriber classes for
//     this side on its bus (Bus.MOD) or on the game bus NeoForge.EVENT_BUS (Bus.GAME);
//  2. registerAll(): one RegisterEvent per registry of BuiltInRegistries, in their order, each
//     posted on every mod bus in mod order;
//  3. postSetupRegistrations(): EntityAttributeCreationEvent (into DefaultAttributes),
//     RegisterSpawnPlacementsEvent, RegisterPayloadHandlersEvent;
//  4. commonSetup(): FMLCommonSetupEvent, then the work the mods queued on it;
//  5. on a client, clientSetup(): the client registration events, FMLClientSetupEvent and its work.
// Mistakes the host refuses (a subscriber on the wrong bus, a constructor asking for something else)
// are gathered and thrown together at the end of construct().
// The server part posts the game events of a running server: serverStarting() (the server's data load,
// commands, villager trades, level loads), tickLevel() for each level on each tick, chunkUnloaded(), serverStopped();
// on a client, clientTick() runs one client tick.
public class StandInLoader {
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern RECIPE_FILE = Pattern.compile("data/([^/]+)/recipe/(.+)\\.json");
    private static final ResourceKey<Registry<VillagerProfession>> VILLAGER_PROFESSION =
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("villager_profession"));
    private static final Map<String, String> HOSTS = Map.of(
            "jade", "snownee.jade.api.IWailaPlugin",
            "terrablender", "terrablender.api.Regions");

    private final Dist dist;
    private final List<LoadedMod> mods = new ArrayList<>();
    private final List<String> problems = new ArrayList<>();

    // What the registration events collected.
    private final Map<EntityType<?>, RegisterSpawnPlacementsEvent.Placement<?>> spawnPlacements = new LinkedHashMap<>();
    private final Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> villagerTrades = new LinkedHashMap<>();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Map<Block, BlockColor> blockColors = new LinkedHashMap<>();
    private final Map<Item, ItemColor> itemColors = new LinkedHashMap<>();
    private final Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> particleProviders = new LinkedHashMap<>();
    private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> menuScreens = new LinkedHashMap<>();
    private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new LinkedHashMap<>();
    private final Set<ModelResourceLocation> additionalModels = new LinkedHashSet<>();
    private final Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = new LinkedHashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers = new LinkedHashMap<>();

    // What the server's data load put into the server.
    private final Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();
    private final Set<TagKey<?>> tags = new LinkedHashSet<>();
    private boolean dataLoaded;

    public StandInLoader(Dist dist) {
        this.dist = dist;
    }

    // Adds a mod to load, with its classes (see scan); mods load in the order they are added.
    public StandInLoader addMod(String modId, Collection<Class<?>> classes) {
        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        mods.add(new LoadedMod(modId, List.copyOf(classes), bus, new ModContainer(modId), new ArrayList<>()));
        return this;
    }

    public void load() {
        construct();
        registerAll();
        postSetupRegistrations();
        commonSetup();
        if (dist == Dist.CLIENT)
            clientSetup();
    }

    public void construct() {
        FMLEnvironment.dist = dist;
        ModList.get().addLoadedId("minecraft");
        ModList.get().addLoadedId("neoforge");
        // The other hosts count as loaded when their stand-in is on the class path.
        for (Map.Entry<String, String> host : HOSTS.entrySet()) {
            if (loader().getResource(host.getValue().replace('.', '/') + ".class") != null)
                ModList.get().addLoadedId(host.getKey());
        }
        for (LoadedMod mod : mods)
            ModList.get().addContainer(mod.container());

        for (LoadedMod mod : mods) {
            List<Class<?>> entries = new ArrayList<>();
            for (Class<?> c : mod.classes()) {
                Mod annotation = c.getAnnotation(Mod.class);
                if (annotation != null && annotation.value().equals(mod.modId()) && onThisSide(annotation.dist()))
                    entries.add(c);
            }
            entries.sort(Comparator.comparing((Class<?> c) -> c.getAnnotation(Mod.class).dist().length > 0)
                    .thenComparing(Class::getName));
            for (Class<?> c : entries) {
                Object instance = constructMod(mod, c);
                if (instance != null)
                    mod.instances().add(instance);
            }

            for (Class<?> c : mod.classes()) {
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(mod.modId())) || !onThisSide(sub.value()))
                    continue;
                IEventBus bus = sub.bus() == EventBusSubscriber.Bus.MOD ? mod.bus() : NeoForge.EVENT_BUS;
                try {
                    bus.register(c);
                } catch (RuntimeException e) {
                    problems.add("@EventBusSubscriber " + c.getName() + " (bus " + sub.bus() + "): " + e.getMessage());
                }
            }
        }
        if (!problems.isEmpty()) {
            String message = "Mod loading problems:\n  " + String.join("\n  ", problems);
            problems.clear();
            throw new IllegalStateException(message);
        }
    }

    public void registerAll() {
        List<Registry<?>> done = new ArrayList<>();
        // A listener may make a new registry while registering; it gets its pass too.
        while (true) {
            List<Registry<?>> next = new ArrayList<>(BuiltInRegistries.all());
            next.removeAll(done);
            if (next.isEmpty())
                break;
            for (Registry<?> registry : next) {
                post(new RegisterEvent(registry.key(), registry));
                done.add(registry);
            }
        }
    }

    public void postSetupRegistrations() {
        post(new EntityAttributeCreationEvent());
        post(new RegisterSpawnPlacementsEvent(spawnPlacements));
        post(new RegisterPayloadHandlersEvent());
    }

    public void commonSetup() {
        post(new FMLCommonSetupEvent()).runEnqueuedWork();
    }

    public void clientSetup() {
        post(new RegisterKeyMappingsEvent(keyMappings));
        post(new RegisterColorHandlersEvent.Block(blockColors));
        post(new RegisterColorHandlersEvent.Item(itemColors));
        post(new RegisterParticleProvidersEvent(particleProviders));
        post(new RegisterMenuScreensEvent(menuScreens));
        post(new EntityRenderersEvent.RegisterLayerDefinitions(layerDefinitions));
        post(new EntityRenderersEvent.RegisterRenderers(entityRenderers, blockEntityRenderers));
        post(new ModelEvent.RegisterAdditional(additionalModels));
        post(new FMLClientSetupEvent()).runEnqueuedWork();
    }

    // Server start: the server's data is loaded (loadServerData) and the recipes handed to the levels' server,
    // the command dispatcher is built, villager trades are made (levels 1 to 5 per profession of the villager
    // profession registry), then each level is loaded.
    public void serverStarting(CommandDispatcher<CommandSourceStack> dispatcher, Collection<? extends Level> levels) {
        loadServerData();
        for (Level level : levels) {
            if (level.getServer() != null)
                level.getServer().getRecipeManager().replaceRecipes(recipes);
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        villagerTrades.clear();
        for (VillagerProfession profession : BuiltInRegistries.getOrCreate(VILLAGER_PROFESSION)) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++)
                trades.put(level, new ArrayList<>());
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
            villagerTrades.put(profession, trades);
        }
        for (Level level : levels)
            NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
    }

    // The data packs a server loads, once: the mods' generated server data (GatherDataEvent on the mod buses,
    // then each provider is run as a data run would and what it makes is put into the registries: datapack
    // entries such as worldgen, block and item tags, loot tables) and the recipe files on the class path. The
    // vanilla tags hold the stand-in's vanilla members from the start (the host's own data).
    public synchronized void loadServerData() {
        if (dataLoaded)
            return;
        dataLoaded = true;
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(RegistryAccess.BUILT_IN);
        DataGenerator generator = new DataGenerator(new PackOutput(Path.of("generated")));
        post(new GatherDataEvent(generator, lookup, new ExistingFileHelper(), true, false));
        for (DataProvider provider : generator.getProviders()) {
            if (provider instanceof DatapackBuiltinEntriesProvider entries)
                entries.collect();
            else if (provider instanceof TagsProvider<?> tagsProvider)
                bindTags(tagsProvider);
            else if (provider instanceof LootTableProvider loot)
                lootTables.putAll(loot.collect());
        }
        Registry<LootTable> tables = BuiltInRegistries.getOrCreate(Registries.LOOT_TABLE);
        lootTables.forEach((key, table) -> Registry.register(tables, key, table));
        recipes.addAll(readRecipes());
    }

    // A tag file's entries: "ns:id" (ending in "?" when optional) or "#ns:tag" for that tag's members.
    private <T> void bindTags(TagsProvider<T> provider) {
        MappedRegistry<T> registry = (MappedRegistry<T>) BuiltInRegistries.getOrCreate(provider.registryKey());
        provider.collect(RegistryAccess.BUILT_IN).forEach((tag, entries) -> {
            tags.add(tag);
            for (String entry : entries) {
                boolean optional = entry.endsWith("?");
                String id = optional ? entry.substring(0, entry.length() - 1) : entry;
                if (id.startsWith("#")) {
                    var members = registry.getOrCreateTag(TagKey.create(registry.key(), ResourceLocation.parse(id.substring(1))));
                    for (var member : List.copyOf(members.contents()))
                        registry.addToTag(tag, member.value());
                } else {
                    T value = registry.get(ResourceLocation.parse(id));
                    if (value != null)
                        registry.addToTag(tag, value);
                    else if (!optional)
                        throw new IllegalStateException("Tag " + tag + " names a missing entry " + id);
                }
            }
        });
    }

    // The recipe files on the class path, data/<namespace>/recipe/<name>.json, each read through the codec of
    // the serializer its "type" names; a file that cannot be read is reported and left out.
    private static List<RecipeHolder<?>> readRecipes() {
        List<RecipeHolder<?>> read = new ArrayList<>();
        for (String name : resourceNames("data")) {
            Matcher m = RECIPE_FILE.matcher(name);
            if (!m.matches())
                continue;
            try (InputStream in = loader().getResourceAsStream(name)) {
                JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                if (serializer == null)
                    throw new IllegalStateException("unknown recipe type " + json.get("type"));
                Recipe<?> recipe = serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow();
                read.add(new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath(m.group(1), m.group(2)), recipe));
            } catch (IOException | RuntimeException e) {
                System.err.println("Couldn't parse recipe " + name + ": " + e.getMessage());
            }
        }
        return read;
    }

    // One tick of one level: the level's own tick, then LevelTickEvent.Post.
    public void tickLevel(Level level, Runnable levelTick) {
        levelTick.run();
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
    }

    // One client tick: the client ticks (Minecraft.tick), then ClientTickEvent.Post.
    public void clientTick() {
        Minecraft.getInstance().tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void chunkUnloaded(LevelAccessor level, LevelChunk chunk) {
        NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(level, chunk));
    }

    public void serverStopped(Collection<? extends Level> levels) {
        for (Level level : levels)
            NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    }

    public List<LoadedMod> getMods() {
        return mods;
    }

    public Map<ResourceKey<LootTable>, LootTable> getLootTables() {
        return lootTables;
    }

    public List<RecipeHolder<?>> getRecipes() {
        return recipes;
    }

    public Set<TagKey<?>> getTags() {
        return tags;
    }

    public Map<EntityType<?>, RegisterSpawnPlacementsEvent.Placement<?>> getSpawnPlacements() {
        return spawnPlacements;
    }

    public Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> getVillagerTrades() {
        return villagerTrades;
    }

    public List<KeyMapping> getKeyMappings() {
        return keyMappings;
    }

    public Map<Block, BlockColor> getBlockColors() {
        return blockColors;
    }

    public Map<Item, ItemColor> getItemColors() {
        return itemColors;
    }

    public Map<ParticleType<?>, ParticleEngine.SpriteParticleRegistration<?>> getParticleProviders() {
        return particleProviders;
    }

    public Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> getMenuScreens() {
        return menuScreens;
    }

    public Map<ModelLayerLocation, Supplier<LayerDefinition>> getLayerDefinitions() {
        return layerDefinitions;
    }

    public Set<ModelResourceLocation> getAdditionalModels() {
        return additionalModels;
    }

    public Map<EntityType<?>, EntityRendererProvider<?>> getEntityRenderers() {
        return entityRenderers;
    }

    public Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> getBlockEntityRenderers() {
        return blockEntityRenderers;
    }

    // The same event goes to every mod's bus, in mod order.
    private <T extends Event> T post(T event) {
        for (LoadedMod mod : mods)
            mod.bus().post(event);
        return event;
    }

    private boolean onThisSide(Dist[] dists) {
        if (dists.length == 0)
            return true;
        for (Dist d : dists) {
            if (d == dist)
                return true;
        }
        return false;
    }

    // The constructor may ask for the mod's bus and/or its container, in any order.
    private Object constructMod(LoadedMod mod, Class<?> c) {
        Constructor<?>[] constructors = c.getConstructors();
        if (constructors.length != 1) {
            problems.add(c.getName() + " must have exactly one public constructor, has " + constructors.length);
            return null;
        }
        Constructor<?> ctor = constructors[0];
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == IEventBus.class) {
                args[i] = mod.bus();
            } else if (types[i] == ModContainer.class) {
                args[i] = mod.container();
            } else {
                problems.add(c.getName() + ": constructor parameter " + types[i].getName() + " cannot be supplied");
                return null;
            }
        }
        try {
            return ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + c.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Constructing " + c.getName() + " failed", e);
        }
    }

    public record LoadedMod(String modId, List<Class<?>> classes, IEventBus bus, ModContainer container, List<Object> instances) {
    }

    private static ClassLoader loader() {
        return StandInLoader.class.getClassLoader();
    }

    // The mod id in META-INF/neoforge.mods.toml on the class path.
    public static String modIdFromToml() {
        try (InputStream in = loader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            if (in == null)
                throw new IllegalStateException("META-INF/neoforge.mods.toml is not on the class path");
            Matcher m = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find())
                throw new IllegalStateException("META-INF/neoforge.mods.toml has no modId");
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read META-INF/neoforge.mods.toml", e);
        }
    }

    // Every class under the package, from class folders and jars on the class path; classes are
    // loaded but not initialised. A class that cannot be loaded is skipped, and so are mixins.
    public static List<Class<?>> scan(String packageName) {
        List<Class<?>> classes = new ArrayList<>();
        for (String name : resourceNames(packageName.replace('.', '/'))) {
            String className = name.substring(0, Math.max(0, name.length() - 6)).replace('/', '.');
            if (!name.endsWith(".class") || name.endsWith("module-info.class") || name.endsWith("package-info.class")
                    || StandInMixins.isMixin(className))
                continue;
            try {
                classes.add(Class.forName(className, false, loader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here (a missing dependency); the host would not see it either
            }
        }
        return classes;
    }

    // The names of the files under the folder (as resource names), from class folders and jars on the class path.
    private static Set<String> resourceNames(String path) {
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> roots = loader().getResources(path);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path dir = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(Files::isRegularFile).forEach(p -> names.add(path + "/" + dir.relativize(p).toString().replace('\\', '/')));
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(path + "/") && !name.endsWith("/"))
                                names.add(name);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + path, e);
        }
        return names;
    }
}
