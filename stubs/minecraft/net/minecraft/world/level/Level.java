// Stand-in for Minecraft: net.minecraft.world.level.Level, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

// A world held in memory: a sparse map of block states (air elsewhere), block entities, entities,
// scheduled block ticks, time, weather, game rules and difficulty. tick() advances it by one game tick.
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final int TICKS_PER_DAY = 24000;

    public final boolean isClientSide;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<Long, Integer> lightEmitters = new HashMap<>();
    private final java.util.Set<Long> randomTickers = new java.util.LinkedHashSet<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final ChunkSource chunkSource = new ChunkSource(this);
    private DamageSources damageSources;
    private BiomeManager biomeManager = new BiomeManager(pos -> null);
    protected Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;
    private long tickOrder;

    private record ScheduledTick(BlockPos pos, Object type, long triggerTime, long order) {
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, long seed) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Inhabited time is fixed at 0 here, so local difficulty never rises with time spent in an
        // area. Minecraft reads that time from the chunk.
        return new DifficultyInstance(getDifficulty(), getDayTime(), 0L, getMoonBrightness());
    }

    // The registries seen from this level: the built-in and data-driven registries of the stand-in.
    public net.minecraft.core.RegistryAccess registryAccess() {
        return net.minecraft.core.RegistryAccess.BUILT_IN;
    }

    public DamageSources damageSources() {
        if (damageSources == null) {
            damageSources = new DamageSources();
        }
        return damageSources;
    }

    // ---- heights

    public int getHeight() {
        // Height and floor are fixed to these overworld numbers for every dimension here, while in
        // Minecraft the dimension type sets them.
        return 384;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    public int getSeaLevel() {
        return 63;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        return !isOutsideBuildHeight(pos) && Math.abs(pos.getX()) < 30000000 && Math.abs(pos.getZ()) < 30000000;
    }

    // ---- blocks

    private static long key(BlockPos pos) {
        return BlockPos.asLong(pos.getX(), pos.getY(), pos.getZ());
    }

    public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        BlockState state = blocks.get(key(pos));
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    // Stores the state, then runs the old state's onRemove and the new one's onPlace, makes or drops
    // the block entity, and (by the flags) tells the neighbours and lets them update their shapes.
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (!isInWorldBounds(pos)) {
            return false;
        }
        BlockPos p = pos.immutable();
        long k = key(p);
        BlockState old = getBlockState(p);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(k);
        } else {
            blocks.put(k, state);
        }
        if (state.isRandomlyTicking()) {
            randomTickers.add(k);
        } else {
            randomTickers.remove(k);
        }
        int light = state.getLightEmission();
        if (light > 0) {
            lightEmitters.put(k, light);
        } else {
            lightEmitters.remove(k);
        }
        boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        if (!isClientSide) {
            old.onRemove(this, p, state, moved);
        } else if (!old.is(state.getBlock()) && old.hasBlockEntity()) {
            removeBlockEntity(p);
        }
        if (getBlockState(p) != state) {
            return false;
        }
        if (!isClientSide) {
            state.onPlace(this, p, old, moved);
        }
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(k);
            if (be == null || !be.getType().isValid(state)) {
                BlockEntity created = ((EntityBlock) state.getBlock()).newBlockEntity(p, state);
                if (created != null) {
                    setBlockEntity(created);
                }
            } else {
                be.setBlockState(state);
            }
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            updateNeighborsAt(p, state.getBlock());
        }
        // Only the six direct neighbours get shape updates here. Minecraft's setBlock also runs
        // the indirect (diagonal) shape updates, relights the area and tells comparators, and none
        // of that happens in this stub.
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            int neighbourFlags = flags & ~(Block.UPDATE_NEIGHBORS | 32);
            for (Direction d : Direction.values()) {
                BlockPos np = p.relative(d);
                BlockState neighbour = getBlockState(np);
                BlockState updated = neighbour.updateShape(d.getOpposite(), state, this, np, p);
                if (updated != neighbour) {
                    if (updated.isAir()) {
                        destroyBlock(np, (flags & 32) == 0, null, recursionLeft - 1);
                    } else {
                        setBlock(np, updated, neighbourFlags, recursionLeft - 1);
                    }
                }
            }
        }
        return true;
    }

    // Tells the six neighbours of pos that the block there changed.
    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction d : Direction.values()) {
            BlockPos np = pos.relative(d);
            getBlockState(np).handleNeighborChanged(this, np, block, pos, false);
        }
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        FluidState fluid = getFluidState(pos);
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    // Replaces the block by air (or its fluid), dropping its items when asked.
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        FluidState fluid = getFluidState(pos);
        if (dropBlock) {
            BlockEntity be = state.hasBlockEntity() ? getBlockEntity(pos) : null;
            Block.dropResources(state, this, pos, be, breaker, ItemStack.EMPTY);
        }
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return true;
    }

    // ---- block entities

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(key(pos));
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos().immutable();
        if (!getBlockState(pos).hasBlockEntity()) {
            return;
        }
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(key(pos), blockEntity);
        if (old != null && old != blockEntity) {
            old.setRemoved();
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(key(pos));
        if (be != null) {
            be.setRemoved();
        }
    }

    public List<BlockEntity> getBlockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // The client would redraw the block; no client exists here.
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // ---- ticks

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        // Each call adds a tick, even when one for the same position and block is already pending,
        // so the block can tick twice. Minecraft keeps only one pending tick per position and
        // type.
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay, tickOrder++));
    }

    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), fluid, gameTime + delay, tickOrder++));
    }

    // One game tick: time advances, due block and fluid ticks run, random ticks hit blocks that
    // want them, block entities with a ticker tick, then entities tick and removed ones go away.
    public void tick() {
        gameTime++;
        dayTime++;
        if (this instanceof ServerLevel server) {
            // tasks other threads handed to the server run first, on the thread that ticks
            if (server.getServer() != null) {
                server.getServer().runPendingTasks();
            }
            runScheduledTicks(server);
            runRandomTicks(server);
        }
        for (BlockEntity be : getBlockEntities()) {
            if (be.isRemoved() || be.getLevel() != this) {
                continue;
            }
            BlockState state = getBlockState(be.getBlockPos());
            if (state.getBlock() instanceof EntityBlock entityBlock && be.getType().isValid(state)) {
                tickBlockEntity(entityBlock, state, be);
            }
        }
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                // The level counts the entity's ticks, also for entities whose tick() skips the base tick.
                entity.tickCount++;
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockState state, T be) {
        BlockEntityTicker<T> ticker = block.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
        if (ticker != null) {
            ticker.tick(this, be.getBlockPos(), state, be);
        }
    }

    private void runScheduledTicks(ServerLevel server) {
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.triggerTime() <= gameTime) {
                due.add(t);
                it.remove();
            }
        }
        due.sort((a, b) -> a.triggerTime() != b.triggerTime() ? Long.compare(a.triggerTime(), b.triggerTime()) : Long.compare(a.order(), b.order()));
        for (ScheduledTick t : due) {
            BlockState state = getBlockState(t.pos());
            if (t.type() instanceof Block block) {
                if (state.is(block)) {
                    state.tick(server, t.pos(), random);
                }
            } else if (t.type() instanceof Fluid fluid) {
                FluidState fs = state.getFluidState();
                if (fs.getType() == fluid) {
                    fs.tick(this, t.pos());
                }
            }
        }
    }

    // Each randomly ticking block is picked with the chance a real chunk section gives it
    // (randomTickSpeed picks among 4096 positions per tick).
    private void runRandomTicks(ServerLevel server) {
        // Unlike Minecraft, random ticks here reach every tracked block no matter how far it is
        // from players, and fluids never get random ticks.
        int speed = gameRules.getInt(GameRules.RULE_RANDOMTICKING);
        if (speed <= 0) {
            return;
        }
        double chance = speed / 4096.0;
        for (long k : new ArrayList<>(randomTickers)) {
            if (random.nextDouble() < chance) {
                BlockPos pos = BlockPos.of(k);
                BlockState state = getBlockState(pos);
                if (state.isRandomlyTicking()) {
                    state.randomTick(server, pos, random);
                }
            }
        }
    }

    // ---- time and weather

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    // Sky darkening from the time of day: 0 in full day, 11 at night, linear at dusk and dawn.
    public int getSkyDarken() {
        long t = Math.floorMod(dayTime, (long) TICKS_PER_DAY);
        double dark;
        if (t < 12000) {
            dark = 0;
        } else if (t < 13800) {
            dark = (t - 12000) / 1800.0;
        } else if (t < 22200) {
            dark = 1;
        } else {
            dark = 1 - (t - 22200) / 1800.0;
        }
        int rain = thundering ? 5 : raining ? 3 : 0;
        return Math.min(11, (int) Math.round(dark * 11) + rain);
    }

    public boolean isDay() {
        return getSkyDarken() < 4;
    }

    public boolean isNight() {
        return !isDay();
    }

    public int getMoonPhase() {
        return (int) Math.floorMod(dayTime / TICKS_PER_DAY, 8L);
    }

    public float getMoonBrightness() {
        return new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F}[getMoonPhase()];
    }

    public boolean isThundering() {
        return raining && thundering;
    }

    // ---- light

    // Sky light is 15 where nothing opaque stands above in the column, else 0. Block light falls
    // off by one per block (taxicab) from each light-emitting block.
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // Light here is not propagated as in Minecraft. Block light passes through walls by
        // taxicab distance: a source of 15 at (0,0,0) gives 15 - 3 = 12 at (2,1,0). Sky light
        // never spreads sideways under an overhang and never dims under water or leaves.
        if (layer == LightLayer.SKY) {
            BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
            for (int y = pos.getY() + 1; y < getMaxBuildHeight(); y++) {
                p.set(pos.getX(), y, pos.getZ());
                BlockState s = blocks.get(key(p));
                if (s != null && s.canOcclude() && s.isSolidRender(this, p)) {
                    return 0;
                }
            }
            return 15;
        }
        int best = 0;
        for (Map.Entry<Long, Integer> e : lightEmitters.entrySet()) {
            BlockPos src = BlockPos.of(e.getKey());
            int d = Math.abs(src.getX() - pos.getX()) + Math.abs(src.getY() - pos.getY()) + Math.abs(src.getZ() - pos.getZ());
            best = Math.max(best, e.getValue() - d);
        }
        return Math.max(0, best);
    }

    // ---- entities

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved()) {
            return false;
        }
        for (Entity e : entities) {
            if (e == entity || e.getUUID().equals(entity.getUUID())) {
                return false;
            }
        }
        entities.add(entity);
        return true;
    }

    public Entity getEntity(int id) {
        for (Entity e : entities) {
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }

    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) {
            if (e.getUUID().equals(uuid)) {
                return e;
            }
        }
        return null;
    }

    public Iterable<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved()) {
                out.add(e);
            }
        }
        return out;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && predicate.test(e)) {
                out.add(e);
            }
        }
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) {
                T t = type.cast(e);
                if (predicate.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p && !p.isRemoved()) {
                out.add(p);
            }
        }
        return out;
    }


    // The server would send the event to clients, which play it; no client exists here.
    public void broadcastEntityEvent(Entity entity, byte event) {
    }

    // ---- explosions

    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return explode(source, x, y, z, radius, false, interaction);
    }

    public Explosion explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        boolean breakBlocks = switch (interaction) {
            case NONE -> false;
            case BLOCK, TNT -> true;
            case MOB -> getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING);
        };
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, breakBlocks);
        if (!isClientSide) {
            explosion.explode();
            explosion.finalizeExplosion();
        }
        return explosion;
    }

    // ---- chunks and biomes

    public ChunkSource getChunkSource() {
        return chunkSource;
    }

    // The biome at a position comes from the biome source the level was given (none by default:
    // whoever builds the world sets it).
    public BiomeManager getBiomeManager() {
        return biomeManager;
    }

    public void setBiomeSource(java.util.function.Function<BlockPos, Holder<net.minecraft.world.level.biome.Biome>> biomeSource) {
        this.biomeManager = new BiomeManager(biomeSource);
    }

    // ---- effects with no listener here

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    // force: shown even beyond the usual particle distance
    public void addParticle(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void addAlwaysVisibleParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    // a sound heard only on this client
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT;
    }
}
