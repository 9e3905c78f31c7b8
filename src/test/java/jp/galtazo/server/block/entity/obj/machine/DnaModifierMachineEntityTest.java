/*
 * Exercises the DNA modifier on a started server. A player places the block, opens its menu and
 * moves coins and gene items with the MachineHands helpers while ticks run the machine. Two coins
 * in slots 0 and 1 merge into slot 2 after 6500 progress, which takes 13 ticks at speed 500. A
 * single coin instead lays out its genes as gene items in the preview slots from 3 on. The coin()
 * helper builds every input.
 */
package jp.galtazo.server.block.entity.obj.machine;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.insert;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.placeAndOpen;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.speed;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.obj.genetics.GeneItem;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** The DNA modifier merges DNA (slots 0 and 1 into 2) and adds or strips genes (preview slots 3–10). */
class DnaModifierMachineEntityTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void twoCoinsOfOneSpeciesMergeIntoOne() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.DNA_MODIFIER.get(), POS);

        assertTrue(insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 60)).isEmpty());
        assertTrue(insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 50)).isEmpty());
        assertTrue(menu.getSlot(0).hasItem() && menu.getSlot(1).hasItem());
        // 6500 / 500 = 13 ticks of progress, plus two more ticks so the merge has surely finished
        // before the slots are read.
        server.tick(6500 / 500 + 2);

        // The merge consumes both inputs, so slot 2 is the only place the DNA remains.
        assertFalse(menu.getSlot(0).hasItem() || menu.getSlot(1).hasItem(), "both inputs are used");
        ItemStack merged = take(menu, player, 2);
        // The merged result keeps the species' coin item and its owner name.
        assertEquals(JSAnimals.VELOCIRAPTOR.getItems().getCoin().get(), merged.getItem());
        JSGeneData data = JSGeneUtil.readFromStack(merged);
        assertEquals("galtazo:velociraptor", data.getDataOwnerName());
        assertEquals(100, data.getBaseQuality(), "60 + 50, capped at 100");
    }

    /**
     * One coin alone shows its genes as gene items; taking one out strips that gene from the coin, putting a gene
     * item back adds it again. Genes the species does not support, and genes before the preview, are refused.
     */
    @Test
    void stripAndAddGenesThroughThePreviewSlots() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.DNA_MODIFIER.get(), POS);
        // A bone density gene item, copied for each insert so the same template can be used twice.
        ItemStack boneDensity = new ItemStack(JSGenetics.GENE_ITEMS.get(JSGenetics.BONE_DENSITY).get());

        // The genes are given in this order and appear in the preview in the same order, in slots
        // 3 then 4.
        insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 40, JSGenetics.BONE_DENSITY, JSGenetics.SKIN_TOUGHNESS));
        // Before the first tick the preview is not laid out, so the gene item is refused and one
        // item comes back.
        assertEquals(1, insert(menu, player, boneDensity.copy()).getCount(), "no gene before the preview is laid out");
        // One tick is enough for the lone coin in slot 0 to fill the preview.
        server.tick(1);
        assertEquals(JSGenetics.BONE_DENSITY, ((GeneItem) menu.getSlot(3).getItem().getItem()).getGene());
        assertEquals(JSGenetics.SKIN_TOUGHNESS, ((GeneItem) menu.getSlot(4).getItem().getItem()).getGene());

        // Taking a preview item hands the gene item to the player and strips that gene from the
        // coin in slot 0. The other gene and the quality of 40 stay untouched.
        ItemStack taken = take(menu, player, 3);
        assertEquals(boneDensity.getItem(), taken.getItem());
        JSGeneData stripped = JSGeneUtil.readFromStack(menu.getSlot(0).getItem());
        assertFalse(stripped.hasGene(JSGenetics.BONE_DENSITY));
        assertTrue(stripped.hasGene(JSGenetics.SKIN_TOUGHNESS));
        assertEquals(40, stripped.getBaseQuality());

        // Now that the preview exists, putting the gene item back is accepted and the gene returns
        // to the coin.
        assertTrue(insert(menu, player, boneDensity.copy()).isEmpty());
        assertTrue(JSGeneUtil.readFromStack(menu.getSlot(0).getItem()).hasGene(JSGenetics.BONE_DENSITY));

        // Picks the first non-cosmetic gene the velociraptor does not support; orElseThrow fails
        // the test if the registry holds none.
        JSGene unsupported = JSGenetics.GENE_REGISTRY.values().stream()
                .filter(g -> !(g instanceof JSCosmeticGene) && !JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getGeneticProperties().isGeneSupported(g))
                .findFirst().orElseThrow();
        // The unsupported gene item is refused, and the coin does not gain it.
        assertEquals(1, insert(menu, player, new ItemStack(JSGenetics.GENE_ITEMS.get(unsupported).get())).getCount());
        assertFalse(JSGeneUtil.readFromStack(menu.getSlot(0).getItem()).hasGene(unsupported));
    }

    /** Nothing is made from an extinct species' DNA into another species, nor into DNA that is already complete. */
    @Test
    void invalidPairsMakeNothing() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.DNA_MODIFIER.get(), POS);

        insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 50));
        // Velociraptor and triceratops coins are a pair of different species, so no result appears
        // and progress stays at 0.
        insert(menu, player, coin(JSAnimals.TRICERATOPS, 50));
        server.tick(20);
        assertFalse(menu.getSlot(2).hasItem());
        assertEquals(0, menu.getData().get(0));
        // Removing the triceratops coin empties slot 1 for a second invalid pair.
        take(menu, player, 1);

        // A quality-100 coin is already complete, so the pair makes nothing and both coins stay in
        // their slots.
        insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 100));
        server.tick(20);
        assertFalse(menu.getSlot(2).hasItem());
        assertTrue(menu.getSlot(0).hasItem() && menu.getSlot(1).hasItem(), "inputs stay");
    }

    /** Swapping an input while the merge runs drops the result of the old pair; an invalid new pair makes nothing. */
    @Test
    void swappingAnInputDropsTheOldResult() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.DNA_MODIFIER.get(), POS);

        insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 60));
        insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 50));
        // Five ticks start the merge but stay well below the 13 it needs.
        server.tick(5);
        take(menu, player, 1);
        // The replacement coin forms an invalid pair, so the run begun with the old pair must not
        // finish.
        insert(menu, player, coin(JSAnimals.TRICERATOPS, 50));
        server.tick(6500 / 500 + 2);

        // After enough ticks for a whole merge, slot 2 is still empty.
        assertFalse(menu.getSlot(2).hasItem());
        assertEquals("galtazo:triceratops", JSGeneUtil.readFromStack(menu.getSlot(1).getItem()).getDataOwnerName(), "the new input stays");
    }

    /** About one merge in ten gains a bad gene; merges never gain any other gene. */
    @Test
    void mergesSometimesGainABadGene() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.DNA_MODIFIER.get(), POS);

        // Counts the merges whose result carries a gene.
        int withBadGene = 0;
        for (int n = 0; n < 100; n++) {
            // Each round refills slots 0 and 1, because the previous merge consumed them.
            insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 30));
            insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 30));
            server.tick(6500 / 500 + 2);
            // remove(1) takes the single result out of slot 2, so the next merge has an empty
            // output slot.
            JSGeneData merged = JSGeneUtil.readFromStack(menu.getSlot(2).remove(1));
            // 30 + 30 = 60 stays below the cap, so in every round the quality is the plain sum.
            assertEquals(60, merged.getBaseQuality());
            int genes = merged.geneDataHolder.getGENE_SET().size();
            // A merge gains at most one gene, and any gene found must have a red tooltip, the
            // colour these tests take as a bad gene.
            assertTrue(genes <= 1);
            if (genes == 1) {
                assertEquals(ChatFormatting.RED, merged.geneDataHolder.getGENE_SET().get(0).getToolTipColour());
                withBadGene++;
            }
        }
        // About 10 are expected in 100. Bounds of 1 to 30 allow for random spread but still fail
        // if a bad gene never appears or appears far too often.
        assertTrue(withBadGene >= 1 && withBadGene <= 30, "about 10 of 100: " + withBadGene);
    }

    /** Breaking the modifier drops its inputs and output and itself, not the gene items of the preview. */
    @Test
    void breakingDropsTheDnaButNotThePreview() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.DNA_MODIFIER.get(), POS);
        // A coin with one gene, so the preview has an item that could be dropped.
        insert(menu, player, coin(JSAnimals.VELOCIRAPTOR, 40, JSGenetics.BONE_DENSITY));
        // One tick lays out the preview, and slot 3 now holds the gene item that must not drop.
        server.tick(1);
        assertTrue(menu.getSlot(3).hasItem());

        // Passing true asks the level for the block's drops along with its contents.
        server.level().destroyBlock(POS, true, player, 512);

        // Collects only non-empty item entities within two blocks of the modifier.
        List<ItemEntity> dropped = server.level().getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(2), e -> !e.getItem().isEmpty());
        // Expects exactly the block item and then the coin, in this order; the gene item from slot
        // 3 is not among the drops.
        assertEquals(List.of(JSBlocks.DNA_MODIFIER.get().asItem(), JSAnimals.VELOCIRAPTOR.getItems().getCoin().get()),
                dropped.stream().map(e -> e.getItem().getItem()).toList());
    }

    /**
     * Also used by other machine tests. It sets the quality and adds the genes on a copy of the
     * species' default genetics, then writes that data into the species' coin.
     */
    static ItemStack coin(JSAnimal<?> animal, int quality, JSGene... genes) {
        JSGeneData data = animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        data.setBaseQuality(quality);
        data.addGenes(genes);
        return JSGeneUtil.writeToStack(new ItemStack(animal.getItems().getCoin().get()), data);
    }
}
