/*
 * Per-tick state machine that plays a three-part animation (start, loop, out) for one vehicle and
 * sends each clip to clients. Callers invoke playTransition every tick with a flag saying whether
 * the effect should be on. Each distinct trio of clip names gets its own state in the map, so
 * several transitions can run side by side. The return value is true while a clip of the trio is
 * playing and false once the trio is idle.
 */
package jp.galtazo.server.entity.obj.other.vehicle;

import java.util.HashMap;
import java.util.Map;

import travelers.server.animal.ModelType;
import travelers.server.animal.obj.animation.TravelersAnimationWrapper;

public class VehicleAnimations {
    private enum Phase { IDLE, START, LOOP, OUT }
    private static class AnimationState {
        int ticks;
        Phase phase;
        AnimationState(Phase phase) {
            this.phase = phase;
        }
    }

    /**
     * Keyed by the three clip names joined with dots; an entry is removed when its out clip
     * finishes.
     */
    private final Map<String, AnimationState> animationMap = new HashMap<>();
    private final JSVehicleEntity base;

    public VehicleAnimations(JSVehicleEntity base) {
        this.base = base;
    }

    public boolean playTransition(
            boolean play,
            TravelersAnimationWrapper startAnim,
            TravelersAnimationWrapper loopAnim,
            TravelersAnimationWrapper outAnim
    ) {
        return playTransition(play,false,startAnim,loopAnim,outAnim);
    }

    public boolean playTransition(
            boolean play,
            boolean stopInPlace,
            TravelersAnimationWrapper startAnim,
            TravelersAnimationWrapper loopAnim,
            TravelersAnimationWrapper outAnim
    ) {
        String key = startAnim.getAnimation().getName()
                + "." + loopAnim.getAnimation().getName() +
                "." + outAnim.getAnimation().getName();

        AnimationState state = animationMap.computeIfAbsent(key, k -> new AnimationState(Phase.IDLE));

        int startDur = startAnim.getTickDuration();
        int outDur = outAnim.getTickDuration();

        // Turning on from idle begins the start clip. Turning on during the out clip jumps
        // straight to the loop without replaying the start.
        if (play) {
            switch (state.phase) {
                case IDLE:
                    state.phase = Phase.START;
                    state.ticks = 0;
                    break;
                case OUT:
                    // interrupted
                    state.phase = Phase.LOOP;
                    state.ticks = 0;
                    loopAnim.getAnimation().sendForEntity(ModelType.AZURE, base);
                    return true;
                default:
                    break;
            }

            if (state.phase == Phase.START) {
                // Counts calls: with a start duration of 15, the start clip is sent on 15 calls
                // and the 16th switches to the loop.
                if (state.ticks++ < startDur) {
                    startAnim.getAnimation().sendForEntity(ModelType.AZURE, base);
                } else {
                    state.phase = Phase.LOOP;
                    state.ticks = 0;
                    loopAnim.getAnimation().sendForEntity(ModelType.AZURE, base);
                }
                return true;
            }

            if (state.phase == Phase.LOOP) {
                loopAnim.getAnimation().sendForEntity(ModelType.AZURE, base);
                return true;
            }

            return true;
        } else {
            switch (state.phase) {
                case IDLE:
                    return false;
                // A start clip already under way finishes even after the flag turns off, then
                // moves to the out clip.
                case START:
                    if (state.ticks++ < startDur) {
                        startAnim.getAnimation().sendForEntity(ModelType.AZURE, base);
                        return true;
                    }

                    state.phase = Phase.OUT;
                    state.ticks = 0;
                    // fall through
                case LOOP:
                    // interrupted
                    state.phase = Phase.OUT;
                    state.ticks = 0;
            }

            if (state.phase == Phase.OUT) {
                outAnim.getAnimation().sendForEntity(ModelType.AZURE, base);
                // After outDur calls the entry is removed, so the next play begins again from
                // idle.
                if (++state.ticks >= outDur) {
                    animationMap.remove(key);
                    return false;
                }
                return true;
            }

            animationMap.put(key, state);
        }

        return true;
    }

}
