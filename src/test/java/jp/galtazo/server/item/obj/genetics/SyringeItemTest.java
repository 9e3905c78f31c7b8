/*
 * Checks how a syringe takes samples on a started server. Clicks on living entities go through
 * interactOn and clicks on blocks through server.useItemOn. Each test places a player holding
 * syringes and then looks for the filled syringe with findFilled. The tests expect three things:
 * the held stack shrinks by one, the sample arrives as a separate stack, and refused clicks leave
 * the held stack unchanged.
 */
package jp.galtazo.server.item.obj.genetics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.obj.SampleColour;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Taking a blood or tissue sample with the syringe. */
class SyringeItemTest {

    @Test
    void syringeOnAnAnimalFillsANewSyringeWithItsGenes() {
        StandInHost.Server server = StandInHost.startServer();
        // The default velociraptor genetics are copied before BONE_DENSITY is added, so this
        // animal's data differs from the species default; the isSameAs check at the end then
        // proves the sample holds the live animal's gene module data and not the default.
        JSGeneData genes = JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        genes.addGene(JSGenetics.BONE_DENSITY);
        JSAnimalBase raptor = JSUtils.spawnCreature(JSAnimals.VELOCIRAPTOR, server.level(), new BlockPos(3, 64, 0), genes);
        ServerPlayer player = server.player(2, 64, 0);
        // Two syringes are held so the test can tell the consumed one (count 2 drops to 1) apart
        // from the filled one, which must turn up in another slot.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSItems.SYRINGE.get(), 2));

        // CONSUME marks a sample taken; the other tests expect PASS when nothing is taken and FAIL
        // when a used syringe is refused.
        assertEquals(InteractionResult.CONSUME, interactOn(player, raptor));

        assertEquals(1, player.getMainHandItem().getCount(), "the held stack shrinks by one");
        ItemStack sample = findFilled(player);
        assertEquals(1, sample.getCount());
        // FULL_CONTAINER equal to 1 is the mark findFilled searches for; the red model and the
        // species name are written beside it.
        assertEquals(1, sample.get(JSDataComponents.FULL_CONTAINER.get()));
        assertEquals(SampleColour.RED.model(), sample.get(DataComponents.CUSTOM_MODEL_DATA));
        assertEquals("galtazo:velociraptor", sample.get(JSDataComponents.SPECIES_NAME.get()));
        // readFromStack decodes the sample's gene data so it can be compared with the animal's
        // gene module.
        JSGeneData taken = JSGeneUtil.readFromStack(sample);
        assertEquals("galtazo:velociraptor", taken.getDataOwnerName());
        assertTrue(taken.hasGene(JSGenetics.BONE_DENSITY));
        assertTrue(taken.isSameAs(raptor.getModules().getGeneticModule().getGeneData()));
    }

    /**
     * Vanilla mobs of the default table give their table data under their registry id with the red model; mobs
     * outside it, dead targets and a syringe that is already used are refused.
     */
    @Test
    void vanillaMobsUsedSyringesAndOtherTargets() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0, 64, 0);
        // spawn always places its mob at (1, 64, 0), one block from this player.
        LivingEntity cow = spawn(server, EntityType.COW);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSItems.SYRINGE.get()));

        // With a single syringe the hand is left empty after sampling, as asserted below, so the
        // filled stack must be in another slot.
        assertEquals(InteractionResult.CONSUME, interactOn(player, cow));
        ItemStack sample = findFilled(player);
        assertEquals("minecraft:cow", sample.get(JSDataComponents.SPECIES_NAME.get()));
        assertEquals(SampleColour.RED.model(), sample.get(DataComponents.CUSTOM_MODEL_DATA));
        // A vanilla cow's sample must equal the cow entry of ENTITY_DEFAULT_GENE_DATA.
        assertTrue(JSGeneUtil.readFromStack(sample).isSameAs(JSGenetics.ENTITY_DEFAULT_GENE_DATA.get(EntityType.COW).geneData()));
        assertTrue(player.getMainHandItem().isEmpty());

        // The filled syringe cannot take a second sample.
        player.setItemInHand(InteractionHand.MAIN_HAND, sample.copy());
        // The filled syringe is refused with FAIL, not PASS, so the click ends at the item.
        assertEquals(InteractionResult.FAIL, interactOn(player, cow));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSItems.SYRINGE.get()));
        // A pig has no entry in the default table, so it gives PASS and the fresh syringe is left
        // as it was.
        assertEquals(InteractionResult.PASS, interactOn(player, spawn(server, EntityType.PIG)), "no gene data for pigs");
        // After kill the same cow object is still passed to interactOn; a dead target must give
        // PASS.
        cow.kill();
        assertEquals(InteractionResult.PASS, interactOn(player, cow), "dead targets give nothing");
        // The count is still 1 after both PASS cases, so neither refusal used up the syringe.
        assertEquals(1, player.getMainHandItem().getCount());
    }

    /** Clicking a plant of the plant table takes a plant sample named by the block id; other blocks give nothing. */
    @Test
    void syringeOnAPlantTakesAPlantSample() {
        StandInHost.Server server = StandInHost.startServer();
        // The plant at z 4 and the stone at z 6 lie on either side of the player at z 5.
        BlockPos plant = new BlockPos(0, 64, 4);
        BlockPos stone = new BlockPos(0, 64, 6);
        server.level().setBlockAndUpdate(plant, JSBlocks.ZAMITES.get().defaultBlockState());
        server.level().setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        ServerPlayer player = server.player(0, 64, 5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSItems.SYRINGE.get(), 2));

        // The stone is tried first: PASS, and the stack of two is untouched.
        assertEquals(InteractionResult.PASS, server.useItemOn(player, InteractionHand.MAIN_HAND, stone, Direction.UP));
        assertEquals(2, player.getMainHandItem().getCount());

        // The result of the plant click is not asserted; only its effect on the stacks is checked.
        server.useItemOn(player, InteractionHand.MAIN_HAND, plant, Direction.NORTH);
        assertEquals(1, player.getMainHandItem().getCount());
        ItemStack sample = findFilled(player);
        assertEquals(SampleColour.PLANT.model(), sample.get(DataComponents.CUSTOM_MODEL_DATA));
        assertEquals("galtazo:zamites", sample.get(JSDataComponents.SPECIES_NAME.get()));
        // A plant sample carries the species name and the PLANT model, but no GENE_DATA component.
        assertFalse(sample.has(JSDataComponents.GENE_DATA.get()), "nothing of the plant data is written");

        // A syringe that already holds a sample keeps it.
        ItemStack cowSample = new ItemStack(JSItems.SYRINGE.get());
        // The three components are set by hand so the stack reads as a cow sample without any cow
        // being sampled.
        cowSample.set(JSDataComponents.FULL_CONTAINER.get(), 1);
        cowSample.set(DataComponents.CUSTOM_MODEL_DATA, SampleColour.RED.model());
        cowSample.set(JSDataComponents.SPECIES_NAME.get(), "minecraft:cow");
        // Clearing the inventory removes the plant sample from the step above, so the main-hand
        // checks see only the cow sample.
        player.getInventory().clearContent();
        player.setItemInHand(InteractionHand.MAIN_HAND, cowSample);
        server.useItemOn(player, InteractionHand.MAIN_HAND, plant, Direction.NORTH);
        assertEquals(1, player.getMainHandItem().getCount());
        // The species is still the cow after the plant click, so the held sample was not
        // overwritten.
        assertEquals("minecraft:cow", player.getMainHandItem().get(JSDataComponents.SPECIES_NAME.get()));
    }

    /** With no room in the inventory the filled syringe drops at the player's feet. */
    @Test
    void aFullInventoryDropsTheSample() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0, 64, 0);
        LivingEntity cow = spawn(server, EntityType.COW);
        // Every main inventory slot gets 64 stone, the held slot included; the line below then
        // replaces the held slot with the syringes.
        for (int i = 0; i < player.getInventory().items.size(); i++)
            player.getInventory().items.set(i, new ItemStack(Items.STONE, 64));
        // Two syringes keep one in the hand after sampling, so no slot is free for the filled one.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSItems.SYRINGE.get(), 2));

        assertEquals(InteractionResult.CONSUME, interactOn(player, cow));

        assertEquals(1, player.getMainHandItem().getCount());
        // Item entities are searched within three blocks of the player's block box; exactly one,
        // the cow sample, must be there.
        List<ItemEntity> dropped = server.level().getEntitiesOfClass(ItemEntity.class, new AABB(player.blockPosition()).inflate(3), e -> true);
        assertEquals(1, dropped.size());
        assertEquals("minecraft:cow", dropped.get(0).getItem().get(JSDataComponents.SPECIES_NAME.get()));
    }

    /** The host's interaction with an entity: the entity's own interaction first, then the held item's. */
    private static InteractionResult interactOn(Player player, LivingEntity target) {
        InteractionResult result = target.interact(player, InteractionHand.MAIN_HAND);
        // Any result other than PASS from the entity ends the click, and the item is never asked.
        if (result != InteractionResult.PASS)
            return result;
        // The main hand is read again after the entity's turn, in case that interaction changed
        // what the hand holds.
        ItemStack stack = player.getMainHandItem();
        return stack.getItem().interactLivingEntity(stack, player, target, InteractionHand.MAIN_HAND);
    }

    private static LivingEntity spawn(StandInHost.Server server, EntityType<?> type) {
        // type.create returns an Entity; the cast relies on callers passing a living entity type.
        LivingEntity entity = (LivingEntity) type.create(server.level());
        entity.setPos(1, 64, 0);
        server.level().addFreshEntity(entity);
        return entity;
    }

    /**
     * Every container slot is scanned, armour and offhand included, and the first syringe whose
     * FULL_CONTAINER is 1 is returned; getOrDefault counts a stack without the component as empty.
     */
    private static ItemStack findFilled(Player player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.getItem() instanceof SyringeItem && stack.getOrDefault(JSDataComponents.FULL_CONTAINER.get(), 0) == 1)
                return stack;
        }
        // Throwing AssertionError fails the calling test when no sample was produced.
        throw new AssertionError("no filled syringe in the inventory");
    }
}
