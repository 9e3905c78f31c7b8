/*
 * Defines an always-flying butterfly mob whose look is one of the ButterflyVariant values, held in
 * the synced VARIANT entry. The variant is rolled in the constructor, rolled again in
 * finalizeSpawn for new spawns, and kept in the save tag under "js.butterfly.variant". getVariant
 * maps the stored int back to an enum constant. Movement uses the flying controller and flying
 * navigation from JSAvianBase.
 */
package jp.galtazo.server.animal.entity.extant.avian.v2;

import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.pathingsystem.navigation.TravelersPathNavigation;

public class ButterflyEntity extends JSAvianBase{

    public ButterflyEntity(EntityType<? extends PathfinderMob> entityType, Level world) {
        super(entityType, world);
        // This first roll is replaced in finalizeSpawn, and again by readAdditionalSaveData when
        // loading. It only survives for entities that go through neither.
        this.entityData.set(VARIANT, this.random.nextInt(ButterflyVariant.values().length));
        // Uses the flying move controller so that movement matches the flying navigation returned
        // by createNavigationController.
        this.moveController = this.flyingMoveControl;
    }

    public static boolean canSpawn(EntityType<? extends Entity> entityType, ServerLevelAccessor level, MobSpawnType reason, BlockPos blockPos, RandomSource random) {
        // Spawns only where the block at the position is Blocks.AIR and sky light is above 9.
        return level.getBlockState(blockPos).is(Blocks.AIR) && level.getBrightness(LightLayer.SKY, blockPos) > 9;
    }

    /**
     * Holds a ButterflyVariant id, not an ordinal. The ids are 0 and 1, so
     * nextInt(values().length) always lands on a valid id.
     */
    public static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.defineId(ButterflyEntity.class, EntityDataSerializers.INT);

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        // With a default of 1, getVariant reports TROPONOPTERA until the constructor overwrites
        // the value.
        builder.define(VARIANT, 1);
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(@NotNull ServerLevelAccessor worldIn, @NotNull DifficultyInstance difficultyIn, @NotNull MobSpawnType spawnReasonIn, @Nullable SpawnGroupData spawnDataIn) {
        // This roll runs before the base finalizeSpawn, so any base logic sees the final variant.
        this.entityData.set(VARIANT, this.random.nextInt(ButterflyVariant.values().length));
        return super.finalizeSpawn(worldIn, difficultyIn, spawnReasonIn, spawnDataIn);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("js.butterfly.variant", this.entityData.get(VARIANT));
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A tag without the key gives 0, which maps to BIRDWING. Any stored id that is not 0 or 1
        // also ends up as BIRDWING through fromId.
        this.entityData.set(VARIANT, compound.getInt("js.butterfly.variant"));
    }

    @Override
    public boolean isFlying() {
        return true;
    }

    @Override
    public boolean shouldDieInstantly() {
        return true;
    }

    @Override
    public boolean disableFlyTransitions() {
        return true;
    }

    @Override
    protected TravelersPathNavigation createNavigationController(Level world) {
        return getFlyingPathNavigation();
    }

    /**
     * Caps at 40 the number the natural spawner places in one group.
     */
    public int getMaxSpawnClusterSize() {
        return 40;
    }

    public ButterflyVariant getVariant() {
        return ButterflyVariant.fromId(this.entityData.get(VARIANT));
    }

    /**
     * Each constant carries an explicit id, used for the synced and saved value, and a lowercase
     * name returned by getName.
     */
    public enum ButterflyVariant {
        BIRDWING(0, "birdwing"),
        TROPONOPTERA(1, "trogonoptera");

        private final String name;
        private final int id;

        ButterflyVariant(int id, String name) {
            this.name = name;
            this.id = id;
        }

        /**
         * Linear search on id. For example, id 1 returns TROPONOPTERA, while 5 or -1 match nothing
         * and fall back to BIRDWING, so callers never get null.
         */
        public static ButterflyVariant fromId(int id) {
            for (ButterflyVariant value : values()) {
                if (value.id == id)
                    return value;
            }
            return BIRDWING;
        }

        public String getName() {
            return this.name;
        }

        public int getId() {
            return id;
        }
    }
}
