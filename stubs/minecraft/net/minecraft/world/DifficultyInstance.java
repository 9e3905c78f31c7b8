// Stand-in for Minecraft: net.minecraft.world.DifficultyInstance, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world;

// The local difficulty at a place: the level's difficulty raised over the days the world has run,
// the time spent nearby and the moon's brightness (range 0..6.75 on hard).
public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = calculate(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    private static float calculate(Difficulty base, long levelTime, long inhabited, float moonBrightness) {
        if (base == Difficulty.PEACEFUL) {
            return 0.0F;
        }
        boolean hard = base == Difficulty.HARD;
        float factor = 0.75F;
        float days = clamp((levelTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        factor += days;
        float local = clamp(inhabited / 3600000.0F, 0.0F, 1.0F) * (hard ? 1.0F : 0.75F);
        local += clamp(moonBrightness * 0.25F, 0.0F, days);
        if (base == Difficulty.EASY) {
            local *= 0.5F;
        }
        factor += local;
        return base.getId() * factor;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
