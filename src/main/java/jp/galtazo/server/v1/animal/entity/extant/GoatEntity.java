/*
 * Defines a goat with one of four variants. The variant is kept as the enum ordinal in a synced
 * data slot and saved under "js.goat_variant" in NBT. A new goat gets a random variant;
 * finalizeSpawn then overrides it from the biome for natural spawns, and applyVariantToBaby passes
 * one parent's variant to offspring. A player feeding it wheat starts it looking for a mate.
 * Spawning needs an animal-spawnable block below and enough light unless the spawn type waives
 * light.
 */
package jp.galtazo.server.v1.animal.entity.extant;

import java.util.Random;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v1.animal.entity.obj.JSVariantedBaby;
import jp.galtazo.server.v1.sound.JSV1Sounds;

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
	 * Holds GoatType.ordinal(). Reordering the enum constants would change which variant existing
	 * saves and synced goats resolve to.
	 */
	public static final EntityDataAccessor<Integer> goat_variant = SynchedEntityData.defineId(GoatEntity.class, EntityDataSerializers.INT);
	
	public GoatEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
		// defineSynchedData has already run inside the super constructor with the JURASSIC_PARK
		// default, so this random pick replaces that default as soon as the goat is created.
		setGoatVariant(GoatType.getRandom());
	}

	protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
		controller.registerTask(new JSFloatTask(this));
		controller.registerTask(new JSFleeTask(this, 60));
		controller.registerTask(new JSRevengeOrRunTask(this));
		controller.registerTask(new JSRandomStrollTask(this).setRange(10, 8));
		controller.registerTask(new JSMateTask(this));
	}
	
	@Override
   protected boolean canEatItem(ItemStack stack) {
      return stack.is(Items.WHEAT);
   }

	@Override
   protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
      // Only the first wheat fed while the goat is not already seeking a mate is used. It is
      // consumed on the server, with five heart particles as feedback.
      if (!this.isLookingForMate && level() instanceof ServerLevel serverLevel) {
         this.isLookingForMate = true;
         stack.shrink(1);
         player.setItemInHand(hand, stack);
         for(int i = 0; i < 5; ++i) {
            double d0 = random.nextGaussian() * 0.02D;
            double d1 = random.nextGaussian() * 0.02D;
            double d2 = random.nextGaussian() * 0.02D;
            serverLevel.sendParticles(ParticleTypes.HEART, getRandomX(1.0D), getRandomY() + 0.5D, getRandomZ(1.0D), 1, d0, d1, d2, 0);
         }
      }
   }
	
	@Nullable
   protected SoundEvent getAmbientSound() {
		// The alarm sound plays whenever the goat has an attack target or a flee target; otherwise
		// it plays the living sound.
		if(getTarget() == null && getFleeTarget() == null) return JSV1Sounds.GOAT_LIVING.get();
		return JSV1Sounds.GOAT_ALARM.get();
   }
	
	@Nullable
   protected SoundEvent getDeathSound() {
   	return JSV1Sounds.GOAT_DEATH.get();
   }
   
	@Nullable
   protected SoundEvent getHurtSound(@NotNull DamageSource source) {
   	return JSV1Sounds.GOAT_HURT.get();
   }
	
	@Override
	protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
		super.defineSynchedData(builder);
		// This default is in place only until the constructor, save data or finalizeSpawn sets a
		// real variant.
		builder.define(goat_variant, GoatType.JURASSIC_PARK.ordinal());
	}
	
	@Override
	public void readAdditionalSaveData(@NotNull CompoundTag compound) {
		super.readAdditionalSaveData(compound);
        // CompoundTag.getInt returns 0 for a missing key, so a goat saved without this entry loads
        // as JURASSIC_PARK. The stored value has to be a valid index into GoatType.values().
        setGoatVariant(GoatType.values()[compound.getInt("js.goat_variant")]);
	}

	public GoatType getGoatVariant() {
		return GoatType.values()[entityData.get(goat_variant)];
	}
	
	@Override
	public void addAdditionalSaveData(@NotNull CompoundTag compound) {
		super.addAdditionalSaveData(compound);
        compound.putInt("js.goat_variant", getGoatVariant().ordinal());
	}
	
	@Override
	public SpawnGroupData finalizeSpawn(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
		Holder<Biome> biome = level.getBiomeManager().getBiome(blockPosition());
        // Spawn eggs and summoned goats get a random variant and skip the biome checks entirely.
        if (spawnType == MobSpawnType.SPAWN_EGG || spawnType == MobSpawnType.MOB_SUMMONED) {
            setGoatVariant(GoatType.getRandom());
            return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        }

        Biome biomeResult = biome.value();
        
        // Checks run in order: snow, then no precipitation, then warmth. For example, a position
        // that is not snowy, in a biome with rain and base temperature 0.8, gets JWE, while the
        // same biome at 0.7 gets JURASSIC_WORLD.
        if (biomeResult.coldEnoughToSnow(blockPosition())) {
        	setGoatVariant(GoatType.JPOG);
        } else if(!biomeResult.hasPrecipitation()) {
        	setGoatVariant(GoatType.JURASSIC_PARK);
        } else if (biomeResult.getBaseTemperature() >= 0.80f) {
        	setGoatVariant(GoatType.JWE);
        } else setGoatVariant(GoatType.JURASSIC_WORLD);
		return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
	}
	
	private void setGoatVariant(GoatType variant) {
		this.entityData.set(goat_variant, variant.ordinal());
	}
	
	public static boolean canSpawn(EntityType<? extends Entity> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		// The block below must carry ANIMALS_SPAWNABLE_ON in every case. Light matters only when
		// the spawn type does not ignore light requirements.
		boolean flag = MobSpawnType.ignoresLightRequirements(spawnType) || isBrightEnoughToSpawn(level, pos);
		boolean state = level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
		return state && flag;
	}
	
	protected static boolean isBrightEnoughToSpawn(BlockAndTintGetter level, BlockPos pos) {
		// Raw brightness with no sky darkening must exceed 8, so light level 9 passes and 8 fails.
		return level.getRawBrightness(pos, 0) > 8;
	}
		
		public enum GoatType {
			
			JURASSIC_PARK("jp"),
			JPOG("jpog"),
			JWE("jwe"),
			JURASSIC_WORLD("jw");
			
			private final String typeName;
			
			GoatType(String typeName) {
				this.typeName = typeName;
			}
			
			/**
			 * A single java.util.Random shared by every goat, separate from each entity's own
			 * random source.
			 */
			private static final Random rng = new Random();
			
			public static GoatType getRandom() {
				// Picks uniformly among the four constants, since nextInt bounds the index to
				// values().length.
				return values()[rng.nextInt(values().length)];
			}
			
			public String getTypeName() {
				return typeName;
			}
		}
		
		@Override
		public void applyVariantToBaby(JSAnimalBase baby, JSAnimalBase parent1, JSAnimalBase parent2) {
			 // Acts only when the baby and both parents are goats; otherwise the baby keeps its
			 // current variant. This goat's random makes a 50/50 choice between the two parents.
			 if (baby instanceof GoatEntity goatBaby && parent1 instanceof GoatEntity goatParent1 && parent2 instanceof GoatEntity goatParent2) {
				 goatBaby.setGoatVariant(random.nextBoolean() ? goatParent1.getGoatVariant() : goatParent2.getGoatVariant());
			 }
			
		}
	}
