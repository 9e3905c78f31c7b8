/*
 * Amphibious animal on JSAmphibiousBase whose behavior branches on its m_7770_() text. When that
 * text equals "bombardino" ignoring case, m_8024_ replaces the amphibious navigation with
 * JSFlyingNavigation and TravelersFlyingMoveControl, m_7023_ runs its own movement step instead of
 * the base one, and m_7515_ can pick a special sound. Any other text, or none, leaves the
 * JSAmphibiousBase behavior in place. The same null check and comparison appear in all three
 * methods, so they must be changed together.
 */
package jp.galtazo.server.animal.entity.jp.jp2;

import collinvht.travelers.server.animal.entity.pathingsystem.control.TravelersFlyingMoveControl;

import jp.galtazo.server.animal.entity.obj.bases.JSAmphibiousBase;
import jp.galtazo.server.animal.entity.obj.nav.JSAmphibiousNavigation;
import jp.galtazo.server.animal.entity.obj.nav.JSFlyingNavigation;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeinosuchusEntity extends JSAmphibiousBase {

    public DeinosuchusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public static boolean canSpawn(EntityType<? extends Entity> jsAnimalBaseEntityType, ServerLevelAccessor serverLevelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource) {
        // Forwards all five arguments unchanged to checkSurfaceWaterAnimalSpawnRules and returns
        // its result.
        return checkSurfaceWaterAnimalSpawnRules(jsAnimalBaseEntityType, serverLevelAccessor, mobSpawnType, blockPos, randomSource);
    }

    // A Deinosuchus named "bombardino" flies instead of swimming
    @Override
    public void m_7023_(@NotNull Vec3 travelVector) {
        // m_7770_() is null-checked first because getString() is called on it; the match ignores
        // case, so "Bombardino" also qualifies.
        if (m_7770_() != null && m_7770_().getString().equalsIgnoreCase("bombardino")) {
            if (this.m_6109_()) {
                // The 0.02F factor is used while m_20077_() is true; otherwise the current
                // m_6113_() value goes to m_19920_, so the push follows the mob's speed.
                if (this.m_20077_()) {
                    this.m_19920_(0.02F, travelVector);
                }
                else {
                    float speed = this.m_6113_();
                    this.m_19920_(speed, travelVector);
                }
                Vec3 dm = m_20184_();
                // The cap is 0.6, compared as 0.6 squared (0.36) against m_82556_(); motion above
                // it is rebuilt from m_82541_() scaled by 0.6, and motion at or below it is left
                // as is.
                double maxPerTick = 0.6D;
                double maxSqr = maxPerTick * maxPerTick;
                if (dm.m_82556_() > maxSqr) {
                    this.m_20256_(dm.m_82541_().m_82490_(maxPerTick));
                }

                // The move uses the capped motion before damping, so the damping below only
                // changes the motion left afterwards.
                this.m_6478_(MoverType.SELF, this.m_20184_());
                // When m_20077_() holds, all three components are halved; otherwise x and z are
                // multiplied by a smaller factor than y, so horizontal motion fades faster than
                // vertical.
                if (this.m_20077_()) {
                    this.m_20256_(this.m_20184_().m_82490_(0.5D));
                } else {
                    this.m_20256_(this.m_20184_().m_82542_(0.9100000262260437D, 0.949999988079071D, 0.9100000262260437D));
                }
            }
            // Returns even when m_6109_() is false, so for this name super.m_7023_ never runs and
            // no movement is applied in that case.
            return;
        }
        super.m_7023_(travelVector);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Runs after super.m_8024_(). The instanceof test means the swap happens only while the
        // controller is still a JSAmphibiousNavigation; nothing in this class swaps back if the
        // text later stops matching.
        if (m_7770_() != null && m_7770_().getString().equalsIgnoreCase("bombardino") && this.getNavigationController() instanceof JSAmphibiousNavigation) {
            this.setNavigationController(new JSFlyingNavigation(this, m_9236_()));
            // Assigned in the same step as the navigation so that both controllers switch to the
            // flying versions together.
            this.moveController = new TravelersFlyingMoveControl(this, this.getAnimal(), true);
        }
    }

    @Override
    protected void jsDropCustomDeathLoot(DamageSource pSource, boolean pRecentlyHit) {

    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // The special sound needs both the name match and a true result from f_19796_.m_188499_();
        // when either fails, the usual threat or living choice below is made.
        if( m_7770_() != null && m_7770_().getString().equalsIgnoreCase("bombardino") && this.f_19796_.m_188499_()) {
            return JSAnimalSounds.DEINOSUCHUS_BOMBARDILO.get();
        }
        // LIVING only when both m_5448_() and the flee target are null; either one alone gives
        // THREAT.
        if (this.m_5448_() == null && this.getFleeTarget() == null) {
            return JSAnimalSounds.DEINOSUCHUS_LIVING.get();
        } else {
            return JSAnimalSounds.DEINOSUCHUS_THREAT.get();
        }
    }

    @Override
    @Nullable
    public SoundEvent getAttackSound() {
        return JSAnimalSounds.DEINOSUCHUS_ATTACK.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.DEINOSUCHUS_DEATH.get();
    }

    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSourceIn) {
        return JSAnimalSounds.DEINOSUCHUS_HURT.get();
    }

    @Override
    protected boolean usesAir() {
        // Constant for every instance, including one switched to flying navigation.
        return false;
    }

    @Override
    public boolean shallowSwimming() {
        return true;
    }

    @Override
    protected boolean sinkToBottom() {
        return false;
    }
}
