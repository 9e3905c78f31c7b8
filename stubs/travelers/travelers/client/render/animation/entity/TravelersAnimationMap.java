// Stand-in for the travelers library: travelers.client.render.animation.entity.TravelersAnimationMap, written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity;

import java.util.HashMap;
import java.util.Map;

import travelers.client.render.animation.entity.obj.TravelersClientAnimator;
import travelers.server.animal.TravelersAnimal;

/**
 * The client animator of each species.
 */
public class TravelersAnimationMap {
    private static final Map<TravelersAnimal<?>, TravelersClientAnimator> ANIMATORS = new HashMap<>();

    public static synchronized void register(TravelersAnimal<?> animal, TravelersClientAnimator animator) {
        if (animal != null) {
            ANIMATORS.put(animal, animator);
        }
    }

    public static synchronized TravelersClientAnimator getAnimator(TravelersAnimal<?> animal) {
        return animal == null ? null : ANIMATORS.get(animal);
    }
}
