package jp.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSGrowthStageModule;

import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;

import org.junit.jupiter.api.Test;

/** The mod's game rules: registered when JSCommon loads, held per level, read where they apply. */
class JSGameRulesTest {

    /** A baby grows one step a tick; with jsFasterGrowth on, 25 (the multiplier 5, squared). */
    @Test
    void fasterGrowthRuleSpeedsUpABaby() {
        StandInHost.Server server = StandInHost.startServer();
        JSAnimalBase baby = JSAnimals.VELOCIRAPTOR.getEntityType().get().create(server.level());
        baby.setPos(0, 64, 0);
        // A spawn egg keeps the newborn's progress (other reasons like COMMAND start it grown).
        baby.finalizeSpawn(server.level(), server.level().getCurrentDifficultyAt(baby.blockPosition()), MobSpawnType.SPAWN_EGG, null);
        server.level().addFreshEntity(baby);
        JSGrowthStageModule growth = baby.getModules().getGrowthStageModule();

        int start = growth.getGrowthProgress();
        server.tick(1);
        assertEquals(start + 1, growth.getGrowthProgress());

        server.level().getGameRules().getRule(JSCommon.FASTER_GROWTH).set(true, server.server());
        server.tick(1);
        assertEquals(start + 1 + 25, growth.getGrowthProgress());
    }

    /** Names, defaults and the machine speed's 1..500 range, fresh in each level. */
    @Test
    void rulesHaveTheirDefaultsAndBounds() {
        GameRules rules = StandInHost.startServer().level().getGameRules();
        assertEquals("jsFasterGrowth", JSCommon.FASTER_GROWTH.getId());
        assertFalse(rules.getBoolean(JSCommon.FASTER_GROWTH));
        assertTrue(rules.getBoolean(JSCommon.CHICKEN_EGG_DROP));
        assertTrue(rules.getBoolean(JSCommon.ENABLE_METABOLISM));
        assertTrue(rules.getBoolean(JSCommon.FEEDER_DISPENSE_DRAIN));
        assertTrue(rules.getBoolean(JSCommon.PLANT_SPREADING));
        assertFalse(rules.getBoolean(JSCommon.FENCES_ALWAYS_ON));
        assertEquals(50, rules.getInt(JSCommon.MACHINE_SPEED));
        assertEquals("jsMachineSpeed", JSCommon.MACHINE_SPEED.getId());

        GameRules.IntegerValue speed = rules.getRule(JSCommon.MACHINE_SPEED);
        speed.set(1, null);
        speed.set(500, null);
        assertThrows(IllegalArgumentException.class, () -> speed.set(0, null));
        assertThrows(IllegalArgumentException.class, () -> speed.set(501, null));
        assertEquals(500, rules.getInt(JSCommon.MACHINE_SPEED));
    }
}
