/*
 * Drives the egg entity through its life: placing it from a hatched-egg item, hatching at the
 * exact tick, removal of the open egg, decay of an egg without a species, a save and reload part
 * way through the count, and damage rules. Each test starts its own server with a stone block at
 * GROUND and places eggs from a player standing two blocks away. hatchling() builds the item with
 * velociraptor genes, and eggs() and babies() look up entities within eight blocks of GROUND.
 */
package jp.galtazo.server.entity.obj.egg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSMetabolismModule;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/**
 * Placing a hatchling egg (HatchedEgg.useOn) puts an egg entity in the level; after the species' hatch
 * time (1200 ticks for the velociraptor) a baby with the egg's genes comes out, and the open egg goes 2000 ticks
 * later.
 */
class EggEntityTest {
    /**
     * Eggs are placed on this block's top face, so they stand at y 64.
     */
    private static final BlockPos GROUND = new BlockPos(0, 63, 0);

    @Test
    void aPlacedHatchlingEggHatchesIntoABabyWithItsGenes() {
        StandInHost.Server server = StandInHost.startServer();
        server.level().setBlockAndUpdate(GROUND, Blocks.STONE.defaultBlockState());
        ServerPlayer player = server.player(0.5, 64, 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, hatchling(JSGenetics.BONE_DENSITY));

        // The placement reports CONSUME, and the next line checks that the held stack was used up.
        assertEquals(InteractionResult.CONSUME, server.useItemOn(player, InteractionHand.MAIN_HAND, GROUND, Direction.UP));
        assertTrue(player.getMainHandItem().isEmpty());
        List<EggEntity> eggs = eggs(server);
        assertEquals(1, eggs.size());
        EggEntity egg = eggs.get(0);
        assertEquals(64, egg.getY());

        // 1199 ticks leave no baby, and the next single tick brings it, so hatching lands exactly
        // on tick 1200.
        server.tick(1199);
        assertTrue(babies(server).isEmpty(), "not yet");
        server.tick(1);
        List<JSAnimalBase> babies = babies(server);
        assertEquals(1, babies.size());
        JSAnimalBase baby = babies.get(0);
        assertEquals(JSAnimals.VELOCIRAPTOR, baby.getAnimal());
        assertEquals(AnimalGrowthStage.BABY, baby.getModules().getGrowthStageModule().getGrowthStage());
        assertTrue(baby.getModules().getGeneticModule().getGeneData().hasGene(JSGenetics.BONE_DENSITY));
        JSMetabolismModule metabolism = baby.getModules().getMetabolismModule();
        // The newborn starts with full hunger.
        assertEquals(metabolism.getMaxHunger(), metabolism.getHunger());

        // 2001 ticks is one tick past the 2000 after hatching.
        server.tick(2001);
        assertTrue(egg.isRemoved(), "the open egg goes 2000 ticks after hatching");
        // The egg hatched only once.
        assertEquals(1, babies(server).size(), "one baby only");
    }

    /** An egg of no known species never hatches and goes after the decay time; its save keeps the counts. */
    @Test
    void unknownEggsDecayAndSavedEggsResume() {
        StandInHost.Server server = StandInHost.startServer();
        server.level().setBlockAndUpdate(GROUND, Blocks.STONE.defaultBlockState());
        ServerPlayer player = server.player(0.5, 64, 2.5);
        // A bare item stack with no gene data written to it, so the egg has no species to hatch.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSAnimals.VELOCIRAPTOR.getItems().getHatched_egg().get()));
        server.useItemOn(player, InteractionHand.MAIN_HAND, GROUND, Direction.UP);
        EggEntity unknown = eggs(server).get(0);
        // 2002 ticks, past the decay time.
        server.tick(2002);
        assertTrue(unknown.isRemoved());
        assertTrue(babies(server).isEmpty());

        player.setItemInHand(InteractionHand.MAIN_HAND, hatchling());
        server.useItemOn(player, InteractionHand.MAIN_HAND, GROUND, Direction.UP);
        EggEntity egg = eggs(server).get(0);
        // 600 ticks is half of the 1200-tick hatch time.
        server.tick(600);
        CompoundTag saved = new CompoundTag();
        egg.addAdditionalSaveData(saved);
        // The original egg is discarded, so only the reloaded copy can hatch.
        egg.discard();
        assertEquals(600, saved.getInt("js.hatch_ticks"));
        assertEquals(1200, saved.getInt("js.max_hatch_ticks"));

        EggEntity loaded = (EggEntity) JSEntities.EGG.get().create(server.level());
        // The species comes back from the saved tag alone, as getAnimal() then shows.
        loaded.readAdditionalSaveData(saved);
        loaded.setPos(0.5, 64, 0.5);
        server.level().addFreshEntity(loaded);
        assertEquals(JSAnimals.VELOCIRAPTOR, loaded.getAnimal());
        // 600 ticks after the reload leave no baby, and the next tick brings it.
        server.tick(600);
        assertTrue(babies(server).isEmpty());
        server.tick(1);
        assertEquals(1, babies(server).size());
    }

    /** Eggs have one health point and take damage only from players; other damage is ignored before hatching. */
    @Test
    void onlyPlayersBreakAnEgg() {
        StandInHost.Server server = StandInHost.startServer();
        server.level().setBlockAndUpdate(GROUND, Blocks.STONE.defaultBlockState());
        ServerPlayer player = server.player(0.5, 64, 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, hatchling());
        server.useItemOn(player, InteractionHand.MAIN_HAND, GROUND, Direction.UP);
        EggEntity egg = eggs(server).get(0);

        // Generic damage and generic kill damage both return false, and the egg stays alive.
        assertFalse(egg.hurt(server.level().damageSources().generic(), 5));
        assertFalse(egg.hurt(server.level().damageSources().genericKill(), 5));
        assertTrue(egg.isAlive());
        // A single point of player damage is accepted.
        assertTrue(egg.hurt(server.level().damageSources().playerAttack(player), 1));
        // The removal shows after the next tick.
        server.tick(1);
        assertTrue(egg.isRemoved());
        // The pick result carries gene data whose owner name ends in velociraptor.
        assertTrue(JSGeneUtil.readFromStack(egg.getPickResult()).getDataOwnerName().endsWith("velociraptor"));
    }

    private static ItemStack hatchling(JSGene... genes) {
        // Starts from a copy of the velociraptor's default genetics and adds the given genes; with
        // no arguments only the defaults are written to the stack.
        JSGeneData data = JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        data.addGenes(genes);
        return JSGeneUtil.writeToStack(new ItemStack(JSAnimals.VELOCIRAPTOR.getItems().getHatched_egg().get()), data);
    }

    private static List<EggEntity> eggs(StandInHost.Server server) {
        // The box is the GROUND block grown by 8 on every side, and eggs already removed are
        // filtered out.
        return server.level().getEntitiesOfClass(EggEntity.class, new AABB(GROUND).inflate(8), e -> !e.isRemoved());
    }

    private static List<JSAnimalBase> babies(StandInHost.Server server) {
        // Every JSAnimalBase in the same box is returned, with no filter.
        return server.level().getEntitiesOfClass(JSAnimalBase.class, new AABB(GROUND).inflate(8), e -> true);
    }
}
