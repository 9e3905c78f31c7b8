/*
 * Runs the data gathering step without writing files: gather posts a GatherDataEvent with the
 * chosen server and client flags to the galtazo mod's bus and returns the providers added to a new
 * generator. find picks a provider by class, and each provider's collect results are inspected in
 * memory. Each gather call boots through StandInHost and builds its own generator, so providers
 * from one call do not carry into the next.
 */
package jp.galtazo.neo.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.StandInHost;
import jp.galtazo.neo.data.client.JSSoundProvider;
import jp.galtazo.neo.data.server.JSBlockTagProvider;
import jp.galtazo.neo.data.server.JSDataProvider;
import jp.galtazo.neo.data.server.JSItemTagProvider;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.sound.JSSounds;
import jp.galtazo.server.tag.JSItemTags;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.data.SoundDefinition;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.standin.StandInLoader;

import org.junit.jupiter.api.Test;

/** The data run: GatherDataEvent on the mod bus, then every provider the mod added is run. */
class GatherDataTest {
    /**
     * An already-completed lookup over the built-in registries, so providers need not wait on it.
     */
    private static final CompletableFuture<HolderLookup.Provider> LOOKUP = CompletableFuture.completedFuture(RegistryAccess.BUILT_IN);

    @Test
    void dataRunProducesTagsAdvancementsSoundsAndWorldgen() {
        List<DataProvider> providers = gather(true, true);
        // Six providers: the five of a server-only run plus the one sound provider of a
        // client-only run.
        assertEquals(6, providers.size(), providers.toString());

        // collect gives each tag key the list of entry ids as strings.
        var blockTags = find(providers, JSBlockTagProvider.class).collect(RegistryAccess.BUILT_IN);
        List<String> pickaxe = blockTags.get(BlockTags.MINEABLE_WITH_PICKAXE);
        // Only eras with a fossil ore are checked; each such ore must be mineable with a pickaxe.
        for (Era era : Era.values())
            if (era.isHasFossilOre())
                assertTrue(pickaxe.contains(BuiltInRegistries.BLOCK.getKey(era.getFossilOre().get()).toString()), era.name());
        // A wood set's trapdoor is a trapdoor, not a log.
        String trapdoor = BuiltInRegistries.BLOCK.getKey(JSBlocks.ARAUCARIOXYLON.TRAPDOOR.get()).toString();
        assertFalse(blockTags.get(BlockTags.LOGS).contains(trapdoor));
        assertTrue(blockTags.get(BlockTags.TRAPDOORS).contains(trapdoor));

        var itemTags = find(providers, JSItemTagProvider.class).collect(RegistryAccess.BUILT_IN);
        List<String> dna = itemTags.get(JSItemTags.DNA);
        JSAnimal<?> raptor = JSAnimals.VELOCIRAPTOR;
        // The DNA tag must list the raptor coin's id followed by "?".
        assertTrue(dna.contains(BuiltInRegistries.ITEM.getKey(raptor.getItems().getCoin().get()) + "?"), dna.toString());

        // Every parent an advancement names is one the run saves.
        Map<ResourceLocation, AdvancementHolder> advancements = find(providers, AdvancementProvider.class).collect();
        // The welcome advancement must be among those saved.
        assertTrue(advancements.containsKey(ResourceLocation.parse("galtazo:base/welcome")));
        List<String> orphans = new ArrayList<>();
        // Advancements with no parent are skipped by the empty Optional; each one whose parent is
        // not saved is recorded as "id -> parent".
        advancements.values().forEach(a -> a.value().parent().filter(p -> !advancements.containsKey(p)).ifPresent(p -> orphans.add(a.id() + " -> " + p)));
        assertTrue(orphans.isEmpty(), orphans.toString());

        Map<?, SoundDefinition> sounds = find(providers, JSSoundProvider.class).collect();
        // The fence shock definition lists four sounds.
        assertEquals(4, sounds.get(JSSounds.FENCE_SHOCK.get()).getSounds().size());

        // World generation output is grouped by registry key; biomes and placed features must each
        // have entries.
        Map<ResourceKey<? extends Registry<?>>, List<ResourceLocation>> worldgen = find(providers, JSDataProvider.class).collect();
        assertFalse(worldgen.get(Registries.BIOME).isEmpty(), worldgen.toString());
        assertFalse(worldgen.get(Registries.PLACED_FEATURE).isEmpty(), worldgen.toString());
    }

    /** A client-only run adds only the sound definitions; a server-only run everything else. */
    @Test
    void sidesChooseTheProviders() {
        // A client-only run adds exactly one provider, the sound provider.
        assertEquals(List.of(JSSoundProvider.class), gather(false, true).stream().map(Object::getClass).toList());
        // A server-only run adds five providers, none of them the sound provider.
        assertEquals(5, gather(true, false).size());
        assertTrue(gather(true, false).stream().noneMatch(p -> p instanceof JSSoundProvider));
    }

    private static List<DataProvider> gather(boolean server, boolean client) {
        StandInLoader loader = StandInHost.boot();
        // The output path is only handed to the generator; nothing here runs the providers to
        // disk.
        DataGenerator generator = new DataGenerator(new PackOutput(Path.of("generated")));
        GatherDataEvent event = new GatherDataEvent(generator, LOOKUP, new ExistingFileHelper(), server, client);
        // The event is posted only to the bus of the mod whose id is galtazo.
        loader.getMods().stream().filter(mod -> mod.modId().equals("galtazo")).forEach(mod -> mod.bus().post(event));
        return generator.getProviders();
    }

    private static <T> T find(List<DataProvider> providers, Class<T> type) {
        // Returns the first provider of that type; with none, orElseThrow throws
        // NoSuchElementException and the test fails.
        return providers.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }
}
