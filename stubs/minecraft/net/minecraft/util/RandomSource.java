// Stand-in for Minecraft: net.minecraft.util.RandomSource (a seeded random number source, over java.util.Random), written from the mod's calls (not Minecraft's code).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    // Sources made without a seed take the next seed of one process-wide sequence, so that a run of the
    // stand-in host repeats itself (the sequence starts at the system property standin.seed, default 0).
    Random SEEDS = new Random(Long.getLong("standin.seed", 0L));

    static RandomSource create() {
        synchronized (SEEDS) {
            return new JavaRandom(SEEDS.nextLong());
        }
    }

    static RandomSource create(long seed) {
        return new JavaRandom(seed);
    }

    int nextInt();

    int nextInt(int bound);

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    // min inclusive, max exclusive
    default int nextInt(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return min + nextInt(max - min);
    }

    default int nextIntBetweenInclusive(int min, int max) {
        return nextInt(max - min + 1) + min;
    }

    class JavaRandom implements RandomSource {
        private final Random random;

        public JavaRandom(long seed) {
            this.random = new Random(seed);
        }

        public int nextInt() {
            return random.nextInt();
        }

        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        public long nextLong() {
            return random.nextLong();
        }

        public boolean nextBoolean() {
            return random.nextBoolean();
        }

        public float nextFloat() {
            return random.nextFloat();
        }

        public double nextDouble() {
            return random.nextDouble();
        }

        public double nextGaussian() {
            return random.nextGaussian();
        }
    }
}
