package jp.galtazo.neo.data;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import jp.galtazo.neo.data.client.JSSoundProvider;
import jp.galtazo.neo.data.server.JSAchievementProvider;
import jp.galtazo.neo.data.server.JSBlockTagProvider;
import jp.galtazo.neo.data.server.JSDataProvider;
import jp.galtazo.neo.data.server.JSItemTagProvider;
import jp.galtazo.neo.data.server.loot.JSBlockLootTableProvider;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Data generation entry, listened to on the mod bus: adds the mod's data providers to the
 * generator. Server data are the worldgen and other datapack registry entries, the block and item
 * tags, the advancements and the block loot tables; client data are the sound definitions.
 */
public class GatherData {
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();
        ExistingFileHelper helper = event.getExistingFileHelper();
        boolean server = event.includeServer();

        generator.addProvider(server, new JSDataProvider(output, lookup));
        // The item tags copy some block tags, so they get the block tag provider's contents.
        JSBlockTagProvider blockTags = generator.addProvider(server, new JSBlockTagProvider(output, lookup, helper));
        generator.addProvider(server, new JSItemTagProvider(output, lookup, blockTags.contentsGetter(), helper));
        generator.addProvider(server, new AdvancementProvider(output, lookup, helper, List.of(new JSAchievementProvider())));
        generator.addProvider(server, new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(JSBlockLootTableProvider::new, LootContextParamSets.BLOCK)), lookup));

        generator.addProvider(event.includeClient(), new JSSoundProvider(output, helper));
    }
}
