package jp.galtazo.server.block.entity.obj.machine;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.insert;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.placeAndOpen;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.speed;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.GeneType;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * The cultivator grows fertilised seeds into two of the plant's items (three slots, 60000 progress); a
 * tree's seeds (DNA owner "<tree>_sapling") into two of its saplings.
 */
class CultivatorMachineEntityTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void fertilisedSeedsGrowIntoTwoPlantsWithTheirGenes() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.CULTIVATOR.get(), POS);

        assertTrue(insert(menu, player, seeds("galtazo:zamites", 80)).isEmpty());
        // The tree's DNA coin names its owner as JSGenetics makes it.
        String tree = JSGeneUtil.readFromStack(JSGenetics.PLANT_GENETIC_INFORMATION.get("lepidodendron").coin.get().getDefaultInstance()).getDataOwnerName();
        assertTrue(insert(menu, player, seeds(tree, 100)).isEmpty());
        server.tick(60000 / 500);

        ItemStack plants = take(menu, player, 0);
        assertEquals(JSBlocks.ZAMITES.get().asItem(), plants.getItem());
        assertEquals(2, plants.getCount());
        JSGeneData data = JSGeneUtil.readFromStack(plants);
        assertEquals("galtazo:zamites", data.getDataOwnerName());
        assertEquals(80, data.getBaseQuality());
        ItemStack saplings = take(menu, player, 1);
        assertEquals(JSBlocks.LEPIDODENDRON_SAPLING.get().asItem(), saplings.getItem());
        assertEquals(2, saplings.getCount());
    }

    /**
     * Only fertilised seeds go in, one per slot. Seeds whose DNA is no plant of the table are held at 0; seeds
     * without gene data do not advance.
     */
    @Test
    void onlyKnownPlantSeedsGrow() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 100);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.CULTIVATOR.get(), POS);

        assertEquals(1, insert(menu, player, new ItemStack(JSItems.ALLIGATOR_EGG_FERTILIZED.get())).getCount());
        assertEquals(1, insert(menu, player, new ItemStack(JSItems.SEEDS_UNFERTILIZED.get())).getCount());
        insert(menu, player, seeds("galtazo:zamites", 100));
        insert(menu, player, seeds("galtazo:velociraptor", 100));
        ItemStack plain = new ItemStack(JSItems.SEEDS_FERTILIZED.get(), 2);
        assertEquals(1, insert(menu, player, plain).getCount(), "one per slot, three slots");

        server.tick(10);
        assertEquals(1000, menu.getData().get(1));
        assertEquals(0, menu.getData().get(2), "not a plant of the table");
        assertEquals(0, menu.getData().get(3), "no gene data");
        server.tick(600);
        assertEquals(JSItems.SEEDS_FERTILIZED.get(), menu.getSlot(1).getItem().getItem());
        assertEquals(JSItems.SEEDS_FERTILIZED.get(), menu.getSlot(2).getItem().getItem());
    }

    /** Fertilised seeds as the fertilising recipe makes them: plant DNA data of the given owner and quality. */
    static ItemStack seeds(String owner, int quality) {
        JSGeneData data = new JSGeneData();
        data.setDataOwnerName(owner);
        data.setBaseQuality(quality);
        data.setGeneType(GeneType.PLANT);
        return JSGeneUtil.writeToStack(new ItemStack(JSItems.SEEDS_FERTILIZED.get()), data);
    }
}
