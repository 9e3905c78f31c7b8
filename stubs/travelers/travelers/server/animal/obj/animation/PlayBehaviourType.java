// Stand-in for the travelers library: travelers.server.animal.obj.animation.PlayBehaviourType, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.animation;

public enum PlayBehaviourType {
    LOOP,
    PLAY_ONCE,
    HOLD
}
