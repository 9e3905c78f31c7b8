/*
 * A wandering, fleeing mob built on SmartAnimalBase. It puts a stroll task and a flee task in one
 * task controller, uses its own navigation and move controller, and makes water edges costly to
 * path through. A synced boolean tells clients whether it is panicking. The flee target is a plain
 * server-side field: JSVisitorFlee sets and clears it, and JSVisitorStroll reads it to decide
 * whether it may be interrupted.
 */
package jp.galtazo.server.base.entity.obj.visitor;

import jp.galtazo.server.base.entity.obj.visitor.ai.JSVisitorFlee;
import jp.galtazo.server.base.entity.obj.visitor.ai.JSVisitorStroll;
import jp.galtazo.server.base.entity.obj.visitor.nav.VisitorNav;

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
     * Defined against this class; defineSynchedData must register it with a default before
     * entityData.get or set is called on it.
     */
    public static final EntityDataAccessor<Boolean> panicking =
            SynchedEntityData.defineId(VisitorEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Neither synced nor saved. JSVisitorFlee stores the nearest threat here and sets it back to
     * null in onStop.
     */
    private LivingEntity fleeTarget;

    public VisitorEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // A malus of 9 keeps water-border nodes passable but makes them much costlier than normal
        // ground, so routes tend to keep off shorelines.
        this.setPathfindingMalus(TravelersPathType.WATER_BORDER, 9f);
        // Set after super(...) returns, so this controller is the one in place when construction
        // ends.
        this.moveController = new TravelersMoveControl(this, this.getAnimal());
    }

    @Override
    public float maxUpStep() {
        // Lets the visitor step up a full block without jumping.
        return 1;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        // Starts false, so a new visitor is not panicking until JSVisitorFlee starts.
        builder.define(panicking, false);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        // Both tasks share one controller and the combat controller gets none. Flee reports
        // VERY_HIGH priority and stroll LOW, and stroll allows interruption only once a flee
        // target exists.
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

    /**
     * Synced data, so the new value reaches clients. JSVisitorFlee sets it true in onStart and
     * false in onStop.
     */
    public void setIsPanicking(boolean isPanicking) {
        this.entityData.set(panicking, isPanicking);
    }

    @Override
    public boolean isPanicking() {
        return this.entityData.get(panicking);
    }

    public LivingEntity getFleeTarget() {
        return fleeTarget;
    }

    public void setFleeTarget(LivingEntity fleeTarget) {
        this.fleeTarget = fleeTarget;
    }
}
