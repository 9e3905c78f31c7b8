// Stand-in for the travelers library: travelers.server.animal.TravelersTaskProvider, written from the mod's calls (not the library's own code).
package travelers.server.animal;

import travelers.server.animal.entity.task.TravelerTaskController;

/**
 * A reusable set of tasks for one kind of animal: the main controller and the combat-targeting
 * controller are filled for each new entity.
 */
public abstract class TravelersTaskProvider<T> {
    public abstract void registerTasks(T entity, TravelerTaskController tasks, TravelerTaskController combat);
}
