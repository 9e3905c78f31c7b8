package jp.galtazo.server.animal.entity.obj.bases;

import java.util.HashMap;
import java.util.Map;

import jp.galtazo.server.animal.animals.obj.locator.JSAnimalBaseLocator;
import jp.galtazo.server.animal.entity.obj.modules.JSModuleHolder;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.SmartAnimalBase;

/**
 * Holds the state of an animal that JSAnimalBase works on: the synced data entries (genes,
 * growth, metabolism, variant, sex and the behaviour flags the client animates from), the module
 * holder, the server-side action counters and the extra attribute values added by genes.
 */
public class JSEntityDataHolder extends SmartAnimalBase {
    /**
     * Name of the cosmetic variant (JSVariants.JSVariant.getName), NONE's name by default.
     */
    public static final EntityDataAccessor<String> textureVariant = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.STRING);
    public static final EntityDataAccessor<CompoundTag> metabolismData = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.COMPOUND_TAG);
    public static final EntityDataAccessor<CompoundTag> growthData = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.COMPOUND_TAG);
    /**
     * Scale added on top of the species' render scale (size genes, creative wand).
     */
    public static final EntityDataAccessor<Float> additionalScale = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Boolean> male = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<CompoundTag> geneData = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.COMPOUND_TAG);
    /**
     * One-tick pulse set by modules that changed their data; JSAnimalBase.tick clears it.
     */
    public static final EntityDataAccessor<Boolean> refreshData = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> dead = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> stalking = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> sleeping = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> resting = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> crawling = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> leaping = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> panicking = SynchedEntityData.defineId(JSEntityDataHolder.class, EntityDataSerializers.BOOLEAN);

    /**
     * Null while the Entity constructor runs; JSAnimalBase creates it right after.
     */
    protected JSModuleHolder modules;

    /**
     * Preview entities of screens (guidebook, DNA modifier, creative wand): they neither tick nor
     * run AI after their first tick, and are never saved.
     */
    public boolean isStaticCreature = false;

    /**
     * Action counters in ticks; JSAnimalBase.tick counts them down and the animators play the
     * matching animation while they are positive.
     */
    public int curAttackTicks;
    public int curInjuredTicks;
    public int curEatTicks;
    public int curDrinkTicks;
    public int curCallingTicks;
    public int curSleepInteruptions;

    /**
     * -1 while no attack is pending; see JSAnimalBase.attack.
     */
    public int attackDelay = -1;
    @Nullable
    public Entity pendingTarget;

    public int corpseDropCount;
    public int breedingCooldown;
    public boolean isLookingForMate;
    protected int stuckTicks;
    /**
     * Health restored by one regeneration step.
     */
    public float regenHealth = 1.0F;

    /**
     * Where the animal last drank; JSFindWaterTask goes back there first and forgets it once the
     * animal has moved far away.
     */
    @Nullable
    public BlockPos lastDrankAtPos;

    /**
     * Smoothed speed and the yaw of the previous getSpeed call.
     */
    protected double curSpeed;
    protected float previousYaw;
    public boolean freezeAnimator;

    private float aggression;
    /**
     * Set while a herd chase holds the animal watching its target before it engages.
     */
    private boolean observing;
    @Nullable
    protected Entity fleeTarget;
    /**
     * Extra attribute values added by genes on top of the species' values. Made on first use:
     * attributes are read while the Entity constructor runs, before field initialisers.
     */
    private Map<Holder<Attribute>, Double> extraStats;

    public JSEntityDataHolder(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(@NotNull SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(textureVariant, JSVariants.NONE.getName());
        builder.define(metabolismData, new CompoundTag());
        builder.define(growthData, new CompoundTag());
        builder.define(additionalScale, 0.0F);
        builder.define(male, false);
        builder.define(geneData, new CompoundTag());
        builder.define(refreshData, false);
        builder.define(dead, false);
        builder.define(stalking, false);
        builder.define(sleeping, false);
        builder.define(resting, false);
        builder.define(crawling, false);
        builder.define(leaping, false);
        builder.define(panicking, false);
    }

    /**
     * Drops every cached resource location of this entity, so the next render rebuilds them from
     * its current data (used by preview entities whose variant or scale was changed).
     */
    public static void clearClientRenderCache(@Nullable Entity entity) {
        if (entity instanceof JSAnimalBase base) {
            JSAnimalBaseLocator.clearCache(base);
        }
    }

    public JSModuleHolder getModules() {
        return this.modules;
    }

    public boolean isStaticCreature() {
        return this.isStaticCreature;
    }

    public void setStaticCreature(boolean staticCreature) {
        this.isStaticCreature = staticCreature;
    }

    public void setDead(boolean isDead) {
        this.entityData.set(dead, isDead);
    }

    public void setStalking(boolean isStalking) {
        this.entityData.set(stalking, isStalking);
    }

    @Override
    public boolean isSleeping() {
        return this.entityData.get(sleeping);
    }

    public void setSleeping(boolean isSleeping) {
        this.entityData.set(sleeping, isSleeping);
    }

    public boolean isResting() {
        return this.entityData.get(resting);
    }

    public void setResting(boolean isResting) {
        this.entityData.set(resting, isResting);
    }

    public boolean getCrawling() {
        return this.entityData.get(crawling);
    }

    public void setCrawling(boolean isCrawling) {
        this.entityData.set(crawling, isCrawling);
    }

    public boolean isLeaping() {
        return this.entityData.get(leaping);
    }

    public void setLeaping(boolean isLeaping) {
        this.entityData.set(leaping, isLeaping);
    }

    @Override
    public boolean isPanicking() {
        return this.entityData.get(panicking);
    }

    public void setIsPanicking(boolean isPanicking) {
        this.entityData.set(panicking, isPanicking);
    }

    /**
     * Server-side only: the entity this animal is running from (an animal, a player or a vehicle).
     */
    @Nullable
    public Entity getFleeTarget() {
        return this.fleeTarget;
    }

    public void setFleeTarget(@Nullable Entity fleeTarget) {
        this.fleeTarget = fleeTarget;
    }

    /**
     * Aggression from genes, 0 when none set it.
     */
    public float getAggression() {
        return this.aggression;
    }

    public void setAggression(float aggression) {
        this.aggression = aggression;
    }

    public void setRegenHealth(float regenHealth) {
        this.regenHealth = regenHealth;
    }

    public void setObserving(boolean observing) {
        this.observing = observing;
    }

    /**
     * Animals at home both in water and on land (they do not float up when submerged).
     */
    public boolean isAmphibian() {
        return false;
    }

    /**
     * Client-side only: whether the animal narrows its eyes (against bright light); drawn like
     * closed eyes.
     */
    public boolean isSquinting() {
        return false;
    }

    /**
     * Stops the current paths and the horizontal motion; the animal stays where it is until a task
     * moves it again.
     */
    public void stopInPlace() {
        this.getNavigationController().stop();
        this.getNavigation().stop();
        this.setDeltaMovement(0.0, this.getDeltaMovement().y, 0.0);
        this.setZza(0.0F);
        this.setXxa(0.0F);
    }

    /**
     * True while the navigation controller is frozen (a task holds the animal in place).
     */
    public boolean isFrozenInPlace() {
        return this.getNavigationController() != null && this.getNavigationController().isFrozen();
    }

    public boolean hasStat(Holder<Attribute> stat) {
        return this.extraStats != null && this.extraStats.containsKey(stat);
    }

    public double getStat(Holder<Attribute> stat) {
        Double value = this.extraStats != null ? this.extraStats.get(stat) : null;
        return value != null ? value : 0.0;
    }

    public void addStat(Holder<Attribute> stat, double amount) {
        if (this.extraStats == null) {
            this.extraStats = new HashMap<>();
        }
        this.extraStats.put(stat, amount);
    }

    public void removeStat(Holder<Attribute> stat) {
        if (this.extraStats != null) {
            this.extraStats.remove(stat);
        }
    }
}
