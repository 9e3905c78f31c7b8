package jp.galtazo.server.animal;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;

/**
 * Test helper for the animal jobs: a started server whose level has a grass floor at y 63 and one
 * warm, rainy biome everywhere, and spawning as the host does it (create from the entity type,
 * place, finalizeSpawn, add to the level).
 */
public final class AnimalWorld {
    public static final int FLOOR_Y = 63;

    public final StandInHost.Server server;

    public AnimalWorld(int radius) {
        this.server = StandInHost.startServer();
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++)
                server.level().setBlockAndUpdate(new BlockPos(x, FLOOR_Y, z), Blocks.GRASS_BLOCK.defaultBlockState());
        Holder<Biome> biome = Holder.direct(new Biome.BiomeBuilder().temperature(0.8F).downfall(0.4F)
                .specialEffects(new BiomeSpecialEffects.Builder().build())
                .mobSpawnSettings(new MobSpawnSettings.Builder().build())
                .generationSettings(new BiomeGenerationSettings.Builder(null, null).build()).build());
        server.level().setBiomeSource(pos -> biome);
    }

    /** Like /summon: a fully grown animal with full hunger and thirst. */
    public <T extends JSAnimalBase> T summon(JSAnimal<T> animal, double x, double z) {
        return spawn(animal.getEntityType().get(), x, z, MobSpawnType.COMMAND);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T spawn(EntityType<T> type, double x, double z, MobSpawnType reason) {
        T entity = type.create(server.level());
        entity.setPos(x, FLOOR_Y + 1, z);
        if (entity instanceof net.minecraft.world.entity.Mob mob)
            mob.finalizeSpawn(server.level(), server.level().getCurrentDifficultyAt(entity.blockPosition()), reason, null);
        server.level().addFreshEntity(entity);
        return entity;
    }

    public void tick(int ticks) {
        server.tick(ticks);
    }
}
