/*
 * Draws floating green text at entities to show the goal each one is running, as a debug overlay.
 * Callers report a position and goal string for an entity ID through addMe, which writes into a
 * static map shared by every instance. Each frame, render walks that map, drops entries older than
 * five seconds, skips those more than 160 blocks from the camera, and draws the rest line by line.
 * An entity ID keeps only its latest report, because a new put replaces the old one.
 */
package jp.galtazo.client.renderer.debug;

import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.debug.DebugRenderer;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class TravelersTaskDebugRenderer implements DebugRenderer.SimpleDebugRenderer {

    private static final int MAX_RENDER_DIST = 160;
    private static final long TIMEOUT_MS = 5000L;
    /**
     * Keyed by entity ID and static, so addMe can feed the map without holding a renderer
     * instance.
     */
    private static final Int2ObjectMap<EntityGoalInfo> goalSelectors = new Int2ObjectOpenHashMap<>();

    public static void addMe(final int entityID, final Vector3f entityPos, final String goalPlayingNow) {
        TravelersTaskDebugRenderer.goalSelectors.put(entityID, new EntityGoalInfo(entityPos, goalPlayingNow, System.currentTimeMillis()));
    }

    @Override
    public void render(
            final @NotNull PoseStack poseStack, final @NotNull MultiBufferSource multiBufferSource, final double camX, final double camY, final double camZ
    ) {
        final long time = System.currentTimeMillis();

        final ObjectIterator<Int2ObjectMap.Entry<EntityGoalInfo>> iterator = TravelersTaskDebugRenderer.goalSelectors.int2ObjectEntrySet().iterator();

        while (iterator.hasNext()) {
            final Int2ObjectMap.Entry<EntityGoalInfo> goalSelectorEntry = iterator.next();
            final EntityGoalInfo egi = goalSelectorEntry.getValue();
            // Removing through the iterator is what allows deletion while iterating. For example,
            // an entry stamped at 1000 ms is dropped once the clock passes 6000 ms.
            if ((time - egi.timestamp) > TravelersTaskDebugRenderer.TIMEOUT_MS) {
                iterator.remove();
                continue;
            }
            final Vector3f entityPos = egi.entityPos;
            final double dx = entityPos.x() + 0.5 - camX;
            final double dy = entityPos.y() + 1.0f - camY;
            final double dz = entityPos.z() + 0.5 - camZ;
            // Squared distances are compared to avoid a square root, so the limit is 160 × 160 =
            // 25600.
            if (dx * dx + dy * dy + dz * dz > TravelersTaskDebugRenderer.MAX_RENDER_DIST * TravelersTaskDebugRenderer.MAX_RENDER_DIST) {
                continue;
            }


            final String[] strings = egi.goal.split("\n");

            for (int i = 0; i < strings.length; i++) {
                String string = strings[i];
                // Line i is raised 0.25 blocks per index above a base of y + 0.5. A three-line
                // goal draws at y + 0.5, y + 0.75 and y + 1.0.
                DebugRenderer.renderFloatingText(poseStack, multiBufferSource, string, entityPos.x() + 0.5, entityPos.y() + 0.5 + (i * 0.25), entityPos.z() + 0.5, 0x00FF00);
            }

        }
    }

    record EntityGoalInfo(Vector3f entityPos, String goal, long timestamp) {
    }
}
