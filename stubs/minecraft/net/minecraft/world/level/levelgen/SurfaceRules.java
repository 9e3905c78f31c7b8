// Stand-in for Minecraft: net.minecraft.world.level.levelgen.SurfaceRules, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

// Surface rules as a tree of plain values: a sequence tries its rules in order and the first one that gives a
// state wins; a test rule runs its rule only where its condition holds.
public class SurfaceRules {
    public static final ConditionSource ON_FLOOR = new SurfaceCheck("on_floor");
    public static final ConditionSource ON_CEILING = new SurfaceCheck("on_ceiling");

    public interface RuleSource {
    }

    public interface ConditionSource {
    }

    public record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {
    }

    public record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
    }

    public record BlockRuleSource(BlockState resultState) implements RuleSource {
    }

    public record NoiseThresholdConditionSource(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold) implements ConditionSource {
    }

    public record BiomeConditionSource(List<ResourceKey<Biome>> biomes) implements ConditionSource {
    }

    public record NotConditionSource(ConditionSource target) implements ConditionSource {
    }

    // a position check with nothing to configure (floor, ceiling, above the preliminary surface)
    public record SurfaceCheck(String name) implements ConditionSource {
    }

    public static RuleSource sequence(RuleSource... rules) {
        if (rules.length == 0) {
            throw new IllegalArgumentException("Need at least 1 rule for a sequence");
        }
        return new SequenceRuleSource(List.of(rules));
    }

    public static RuleSource ifTrue(ConditionSource condition, RuleSource rule) {
        return new TestRuleSource(condition, rule);
    }

    public static RuleSource state(BlockState state) {
        return new BlockRuleSource(state);
    }

    public static ConditionSource noiseCondition(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold) {
        return new NoiseThresholdConditionSource(noise, minThreshold, maxThreshold);
    }

    public static ConditionSource not(ConditionSource target) {
        return new NotConditionSource(target);
    }

    @SafeVarargs
    public static ConditionSource isBiome(ResourceKey<Biome>... biomes) {
        return new BiomeConditionSource(List.of(biomes));
    }

    public static ConditionSource abovePreliminarySurface() {
        return new SurfaceCheck("above_preliminary_surface");
    }
}
