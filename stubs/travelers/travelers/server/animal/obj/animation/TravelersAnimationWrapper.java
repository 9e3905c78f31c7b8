// Stand-in for the travelers library: travelers.server.animal.obj.animation.TravelersAnimationWrapper, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.animation;

/**
 * An animation with the number of ticks it is sent for in a transition.
 */
public class TravelersAnimationWrapper {
    private final TravelersAnimationDefinition animation;
    private final int tickDuration;

    public TravelersAnimationWrapper(TravelersAnimationDefinition animation, int tickDuration) {
        this.animation = animation;
        this.tickDuration = tickDuration;
    }

    public TravelersAnimationDefinition getAnimation() {
        return this.animation;
    }

    public int getTickDuration() {
        return this.tickDuration;
    }
}
