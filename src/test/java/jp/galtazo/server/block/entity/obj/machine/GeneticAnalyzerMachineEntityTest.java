/*
 * Runs the genetic analyzer on a started server. A player places it, opens its menu and inserts
 * items with the MachineHands helpers; ticks advance the work, and results are read from the
 * output slots or taken into the player's inventory. The machine takes one tick to pick an input,
 * then needs 10 ticks at speed 500 to reach the 5000 target. Tests therefore tick 15 to leave
 * room. The sample() helper builds the filled syringes that the menu accepts as blood samples.
 */
package jp.galtazo.server.block.entity.obj.machine;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.insert;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.placeAndOpen;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.speed;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.generic.obj.PossibleResult;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.genetics.DnaItem;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The genetic analyzer turns fossils, remains and samples into DNA coins (inputs 0–8, outputs 9–17). */
class GeneticAnalyzerMachineEntityTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void analyzingRemainsGivesACoinOfTheAnimal() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.GENETIC_ANALYZER.get(), POS);

        assertTrue(insert(menu, player, new ItemStack(JSAnimals.VELOCIRAPTOR.getItems().getFossil_remains().get())).isEmpty());
        assertEquals(JSAnimals.VELOCIRAPTOR.getItems().getFossil_remains().get(), menu.getSlot(0).getItem().getItem());
        // One tick to pick the input plus 5000 / 500 = 10 ticks of progress; 15 ticks leave a
        // margin.
        server.tick(15);

        assertTrue(menu.getSlot(0).getItem().isEmpty(), "the input is used up");
        ItemStack coin = take(menu, player, 9);
        assertEquals(JSAnimals.VELOCIRAPTOR.getItems().getCoin().get(), coin.getItem());
        JSGeneData data = JSGeneUtil.readFromStack(coin);
        assertEquals("galtazo:velociraptor", data.getDataOwnerName());
        // Remains give a quality from 30 up to, but not including, 60.
        assertTrue(data.getBaseQuality() >= 30 && data.getBaseQuality() < 60, "quality " + data.getBaseQuality());
        // take() moves the coin out of slot 9 into the player's inventory, leaving the slot empty.
        assertTrue(menu.getSlot(9).getItem().isEmpty(), "the coin went to the player");
    }

    /** Progress grows by jsMachineSpeed per tick up to 5000 and restarts when the input is taken out. */
    @Test
    void progressFollowsTheSpeedRuleAndResetsWhenTheInputIsRemoved() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 100);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.GENETIC_ANALYZER.get(), POS);
        insert(menu, player, new ItemStack(JSAnimals.VELOCIRAPTOR.getItems().getFossil_remains().get()));

        server.tick(1); // picks the input
        server.tick(10);
        // 10 ticks at speed 100 give 1000, and index 1 reports the fixed target of 5000.
        assertEquals(1000, menu.getData().get(0));
        assertEquals(5000, menu.getData().get(1));

        // Removing the input mid-run makes the next tick reset progress to 0 without producing
        // anything in outputs 9–17.
        take(menu, player, 0);
        server.tick(1);
        assertEquals(0, menu.getData().get(0));
        for (int i = 9; i < 18; i++)
            assertTrue(menu.getSlot(i).getItem().isEmpty());
    }

    /** The menu takes only fossils it has results for, remains and named samples; outputs take nothing. */
    @Test
    void theMenuRefusesWhatCannotBeAnalyzed() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.GENETIC_ANALYZER.get(), POS);

        // Plain stone is refused, and the one item comes back.
        assertEquals(1, insert(menu, player, new ItemStack(Items.STONE)).getCount());
        assertEquals(1, insert(menu, player, new ItemStack(JSItems.SYRINGE.get())).getCount(), "an empty syringe");
        assertEquals(1, insert(menu, player, new ItemStack(Era.CAMBRIAN.getRegistryMap().get(PossibleResult.MARINE_DEPOSIT).get())).getCount(),
                "no aquatic animal of the Cambrian");
        // None of the refused items landed in any of the 18 slots.
        for (int i = 0; i < 18; i++)
            assertTrue(menu.getSlot(i).getItem().isEmpty());
        // Output slot 9 refuses direct placement, even of remains that the inputs accept.
        assertFalse(menu.getSlot(9).mayPlace(new ItemStack(JSAnimals.VELOCIRAPTOR.getItems().getFossil_remains().get())));
        // A filled syringe naming a mob is accepted into an input slot.
        assertTrue(insert(menu, player, sample("minecraft:cow", SampleColour.RED)).isEmpty());
    }

    /**
     * An amber fossil gives, per analysis, a coin of one of the era's animals (30 in 75, quality 20–39) or gravel,
     * cobblestone or coal.
     */
    @Test
    void amberFossilOutcomesAndCoinQuality() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.GENETIC_ANALYZER.get(), POS);
        // The amber item comes from the Cretaceous era's result map.
        Item amber = Era.CRETACEOUS.getRegistryMap().get(PossibleResult.MOSQUITO_IN_AMBER).get();

        List<ItemStack> results = new ArrayList<>();
        // 40 separate analyses of one amber each, so the outcomes can be counted.
        for (int n = 0; n < 40; n++) {
            insert(menu, player, new ItemStack(amber));
            // Ticks one at a time, up to 20, until slot 0 empties, which marks the analysis as
            // done.
            for (int t = 0; t < 20 && menu.getSlot(0).hasItem(); t++)
                server.tick(1);
            assertFalse(menu.getSlot(0).hasItem(), "analysis " + n + " finished");
            // Every non-empty output slot is emptied into the results, so each round starts with
            // free outputs.
            for (int i = 9; i < 18; i++)
                if (menu.getSlot(i).hasItem())
                    results.add(menu.getSlot(i).remove(64));
        }

        // The counts add up to 40, so each analysis yields exactly one item.
        assertEquals(40, results.stream().mapToInt(ItemStack::getCount).sum());
        int coins = 0;
        for (ItemStack result : results) {
            if (result.getItem() instanceof DnaItem dna) {
                coins++;
                // Each coin belongs to an animal of the amber's era, with quality 20–39, below the
                // 30–59 that remains give.
                assertEquals(Era.CRETACEOUS, dna.getAnimal().getAnimalAttributes().getMiscProperties().getEra());
                int quality = JSGeneUtil.readFromStack(result).getBaseQuality();
                assertTrue(quality >= 20 && quality < 40, "amber quality " + quality);
            } else {
                // Anything that is not a coin must be gravel, cobblestone or coal.
                assertTrue(Set.of(Items.GRAVEL, Items.COBBLESTONE, Items.COAL).contains(result.getItem()), result.toString());
            }
        }
        // 30 in 75 of 40 analyses gives 16 expected coins; the bounds of 6 to 28 allow for random
        // spread.
        assertTrue(coins >= 6 && coins <= 28, "about 16 of 40 are coins: " + coins);
    }

    /**
     * A blood sample of a vanilla mob gives that mob's default coin and data; a sample of one of the mod's animals
     * gives its coin with the species' default genetics (quality 100), also after remains of that species were
     * analyzed (analyzing remains must not change the species' defaults).
     */
    @Test
    void samplesGiveCoinsWithDefaultData() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.GENETIC_ANALYZER.get(), POS);

        // A cow blood sample must give the coin and gene data registered as the cow's default.
        insert(menu, player, sample("minecraft:cow", SampleColour.RED));
        server.tick(15);
        ItemStack cowCoin = take(menu, player, 9);
        assertEquals(JSGenetics.ENTITY_DEFAULT_GENE_DATA.get(EntityType.COW).coin().get(), cowCoin.getItem());
        // isSameAs compares the data read from the coin with the registered default cow data.
        assertTrue(JSGeneUtil.readFromStack(cowCoin).isSameAs(JSGenetics.ENTITY_DEFAULT_GENE_DATA.get(EntityType.COW).geneData()));

        // Remains of the same species are analyzed first, so any change they made to the species'
        // defaults would show in the next coin.
        insert(menu, player, new ItemStack(JSAnimals.VELOCIRAPTOR.getItems().getFossil_remains().get()));
        server.tick(15);
        // The remains' coin is taken out to keep slot 9 free for the sample's coin.
        take(menu, player, 9);
        insert(menu, player, sample("galtazo:velociraptor", SampleColour.RED));
        server.tick(15);
        ItemStack raptorCoin = take(menu, player, 9);
        assertEquals(JSAnimals.VELOCIRAPTOR.getItems().getCoin().get(), raptorCoin.getItem());
        // 100 is the species' default quality, outside the 30–59 range that remains give.
        assertEquals(100, JSGeneUtil.readFromStack(raptorCoin).getBaseQuality());
    }

    /** An input that gives no result stays in its slot and lets the machine go on to the next input. */
    @Test
    void anInputWithoutResultDoesNotBlockTheOthers() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.GENETIC_ANALYZER.get(), POS);

        // A sample naming an unknown species goes into slot 0 and can yield nothing.
        insert(menu, player, sample("galtazo:no_such_animal", SampleColour.RED));
        insert(menu, player, new ItemStack(JSAnimals.VELOCIRAPTOR.getItems().getFossil_remains().get()));
        // 30 ticks give the machine time to pass over the stuck sample and finish the remains.
        server.tick(30);

        // The remains in slot 1 produced their coin in slot 9.
        assertEquals(JSAnimals.VELOCIRAPTOR.getItems().getCoin().get(), menu.getSlot(9).getItem().getItem());
        assertTrue(menu.getSlot(1).getItem().isEmpty());
        // The sample with no result stays in slot 0 with its species name still set.
        assertEquals("galtazo:no_such_animal", menu.getSlot(0).getItem().get(JSDataComponents.SPECIES_NAME.get()));
    }

    /** A filled syringe as the syringe item makes it (fill flag, colour model and species name). */
    static ItemStack sample(String species, SampleColour colour) {
        // Starts from an empty syringe, which the menu refuses, and marks it as a filled blood
        // sample.
        ItemStack syringe = new ItemStack(JSItems.SYRINGE.get());
        syringe.set(JSDataComponents.FULL_CONTAINER.get(), 1);
        syringe.set(DataComponents.CUSTOM_MODEL_DATA, colour.model());
        // The analyzer resolves this species name to a vanilla mob or one of the mod's animals.
        syringe.set(JSDataComponents.SPECIES_NAME.get(), species);
        return syringe;
    }
}
