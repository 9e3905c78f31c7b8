// Stand-in for Minecraft: net.minecraft.world.entity.LivingEntity, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

// An entity with health and attributes: it takes damage (armor lowers it), dies and drops loot, has effects,
// walks, swims and jumps under its own steering (xxa sideways, zza forwards), and holds items in its hands.
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);

    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Brain<?> brain = new Brain<>();
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private ItemStack offhandItem = ItemStack.EMPTY;

    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public float xxa;
    public float yya;
    public float zza;
    protected boolean jumping;
    private int noJumpDelay;
    private float speed;
    public int hurtTime;
    public int hurtDuration;
    public int deathTime;
    public int invulnerableTime;
    public int swingTime;
    public float attackAnim;
    public boolean swinging;
    protected boolean dead;
    protected float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected Player lastHurtByPlayer;
    private int lastHurtByPlayerTime;
    private List<ItemEntity> capturedDrops;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        setHealth(getMaxHealth());
        this.yRotO = getYRot();
        this.yHeadRot = getYRot();
        this.yBodyRot = getYRot();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_HEALTH_ID, 1.0F);
    }

    // ---- attributes ----

    public AttributeMap getAttributes() {
        return attributes;
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public int getArmorValue() {
        return attributes.hasAttribute(Attributes.ARMOR) ? (int) Math.floor(getAttributeValue(Attributes.ARMOR)) : 0;
    }

    // ---- health ----

    public float getHealth() {
        return entityData.get(DATA_HEALTH_ID);
    }

    public void setHealth(float health) {
        entityData.set(DATA_HEALTH_ID, Math.max(0.0F, Math.min(getMaxHealth(), health)));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        float health = getHealth();
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    // The size factor on top of the type's size (no scaling here).
    public float getScale() {
        // Always 1 in this stub, unlike the game, whose getScale reads the scale attribute.
        return 1.0F;
    }

    public float getAgeScale() {
        return isBaby() ? 0.5F : 1.0F;
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return getDefaultDimensions(pose).scale(getScale());
    }

    protected EntityDimensions getDefaultDimensions(Pose pose) {
        return getType().getDimensions().scale(getAgeScale());
    }

    // ---- damage and death ----

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) {
            return false;
        }
        // The game lets damage sources tagged to bypass the hurt cooldown skip this check; this
        // stub applies it to every source.
        if (invulnerableTime > 10) {
            // still recovering from the last hit: only the part above it counts
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
        markHurt();
        net.minecraft.world.entity.Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
        }
        if (attacker instanceof Player player) {
            lastHurtByPlayer = player;
            lastHurtByPlayerTime = tickCount;
        }
        net.minecraft.world.entity.Entity direct = source.getDirectEntity();
        if (direct != null && direct != this) {
            knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        }
        if (isDeadOrDying()) {
            SoundEvent deathSound = getDeathSound();
            if (deathSound != null) {
                playSound(deathSound, getSoundVolume(), getVoicePitch());
            }
            die(source);
        } else {
            playHurtSound(source);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return;
        }
        // Only armor lowers damage here; the game also applies the resistance effect, enchantment
        // protection and absorption hearts before health drops.
        amount = getDamageAfterArmorAbsorb(source, amount);
        if (amount != 0.0F) {
            setHealth(getHealth() - amount);
        }
    }

    // Each armor point (up to 20) takes off 4% of the damage.
    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        // Worked: armor 10 turns 10 damage into 10 x (1 - 10/25) = 6. The game's armor formula
        // also weighs armor toughness and the size of the hit, and skips armor for sources that
        // bypass it; this stub does neither.
        int armor = Math.min(20, getArmorValue());
        return amount * (1.0F - armor / 25.0F);
    }

    public void knockback(double strength, double x, double z) {
        if (attributes.hasAttribute(Attributes.KNOCKBACK_RESISTANCE)) {
            strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        }
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0.0 || length < 1.0E-5) {
            return;
        }
        hasImpulse = true;
        Vec3 m = getDeltaMovement();
        double kx = x / length * strength;
        double kz = z / length * strength;
        setDeltaMovement(m.x / 2.0 - kx, onGround() ? Math.min(0.4, m.y / 2.0 + strength) : m.y, m.z / 2.0 - kz);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            dropAllDeathLoot(serverLevel, source);
        }
        level().broadcastEntityEvent(this, (byte) 3);
        setPose(Pose.STANDING);
    }

    // The drops made by the death hooks are collected, shown to LivingDropsEvent listeners, then spawned.
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        capturedDrops = new ArrayList<>();
        boolean recentlyHit = lastHurtByPlayer != null;
        dropCustomDeathLoot(level, source, recentlyHit);
        List<ItemEntity> drops = capturedDrops;
        capturedDrops = null;
        LivingDropsEvent event = new LivingDropsEvent(this, source, drops);
        if (!NeoForge.EVENT_BUS.post(event).isCanceled()) {
            for (ItemEntity drop : event.getDrops()) {
                level.addFreshEntity(drop);
            }
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    @Override
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (capturedDrops == null) {
            return super.spawnAtLocation(stack, yOffset);
        }
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level(), getX(), getY() + yOffset, getZ(), stack);
        capturedDrops.add(item);
        return item;
    }

    // Runs every tick while health is zero; after 20 ticks the body is removed.
    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte) 60);
            remove(RemovalReason.KILLED);
        }
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        int damage = calculateFallDamage(fallDistance, multiplier);
        if (damage > 0) {
            hurt(source, damage);
            return true;
        }
        return false;
    }

    // The first 3 blocks of a fall are free; each further block costs one health point.
    protected int calculateFallDamage(float fallDistance, float multiplier) {
        // The safe distance is fixed at 3 here; the game reads it, and a further fall damage
        // multiplier, from attributes. Worked: a 5.5 block fall with multiplier 1 gives ceil(2.5)
        // = 3.
        return (int) Math.ceil((fallDistance - 3.0F) * multiplier);
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public boolean canAttack(LivingEntity target) {
        return !(target instanceof Player player && (player.isCreative() || player.isSpectator())) && target.isAlive();
    }

    // ---- sounds ----

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected void playHurtSound(DamageSource source) {
        SoundEvent sound = getHurtSound(source);
        if (sound != null) {
            playSound(sound, getSoundVolume(), getVoicePitch());
        }
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    // Around 1.0, and around 1.5 for babies.
    public float getVoicePitch() {
        float spread = (random.nextFloat() - random.nextFloat()) * 0.2F;
        return isBaby() ? spread + 1.5F : spread + 1.0F;
    }

    // ---- effects ----

    public boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    public boolean addEffect(MobEffectInstance instance, net.minecraft.world.entity.Entity source) {
        if (!canBeAffected(instance)) {
            return false;
        }
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        if (old == null) {
            activeEffects.put(instance.getEffect(), instance);
            instance.getEffect().value().addAttributeModifiers(attributes, instance.getAmplifier());
            return true;
        }
        if (old.update(instance)) {
            instance.getEffect().value().removeAttributeModifiers(attributes);
            old.getEffect().value().addAttributeModifiers(attributes, old.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean canBeAffected(MobEffectInstance instance) {
        // Always true here, unlike the game, which refuses some effects for some entity types.
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            removed.getEffect().value().removeAttributeModifiers(attributes);
            return true;
        }
        return false;
    }

    protected void tickEffects() {
        Iterator<MobEffectInstance> it = new ArrayList<>(activeEffects.values()).iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            if (!instance.tick(this)) {
                removeEffect(instance.getEffect());
            }
        }
    }

    // ---- hands ----

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHandItem : offhandItem;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHandItem = stack;
        } else {
            offhandItem = stack;
        }
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    // ---- rotation ----

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    // ---- misc state ----

    public Brain<?> getBrain() {
        return brain;
    }

    @Override
    public boolean isPushable() {
        return isAlive() && !isSpectator() && !onClimbable();
    }

    // living things can be aimed at (crosshair, ray picks) while they are in the level
    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    public boolean onClimbable() {
        // Always false here, so nothing climbs or has its fall slowed in this stub; the game
        // checks the block at the entity's feet.
        return false;
    }

    public boolean isSleeping() {
        // Always false here; the game reports sleeping while a sleeping position is set.
        return false;
    }

    public boolean canBreatheUnderwater() {
        // Always false here; the game lets entity types tagged for it breathe under water.
        return false;
    }

    // True when no block stands between this entity's eyes and the other's (within 128 blocks).
    public boolean hasLineOfSight(net.minecraft.world.entity.Entity other) {
        if (other.level() != level()) {
            return false;
        }
        Vec3 from = getEyePosition();
        Vec3 to = new Vec3(other.getX(), other.getEyeY(), other.getZ());
        if (to.distanceTo(from) > 128.0) {
            return false;
        }
        return level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    protected void goDownInWater() {
        setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
    }

    protected boolean isImmobile() {
        return isDeadOrDying();
    }

    @Override
    public float maxUpStep() {
        // Fixed at 0.6 here; the game reads the step height attribute.
        return 0.6F;
    }

    @Override
    protected double getDefaultGravity() {
        return baseGravity();
    }

    // ---- steering ----

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public void setXxa(float xxa) {
        this.xxa = xxa;
    }

    public void setYya(float yya) {
        this.yya = yya;
    }

    public void setZza(float zza) {
        this.zza = zza;
    }

    protected float getJumpPower() {
        return getJumpPower(1.0F);
    }

    // Upward speed of a jump: 0.42 blocks per tick times the multiplier.
    protected float getJumpPower(float multiplier) {
        // The game scales the jump by the jump strength attribute and the block's jump factor and
        // adds jump boost; here only the multiplier applies.
        return 0.42F * multiplier;
    }

    protected void jumpFromGround() {
        float power = getJumpPower();
        if (power > 1.0E-5F) {
            Vec3 m = getDeltaMovement();
            setDeltaMovement(m.x, power, m.z);
            hasImpulse = true;
        }
    }

    // ---- ticking ----

    @Override
    public void tick() {
        super.tick();
        aiStep();
        if (swinging && ++swingTime >= 6) {
            swinging = false;
            swingTime = 0;
        }
    }

    @Override
    public void baseTick() {
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        super.baseTick();
        if (isAlive()) {
            if (isEyeInFluid(FluidTags.WATER) && !canBreatheUnderwater()) {
                setAirSupply(getAirSupply() - 1);
                if (getAirSupply() == -20) {
                    setAirSupply(0);
                    hurt(damageSources().drown(), 2.0F);
                }
            } else if (getAirSupply() < getMaxAirSupply()) {
                setAirSupply(Math.min(getMaxAirSupply(), getAirSupply() + 4));
            }
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (isDeadOrDying()) {
            tickDeath();
        }
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        if (lastHurtByPlayer != null && tickCount - lastHurtByPlayerTime > 100) {
            lastHurtByPlayer = null;
        }
        tickEffects();
    }

    public void aiStep() {
        if (noJumpDelay > 0) {
            noJumpDelay--;
        }
        Vec3 m = getDeltaMovement();
        setDeltaMovement(Math.abs(m.x) < 0.003 ? 0.0 : m.x, Math.abs(m.y) < 0.003 ? 0.0 : m.y, Math.abs(m.z) < 0.003 ? 0.0 : m.z);
        if (isImmobile()) {
            jumping = false;
            xxa = 0.0F;
            zza = 0.0F;
        } else if (!level().isClientSide) {
            serverAiStep();
        }
        if (jumping && !isImmobile()) {
            if (isInWater()) {
                setDeltaMovement(getDeltaMovement().add(0.0, 0.04, 0.0));
            } else if (onGround() && noJumpDelay == 0) {
                jumpFromGround();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        xxa *= 0.98F;
        zza *= 0.98F;
        if (isPassenger()) {
            // carried by the vehicle, not moving by itself
            setDeltaMovement(Vec3.ZERO);
            return;
        }
        travel(new Vec3(xxa, yya, zza));
        pushEntities();
    }

    protected void serverAiStep() {
    }

    // Share of the speed kept per tick while moving in water.
    protected float getWaterSlowDown() {
        return 0.8F;
    }

    // Moves by the steering input (x sideways, z forwards, each up to 1) scaled by getSpeed(): after the move the
    // motion keeps 0.6 x 0.91 of itself if the entity stood on the ground when the tick began (block friction
    // 0.6), else 0.91, so on the ground it settles at about 2.2 x speed times input per tick; in the air it
    // changes slowly, in water it is damped and the entity sinks slowly.
    public void travel(Vec3 input) {
        float moveSpeed = getSpeed();
        Vec3 direction = input;
        double gravity = getGravity();
        if (isInWater()) {
            moveRelative(moveSpeed * 0.25F, direction);
            move(MoverType.SELF, getDeltaMovement());
            Vec3 m = getDeltaMovement().scale(getWaterSlowDown());
            if (gravity != 0.0) {
                m = m.add(0.0, -gravity / 16.0, 0.0);
            }
            if (horizontalCollision && onClimbable()) {
                m = new Vec3(m.x, 0.2, m.z);
            }
            setDeltaMovement(m);
            return;
        }
        boolean grounded = onGround();
        // Ground friction is fixed at 0.6 here whatever the block, while the game reads the
        // friction of the block below, so ice behaves like stone in this stub.
        double drag = grounded ? 0.6 * 0.91 : 0.91;
        moveRelative(grounded ? moveSpeed : moveSpeed * 0.1F, direction);
        if (onClimbable()) {
            Vec3 m = getDeltaMovement();
            setDeltaMovement(m.x, Math.max(m.y, -0.15), m.z);
            resetFallDistance();
        }
        move(MoverType.SELF, getDeltaMovement());
        Vec3 m = getDeltaMovement();
        double y = m.y;
        if (horizontalCollision && onClimbable()) {
            y = 0.2;
        }
        setDeltaMovement(m.x * drag, (y - gravity) * 0.98, m.z * drag);
    }

    // Pushes apart from the pushable entities overlapping this one.
    protected void pushEntities() {
        List<net.minecraft.world.entity.Entity> others = level().getEntities(this, getBoundingBox(), e -> e.isPushable());
        for (net.minecraft.world.entity.Entity other : others) {
            doPush(other);
        }
    }

    protected void doPush(net.minecraft.world.entity.Entity other) {
        other.push(this);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            setHealth(tag.getFloat("Health"));
        }
        hurtTime = tag.getInt("HurtTime");
        deathTime = tag.getInt("DeathTime");
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only health and the two timers are saved here; active effects, attributes and the other
        // living state the game saves are lost on reload.
        tag.putFloat("Health", getHealth());
        tag.putInt("HurtTime", hurtTime);
        tag.putInt("DeathTime", deathTime);
    }
}
