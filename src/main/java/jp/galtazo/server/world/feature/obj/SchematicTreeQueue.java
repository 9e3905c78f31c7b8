/*
 * Builds multi-section trees from structure templates. Each section template is baked once into
 * parallel arrays of packed positions and block states, cached by template, section config and log
 * block. A Layout then picks the variants and one shared mirror and rotation, checks for room, and
 * chains the sections by landing each section's entry marker on the previous section's anchor.
 * placeNow writes every Placement in one call. enqueue instead stores a PendingTree per level,
 * whose layout is resolved on its first successful begin and whose blocks are then written in
 * budgeted batches from tick; queues and bakes live in static concurrent maps shared by all
 * callers.
 */
package jp.galtazo.server.world.feature.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicInteger;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.jetbrains.annotations.Nullable;

/**
 * Places multi-section trees built from structure templates.
 *
 * Two paths:
 *  - placeNow: writes the whole tree at once.
 *  - enqueue/tick: spreads the block writes across ticks under a time and block budget. A queued
 *    tree waits until every chunk under its footprint is loaded, and is dropped after
 *    {@link #MAX_WAIT_ATTEMPTS} unsuccessful attempts.
 */
public class SchematicTreeQueue {
    /**
     * Flag value passed with every block write on both the immediate and the queued path, so both
     * paths write the same way.
     */
    private static final int SET_BLOCK_FLAGS = 50;

    /** Per-tick wall-clock budget for the queued block writes. */
    private static final long TICK_BUDGET_NANOS = 2_000_000L;

    /** Hard cap on block writes per tick, regardless of the time budget. */
    private static final int BLOCK_BUDGET_PER_TICK = 2048;

    /** After this many unsuccessful attempts the queued tree is dropped. */
    private static final int MAX_WAIT_ATTEMPTS = 1200;
    /** Safety bound so a flood of triggers can't grow the queue without limit. */
    private static final int MAX_QUEUED_PER_LEVEL = 256;

    /**
     * One LevelQueue per dimension key, created on the first enqueue and removed by clear; tick
     * does nothing for a level that has no queue.
     */
    private static final Map<ResourceKey<Level>, LevelQueue> QUEUES = new ConcurrentHashMap<>();
    /**
     * Shared by all levels. The key includes the log block because bake replaces the markers with
     * that log, so the same template with a different log bakes separately; entries live until
     * invalidateBakes.
     */
    private static final Map<BakeKey, BakedSection> BAKED = new ConcurrentHashMap<>();

    /** Places the full tree immediately. */
    public static boolean placeNow(WorldGenLevel level, BlockPos origin, SchematicTreeConfig config, RandomSource random) {
        // Resolve draws the rotation, the mirror and each section's variant from the given random
        // source, so the random state decides which tree is built.
        Layout layout = Layout.resolve(level.m_6018_(), config, random);
        if (layout == null) return false;
        if (!layout.hasRoom(level, origin)) return false;
        List<Placement> placements = layout.commit(config, origin);
        // Only empty when the config has no sections, since commit adds each section's placement
        // before it checks that section's anchor.
        if (placements.isEmpty()) return false;

        // One mutable cursor is reused for every block, and resolvePos overwrites all three
        // coordinates on each call, so no position is allocated per write.
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (Placement placement : placements) {
            BakedSection section = placement.section;
            // offsets and states are parallel arrays of equal length, so one index selects both a
            // position and its state.
            for (int index = 0; index < section.offsets.length; index++) {
                placement.resolvePos(section.offsets[index], cursor);
                level.m_7731_(cursor, placement.resolveState(section.states[index]), SET_BLOCK_FLAGS);
            }
        }
        return true;
    }

    /** Queues a tree to be placed over the following ticks. Returns false if the queue is full or the origin is already queued. */
    public static boolean enqueue(ServerLevel level, BlockPos origin, SchematicTreeConfig config, long seed) {
        // Queues are keyed per dimension, so the same coordinates in two levels never collide in
        // claimed.
        LevelQueue queue = QUEUES.computeIfAbsent(level.m_46472_(), key -> new LevelQueue());
        // The layout (mirror/rotation/variants) is resolved when the tree begins.
        return queue.add(origin.m_7949_(), config, seed);
    }

    public static void tick(ServerLevel level) {
        LevelQueue queue = QUEUES.get(level.m_46472_());
        if (queue != null) queue.tick(level);
    }

    public static void clear(ServerLevel level) {
        // Discards queued and half-placed trees; blocks a partly placed tree has already written
        // stay in the world.
        QUEUES.remove(level.m_46472_());
    }

    /** Drops all baked templates so they are rebuilt on next use. */
    public static void invalidateBakes() {
        // Trees that are already committed hold their BakedSection objects in their placements, so
        // they finish with the old data.
        BAKED.clear();
    }

    /**
     * Per-level FIFO of pending trees. size mirrors the deque length so tick can bound its visits
     * without walking the deque, and claimed keeps a packed origin reserved from add until
     * release, including while tick holds the tree off the deque.
     */
    private static final class LevelQueue {
        private final ConcurrentLinkedDeque<PendingTree> pending = new ConcurrentLinkedDeque<>();
        /** Origins currently queued or in-flight, so an origin isn't queued twice. */
        private final Set<Long> claimed = ConcurrentHashMap.newKeySet();
        private final AtomicInteger size = new AtomicInteger();

        boolean add(BlockPos origin, SchematicTreeConfig config, long seed) {
            // The cap is checked against size, which does not count a tree that tick has currently
            // polled.
            if (size.get() >= MAX_QUEUED_PER_LEVEL) return false;
            // A duplicate packed origin makes claimed.add return false, so a second request for
            // the same position is refused until the first tree is released.
            if (!claimed.add(origin.m_121878_())) return false; // already queued
            pending.addLast(new PendingTree(origin, config, seed));
            size.incrementAndGet();
            return true;
        }

        void tick(ServerLevel level) {
            if (size.get() == 0) return;
            // visits is fixed at the queue size on entry, so each tree is looked at no more than
            // once per tick even when it is pushed back. Example: with 3 trees queued the loop
            // runs at most 3 times, and it stops sooner once the 2048-block budget is spent or the
            // 2 ms deadline has passed after a tree is handled.
            long deadline = System.nanoTime() + TICK_BUDGET_NANOS;
            int blockBudget = BLOCK_BUDGET_PER_TICK;
            int visits = size.get();

            while (visits-- > 0 && blockBudget > 0) {
                PendingTree tree = pending.pollFirst();
                if (tree == null) break;
                size.decrementAndGet();

                // A tree is begun only once; after it commits, later polls go straight to batch
                // placement.
                if (!tree.committed) {
                    if (!tree.begin(level)) {
                        // Retry later unless the tree failed for good or ran out of attempts.
                        if (!tree.failed && ++tree.attempts <= MAX_WAIT_ATTEMPTS) {
                            // Back of the queue, so the other queued trees get a turn before this
                            // one retries.
                            pushBack(tree);
                        } else {
                            // Releasing frees the origin in claimed so the position can be
                            // enqueued again. With MAX_WAIT_ATTEMPTS at 1200 a waiting tree is
                            // released on its 1201st failed begin, and at once if failed is set.
                            release(tree);
                        }
                        // A failed begin costs no block budget, so only the deadline and the visit
                        // count end a run of waiting trees.
                        if (System.nanoTime() > deadline) break;
                        continue;
                    }
                }

                // placeBatch returns every position it processed, including unloaded ones it
                // skipped, so the budget counts processed positions rather than actual writes.
                blockBudget -= tree.placeBatch(level, blockBudget);
                if (tree.isDone()) {
                    release(tree);
                } else {
                    pushFront(tree); // out of budget mid-tree; resume it first next tick
                    // Stopping here keeps a half-written tree at the head of the deque, so trees
                    // finish one at a time in queue order.
                    break;
                }
                if (System.nanoTime() > deadline) break;
            }
        }

        /**
         * Each push adds back to size the count that the poll in tick removed, keeping size equal
         * to the deque length.
         */
        private void pushFront(PendingTree tree) {
            pending.addFirst(tree);
            size.incrementAndGet();
        }

        private void pushBack(PendingTree tree) {
            pending.addLast(tree);
            size.incrementAndGet();
        }

        /**
         * Only the claim is dropped; the tree is already off the deque and size was already
         * decremented when it was polled.
         */
        private void release(PendingTree tree) {
            claimed.remove(tree.origin.m_121878_());
        }
    }

    /**
     * Record equality decides cache hits in BAKED, so two trees share a bake only when template
     * id, section config and log block are all equal.
     */
    private record BakeKey(ResourceLocation template, SchematicTreeConfig.SectionConfig section, Block log) {}

    /** A section's template reduced to packed-position -> state arrays plus its bounds. */
    private static final class BakedSection {
        /**
         * Captured template-space positions packed into longs; index i here goes with index i in
         * states.
         */
        final long[] offsets;
        final BlockState[] states;
        final int sizeX;
        final int sizeY;
        final int sizeZ;
        /**
         * Template-space marker that commit maps onto the attach point; anchor, when present, is
         * where the next section attaches.
         */
        final BlockPos entry;
        @Nullable
        final BlockPos anchor;

        BakedSection(long[] offsets, BlockState[] states, BlockPos size, BlockPos entry, @Nullable BlockPos anchor) {
            this.offsets = offsets;
            this.states = states;
            this.sizeX = size.m_123341_();
            this.sizeY = size.m_123342_();
            this.sizeZ = size.m_123343_();
            this.entry = entry;
            this.anchor = anchor;
        }
    }

    /** Where one section goes in world space, with its resolved variant + transform. */
    private record Placement(BakedSection section, Mirror mirror, Rotation rotation,
                             int originX, int originY, int originZ) {
        /**
         * Unpacks a baked offset, mirrors it, then rotates it about the placement origin and
         * writes the world position into out. Example: offset (2, 5, 1) with no mirror and
         * CLOCKWISE_90 at origin (100, 64, 200) gives (99, 69, 202).
         */
        void resolvePos(long packed, BlockPos.MutableBlockPos out) {
            int x = BlockPos.m_121983_(packed);
            int y = BlockPos.m_122008_(packed);
            int z = BlockPos.m_122015_(packed);

            // The mirror is applied before the rotation, and transform uses the same order, so the
            // shifted entry and anchor markers line up with the written blocks.
            if (mirror == Mirror.LEFT_RIGHT) z = -z;
            else if (mirror == Mirror.FRONT_BACK) x = -x;

            switch (rotation) {
                case CLOCKWISE_90 -> out.m_122178_(originX - z, originY + y, originZ + x);
                case CLOCKWISE_180 -> out.m_122178_(originX - x, originY + y, originZ - z);
                case COUNTERCLOCKWISE_90 -> out.m_122178_(originX + z, originY + y, originZ - x);
                default -> out.m_122178_(originX + x, originY + y, originZ + z);
            }
        }

        BlockState resolveState(BlockState state) {
            // Skips the mirror and rotation calls entirely when neither transform applies.
            if (mirror == Mirror.NONE && rotation == Rotation.NONE) return state;
            return state.m_60715_(mirror).m_60717_(rotation);
        }
    }

    /** Applies mirror-then-rotation (matching resolvePos) to a single baked-space position. */
    private static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation) {
        // Same arithmetic as resolvePos but without the origin, so commit can turn a marker into
        // an offset. Example: (1, 0, 3) with FRONT_BACK becomes (-1, 0, 3), then
        // COUNTERCLOCKWISE_90 gives (3, 0, 1).
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (mirror == Mirror.LEFT_RIGHT) z = -z;
        else if (mirror == Mirror.FRONT_BACK) x = -x;
        return switch (rotation) {
            case CLOCKWISE_90 -> new BlockPos(-z, y, x);
            case CLOCKWISE_180 -> new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, -x);
            default -> new BlockPos(x, y, z);
        };
    }

    /** The full layout for one tree: which variants, the transform, and total footprint. */
    private static final class Layout {
        private final List<BakedSection> sections;
        private final Mirror mirror;
        private final Rotation rotation;
        private final int totalHeight;
        /** Horizontal collision half-extent. */
        private final int radius;

        private Layout(List<BakedSection> sections, Mirror mirror, Rotation rotation, int totalHeight, int radius) {
            this.sections = sections;
            this.mirror = mirror;
            this.rotation = rotation;
            this.totalHeight = totalHeight;
            this.radius = radius;
        }

        int radius() {
            return radius;
        }

        @Nullable
        static Layout resolve(ServerLevel level, SchematicTreeConfig config, RandomSource random) {
            // Rotation and mirror are drawn first, then one variant per section in config order. A
            // missing template or a failed bake returns null for the whole tree; sections baked
            // before that stay cached.
            StructureTemplateManager manager = level.m_7654_().m_236738_();
            Rotation rotation = config.randomRotation
                    ? Rotation.values()[random.m_188503_(Rotation.values().length)]
                    : Rotation.NONE;
            // Only FRONT_BACK or NONE is ever chosen here, and FRONT_BACK only when randomMirror
            // is set.
            Mirror mirror = config.randomMirror && random.m_188499_() ? Mirror.FRONT_BACK : Mirror.NONE;

            List<BakedSection> sections = new ArrayList<>(config.sections.size());
            int totalHeight = 0;
            int maxWidth = 0;
            // A quarter turn swaps the horizontal axes, so width and depth are read from the
            // swapped template sizes.
            boolean swapAxes = rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90;

            for (SchematicTreeConfig.SectionConfig sectionCfg : config.sections) {
                // Adding 1 makes variant numbering start at 1 rather than 0.
                int variantIndex = 1 + random.m_188503_(sectionCfg.variants());
                ResourceLocation id = sectionCfg.variantLocation(config.namespace, config.treeName, variantIndex);
                BakeKey key = new BakeKey(id, sectionCfg, config.cachedLog);
                // A cache hit skips loading and baking the template.
                BakedSection baked = BAKED.get(key);
                if (baked == null) {
                    Optional<StructureTemplate> template = manager.m_230407_(id);
                    if (template.isEmpty()) {
                        JSConstants.LOG.warn("[SchematicTree] Missing template '{}' for tree '{}' -- aborting.", id, config.treeName);
                        return null;
                    }
                    baked = bake(level, template.get(), key);
                    if (baked == null) return null;
                    BAKED.put(key, baked);
                }
                sections.add(baked);
                // Sections stack vertically, so their heights add up while the horizontal extent
                // is the largest of any section.
                totalHeight += baked.sizeY;
                int width = swapAxes ? baked.sizeZ : baked.sizeX;
                int depth = swapAxes ? baked.sizeX : baked.sizeZ;
                maxWidth = Math.max(maxWidth, Math.max(width, depth));
            }
            // radius is half the widest extent plus one. Example: a widest section of 9 gives 9 /
            // 2 + 1 = 5, so hasRoom checks an 11 by 11 square.
            return new Layout(sections, mirror, rotation, totalHeight, maxWidth / 2 + 1);
        }

        boolean hasRoom(LevelAccessor level, BlockPos origin) {
            // Rejects a tree whose top would pass the level's upper bound or whose origin lies
            // below the lower bound.
            if (origin.m_123342_() + totalHeight > level.m_151558_()) return false;
            if (origin.m_123342_() < level.m_141937_()) return false;

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            // The column above the origin must be air or replaceable for the full height.
            for (int y = 1; y <= totalHeight; y++) {
                pos.m_122178_(origin.m_123341_(), origin.m_123342_() + y, origin.m_123343_());
                BlockState state = level.m_8055_(pos);
                if (!state.m_60795_() && !state.m_247087_()) return false;
            }
            // Horizontal footprint at mid-height: a solid block outside the tag blocks the tree.
            int midY = origin.m_123342_() + totalHeight / 2;
            // Only one horizontal slice is checked. Example: with totalHeight 20 that slice is at
            // origin y + 10.
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    pos.m_122178_(origin.m_123341_() + dx, midY, origin.m_123343_() + dz);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_280296_() && !state.m_204336_(BlockTags.f_13035_)) return false;
                }
            }
            return true;
        }

        List<Placement> commit(SchematicTreeConfig config, BlockPos origin) {
            // anchorPos starts at the origin and then moves to each section's world-space anchor.
            // Example with no transform: origin (0, 64, 0) and entry (2, 0, 2) place the section
            // at (-2, 64, -2), and an anchor at (2, 7, 2) makes the next anchorPos (0, 71, 0).
            List<Placement> placements = new ArrayList<>(sections.size());
            BlockPos anchorPos = origin;
            for (int i = 0; i < sections.size(); i++) {
                BakedSection section = sections.get(i);
                // Place so the (transformed) entry lands on this section's anchor position.
                BlockPos transformedEntry = transform(section.entry, mirror, rotation);
                BlockPos placePos = anchorPos.m_121996_(transformedEntry);
                placements.add(new Placement(section, mirror, rotation,
                        placePos.m_123341_(), placePos.m_123342_(), placePos.m_123343_()));

                // The last section's anchor is never read.
                if (i < sections.size() - 1) {
                    // A non-final section without an anchor ends the chain here; the sections
                    // placed so far are kept. Only the final section may omit the anchor.
                    if (section.anchor == null) {
                        if (JSCommon.isDebugging()) {
                            JSConstants.LOG.warn("[SchematicTree] Section '{}' (index {}/{}) of tree '{}' has no RED_WOOL "
                                    + "anchor but is not the last section -- aborting. Set hasAnchorMarker=false only on "
                                    + "the final section.",
                                    config.sections.get(i).name(), i, config.sections.size() - 1, config.treeName);
                        }
                        break;
                    }
                    BlockPos transformedAnchor = transform(section.anchor, mirror, rotation);
                    anchorPos = placePos.m_121955_(transformedAnchor);
                }
            }
            return placements;
        }
    }

    /** Parses a template once into packed-position arrays, replacing the entry and anchor markers with the log block. */
    @Nullable
    private static BakedSection bake(ServerLevel level, StructureTemplate template, BakeKey key) {
        // These settings are used only to locate markers; a second settings object adds the
        // capturing processor for the actual capture.
        StructurePlaceSettings base = new StructurePlaceSettings()
                .m_74392_(true)
                .m_74383_(BlockIgnoreProcessor.f_74048_);

        BlockPos entry = null;
        // The origin marker takes precedence; the bottom marker is looked for only when there is
        // no origin marker or it was not found.
        if (key.section().hasOriginMarker()) {
            entry = findMarker(template, base, Blocks.f_50041_); // WHITE_WOOL
            if (entry == null) {
                JSConstants.LOG.warn("[SchematicTree] Section '{}' hasOriginMarker=true but WHITE_WOOL missing.", key.section().name());
            }
        }
        if (entry == null && key.section().hasBottomMarker()) {
            entry = findMarker(template, base, Blocks.f_50099_); // LIME_WOOL
            if (entry == null) {
                JSConstants.LOG.warn("[SchematicTree] Section '{}' hasBottomMarker=true but LIME_WOOL missing.", key.section().name());
            }
        }
        if (entry == null) {
            JSConstants.LOG.warn("[SchematicTree] No entry marker for section '{}' of template '{}' -- aborting.",
                    key.section().name(), key.template());
            return null;
        }
        // A requested but absent anchor yields null with no warning, which commit treats as the
        // end of the chain unless this is the last section.
        BlockPos anchor = key.section().hasAnchorMarker() ? findMarker(template, base, Blocks.f_50108_) : null;

        BlockCapturingProcessor capturer = new BlockCapturingProcessor();
        StructurePlaceSettings captureSettings = new StructurePlaceSettings()
                .m_74392_(true)
                .m_74383_(BlockIgnoreProcessor.f_74048_)
                .m_74383_(capturer);
        // The place call runs every block through the processors, and the capturer returns null
        // for each one, so captured is filled while nothing is written. The fixed seed 0 makes any
        // random processing the same on every bake.
        template.m_230328_(level, BlockPos.f_121853_, BlockPos.f_121853_, captureSettings,
                RandomSource.m_216335_(0L), 2);

        BlockState log = key.log().m_49966_();
        // Markers are replaced with the log block so they become trunk rather than wool; a marker
        // that was not captured is left out.
        for (BlockPos marker : new BlockPos[]{entry, anchor}) {
            if (marker != null && capturer.captured.containsKey(marker)) {
                capturer.captured.put(marker, log);
            }
        }

        int count = capturer.captured.size();
        // A template with no captured blocks makes resolve abort the whole tree.
        if (count == 0) return null;
        long[] offsets = new long[count];
        BlockState[] states = new BlockState[count];
        int index = 0;
        // The TreeMap iterates the bottom layer first, then by x and z, so both placement paths
        // write lower blocks before higher ones.
        for (Map.Entry<BlockPos, BlockState> captured : capturer.captured.entrySet()) {
            offsets[index] = captured.getKey().m_121878_();
            states[index] = captured.getValue();
            index++;
        }
        BlockPos size = new BlockPos(template.m_163801_().m_123341_(),
                template.m_163801_().m_123342_(), template.m_163801_().m_123343_());
        return new BakedSection(offsets, states, size, entry, anchor);
    }

    @Nullable
    private static BlockPos findMarker(StructureTemplate template, StructurePlaceSettings settings, Block marker) {
        List<StructureTemplate.StructureBlockInfo> found = template.m_74603_(BlockPos.f_121853_, settings, marker);
        // When the template holds several blocks of this kind, only the first returned is used.
        return found.isEmpty() ? null : found.get(0).f_74675_();
    }

    /** A tree in flight: resolves its layout lazily then writes state in batches. */
    private static final class PendingTree {
        private final BlockPos origin;
        private final SchematicTreeConfig config;
        /**
         * Seeded once per tree. Each begin calls resolve, which draws from this source, so a tree
         * that waits for chunks ends up with variants that depend on how many retries it needed.
         */
        private final RandomSource random;
        private int attempts;
        /**
         * tick consults isDone only after commit, since an empty placements list counts as done.
         */
        private boolean committed;
        /** Terminal -- abort re-queueing (unresolvable layout, or no room at the origin). */
        private boolean failed;
        /**
         * sectionIndex and blockIndex are the resume point, kept across ticks so a batch continues
         * exactly where the last one stopped.
         */
        private int sectionIndex;
        private int blockIndex;
        private List<Placement> placements = List.of();

        PendingTree(BlockPos origin, SchematicTreeConfig config, long seed) {
            this.origin = origin;
            this.config = config;
            this.random = RandomSource.m_216335_(seed);
        }

        boolean isDone() {
            return sectionIndex >= placements.size();
        }

        boolean begin(ServerLevel level) {
            Layout layout = Layout.resolve(level, config, random);
            if (layout == null) {
                failed = true;
                return false;
            }
            // hasRoom reads blocks out to the layout radius; wait until those chunks are loaded.
            if (!isFootprintLoaded(level, layout.radius())) return false;
            // Lack of room is final, while unloaded chunks are not, which is why only the load
            // check returns false without setting failed.
            if (!layout.hasRoom(level, origin)) {
                failed = true;
                return false;
            }
            placements = layout.commit(config, origin);
            if (placements.isEmpty()) {
                failed = true;
                return false;
            }
            committed = true;
            return true;
        }

        /** Whether every chunk under the square origin +- radius is loaded. */
        private boolean isFootprintLoaded(ServerLevel level, int radius) {
            // The arithmetic shift turns block coordinates into chunk coordinates and rounds
            // negatives down. Example: x from -3 to 5 covers chunks -1 to 0.
            int minChunkX = (origin.m_123341_() - radius) >> 4;
            int maxChunkX = (origin.m_123341_() + radius) >> 4;
            int minChunkZ = (origin.m_123343_() - radius) >> 4;
            int maxChunkZ = (origin.m_123343_() + radius) >> 4;
            for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
                for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                    if (!level.m_7232_(chunkX, chunkZ)) return false;
                }
            }
            return true;
        }

        /** Processes up to budget blocks, skipping unloaded positions; returns how many were processed. */
        int placeBatch(ServerLevel level, int budget) {
            // A position counts against the budget before the load check, so a skipped position is
            // never revisited.
            int placed = 0;
            BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
            while (sectionIndex < placements.size() && placed < budget) {
                Placement placement = placements.get(sectionIndex);
                BakedSection section = placement.section;
                while (blockIndex < section.offsets.length && placed < budget) {
                    placement.resolvePos(section.offsets[blockIndex], cursor);
                    BlockState state = placement.resolveState(section.states[blockIndex]);
                    blockIndex++;
                    placed++;
                    if (level.m_46749_(cursor)) {
                        level.m_7731_(cursor, state, SET_BLOCK_FLAGS);
                    }
                }
                // Moves to the next section only once the current one is exhausted; if the budget
                // ran out mid-section both indices stay for the next call.
                if (blockIndex >= section.offsets.length) {
                    sectionIndex++;
                    blockIndex = 0;
                }
            }
            return placed;
        }
    }

    /** Captures every processed block during template.place without writing anything. */
    private static final class BlockCapturingProcessor extends StructureProcessor {
        /**
         * Ordering by y, then x, then z makes the bake deterministic and bottom-up, and a repeated
         * position replaces the earlier entry instead of adding a duplicate.
         */
        final TreeMap<BlockPos, BlockState> captured = new TreeMap<>(Comparator
                .comparingInt(Vec3i::m_123342_)
                .thenComparingInt(Vec3i::m_123341_)
                .thenComparingInt(Vec3i::m_123343_));

        @Override
        public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pos,
                                                            StructureTemplate.StructureBlockInfo original,
                                                            StructureTemplate.StructureBlockInfo processed,
                                                            StructurePlaceSettings settings) {
            // Returning null after recording means the place call writes nothing for this block.
            captured.put(processed.f_74675_().m_7949_(), processed.f_74676_());
            return null;
        }

        @Override
        protected StructureProcessorType<?> m_6953_() {
            return StructureProcessorType.f_74456_;
        }
    }
}
