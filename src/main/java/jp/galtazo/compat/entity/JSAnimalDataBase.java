/*
 * Abstract animal entity base over SmartAnimalBase that routes several overridden vanilla
 * callbacks to protected js* hooks. Synced data, dimensions, death loot, spawn finalization and
 * leash checks each pass through an override that calls its hook. Each hook's default either keeps
 * the superclass result or adds nothing. A four-argument finalizeSpawn reaches the same spawn hook
 * without a data tag.
 */
package jp.galtazo.compat.entity;

import collinvht.travelers.server.animal.entity.SmartAnimalBase;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

/**
 * SmartAnimalBase を継承し、js* フックを通じてサブクラスに拡張点を提供する基底。
 */
public abstract class JSAnimalDataBase extends SmartAnimalBase {

    public JSAnimalDataBase(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_21023_(MobEffect effect) {
        // A null from m_21221_() short-circuits to false, so the superclass query runs only when
        // that value exists.
        if (this.m_21221_() == null) return false;
        return super.m_21023_(effect);
    }

    // ─── SynchedEntityData ──────────────────────────────────────

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Superclass entries are defined first. The hook then wraps the same f_19804_ object, so
        // subclass entries are added after them.
        jsDefineSynchedData(new JSSyncedData(this.f_19804_));
    }

    protected void jsDefineSynchedData(JSSyncedData data) {
    }

    // ─── Dimensions ─────────────────────────────────────────────

    @Override
    public net.minecraft.world.entity.EntityDimensions m_6972_(net.minecraft.world.entity.Pose pose) {
        // Every dimension query goes through the hook. A subclass override replaces the size for
        // the given pose, and the default returns the superclass value.
        return jsGetDimensions(pose);
    }

    protected net.minecraft.world.entity.EntityDimensions jsGetDimensions(
            net.minecraft.world.entity.Pose pose) {
        // Calls super directly rather than this.m_6972_, which would loop back into the hook
        // without end.
        return super.m_6972_(pose);
    }

    // ─── Movement ───────────────────────────────────────────────

    protected float jsJumpPower(float defaultPower) {
        // With m_20098_() at 1 and m_285755_() at 0, a defaultPower of 1 gives 0.42 and 0.5 gives
        // 0.21; m_285755_() is added after the scaling.
        return 0.42F * defaultPower * this.m_20098_() + this.m_285755_();
    }

    // ─── Death Loot ─────────────────────────────────────────────

    @Override
    protected void m_7472_(net.minecraft.world.damagesource.DamageSource source, int looting, boolean playerKill) {
        super.m_7472_(source, looting, playerKill);
        // Superclass loot drops first. The hook then adds extra drops and receives the source and
        // player-kill flag but not the looting level.
        jsDropCustomDeathLoot(source, playerKill);
    }

    protected void jsDropCustomDeathLoot(net.minecraft.world.damagesource.DamageSource source,
            boolean playerKill) {
    }

    // ─── Spawn ──────────────────────────────────────────────────

    @Override
    @Nullable
    public SpawnGroupData m_6518_(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnGroupData,
            @Nullable CompoundTag dataTag) {
        // The incoming data tag is dropped here, because the hook has no tag parameter and its
        // default passes null to the superclass.
        return jsFinalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Nullable
    protected net.minecraft.world.entity.SpawnGroupData jsFinalizeSpawn(
            net.minecraft.world.level.ServerLevelAccessor level,
            net.minecraft.world.DifficultyInstance difficulty,
            net.minecraft.world.entity.MobSpawnType spawnType,
            @Nullable net.minecraft.world.entity.SpawnGroupData spawnGroupData) {
        // Uses super.m_6518_ rather than this.m_6518_, so the default hook does not recurse back
        // through the override above.
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, null);
    }

    /**
     * データタグなしで m_6518_ を呼ぶ簡易版。
     */
    @Nullable
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnGroupData) {
        // Goes through the overridden m_6518_, so a subclass's jsFinalizeSpawn still applies.
        return this.m_6518_(level, difficulty, spawnType, spawnGroupData, null);
    }

    // ─── Leash ──────────────────────────────────────────────────

    @Override
    public boolean m_6573_(net.minecraft.world.entity.player.Player player) {
        // The player argument is ignored, and the hook alone decides.
        return jsCanBeLeashed();
    }

    protected boolean jsCanBeLeashed() {
        // Refused when m_21523_() is true or the entity implements Enemy; otherwise allowed.
        return !m_21523_() && !(this instanceof Enemy);
    }
}
