/*
 * Writes one info line per log call about a combat target decision, but only while
 * JSConstants.debugTarget is set. The line joins name, vitals and context. context reads the
 * metabolism module and calls JSCombatTemperament again for the flee threshold, size ratio,
 * trivial-prey ratio, credibility and losing checks.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSMetabolismModule;

import net.minecraft.world.entity.LivingEntity;

/**
 * Diagnostics for combat target selection. The log is gated behind a single
 * flag in {@link JSConstants}.
 */
public class JSCombatDebug {
    public static boolean enabled() {
        return JSConstants.debugTarget;
    }

    private static String name(LivingEntity entity) {
        if (entity == null) {
            return "none";
        }
        // Append the numeric id so two same-typed mobs are distinguishable.
        return entity.m_7755_().getString() + "#" + entity.m_19879_();
    }

    private static String vitals(LivingEntity entity) {
        if (entity == null) {
            return "-";
        }
        // The size figure adds m_20205_ and m_20206_, the same sum sizeRatio uses, so logged sizes
        // match the temperament math.
        return String.format("%.1f/%.1f hp, size %.2f", entity.m_21223_(), entity.m_21233_(),
                entity.m_20205_() + entity.m_20206_());
    }

    private static String context(JSAnimalBase animal, LivingEntity opponent) {
        JSMetabolismModule metabolism = animal.getModules().getMetabolismModule();
        // Health is divided by m_21233_ floored at 1, so a zero maximum cannot cause a division by
        // zero. The opponent fields show "-" or false when opponent is null.
        return String.format("hunger %.2f, frustration %.2f, health %.2f, fleeThreshold %.2f, sizeRatio %s, trivialAt %.2f, credible %s, losing %s",
                metabolism.hungerPercentage(), metabolism.frustrationPercentage(),
                animal.m_21223_() / Math.max(1f, animal.m_21233_()), JSCombatTemperament.fleeThreshold(animal),
                opponent == null ? "-" : String.format("%.2f", JSCombatTemperament.sizeRatio(animal, opponent)),
                JSCombatTemperament.trivialPreySizeRatio(animal),
                opponent != null && JSCombatTemperament.isCredibleThreat(animal, opponent),
                opponent != null && JSCombatTemperament.isLosing(animal, opponent));
    }

    public static void log(JSAnimalBase animal, LivingEntity opponent, String reason) {
        // Returning early skips all string formatting and module lookups while logging is off.
        if (!enabled()) {
            return;
        }
        JSConstants.LOG.info("[jstarget] {} ({}) vs {} ({}) -> {} | {}", name(animal), vitals(animal),
                name(opponent), vitals(opponent), reason, context(animal, opponent));
    }
}
