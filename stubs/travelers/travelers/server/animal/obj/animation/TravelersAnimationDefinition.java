// Stand-in for the travelers library: travelers.server.animal.obj.animation.TravelersAnimationDefinition, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.animation;

public class TravelersAnimationDefinition {
}
