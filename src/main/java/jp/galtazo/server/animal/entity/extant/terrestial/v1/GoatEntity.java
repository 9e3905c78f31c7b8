/*
 * Defines a goat mob in four variants, kept as an enum ordinal in a synced entity data slot that
 * clients can read and written to the save tag under "js.goat_variant". The slot defaults to
 * JURASSIC_PARK, the constructor swaps in a random variant, finalizeSpawn may then choose one from
 * the biome, and loading a save overwrites it with the stored value. The breeding hook gives a
 * baby one parent's variant at random. Feeding wheat sets the mate-seeking flag, and spawning
 * needs a ground block from the animal spawn tag plus enough light.
 */
package jp.galtazo.server.animal.entity.extant.terrestial.v1;

import java.util.Random;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.other.JSVariantedBaby;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class GoatEntity extends JSAnimalBase implements JSVariantedBaby {
    /**
     * Holds the variant as its enum ordinal, so reordering or inserting GoatType constants changes
     * the variant of every saved or synced goat; appending keeps existing ordinals stable.
     */
    public static final EntityDataAccessor<Integer> goat_variant = SynchedEntityData.defineId(GoatEntity.class, EntityDataSerializers.INT);

    public GoatEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Runs after defineSynchedData has put the default in place, so each new goat starts with
        // a random variant that finalizeSpawn or a loaded save may then replace.
        this.setGoatVariant(GoatType.getRandom());
    }

    protected void addTasksToController(TravelerTaskController main, TravelerTaskController combatTargeting) {
        main.registerTask(new JSFloatTask(this));
        main.registerTask(new JSFleeTask(this, 60));
        main.registerTask(new JSRevengeOrRunTask(this));
        main.registerTask(new JSRandomStrollTask(this).setRange(10, 8));
        main.registerTask(new JSMateTask(this));
    }

    @Override
    protected boolean canEatItem(ItemStack stack) {
        return stack.is(Items.WHEAT);
    }

    @Override
    protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack itemStack) {
        // Acts only when not already seeking a mate and only on the server, so repeat feeding
        // while the flag is set uses up no wheat.
        if(!this.isLookingForMate && this.level() instanceof ServerLevel level) {
            this.isLookingForMate = true;
            itemStack.shrink(1);
            player.setItemInHand(hand, itemStack);
            for(int i = 0; i < 5; ++i) {
                double velX = this.random.nextGaussian() * 0.02D;
                double velY = this.random.nextGaussian() * 0.02D;
                double velZ = this.random.nextGaussian() * 0.02D;
                level.sendParticles(ParticleTypes.HEART, this.getRandomX(1.0D), this.getRandomY() + 0.5D, this.getRandomZ(1.0D), 1, velX, velY, velZ, 0.0D);
            }
        }
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // The alarm call plays whenever there is an attack or flee target, and the idle call only
        // when both are null.
        return this.getTarget() == null && (this.getFleeTarget() == null) ? JSAnimalSounds.GOAT_LIVING.get() : JSAnimalSounds.GOAT_ALARM.get();
    }

    @Override
    @Nullable
    public SoundEvent getDeathSound() {
        return JSAnimalSounds.GOAT_DEATH.get();
    }

    @Override
    public @Nullable SoundEvent getHurtSound(DamageSource damageSource) {
        return JSAnimalSounds.GOAT_HURT.get();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        // Ordinal 0, the value the slot holds before the constructor picks a variant.
        builder.define(goat_variant, GoatType.JURASSIC_PARK.ordinal());
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as 0 and gives JURASSIC_PARK; the stored number must be 0 to 3 to
        // index one of the four constants.
        this.setGoatVariant(GoatType.values()[tag.getInt("js.goat_variant")]);
    }

    public GoatType getGoatVariant() {
        // Turns the synced integer back into a constant through values(), which relies on the slot
        // holding a valid ordinal.
        return GoatType.values()[this.entityData.get(goat_variant)];
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("js.goat_variant", this.getGoatVariant().ordinal());
    }

    @Override
    public SpawnGroupData finalizeSpawn(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance totalDifficulty, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        Holder<Biome> holder = level.getBiomeManager().getBiome(this.blockPosition());
        // Spawn eggs and summons get a random variant. Otherwise the first match wins: snowy spot,
        // then dry biome, then warm biome. For example, a rainy
        // biome at base temperature 0.8 gets JWE, and one at 0.5 gets JURASSIC_WORLD.
        if(spawnType == MobSpawnType.SPAWN_EGG || spawnType == MobSpawnType.MOB_SUMMONED) {
            this.setGoatVariant(GoatType.getRandom());
        } else if(holder.value().coldEnoughToSnow(this.blockPosition())) {
            this.setGoatVariant(GoatType.JPOG);
        } else if(!holder.value().hasPrecipitation()) {
            this.setGoatVariant(GoatType.JURASSIC_PARK);
        } else if(holder.value().getBaseTemperature() >= 0.8f) {
            this.setGoatVariant(GoatType.JWE);
        } else {
            this.setGoatVariant(GoatType.JURASSIC_WORLD);
        }
        return super.finalizeSpawn(level, totalDifficulty, spawnType, spawnGroupData);
    }

    private void setGoatVariant(GoatType variant) {
        this.entityData.set(goat_variant, variant.ordinal());
    }

    public static boolean canSpawn(EntityType<? extends Entity> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos blockPos, RandomSource random) {
        // Spawn types that the vanilla helper exempts skip the light test; all others must pass
        // isBrightEnoughToSpawn.
        boolean bright = MobSpawnType.ignoresLightRequirements(spawnType) || isBrightEnoughToSpawn(level, blockPos);
        // The block below the spawn position, not the position itself, must be in the animal
        // spawnable tag.
        boolean spawnableGround = level.getBlockState(blockPos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
        return spawnableGround && bright;
    }

    protected static boolean isBrightEnoughToSpawn(BlockAndTintGetter level, BlockPos pos) {
        // Raw brightness, with nothing subtracted for sky darkening, must exceed 8, so levels 9 to
        // 15 pass and 8 fails.
        return level.getRawBrightness(pos, 0) > 8;
    }

    @Override
    public void applyVariantToBaby(JSAnimalBase child, JSAnimalBase parent1, JSAnimalBase parent2) {
        // Acts only when the child and both parents are goats, and otherwise leaves the child's
        // variant unchanged. It makes a 50/50 pick between the parents' variants using this goat's
        // random, so two parents of the same variant always pass that variant on.
        if (child instanceof GoatEntity baby && parent1 instanceof GoatEntity p1 && parent2 instanceof GoatEntity p2) {
            baby.setGoatVariant(this.random.nextBoolean() ? p1.getGoatVariant() : p2.getGoatVariant());
        }
    }

    public enum GoatType {
        JURASSIC_PARK("jp"),
        JPOG("jpog"),
        JWE("jwe"),
        JURASSIC_WORLD("jw");

        private final String typeName;
        /**
         * One java.util.Random shared by all goats, separate from each entity's own random source.
         */
        private static final Random rng = new Random();

        GoatType(String typeName) {
            this.typeName = typeName;
        }

        public static GoatType getRandom() {
            // Uniform over the constants: nextInt(4) gives an index from 0 to 3.
            return GoatType.values()[rng.nextInt(values().length)];
        }

        public String getTypeName() { return typeName; }
    }
}
