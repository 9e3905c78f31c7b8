// Stand-in for the travelers library: travelers.server.animal.obj.animation.TravelersAnimationControllers, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.animation;

public class TravelersAnimationControllers {
    public static class AnimationController {
    }
}
