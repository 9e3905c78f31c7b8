/*
 * Flying insect mob on JSAvianBase where a synced IS_QUEEN flag, rolled once in finalizeSpawn,
 * splits individuals into queens and non-queens. Flight is allowed only for queens and males. For
 * the rest, setFlying and handleFlying return early and disableFlyTransitions reports true. Queens
 * also get a 0.3 scale and a 1 by 1 hitbox override.
 */
package jp.galtazo.server.animal.entity.misc.misc_games;

import jp.galtazo.JSConstants;
import jp.galtazo.compat.entity.JSSyncedData;
import jp.galtazo.server.animal.entity.obj.bases.JSAvianBase;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class TitanomyrmaEntity extends JSAvianBase {

    /**
     * Synced boolean read by isQueen; it is defined as false in jsDefineSynchedData and written
     * only in finalizeSpawn.
     */
    public static final EntityDataAccessor<Boolean> IS_QUEEN = SynchedEntityData.m_135353_(TitanomyrmaEntity.class, EntityDataSerializers.f_135035_);
    public TitanomyrmaEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData data) {
        super.jsDefineSynchedData(data);
        data.define(IS_QUEEN, false);
    }

    @Override
    protected double getMaxFlyHeight() {
        return 6;
    }

    @Override
    public void setFlying(boolean flying) {
        // Non-queens that are not male ignore the request, so their flying state is left as it
        // was.
        if(!isQueen() && !this.modules.getGeneticModule().isMale()) {
            return;
        }

        super.setFlying(flying);
    }

    @Override
    protected void handleFlying() {
        if(!isQueen() && !this.modules.getGeneticModule().isMale()) {
            return;
        }
        super.handleFlying();
    }

    @Override
    public boolean disableFlyTransitions() {
        // Uses the same condition as the guards in setFlying and handleFlying, so transitions are
        // off for exactly the entities that cannot fly.
        return !isQueen() && !this.modules.getGeneticModule().isMale();
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData) {
        // An entity becomes a queen only when m_188501_() exceeds 0.875. The flag is stored before
        // super.finalizeSpawn runs, so isQueen already returns the rolled value during that call.
        // A debug line is logged for queens.
        boolean fartnight = level.m_213780_().m_188501_() > 0.875;
        this.f_19804_.m_135381_(IS_QUEEN, fartnight);
        if(fartnight) {
            JSConstants.LOG.debug("fuck queen");
        }
        return super.finalizeSpawn(level, difficulty, spawnType, groupData);
    }

    @Override
    public Double getScaleOverride() {
        // Non-queens return null here and in getHitboxOverride; queens return 0.3.
        if(!this.isQueen())
            return null;
        return 0.3;
    }

    @Override
    public Float[] getHitboxOverride() {
        if(!this.isQueen())
            return null;
        return new Float[]{1f, 1f};
    }

    public boolean isQueen() {
        return this.f_19804_.m_135370_(IS_QUEEN);
    }
}
