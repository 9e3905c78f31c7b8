// Stand-in for the travelers library: travelers.server.animal.entity.task.TaskGoal, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.entity.task;

public class TaskGoal {
}
