/*
 * Base behaviour for the mod's animals, built on JSEntityDataHolder: it turns the growth stage,
 * genes and metabolism held in a JSModuleHolder into size, health, attribute scaling, sleep,
 * breeding and corpse handling. The module holder is built in the constructor and then driven from
 * tick, aiStep, customServerAiStep, synced-data updates and NBT save and load, so many methods
 * assume it exists once construction is done. Death has two stages: tickDeath first turns the
 * animal into a corpse with a little health left, and only a later death removes it. Attacks are
 * deferred: attack records a pending target and a delay, and customServerAiStep lands the hit
 * partway through that countdown. Breeding starts when customServerAiStep sets isLookingForMate,
 * then goes through canMateWith and mateWith to eggs or a baby entity.
 */
package jp.galtazo.server.animal.entity.obj.bases;

import com.google.common.base.Supplier;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import jp.galtazo.JSConstants;
import jp.galtazo.client.sound.SoundRelayer;
import jp.galtazo.mixin.travelers.TravelersTaskControllerAccessor;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.JSTravelersAttributes;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.modules.JSModuleHolder;
import jp.galtazo.server.animal.entity.obj.nav.JSGroundNavigation;
import jp.galtazo.server.animal.entity.obj.other.JSLookControl;
import jp.galtazo.server.animal.entity.obj.other.JSVariantedBaby;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.egg.EggEntity;
import jp.galtazo.server.entity.obj.other.IJSLeapingEntity;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.networking.obj.DebugTasksPacket;
import jp.galtazo.server.generic.obj.ActiveTime;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.TravelersMain;
import travelers.server.animal.entity.pathingsystem.TravelersPath;
import travelers.server.animal.entity.pathingsystem.control.TravelersMoveControl;
import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersNode;
import travelers.server.animal.entity.pathingsystem.node.obj.TravelersPathType;
import travelers.server.packet.obj.TravelersShakeCamera;
import travelers.util.helper.TravelersPacketDistributor;

public class JSAnimalBase extends JSEntityDataHolder {
    /**
     * Maps an entity to the game tick, cast to int, at which its entry expires. Entries are added
     * by blackListAnimal, pruned by tickBlacklist during each living server AI step, and dropped
     * early by checkBlacklist when the entity comes close.
     */
    private final Map<LivingEntity, Integer> blacklist = new HashMap<>();

    public JSAnimalBase(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        setPathfindingMalus(TravelersPathType.DANGER_FIRE, 16.0F);
        setPathfindingMalus(TravelersPathType.DAMAGE_FIRE, -1.0F);
        // Both controllers are replaced after super construction, so any control set up by the
        // superclass constructor is discarded here.
        this.moveController = new TravelersMoveControl(this, getAnimal());
        this.lookControl = new JSLookControl(this);
        noCulling = true;

        // createModuleHolder is overridable and runs inside this constructor, so a subclass
        // override executes before that subclass's own field initializers have run and must not
        // depend on them.
        createModuleHolder();

        // The null check keeps construction going if an override leaves modules unset; init runs
        // once, right after the holder is built.
        if (modules != null) {
            modules.init();
        }
        if (TravelersMain.isDebugging()) {
            JSConstants.LOG.warn("Added {} to the world.", getAnimal().getAnimalAttributes().getAnimalName());
        }
    }

    @Override
    public void checkDespawn() {
        // Either persistence flag keeps the animal from being considered for despawn at all;
        // otherwise the vanilla despawn check applies.
        if (this.isPersistenceRequired() || this.requiresCustomPersistence()) {
            return;
        }
        super.checkDespawn();
    }

    @Override
    public void onSyncedDataUpdated(@NotNull EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        // Modules see every synced-data change after the superclass has processed it, so they read
        // the updated value.
        if (modules != null) {
            modules.syncedDataUpdate(key);
        }
    }

    @Override
    public int getAmbientSoundInterval() {
        return 120;
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    public boolean isBaby() {
        // With no module holder yet the animal counts as a baby; this covers any call made before
        // createModuleHolder has run.
        if (getModules() == null) return true;
        return getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY;
    }

    public boolean isStalking() {
        // A corpse never reports stalking, even if the synced stalking flag is still set.
        return !this.isDead() && this.entityData.get(stalking);
    }

    public void onGrowthStageChange(AnimalGrowthStage newStage) {

    }

    @Override
    public void knockback(double strength, double x, double z) {
        if (this.isDead()) return;
        super.knockback(strength, x, z);
    }

    public boolean onClimbable() {
        return false;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, @NotNull DamageSource source) {
        // Falls up to twice the jump height are free. For example, with jumpHeight 1.5 a 3-block
        // fall does no damage and a 3.5-block fall goes through the vanilla calculation.
        if (fallDistance > (this.jumpHeight() * 2)) {
            return super.causeFallDamage(fallDistance, multiplier, source);
        }
        return false;
    }

    @Override
    protected int calculateFallDamage(float fallDistance, float damageMultiplier) {
        // Uses the same threshold as causeFallDamage so the two never disagree about whether a
        // fall hurts.
        if (fallDistance > (this.jumpHeight() * 2)) {
            return super.calculateFallDamage(fallDistance, damageMultiplier);
        }
        return 0;
    }

    @Override
    public double getEyeY() {
        return super.getEyeY();
    }


    protected void createModuleHolder() {
        this.modules = new JSModuleHolder(this);
    }

    @Override
    public JSAnimal<?> getAnimal() {
        return (JSAnimal<?>) super.getAnimal();
    }

    public float getRenderScale() {
        // Render scale comes straight from the growth stage module's size, so babies draw smaller
        // without a separate scale value.
        return this.getModules().getGrowthStageModule().getSize();
    }

    @Override
    @NotNull
    protected AABB makeBoundingBox() {
        JSAnimal<?> animal = getAnimal();

        // The growth-stage box is only used once the animal definition is known and the chunk at
        // the entity's block is loaded; otherwise it falls back to the default dimensions at the
        // current position.
        if (animal != null && this.level().isLoaded(this.blockPosition())) {
            return this.getModules().getGrowthStageModule().makeBoundingBox(animal);
        } else {
            return this.getDefaultDimensions(this.getPose()).makeBoundingBox(this.position());
        }
    }

    @Override
    @NotNull
    protected EntityDimensions getDefaultDimensions(@NotNull Pose pose) {
        // Before the module holder exists, or while the growth module has no dimensions, the
        // entity type's vanilla dimensions are used.
        if (this.getModules() != null && this.getModules().getGrowthStageModule().getDimensions() != null) {
            return this.getModules().getGrowthStageModule().getDimensions();
        }
        return super.getDefaultDimensions(pose);
    }

    @Nullable
    @Override
    public ItemStack getPickResult() {
        // The pick result is a spawn egg carrying this animal's synced genes; none without a
        // spawn egg.
        if (this.getAnimal().getItems().getSpawnEgg() == null) return null;
        // The egg stack is built from the supplier's default instance, then the genes decoded from
        // the synced compound are written onto it.
        ItemStack stack = this.getAnimal().getItems().getSpawnEgg().get().getDefaultInstance();
        JSGeneData data = JSGeneUtil.fromCompound(getEntityData().get(geneData));
        return JSGeneUtil.writeToStack(stack, data);
    }

    @Override
    public boolean hurt(@NotNull DamageSource source, float amount) {
        // Suffocation inside a block ends any leap, so the animal stops being pushed forward into
        // the wall.
        if (source == this.damageSources().inWall()) {
            this.setLeaping(false);
        }
        // The injured counter is set before super.hurt runs, so it is set even when the hit is
        // then rejected; tick counts it down by one each tick.
        this.curInjuredTicks = 4;
        boolean wasHurt = super.hurt(source, amount);
        if (amount > 0) {
            // super.hurt has already run, so cramming damage is applied, but corpse drops, the
            // metabolism interrupt and the gene hooks are skipped and false is returned.
            if (source.is(DamageTypes.CRAMMING)) {
                return false;
            }
            handleCorpseHit(source, wasHurt, amount);
            this.getModules().getMetabolismModule().interrupt(10);
        }

        // Every gene in the set is told about the hit, including zero-damage hits and hits that
        // super.hurt rejected; the attacker passed is the last mob that hurt this animal and can
        // be null.
        for (JSGene jsGene : this.getModules().getGeneticModule().getGeneData().geneDataHolder.getGENE_SET()) {
            jsGene.onHitBy(this, this.getLastHurtByMob(), source, amount);
        }
        return wasHurt;
    }

    /**
     * Corpse loot is paid out by player hits. Expected drops are max(1, maxHealth / 18); for 90
     * health that is 5. The loop drops one item per whole damage point. On the first hit with a
     * count of 0 it runs until the count reaches 5. A later hit gets dropsToSpawn = 5, which is
     * not above the count, so it returns.
     */
    private void handleCorpseHit(@NotNull DamageSource source, boolean wasHurt, float amount) {
        // Only corpses pay out loot, and only for damage greater than zero.
        if (!this.isDead()) return;
        if (amount <= 0) return;
        JSTravelersAttributes<?> animalAttributes = this.getAnimal().getAnimalAttributes();

        // A player counts as the source if they are the direct entity, the causing entity, or if
        // the damage type is a player attack, so arrows fired by a player qualify.
        if (!(source.getDirectEntity() instanceof ServerPlayer)
                && !(source.getEntity() instanceof ServerPlayer)
                && !source.is(DamageTypes.PLAYER_ATTACK)) {
            return;
        }
        if (!wasHurt) return;
        if (!animalAttributes.getItemProperties().isHasDrops()) return;
        if (!animalAttributes.getMiscProperties().isShouldCorpseDropItems()) return;
        float maxHealth = (float) this.getScaledMaxHealth();
        // The cast truncates, so 100 health gives 5 drops and anything under 36 health gives 1.
        int dropsToSpawn = (int) Math.max(1, maxHealth / 18f);

        if (dropsToSpawn <= this.corpseDropCount) return;

        // The first paying hit on a fresh corpse drops one remains item before the per-damage
        // loop, and that extra item is not counted in corpseDropCount.
        if (this.corpseDropCount == 0) {
            Supplier<Item> item = this.getAnimal().getItems().getFossil_remains();
            if (animalAttributes.getItemProperties().isHasFossil() && item != null) {
                this.spawnAtLocation(new ItemStack(item.get(), 1));
            } else if (animalAttributes.getItemProperties().isHasMeat() & item != null) {
                this.spawnAtLocation(new ItemStack(item.get(), 1));
            }
        }

        for (int i = 0; i < amount; i++) {
            // From the second drop on, each drop has a 20% chance to be remains instead of raw
            // meat.
            if (this.random.nextFloat() < 0.2f && this.corpseDropCount != 0) {
                Supplier<Item> item = this.getAnimal().getItems().getFossil_remains();
                if (animalAttributes.getItemProperties().isHasFossil() && item != null) {
                    this.spawnAtLocation(new ItemStack(item.get(), 1));
                } else if (animalAttributes.getItemProperties().isHasMeat() & item != null) {
                    this.spawnAtLocation(new ItemStack(item.get(), 1));
                }
            } else {
                Supplier<Item> item = this.getAnimal().getItems().getRawMeat();
                if (animalAttributes.getItemProperties().isHasMeat() & item != null) {
                    this.spawnAtLocation(new ItemStack(item.get(), 1));
                }
            }
            this.corpseDropCount++;
            // Stops as soon as the total reaches the cap, even if the hit had damage points left.
            if (this.corpseDropCount >= dropsToSpawn) break;
        }
    }

    protected void tickDeath() {
        // First death: the entity is kept in the world as a corpse. Health goes back to a tenth of
        // the scaled maximum, for example 9 for 90 max health, so it can be hit again for loot;
        // movement stops and all goals are cleared.
        if (!this.isDead() && !this.shouldDieInstantly()) {
            this.unsetRemoved();
            this.setDead(true);
            this.setHealth(((float) this.getScaledMaxHealth() / 10));
            this.stopInPlace();
            this.navigation.stop();
            this.navigationController.stop();
            // Clearing the available goals leaves the corpse with no goal AI to run on later
            // ticks.
            this.goalSelector.getAvailableGoals().clear();
            return;
        } else if (this.shouldDieInstantly() && this.getAnimal().getAnimalAttributes().getItemProperties().isHasDrops()) {
            if (this.getAnimal().getAnimalAttributes().getItemProperties().isHasMeat() && random.nextFloat() < 0.6f) {
                this.spawnAtLocation(new ItemStack(this.getAnimal().getItems().getRawMeat().get(), this.random.nextInt(4) + 1));
            }
            if (this.getAnimal().getAnimalAttributes().getMiscProperties().isExtinct() && random.nextFloat() < 0.6f) {
                this.spawnAtLocation(new ItemStack(this.getAnimal().getItems().getFossil_remains().get(), this.random.nextInt(4) + 1));
            }
        }


        // Removal happens only on the server and only once; entity event 60 is broadcast first so
        // clients see the death event before the entity disappears.
        if (!this.level().isClientSide() && !this.isRemoved()) {
            this.level().broadcastEntityEvent(this, (byte) 60);
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    public boolean shouldDieInstantly() {
        return false;
    }

    public float getSoundVolume() {
        // Corpses, sleepers and stalkers are silent; otherwise volume is at least 1 and grows with
        // render scale, for example 1.8 for a scale of 1.8.
        return !this.isDead() && !this.isSleeping() && !this.isStalking() ? Math.max(1.0F, this.getRenderScale()) : 0.0F;
    }

    @Override
    public void push(Entity entity) {
        // Width plus height is a rough size score. If this animal scores more than one below the
        // other, for example 2 against 5, the push is skipped entirely, so small animals do not
        // shove much larger entities.
        double hitboxPoints = this.getBbWidth() + this.getBbHeight();
        double otherPoints = entity.getBbHeight() + entity.getBbWidth();
        if (hitboxPoints - otherPoints < -1) {
            return;
        }
        super.push(entity);
    }

    public void setExtraStat(Holder<Attribute> stat, double amount) {
        // Extra stats add to an existing value; a stat with no entry starts at the given amount.
        if (this.hasStat(stat)) {
            this.addStat(stat, this.getStat(stat) + amount);
        } else {
            this.addStat(stat, amount);
        }
    }

    public void removeFromStat(Holder<Attribute> stat, double amount) {
        if (this.hasStat(stat)) {
            // The remaining value is clamped at zero, and a stat that reaches zero is removed
            // rather than stored as zero.
            double count = Math.max(0, this.getStat(stat) - amount);
            if (count > 0) {
                this.addStat(stat, count);
            } else {
                this.removeStat(stat);
            }
        }
    }

    @Override
    public double getAttributeValue(@NotNull Holder<Attribute> attribute) {
        double stats = 0;
        if (this.hasStat(attribute)) {
            stats = this.getStat(attribute);
        }

        // Without modules, no growth scaling or extra stats are applied; the vanilla value is
        // returned unchanged.
        if (this.getModules() == null) return super.getAttributeValue(attribute);
        // Max health bypasses the attribute map and comes from getScaledMaxHealth, so vanilla max
        // health modifiers have no effect here.
        if (attribute.is(Attributes.MAX_HEALTH)) {
            return this.getScaledMaxHealth();
        }

        if (attribute.is(Attributes.ATTACK_KNOCKBACK)) {
            double val = super.getAttributeValue(attribute);
            float scale = this.getModules().getGrowthStageModule().getPercentage();
            // Knockback is scaled from a quarter up to the full value by growth percentage, and
            // extra stats are added after scaling. With base 2, growth 0.5 and stat 1: lerp(0.5,
            // 0.5, 2) = 1.25, plus 1 gives 2.25.
            return Mth.lerp(scale, val / 4, val) + stats;
        } else if (attribute.is(Attributes.ATTACK_DAMAGE) || attribute.is(Attributes.ARMOR) || attribute.is(Attributes.ARMOR_TOUGHNESS) || attribute.is(Attributes.MOVEMENT_SPEED)) {
            float scale = this.getModules().getGrowthStageModule().getPercentage();
            double max = super.getAttributeValue(attribute) + stats;
            // For these stats the extra stat is scaled too. With attack damage 8, no extra stat
            // and growth 0.5: lerp(0.5, 2, 8) = 5.
            return Mth.lerp(scale, max / 4, max);
        }

        return super.getAttributeValue(attribute) + stats;
    }

    public double getScaledMaxHealth() {
        // Falls back to the vanilla attribute when the animal definition is not yet available.
        if (this.getAnimal() == null) return super.getAttributeValue(Attributes.MAX_HEALTH);
        double maxHealth = this.getAnimal().getAnimalAttributes().getEntityAttributeProperties().getMaxHealth();
        maxHealth += hasStat(Attributes.MAX_HEALTH) ? this.getStat(Attributes.MAX_HEALTH) : 0;
        float scale = getModules().getGrowthStageModule().getPercentage();
        // A growth percentage of exactly 0 or exactly 1 returns the unscaled maximum.
        if (scale == 0.0 || scale == 1.0) {
            return maxHealth;
        }
        // In between, health runs from the smaller of 5 and max/15 up to the full value. For 90
        // max health at 0.5 growth: min(5, 6) = 5, lerp(0.5, 5, 90) = 47.5.
        return Mth.lerp(scale, Math.min(5, maxHealth / 15), maxHealth);
    }

    protected float getJumpPower() {
        // In water the jump always uses power factor 1, regardless of the path.
        if (this.isInWater()) {
            return this.getJumpPower(1);
        }
        // Only animals with a jump height above 1 look ahead on their path; if the next node is
        // higher, the factor grows with the height gap. A 3-block rise gives 1.2 + 3/3 = 2.2.
        if (jumpHeight() > 1.0) {
            TravelersPath path = this.getNavigationController().getPath();
            if (path != null && !path.isDone()) {
                if (path.getNextNodeIndex() < path.getNodeCount()) {
                    TravelersNode nextNode = path.getNextNode();

                    if (nextNode.y > this.getY()) {
                        double diff = nextNode.y - this.getY();

                        return getJumpPower((float) (1.2f + (diff / 3)));
                    }
                }
            }

        }
        // Without an upward path step, land jumps use factor 2.35.
        return this.isInWater() ? this.getJumpPower(1) : this.getJumpPower(2.35f);
    }

    public void jumpFromGround() {
        float jumpPower = this.getJumpPower();
        // Jumps with near-zero power are skipped, so the motion, sprint boost and leap callback
        // all stay untouched.
        if (!(jumpPower <= 1.0E-5F)) {
            Vec3 vec3 = this.getDeltaMovement();
            this.setDeltaMovement(vec3.x, jumpPower, vec3.z);
            if (this.isSprinting()) {
                // A sprinting jump adds 0.2 blocks per tick of horizontal push in the facing
                // direction, using the yaw converted to radians.
                float yawRadians = this.getYRot() * Mth.DEG_TO_RAD;
                this.addDeltaMovement(new Vec3(-Mth.sin(yawRadians) * 0.2, 0.0, Mth.cos(yawRadians) * 0.2));
            }

            this.hasImpulse = true;
            // Leaping animals get their leap callback on every jump that actually launches.
            if (this instanceof IJSLeapingEntity) {
                ((IJSLeapingEntity) this).onLeap();
            }
        }
    }

    @Override
    public void tick() {
        // On the first tick that has an animal definition, the bounding box is rebuilt so it
        // reflects growth-stage dimensions. After that, static creatures return here and do no
        // further ticking.
        if (this.getAnimal() != null && this.firstTick) {
            this.setBoundingBox(this.makeBoundingBox());
            this.firstTick = false;
        } else if (this.isStaticCreature) {
            return;
        }
        if (this.level().isClientSide) {
            modules.clientTick();
        }
        if (this.curInjuredTicks > 0) this.curInjuredTicks--;
        if (this.curAttackTicks > 0) {
            this.curAttackTicks--;
        }
        // The call sound plays when the calling counter passes 10 on its way down, so a counter
        // set to N plays the call N-10 ticks later.
        if (this.curCallingTicks > 0) {
            this.curCallingTicks--;
            if (this.curCallingTicks == 10) {
                this.callSounds();
            }
        }
        if (this.curEatTicks > 0) {
            this.curEatTicks--;
        }
        if (this.curDrinkTicks > 0) {
            this.curDrinkTicks--;
        }
        // Counts down by one per tick; customServerAiStep adds 10 per tick while sleeping or
        // resting, so it rises by about 9 per tick.
        if (this.curSleepInteruptions > 0) this.curSleepInteruptions--;
        // refreshData stays true for at most one tick after being set.
        if (this.entityData.get(refreshData)) {
            this.entityData.set(refreshData, false);
        }
        // Modules tick before the vanilla entity tick on both sides; clientTick above runs only on
        // the client.
        modules.tick();
        super.tick();
    }

    @Override
    public void aiStep() {
        // Static creatures still get their AI step while firstTick is set, so they finish setting
        // up before going still.
        if (this.isStaticCreature && !(this.firstTick)) return;

        super.aiStep();
        if (this.getTarget() != null) {
            LivingEntity target = this.getTarget();
            // A removed target is dropped after the vanilla AI step, so goals never keep chasing
            // an entity that is gone.
            if (target.isRemoved()) this.setTarget(null);
        }
        modules.aiStep();
    }

    @Override
    public void playAmbientSound() {
        // Ambient, hurt and swim sounds only play on the client, where playSound routes them
        // through SoundRelayer.
        if (!level().isClientSide) return;
        super.playAmbientSound();
    }

    @Override
    protected void playHurtSound(DamageSource source) {
        if (!level().isClientSide) return;
        super.playHurtSound(source);
    }

    @Override
    protected void playSwimSound(float volume) {
        if (!level().isClientSide) return;
        // Swim sounds are limited to animals under 2 blocks in both width and height.
        if (this.getBbWidth() < 2 && this.getBbHeight() < 2) {
            super.playSwimSound(volume);
        }
    }

    public float getTurnMultiplier() {
        // Reads getSpeed, which changes curSpeed and previousYaw, so calling this also advances
        // the speed smoothing.
        return this.getSpeed();
    }

    @Override
    protected void customServerAiStep() {
        if (this.isStaticCreature) return;

        // Gravity is switched off while the eye position is in water and back on once it leaves.
        BlockPos pos = BlockPos.containing(this.getEyePosition());
        boolean inWater = this.level().getFluidState(pos).is(FluidTags.WATER);
        this.setNoGravity(inWater);

        //looking for mate
        if (this.breedingCooldown > 0) {
            this.breedingCooldown--;
        } else {
            // Only fertile, fully grown animals roll to look for a mate: once every 200 ticks with
            // a 1% chance.
            if (this.getModules().getGeneticModule().isFertile()) {
                if (this.getModules().getGrowthStageModule().getPercentage() == 1) {
                    if (this.tickCount % 200 == 0 && this.random.nextFloat() < 0.01f) {
                        this.isLookingForMate = true;
                    }
                }
            }
        }
        if (this.breedingCooldown < 0) this.breedingCooldown = 0;

        //trying to get unstuck
        if (!this.isMoving() && this.getNavigationController().isFrozen()) {
            if (this.random.nextFloat() < 0.02f) {
                if (this.stuckTicks++ > 20) {
                    this.getNavigationController().setFrozen(false);
                    this.stuckTicks = 0;
                }
            }
        } else {
            if (this.stuckTicks != 0) this.stuckTicks = 0;
        }

        // Server-side animation runs before the vanilla server AI step, using this tick's movement
        // analysis.
        this.getAnimal().animateServer(this, this.moveAnalysis, this.getAnimationModule());
        super.customServerAiStep();
        // While task debugging is on, the players near the animal are told the tasks it runs.
        if (JSConstants.debugTasks && this.getTaskController() instanceof TravelersTaskControllerAccessor tasks) {
            // The payload is the block corner position and the distinct task class simple names
            // joined by newlines.
            TravelersPacketDistributor.sendToPlayersTrackingEntity(this, new DebugTasksPacket(this.getId(), Vec3.atLowerCornerOf(this.blockPosition()).toVector3f(),
                    tasks.getOccupations().values().stream().distinct().map(task -> task.getClass().getSimpleName()).collect(Collectors.joining("\n"))));
        }

        // Corpses skip regeneration, sleep, head turning, attacks and calm-down below.
        if (this.isDead()) return;

        // Awake regeneration: every 20 ticks there is a 10% chance to heal regenHealth, capped at
        // the scaled maximum.
        if (this.getHealth() < this.getScaledMaxHealth() && this.tickCount % 20 == 0 && this.random.nextFloat() > 0.9f) {
            this.setHealth((float) Math.min(this.getScaledMaxHealth(), this.getHealth() + this.regenHealth));
        }

        // Sleep regeneration needs hunger at 20% or more. Each tick there is a 20% chance to heal,
        // and each heal costs 50 hunger.
        if (this.isSleeping() && !(this.modules.getMetabolismModule().hungerPercentage() < 0.2f)) {
            if (this.getHealth() < this.getScaledMaxHealth() && this.random.nextFloat() > 0.8f) {
                this.setHealth((float) Math.min(this.getScaledMaxHealth(), this.getHealth() + this.regenHealth));
                this.modules.getMetabolismModule().setHunger(this.modules.getMetabolismModule().getHunger() - 50);
            }
        }

        this.tickBlacklist(this.level());

        if (this.isSleeping() || this.isResting()) {
            // Being hurt while sleeping or resting always interrupts the metabolism for 500.
            if (this.getLastHurtByMob() != null) this.getModules().getMetabolismModule().interrupt(500);
            // Moving only wakes the animal once the interruption counter passes 100; until then
            // each such tick adds 10.
            if (this.isMoving() && this.curSleepInteruptions > 100) {
                this.getModules().getMetabolismModule().interrupt(500);
            } else {
                this.curSleepInteruptions += 10;
            }
        }

        final LivingEntity target = this.getTarget();
        boolean isClose = false;
        if (target != null) {
            // The facing range grows with width squared: a 2-block-wide animal turns its head to
            // targets within 12 blocks.
            if (this.distanceTo(target) < this.getBbWidth() * this.getBbWidth() * 3f) {
                double dx = target.getX() - getX();
                double dz = target.getZ() - getZ();

                double dy = target.getEyeY() - getEyeY();

                // atan2 gives the angle from the x axis; subtracting 90 degrees converts it to
                // Minecraft yaw, where 0 faces +z.
                float headYaw = (float) (Mth.atan2(dz, dx) * (180f / Math.PI)) - 90.0F;
                float headPitch = (float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180f / Math.PI));

                // Pitch is clamped to 20 degrees up or down so the head does not tilt to extreme
                // angles at close range.
                headPitch = Math.clamp(headPitch, -20, 20);

                this.setYHeadRot(headYaw);
                this.setXRot(headPitch);

                isClose = true;
            }
        }

        if (!isClose) {
            // With no close target, the head turns toward the next path node and pitch is reset to
            // level.
            TravelersPath path = this.getNavigationController().getPath();
            if (path != null && this.navigationController.isInProgress()) {
                TravelersNode nextPos = path.getNextNode();
                if (nextPos != null) {
                    BlockPos nodePos = nextPos.asBlockPos();
                    double dx = nodePos.getX() - this.getX();
                    double dz = nodePos.getZ() - this.getZ();
                    float headYaw = (float) (Mth.atan2(dz, dx) * (180f / Math.PI)) - 90.0F;
                    this.setYHeadRot(headYaw);
                    this.setXRot(0);
                }
            }
        }

        // Falling asleep needs the animal to be still, to want sleep and to pass canSleep; waking
        // only needs shouldSleep to turn false.
        if (!this.isMoving() && this.shouldSleep() && !this.isSleeping() && this.canSleep()) {
            this.setSleeping(true);
        }
        if (this.isSleeping() && !this.shouldSleep()) {
            this.setSleeping(false);
        }

        modules.serverAiStep();

        // attack sets attackDelay to animation length + 10, so the hit lands when the delay
        // reaches 10. For a 20-tick animation that is 20 ticks after attack, and the delay returns
        // to -1 at 0, which lets attack run again.
        if (this.attackDelay > 0) {
            this.attackDelay--;
            if (this.attackDelay == 10) {
                // A target that has moved beyond twice the reach cancels the hit; this return also
                // skips the leap and calm-down steps for this tick.
                if (this.distanceTo(this.pendingTarget) > this.getAttackReach() * 2) {
                    return;
                }
                if (this.isDead()) {
                    return;
                }
                this.actuallyAttack(this.pendingTarget);
                // If the hit left another animal as a corpse, the attacker eats from it at once.
                if (this.pendingTarget instanceof JSAnimalBase base) {
                    if (base.isDead()) {
                        this.getModules().getMetabolismModule().eatCorpse(base);
                    }
                }
            }
            if (this.attackDelay == 0) {
                if (this.pendingTarget != null) {
                    this.pendingTarget = null;
                    this.attackDelay = -1;
                }
            }
        }

        if (this.isLeaping()) {
            // While leaping, 0.02 of forward thrust along the look direction is added each tick.
            Vec3 forward = this.getLookAngle().normalize().scale(0.02); // Thrust force
            this.setDeltaMovement(this.getDeltaMovement().add(forward));    // Apply thrust
        }
        if (this.isAggressive() || this.isPanicking()) {
            // Aggression or panic ends only when there is no target and nothing to flee, the
            // animal is neither hungry nor thirsty, and frustration is above half.
            if (this.getTarget() == null && getFleeTarget() == null) {
                if (!this.modules.getMetabolismModule().isHungry() && !this.modules.getMetabolismModule().isThirsty()) {
                    if (this.modules.getMetabolismModule().frustrationPercentage() > 0.5) {
                        this.setAggressive(false);
                        this.setIsPanicking(false);
                    }
                }
            }
        }
    }

    private boolean canSleep() {
        if (this.isDead()) return false;
        if (this.getNavigationController().isInProgress()) return false;
        if (this.modules.getMetabolismModule().isInterrupted()) return false;
        if (!this.onGround()) return false;
        if (this.isInWater()) return false;
        return true;
    }

    protected void actuallyAttack(Entity pendingTarget) {
        // A passenger sitting on a SeatEntity that has a vehicle redirects the hit to that
        // vehicle; otherwise the entity itself is hit.
        if (pendingTarget.isPassenger()) {
            Entity vehicle = pendingTarget.getVehicle();
            if (vehicle instanceof SeatEntity e) {
                if (e.getJsVehicle() != null) {
                    this.doHurtTarget(e.getJsVehicle());
                    return;
                }
            }
        }
        this.doHurtTarget(pendingTarget);
    }

    @Override
    public boolean isPushable() {
        return !this.isDead();
    }

    @Override
    public boolean shouldBeSaved() {
        // Static creatures are never written to disk.
        return isStaticCreature ? false : true;
    }

    @Override
    @NotNull
    protected InteractionResult mobInteract(Player player, @NotNull InteractionHand hand) {
        final ItemStack itemstack = player.getItemInHand(hand);

        // Feeding happens alongside the vanilla interaction, which still runs and decides the
        // returned result.
        if (this.canEatFromPlayer(player, hand)) {
            this.onEatFromPlayer(player, hand, itemstack);
        }

        return super.mobInteract(player, hand);
    }

    @Override
    public boolean canBeLeashed() {
        return this.getBbHeight() < 3;
    }

    protected boolean canEatFromPlayer(Player player, InteractionHand hand) {
        final ItemStack itemstack = player.getItemInHand(hand);
        return this.canEatItem(itemstack);
    }

    protected boolean canEatItem(ItemStack itemstack) {
        // An animal with no diet set can never be fed.
        return this.modules.getMetabolismModule().getDiet() != null && this.modules.getMetabolismModule().getDiet().canEatItem(itemstack);
    }

    protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
        // The item is eaten and the stack shrunk only on the server; the shrunk stack is put back
        // into the same hand.
        if (this.level().isClientSide) return;
        this.modules.getMetabolismModule().eatItem(stack);
        stack.shrink(1);
        player.setItemInHand(hand, stack);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Module data is written after, and read after, the superclass data in the same compound.
        modules.saveNbt(compound);
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        modules.loadNbt(compound);
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {

    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Modules are set up before the vanilla spawn finalization runs.
        modules.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    protected boolean canRunInWater() {
        return false;
    }

    protected TravelersPathNavigation createNavigationController(Level level) {
        return new JSGroundNavigation(this, level);
    }

    public float getHeadRotationSpeed() {
        return 0.5f;
    }

    public boolean isMoving() {
        return this.moveAnalysis.isMoving();
    }

    public boolean isDead() {
        return this.entityData.get(dead);
    }

    public boolean shouldSleep() {
        // Any target, panic, aggression or death prevents sleep.
        if (this.getTarget() != null || this.isPanicking() || this.isAggressive() || this.isDead()) return false;
        // Low health makes fully grown animals sleep: below max/1.275, about 78% of the maximum;
        // for 90 max health that is under about 70.6.
        if (this.getHealth() < this.getScaledMaxHealth() / 1.275f) {
            if (this.getModules().getGrowthStageModule().getPercentage() == 1) {
                return true;
            }
        }

        ActiveTime activeTime = this.getModules().getGeneticModule().getGeneData().getActiveTime();
        // Otherwise the animal sleeps outside its gene-defined active time, but never while in
        // water.
        return !activeTime.isActiveNow(this.level().getDayTime()) && !this.isInWater();
    }

    public double getTrackingRange() {
        return this.getAnimal().getAnimalAttributes().getEntityAttributeProperties().getTrackingRange();
    }

    public float getAttackReach() {
        // Width is at least 0.5, so reach is at least 0.75; a 2-block-wide animal reaches 12.
        float width = Math.max(0.5f, this.getBbWidth());
        return width * width * 3.0f;
    }

    public void attack(Entity target) {
        // A new attack starts only when no attack is pending, that is when attackDelay is -1.
        if (this.attackDelay == -1) {
            // Carnivores attacking a corpse play the 75-tick eat animation instead, so the bite
            // lands 75 ticks later.
            if (target instanceof JSAnimalBase base && (base.isDead() && this.isCarnivore())) {
                this.curEatTicks = this.eatAnimLength();
                this.attackDelay = this.eatAnimLength() + 10;
            } else {
                this.curAttackTicks = this.attackAnimLength();
                this.attackDelay = this.attackAnimLength() + 10;
            }
            this.pendingTarget = target;
        }
    }

    private boolean isCarnivore() {
        return this.getAnimal().getAnimalAttributes().getMetabolismProperties().getDietType() == AnimalDietType.CARNIVORE;
    }

    protected int attackAnimLength() {
        return 20;
    }

    protected int eatAnimLength() {
        return 75;
    }

    @Override
    public boolean doHurtTarget(@NotNull Entity entity) {
        if (entity instanceof FenceCable cable) {
            // Hitting a fence cable damages every cable whose bounds touch that cable's box
            // stretched up and down by half this animal's height, and counts as a hit regardless.
            for (FenceCable fenceCable : this.level().getEntitiesOfClass(FenceCable.class, cable.getBoundingBox().inflate(0, getBbHeight() / 2, 0))) {
                DamageSource damagesource = this.damageSources().mobAttack(this);
                float damage = (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);
                fenceCable.hurt(damagesource, damage);
            }
            return true;
        }

        // Frustration drops by 200 on every attempt that is not a fence cable hit, whether or not
        // the hit succeeds.
        this.getModules().getMetabolismModule().removeFrustration(200);

        boolean superHurt = super.doHurtTarget(entity);
        if (!superHurt) return false;

        if (entity instanceof LivingEntity e) {
            // Genes get their hit hook only when the vanilla attack succeeded and the target is
            // living.
            for (JSGene jsGene : this.getModules().getGeneticModule().getGeneData().geneDataHolder.getGENE_SET()) {
                jsGene.doHurtTarget(this, e);
            }
        }
        return true;
    }

    protected void playAttackSound() {
        SoundEvent sound = this.getAttackSound();
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    @Nullable
    public SoundEvent getAttackSound() {
        return null;
    }

    @Nullable
    public SoundEvent getCallSound() {
        return null;
    }


    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        return super.getAmbientSound();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return super.getDeathSound();
    }

    @Override
    @Nullable
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return super.getHurtSound(damageSource);
    }

    public void callSounds() {
        SoundEvent sound = this.getCallSound();
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    @Override
    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!this.isSilent()) {
            // On the client sounds go through SoundRelayer with just the animal and sound, so
            // volume and pitch are not passed on there.
            if (this.level().isClientSide) {
                SoundRelayer.playAnimalSound(this, sound);
            } else {
                super.playSound(sound, volume, pitch);
            }
        }
    }

    public float getSpeed() {
        double baseSpeed = this.getAnimal().getAnimalAttributes().getEntityAttributeProperties().getMovementSpeed();

        // A scale other than 1 divides the base speed, so a scale-2 animal starts from half the
        // configured speed.
        float scale = this.getScale();
        if (scale != 1.0f) {
            baseSpeed /= scale;
        }

        // Current and previous yaw (Y rotation) for turning detection
        float currentYaw = this.getYRot();
        float yawDelta = currentYaw - previousYaw;
        yawDelta = Mth.wrapDegrees(yawDelta); // Wrap to -180..180
        yawDelta = Mth.clamp(yawDelta, -30.0F, 30.0F); // Smooth out instant snaps

        // Turning factor: 1.0 = no turn, lower while turning
        float turningAmount = Math.abs(yawDelta);
        // Turning is clamped to 30 degrees, so the cut is at most 30/90 and turnFactor never drops
        // below about 0.67; a 15-degree turn gives 0.83.
        float turnFactor = 1.0F - Mth.clamp(turningAmount / 90.0F, 0.0F, 0.6F);

        this.getDeltaMovement();

        // The first call starts the smoothed speed at the base speed instead of ramping up from
        // zero.
        if (this.curSpeed == 0) {
            this.curSpeed = baseSpeed;
        }

        float acceleration = 0.01f;

        double targetSpeed;
        if (this.getCrawling()) {
            // Cases are checked in order, so crawling beats stalking, stalking beats running and
            // running beats swimming.
            targetSpeed = baseSpeed * 0.87f;
        } else if (this.isStalking()) {
            targetSpeed = baseSpeed * this.getAnimal().getAnimalAttributes().getMetabolismProperties().getStalkingSpeedMultiplier();
        } else if (this.isRunning()) {
            targetSpeed = baseSpeed * this.getAnimal().getAnimalAttributes().getEntityAttributeProperties().getRunningSpeedMultiplier();
        } else if (this.isInWater()) {
            targetSpeed = baseSpeed * this.getAnimal().getAnimalAttributes().getEntityAttributeProperties().getSwimmingSpeedMultiplier();
        } else if (this.getNavigationController().isInProgress()) {
            targetSpeed = baseSpeed;
        } else {
            targetSpeed = baseSpeed;
        }

        // Apply turning modifier
        targetSpeed *= turnFactor;

        // Smoothly lerp toward target speed
        double speed = Mth.lerp(acceleration, this.curSpeed, targetSpeed);

        // Save state for next tick
        this.previousYaw = currentYaw;
        this.curSpeed = (float) speed;

        return (float) speed;
    }

    public void freezeAnimator() {
        this.freezeAnimator = true;
    }

    public void shakeCamera(float multiplier, boolean groundCheck) {
        // The packet is built and sent only on the server, and only when canShake passes; with the
        // default zero values here nothing is ever sent.
        if (this.isStaticCreature()) return;
        if (!this.level().isClientSide && this.canShake()) {
            TravelersPacketDistributor.sendToPlayersTrackingEntity(this,
                    (new TravelersShakeCamera(
                            groundCheck,
                            this.shakeAmount() * multiplier,
                            (int) (this.shakeLength() * multiplier),
                            this.shakeDistance(),
                            this.position().toVector3f()
                    )));
        }
    }

    public boolean canShake() {
        return this.shakeAmount() > 0 && this.shakeLength() > 0 && this.shakeDistance() > 0;
    }

    public int shakeLength() {
        return 0;
    }

    public float shakeAmount() {
        return 0;
    }

    public float shakeDistance() {
        return 0;
    }

    public boolean hasSolidBelow() {
        // The box is lowered by 0.05 and shrunk by 0.1 on each horizontal side, so blocks only
        // touching the edge do not count as ground.
        AABB aabb = this.getBoundingBox().move(0, -0.05, 0);
        AABB check = aabb.inflate(-0.1, 0, -0.1);
        return this.hasCollisions(check);
    }

    protected boolean checkForCollide() {
        AABB aabb = this.getBoundingBox();
        // Looks 0.5 blocks out on each horizontal side, at the same height.
        return this.hasCollisions(aabb.inflate(0.5, 0, 0.5));
    }

    protected boolean hasCollisions(AABB boundingBox) {
        return !this.noBlockCollision(this, boundingBox);
    }


    protected boolean noBlockCollision(@Nullable Entity entity, AABB box) {
        CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int minX = Mth.floor(box.minX);
        // Max coordinates get a 1e-7 nudge before flooring, so a value a hair below an integer,
        // such as 2.99999999, still reaches cell 3.
        int maxX = Mth.floor(box.maxX + 1.0E-7D);
        int minY = Mth.floor(box.minY);
        int maxY = Mth.floor(box.maxY + 1.0E-7D);
        int minZ = Mth.floor(box.minZ);
        int maxZ = Mth.floor(box.maxZ + 1.0E-7D);

        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    pos.set(x, y, z);
                    BlockState state = this.level().getBlockState(pos);
                    if (!state.isAir()) {
                        VoxelShape shape = state.getCollisionShape(this.level(), pos, ctx);
                        // Only the shape's overall bounds are tested, so a block whose shape has
                        // gaps still collides if its bounding box overlaps.
                        if (!shape.isEmpty() && shape.bounds().move(x, y, z).intersects(box)) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    public void tickBlacklist(Level level) {
        int now = (int) level.getGameTime();

        // Entries expire at or after their stored tick; the int cast of the game time must match
        // the one in blackListAnimal.
        blacklist.entrySet().removeIf(e -> e.getValue() <= now);
    }

    public void blackListAnimal(LivingEntity target) {
        // An entry lasts 400 ticks from the target's current game time, and adding the same entity
        // again resets its expiry.
        int expireTick = (int) (target.level().getGameTime() + 200 + 200);
        this.blacklist.put(target, expireTick);
    }

    public boolean checkBlacklist(LivingEntity mob) {
        // An entity closer than width squared is taken off the list at once and reported as not
        // blacklisted; a null entity is only checked against the map.
        if (mob != null && mob.distanceTo(this) < this.getBbWidth() * this.getBbWidth()) {
            this.blacklist.remove(mob);
            return false;
        }
        return blacklist.containsKey(mob);
    }

    public void onGestationFinished(JSGeneData fatherGeneData) {
        // Only a female, on the server, with live birth spawns the baby; the mother's genes are
        // passed before the father's.
        if (this.getModules().getGeneticModule().isMale()) return;
        if (level().isClientSide) return;
        if (this.getAnimal().getAnimalAttributes().getMetabolismProperties().isLiveBirth()) {
            JSAnimalBase baby = JSUtils.spawnCreature(
                    this.getAnimal(),
                    level(),
                    this.blockPosition(),
                    JSGeneUtil.combineBreeding(
                            this.getRandom(),
                            this.getModules().getGeneticModule().getGeneData(),
                            fatherGeneData
                    )
            );

            // Parent data is kept if the spawn returned nothing.
            if (baby != null) {
                this.getModules().getMetabolismModule().clearBreedingParentData();
            }
        }
    }

    public boolean getEyesClosed() {
        if (this.isStaticCreature) return false;
        if (this.isDead()) return false;

        // Outside sleep the eyes close for 5 of every 40 ticks as a blink.
        return this.isSleeping() || this.tickCount % 40 <= 4;
    }

    public void notifyAboutMe(JSAnimalBase target) {
        // Does nothing if the animal is already its target or flee target, or is this animal.
        if (this.getFleeTarget() == target || this.getTarget() == target) return;
        if (target == this) return;
        // If it can be targeted, the animal attacks and rallies its herd; otherwise it flees, and
        // either way only one of target and flee target is left set.
        if (this.getModules().getMetabolismModule().canTarget(true, true, target)) {
            this.setTarget(target);
            this.setAggressive(true);

            this.alertHerd(target);
            this.setFleeTarget(null);
        } else {
            this.setFleeTarget(target);
            this.setTarget(null);
        }
    }

    public void alertHerd(LivingEntity threat) {
        // Alerts go through the herd's true leader; without one nobody is alerted. Adult followers
        // attack, others flee, and the leader only gets the target without being set aggressive.
        JSAnimalBase trueLeader = this.getModules().getHerdModule().getTrueLeader();

        if (trueLeader != null) {
            for (JSAnimalBase follower : trueLeader.getModules().getHerdModule().getFollowers()) {
                if (follower.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.ADULT) {
                    follower.setTarget(threat);
                    follower.setAggressive(true);
                } else {
                    follower.setFleeTarget(threat);
                }
            }
            trueLeader.setTarget(threat);
        }
    }

    public void mateWith(JSAnimalBase targetAnimal) {
        boolean amIMale = this.modules.getGeneticModule().isMale();

        if (this.laysEggs()) {
            if (this.level().isClientSide) return;

            // The cooldown is set only on this animal, not on the partner.
            this.breedingCooldown = 1000;

            int clutchSize = this.getClutchSize();

            // Each egg gets its own gene mix, so siblings can differ. The clutch is 1 or 2 eggs.
            for (int i = 0; i < clutchSize; i++) {
                JSGeneData partnerData = targetAnimal.getModules().getGeneticModule().getGeneData();
                JSGeneData myData = this.getModules().getGeneticModule().getGeneData();
                JSGeneData mix = JSGeneUtil.combineBreeding(this.random, myData, partnerData);
                mix.setDataOwnerName(this.getAnimal().getAnimalAttributes().getGeneticProperties().getDefaultGenetics().getDataOwnerName());
                Entity egg = JSEntities.EGG.get().create(this.level());
                if (egg instanceof EggEntity eggEntity) {
                    // An egg is added to the world only if it accepts the mixed data.
                    if (eggEntity.setData(mix)) {
                        // Eggs are placed near the female: at the partner when this animal is
                        // male, with a random offset of up to one block on x and z.
                        if (amIMale) {
                            egg.moveTo(targetAnimal.position().add(this.random.nextDouble(), 0, this.random.nextDouble()));
                        } else {
                            egg.moveTo(this.position().add(this.random.nextDouble(), 0, this.random.nextDouble()));
                        }
                        this.level().addFreshEntity(eggEntity);
                    }
                }
            }
            targetAnimal.isLookingForMate = false;
            this.isLookingForMate = false;
        } else {
            if (this.level().isClientSide) return;

            this.breedingCooldown = 1000;

            JSGeneData partnerData = targetAnimal.getModules().getGeneticModule().getGeneData();
            JSGeneData myData = this.getModules().getGeneticModule().getGeneData();
            // Here the partner's data is passed first, the reverse of the egg branch.
            JSGeneData mix = JSGeneUtil.combineBreeding(this.random, partnerData, myData);

            Entity baby = this.getType().create(this.level());
            if (baby == null) return;

            if (baby instanceof JSAnimalBase base) {
                // The baby starts at the baby stage with full metabolism and the mixed genes, and
                // variant babies then copy a variant from the parents.
                base.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
                base.getModules().getMetabolismModule().setMax();
                base.getModules().getGeneticModule().setGeneData(mix);
                if (base instanceof JSVariantedBaby variantedBaby) {
                    variantedBaby.applyVariantToBaby(base, this, targetAnimal);
                }
            }
            if (amIMale) {
                baby.moveTo(targetAnimal.position());
            } else {
                baby.moveTo(this.position());
            }
            this.level().addFreshEntity(baby);
            targetAnimal.isLookingForMate = false;
            this.isLookingForMate = false;
        }
    }

    private int getClutchSize() {
        // The upper bound is exclusive, so the result is 1 or 2.
        return this.random.nextInt(1, 3);
    }

    private boolean laysEggs() {
        return !this.getAnimal().getAnimalAttributes().getMiscProperties().isMammal();
    }

    public boolean canMateWith(JSAnimalBase other) {
        // Requires the same entity type, the other animal looking for a mate and opposite sexes;
        // this animal's own mate-seeking flag is not checked.
        if (other.getType() == this.getType()) {
            if (!other.isLookingForMate) return false;
            boolean amIMale = this.modules.getGeneticModule().isMale();
            return other.getModules().getGeneticModule().isMale() != amIMale;
        }
        return false;
    }

    public void removeBlacklist(LivingEntity target) {
        this.blacklist.remove(target);
    }
}
