/*
 * Defines an aquatic animal with amphibious navigation and movement, a synced leaping flag, and a
 * sweeping melee attack. The constructor replaces the move controller, and
 * createNavigationController supplies JSAmphibiousNavigation. actuallyAttack runs the base attack
 * and then doSweepAttack, which hits each living entity in a box in front of the attacker except
 * those that share this animal's m_6095_(). handleAirSupply ignores its argument.
 */
package jp.galtazo.server.animal.entity.jp.jp1;

import collinvht.travelers.server.animal.entity.pathingsystem.control.TravelersAmphibiousMoveControl;
import collinvht.travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

import java.util.List;

import jp.galtazo.compat.entity.JSSyncedData;
import jp.galtazo.server.animal.entity.obj.bases.JSAquaticBase;
import jp.galtazo.server.animal.entity.obj.nav.JSAmphibiousNavigation;
import jp.galtazo.server.entity.obj.other.IJSLeapingEntity;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class TylosaurusEntity extends JSAquaticBase implements IJSLeapingEntity {
    public TylosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Replaces whatever moveController the base constructor set with the amphibious
        // controller.
        this.moveController = new TravelersAmphibiousMoveControl(this, 20, 20, 1.0F, 0.2F);
    }

    /**
     * Gets its default of false in jsDefineSynchedData. isLeaping and setLeaping read and write
     * it.
     */
    public static final EntityDataAccessor<Boolean> leaping = SynchedEntityData.m_135353_(TylosaurusEntity.class, EntityDataSerializers.f_135035_);

    @Override
    protected TravelersPathNavigation createNavigationController(Level level) {
        return new JSAmphibiousNavigation(this, level, false);
    }

    @Override
    protected void handleAirSupply(int airSupply) {
        // Always passes 300 to m_20301_, whatever airSupply is.
        this.m_20301_(300);
    }

    @Override
    @Nullable
    public SoundEvent m_7515_() {
        return JSAnimalSounds.TYLOSAURUS_LIVING.get();
    }

    @Override
    @Nullable
    public SoundEvent m_5592_() {
        return JSAnimalSounds.TYLOSAURUS_DEATH.get();
    }

    @Override
    @Nullable
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.TYLOSAURUS_HURT.get();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
    }

    @Override
    public boolean getEyesClosed() {
        if (isStaticCreature) return false;
        if (isDead()) return false;

        return this.m_5803_() || this.f_19797_ % 40 <= 4;
    }

    @Override
    protected int attackAnimLength() {
        return 15;
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData data) {
        super.jsDefineSynchedData(data);
        data.define(leaping, false);
    }

    @Override
    protected double getUpLift() {
        return 0.035;
    }

    @Override
    public void actuallyAttack(Entity target) {
        super.actuallyAttack(target);
        // The sweep box is 5 wide and 6 tall, and its depth is this animal's m_20205_().
        doSweepAttack(this, 5.0f, 6.0f, this.m_20205_());
    }

    public void doSweepAttack(Entity attacker, float width, float height, float depth) {
        Vec3 look = attacker.m_20154_().m_82541_();

        // The centre is moved forward along the facing by half the depth and raised by half the
        // attacker's m_20206_().
        Vec3 center = attacker.m_20182_()
                .m_82549_(look.m_82490_(depth / 2.0f))
                .m_82520_(0, attacker.m_20206_() / 2.0f, 0);

        // The box is axis-aligned, so it does not turn with the facing. With width 5 and height 6
        // it spans 2.5 either way in x and z and 3 either way in y around the centre.
        AABB hitbox = new AABB(
                center.f_82479_ - width / 2.0f,
                center.f_82480_ - height / 2.0f,
                center.f_82481_ - width / 2.0f,
                center.f_82479_ + width / 2.0f,
                center.f_82480_ + height / 2.0f,
                center.f_82481_ + width / 2.0f
        );

        // The filter leaves out only the attacker. Anything else inside the box is returned,
        // including entities that the base attack already hit.
        List<LivingEntity> targets = attacker.m_9236_().m_6443_(
                LivingEntity.class,
                hitbox,
                e -> e != attacker
        );

        for (LivingEntity target : targets) {
            // Entities that return the same m_6095_() as this one are skipped. The comparison and
            // the hit use this, not the attacker parameter.
            if(target.m_6095_() != this.m_6095_()) {
                this.m_7327_(target);
            }
        }
    }

    @Override
    public boolean isLeaping() {
        return this.f_19804_.m_135370_(leaping);
    }

    @Override
    public void setLeaping(boolean isLeaping) {
        this.f_19804_.m_135381_(leaping, isLeaping);
    }

    @Override
    public void onLeap() {

    }
}
