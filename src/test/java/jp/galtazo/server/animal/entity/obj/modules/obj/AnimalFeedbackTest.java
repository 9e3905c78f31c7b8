/*
 * Tests what an animal shows over its head and when it sleeps. The first test runs on a bare
 * ClientLevel, where feedback is recomputed every 20 ticks. It changes one need at a time and
 * checks that the higher-priority need wins. The other tests use an AnimalWorld server and set the
 * day time directly to compare diurnal and nocturnal Triceratops, and injured adults with growing
 * young.
 */
package jp.galtazo.server.animal.entity.obj.modules.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** The mood shown over an animal, and its sleep by day or night. */
class AnimalFeedbackTest {
    /** On the client, every 20 ticks the feedback is the first of panic, thirst, hunger, sleepiness that applies. */
    @Test
    void feedbackFollowsNeedsInPriorityOrder() {
        StandInHost.boot();
        // Feedback is computed on the client, so this test uses a client level and ticks it
        // directly.
        ClientLevel level = new ClientLevel(Level.OVERWORLD, 1L);
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++)
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState());
        JSAnimalBase raptor = JSAnimals.VELOCIRAPTOR.getEntityType().get().create(level);
        raptor.setPos(0.5, 64, 0.5);
        // Hunger and thirst are filled and the raptor is made fully grown, so no need applies and
        // the first check expects no feedback.
        raptor.getModules().getMetabolismModule().setMax();
        raptor.getModules().getGrowthStageModule().setMax();
        level.addFreshEntity(raptor);
        JSMetabolismModule metabolism = raptor.getModules().getMetabolismModule();
        JSFeedbackModule feedback = raptor.getModules().getFeedbackModule();

        // Twenty ticks give one feedback update after each change.
        for (int i = 0; i < 20; i++) level.tick();
        assertNull(feedback.getCurrentFeedback(), "fed, watered, daytime");

        metabolism.setHunger(metabolism.getMaxHunger() / 2);
        for (int i = 0; i < 20; i++) level.tick();
        assertEquals(FeedbackType.HUNGRY, feedback.getCurrentFeedback());

        // Hunger stays at half, so THIRSTY here shows that thirst outranks hunger.
        metabolism.setThirst(metabolism.getMaxThirst() / 2);
        for (int i = 0; i < 20; i++) level.tick();
        assertEquals(FeedbackType.THIRSTY, feedback.getCurrentFeedback());

        // A flee target, here the raptor itself, means panic, which outranks both thirst and
        // hunger.
        raptor.setFleeTarget(raptor);
        for (int i = 0; i < 20; i++) level.tick();
        assertEquals(FeedbackType.PANIC, feedback.getCurrentFeedback());

        raptor.setFleeTarget(null);
        metabolism.setMax();
        // In Minecraft day time, 18000 is midnight. With needs refilled and no flee target, only
        // sleepiness remains, giving ZZZ.
        level.setDayTime(18000);
        for (int i = 0; i < 20; i++) level.tick();
        assertEquals(FeedbackType.ZZZ, feedback.getCurrentFeedback());
    }

    /** A diurnal animal falls asleep at night and wakes in the day; the nocturnal gene turns that round. */
    @Test
    void sleepFollowsActiveTime() {
        AnimalWorld world = new AnimalWorld(16);
        // spawnCreature takes the gene data, so only the second Triceratops carries NOCTURNAL.
        JSAnimalBase day = JSUtils.spawnCreature(JSAnimals.TRICERATOPS, world.server.level(), new BlockPos(-8, AnimalWorld.FLOOR_Y + 1, 0), new JSGeneData());
        JSAnimalBase night = JSUtils.spawnCreature(JSAnimals.TRICERATOPS, world.server.level(), new BlockPos(8, AnimalWorld.FLOOR_Y + 1, 0), new JSGeneData().addGene(JSGenetics.NOCTURNAL));
        day.getModules().getGrowthStageModule().setMax();
        night.getModules().getGrowthStageModule().setMax();

        // Day time 6000 is noon. The 200 ticks let both animals settle before the sleep checks.
        world.server.level().setDayTime(6000);
        world.tick(200);
        assertTrue(tickUntilSleeping(world, night), "the nocturnal one sleeps at noon");
        assertFalse(day.isSleeping());

        world.server.level().setDayTime(18000);
        // Five ticks after the switch to midnight are enough for the nocturnal one to be awake
        // again.
        world.tick(5);
        assertFalse(night.isSleeping(), "wakes at night");
        assertTrue(tickUntilSleeping(world, day), "the diurnal one sleeps at midnight");
    }

    /** In its active time a fully grown animal below 1 / 1.275 of its health wants sleep (to heal); a growing one does not. */
    @Test
    void injuredAdultsSleepToHeal() {
        AnimalWorld world = new AnimalWorld(8);
        JSAnimalBase adult = world.summon(JSAnimals.TRICERATOPS, 0.5, 0.5);
        world.server.level().setDayTime(6000);
        assertFalse(adult.shouldSleep());
        // The threshold is max / 1.275. For example, with a scaled max of 100 the threshold is
        // about 78.43, and health is set to about 77.43, just under it.
        adult.setHealth((float) (adult.getScaledMaxHealth() / 1.275 - 1));
        assertTrue(adult.shouldSleep());

        JSAnimalBase young = JSUtils.spawnCreature(JSAnimals.TRICERATOPS, world.server.level(), new BlockPos(4, AnimalWorld.FLOOR_Y + 1, 0), new JSGeneData());
        // Half the maximum growth makes this one still growing, so the same low health must not
        // make it want sleep.
        young.getModules().getGrowthStageModule().setGrowthProgress(young.getModules().getGrowthStageModule().getMaxGrowth() / 2);
        young.setHealth((float) (young.getScaledMaxHealth() / 1.275 - 1));
        assertFalse(young.shouldSleep());
    }

    /**
     * This ticks one step at a time for up to 1200 ticks and returns whether the animal ended up
     * asleep.
     */
    private static boolean tickUntilSleeping(AnimalWorld world, JSAnimalBase animal) {
        for (int i = 0; i < 1200 && !animal.isSleeping(); i++)
            world.tick(1);
        return animal.isSleeping();
    }
}
