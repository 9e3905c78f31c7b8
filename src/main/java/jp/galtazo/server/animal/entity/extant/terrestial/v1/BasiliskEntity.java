package jp.galtazo.server.animal.entity.extant.terrestial.v1;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.animal.entity.obj.tasks.combat.JSTargetTask;
import jp.galtazo.server.animal.entity.obj.tasks.metabolism.JSMateTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.animal.entity.obj.tasks.navigation.JSRandomStrollTask;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.jetbrains.annotations.NotNull;

import travelers.server.animal.entity.task.TravelerTaskController;

/**
 * Small jungle lizard that flees players and climbs walls: while it pushes against a block it
 * climbs it, and the client turns its body upright from the synced climbing flag.
 */
public class BasiliskEntity extends JSAnimalBase {
    private static final EntityDataAccessor<Boolean> CLIMBING = SynchedEntityData.defineId(BasiliskEntity.class, EntityDataSerializers.BOOLEAN);

    public BasiliskEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Ground that animals spawn on, with a raw light level of 9 or more unless the spawn type
     * ignores light.
     */
    public static boolean canSpawn(EntityType<? extends Entity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        boolean bright = MobSpawnType.ignoresLightRequirements(spawnType) || level.getRawBrightness(pos, 0) > 8;
        return bright && level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFloatTask(this));
        controller.registerTask(new JSFleeTask(this, 15));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSRandomStrollTask(this).setRange(6, 4));
        controller.registerTask(new JSMateTask(this));
        combatTargeting.registerTask(new JSTargetTask(this, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {
        super.defineSynchedData(builder);
        builder.define(CLIMBING, false);
    }

    @Override
    public void tick() {
        super.tick();
        // A living lizard that walks into a wall starts climbing it; the flag drops as soon as it
        // no longer touches one.
        if (!this.level().isClientSide) {
            this.setClimbing(this.horizontalCollision && !this.isDead() && !this.isSleeping());
        }
    }

    @Override
    public boolean onClimbable() {
        return this.isClimbing();
    }

    public boolean isClimbing() {
        return this.entityData.get(CLIMBING);
    }

    public void setClimbing(boolean climbing) {
        this.entityData.set(CLIMBING, climbing);
    }
}
