/*
 * Defines a small predator that has the shared survival and herd behaviour of JSAnimalBase and can
 * also launch a venom spit projectile. performRangedAttack aims and spawns a VenomSpit. spit
 * applies venom effects to the entity it is given and raises didSpit. shouldContinue reads didSpit
 * to report that the spit action is over, and reset clears it for the next attempt. The sound
 * getters pick calls from JSV2Sounds, switching to a threat call while a target is set.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSCombatLeapTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.base.entity.obj.other.IJSRangedAttack;
import jp.galtazo.server.base.entity.obj.other.Spitter;
import jp.galtazo.server.base.entity.obj.other.VenomSpit;
import jp.galtazo.server.v2.animal.entity.obj.ProceratoFleeTask;
import jp.galtazo.server.v2.sound.JSV2Sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.task.TravelerTaskController;

public class ProceratosaurusEntity extends JSAnimalBase implements RangedAttackMob, IJSRangedAttack, Spitter
{

    /**
     * Set by spit and cleared by reset, so it marks whether the current spit attempt has already
     * landed its effects.
     */
    private boolean didSpit;

    public ProceratosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level)
    {
        super(entityType, level);
    }

    /**
     * Puts flee, stroll, survival and combat tasks (stalking herd follow with callouts, and a
     * leap) on the primary controller, and puts only target selection on the combat targeting
     * controller.
     */
    @Override
    protected void addTasksToController(TravelerTaskController primaryController,
                                        TravelerTaskController combatTargetingController)
    {
        primaryController.registerTask(new JSFloatTask(this));
        primaryController.registerTask(new ProceratoFleeTask(this, 50));
        primaryController.registerTask(new JSRandomStrollTask(this).setRange(16, 9));

        primaryController.registerTask(new JSFindFoodTask(this));
        primaryController.registerTask(new JSFindWaterTask(this));
        primaryController.registerTask(new JSRevengeOrRunTask(this));
        primaryController.registerTask(new JSHerdCombatFollowTask(this).shouldCallout(true, 40).stalk());
        primaryController.registerTask(new JSCombatLeapTask(this, 0.5f));
        primaryController.registerTask(new JSRestTask(this));

        combatTargetingController.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength()
    {
        return 20;
    }

    /**
     * Ground navigation that is allowed both to open doors and to path through them.
     */
    @Override
    protected TravelersPathNavigation createNavigationController(Level level)
    {
        JSGroundNavigation nav = new JSGroundNavigation(this, level);
        nav.setCanOpenDoors(true);
        nav.setCanPassDoors(true);
        return nav;
    }

    @Override
    protected @Nullable SoundEvent getAttackSound()
    {
        return JSV2Sounds.PROCERATOSAURUS_ATTACK.get();
    }

    /**
     * Uses the threat call whenever a target is set, and the living call otherwise.
     */
    @Override
    protected @Nullable SoundEvent getAmbientSound()
    {
        if (this.getTarget() != null)
        {
            return JSV2Sounds.PROCERATOSAURUS_THREAT.get();
        }
        else
        {
            return JSV2Sounds.PROCERATOSAURUS_LIVING.get();
        }
    }

    @Override
    protected @Nullable SoundEvent getDeathSound()
    {
        return JSV2Sounds.PROCERATOSAURUS_DEATH.get();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(@NotNull DamageSource source)
    {
        return JSV2Sounds.PROCERATOSAURUS_HURT.get();
    }

    @Override
    public void onSuccess()
    {
    }

    /**
     * Becomes false as soon as one spit has applied its effects or the entity is dead, so a spit
     * action lasts until a single success.
     */
    @Override
    public boolean shouldContinue()
    {
        return !this.didSpit && !this.isDead();
    }

    /**
     * Clears the spit flag so the next attempt can run shouldContinue as true again.
     */
    @Override
    public void reset()
    {
        this.didSpit = false;
    }

    @Override
    public boolean canUse()
    {
        return false;
    }

    /**
     * Applies the debuffs directly to the target rather than through damage, then flags the spit
     * as done.
     */
    @Override
    public void spit(LivingEntity target)
    {
        // Durations are in game ticks: 90 ticks of nausea at amplifier 5, then 20 of poison and 40
        // each of mining fatigue and slowness. The last two arguments turn off the ambient flag
        // and hide the effect particles.
        target.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 90, 5, false, false));
        target.addEffect(new MobEffectInstance(MobEffects.POISON, 20, 1, false, false));
        target.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 40, 1, false, false));
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 3, false, false));
        this.didSpit = true;

        // Another animal from this mod is made to flee from this entity instead of fighting back;
        // other living entities only receive the effects.
        if (target instanceof JSAnimalBase jsAnimal)
        {
            jsAnimal.setFleeTarget(this);
        }
    }

    /**
     * Aims by the offset from this entity to the target, measuring the vertical part from the
     * spit's own spawn height.
     */
    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor)
    {
        VenomSpit venomSpit = new VenomSpit(level(), this);
        double d0 = target.getX() - this.getX();
        double d1 = target.getY() - venomSpit.getY();
        double d2 = target.getZ() - this.getZ();
        // Raises the aim by a fifth of the horizontal distance to allow for the projectile
        // dropping in flight. For example, a target 10 blocks away horizontally gets an extra 2
        // blocks of lift.
        double d3 = Math.sqrt(d0 * d0 + d2 * d2) * 0.2f;
        // Fires at speed 1.5 with an inaccuracy of 1, so the shot spreads a little around the
        // aimed direction.
        venomSpit.shoot(d0, d1 + d3, d2, 1.5f, 1f);
        if (!isSilent() && this.getAttackSound() != null)
        {
            // The pitch is 1.0 plus the difference of two random floats scaled by 0.2, which
            // varies it between about 0.8 and 1.2.
            level().playSound(null, getX(), getY(), getZ(), getAttackSound(), getSoundSource(), getSoundVolume(),
                              1.0F + (random.nextFloat() - random.nextFloat()) * 0.2F);
        }
        // The spit is added to the world only after its velocity is set, so it starts moving on
        // its first tick.
        level().addFreshEntity(venomSpit);
    }

    public boolean isDidSpit() { return didSpit; }
    public void setDidSpit(boolean didSpit) { this.didSpit = didSpit; }
}
