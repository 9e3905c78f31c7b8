// Stand-in for Minecraft: net.minecraft.client.DeltaTracker, written from the mod's calls (not Minecraft's code).
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaTicks();

    /** The client's frame timer: the host (or a test) sets how far the current frame is into the game tick. */
    final class Timer implements DeltaTracker {
        private float deltaTicks = 1.0f;

        @Override
        public float getGameTimeDeltaTicks() {
            return deltaTicks;
        }
    }
}
