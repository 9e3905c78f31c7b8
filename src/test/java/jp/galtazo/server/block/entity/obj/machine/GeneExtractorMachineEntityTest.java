package jp.galtazo.server.block.entity.obj.machine;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.insert;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.placeAndOpen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.menu.obj.GenericMachineMenu;
import jp.galtazo.server.menu.obj.machine.GeneExtractorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/**
 * The gene extractor. Its work (localTick) is empty in every version of the code, so what runs is the
 * block, its menu (output slot 0 and seven locked slots, none taking items) and the synced progress, which
 * stays as set.
 */
class GeneExtractorMachineEntityTest {

    @Test
    void theExtractorOpensItsMenuTakesNoItemsAndKeepsItsProgress() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.GENE_EXTRACTOR.get(), new BlockPos(0, 64, 0));

        assertEquals(GeneExtractorMenu.class, menu.getClass());
        assertEquals(1, insert(menu, player, DnaModifierMachineEntityTest.coin(JSAnimals.VELOCIRAPTOR, 100, JSGenetics.BONE_DENSITY)).getCount());
        for (int i = 0; i < 8; i++)
            assertFalse(menu.getSlot(i).hasItem());
        assertEquals(5000, menu.getData().get(1));

        menu.getData().set(0, 1234);
        server.tick(20);
        assertEquals(1234, menu.getData().get(0));
    }
}
