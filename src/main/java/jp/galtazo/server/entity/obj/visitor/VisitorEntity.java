/*
 * A land creature that strolls along paths and runs from nearby mobs that hunt players, using
 * custom navigation and move control that avoid the water's edge. It registers a stroll task and a
 * flee task, and shares two pieces of state with them: a panicking flag held in synched entity
 * data, and a plain server-side flee target. The flee task fills the flee target when it finds a
 * threat, sets panicking on start and clears both on stop. The stroll task reads the flee target
 * to decide whether it may be interrupted.
 */
package jp.galtazo.server.entity.obj.visitor;

import jp.galtazo.server.entity.obj.visitor.ai.JSVisitorFlee;
import jp.galtazo.server.entity.obj.visitor.ai.JSVisitorStroll;
import jp.galtazo.server.entity.obj.visitor.nav.VisitorNav;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.entity.pathingsystem.control.TravelersMoveControl;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.task.TravelerTaskController;

public class VisitorEntity extends SmartAnimalBase {

    /**
     * Kept in synched entity data so the flag is sent to clients; it must be registered in
     * defineSynchedData before setIsPanicking or isPanicking reads or writes it.
     */
    public static final EntityDataAccessor<Boolean> panicking = SynchedEntityData.defineId(VisitorEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * The threat chosen by JSVisitorFlee, or null when there is nothing to flee; it is not synced.
     */
    private LivingEntity fleeTarget;

    public VisitorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super((EntityType) entityType, level);
        // A malus of 9.0 makes water-border nodes costly, so routes tend to keep away from the
        // water's edge.
        this.setPathfindingMalus(TravelersPathType.WATER_BORDER, 9.0f);
        // Replaces the move control after the super constructor has set up the base entity.
        this.moveController = new TravelersMoveControl(this, getAnimal());
    }

    @Override
    public float maxUpStep() {
        // Lets the visitor step up a full block without jumping.
        return 1;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        // Registers the flag with a default of false; without this define, the get and set calls
        // on panicking would fail.
        builder.define(panicking, false);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        // Both tasks share one controller; the flee task runs at VERY_HIGH priority and the stroll
        // at LOW.
        controller.registerTask(new JSVisitorStroll(this));
        controller.registerTask(new JSVisitorFlee(this));
    }

    @Override
    protected boolean canRunInWater() {
        return false;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        return new VisitorNav(this, level);
    }

    public void setIsPanicking(boolean isPanicking) {
        entityData.set(panicking, isPanicking);
    }

    @Override
    public boolean isPanicking() {
        return entityData.get(panicking);
    }

    public LivingEntity getFleeTarget() {
        return this.fleeTarget;
    }

    public void setFleeTarget(LivingEntity fleeTarget) {
        this.fleeTarget = fleeTarget;
    }

}
