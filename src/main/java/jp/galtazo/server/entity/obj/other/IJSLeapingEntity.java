package jp.galtazo.server.entity.obj.other;

/**
 * An interface for an entity that can leap attack or jump
 */
public interface IJSLeapingEntity {

    /**
     * Called when the entity has leaped
     */
    void onLeap();

    /**
     * The minimum distance to the target to use leaping
     */
    default double minDistance() {
        // Defaults to 0; override together with maxDistance to set the leap range.
        return 0;
    }

    /**
     * The maximum distance to the target to use leaping
     */
    default double maxDistance() {
        // Defaults to 0, the same as minDistance.
        return 0;
    }
}
