package jp.galtazo.server.entity.obj.other;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import jp.galtazo.server.entity.JSEntities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Venom spat by a Spitter. It flies in an arc; the first living entity it hits gets the effects
 * from its owner's spit(), and it vanishes on that hit or on the first block.
 */
public class VenomSpit extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    public VenomSpit(EntityType<? extends VenomSpit> type, Level level) {
        super(type, level);
    }

    @SuppressWarnings("unchecked")
    public VenomSpit(Level level, LivingEntity owner) {
        this((EntityType<? extends VenomSpit>) JSEntities.VENOM_SPIT.get(), level);
        this.setOwner(owner);
        // Starts at the owner's mouth: eye height, just past the front of its body along the way
        // it looks, so it does not hit its own spitter.
        Vec3 look = owner.getLookAngle();
        double reach = owner.getBbWidth() * 0.5D + 0.5D;
        this.setPos(owner.getX() + look.x * reach, owner.getEyeY() - 0.1D, owner.getZ() + look.z * reach);
    }

    public void setOwner(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    @Nullable
    public Entity getOwner() {
        if (this.cachedOwner == null && this.ownerUUID != null) {
            this.cachedOwner = this.level().getEntity(this.ownerUUID);
        }
        return this.cachedOwner;
    }

    /**
     * Sets the flight along (x, y, z) at velocity blocks per tick. Each axis of the direction is
     * shaken by a random amount that grows with inaccuracy (about 0.01 per point), and the spit
     * turns to face its flight.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.01D * inaccuracy;
        Vec3 motion = new Vec3(x, y, z).normalize()
                .add(this.random.nextGaussian() * spread,
                        this.random.nextGaussian() * spread,
                        this.random.nextGaussian() * spread)
                .normalize()
                .scale(velocity);
        this.setDeltaMovement(motion);
        double horizontal = Math.sqrt(motion.horizontalDistanceSqr());
        this.setYRot((float) (Mth.atan2(motion.x, motion.z) * (180F / Math.PI)));
        this.setXRot((float) (Mth.atan2(motion.y, horizontal) * (180F / Math.PI)));
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 motion = this.getDeltaMovement();
        Vec3 from = this.position();
        Vec3 to = from.add(motion);

        // Blocks first; an entity hit closer than the block wins.
        HitResult hit = this.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) {
            to = hit.getLocation();
        }
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(this.level(), this, from, to,
                this.getBoundingBox().expandTowards(motion).inflate(1.0D), this::canHitEntity);
        if (entityHit != null) {
            hit = entityHit;
        }
        if (hit.getType() != HitResult.Type.MISS) {
            this.onHit(hit);
            if (this.isRemoved()) {
                return;
            }
        }

        this.setPos(from.add(motion));
        // Air drag takes 1% of the speed each tick; gravity bends the flight into an arc.
        this.setDeltaMovement(motion.scale(0.99D));
        this.applyGravity();
    }

    @Override
    protected double getDefaultGravity() {
        return 0.06D;
    }

    protected boolean canHitEntity(Entity target) {
        Entity owner = this.getOwner();
        return target.isAlive() && target.isPickable() && target != owner;
    }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) {
            if (!this.level().isClientSide && entityHit.getEntity() instanceof LivingEntity target
                    && this.getOwner() instanceof Spitter spitter) {
                spitter.spit(target);
            }
            this.discard();
        } else if (hit instanceof BlockHitResult) {
            this.discard();
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag tag) {
        if (this.ownerUUID != null) {
            tag.putUUID("Owner", this.ownerUUID);
        }
    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag tag) {
        if (tag.hasUUID("Owner")) {
            this.ownerUUID = tag.getUUID("Owner");
            this.cachedOwner = null;
        }
    }
}
