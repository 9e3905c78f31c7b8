// Stand-in for the travelers library: travelers.server.animal.entity.other.TravelersAnimalAnimationModule, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.other;

import java.util.HashMap;
import java.util.Map;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.obj.animation.TravelersAnimationWrapper;

/**
 * Per-animal animation state: three-stage transitions (in, loop, out) driven once per tick,
 * kept apart by the names of their animations.
 */
public class TravelersAnimalAnimationModule {
    private final SmartAnimalBase animal;
    private final Map<String, Transition> transitions = new HashMap<>();

    public TravelersAnimalAnimationModule(SmartAnimalBase animal) {
        this.animal = animal;
    }

    public boolean playTransition(boolean play, TravelersAnimationWrapper in, TravelersAnimationWrapper loop, TravelersAnimationWrapper out) {
        return this.playTransition(play, false, in, loop, out);
    }

    /**
     * While play holds, sends in for its duration, then loop; once play ends, out for its
     * duration (from the loop at once, from in after in has finished). Returns whether one of
     * the three was sent this tick. With stopInPlace the animal's navigation is stopped while the
     * transition runs.
     */
    public boolean playTransition(boolean play, boolean stopInPlace, TravelersAnimationWrapper in, TravelersAnimationWrapper loop,
                                  TravelersAnimationWrapper out) {
        String key = in.getAnimation().getName() + "." + loop.getAnimation().getName() + "." + out.getAnimation().getName();
        Transition state = this.transitions.computeIfAbsent(key, k -> new Transition());
        boolean active = this.step(state, play, in, loop, out);
        if (!active) {
            this.transitions.remove(key);
        } else if (stopInPlace) {
            this.animal.getNavigationController().stop();
        }
        return active;
    }

    private boolean step(Transition state, boolean play, TravelersAnimationWrapper in, TravelersAnimationWrapper loop,
                         TravelersAnimationWrapper out) {
        if (play) {
            if (state.phase == Phase.IDLE) {
                state.phase = Phase.IN;
                state.ticks = 0;
            } else if (state.phase == Phase.OUT) {
                state.phase = Phase.LOOP;
            }
            if (state.phase == Phase.IN) {
                if (state.ticks++ < in.getTickDuration()) {
                    in.getAnimation().sendForEntity(this.animal);
                    return true;
                }
                state.phase = Phase.LOOP;
            }
            loop.getAnimation().sendForEntity(this.animal);
            return true;
        }
        switch (state.phase) {
            case IDLE:
                return false;
            case IN:
                if (state.ticks++ < in.getTickDuration()) {
                    in.getAnimation().sendForEntity(this.animal);
                    return true;
                }
                state.phase = Phase.OUT;
                state.ticks = 0;
                break;
            case LOOP:
                state.phase = Phase.OUT;
                state.ticks = 0;
                break;
            default:
                break;
        }
        if (state.ticks++ < out.getTickDuration()) {
            out.getAnimation().sendForEntity(this.animal);
            return true;
        }
        return false;
    }

    private enum Phase {
        IDLE,
        IN,
        LOOP,
        OUT
    }

    private static final class Transition {
        private Phase phase = Phase.IDLE;
        private int ticks;
    }
}
