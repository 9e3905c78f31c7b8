/*
 * Configures a JSAnimalBase creature that also acts as a ranged attacker through RangedAttackMob,
 * IJSRangedAttack and Spitter. performRangedAttack launches a VenomSpit aimed with an upward arc.
 * spit() applies four status effects to the entity it receives, sets didSpit, and gives a
 * JSAnimalBase receiver this creature as its flee target. The didSpit flag is shared with
 * shouldContinue(), which turns false once spit() has run or the creature is dead, and with
 * reset(), which clears it for the next round. Navigation can open and pass doors, and fleeing
 * uses ProceratoFleeTask instead of JSFleeTask.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSCombatLeapTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.ProceratoFleeTask;
import jp.galtazo.server.entity.obj.other.IJSRangedAttack;
import jp.galtazo.server.entity.obj.other.Spitter;
import jp.galtazo.server.entity.obj.other.VenomSpit;
import jp.galtazo.server.sound.JSAnimalSounds;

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

public class ProceratosaurusEntity extends JSAnimalBase implements RangedAttackMob, IJSRangedAttack, Spitter {

    /**
     * Set by spit() and setDidSpit, cleared by reset(); while it is true, shouldContinue() returns
     * false.
     */
    private boolean didSpit;

    public ProceratosaurusEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Herd combat is tuned with shouldCallout(true, 40) and stalk(), and a JSCombatLeapTask with
     * 0.5f is added. There is no graze or fence-attack task.
     */
    protected void addTasksToController(TravelerTaskController controller,
                                        TravelerTaskController targetController) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new ProceratoFleeTask(this, 50));
        controller.registerTask(new JSRandomStrollTask(this).setRange(16, 9));
        controller.registerTask(new JSFindFoodTask(this));
        controller.registerTask(new JSFindWaterTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSHerdCombatFollowTask(this).shouldCallout(true, 40).stalk());
        controller.registerTask(new JSCombatLeapTask(this, 0.5f));
        controller.registerTask(new JSRestTask(this));
        // The only task on targetController.
        targetController.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected int attackAnimLength() {
        return 20;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        JSGroundNavigation nav = new JSGroundNavigation(this, level);
        nav.setCanOpenDoors(true);
        nav.setCanPassDoors(true);
        return nav;
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.PROCERATOSAURUS_ATTACK.get();
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        // Only an attack target triggers the threat call; a flee target alone leaves the living
        // sound.
        if (getTarget() != null) {
            return JSAnimalSounds.PROCERATOSAURUS_THREAT.get();
        }
        return JSAnimalSounds.PROCERATOSAURUS_LIVING.get();
    }

    @Override
    public @Nullable SoundEvent getDeathSound() {
        return JSAnimalSounds.PROCERATOSAURUS_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(@NotNull DamageSource source) {
        return JSAnimalSounds.PROCERATOSAURUS_HURT.get();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public boolean shouldContinue() {
        return !didSpit && !isDead();
    }

    @Override
    public void reset() {
        didSpit = false;
    }

    @Override
    public boolean canUse() {
        return false;
    }

    @Override
    public void spit(LivingEntity livingEntity) {
        livingEntity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 90, 5, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.POISON, 20, 1, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 40, 1, false, false));
        livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 3, false, false));
        didSpit = true;
        // A receiver that is itself a JSAnimalBase is told to flee from this creature.
        if (livingEntity instanceof JSAnimalBase base) {
            base.setFleeTarget(this);
        }
    }

    @Override
    public void performRangedAttack(LivingEntity livingEntity, float distanceFactor) {
        VenomSpit venomSpit = new VenomSpit(this.level(), this);
        double x = livingEntity.getX() - this.getX();
        // The vertical offset is measured from the spit's own starting height rather than from
        // this creature's feet.
        double y = livingEntity.getY() - venomSpit.getY();
        double z = livingEntity.getZ() - this.getZ();
        // Horizontal distance raises the aim to arc the spit
        double arc = Math.sqrt(x * x + z * z);
        // Raises the aim by a fifth of the horizontal distance: with x = 6 and z = 8 the distance
        // is 10, so the shot is aimed 2 blocks above the target.
        arc *= 0.2F;
        // Speed 1.5 and inaccuracy 1 are passed to shoot().
        venomSpit.shoot(x, y + arc, z, 1.5f, 1f);
        if (!this.isSilent() && this.getAttackSound() != null) {
            // Pitch is 1.0 plus the difference of two random floats scaled by 0.2, so it falls
            // between 0.8 and 1.2. The null player argument means no listener is excluded.
            this.level().playSound(null, this.getX(), this.getY(), this.getZ(), this.getAttackSound(), this.getSoundSource(), this.getSoundVolume(), 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);

        }

        // The spit is added to the world only after shoot() has given it its motion.
        this.level().addFreshEntity(venomSpit);
    }

    public boolean isDidSpit() {
        return didSpit;
    }

    public void setDidSpit(boolean didSpit) {
        this.didSpit = didSpit;
    }
}
