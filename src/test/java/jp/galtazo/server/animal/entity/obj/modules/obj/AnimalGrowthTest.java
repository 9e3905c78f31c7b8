package jp.galtazo.server.animal.entity.obj.modules.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

/** A hatched animal grows through its stages as the level ticks. */
class AnimalGrowthTest {
    /** A hatchling grows one step per tick: stage BABY, size and box growing, health capped low. */
    @Test
    void hatchlingGrowsEachTick() {
        AnimalWorld world = new AnimalWorld(20);
        JSAnimalBase baby = JSUtils.spawnCreature(JSAnimals.VELOCIRAPTOR, world.server.level(), new BlockPos(0, AnimalWorld.FLOOR_Y + 1, 0), new JSGeneData());
        JSGrowthStageModule growth = baby.getModules().getGrowthStageModule();
        assertEquals(AnimalGrowthStage.BABY, growth.getGrowthStage());
        assertTrue(baby.isBaby());

        world.tick(1);
        float width = baby.getBbWidth();
        float scale = baby.getRenderScale();
        world.tick(199);
        assertEquals(200, growth.getGrowthProgress());
        assertEquals(AnimalGrowthStage.BABY, growth.getGrowthStage());
        assertTrue(baby.getBbWidth() > width, "box grows");
        assertTrue(baby.getRenderScale() > scale, "model grows");
        // A hatchling's max health is lerp(progress / cap, min(5, 80 / 15), 80): about 5 at first.
        assertTrue(baby.getMaxHealth() < 6 && baby.getHealth() <= baby.getMaxHealth());

        CompoundTag saved = new CompoundTag();
        baby.addAdditionalSaveData(saved);
        assertEquals(200, saved.getCompound("js.growthstage").getInt("js.growthstage.progress"));
        assertEquals(AnimalGrowthStage.BABY.getId(), saved.getCompound("js.growthstage").getInt("js.growthstage.stage"));
    }

    /**
     * jsFasterGrowth makes the step 5 squared = 25; the stage turns ADULT on the first step whose
     * start plus the step passes the baby stage's max growth (2 days = 48000 for the raptor), and
     * progress stops at the cap.
     */
    @Test
    void fasterGrowthAndStageThreshold() {
        AnimalWorld world = new AnimalWorld(20);
        world.server.level().getGameRules().getRule(JSCommon.FASTER_GROWTH).set(true, world.server.server());
        JSAnimalBase baby = JSUtils.spawnCreature(JSAnimals.VELOCIRAPTOR, world.server.level(), new BlockPos(0, AnimalWorld.FLOOR_Y + 1, 0), new JSGeneData());
        JSGrowthStageModule growth = baby.getModules().getGrowthStageModule();

        world.tick(1920);
        assertEquals(1920 * 25, growth.getGrowthProgress());
        assertEquals(AnimalGrowthStage.BABY, growth.getGrowthStage(), "48000 + 0 is not past 48000");
        world.tick(1);
        assertEquals(AnimalGrowthStage.ADULT, growth.getGrowthStage());

        // Progress reaches the cap (6 days = 144000) and stays there.
        growth.setGrowthProgress(growth.getMaxGrowth() - 10);
        world.tick(2);
        assertEquals(growth.getMaxGrowth(), growth.getGrowthProgress());
        assertEquals(1.0F, growth.getPercentage());
        assertEquals(80.0, baby.getMaxHealth(), 1e-6);
    }

    /** A summoned animal starts fully grown; a spawn-egg animal starts at progress 0. */
    @Test
    void spawnReasonDecidesStartingGrowth() {
        AnimalWorld world = new AnimalWorld(4);
        JSAnimalBase summoned = world.summon(JSAnimals.TRICERATOPS, 0.5, 0.5);
        assertEquals(summoned.getModules().getGrowthStageModule().getMaxGrowth(), summoned.getModules().getGrowthStageModule().getGrowthProgress());
        JSAnimalBase fromEgg = world.spawn(JSAnimals.TRICERATOPS.getEntityType().get(), 2.5, 2.5, net.minecraft.world.entity.MobSpawnType.SPAWN_EGG);
        assertEquals(0, fromEgg.getModules().getGrowthStageModule().getGrowthProgress());
        assertTrue(fromEgg.isPersistenceRequired());
    }
}
