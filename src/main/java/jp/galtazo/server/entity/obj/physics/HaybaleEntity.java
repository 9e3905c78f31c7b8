/*
 * A pickable, destructible physics object tuned heavier than the base: more spin smoothing, less
 * bounce and stronger ground friction, with the base gravity. Any hit removes it, and a mob whose
 * diet allows haybales can eat it for a fixed reward, which discards it.
 */
package jp.galtazo.server.entity.obj.physics;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.diet.Diet;
import jp.galtazo.server.entity.obj.other.IJSEdibleEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HaybaleEntity extends PhysicsEntity implements IJSEdibleEntity {
    public HaybaleEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean isInvulnerable() {
        return false;
    }

    @Override
    public boolean hurt(@NotNull DamageSource damageSource, float v) {
        this.remove(RemovalReason.KILLED);
        return true;
    }

    @Override
    protected double getPhysicsGravity() {
        return super.getPhysicsGravity();
    }

    @Override
    protected double getPhysicsSmoothing() {
        // With 0.8 as the lerp factor, most of each tick's rolling spin reaches the angular
        // velocity at once.
        return 0.8;
    }

    @Override
    protected double getBounciness() {
        return 0.6;
    }

    @Override
    protected double getFriction() {
        return 0.90;
    }

    @Override
    protected double getAngularDrag() {
        return 0.93;
    }
    @Override
    public boolean canEat(@Nullable Diet diet) {
        // A null diet means no animal can eat it; otherwise the diet's haybale flag decides.
        return diet != null && diet.isCanEatHaybale();
    }

    @Override
    public int getFoodPoints(@Nullable JSAnimalBase mob) {
        return 10000;
    }

    @Override
    public void ate(@Nullable JSAnimalBase mob) {
        this.discard();
    }
}
