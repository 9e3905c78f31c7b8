/*
 * Defines one animal type on JSAnimalBase by overriding inherited hooks, and keeps no state of its
 * own. Step spacing scales with getSpeed. Jump height depends on growth stage and isInWater, and
 * blinking follows tickCount. Pathing uses a ground navigator with both door flags enabled. Sound
 * choice reads getTarget, and attack, death and hurt each return one fixed HERRERASAURUS sound.
 */
package jp.galtazo.server.animal.entity.extinct.terrestial.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

public class HerrerasaurusEntity extends JSAnimalBase {
    public HerrerasaurusEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected float nextStep() {
        float speed = this.getSpeed();
        // Spacing is 5.7 per unit of getSpeed; 0.3 gives moveDist + 1.71.
        return this.moveDist + 5.7f * speed;
    }

    @Override
    protected int attackAnimLength() {
        // At 20 this sits between GallimimusEntity at 15 and DilophosaurusEntity at 24.
        return 20;
    }

    @Override
    public double jumpHeight() {
        // Adults jump 4 unless isInWater is true, which is twice the DilophosaurusEntity adult; all
        // other cases jump 1.
        if(this.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT
                && !this.isInWater()) return 4f;
        return 1f;
    }

    @Override
    public boolean getEyesClosed() {
        // Static and dead animals always report open eyes. Otherwise sleeping closes them, and
        // awake the tickCount % 40 <= 4 test holds for remainders 0 to 4, which is 5 of every 40
        // counts, giving a repeating blink.
        if(isStaticCreature) return false;
        if(this.isDead())return false;
        return this.isSleeping() || this.tickCount % 40 <= 4;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level worldIn) {
        // Both door flags are set on the new JSGroundNavigation before it is handed back, so
        // whatever uses the returned navigator gets them from the start.
        JSGroundNavigation navigator = new JSGroundNavigation(this, worldIn);
        navigator.setCanOpenDoors(true);
        navigator.setCanPassDoors(true);
        return navigator;
    }

    @Override
    public @Nullable SoundEvent getAttackSound() {
        return JSAnimalSounds.HERRERASAURUS_ATTACK.get();
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // Only getTarget picks the threat call here; a flee target alone leaves the living sound,
        // unlike the other animals.
        if (getTarget() != null) {
            return JSAnimalSounds.HERRERASAURUS_THREAT.get();
        } else {
            return JSAnimalSounds.HERRERASAURUS_LIVING.get();
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public SoundEvent getDeathSound() {
        // Death and hurt sounds do not depend on state, so the damage source is ignored.
        return JSAnimalSounds.HERRERASAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSAnimalSounds.HERRERASAURUS_HURT.get();
    }
}
