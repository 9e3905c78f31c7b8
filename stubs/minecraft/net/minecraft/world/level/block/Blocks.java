// Stand-in for Minecraft: net.minecraft.world.level.block.Blocks, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.block;

import java.util.Optional;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

// The vanilla blocks the mod names, registered under minecraft:<name> with plain properties and
// put in the vanilla tags the mod tests.
public class Blocks {
    /**
     * Has no noLootTable, unlike Minecraft's air, so Block.getLootTable names blocks/air for it.
     */
    public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().air()));
    public static final Block STONE = register("stone", new Block(stone(MapColor.STONE, 1.5F, 6.0F)));
    /**
     * A plain Block here, so random ticks do nothing and there is no spreading or bone meal;
     * Minecraft uses its grass block class.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().mapColor(MapColor.GRASS).randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block PODZOL = register("podzol", new Block(Properties.of().mapColor(MapColor.PODZOL).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(stone(MapColor.STONE, 2.0F, 6.0F)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(wood().strength(2.0F, 3.0F)));
    /**
     * Every tree feature of this grower is empty, unlike Minecraft's acacia grower, which names
     * the acacia tree.
     */
    public static final Block ACACIA_SAPLING = register("acacia_sapling", new SaplingBlock(
            new TreeGrower("acacia", 0.0F, Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty()),
            Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY)));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().mapColor(MapColor.FIRE).replaceable().noCollission().randomTicks().strength(100.0F).lightLevel(state -> 15).pushReaction(PushReaction.DESTROY)));
    public static final Block SAND = register("sand", new ColoredFallingBlock(new ColorRGBA(0xDBD3A0), Properties.of().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND)));
    /**
     * Plain Block, without the brushable block entity Minecraft gives suspicious sand and gravel.
     */
    public static final Block SUSPICIOUS_SAND = register("suspicious_sand", new Block(Properties.of().mapColor(MapColor.SAND).strength(0.25F).sound(SoundType.SAND).pushReaction(PushReaction.DESTROY)));
    public static final Block GRAVEL = register("gravel", new ColoredFallingBlock(new ColorRGBA(0x807C7B), Properties.of().mapColor(MapColor.STONE).strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block SUSPICIOUS_GRAVEL = register("suspicious_gravel", new Block(Properties.of().mapColor(MapColor.STONE).strength(0.25F).sound(SoundType.GRAVEL).pushReaction(PushReaction.DESTROY)));
    public static final Block IRON_ORE = register("iron_ore", new Block(stone(MapColor.STONE, 3.0F, 3.0F)));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(wood().strength(2.0F)));
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", new RotatedPillarBlock(wood().strength(2.0F)));
    public static final Block OAK_WOOD = register("oak_wood", new RotatedPillarBlock(wood().strength(2.0F)));
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", new RotatedPillarBlock(wood().strength(2.0F)));
    public static final Block GLASS = register("glass", new TransparentBlock(Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()
            .isValidSpawn((state, level, pos, type) -> false).isRedstoneConductor(Blocks::never).isSuffocating(Blocks::never).isViewBlocking(Blocks::never)));
    /**
     * A pillar only; Minecraft's hay block also cuts fall damage.
     */
    public static final Block HAY_BLOCK = register("hay_block", new RotatedPillarBlock(Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(0.5F).sound(SoundType.GRASS)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(BlockSetType.OAK, wood().strength(3.0F).noOcclusion().pushReaction(PushReaction.DESTROY)));
    public static final Block IRON_DOOR = register("iron_door", new DoorBlock(BlockSetType.IRON, Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5.0F).noOcclusion().pushReaction(PushReaction.DESTROY)));
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new TrapDoorBlock(BlockSetType.OAK, wood().strength(3.0F).noOcclusion().isValidSpawn((state, level, pos, type) -> false)));
    public static final Block OAK_FENCE = register("oak_fence", new FenceBlock(wood().strength(2.0F, 3.0F)));
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new FenceGateBlock(WoodType.OAK, wood().forceSolidOn().strength(2.0F, 3.0F)));
    public static final Block OAK_STAIRS = register("oak_stairs", new StairBlock(OAK_PLANKS.defaultBlockState(), Properties.ofLegacyCopy(OAK_PLANKS)));
    public static final Block OAK_SLAB = register("oak_slab", new SlabBlock(wood().strength(2.0F, 3.0F)));
    public static final Block OAK_BUTTON = register("oak_button", new ButtonBlock(BlockSetType.OAK, 30, Properties.of().noCollission().strength(0.5F).pushReaction(PushReaction.DESTROY)));
    public static final Block WARPED_BUTTON = register("warped_button", new ButtonBlock(BlockSetType.WARPED, 30, Properties.of().noCollission().strength(0.5F).pushReaction(PushReaction.DESTROY)));
    public static final Block OAK_PRESSURE_PLATE = register("oak_pressure_plate", new PressurePlateBlock(BlockSetType.OAK, wood().forceSolidOn().noCollission().strength(0.5F).pushReaction(PushReaction.DESTROY)));
    public static final Block OAK_SIGN = register("oak_sign", new StandingSignBlock(WoodType.OAK, wood().forceSolidOn().noCollission().strength(1.0F)));
    public static final Block OAK_WALL_SIGN = register("oak_wall_sign", new WallSignBlock(WoodType.OAK, wood().forceSolidOn().noCollission().strength(1.0F)));
    public static final Block OAK_HANGING_SIGN = register("oak_hanging_sign", new CeilingHangingSignBlock(WoodType.OAK, wood().forceSolidOn().noCollission().strength(1.0F)));
    public static final Block OAK_WALL_HANGING_SIGN = register("oak_wall_hanging_sign", new WallHangingSignBlock(WoodType.OAK, wood().forceSolidOn().noCollission().strength(1.0F)));
    public static final Block FIRE = register("fire", new FireBlock(Properties.of().mapColor(MapColor.FIRE).replaceable().noCollission().instabreak().lightLevel(state -> 15).pushReaction(PushReaction.DESTROY)));
    /**
     * Light is fixed at 15 with no level property, unlike Minecraft's light block.
     */
    public static final Block LIGHT = register("light", new AirBlock(Properties.of().replaceable().noCollission().strength(-1.0F, 3600000.8F).lightLevel(state -> 15)));
    public static final Block LILY_PAD = register("lily_pad", new WaterlilyBlock(Properties.of().mapColor(MapColor.PLANT).instabreak().sound(SoundType.GRASS).noOcclusion().pushReaction(PushReaction.DESTROY)));
    public static final Block MAGMA_BLOCK = register("magma_block", new MagmaBlock(Properties.of().mapColor(MapColor.NETHER).requiresCorrectToolForDrops().lightLevel(state -> 3).strength(0.5F)
            .isValidSpawn((state, level, pos, type) -> false)));
    public static final Block STONE_BRICKS = register("stone_bricks", new Block(stone(MapColor.STONE, 1.5F, 6.0F)));
    public static final Block MOSSY_STONE_BRICKS = register("mossy_stone_bricks", new Block(stone(MapColor.STONE, 1.5F, 6.0F)));
    public static final Block CRACKED_STONE_BRICKS = register("cracked_stone_bricks", new Block(stone(MapColor.STONE, 1.5F, 6.0F)));
    /**
     * Plain Block; Minecraft's mud has a lowered collision box.
     */
    public static final Block MUD = register("mud", new Block(Properties.of().mapColor(MapColor.COLOR_GRAY).strength(0.5F).sound(SoundType.MUD)));
    public static final Block PACKED_MUD = register("packed_mud", new Block(Properties.of().mapColor(MapColor.DIRT).strength(1.0F, 3.0F).sound(SoundType.MUD)));
    public static final Block MUD_BRICKS = register("mud_bricks", new Block(stone(MapColor.DIRT, 1.5F, 3.0F).sound(SoundType.MUD)));
    public static final Block BASALT = register("basalt", new RotatedPillarBlock(stone(MapColor.COLOR_BLACK, 1.25F, 4.2F)));
    public static final Block BLACKSTONE = register("blackstone", new Block(stone(MapColor.COLOR_BLACK, 1.5F, 6.0F)));
    public static final Block DRIPSTONE_BLOCK = register("dripstone_block", new Block(stone(MapColor.COLOR_BROWN, 1.5F, 1.0F).sound(SoundType.DRIPSTONE_BLOCK)));
    /**
     * Plain Block with no tip or thickness states, unlike Minecraft's pointed dripstone.
     */
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new Block(Properties.of().mapColor(MapColor.COLOR_BROWN).noOcclusion().sound(SoundType.DRIPSTONE_BLOCK).strength(1.5F, 3.0F).dynamicShape().pushReaction(PushReaction.DESTROY)));
    public static final Block DEAD_BRAIN_CORAL_BLOCK = register("dead_brain_coral_block", new Block(stone(MapColor.COLOR_GRAY, 1.5F, 6.0F)));
    public static final Block BRAIN_CORAL_BLOCK = register("brain_coral_block", new CoralBlock(DEAD_BRAIN_CORAL_BLOCK, stone(MapColor.COLOR_ORANGE, 1.5F, 6.0F)));
    public static final Block BUBBLE_COLUMN = register("bubble_column", new BubbleColumnBlock(Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().pushReaction(PushReaction.DESTROY)));
    public static final Block RAIL = register("rail", new RailBlock(Properties.of().noCollission().strength(0.7F).sound(SoundType.METAL)));
    public static final Block SHORT_GRASS = register("short_grass", new Plant(Properties.of().mapColor(MapColor.PLANT).replaceable().noCollission().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY), false));
    public static final Block RED_MUSHROOM = register("red_mushroom", new Plant(Properties.of().mapColor(MapColor.FIRE).noCollission().randomTicks().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY), false));
    public static final Block SEAGRASS = register("seagrass", new Plant(Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().instabreak().sound(SoundType.WET_GRASS).pushReaction(PushReaction.DESTROY), true));
    public static final Block TALL_SEAGRASS = register("tall_seagrass", new Plant(Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().instabreak().sound(SoundType.WET_GRASS).pushReaction(PushReaction.DESTROY), true));
    /**
     * Plain Block; climbing comes only from the CLIMBABLE tag below, with none of Minecraft's
     * scaffolding shape or support rules.
     */
    public static final Block SCAFFOLDING = register("scaffolding", new Block(Properties.of().mapColor(MapColor.SAND).noCollission().sound(SoundType.WOOD).dynamicShape().noOcclusion().pushReaction(PushReaction.DESTROY)));
    /**
     * Plain Block, with none of the hanging or waterlogged states of Minecraft's lantern.
     */
    public static final Block SOUL_LANTERN = register("soul_lantern", new Block(Properties.of().mapColor(MapColor.METAL).forceSolidOn().requiresCorrectToolForDrops().strength(3.5F).sound(SoundType.LANTERN)
            .lightLevel(state -> 10).noOcclusion().pushReaction(PushReaction.DESTROY)));

    static {
        // Tags are bound in code at class load and hold only the blocks listed, where Minecraft
        // fills them from data packs with many more members.
        tag(BlockTags.DIRT, DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL, MUD);
        tag(BlockTags.ANIMALS_SPAWNABLE_ON, GRASS_BLOCK);
        tag(BlockTags.DEAD_BUSH_MAY_PLACE_ON, SAND, DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL, MUD);
        tag(BlockTags.LOGS, OAK_LOG, OAK_WOOD, STRIPPED_OAK_LOG, STRIPPED_OAK_WOOD);
        tag(BlockTags.LOGS_THAT_BURN, OAK_LOG, OAK_WOOD, STRIPPED_OAK_LOG, STRIPPED_OAK_WOOD);
        tag(BlockTags.PLANKS, OAK_PLANKS);
        tag(BlockTags.DOORS, OAK_DOOR, IRON_DOOR);
        tag(BlockTags.WOODEN_DOORS, OAK_DOOR);
        tag(BlockTags.MOB_INTERACTABLE_DOORS, OAK_DOOR);
        tag(BlockTags.WOODEN_TRAPDOORS, OAK_TRAPDOOR);
        tag(BlockTags.FENCES, OAK_FENCE);
        tag(BlockTags.FENCE_GATES, OAK_FENCE_GATE);
        tag(BlockTags.SLABS, OAK_SLAB);
        tag(BlockTags.WOODEN_SLABS, OAK_SLAB);
        tag(BlockTags.STAIRS, OAK_STAIRS);
        tag(BlockTags.WOODEN_STAIRS, OAK_STAIRS);
        tag(BlockTags.BUTTONS, OAK_BUTTON, WARPED_BUTTON);
        tag(BlockTags.WOODEN_BUTTONS, OAK_BUTTON, WARPED_BUTTON);
        tag(BlockTags.STANDING_SIGNS, OAK_SIGN);
        tag(BlockTags.WALL_SIGNS, OAK_WALL_SIGN);
        tag(BlockTags.CEILING_HANGING_SIGNS, OAK_HANGING_SIGN);
        tag(BlockTags.WALL_HANGING_SIGNS, OAK_WALL_HANGING_SIGN);
        tag(BlockTags.CLIMBABLE, SCAFFOLDING);
        tag(BlockTags.REPLACEABLE_BY_TREES, SHORT_GRASS, SEAGRASS, TALL_SEAGRASS, WATER);
        tag(BlockTags.STONE_ORE_REPLACEABLES, STONE);
        tag(BlockTags.OVERWORLD_CARVER_REPLACEABLES, STONE, DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL, MUD, SAND, GRAVEL, BASALT, IRON_ORE);
        tag(BlockTags.MINEABLE_WITH_PICKAXE, STONE, COBBLESTONE, IRON_ORE, IRON_BLOCK, IRON_DOOR, STONE_BRICKS, MOSSY_STONE_BRICKS,
                CRACKED_STONE_BRICKS, MUD_BRICKS, BASALT, BLACKSTONE, DRIPSTONE_BLOCK, POINTED_DRIPSTONE, MAGMA_BLOCK,
                BRAIN_CORAL_BLOCK, DEAD_BRAIN_CORAL_BLOCK, SOUL_LANTERN);
        tag(BlockTags.MINEABLE_WITH_SHOVEL, DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL, MUD, SAND, GRAVEL, SUSPICIOUS_SAND, SUSPICIOUS_GRAVEL);
    }

    private static Properties stone(MapColor color, float hardness, float resistance) {
        return Properties.of().mapColor(color).requiresCorrectToolForDrops().strength(hardness, resistance).sound(SoundType.STONE);
    }

    private static Properties wood() {
        return Properties.of().mapColor(MapColor.WOOD).sound(SoundType.WOOD).ignitedByLava();
    }

    private static boolean never(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    private static <T extends Block> T register(String name, T block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }

    private static void tag(TagKey<Block> tag, Block... blocks) {
        MappedRegistry<Block> registry = (MappedRegistry<Block>) BuiltInRegistries.BLOCK;
        for (Block b : blocks) {
            registry.addToTag(tag, b);
        }
    }

    // Small plants (grass, mushrooms, seagrass): a low shape on dirt, or in water for water plants.
    private static final class Plant extends BushBlock {
        /**
         * Plant stands in for Minecraft's own tall grass, mushroom and seagrass classes and their
         * survival and growth rules; all share this one shape, where Minecraft's mushrooms and
         * seagrass have smaller boxes.
         */
        private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 13, 14);
        private final boolean inWater;

        Plant(Properties properties, boolean inWater) {
            super(properties);
            this.inWater = inWater;
        }

        @Override
        protected MapCodec<? extends BushBlock> codec() {
            return MapCodec.unit(() -> new Plant(Properties.of(), inWater));
        }

        @Override
        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return SHAPE;
        }

        @Override
        protected FluidState getFluidState(BlockState state) {
            return inWater ? Fluids.WATER.getSource(false) : super.getFluidState(state);
        }

        @Override
        protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
            // Water plants accept any sturdy top face; Minecraft's seagrass also refuses magma
            // blocks.
            return inWater ? state.isFaceSturdy(level, pos, net.minecraft.core.Direction.UP) : super.mayPlaceOn(state, level, pos);
        }
    }
}
