/*
 * Runs start, loop and end animation sequences for one entity, tracking each sequence's phase and
 * tick count in a map keyed by its three animation names. With play true, calls move IDLE to START
 * to LOOP, sending the matching animation to the base entity on each call. With play false, LOOP
 * or a finished START moves to OUT, and the entry is removed once the end animation's ticks run
 * out. The return value is false when the sequence is idle or has just finished, and true
 * otherwise.
 */
package jp.galtazo.server.entity.obj.vehicle;

import collinvht.travelers.server.animal.obj.animation.TravelersAnimationWrapper;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class VehicleAnimations {
    /**
     * Entries are created on first use and removed when OUT finishes, so a finished sequence
     * starts again from IDLE.
     */
    private final Map<String, AnimationState> animationMap = new HashMap<>();
    private final Entity base;

    public VehicleAnimations(Entity base) {
        this.base = base;
    }

    public boolean playTransition(boolean play, TravelersAnimationWrapper startAnim,
                                  TravelersAnimationWrapper loopAnim,
                                  TravelersAnimationWrapper outAnim) {
        // Passes false for stopInPlace.
        return playTransition(play, false, startAnim, loopAnim, outAnim);
    }

    public boolean playTransition(boolean play, boolean stopInPlace,
                                  TravelersAnimationWrapper startAnim,
                                  TravelersAnimationWrapper loopAnim,
                                  TravelersAnimationWrapper outAnim) {
        // Calls that pass the same three animations share one state, whatever else differs between
        // them.
        String key = startAnim.getAnimation().getName() + "."
                + loopAnim.getAnimation().getName() + "."
                + outAnim.getAnimation().getName();

        AnimationState state = animationMap.computeIfAbsent(key, k -> new AnimationState(Phase.IDLE));

        int startDur = startAnim.getTickDuration();
        int outDur = outAnim.getTickDuration();

        if (play) {
            switch (state.phase) {
                case IDLE -> {
                    state.phase = Phase.START;
                    state.ticks = 0;
                }
                // Resuming play during OUT jumps straight to LOOP, skipping the start animation.
                case OUT -> {
                    state.phase = Phase.LOOP;
                    state.ticks = 0;
                    loopAnim.getAnimation().getAzureAnimation().sendForEntity(base);
                    return true;
                }
                default -> {
                }
            }

            if (state.phase == Phase.START) {
                // The start animation is sent on the first startDur calls; the next call switches
                // to LOOP. With startDur 15, the loop is first sent on the 16th call.
                if (state.ticks++ < startDur) {
                    startAnim.getAnimation().getAzureAnimation().sendForEntity(base);
                } else {
                    state.phase = Phase.LOOP;
                    state.ticks = 0;
                    loopAnim.getAnimation().getAzureAnimation().sendForEntity(base);
                }
                return true;
            } else if (state.phase == Phase.LOOP) {
                loopAnim.getAnimation().getAzureAnimation().sendForEntity(base);
                return true;
            }

            return true;
        } else {
            switch (state.phase) {
                case IDLE -> {
                    return false;
                }
                case LOOP -> {
                    state.phase = Phase.OUT;
                    state.ticks = 0;
                }
                case START -> {
                    // Stopping during START still lets the start animation finish before OUT
                    // begins.
                    if (state.ticks++ < startDur) {
                        startAnim.getAnimation().getAzureAnimation().sendForEntity(base);
                        return true;
                    }
                    state.phase = Phase.OUT;
                    state.ticks = 0;
                }
                default -> {
                }
            }

            if (state.phase == Phase.OUT) {
                outAnim.getAnimation().getAzureAnimation().sendForEntity(base);

                // The end animation is sent outDur times; on the last send the entry is removed
                // and false is returned.
                if (++state.ticks >= outDur) {
                    animationMap.remove(key);
                    return false;
                }

                return true;
            }

            animationMap.put(key, state);
            return true;
        }
    }

    private enum Phase {
        IDLE,
        START,
        LOOP,
        OUT
    }

    /**
     * Mutable holder updated in place, so changes show through the map entry without putting it
     * again.
     */
    private static class AnimationState {
        int ticks;
        Phase phase;

        AnimationState(Phase phase) {
            this.phase = phase;
        }
    }

}
