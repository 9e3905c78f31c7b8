// Stand-in for the travelers library: travelers.server.animal.obj.animation.TravelersAnimationControllers, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.animation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named animation controllers, each with its transition length in ticks. rootController plays
 * the definitions made without a controller.
 */
public class TravelersAnimationControllers {
    private static final Map<String, AnimationController> CONTROLLERS = new LinkedHashMap<>();

    public static final AnimationController rootController = register("root_controller", 10);

    /**
     * The controller of that name, made on first use; a later call keeps the first transition
     * length.
     */
    public static synchronized AnimationController register(String name, int transitionTicks) {
        return CONTROLLERS.computeIfAbsent(name, key -> new AnimationController(key, transitionTicks));
    }

    /**
     * Every controller registered so far, in registration order.
     */
    public static synchronized List<AnimationController> getAll() {
        return List.copyOf(CONTROLLERS.values());
    }

    public static class AnimationController {
        private final String name;
        private final int transitionTicks;

        private AnimationController(String name, int transitionTicks) {
            this.name = name;
            this.transitionTicks = transitionTicks;
        }

        public String getName() {
            return this.name;
        }

        public int getTransitionTicks() {
            return this.transitionTicks;
        }
    }
}
