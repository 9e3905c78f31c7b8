/*
 * Runs after vanilla chunk-generation spawning and seeds the mod's three extra mob categories
 * (LAND, WATER, AMBIENT) into the new chunk. For each category it keeps rolling a small chance. On
 * each success it picks a weighted spawn entry from the biome's settings and places a group of
 * that type around a random point inside the chunk. Placement uses the invoked top-position helper
 * plus the mod's spawn compatibility checks, and the members of one group share a single spawn
 * group data object.
 */
package jp.galtazo.mixin;

import jp.galtazo.compat.JSMobCategories;
import jp.galtazo.compat.JSSpawnCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NaturalSpawner.class)
public class NaturalSpawnerMixin {

    /**
     * Each pass of the seeding loop needs a fresh roll below this value, so a second group of one
     * category needs two successes in a row.
     */
    @Unique
    private static final float jurassic_Saga_Mod$SEED_PROBABILITY = 0.025F;

    /**
     * Mixin replaces this body with a call to NaturalSpawner's private getTopNonCollidingPos, so
     * the AssertionError only runs if the mixin was not applied.
     */
    @Invoker("getTopNonCollidingPos")
    static BlockPos jurassic_Saga_Mod$topPos(final LevelReader level, final EntityType<?> type, final int x, final int z) {
        throw new AssertionError();
    }

    /**
     * Injected at TAIL so vanilla's own chunk-generation spawns are already placed. The three
     * categories share one random source, so their call order changes which values each one draws.
     */
    @Inject(method = "spawnMobsForChunkGeneration", at = @At("TAIL"))
    private static void jurassic_Saga_Mod$seedCustomCategories(final ServerLevelAccessor level, final Holder<Biome> biome, final ChunkPos chunkPos, final RandomSource random, final CallbackInfo ci) {
        final MobSpawnSettings spawnSettings = biome.m_203334_().m_47518_();
        jurassic_Saga_Mod$seed(level, spawnSettings, chunkPos, random, JSMobCategories.LAND);
        jurassic_Saga_Mod$seed(level, spawnSettings, chunkPos, random, JSMobCategories.WATER);
        jurassic_Saga_Mod$seed(level, spawnSettings, chunkPos, random, JSMobCategories.AMBIENT);
    }

    @Unique
    private static void jurassic_Saga_Mod$seed(final ServerLevelAccessor level, final MobSpawnSettings spawnSettings, final ChunkPos chunkPos, final RandomSource random, final MobCategory category) {
        final var possibleSpawns = spawnSettings.m_151798_(category);
        // A category with no entries in this biome costs no random draws at all.
        if (possibleSpawns.m_146337_()) {
            return;
        }

        // Chunk's lowest block coordinates; every try below stays within minX..minX+15 and
        // minZ..minZ+15.
        final int minX = chunkPos.m_45604_();
        final int minZ = chunkPos.m_45605_();
        while (random.m_188501_() < jurassic_Saga_Mod$SEED_PROBABILITY) {
            final var optionalEntry = possibleSpawns.m_216829_(random);
            // An empty pick spawns nothing, and the loop condition then rolls the chance again.
            if (optionalEntry.isEmpty()) {
                continue;
            }

            final MobSpawnSettings.SpawnerData data = optionalEntry.get();
            // Group size falls between the entry's two count fields inclusive: with 2 and 4 it is
            // 2 plus a draw over 3 values, giving 2 to 4.
            final int count = data.f_48405_ + random.m_188503_(1 + data.f_48406_ - data.f_48405_);
            // Starts null for every group and is passed through finalizeSpawn, so each member sees
            // what the previous member returned.
            SpawnGroupData groupData = null;

            int x = minX + random.m_188503_(16);
            int z = minZ + random.m_188503_(16);
            // Group origin is kept so that out-of-chunk jitter re-rolls around it rather than
            // around the drifted position.
            final int originX = x;
            final int originZ = z;

            // Each member gets at most four tries; a member that fails all four is dropped, and
            // the loop moves on to the next one.
            for (int spawned = 0; spawned < count; spawned++) {
                boolean success = false;
                for (int tries = 0; !success && tries < 4; tries++) {
                    // Recomputed on every try because x and z move between tries.
                    final BlockPos topPos = jurassic_Saga_Mod$topPos(level, data.f_48404_, x, z);
                    if (data.f_48404_.m_20654_() && JSSpawnCompat.isSpawnPositionOk(data.f_48404_, level, topPos)) {
                        final float size = data.f_48404_.m_20678_();
                        // Keeps the entity's width away from the chunk edges: with size 0.6 and
                        // minX 32 the allowed range is 32.6 to 47.4.
                        final double spawnX = Mth.m_14008_(x, (double) minX + size, minX + 16.0 - size);
                        final double spawnZ = Mth.m_14008_(z, (double) minZ + size, minZ + 16.0 - size);
                        // Both an empty collision box and the type's chunk-generation placement
                        // rule must pass before an entity is created.
                        if (level.m_45772_(JSSpawnCompat.spawnAABB(data.f_48404_, spawnX, topPos.m_123342_(), spawnZ))
                                && SpawnPlacements.m_217074_(
                                data.f_48404_,
                                level,
                                MobSpawnType.CHUNK_GENERATION,
                                BlockPos.m_274561_(spawnX, topPos.m_123342_(), spawnZ),
                                level.m_213780_())) {
                            final Entity entity;
                            try {
                                entity = data.f_48404_.m_20615_(level.m_6018_());
                            } catch (final Exception ignored) {
                                // This continue jumps straight to the next try, skipping the
                                // jitter below, so the retry uses the same x and z.
                                continue;
                            }

                            if (entity == null) {
                                continue;
                            }

                            entity.m_7678_(spawnX, topPos.m_123342_(), spawnZ, random.m_188501_() * 360.0F, 0.0F);
                            // Only a Mob that passes both checks is finalized and added; anything
                            // else leaves success false and the try is spent.
                            if (entity instanceof final Mob mob
                                    && mob.m_5545_(level, MobSpawnType.CHUNK_GENERATION)
                                    && mob.m_6914_(level)) {
                                groupData = JSSpawnCompat.finalizeSpawn(mob, level, level.m_6436_(mob.m_20183_()), MobSpawnType.CHUNK_GENERATION, groupData);
                                level.m_47205_(mob);
                                success = true;
                            }
                        }
                    }

                    // Each axis moves by -4 to +4 between tries, the difference of two draws over
                    // 0 to 4.
                    x += random.m_188503_(5) - random.m_188503_(5);
                    z += random.m_188503_(5) - random.m_188503_(5);

                    // Keep the next try inside this chunk, re-rolling around the group origin
                    while (x < minX || x >= minX + 16 || z < minZ || z >= minZ + 16) {
                        x = originX + random.m_188503_(5) - random.m_188503_(5);
                        z = originZ + random.m_188503_(5) - random.m_188503_(5);
                    }
                }
            }
        }
    }
}
