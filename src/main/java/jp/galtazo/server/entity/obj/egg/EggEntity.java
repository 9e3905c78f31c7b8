package jp.galtazo.server.entity.obj.egg;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.obj.JSGeneData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.TravelersMain;
import travelers.server.animal.ModelType;

/**
 * Custom Egg Entity
 */
public class EggEntity extends Mob {
    //Data Parameters
    private static final EntityDataAccessor<Integer> hatchTicks = SynchedEntityData.defineId(EggEntity.class, EntityDataSerializers.INT);
    /**
     * Synced so the client can read the hatched state.
     */
    private static final EntityDataAccessor<Boolean> hatched = SynchedEntityData.defineId(EggEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced so client-side getSize and makeBoundingBox can resolve the species from the gene
     * data.
     */
    public static final EntityDataAccessor<CompoundTag> gene_data = SynchedEntityData.defineId(EggEntity.class, EntityDataSerializers.COMPOUND_TAG);
    /**
     * Ticks a hatched egg stays before it is discarded; at 20 ticks per second that is 100
     * seconds.
     */
    private static final int DECAY_TICKS = 2000;

    //Values
    private int maxTicks;
    /**
     * Server-side only, not synced; saved under "js.decay" so a reload resumes the countdown.
     */
    private int decayTicks;
    /**
     * Cached species, not saved; resolved lazily from gene data by tick, setData or getSize.
     */
    private JSAnimal<?> animal = null;
    /**
     * Computed once, on the first call that has a cached animal, and reused after that.
     */
    private EntityDimensions dimensions = null;

    //Constructor

    /**
     * Create a new egg entity
     * @param entityType egg type
     * @param level level
     */
    public EggEntity(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
    }

    //Other Overrides

    /**
     * Create a new attribute builder for this entitiy
     * @return a new AttributeBuilder
     */
    public static AttributeSupplier.@NotNull Builder createLivingAttributes() {
        // One health point, so a single player hit kills the egg.
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 1f);
    }

    /**
     * Get pick result
     * @return the hatched egg item carrying this egg's gene data, or an empty stack
     */
    @Nullable
    @Override
    public ItemStack getPickResult() {
        //Load Genetic Data
        JSGeneData geneData = JSGeneUtil.fromCompound(entityData.get(gene_data));

        //Load Animal
        JSAnimal<?> animal = JSAnimals.getAnimal(geneData.getDataOwnerName());
        // Unknown species, or a species with no hatched egg item, gives an empty pick result.
        if (animal == null || animal.getItems().getHatched_egg() == null) return ItemStack.EMPTY;

        //Egg
        ItemStack stack = animal.getItems().getHatched_egg().get().getDefaultInstance();
        // Copies the genes onto the picked item so they are kept.
        JSGeneUtil.writeToStack(stack, geneData);

        return stack;
    }

    /**
     * Tick egg entity
     */
    @Override
    public void tick() {
        super.tick();

        //Don't tick on client
        if (level().isClientSide) return;

        //If not hatched - Play idle animation
        if (!entityData.get(hatched)) {
            JSAnimations.IDLE.sendForEntity(ModelType.AZURE, this);

            // Counting only starts once the species is known.
            if (animal != null) {
                //Hatch eggs after max ticks - Prevent from decaying
                int maxHatchTicks = getMaxHatchTicks();
                int hatchTicks = getHatchTicks();
                // Example: with a max of 5, ticks 1 to 4 only count and the fifth tick hatches. A
                // max of 0 hatches on the first counted tick.
                hatchTicks++;

                //Hatch
                if (hatchTicks >= maxHatchTicks) {
                    //Hatch egg
                    hatch();
                    // hatch() sets the hatched flag only if it spawned the animal. Otherwise the
                    // next tick tries again with a higher count.
                    setHatchTicks(hatchTicks);
                } else {
                    //Increase ticks
                    setHatchTicks(hatchTicks);
                }
            } else {
                //Find animal from gene data
                JSGeneData geneData = JSGeneUtil.fromCompound(entityData.get(gene_data));
                // Resolved here because the species is not saved and must be rebuilt after a load.
                animal = JSAnimals.getAnimal(geneData.getDataOwnerName());

                //If no animal is found - Mark egg as hatched
                if (animal == null) {
                    // An egg of unknown species never hatches and goes straight to the decay
                    // countdown.
                    entityData.set(hatched, true);
                }
            }
        } else {
            //Idle on hatched eggs - Countdown to death
            JSAnimations.OPEN_HOLD.sendForEntity(ModelType.AZURE, this);

            // Counts up to DECAY_TICKS, then the egg is discarded on the following tick.
            if (decayTicks < DECAY_TICKS) {
                decayTicks++;
            } else {
                //Kill Egg
                remove(RemovalReason.DISCARDED);
            }
        }
    }

    /**
     * Spawns a baby of the egg's species at the egg's position. Gene data is applied after
     * finalizeSpawn, so the egg's genes are the last ones written.
     */
    private void hatch() {
        //Create new Animal
        JSAnimalBase animal = this.animal.getEntityType().get().create(level());
        // If the type creates no entity, the egg stays unhatched.
        if (animal == null) return;
        animal.getModules().getGrowthStageModule().setGrowthStage(AnimalGrowthStage.BABY);
        // A new entity starts at the origin, so a relative move by the egg's coordinates puts it
        // on the egg.
        animal.teleportRelative(this.position().x, this.position().y, this.position().z);

        //Spawn Animal
        if (level() instanceof ServerLevel level) {
            animal.finalizeSpawn(level, level.getCurrentDifficultyAt(blockPosition()), MobSpawnType.SPAWN_EGG, null);
            // The newborn starts with full metabolism.
            animal.getModules().getMetabolismModule().setMax();
            JSGeneData geneData = JSGeneUtil.fromCompound(entityData.get(gene_data));
            animal.getModules().getGeneticModule().setGeneData(geneData);
            animal.getModules().getGeneticModule().markDirty();
            level.addFreshEntity(animal);

            //Mark Egg as hatched
            entityData.set(hatched, true);

            //Run Hatch Code on Animal
            animal.getModules().getGeneticModule().hatch();
        }
    }

    @NotNull
    @Override
    public PushReaction getPistonPushReaction() {
        // Pistons break the egg instead of pushing it.
        return PushReaction.DESTROY;
    }

    /**
     * Define entity data
     * @param builder entity data builder
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Defaults: no ticks counted, not hatched, and an empty gene tag.
        builder.define(hatchTicks, 0);
        builder.define(hatched, false);
        builder.define(gene_data, new CompoundTag());

        super.defineSynchedData(builder);
    }

    /**
     * Load Data from NBT
     * @param compound nbt tag compound
     */
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // Missing keys read as 0 or false. An egg saved without a max hatch time therefore hatches
        // on its first counted tick.
        setHatchTicks(compound.getInt("js.hatch_ticks"));
        setMaxHatchTicks(compound.getInt("js.max_hatch_ticks"));
        this.decayTicks = compound.getInt("js.decay");
        entityData.set(hatched, compound.getBoolean("js.hatched"));

        //Animal
        CompoundTag animalTag = compound.getCompound("js.animal");
        JSGeneData geneData = new JSGeneData();
        geneData.loadFromNbt(animalTag);
        // The raw tag is what goes into synced data.
        entityData.set(gene_data, animalTag);
    }

    /**
     * Save data to NBT
     * @param compound tag compound
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt("js.hatch_ticks", getHatchTicks());
        compound.putInt("js.max_hatch_ticks", getMaxHatchTicks());
        compound.putInt("js.decay", this.decayTicks);
        compound.putBoolean("js.hatched", entityData.get(hatched));

        //Animal
        CompoundTag geneTag = new CompoundTag();
        // Round-trips through JSGeneData so the saved tag is in its format.
        JSGeneData geneData = JSGeneUtil.fromCompound(entityData.get(gene_data));
        geneData.saveToNbt(geneTag);
        compound.put("js.animal", geneTag);
    }

    /**
     * Get current ticks to hatching
     * @return amount of ticks
     */
    private int getHatchTicks() {
        return this.entityData.get(hatchTicks);
    }

    /**
     * Set current ticks to hatching
     * @param ticks amount of ticks
     */
    private void setHatchTicks(int ticks) {
        this.entityData.set(hatchTicks, ticks);
    }

    /**
     * Get max ticks to hatching
     * @return max amount of ticks
     */
    private int getMaxHatchTicks() {
        // Not synced, so the client always sees 0.
        return this.maxTicks;
    }

    /**
     * Set max ticks to hatching
     * @param maxHatchTicks the new max ticks to hatching
     */
    public void setMaxHatchTicks(int maxHatchTicks) {
        maxTicks = maxHatchTicks;
    }

    /**
     * Get egg render scale
     * @return scale from data
     */
    public float getSize() {
        if (animal == null) {
            // Works on the client too, because gene data is synced.
            animal = getAnimal();
        }
        if (animal != null) {
            return (float) animal.getAnimalAttributes().getGeneticProperties().getEggRenderScale();
        }
        // Unknown species renders at scale 1.
        return 1F;
    }

    /**
     * Used to create bounding box
     * @return bounding box
     */
    @NotNull
    @Override
    protected AABB makeBoundingBox() {
        //Gene Data
        JSGeneData geneData = JSGeneUtil.fromCompound(entityData.get(gene_data));

        //Animal Name
        if (geneData.getDataOwnerName().isEmpty()) {
            // With no species named, the default vanilla size is used.
            return this.getDefaultDimensions(this.getPose()).makeBoundingBox(this.position());
        }

        //Fetch Animal
        JSAnimal<?> animal = getAnimal();
        if (animal == null) {
            return this.getDefaultDimensions(this.getPose()).makeBoundingBox(this.position());
        }
        if (this.dimensions == null) {
            // The scaled size reads the cached field, not the local lookup. Until the field is
            // set, the default box is returned and nothing is cached.
            if (this.animal == null) {
                return this.getDefaultDimensions(this.getPose()).makeBoundingBox(this.position());
            }

            //Size
            float x = (float) (0.325f * this.animal.getAnimalAttributes().getGeneticProperties().getEggRenderScale());
            float y = (float) (0.525f * this.animal.getAnimalAttributes().getGeneticProperties().getEggRenderScale());

            //Dimensions
            this.dimensions = EntityDimensions.scalable(x, y);
        }

        return this.dimensions.makeBoundingBox(this.position());
    }

    /**
     * Get Animal from Genetic Data
     * @return linked animal
     */
    public JSAnimal<?> getAnimal() {
        JSGeneData geneData = JSGeneUtil.fromCompound(entityData.get(gene_data));
        return JSAnimals.getAnimal(geneData.getDataOwnerName());
    }

    /**
     * Check despawn rule
     */
    @Override
    public void checkDespawn()  {
        // Unhatched eggs never despawn; hatched ones follow the normal mob despawn rules.
        if (entityData.get(hatched)) super.checkDespawn();
    }

    /**
     * Broadcast entity death event
     */
    @Override
    protected void tickDeath() {
        // Removed at once with a poof, instead of the usual death animation.
        this.level().broadcastEntityEvent(this, EntityEvent.POOF);
        this.remove(RemovalReason.KILLED);
    }

    /**
     * Handle damage event
     * @param damageSource damage source
     */
    @Override
    public void handleDamageEvent(DamageSource damageSource) {
        // Only player attacks show the hurt effect.
        if (damageSource.is(DamageTypes.PLAYER_ATTACK))
            super.handleDamageEvent(damageSource);
    }

    /**
     * True Damage
     * @param damageSource damage source
     * @param damageAmount damage amount
     */
    @Override
    protected void actuallyHurt(DamageSource damageSource, float damageAmount) {
        // Player attacks always deal damage. Generic kill damage counts only once the egg is
        // hatched, and all other damage is ignored.
        if (damageSource.is(DamageTypes.PLAYER_ATTACK) || (damageSource.is(DamageTypes.GENERIC_KILL) && entityData.get(hatched)))
            super.actuallyHurt(damageSource, damageAmount);
    }

    /**
     * Damage Entity
     * @param source damage source
     * @param amount damage amount
     * @return true if damaged
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Same filter as actuallyHurt; ignored damage reports false.
        if (source.is(DamageTypes.PLAYER_ATTACK) || (source.is(DamageTypes.GENERIC_KILL) && entityData.get(hatched)))
            return super.hurt(source, amount);
        return false;
    }

    /**
     * Set the data for this egg entity
     * @param geneData gene data
     * @return true if set correctly
     */
    public boolean setData(JSGeneData geneData) {
        //Set data
        entityData.set(gene_data, geneData.saveToNbt(new CompoundTag()));

        //Load Animal
        animal = JSAnimals.getAnimal(geneData.getDataOwnerName());
        // The gene data stays stored even on failure, and the max hatch time is left unchanged.
        if (animal == null) {
            return false;
        }

        //Hatching Time
        boolean devEnv = TravelersMain.isDebugging();
        if (!devEnv) {
            setMaxHatchTicks(animal.getAnimalAttributes().getGeneticProperties().getEggHatchTicks());
        } else {
            // In debug mode every egg hatches after 5 ticks.
            setMaxHatchTicks(5);
        }

        return true;
    }
}
