/*
 * Tests the incubator through a player's menu. Each test starts a server host, may set the machine
 * speed game rule, places the block and right-clicks it open, then moves stacks in and out by
 * shift-clicks using MachineHands. The first test checks that an egg becomes the hatchling egg and
 * keeps its gene data. The second checks which items the five slots accept and how many each
 * takes. The third checks the per-slot progress counters in the menu's container data and their
 * round trip through a saved tag. fertileEgg builds the gene-carrying input eggs all three tests
 * use.
 */
package jp.galtazo.server.block.entity.obj.machine;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.insert;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.placeAndOpen;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.speed;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The incubator turns a fertile egg into the species' hatchling egg item (five slots, 60000 progress). */
class IncubatorMachineEntityTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void aFertileEggBecomesTheHatchlingEggWithItsGenes() {
        StandInHost.Server server = StandInHost.startServer();
        // At speed 500 each tick adds 500 progress, so the 60000 target is reached on tick 60000 /
        // 500 = 120.
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.INCUBATOR.get(), POS);

        assertTrue(insert(menu, player, fertileEgg(JSAnimals.VELOCIRAPTOR, JSGenetics.BONE_DENSITY)).isEmpty());
        // After 119 ticks progress stands at 59500, one step short, so slot 0 must still hold the
        // input egg. The test expects the velociraptor's fertile egg to be the alligator type.
        server.tick(60000 / 500 - 1);
        assertEquals(JSItems.ALLIGATOR_EGG_FERTILIZED.get(), menu.getSlot(0).getItem().getItem(), "not yet");
        // The 120th tick brings progress to 60000 and completes the egg.
        server.tick(1);

        // take shift-clicks slot 0 into the inventory and returns the moved stack, which must be
        // the species' hatched egg. Its gene data must still name the species and carry the gene
        // added to the input egg.
        ItemStack hatchling = take(menu, player, 0);
        assertEquals(JSAnimals.VELOCIRAPTOR.getItems().getHatched_egg().get(), hatchling.getItem());
        JSGeneData data = JSGeneUtil.readFromStack(hatchling);
        assertEquals("galtazo:velociraptor", data.getDataOwnerName());
        assertTrue(data.hasGene(JSGenetics.BONE_DENSITY));
    }

    /** Slots take one fertile egg each and nothing else; fertilised seeds are refused. */
    @Test
    void slotsTakeOneFertileEggEach() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.INCUBATOR.get(), POS);

        // Each insert puts a single item in the hotbar, so a count of 1 left behind means the menu
        // refused it. The three refused items are fertilised seeds, an unfertilised egg and a
        // vanilla egg.
        assertEquals(1, insert(menu, player, new ItemStack(JSItems.SEEDS_FERTILIZED.get())).getCount());
        assertEquals(1, insert(menu, player, new ItemStack(JSItems.ALLIGATOR_EGG_UNFERTILIZED.get())).getCount());
        assertEquals(1, insert(menu, player, new ItemStack(Items.EGG)).getCount());
        ItemStack eggs = fertileEgg(JSAnimals.VELOCIRAPTOR);
        eggs.setCount(7);
        // Seven eggs spread one per slot over five slots, so 7 - 5 = 2 stay in the hotbar.
        assertEquals(2, insert(menu, player, eggs).getCount());
        for (int i = 0; i < 5; i++)
            assertEquals(1, menu.getSlot(i).getItem().getCount());
    }

    /**
     * Progress is per slot and grows by jsMachineSpeed; it restarts when the egg is taken out, and an egg without
     * gene data never advances. The progress and the egg's genes survive a save and load.
     */
    @Test
    void progressPerSlotResetAndSave() {
        StandInHost.Server server = StandInHost.startServer();
        // Speed 100 for 10 ticks gives the egg in slot 0 exactly 1000 progress.
        speed(server, 100);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.INCUBATOR.get(), POS);
        insert(menu, player, fertileEgg(JSAnimals.TRICERATOPS, JSGenetics.SKIN_TOUGHNESS));
        // This fertile egg gets no gene data written, unlike fertileEgg's output.
        insert(menu, player, new ItemStack(JSItems.OSTRICH_EGG_FERTILIZED.get()));

        server.tick(10);
        // Index 0 of the container data is expected to hold the 60000 target. Index 1 and up
        // follow the slots, so index 1 is slot 0 and index 2 is slot 1.
        assertEquals(60000, menu.getData().get(0));
        assertEquals(1000, menu.getData().get(1));
        assertEquals(0, menu.getData().get(2), "no gene data, no progress");

        IncubatorMachineEntity incubator = (IncubatorMachineEntity) server.level().getBlockEntity(POS);
        // The tag is expected to store slot 0's progress under "js.egg.0".
        CompoundTag saved = incubator.saveWithoutMetadata(server.level().registryAccess());
        assertEquals(1000, saved.getInt("js.egg.0"));
        // Loading into a second incubator three blocks east shows that the progress and the genes
        // come back from the tag alone.
        BlockPos other = POS.east(3);
        server.level().setBlockAndUpdate(other, JSBlocks.INCUBATOR.get().defaultBlockState());
        IncubatorMachineEntity loaded = (IncubatorMachineEntity) server.level().getBlockEntity(other);
        loaded.loadWithComponents(saved, server.level().registryAccess());
        assertEquals(1000, loaded.getContainerData().get(1));
        assertTrue(JSGeneUtil.readFromStack(loaded.getItems().get(0)).hasGene(JSGenetics.SKIN_TOUGHNESS));

        // Removing the egg from slot 0 and ticking once must reset that slot's counter to 0.
        take(menu, player, 0);
        server.tick(1);
        assertEquals(0, menu.getData().get(1));
    }

    /** A fertile egg as the fertilising recipe makes it: the egg type's fertile egg with the DNA's gene data. */
    static ItemStack fertileEgg(JSAnimal<?> animal, JSGene... genes) {
        // Starts from a copy() of the species' default genetics and adds the requested genes. With
        // no genes given, only the defaults are written.
        JSGeneData data = animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        data.addGenes(genes);
        // Only the ALLIGATOR and OSTRICH egg types map to a fertile egg item; any other type
        // throws IllegalArgumentException naming the animal.
        ItemStack egg = switch (animal.getAnimalAttributes().getItemProperties().getEggtype()) {
            case ALLIGATOR -> new ItemStack(JSItems.ALLIGATOR_EGG_FERTILIZED.get());
            case OSTRICH -> new ItemStack(JSItems.OSTRICH_EGG_FERTILIZED.get());
            default -> throw new IllegalArgumentException(animal.toString());
        };
        // Writes the gene data onto the stack so that JSGeneUtil.readFromStack can read it back,
        // as the tests do.
        return JSGeneUtil.writeToStack(egg, data);
    }
}
