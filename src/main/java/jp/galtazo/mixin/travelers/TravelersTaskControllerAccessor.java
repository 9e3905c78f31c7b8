/*
 * Exposes TravelerTaskController's private taskOccupations map, keyed by TaskGoal, through a Mixin
 * accessor; callers cast a controller instance to this interface to read it.
 */
package jp.galtazo.mixin.travelers;

import java.util.HashMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import travelers.server.animal.entity.task.TaskGoal;
import travelers.server.animal.entity.task.TravelerTaskBase;
import travelers.server.animal.entity.task.TravelerTaskController;

@Mixin(TravelerTaskController.class)
public interface TravelersTaskControllerAccessor {
    @Accessor("taskOccupations")
    HashMap<TaskGoal, TravelerTaskBase> getOccupations();
}
