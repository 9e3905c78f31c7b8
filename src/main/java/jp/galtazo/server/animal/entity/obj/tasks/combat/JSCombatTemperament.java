package jp.galtazo.server.animal.entity.obj.tasks.combat;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Per-animal combat temperament derived from an animal's own traits: body size
 * and natural aggression. Larger, more aggressive animals are bolder — they
 * fight longer, while small or timid ones break off sooner.
 */
public class JSCombatTemperament {
    // natural_aggression at which an animal counts as fully aggression-driven.
    private static final double AGGRESSION_REFERENCE = 1.5;

    // Boldness blend of body size and natural aggression.
    private static final double SIZE_BOLDNESS_WEIGHT = 0.3;
    private static final double AGGRESSION_BOLDNESS_WEIGHT = 0.7;

    // How much boldness raises the herd-strength margin an animal tolerates
    // before it considers itself outmatched.
    private static final double FLEE_MARGIN_SCALE = 2.0;

    /**
     * Boldness score in [0,1]: 0 = timid and small, 1 = large and aggressive.
     */
    private static double boldness(JSAnimalBase animal) {
        // Size counts width plus height and saturates at 12. For example, a body of 6 scores 0.5.
        double sizeScore = Math.min(animal.m_20205_() + animal.m_20206_(), 12.0) / 12.0;
        double naturalAggression = animal.getAnimal().getAnimalAttributes()
                .getSocialGroupProperties().getNaturalAggression();
        // Aggression saturates at 1.5. For example, 0.75 scores 0.5.
        double aggressionScore = Mth.m_14008_(naturalAggression / AGGRESSION_REFERENCE, 0.0, 1.0);
        // The weights sum to 1, so the result stays in [0,1]. Scores of 0.5 and 0.5 give 0.15 +
        // 0.35 = 0.5.
        return sizeScore * SIZE_BOLDNESS_WEIGHT + aggressionScore * AGGRESSION_BOLDNESS_WEIGHT;
    }

    /** Strength margin an animal demands before it considers itself outmatched. */
    public static double fleeStrengthMargin(JSAnimalBase animal) {
        // Boldness 0.5 gives 2.0. Boldness 0 gives 1.0, which is raised to 1.05. Boldness 1 gives
        // 3.0.
        return Mth.m_14008_(1.0 + boldness(animal) * FLEE_MARGIN_SCALE, 1.05, 3.0);
    }

    /** Health ratio at or below which an animal breaks off; lower for bolder animals. */
    public static float lowHealthFleeThreshold(JSAnimalBase animal) {
        // Boldness 0.5 gives 0.30, and boldness 1 gives the floor of 0.15.
        return (float) Mth.m_14008_(0.45 - boldness(animal) * 0.30, 0.15, 0.45);
    }

    /** Lower bar used when the animal is hungry. */
    public static float desperationFleeThreshold(JSAnimalBase animal) {
        // For boldness 0.5 the bar is 0.30 × 0.4 = 0.12.
        return lowHealthFleeThreshold(animal) * 0.4f;
    }

    /**
     * Health fraction at or below which this animal breaks off the fight. Boldness
     * sets the bar; hunger lowers it, so a hungry animal keeps fighting longer.
     */
    public static float fleeThreshold(JSAnimalBase animal) {
        return animal.getModules().getMetabolismModule().isHungry()
                ? desperationFleeThreshold(animal) : lowHealthFleeThreshold(animal);
    }

    /**
     * True when the opponent's herd strength exceeds this animal's own by more than
     * {@link #fleeStrengthMargin}. Only JS animals are compared this way.
     */
    public static boolean isOutmatchedBy(JSAnimalBase animal, LivingEntity opponent) {
        if (opponent instanceof JSAnimalBase other) {
            double theirs = other.getModules().getHerdModule().getHerdStrength();
            double mine = animal.getModules().getHerdModule().getHerdStrength();
            // If this herd's strength is 0, any positive opposing strength counts as outmatching.
            return theirs > mine * fleeStrengthMargin(animal);
        }
        return false;
    }

    /** How many times larger this animal is than the entity. */
    public static float sizeRatio(JSAnimalBase animal, LivingEntity opponent) {
        float mySize = animal.m_20205_() + animal.m_20206_();
        // The opponent's size is floored at 0.01, so a sizeless entity can't cause a division by
        // zero.
        float otherSize = Math.max(0.01f, opponent.m_20205_() + opponent.m_20206_());
        return mySize / otherSize;
    }

    /**
     * True when the entity can plausibly threaten this animal: it is not trivially
     * small compared to it, and has at least a quarter of its max health.
     */
    public static boolean isCredibleThreat(JSAnimalBase animal, LivingEntity opponent) {
        if (sizeRatio(animal, opponent) > trivialPreySizeRatio(animal)) {
            return false;
        }
        // An animal with 40 max health treats opponents with 10 or more max health as credible.
        return opponent.m_21233_() * 4f >= animal.m_21233_();
    }

    /**
     * True when the animal is losing the exchange with a credible threat: its
     * health fraction trails the opponent's by more than 0.05.
     */
    public static boolean isLosing(JSAnimalBase animal, LivingEntity opponent) {
        if (!isCredibleThreat(animal, opponent)) {
            return false;
        }
        // Both health fractions divide by at least 1 to avoid division by zero.
        float mine = animal.m_21223_() / Math.max(1f, animal.m_21233_());
        float theirs = opponent.m_21223_() / Math.max(1f, opponent.m_21233_());
        // For example, 0.40 against 0.46 is losing, but 0.42 against 0.46 is not.
        return mine + 0.05f < theirs;
    }

    // Size ratio above which another body is too small to matter to this animal.
    // Timid animals use 12x; the boldest drop to 8x.
    public static float trivialPreySizeRatio(JSAnimalBase animal) {
        // Boldness 0.5 gives 10x.
        return (float) Mth.m_14008_(12.0 - boldness(animal) * 4.0, 6.0, 12.0);
    }
}
