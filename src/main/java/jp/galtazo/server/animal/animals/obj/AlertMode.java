package jp.galtazo.server.animal.animals.obj;

/**
 * How an alarm raised by one agent spreads to the rest of its herd.
 */
public enum AlertMode {
    BROADCAST_FLEE,     // Any agent escaping causes whole herd to flee (Ceratopsians)
    BROADCAST_ATTACK,   // Any agent engaging causes whole herd to engage
    INVESTIGATE,        // Sentinel investigates, group approaches only if danger confirmed
    LEADER_ONLY,        // Only leader broadcasts, followers wait for cues
    NONE                // Completely independent
}
