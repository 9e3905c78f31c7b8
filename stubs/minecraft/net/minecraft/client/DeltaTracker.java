// Stand-in for Minecraft: net.minecraft.client.DeltaTracker, written from the mod's calls (not Minecraft's code).
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    /** The client's frame timer: the host (or a test) sets how far the current frame is into the game tick. */
    final class Timer implements DeltaTracker {
        private float deltaTicks = 1.0f;
        private float partialTick = 1.0f;

        @Override
        public float getGameTimeDeltaTicks() {
            return deltaTicks;
        }

        // how far the current frame is into the game tick, 0 to 1
        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            return partialTick;
        }
    }
}
