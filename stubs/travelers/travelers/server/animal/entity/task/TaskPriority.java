// Stand-in for the travelers library: travelers.server.animal.entity.task.TaskPriority, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.task;

/**
 * Ordered from lowest to highest. NONE never starts; DIRECT outranks everything.
 */
public enum TaskPriority {
    NONE,
    LOW,
    MEDIUM,
    MEDIUM_HIGH,
    HIGH,
    VERY_HIGH,
    DIRECT
}
