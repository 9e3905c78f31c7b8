package jp.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.level.GameRules;

import org.junit.jupiter.api.Test;

/** The mod's game rules: registered when JSCommon loads, held per level (their effects are tested with the jobs that read them). */
class JSGameRulesTest {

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
