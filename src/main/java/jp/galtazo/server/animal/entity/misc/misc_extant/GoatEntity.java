/*
 * Defines a goat mob with four looks, the GoatType values, stored as an enum ordinal in the synced
 * goat_variant entry. A look is rolled at construction and then replaced in finalizeSpawn, either
 * by another random roll for spawn eggs and summons or by a chain of biome checks for other
 * spawns. It is saved and loaded through the "js.goat_variant" tag, and bred babies take one
 * parent's look. Feeding from a player starts mating mode, and spawning needs a tagged block plus
 * enough light.
 */
package jp.galtazo.server.animal.entity.misc.misc_extant;

import java.util.Random;

import jp.galtazo.compat.entity.JSSyncedData;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.other.JSVariantedBaby;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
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

public class GoatEntity extends JSAnimalBase implements JSVariantedBaby {

    /**
     * Stores GoatType.ordinal(), which is also the saved tag value. Reordering or inserting enum
     * constants therefore changes which look existing saved and synced goats get.
     */
    public static final EntityDataAccessor<Integer> goat_variant = SynchedEntityData.m_135353_(GoatEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Cached once because values() returns a new array on each call. Used to turn a stored ordinal
     * back into a GoatType.
     */
    private static final GoatType[] ALL_GOAT_TYPES = GoatType.values();

    public GoatEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // This roll uses GoatType's own static Random, not the entity's random source, and is
        // overwritten later by finalizeSpawn or load.
        this.setGoatVariant(GoatType.getRandom());
    }

    public static boolean canSpawn(EntityType<? extends Entity> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        boolean flag = isBrightEnoughToSpawn(level, pos);
        // The block at pos.m_7495_() must be in BlockTags.f_184228_. Both conditions must hold.
        boolean state = level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_);
        return state && flag;
    }

    protected static boolean isBrightEnoughToSpawn(BlockAndTintGetter level, BlockPos pos) {
        // The value must exceed 8. For example, 8 fails and 9 passes.
        return level.m_45524_(pos, 0) > 8;
    }

    @Override
    public boolean getEyesClosed() {
        if (isStaticCreature) return false;
        if (isDead()) {
            return false;
        }
        // Returns false for a static or dead goat. For non-negative f_19797_, remainders 0 to 4
        // mod 40 close the eyes, which is 5 out of every 40 values, unless m_5803_() already
        // returns true.
        return m_5803_() || f_19797_ % 40 <= 4;
    }

    @Override
    protected boolean canEatItem(ItemStack itemstack) {
        return itemstack.m_150930_(Items.f_42405_);
    }

    @Override
    protected void onEatFromPlayer(Player player, InteractionHand hand, ItemStack stack) {
        // Only the first feeding counts. While isLookingForMate is already set, the stack is left
        // alone. Off a ServerLevel, nothing changes, including the flag.
        if (!isLookingForMate) {
            Level lvl = m_9236_();
            if (lvl instanceof ServerLevel serverLevel) {
                isLookingForMate = true;
                stack.m_41774_(1);
                player.m_21008_(hand, stack);
                for (int i = 0; i < 5; ++i) {
                    double d0 = this.f_19796_.m_188583_() * 0.02D;
                    double d1 = this.f_19796_.m_188583_() * 0.02D;
                    double d2 = this.f_19796_.m_188583_() * 0.02D;
                    serverLevel.m_8767_(ParticleTypes.f_123750_, this.m_20208_(1.0D), this.m_20187_() + 0.5D, this.m_20262_(1.0D), 1, d0, d1, d2, 0.0D);
                }
            }
        }
    }

    @Nullable
    @Override
    public SoundEvent m_7515_() {
        // The alarm sound plays whenever m_5448_() or getFleeTarget() is non-null.
        if(m_5448_() == null && this.getFleeTarget() == null)
            return JSAnimalSounds.GOAT_LIVING.get();
        return JSAnimalSounds.GOAT_ALARM.get();
    }

    @Nullable
    @Override
    public SoundEvent m_5592_() {
        return JSAnimalSounds.GOAT_DEATH.get();
    }
    @Nullable
    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
        return JSAnimalSounds.GOAT_HURT.get();
    }

    @Override
    protected void jsDefineSynchedData(JSSyncedData builder) {
        super.jsDefineSynchedData(builder);
        // The default is ordinal 0, JURASSIC_PARK, until the constructor sets a random look.
        builder.define(goat_variant, GoatType.JURASSIC_PARK.ordinal());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag compound) {
        super.m_7378_(compound);
        // The saved int is used directly as an index, so it must be an ordinal from 0 to 3. A tag
        // missing the key gives 0, which is JURASSIC_PARK.
        this.setGoatVariant(ALL_GOAT_TYPES[compound.m_128451_("js.goat_variant")]);
    }

    public GoatType getGoatVariant() {
        return ALL_GOAT_TYPES[this.f_19804_.m_135370_(goat_variant)];
    }

    private void setGoatVariant(GoatType random) {
        this.f_19804_.m_135381_(goat_variant, random.ordinal());
    }

    @Override
    public void m_7380_(@NotNull CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("js.goat_variant", this.getGoatVariant().ordinal());
    }

    @Override
    public SpawnGroupData finalizeSpawn(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance difficulty, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Spawn eggs and summons get a random look from all four. Every other spawn type uses the
        // biome at the goat's position.
        if (spawnType == MobSpawnType.SPAWN_EGG || spawnType == MobSpawnType.MOB_SUMMONED) {
            this.setGoatVariant(GoatType.getRandom());
            return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        } else {
            // The checks run in order and the first match wins, so a position where m_198904_
            // holds gives JPOG whatever the other tests say. Among the rest, a biome where
            // m_264473_() is false gives JURASSIC_PARK. For the remainder, m_47554_() of 0.8 gives
            // JWE and 0.7 gives JURASSIC_WORLD.
            Biome biome = level.m_7062_().m_204214_(this.m_20183_()).m_203334_();
            if (biome.m_198904_(this.m_20183_())) {
                this.setGoatVariant(GoatType.JPOG);
            } else if (!biome.m_264473_()) {
                this.setGoatVariant(GoatType.JURASSIC_PARK);
            } else if (biome.m_47554_() >= 0.8F) {
                this.setGoatVariant(GoatType.JWE);
            } else {
                this.setGoatVariant(GoatType.JURASSIC_WORLD);
            }
            return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
        }
    }

    @Override
    public void applyVariantToBaby(JSAnimalBase baby, JSAnimalBase parent1, JSAnimalBase parent2) {
        if(baby instanceof GoatEntity goatBaby && parent1 instanceof GoatEntity goatParent1 && parent2 instanceof GoatEntity goatParent2){
            // Picks parent1's look when m_188499_() on this entity's f_19796_ is true, otherwise
            // parent2's. If any of the three is not a GoatEntity, the baby keeps the look rolled
            // in its constructor.
            goatBaby.setGoatVariant(f_19796_.m_188499_() ? goatParent1.getGoatVariant() : goatParent2.getGoatVariant());
        }
    }

    public enum GoatType {
        JURASSIC_PARK("jp"), JPOG("jpog"), JWE("jwe"), JURASSIC_WORLD("jw");

        /**
         * A shared static generator used only by getRandom.
         */
        private static final Random rng = new Random();

        private final String typeName;

        GoatType(String typeName) {
            this.typeName = typeName;
        }

        public static GoatType getRandom() {
            // Every constant has an equal chance, since the index is drawn over the full length of
            // values().
            return values()[rng.nextInt(values().length)];
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
