// Stand-in for the travelers library: travelers.server.animal.entity.task.TaskGoal, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.task;

/**
 * What a task occupies while it runs; two tasks sharing a goal never run together.
 */
public enum TaskGoal {
    MOVEMENT,
    ATTACK,
    METABOLISM,
    MISC
}
