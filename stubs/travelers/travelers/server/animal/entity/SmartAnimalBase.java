// Stand-in for the travelers library: travelers.server.animal.entity.SmartAnimalBase, written from the mod's calls (not the library's own code).
package travelers.server.animal.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import travelers.client.render.animation.entity.TravelersAnimationMap;
import travelers.client.render.animation.entity.obj.TravelersClientAnimator;
import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.TravelersAnimalRegistry;
import travelers.server.animal.TravelersTaskProvider;
import travelers.server.animal.entity.other.TravelersAnimalAnimationModule;
import travelers.server.animal.entity.pathingsystem.control.TravelersMoveControl;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.animal.entity.task.TravelerTaskController;
import travelers.server.animal.obj.TravelersMoveAnalysis;

/**
 * Base of every animal of the library. Besides the vanilla mob machinery it runs its own AI on
 * the server, each tick in this order: the combat-targeting tasks, the main tasks, the
 * navigation controller and the move controller. The tasks come from addTasksToController,
 * called once on the first server tick. On the client each tick runs the species' client
 * animator and then its animate callback, which picks the ongoing animation.
 */
public class SmartAnimalBase extends PathfinderMob {
    private final Map<TravelersPathType, Float> pathfindingMalus = new EnumMap<>(TravelersPathType.class);
    protected final TravelerTaskController taskController = new TravelerTaskController();
    protected final TravelerTaskController combatTargetingController = new TravelerTaskController();
    protected final TravelersMoveAnalysis moveAnalysis = new TravelersMoveAnalysis();
    protected TravelersPathNavigation navigationController;
    protected TravelersMoveControl moveController;
    private TravelersAnimalAnimationModule animationModule;
    private TravelersAnimal<?> animal;
    private boolean tasksAdded;

    public SmartAnimalBase(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.animal = TravelersAnimalRegistry.getAnimal(entityType);
        this.navigationController = this.createNavigationController(level);
        this.moveController = new TravelersMoveControl(this, this.getAnimal());
    }

    /**
     * The species of this entity, found by its entity type once the Entity constructor is done
     * (null while it runs).
     */
    public TravelersAnimal<?> getAnimal() {
        return this.animal;
    }

    protected TravelersPathNavigation createNavigationController(Level level) {
        return new TravelersPathNavigation(this, level);
    }

    /**
     * By default the species' task provider, if it has one, fills both controllers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        TravelersAnimal<?> species = this.getAnimal();
        TravelersTaskProvider provider = species != null ? species.getTaskProvider() : null;
        if (provider != null) {
            provider.registerTasks(this, controller, combatTargeting);
        }
    }

    public TravelersPathNavigation getNavigationController() {
        return this.navigationController;
    }

    public TravelersMoveControl getMoveController() {
        return this.moveController;
    }

    public TravelerTaskController getTaskController() {
        return this.taskController;
    }

    public TravelersAnimalAnimationModule getAnimationModule() {
        if (this.animationModule == null) {
            this.animationModule = new TravelersAnimalAnimationModule(this);
        }
        return this.animationModule;
    }

    public float getPathfindingMalus(TravelersPathType type) {
        Float malus = this.pathfindingMalus.get(type);
        return malus != null ? malus : type.getMalus();
    }

    public void setPathfindingMalus(TravelersPathType type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    /**
     * Fleeing from its last attacker.
     */
    public boolean isPanicking() {
        return this.getLastHurtByMob() != null;
    }

    /**
     * Panicking or chasing a target along a path, and not held back by water. The client knows
     * neither the target nor the path: there a panicking or aggressive animal that moves runs.
     */
    public boolean isRunning() {
        boolean client = this.level().isClientSide();
        boolean hurried = this.isPanicking() || ((client || this.getTarget() != null) && this.isAggressive());
        boolean underWay = client ? this.moveAnalysis.isMoving()
                : this.navigationController != null && this.navigationController.isInProgress();
        return hurried && underWay && (this.canRunInWater() || !this.isInWater());
    }

    protected boolean canRunInWater() {
        return true;
    }

    /**
     * Highest rise, in blocks, the animal jumps up while walking a path.
     */
    public double jumpHeight() {
        return 1.0;
    }

    /**
     * Highest rise while climbing.
     */
    public double climbHeight() {
        return this.jumpHeight();
    }

    public boolean avoidsLight() {
        return false;
    }

    public void onPathfindingStart() {
    }

    public void onPathfindingDone() {
    }

    @Override
    public boolean requiresCustomPersistence() {
        TravelersAnimal<?> species = this.getAnimal();
        return super.requiresCustomPersistence()
                || (species != null && species.getAnimalAttributes().getEntityAttributeProperties().isPersistent());
    }

    @Override
    public void tick() {
        super.tick();
        this.moveAnalysis.update(this);
        if (this.level().isClientSide()) {
            TravelersClientAnimator animator = TravelersAnimationMap.getAnimator(this.getAnimal());
            if (animator != null) {
                animator.clientTick(this);
            }
            if (this.getAnimal() != null) {
                this.getAnimal().animate(this, this.moveAnalysis, this.getAnimationModule());
            }
        }
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        if (!this.tasksAdded) {
            this.tasksAdded = true;
            this.addTasksToController(this.taskController, this.combatTargetingController);
        }
        this.combatTargetingController.tick();
        this.taskController.tick();
        this.navigationController.tick();
        this.moveController.tick();
    }
}
