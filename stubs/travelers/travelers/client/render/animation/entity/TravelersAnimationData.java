// Stand-in for the travelers library: travelers.client.render.animation.entity.TravelersAnimationData, written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.Mth;

import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.client.render.animation.entity.obj.TravelersLegSolver;
import travelers.server.animal.entity.SmartAnimalBase;

/**
 * Client-side procedural animation state of one entity: its bone offsets by bone name, the tail
 * swing buffer and, for animators that give one, its leg solver.
 */
public class TravelersAnimationData {
    public final ChainBuffer chainBuffer = new ChainBuffer();
    public final TravelersLegSolver legSolver;
    /** Whether the current animation lets procedural bone motion (legs, tilt) run. */
    public boolean physicsEnabled = true;
    private final Map<String, TravelersBoneState> bones = new HashMap<>();

    public TravelersAnimationData() {
        this.legSolver = this.createLegSolver();
    }

    protected TravelersLegSolver createLegSolver() {
        return null;
    }

    public TravelersBoneState bone(String name) {
        return this.bones.computeIfAbsent(name, TravelersBoneState::new);
    }

    /**
     * The offsets of every bone an animator has touched so far.
     */
    public Collection<TravelersBoneState> bones() {
        return this.bones.values();
    }

    /**
     * A sideways swing that follows the body's turning: each tick the body's yaw change pushes
     * the swing (divided by divisor, within maxAngle degrees); after bufferTime ticks without
     * turning it eases back by angleDecrement per tick.
     */
    public static class ChainBuffer {
        private float swing;
        private float previousSwing;
        private float lastYaw = Float.NaN;
        private int quietTicks;

        public void calculateChainSwingBuffer(float maxAngle, int bufferTime, float angleDecrement, float divisor, SmartAnimalBase entity) {
            this.previousSwing = this.swing;
            float yaw = entity.yBodyRot;
            if (!Float.isNaN(this.lastYaw)) {
                float delta = Mth.wrapDegrees(yaw - this.lastYaw);
                if (Math.abs(delta) > 0.5F) {
                    this.swing = Mth.clamp(this.swing + delta / divisor, -maxAngle, maxAngle);
                    this.quietTicks = 0;
                } else if (++this.quietTicks > bufferTime) {
                    this.swing = Math.abs(this.swing) <= angleDecrement ? 0.0F : this.swing - Math.signum(this.swing) * angleDecrement;
                }
            }
            this.lastYaw = yaw;
        }

        /**
         * Sets the bones' yaw to an equal share of the swing, against the turn.
         */
        public void applyChainSwingBuffer(float partialTick, List<TravelersBoneState> bones) {
            if (bones.isEmpty()) return;
            float degrees = Mth.lerp(partialTick, this.previousSwing, this.swing);
            float share = -degrees * ((float) Math.PI / 180.0F) / bones.size();
            for (TravelersBoneState bone : bones) {
                bone.angleY = share;
            }
        }
    }
}
