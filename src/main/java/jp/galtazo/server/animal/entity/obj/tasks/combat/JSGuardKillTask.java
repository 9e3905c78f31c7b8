package jp.galtazo.server.animal.entity.obj.tasks.combat;

import collinvht.travelers.server.animal.entity.task.TaskGoal;
import collinvht.travelers.server.animal.entity.task.TaskPriority;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSSocialModule;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.animal.entity.obj.util.JSTaskUtils;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Keeps an animal by its kill, defending the corpse against intruders that come
 * near it. The animal flees if the intruder's herd outmatches its own, and stops
 * guarding once it is hungry and no intruder is around.
 */
public class JSGuardKillTask extends JSTaskBase {
    // Radius around the corpse scanned for intruders.
    private static final double INTRUDER_RADIUS = 10.0;
    // Distance within which the guard attacks an intruder.
    private static final double ENGAGE_RADIUS = 5.0;
    /**
     * Distance from the corpse's block centre at which the guard stops walking back.
     */
    private static final float CORPSE_REACH = 3.0f;
    /**
     * Both intervals count ticks of this task.
     */
    private static final int SCAN_INTERVAL = 10;
    private static final int REPATH_COOLDOWN = 40;

    private JSAnimalBase corpse;
    private LivingEntity intruder;
    private int scanCooldown;
    private int repathCooldown;

    public JSGuardKillTask(JSAnimalBase baseAnimal) {
        super(baseAnimal);
        this.getGoals().add(TaskGoal.MOVEMENT);
    }

    /**
     * Reads the intruder cached by shouldRun or the last scan in tick.
     */
    public TaskPriority getPriority() {
        // An actual threat gets full attention; otherwise the guard stays low priority.
        return this.intruder != null ? TaskPriority.HIGH : TaskPriority.LOW;
    }

    public boolean shouldRun() {
        if (this.animal.isDead() || this.animal.m_5803_()) {
            return false;
        }
        // shouldRun also caches the corpse and intruder that getPriority and tick rely on.
        this.corpse = this.animal.getGuardedKill();
        if (this.corpse == null) {
            return false;
        }
        this.intruder = findIntruder();
        // Run for an intruder; without one, guard only while not hungry.
        return this.intruder != null || !this.animal.getModules().getMetabolismModule().isHungry();
    }

    @Override
    public boolean canContinueRunning() {
        if (this.animal.isDead() || this.animal.m_5803_()) {
            return false;
        }
        // A flee takes priority over guarding the kill; release it and move on.
        if (this.animal.getFleeTarget() != null) {
            return false;
        }
        this.corpse = this.animal.getGuardedKill();
        if (this.corpse == null) {
            return false;
        }
        // Reuses the cached intruder instead of rescanning.
        return this.intruder != null || !this.animal.getModules().getMetabolismModule().isHungry();
    }

    public boolean canInterrupt() {
        // A fight over the kill can't be interrupted; while idle the guard can be preempted.
        return this.intruder == null;
    }

    public boolean requiresUpdateEveryTick() {
        return this.corpse != null;
    }

    public void onStart() {
        // A zero scan cooldown makes the first tick scan immediately.
        this.scanCooldown = 0;
        this.repathCooldown = 0;
    }

    public void tick() {
        if (this.repathCooldown > 0) this.repathCooldown--;

        this.corpse = this.animal.getGuardedKill();
        if (this.corpse == null) {
            this.stop();
            return;
        }
        // The check runs before the decrement, so after a scan the next one comes 11 ticks later,
        // with values 10 down to 0.
        if (this.scanCooldown-- <= 0) {
            this.scanCooldown = SCAN_INTERVAL;
            LivingEntity previous = this.intruder;
            this.intruder = findIntruder();
            if (previous != null && this.intruder == null) {
                this.animal.m_6710_(null);
            }
        }

        // No intruder: stay by the kill.
        if (this.intruder == null) {
            this.animal.m_21561_(false);
            this.holdPosition();
            return;
        }

        // Outmatched by the intruder's herd: let go of the kill and flee rather
        // than standing over the body in a hopeless fight.
        if (JSCombatTemperament.isOutmatchedBy(this.animal, this.intruder)) {
            // The flee target is set before stopping, which also makes canContinueRunning return
            // false on later checks.
            this.animal.setFleeTarget(this.intruder);
            this.animal.m_6710_(null);
            this.animal.abandonKill();
            this.stop();
            return;
        }

        // Face the intruder and turn aggressive.
        this.animal.m_7618_(EntityAnchorArgument.Anchor.EYES, this.intruder.m_20182_());
        this.animal.m_21561_(true);

        // Attack only once the intruder is actually close, so a defender holds in
        // place defending the carcass instead of charging across the map.
        if (this.animal.m_20280_(this.intruder) <= ENGAGE_RADIUS * ENGAGE_RADIUS) {
            this.animal.m_6710_(this.intruder);
        } else {
            this.holdPosition();
        }
    }

    public void onStop() {
        // m_21561_ is reset here too, so no exit path leaves it set to true.
        this.corpse = null;
        if (this.intruder != null) {
            this.animal.m_6710_(null);
        }
        this.intruder = null;
        this.animal.m_21561_(false);
    }

    /** Stay by the kill: stop when within reach, otherwise walk back to it. */
    private void holdPosition() {
        if (JSTaskUtils.isCloseEnough(this.animal, this.corpse.m_20183_().m_252807_(), CORPSE_REACH)) {
            this.animal.getNavigationController().stop();
            this.animal.stopInPlace();
        } else if (this.repathCooldown <= 0 && this.animal.getNavigationController().isDone()) {
            this.animal.getNavigationController().moveToWaypoint(this.corpse.m_20183_());
            this.repathCooldown = REPATH_COOLDOWN;
        }
    }

    private LivingEntity findIntruder() {
        LivingEntity nearest = null;
        double nearestDist = Double.MAX_VALUE;
        // The search box is centred on the corpse, but the nearest intruder is measured from the
        // guard.
        for (LivingEntity candidate : this.animal.m_9236_().m_45976_(LivingEntity.class,
                this.corpse.m_20191_().m_82400_(INTRUDER_RADIUS))) {
            if (candidate == this.animal || candidate == this.corpse || !candidate.m_6084_()) continue;
            // Players pass the m_7500_ check only when it is false. Other non-JS entities are
            // always candidates.
            if (candidate instanceof Player player && player.m_7500_()) continue;
            // Dead animals and pack mates are not intruders.
            if (candidate instanceof JSAnimalBase other && (other.isDead() || isPackMate(other))) continue;
            double dist = this.animal.m_20280_(candidate);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = candidate;
            }
        }
        // Returns null when nothing qualifies.
        return nearest;
    }

    /** An animal in the same herd, or under the same leader, is a pack mate
     * rather than an intruder. */
    private boolean isPackMate(JSAnimalBase other) {
        JSSocialModule myHerd = this.animal.getModules().getHerdModule();
        JSSocialModule theirHerd = other.getModules().getHerdModule();
        // A missing herd module on either side means not a pack mate, so such an animal counts as
        // an intruder.
        if (myHerd == null || theirHerd == null) {
            return false;
        }
        // Membership is checked both ways, since either herd may list the other animal without the
        // reverse.
        if (myHerd.hasEntity(other) || theirHerd.hasEntity(this.animal)) {
            return true;
        }
        JSAnimalBase myLeader = myHerd.getTrueLeader();
        JSAnimalBase theirLeader = theirHerd.getTrueLeader();
        // Pack mates include the guard's own leader, an animal with the same non-null leader, or
        // an animal led by the guard.
        return (myLeader != null && (myLeader == other || myLeader == theirLeader))
                || theirLeader == this.animal;
    }
}
