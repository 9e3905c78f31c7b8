/*
 * Tests mating between animals spawned in an AnimalWorld with a 24-block grass floor. Each test
 * summons a pair and sets their sexes through the genetic module. It then starts mating either by
 * feeding wheat from a player or by setting isLookingForMate directly. It ticks one step at a
 * time, up to 3000 ticks, until offspring appear, so the checks run right at the moment of birth
 * or laying. Offspring are found by an entity query over a box around the origin.
 */
package jp.galtazo.server.animal.entity.obj.bases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.entity.obj.egg.EggEntity;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.JSGeneUtil;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** A pair looking for a mate meets through JSMateTask; mammals bear a baby, others lay eggs. */
class AnimalBreedingTest {
    /**
     * The box spans x and z from -30 to 30 and y from 0 to 300, which covers the 49 by 49 floor of
     * radius 24 with room to spare.
     */
    private static List<GoatEntity> goats(AnimalWorld world) {
        return world.server.level().getEntitiesOfClass(GoatEntity.class, new AABB(-30, 0, -30, 30, 300, 30), e -> true);
    }

    /** Two goats fed wheat by a player find each other; a baby goat is born and the mother rests for 1000 ticks. */
    @Test
    void fedGoatsHaveABaby() {
        AnimalWorld world = new AnimalWorld(24);
        GoatEntity billy = world.summon(JSAnimals.GOAT, 0.5, 0.5);
        GoatEntity nanny = world.summon(JSAnimals.GOAT, 4.5, 0.5);
        // The sexes are set explicitly so the pair is always male and female, which canMateWith
        // requires as mateRules shows.
        billy.getModules().getGeneticModule().setMale(true);
        nanny.getModules().getGeneticModule().setMale(false);
        ServerPlayer player = world.server.player(2.5, AnimalWorld.FLOOR_Y + 1, 2.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT, 5));
        // Each feed uses one wheat: 5 becomes 3 after two feeds, and this also flags both goats as
        // looking for a mate.
        billy.interact(player, InteractionHand.MAIN_HAND);
        nanny.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(billy.isLookingForMate && nanny.isLookingForMate);
        assertEquals(3, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // Feeding again while looking for a mate uses nothing.
        billy.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(3, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        // The loop stops on the tick a third goat appears, or after 3000 ticks, so the assertions
        // see the state right after birth.
        for (int i = 0; i < 3000 && goats(world).size() < 3; i++)
            world.tick(1);
        List<GoatEntity> all = goats(world);
        assertEquals(3, all.size(), "one baby");
        GoatEntity baby = all.stream().filter(g -> g != billy && g != nanny).findFirst().orElseThrow();
        assertEquals(AnimalGrowthStage.BABY, baby.getModules().getGrowthStageModule().getGrowthStage());
        // A newborn starts with hunger equal to its maximum.
        assertEquals(baby.getModules().getMetabolismModule().getMaxHunger(), baby.getModules().getMetabolismModule().getHunger());
        assertFalse(billy.isLookingForMate || nanny.isLookingForMate);
        // The sum is checked because either parent may be the one that acted. A bound of 900
        // instead of 1000 tolerates a cooldown that has already counted down a little.
        assertTrue(billy.breedingCooldown + nanny.breedingCooldown > 900, "the mate that acted waits 1000 ticks");
        assertTrue(baby.distanceTo(nanny) < 3, "born beside the mother");

        // No second baby while both are calm again.
        world.tick(200);
        assertEquals(3, goats(world).size());
    }

    /** Raptors (not mammals) lay a clutch of 1 or 2 eggs, each carrying a mix of the parents' genes. */
    @Test
    void eggLayersLayAClutch() {
        AnimalWorld world = new AnimalWorld(24);
        VelociraptorEntity male = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        VelociraptorEntity female = world.summon(JSAnimals.VELOCIRAPTOR, 3.5, 0.5);
        male.getModules().getGeneticModule().setMale(true);
        female.getModules().getGeneticModule().setMale(false);
        // Both parents get BONE_DENSITY added before mating; the result of addGene is stored back
        // with setGeneData.
        female.getModules().getGeneticModule().setGeneData(female.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.BONE_DENSITY));
        male.getModules().getGeneticModule().setGeneData(male.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.BONE_DENSITY));
        // Setting the flags directly skips feeding, since raptors are not fed wheat here.
        male.isLookingForMate = true;
        female.isLookingForMate = true;

        List<EggEntity> eggs = List.of();
        // The world is polled every tick, and polling stops at the first tick with any egg. The
        // 1-or-2 clutch check therefore assumes a clutch is added within a single tick.
        for (int i = 0; i < 3000 && eggs.isEmpty(); i++) {
            world.tick(1);
            eggs = world.server.level().getEntitiesOfClass(EggEntity.class, new AABB(-30, 0, -30, 30, 300, 30), e -> true);
        }
        assertTrue(eggs.size() == 1 || eggs.size() == 2, "clutch of " + eggs.size());
        for (EggEntity egg : eggs) {
            assertSame(JSAnimals.VELOCIRAPTOR, egg.getAnimal());
            // The mix is named after the species' default genetics.
            assertEquals(JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().getDataOwnerName(),
                    JSGeneUtil.fromCompound(egg.getEntityData().get(EggEntity.gene_data)).getDataOwnerName());
        }
        assertFalse(male.isLookingForMate || female.isLookingForMate);
    }

    /** Mating needs the same species, the opposite sex and a partner that looks for a mate; infertile animals never start. */
    @Test
    void mateRules() {
        AnimalWorld world = new AnimalWorld(24);
        VelociraptorEntity a = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        VelociraptorEntity b = world.summon(JSAnimals.VELOCIRAPTOR, 2.5, 0.5);
        GoatEntity goat = world.summon(JSAnimals.GOAT, 4.5, 0.5);
        a.getModules().getGeneticModule().setMale(true);
        b.getModules().getGeneticModule().setMale(false);
        goat.getModules().getGeneticModule().setMale(false);
        goat.isLookingForMate = true;
        // Each assertion changes one condition from the valid pair: first the partner's flag, then
        // the species, then the sex, which is restored afterwards.
        assertFalse(a.canMateWith(b), "partner not looking");
        b.isLookingForMate = true;
        assertTrue(a.canMateWith(b));
        assertFalse(a.canMateWith(goat), "other species");
        b.getModules().getGeneticModule().setMale(true);
        assertFalse(a.canMateWith(b), "same sex");
        b.getModules().getGeneticModule().setMale(false);

        // The infertility gene makes the animal infertile: nothing is laid.
        a.getModules().getGeneticModule().setGeneData(a.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.INFERTILITY));
        // Both mates get INFERTILITY, so neither side can start mating.
        b.getModules().getGeneticModule().setGeneData(b.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.INFERTILITY));
        assertFalse(a.getModules().getGeneticModule().isFertile());
        // b is still looking from earlier, so both are flagged; 300 ticks pass and no egg may
        // appear.
        a.isLookingForMate = true;
        world.tick(300);
        assertTrue(world.server.level().getEntitiesOfClass(EggEntity.class, new AABB(-30, 0, -30, 30, 300, 30), e -> true).isEmpty());
    }
}
