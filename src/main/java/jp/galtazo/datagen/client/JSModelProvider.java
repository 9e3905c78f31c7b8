/*
 * Generates blockstate files, block models and item models for the galtazo namespace from the
 * mod's data tables. The Block provider derives a texture base from each block data entry. It then
 * dispatches on the entry's model type, either binding models to states by hand through variant
 * builders or through the stair, slab, door, fence, pane and sign helpers of BlockStateProvider.
 * The Item provider derives its own base from the same entries and picks an item model by item
 * model type. It then handles the item table with a fallback to a "missing" texture, and finally
 * writes fixed item models for paddock, island, facility and arrow signs. Both providers build
 * resource locations through rl() and defaultRl(), and a few item types point at block models that
 * the Block provider writes under a suffixed name.
 */
package jp.galtazo.datagen.client;

import java.util.function.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.datagen.JSData;
import jp.galtazo.datagen.obj.LayerModelDataObject;
import jp.galtazo.datagen.obj.SignDataObject;
import jp.galtazo.datagen.obj.VariantBlockDataObject;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.block.obj.bases.JSBlockStateProperties;
import jp.galtazo.server.block.obj.fence.LogFencePole;
import jp.galtazo.server.block.obj.plant.FruitingVineBlock;
import jp.galtazo.server.block.obj.plant.JSBasicTriplePlant;
import jp.galtazo.server.block.obj.plant.JSTallPlantBlock;
import jp.galtazo.server.block.obj.plant.RiceCropBlock;
import jp.galtazo.server.block.obj.plant.SegmentPart;
import jp.galtazo.server.block.obj.plant.SilphiumCropUpperBlock;
import jp.galtazo.server.block.obj.plant.TripleBlockPart;
import jp.galtazo.server.block.obj.plant.aquatic.JSOrientableAquaticPlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.JSTallAquaticPlantBlock;
import jp.galtazo.server.block.obj.plant.aquatic.PlantOrientation;
import jp.galtazo.server.block.obj.tree.CitrusLeavesBlock;
import jp.galtazo.server.entity.obj.sign.ArrowSignEntity;
import jp.galtazo.server.entity.obj.sign.FacilitySignVariants;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.entity.obj.sign.PaddockSignVariants;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.BaseCoralWallFanBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.InfestedRotatedPillarBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Holds the block-state and item model providers for the "galtazo" namespace. Both walk
 * JSData.getBLOCKS(), so one data entry drives a block's blockstate, its block models and its item
 * model. Item model types that reference "_inventory" or "_bottom" rely on the block side having
 * written those models.
 */
@SuppressWarnings("ALL")
public class JSModelProvider {

    /**
     * Builds a location with an explicit namespace; callers pass "galtazo" or the namespace of
     * another location so that derived textures stay in the same namespace as their base.
     */
    private static ResourceLocation rl(final String namespace, final String path) {
        return new ResourceLocation(namespace, path);
    }

    /**
     * Parses a single string into a location, so a path without a colon lands in the default
     * "minecraft" namespace. PARTICLE_LOG_FENCE, VANILLA_BENCH and the vanilla parents (ladder,
     * lily_pad, seagrass, tinted_cross) rely on this to reach vanilla assets.
     */
    private static ResourceLocation defaultRl(final String path) {
        return new ResourceLocation(path);
    }

    /**
     * Writes one blockstate and its models per entry of JSData.getBLOCKS(). Model names come from
     * the block's registry path via name(), and textures come from the per-entry location computed
     * at the top of registerStatesAndModels.
     */
    public static class Block extends BlockStateProvider {

        public Block(final PackOutput output, final ExistingFileHelper existingFileHelper) {
            // The mod id given here must match the "galtazo" namespace used by rl(), because
            // modLoc() resolves against it.
            super(output, "galtazo", existingFileHelper);
        }

        /**
         * Picks the half of a variant list that matches a block's fruiting state, so BASIC_PLANT
         * and WIDE_PLANT_DOUBLE can keep non-fruiting variants first and fruiting variants second
         * in one list. With four variants and fruiting true it returns indices 2 and 3; with
         * fruiting false, indices 0 and 1. With five variants half is 2, so non-fruiting gets two
         * models and fruiting gets three. The result is a subList view of the list passed in, not
         * a copy.
         */
        private static java.util.List<BlockModelBuilder> fruitingSplit(
                final net.minecraft.world.level.block.Block block,
                final BlockState state,
                final java.util.List<BlockModelBuilder> variants) {
            // The property is found by matching against the string "fruiting" instead of a typed
            // constant, so any block class that declares a property under that name takes part,
            // whatever class declares it.
            final Property<? extends Comparable<?>> fruitingProp = block.m_49965_().m_61092_().stream()
                    .filter(p -> p.m_61708_().equals("fruiting"))
                    .findFirst().orElse(null);
            // Blocks without that property, or with fewer than two variants, get the list back
            // unchanged; a single model cannot be split into two halves.
            if (fruitingProp == null || variants.size() < 2) return variants;
            final int half = variants.size() / 2;
            // Comparing through Boolean.TRUE.equals means a null or non-Boolean value counts as
            // not fruiting rather than failing.
            final boolean fruiting = Boolean.TRUE.equals(state.m_61143_(fruitingProp));
            return fruiting ? variants.subList(half, variants.size()) : variants.subList(0, half);
        }

        /**
         * Runs once per data entry and chooses models purely by data.getModelType(); a model type
         * with no matching case writes nothing for that block. Many cases cast the block to a
         * vanilla type (TrapDoorBlock, DoorBlock, StairBlock and others), so an entry whose model
         * type does not fit its block class fails with a ClassCastException during generation.
         */
        @Override
        @SuppressWarnings("deprecation")
        protected void registerStatesAndModels() {
            JSData.getBLOCKS().forEach((blk, data) -> {
                final net.minecraft.world.level.block.Block block = blk.get();
                // The texture base is "block/" + folder prefix + prefix + (override name, or
                // registry path + suffix). The string "none" means no override. With folder
                // "plant/", prefix "land/", registry path "fern" and suffix "_leaf", the base is
                // galtazo:block/plant/land/fern_leaf. An override name replaces the path and
                // the suffix together.
                final ResourceLocation location = rl("galtazo", "block/" + data.getGetFolderPrefix() + data.getPrefix() + (!data.getOverrideName().equals("none") ? data.getOverrideName() : BuiltInRegistries.f_256975_.m_7981_(block).m_135815_() + data.getSuffix()));
                switch (data.getModelType()) {
                    case PARTICLE -> {
                        // The model has only a particle texture and no parent, so the blockstate
                        // maps every state to one model that draws no geometry from itself. The
                        // same model name is reused across states, so repeated lookups hit one
                        // builder.
                        getVariantBuilder(block).forAllStatesExcept(state -> ConfiguredModel.builder().modelFile(models().getBuilder(name(block)).texture("particle", location)).build());
                    }
                    case PARTICLE_LOG_FENCE -> {
                        // The particle texture is taken from the vanilla namespace by removing
                        // "_fence" from fenceName(): "oak_fence" gives minecraft:block/oak. The
                        // replace removes every occurrence of "_fence", not only a trailing one.
                        final ResourceLocation particle = defaultRl("block/" + ((LogFencePole) block).fenceName().replace("_fence", ""));
                        getVariantBuilder(block).forAllStatesExcept(state -> ConfiguredModel.builder().modelFile(models().getBuilder(name(block)).texture("particle", particle)).build());
                    }
                    case POTTED -> {
                        // Builds on the vanilla flower_pot_cross parent with the texture bound to
                        // the "plant" key, and simpleBlockWithItem also registers a block item
                        // model that reuses this block model. Ambient occlusion is turned off for
                        // the plant.
                        simpleBlockWithItem(block, models()
                                .singleTexture(name(block), defaultRl("flower_pot_cross"), "plant", location)
                                .renderType("cutout_mipped").ao(false));
                    }
                    case SIMPLE_BLOCK -> {
                        simpleBlock(block, models().cubeAll(name(block), location));
                    }
                    case SIMPLE_WITH_TOP -> {
                        // Sides and bottom use the base texture and the top uses the base with
                        // "_top" appended; no "_bottom" texture is needed for this type.
                        simpleBlock(block, models().cubeTop(name(block), location, location.m_266382_("_top")));
                    }
                    case SIMPLE_WITH_TOP_BOTTOM -> {
                        // Needs three textures: the base for the sides plus "_bottom" and "_top"
                        // variants of it. A base of galtazo:block/stone/marble reads marble,
                        // marble_bottom and marble_top.
                        simpleBlock(block, models().cubeBottomTop(name(block), location, location.m_266382_("_bottom"), location.m_266382_("_top")));
                    }
                    case SIMPLE_WITH_TOP_BOTTOM_SAME -> {
                        // The "_top" texture is used for both the bottom and the top face, so only
                        // two texture files are needed.
                        simpleBlock(block, models().cubeBottomTop(name(block), location, location.m_266382_("_top"), location.m_266382_("_top")));
                    }
                    case SIMPLE_WITH_DIFFERENT_TOP -> {
                        // The override name is skipped here, so the sides use the registry-path
                        // texture while both ends use the override texture held in location. With
                        // override "stone_top" and registry path "marble_bricks", and empty
                        // folder, prefix and suffix, the sides read galtazo:block/marble_bricks
                        // and both ends read galtazo:block/stone_top.
                        final ResourceLocation topLocation = rl(location.m_135827_(), "block/" + data.getGetFolderPrefix() + data.getPrefix() + BuiltInRegistries.f_256975_.m_7981_(block).m_135815_() + data.getSuffix());
                        final BlockModelBuilder model = models().cubeBottomTop(name(block), topLocation, location, location);
                        simpleBlock(block, model);
                    }
                    case LADDER -> {
                        // Uses the vanilla ladder parent with the texture bound to the "texture"
                        // key and cutout rendering so transparent pixels are dropped.
                        final BlockModelBuilder model = models().singleTexture(name(block), defaultRl("ladder"), "texture", location)
                                .renderType("cutout");
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            // The facing is turned into a y rotation: north 0, east 90, south 180,
                            // west 270. Any other value falls back to 180. The property passed
                            // after the lambda is left out of the state mapping, so one entry
                            // covers both of its values.
                            final int yRot = switch (state.m_61143_(LadderBlock.f_54337_)) { // horizontal
                                case NORTH -> 0;
                                case SOUTH -> 180;
                                case WEST -> 270;
                                case EAST -> 90;
                                default -> 180;
                            };
                            return ConfiguredModel.builder().modelFile(model).rotationY(yRot).build();
                        }, LadderBlock.f_54338_); // waterlogged
                    }
                    case SIMPLE_WITH_TOP_BOTTOM_SAME_AS_SIDE -> {
                        // Side and bottom share the base texture; only the top reads the "_top"
                        // texture.
                        simpleBlock(block, models().cubeBottomTop(name(block), location, location, location.m_266382_("_top")));
                    }
                    case PILLAR_BLOCK -> {
                        // Both branches build the same three-axis mapping and differ only in the
                        // class tested. A block that is neither class gets no blockstate from this
                        // case.
                        if (block instanceof RotatedPillarBlock pillarBlock) {
                            // Vertical and horizontal column models read the base texture for the
                            // sides and "_top" for the ends. The horizontal model is turned 90
                            // degrees about x for the Z axis, and also 90 degrees about y for the
                            // X axis, so its ends face along the block's axis.
                            final ModelFile vertical = models().cubeColumn(name(block), location, location.m_266382_("_top"));
                            final ModelFile horizontal = models().cubeColumnHorizontal(name(block), location, location.m_266382_("_top"));

                            getVariantBuilder(block).partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.Y).modelForState()
                                    .modelFile(vertical).addModel()
                                    .partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.Z).modelForState()
                                    .modelFile(horizontal).rotationX(90).addModel()
                                    .partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.X).modelForState()
                                    .modelFile(horizontal).rotationX(90).rotationY(90).addModel();
                        } else if (block instanceof InfestedRotatedPillarBlock infestedPillarBlock) {
                            final ModelFile vertical = models().cubeColumn(name(block), location, location.m_266382_("_top"));
                            final ModelFile horizontal = models().cubeColumnHorizontal(name(block), location, location.m_266382_("_top"));

                            getVariantBuilder(block).partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.Y).modelForState()
                                    .modelFile(vertical).addModel()
                                    .partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.Z).modelForState()
                                    .modelFile(horizontal).rotationX(90).addModel()
                                    .partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.X).modelForState()
                                    .modelFile(horizontal).rotationX(90).rotationY(90).addModel();
                        }
                    }
                    case DIRECTIONAL_TOP_BOTTOM -> {
                        // Maps all six facings onto one bottom/top model by rotation. Up needs no
                        // turn, down is flipped 180 about x, and each horizontal facing is tipped
                        // 90 about x and then turned about y. North keeps y 0, east 90, south 180,
                        // west 270. For example, facing east gives x 90 and y 90.
                        final ModelFile model = models().cubeBottomTop(name(block), location, location.m_266382_("_bottom"), location.m_266382_("_top"));
                        this.getVariantBuilder(block).forAllStates(state -> {
                            final int xRot = switch (state.m_61143_(BlockStateProperties.f_61372_)) {
                                case DOWN -> 180;
                                case UP -> 0;
                                default -> 90;
                            };
                            final int yRot = switch (state.m_61143_(BlockStateProperties.f_61372_)) {
                                case SOUTH -> 180;
                                case EAST -> 90;
                                case WEST -> 270;
                                default -> 0;
                            };
                            return ConfiguredModel.builder()
                                    .modelFile(model)
                                    .rotationX(xRot)
                                    .rotationY(yRot)
                                    .build();
                        });
                    }
                    case PILLAR_BLOCK_CAP -> {
                        if (block instanceof RotatedPillarBlock pillarBlock) {
                            // Unlike location, the side texture skips both the override name and
                            // the suffix. With registry path "marble_pillar_cap", and empty folder
                            // and prefix, the side reads galtazo:block/marble_pillar_cap, the
                            // bottom reads galtazo:block/marble_pillar_top, and the top panel is
                            // whatever location holds.
                            final ResourceLocation sideLoc = rl(location.m_135827_(), "block/" + data.getGetFolderPrefix() + data.getPrefix() + BuiltInRegistries.f_256975_.m_7981_(block).m_135815_());
                            // Every "_cap" in the side path becomes "_top", so the registry path
                            // must contain "_cap" for the bottom to differ from the side.
                            final ResourceLocation bottomLoc = rl(sideLoc.m_135827_(), sideLoc.m_135815_().replace("_cap", "_top"));
                            final ResourceLocation topLoc = location;

                            final ModelFile vertical = models().cubeBottomTop(name(block), sideLoc, bottomLoc, topLoc);
                            // The horizontal form uses a separate
                            // galtazo:block/pillar_cap_horizontal parent, which must already exist
                            // because withExistingParent checks it. That parent receives the same
                            // three textures under the keys side, end_top and end_panel; the axis
                            // rotations match PILLAR_BLOCK.
                            final ModelFile horizontal = models()
                                    .withExistingParent(name(block) + "_horizontal", modLoc("block/pillar_cap_horizontal"))
                                    .texture("side", sideLoc)
                                    .texture("end_top", bottomLoc)
                                    .texture("end_panel", topLoc);

                            getVariantBuilder(block).partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.Y).modelForState()
                                    .modelFile(vertical).addModel()
                                    .partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.Z).modelForState()
                                    .modelFile(horizontal).rotationX(90).addModel()
                                    .partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.X).modelForState()
                                    .modelFile(horizontal).rotationX(90).rotationY(90).addModel();
                        }
                    }
                    case PILLAR_BLOCK_CAP_FANCY -> {
                        if (block instanceof RotatedPillarBlock pillarBlock) {
                            // The side again uses the plain registry path, but the bottom is
                            // derived from the top texture instead: every "_panel" in location's
                            // path becomes "_pillar_top". A location of galtazo:block/stone_panel
                            // gives a bottom of galtazo:block/stone_pillar_top.
                            final ResourceLocation sideLoc = rl(location.m_135827_(), "block/" + data.getGetFolderPrefix() + data.getPrefix() + BuiltInRegistries.f_256975_.m_7981_(block).m_135815_());
                            final ResourceLocation bottomLoc = rl(sideLoc.m_135827_(), location.m_135815_().replace("_panel", "_pillar_top"));
                            final ResourceLocation topLoc = location;

                            final ModelFile vertical = models().cubeBottomTop(name(block), sideLoc, bottomLoc, topLoc);
                            final ModelFile horizontal = models()
                                    .withExistingParent(name(block) + "_horizontal", modLoc("block/pillar_cap_horizontal"))
                                    .texture("side", sideLoc)
                                    .texture("end_top", bottomLoc)
                                    .texture("end_panel", topLoc);

                            getVariantBuilder(block).partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.Y).modelForState()
                                    .modelFile(vertical).addModel()
                                    .partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.Z).modelForState()
                                    .modelFile(horizontal).rotationX(90).addModel()
                                    .partialState().with(RotatedPillarBlock.f_55923_, Direction.Axis.X).modelForState()
                                    .modelFile(horizontal).rotationX(90).rotationY(90).addModel();
                        }
                    }
                    case TRAPDOOR -> {
                        // Uses the orientable trapdoor helper with cutout rendering. The helper
                        // writes models with the "_bottom", "_top" and "_open" suffixes, and the
                        // item TRAPDOOR type points at the "_bottom" one.
                        trapdoorBlockWithRenderType((TrapDoorBlock) block, location, true, "cutout");
                    }
                    case DOOR -> {
                        // The two halves read separate textures, the base with "_lower" and the
                        // base with "_upper"; the door helper derives the hinge and open models
                        // from them.
                        doorBlockWithRenderType((DoorBlock) block, location.m_266382_("_lower"), location.m_266382_("_upper"), "cutout");
                    }
                    case ALL_SIDES -> {
                        // Each face has its own texture: "_down", "_up" and four numbered sides,
                        // "_side_1" to "_side_4". The particle is taken from "_side_1", so
                        // block-breaking particles always match that side.
                        simpleBlock(block, models()
                                .cube(name(block), location.m_266382_("_down"), location.m_266382_("_up"), location.m_266382_("_side_1"), location.m_266382_("_side_2"), location.m_266382_("_side_3"), location.m_266382_("_side_4"))
                                .texture("particle", location.m_266382_("_side_1")));
                    }
                    case IRONBAR -> {
                        // The base texture is the pane face and "_frame" is its edge texture; the
                        // pane helper creates the post, side and no-side models.
                        paneBlock((IronBarsBlock) block, location, location.m_266382_("_frame"));
                    }
                    case SIMPLE_TRANSLUCENT_BLOCK -> {
                        simpleBlock(block, models().cubeAll(name(block), location)
                                .renderType("translucent"));
                    }
                    case FRUITING_LEAVES -> {
                        // Two full-cube models are built, plain and "_fruiting", each reading its
                        // own texture. States choose between them by CitrusLeavesBlock.FRUITING.
                        // The three properties listed after the lambda are left out of the
                        // mapping, so their values do not multiply the blockstate entries.
                        final BlockModelBuilder plain   = models().cubeAll(name(block), location)
                                .renderType("transparent");
                        final BlockModelBuilder fruit   = models().cubeAll(name(block) + "_fruiting", location.m_266382_("_fruiting"))
                                .renderType("transparent");
                        getVariantBuilder(block)
                                .forAllStatesExcept(state -> ConfiguredModel.builder().modelFile(
                                        state.m_61143_(CitrusLeavesBlock.FRUITING) ? fruit : plain
                                ).build(), LeavesBlock.f_54418_, LeavesBlock.f_54419_, BlockStateProperties.f_61362_);
                    }
                    case VARIANT_TRANSPARENT_BLOCK -> {
                        // Entries that are not VariantBlockDataObject count as one variant. Every
                        // texture carries a "_var" number, even with a single variant, so texture
                        // "_var1" is always needed. With three variants the models are <name>,
                        // <name>_var2 and <name>_var3, reading textures _var1, _var2 and _var3.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final ConfiguredModel[] variants = new ConfiguredModel[variantCount];
                        for (int i = 0; i < variantCount; i++) {
                            final String modelName = i == 0 ? name(block) : name(block) + "_var" + (i + 1);
                            variants[i] = new ConfiguredModel(
                                    models().cubeAll(modelName, location.m_266382_("_var" + (i + 1)))
                                            .renderType("transparent"));
                        }
                        // Returning the whole array gives each state a list of alternatives, so
                        // the game picks one of the models per block position.
                        getVariantBuilder(block)
                                .forAllStatesExcept(state -> variants,
                                        LeavesBlock.f_54418_, LeavesBlock.f_54419_, BlockStateProperties.f_61362_);
                    }
                    case SIMPLE_TRANSPARENT_BLOCK -> {
                        simpleBlock(block, models().cubeAll(name(block), location)
                                .renderType("transparent"));
                    }
                    case DOOR_TRANSLUCENT -> {
                        doorBlockWithRenderType((DoorBlock) block, location.m_266382_("_lower"), location.m_266382_("_upper"), "translucent");
                    }
                    case DOOR_TRANSLUCENT_SIDE -> {
                        // Builds eight door models from galtazo door parents that must already
                        // exist. Lower halves bind "_lower" to key 1 and upper halves bind
                        // "_upper" to key 1, all bind "_side" to key 2, and every model takes its
                        // particle from "_upper". doorBlock then maps hinge side, open state and
                        // half onto these eight.
                        final ModelFile bottomLeft = models()
                                .withExistingParent(name(block) + "_bottom_left", JSCommon.createId("block/door_bottom_left"))
                                .texture("1", location.m_266382_("_lower"))
                                .texture("2", location.m_266382_("_side"))
                                .texture("particle", location.m_266382_("_upper"))
                                .renderType("translucent");
                        final ModelFile bottomLeftOpen = models()
                                .withExistingParent(name(block) + "_bottom_left_open", JSCommon.createId("block/door_bottom_left_open"))
                                .texture("1", location.m_266382_("_lower"))
                                .texture("2", location.m_266382_("_side"))
                                .texture("particle", location.m_266382_("_upper"))
                                .renderType("translucent");
                        final ModelFile bottomRight = models()
                                .withExistingParent(name(block) + "_bottom_right", JSCommon.createId("block/door_bottom_right"))
                                .texture("1", location.m_266382_("_lower"))
                                .texture("2", location.m_266382_("_side"))
                                .texture("particle", location.m_266382_("_upper"))
                                .renderType("translucent");
                        final ModelFile bottomRightOpen = models()
                                .withExistingParent(name(block) + "_bottom_right_open", JSCommon.createId("block/door_bottom_right_open"))
                                .texture("1", location.m_266382_("_lower"))
                                .texture("2", location.m_266382_("_side"))
                                .texture("particle", location.m_266382_("_upper"))
                                .renderType("translucent");
                        final ModelFile topLeft = models()
                                .withExistingParent(name(block) + "_top_left", JSCommon.createId("block/door_top_left"))
                                .texture("1", location.m_266382_("_upper"))
                                .texture("2", location.m_266382_("_side"))
                                .texture("particle", location.m_266382_("_upper"))
                                .renderType("translucent");
                        final ModelFile topLeftOpen = models()
                                .withExistingParent(name(block) + "_top_left_open", JSCommon.createId("block/door_top_left_open"))
                                .texture("1", location.m_266382_("_upper"))
                                .texture("2", location.m_266382_("_side"))
                                .texture("particle", location.m_266382_("_upper"))
                                .renderType("translucent");
                        final ModelFile topRight = models()
                                .withExistingParent(name(block) + "_top_right", JSCommon.createId("block/door_top_right"))
                                .texture("1", location.m_266382_("_upper"))
                                .texture("2", location.m_266382_("_side"))
                                .texture("particle", location.m_266382_("_upper"))
                                .renderType("translucent");
                        final ModelFile topRightOpen = models()
                                .withExistingParent(name(block) + "_top_right_open", JSCommon.createId("block/door_top_right_open"))
                                .texture("1", location.m_266382_("_upper"))
                                .texture("2", location.m_266382_("_side"))
                                .texture("particle", location.m_266382_("_upper"))
                                .renderType("translucent");

                        doorBlock((DoorBlock) block, bottomLeft, bottomLeftOpen, bottomRight, bottomRightOpen, topLeft, topLeftOpen, topRight, topRightOpen);
                    }
                    case TRAPDOOR_TRANSLUCENT -> {
                        trapdoorBlockWithRenderType((TrapDoorBlock) block, location, true, "translucent");
                    }
                    case IRONBAR_TRANSLUCENT -> {
                        paneBlockWithRenderType((IronBarsBlock) block, location, location.m_266382_("_frame"), "translucent");
                    }
                    case WALL -> {
                        // The wall helper needs post, side and tall-side models. The extra
                        // "_inventory" model is written only so that the item INVENTORY_MODEL type
                        // can use it as a parent.
                        wallBlock((WallBlock) block,
                                models().wallPost(name(block) + "_post", location),
                                models().wallSide(name(block) + "_side", location),
                                models().wallSideTall(name(block) + "_side_tall", location)
                        );
                        models().wallInventory(name(block) + "_inventory", location);
                    }
                    case VANILLA_BENCH -> {
                        // Reads the galtazo:block/bench parent and rotates it by the horizontal
                        // facing value cast to int, with uvLock off. The plank texture is rebuilt
                        // from location's path alone, so it moves to the minecraft namespace:
                        // galtazo:block/wood/oak becomes minecraft:block/wood/oak_planks.
                        final BlockModelBuilder base = models().withExistingParent(name(block), "galtazo:block/bench")
                                .texture("plank_texture", defaultRl(location.m_266382_("_planks").m_135815_()));

                        getVariantBuilder(block).forAllStatesExcept(state -> ConfiguredModel.builder()
                                .modelFile(base)
                                .rotationY((int) state.m_61143_(BlockStateProperties.f_61374_).m_122435_())
                                .uvLock(false)
                                .build());
                    }
                    case BENCH -> {
                        // Same bench layout as VANILLA_BENCH, except that the "_planks" texture
                        // stays in the galtazo namespace of location.
                        final BlockModelBuilder base = models().withExistingParent(name(block), "galtazo:block/bench")
                                .texture("plank_texture", location.m_266382_("_planks"));

                        getVariantBuilder(block).forAllStatesExcept(state -> ConfiguredModel.builder()
                                .modelFile(base)
                                .rotationY((int) state.m_61143_(BlockStateProperties.f_61374_).m_122435_())
                                .uvLock(false)
                                .build());
                    }
                    case CARPET -> {
                        // The model name includes "block/", unlike most cases here, which pass a
                        // bare name. Every state maps to the single carpet model.
                        final BlockModelBuilder all = models().carpet("block/" + name(block), location)
                                .renderType("cutout_mipped");
                        getVariantBuilder(block).forAllStatesExcept(state -> ConfiguredModel.builder().modelFile(all).uvLock(false).build());
                    }
                    case LILY_PAD -> {
                        // One lily-pad model per variant; the "_var" suffix appears only when
                        // there is more than one. A count of 1 gives plant/<name> with the plain
                        // texture, while a count of 3 gives plant/<name>_var1 to _var3. The
                        // vanilla lily_pad parent is filled through singleTexture's default
                        // texture key.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final java.util.List<BlockModelBuilder> variantModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            variantModels.add(models().singleTexture("plant/" + name(block) + varSuffix, defaultRl("block/lily_pad"), location.m_266382_(varSuffix)).ao(false).renderType("cutout_mipped"));
                        }
                        // Every state gets the full variant list, and nextModel() starts a new
                        // alternative; skipping it for the first index keeps the first model from
                        // being preceded by an empty entry. The game then picks one alternative
                        // per position.
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < variantModels.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(variantModels.get(index)).uvLock(true);
                            }
                            return builder.build();
                        });
                    }
                    case LILY_PAD_VARIANTS_2 -> {
                        // Exactly two fixed alternatives: the plain texture and the "_variant"
                        // texture. The model count does not depend on the data object.
                        final BlockModelBuilder all = models().singleTexture("plant/" + name(block), defaultRl("block/lily_pad"), location).ao(false).renderType("cutout_mipped");
                        final BlockModelBuilder all_var1 = models().singleTexture("plant/" + name(block) + "_variant", defaultRl("block/lily_pad"), location.m_266382_("_variant")).ao(false).renderType("cutout_mipped");
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            return ConfiguredModel.builder()
                                    .modelFile(all)
                                    .uvLock(true)
                                    .nextModel()
                                    .modelFile(all_var1)
                                    .uvLock(true)
                                    .build();
                        });
                    }
                    case LILY_PAD_VARIANTS_3 -> {
                        // Exactly three fixed alternatives, reading the plain, "_variant1" and
                        // "_variant2" textures.
                        final BlockModelBuilder all = models().singleTexture("plant/" + name(block), defaultRl("block/lily_pad"), location).ao(false).renderType("cutout_mipped");
                        final BlockModelBuilder all_var1 = models().singleTexture("plant/" + name(block) + "_variant1", defaultRl("block/lily_pad"), location.m_266382_("_variant1")).ao(false).renderType("cutout_mipped");
                        final BlockModelBuilder all_var2 = models().singleTexture("plant/" + name(block) + "_variant2", defaultRl("block/lily_pad"), location.m_266382_("_variant2")).ao(false).renderType("cutout_mipped");
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            return ConfiguredModel.builder()
                                    .modelFile(all)
                                    .uvLock(true)
                                    .nextModel()
                                    .modelFile(all_var1)
                                    .uvLock(true)
                                    .nextModel()
                                    .modelFile(all_var2)
                                    .uvLock(true)
                                    .build();
                        });
                    }
                    case BASIC_TRIPLE_PLANT -> {
                        // Three cross models, one for each section of the triple plant. Each reads
                        // its own "_top", "_middle" or "_bottom" texture.
                        final ModelFile top = models().cross("plant/" + name(block) + "_top", location.m_266382_("_top"))
                                .ao(false).renderType("cutout_mipped");
                        final ModelFile middle = models().cross("plant/" + name(block) + "_middle", location.m_266382_("_middle"))
                                .ao(false).renderType("cutout_mipped");
                        final ModelFile bottom = models().cross("plant/" + name(block) + "_bottom", location.m_266382_("_bottom"))
                                .ao(false).renderType("cutout_mipped");

                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            // The bottom model is the default, so any part other than UPPER or
                            // MIDDLE renders as the bottom section.
                            ModelFile chosenModel = bottom;
                            if (state.m_61143_(JSBasicTriplePlant.PART) == TripleBlockPart.UPPER) {
                                chosenModel = top;
                            } else if (state.m_61143_(JSBasicTriplePlant.PART) == TripleBlockPart.MIDDLE) {
                                chosenModel = middle;
                            }
                            return ConfiguredModel.builder().modelFile(chosenModel).uvLock(true).build();
                        });
                    }
                    case WIDE_TRIPLE_PLANT -> {
                        // Each variant contributes a three-model array ordered bottom, middle, top
                        // on the galtazo plant/3by3_double parent. Because it is referenced
                        // through withExistingParent, that parent must exist. With two variants
                        // the textures are _var1_bottom, _var1_middle, _var1_top, _var2_bottom and
                        // so on.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final ResourceLocation sectionParent = rl("galtazo", "plant/3by3_double");
                        final java.util.List<BlockModelBuilder[]> variantModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            variantModels.add(new BlockModelBuilder[]{
                                models().withExistingParent("plant/" + name(block) + varSuffix + "_bottom", sectionParent)
                                    .texture("0", location.m_266382_(varSuffix + "_bottom")),
                                models().withExistingParent("plant/" + name(block) + varSuffix + "_middle", sectionParent)
                                    .texture("0", location.m_266382_(varSuffix + "_middle")),
                                models().withExistingParent("plant/" + name(block) + varSuffix + "_top", sectionParent)
                                    .texture("0", location.m_266382_(varSuffix + "_top"))
                            });
                        }
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            // The part selects a slot in every variant's array, so a middle block
                            // lists each variant's middle model as alternatives. The switch has no
                            // default, so the three listed parts must cover every value of
                            // TripleBlockPart.
                            final int partIndex = switch (state.m_61143_(JSBasicTriplePlant.PART)) {
                                case LOWER -> 0;
                                case MIDDLE -> 1;
                                case UPPER -> 2;
                            };
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < variantModels.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(variantModels.get(index)[partIndex]);
                            }
                            return builder.build();
                        });
                    }
                    case WIDE_PLANT -> {
                        // Single-block form of WIDE_TRIPLE_PLANT: one 3by3_double model per
                        // variant, the "_var" suffix used only when there are several, and all
                        // variants offered to every state as random alternatives.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final ResourceLocation sectionParent = rl("galtazo", "plant/3by3_double");
                        final java.util.List<BlockModelBuilder> variantModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            variantModels.add(models().withExistingParent("plant/" + name(block) + varSuffix, sectionParent)
                                .texture("0", location.m_266382_(varSuffix)));
                        }
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < variantModels.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(variantModels.get(index));
                            }
                            return builder.build();
                        });
                    }
                    case SIMPLE_3BY2_DOUBLE -> {
                        // Two sections on the 3by3_double parent, found through JSCommon.createId
                        // and filled through key "0". The upper half takes the "_top" texture and
                        // any other half value falls back to "_bottom".
                        final ModelFile top = models().singleTexture("plant/" + name(block) + "_top", JSCommon.createId("plant/3by3_double"), "0", location.m_266382_("_top"))
                                .ao(false).renderType("cutout_mipped");
                        final ModelFile bottom = models().singleTexture("plant/" + name(block) + "_bottom", JSCommon.createId("plant/3by3_double"), "0", location.m_266382_("_bottom"))
                                .ao(false).renderType("cutout_mipped");
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            ModelFile chosenModel = bottom;
                            if (state.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER) {
                                chosenModel = top;
                            }
                            return ConfiguredModel.builder().modelFile(chosenModel).uvLock(true).build();
                        });
                    }
                    case BASIC_TRIPLE_PLANT_TINTED -> {
                        // Same section selection as BASIC_TRIPLE_PLANT, but built on the vanilla
                        // tinted_cross parent with the texture bound to the "cross" key, so the
                        // cross is drawn through the tinted parent.
                        final ModelFile top = models().singleTexture("plant/" + name(block) + "_top", defaultRl("block/tinted_cross"), "cross", location.m_266382_("_top"))
                                .ao(false).renderType("cutout_mipped");
                        final ModelFile middle = models().singleTexture("plant/" + name(block) + "_middle", defaultRl("block/tinted_cross"), "cross", location.m_266382_("_middle"))
                                .ao(false).renderType("cutout_mipped");
                        final ModelFile bottom = models().singleTexture("plant/" + name(block) + "_bottom", defaultRl("block/tinted_cross"), "cross", location.m_266382_("_bottom"))
                                .ao(false).renderType("cutout_mipped");

                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            ModelFile chosenModel = bottom;
                            if (state.m_61143_(JSBasicTriplePlant.PART) == TripleBlockPart.UPPER) {
                                chosenModel = top;
                            } else if (state.m_61143_(JSBasicTriplePlant.PART) == TripleBlockPart.MIDDLE) {
                                chosenModel = middle;
                            }
                            return ConfiguredModel.builder().modelFile(chosenModel).uvLock(true).build();
                        });
                    }
                    case STAIR -> {
                        // All three stair shapes use location for side, bottom and top, so one
                        // texture covers the whole stair.
                        stairsBlock((StairBlock) block,
                                models().stairs(name(block), location, location, location),
                                models().stairsInner(name(block) + "_inner", location, location, location),
                                models().stairsOuter(name(block) + "_outer", location, location, location));
                    }
                    case STAIR_TRANSLUCENT -> {
                        // Identical to STAIR except that all three stair models request
                        // translucent rendering.
                        stairsBlock((StairBlock) block,
                                models().stairs(name(block), location, location, location).renderType("translucent"),
                                models().stairsInner(name(block) + "_inner", location, location, location).renderType("translucent"),
                                models().stairsOuter(name(block) + "_outer", location, location, location).renderType("translucent"));
                    }
                    // The slab texture comes from location, and location already uses the override
                    // name when one is set. The double-slab model points at an existing model
                    // named by the override name, and UncheckedModelFile does not verify it. With
                    // override "oak_planks", the slab uses texture
                    // block/<folder><prefix>oak_planks and the double slab uses
                    // galtazo:block/oak_planks.
                    case SLAB -> {
                        slabBlock((SlabBlock) block,
                                models().slab(name(block), location, location, location),
                                models().slabTop(name(block) + "_top", location, location, location),
                                new ModelFile.UncheckedModelFile(modLoc("block/" + data.getOverrideName())));
                    }
                    // This case differs from SLAB only in dropping "_planks" from the double-slab
                    // reference. Override "cedar_planks" gives the double model
                    // galtazo:block/cedar while the slab faces still use the cedar_planks
                    // texture.
                    case SLAB_TREE -> {
                        slabBlock((SlabBlock) block,
                                models().slab(name(block), location, location, location),
                                models().slabTop(name(block) + "_top", location, location, location),
                                new ModelFile.UncheckedModelFile(modLoc("block/" + data.getOverrideName().replace("_planks", ""))));
                    }
                    case SLAB_TRANSLUCENT -> {
                        // Like SLAB, the double-slab model is an unchecked reference to
                        // galtazo:block/<override name>, so the override must name an existing
                        // full-block model. The two slab halves render translucent.
                        slabBlock((SlabBlock) block,
                                models().slab(name(block), location, location, location).renderType("translucent"),
                                models().slabTop(name(block) + "_top", location, location, location).renderType("translucent"),
                                new ModelFile.UncheckedModelFile(modLoc("block/" + data.getOverrideName())));
                    }
                    case BUTTON -> {
                        // The "_inventory" model is not used by the blockstate; it exists for the
                        // item INVENTORY_MODEL type. buttonBlock maps face, facing and powered
                        // state onto the normal and pressed models.
                        models().buttonInventory(name(block) + "_inventory", location);
                        buttonBlock((ButtonBlock) block,
                                models().button(name(block), location),
                                models().buttonPressed(name(block) + "_pressed", location));
                    }
                    case FENCE -> {
                        // The fence helper builds the multipart blockstate from a post and a side
                        // model. The extra "_inventory" model exists only for the item side.
                        fourWayBlock((FenceBlock) block,
                                models().fencePost(name(block) + "_post", location),
                                models().fenceSide(name(block) + "_side", location));
                        models().fenceInventory(name(block) + "_inventory", location);
                    }
                    case LOG_FENCE -> {
                        // Log fences use galtazo parents that must exist: log_fence_post,
                        // log_fence_side and log_fence_inventory. Each binds key "0" to the "_log"
                        // texture and key "1" to "_log_top". The inventory model is again written
                        // only for the item side.
                        fourWayBlock((FenceBlock) block,
                                models().withExistingParent(name(block) + "_post", "galtazo:block/log_fence_post")
                                        .texture("0", location.m_266382_("_log"))
                                        .texture("1", location.m_266382_("_log_top")),
                                models().withExistingParent(name(block) + "_side", "galtazo:block/log_fence_side")
                                        .texture("0", location.m_266382_("_log"))
                                        .texture("1", location.m_266382_("_log_top")));

                        models().withExistingParent(name(block) + "_inventory", "galtazo:block/log_fence_inventory")
                                .texture("0", location.m_266382_("_log"))
                                .texture("1", location.m_266382_("_log_top"));
                    }
                    case FENCE_GATE -> {
                        // Four vanilla gate shapes, closed or open and normal or lowered beside a
                        // wall, are handed to the gate helper, which picks among them by state.
                        fenceGateBlock((FenceGateBlock) block,
                                models().fenceGate(name(block), location),
                                models().fenceGateOpen(name(block) + "_open", location),
                                models().fenceGateWall(name(block) + "_wall", location),
                                models().fenceGateWallOpen(name(block) + "_wall_open", location));
                    }
                    case LOG_FENCE_GATE -> {
                        // Log gates bind three textures, "_log", "_log_top" and "_planks", to keys
                        // 0 to 2 on two galtazo parents. States choose the open parent when
                        // FenceGateBlock.f_53341_ is true, and are turned by the facing value cast
                        // to int.
                        final BlockModelBuilder base = models().withExistingParent(name(block), "galtazo:block/log_fence_gate")
                                .texture("0", location.m_266382_("_log"))
                                .texture("1", location.m_266382_("_log_top"))
                                .texture("2", location.m_266382_("_planks"));

                        final BlockModelBuilder baseOpen = models().withExistingParent(name(block) + "_open", "galtazo:block/log_fence_gate_open")
                                .texture("0", location.m_266382_("_log"))
                                .texture("1", location.m_266382_("_log_top"))
                                .texture("2", location.m_266382_("_planks"));

                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            ModelFile chosenModel = base;
                            if (state.m_61143_(FenceGateBlock.f_53341_)) {
                                chosenModel = baseOpen;
                            }

                            return ConfiguredModel.builder()
                                    .modelFile(chosenModel)
                                    .rotationY((int) state.m_61143_(FenceGateBlock.f_54117_).m_122435_())
                                    .uvLock(false)
                                    .build();
                        }, FenceGateBlock.f_53342_);
                    }
                    case SIGN -> {
                        // Only SignDataObject entries are handled, since the wall sign block comes
                        // from object.getBlock(). Any other data class writes nothing for SIGN.
                        if (data instanceof SignDataObject object) {
                            signBlock((StandingSignBlock) block, (WallSignBlock) object.getBlock().get(), models().sign(name(block), location));
                        }
                    }
                    case HANGING_SIGN -> {
                        if (data instanceof SignDataObject object) {
                            // Both the hanging block and the paired block from the data object
                            // point at one particle-only model named after the first block, so the
                            // pair shares its break particles and has no geometry from this model.
                            getVariantBuilder(block).forAllStatesExcept(state -> ConfiguredModel.builder().modelFile(models().getBuilder(name(block)).texture("particle", location)).build());
                            getVariantBuilder(object.getBlock().get()).forAllStatesExcept(state -> ConfiguredModel.builder().modelFile(models().getBuilder(name(block)).texture("particle", location)).build());
                        }
                    }
                    case PRESSURE_PLATE -> {
                        // The plate helper maps the powered property to the down model and all
                        // other states to the raised one.
                        pressurePlateBlock((PressurePlateBlock) block,
                                models().pressurePlate(name(block), location),
                                models().pressurePlateDown(name(block) + "_down", location));
                    }
                    case PRESSURE_PLATE_TRANSLUCENT -> {
                        // Same as PRESSURE_PLATE but both models request translucent rendering.
                        pressurePlateBlock((PressurePlateBlock) block,
                                models().pressurePlate(name(block), location).renderType("translucent"),
                                models().pressurePlateDown(name(block) + "_down", location).renderType("translucent"));
                    }
                    case BASIC_PLANT -> {
                        // Cross models are built per variant as in LILY_PAD. When the block has a
                        // "fruiting" property, fruitingSplit gives each state only the matching
                        // half. For example, with four variants a fruiting state offers _var3 and
                        // _var4.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final java.util.List<BlockModelBuilder> variantModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            variantModels.add(models().cross("plant/" + name(block) + varSuffix, location.m_266382_(varSuffix))
                                    .ao(false).renderType("cutout_mipped"));
                        }
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            java.util.List<BlockModelBuilder> chosen = fruitingSplit(block, state, variantModels);
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < chosen.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(chosen.get(index)).uvLock(true);
                            }
                            return builder.build();
                        });
                    }
                    case COLOR_PLANT -> {
                        // Uses crossTexture, so the plant needs separate "_colour" and
                        // "_greyscale" textures rather than one cross texture.
                        simpleBlock(block, crossTexture("plant/" + name(block), location).ao(false).renderType("cutout_mipped"));
                    }
                    case BASIC_PLANT_DOUBLE -> {
                        // The upper half picks the "_top" cross and every other half value picks
                        // "_bottom".
                        final ModelFile top = models().cross("plant/" + name(block) + "_top", location.m_266382_("_top"))
                                .ao(false).renderType("cutout_mipped");
                        final ModelFile bottom = models().cross("plant/" + name(block) + "_bottom", location.m_266382_("_bottom"))
                                .ao(false).renderType("cutout_mipped");
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            ModelFile chosenModel = bottom;
                            if (state.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER) {
                                chosenModel = top;
                            }
                            return ConfiguredModel.builder().modelFile(chosenModel).uvLock(true).build();
                        });
                    }
                    case WIDE_PLANT_DOUBLE -> {
                        // Each variant gets both a top and a bottom section on the 3by3_double
                        // parent. A state first picks the list for its half and then, when a
                        // "fruiting" property exists, the matching half of that list. With four
                        // variants, a fruiting upper block offers _var3_top and _var4_top.
                        final ResourceLocation sectionParent = rl("galtazo", "plant/3by3_double");
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final java.util.List<BlockModelBuilder> topModels = new java.util.ArrayList<>();
                        final java.util.List<BlockModelBuilder> bottomModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            topModels.add(models()
                                    .withExistingParent("plant/" + name(block) + varSuffix + "_top", sectionParent)
                                    .texture("0", location.m_266382_(varSuffix + "_top"))
                                    .ao(false).renderType("cutout_mipped"));
                            bottomModels.add(models()
                                    .withExistingParent("plant/" + name(block) + varSuffix + "_bottom", sectionParent)
                                    .texture("0", location.m_266382_(varSuffix + "_bottom"))
                                    .ao(false).renderType("cutout_mipped"));
                        }
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            final boolean upper = state.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER;
                            java.util.List<BlockModelBuilder> chosen = fruitingSplit(block, state,
                                    upper ? topModels : bottomModels);
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < chosen.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(chosen.get(index)).uvLock(true);
                            }
                            return builder.build();
                        });
                    }
                    case COLOR_DOUBLE_PLANT -> {
                        // Two-block form of COLOR_PLANT: each half needs "_colour" and
                        // "_greyscale" textures under its "_top" or "_bottom" base.
                        final ModelFile  top         = crossTexture("plant/" + name(block) + "_top", location.m_266382_("_top")).ao(false).renderType("cutout_mipped");
                        final ModelFile  bottom      = crossTexture("plant/" + name(block) + "_bottom", location.m_266382_("_bottom")).ao(false).renderType("cutout_mipped");
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            ModelFile chosenModel = bottom;
                            if (state.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER) {
                                chosenModel = top;
                            }
                            return ConfiguredModel.builder().modelFile(chosenModel).uvLock(true).build();
                        });
                    }
                    case SEAGRASS -> {
                        // The texture skips the override name and suffix and appends "_anim" to
                        // the registry path, so it is galtazo:block/<folder><prefix><path>_anim no
                        // matter what location holds. It is bound to the vanilla seagrass parent's
                        // "texture" key and also used as the particle.
                        final ResourceLocation tex = modLoc("block/" + data.getGetFolderPrefix() + data.getPrefix() + name(block) + "_anim");
                        simpleBlock(block, models()
                                .withExistingParent("plant/" + name(block), defaultRl("block/seagrass"))
                                .texture("texture", tex)
                                .texture("particle", tex)
                                .renderType("cutout"));
                    }
                    case SEAGRASS_DOUBLE -> {
                        // As with SEAGRASS, the base ignores the override name and suffix. The
                        // halves read <path>_bottom and <path>_top on the vanilla tall seagrass
                        // parents. Every state is mapped, with no properties left out.
                        final ResourceLocation tex = modLoc("block/" + data.getGetFolderPrefix() + data.getPrefix() + name(block));
                        final ModelFile bottom = models().withExistingParent("plant/" + name(block) + "_bottom", defaultRl("block/tall_seagrass_bottom")).texture("texture", tex.m_266382_("_bottom")).texture("particle", tex.m_266382_("_bottom")).renderType("cutout");
                        final ModelFile top = models().withExistingParent("plant/" + name(block) + "_top", defaultRl("block/tall_seagrass_top")).texture("texture", tex.m_266382_("_top")).texture("particle", tex.m_266382_("_top")).renderType("cutout");
                        getVariantBuilder(block).forAllStates(state -> {
                            final ModelFile m = state.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER ? top : bottom;
                            return ConfiguredModel.builder().modelFile(m).build();
                        });
                    }
                    case CROP -> {
                        // Models are built inside the state lambda, one name per age, so states
                        // sharing an age also share a model name. Age 3 yields model
                        // plant/<name>_age3 reading texture <base>_stage3. Each crop therefore
                        // needs one "_stage" texture per age value.
                        getVariantBuilder(block).forAllStates(state -> {
                            final int age        = state.m_61143_(CropBlock.f_52244_);
                            final ModelFile m    = models().cross("plant/" + name(block) + "_age" + age, location.m_266382_("_stage" + age))
                                    .ao(false).renderType("cutout_mipped");
                            return ConfiguredModel.builder().modelFile(m).build();
                        });
                    }
                    case RICE_CROP -> {
                        getVariantBuilder(block).forAllStates(state -> {
                            final int age        = state.m_61143_(CropBlock.f_52244_);
                            // Adds the half to both the model and the texture name: age 2 on the
                            // lower half gives plant/<name>_age2_lower reading
                            // <base>_stage2_lower. Any half other than LOWER counts as upper.
                            final String half    = state.m_61143_(RiceCropBlock.HALF) == DoubleBlockHalf.LOWER ? "_lower" : "_upper";
                            final ModelFile m    = models().cross("plant/" + name(block) + "_age" + age + half, location.m_266382_("_stage" + age + half))
                                    .ao(false).renderType("cutout_mipped");
                            return ConfiguredModel.builder().modelFile(m).build();
                        });
                    }
                    case FRUITING_VINE -> {
                        // Bottom vine blocks get a single "_segment1" model, while the others
                        // offer one "_segment2" model per variant, with "_var" numbers when there
                        // are several. The fruiting state adds "_fruiting" to both the model and
                        // the texture. With two variants, fruiting and facing west, a non-bottom
                        // block offers _segment2_var1_fruiting and _segment2_var2_fruiting turned
                        // 270 about y.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        getVariantBuilder(block).forAllStates(state -> {
                            final boolean isBottom    = state.m_61143_(FruitingVineBlock.BOTTOM);
                            final String  fruiting    = state.m_61143_(FruitingVineBlock.FRUITING) ? "_fruiting" : "";
                            final int     yRot        = switch (state.m_61143_(FruitingVineBlock.FACING)) {
                                case EAST  -> 90;
                                case SOUTH -> 180;
                                case WEST  -> 270;
                                default    -> 0;
                            };
                            final int count = isBottom ? 1 : variantCount;
                            final ConfiguredModel[] cm = new ConfiguredModel[count];
                            for (int index = 0; index < count; index++) {
                                final String seg = isBottom ? "_segment1" : "_segment2" + (variantCount > 1 ? "_var" + (index + 1) : "");
                                final BlockModelBuilder m = models()
                                        .withExistingParent("plant/" + name(block) + seg + fruiting, mcLoc("block/vine"))
                                        .texture("vine", location.m_266382_(seg + fruiting))
                                        .renderType("cutout");
                                // Built on the vanilla vine parent with no x rotation and uvLock
                                // off; the y rotation comes from the facing switch.
                                cm[index] = new ConfiguredModel(m, 0, yRot, false);
                            }
                            return cm;
                        });
                    }
                    case SILPHIUM_CROP -> {
                        getVariantBuilder(block).forAllStates(state -> {
                            final int age        = state.m_61143_(CropBlock.f_52244_);
                            // Paths are hard-coded and location is not used, so this case only
                            // suits the silphium crop. Ages below 4 read silphium_stage<age>, and
                            // from age 4 on the lower block reads silphium_stage<age>_bottom: age
                            // 5 gives silphium_stage5_bottom.
                            final String texName = "silphium_stage" + age + (age < 4 ? "" : "_bottom");
                            final ModelFile m    = models().cross("plant/silphium_crop_age" + age, modLoc("block/plant/land/" + texName))
                                    .ao(false).renderType("cutout_mipped");
                            return ConfiguredModel.builder().modelFile(m).build();
                        });
                    }
                    case SILPHIUM_CROP_UPPER -> {
                        getVariantBuilder(block).forAllStates(state -> {
                            // The upper block reads its age from SilphiumCropUpperBlock.AGE and
                            // pairs with the lower block's textures: age 5 gives model
                            // plant/silphium_crop_upper_age5 and texture silphium_stage5_top.
                            final int age        = state.m_61143_(SilphiumCropUpperBlock.AGE);
                            final ModelFile m = models().cross("plant/silphium_crop_upper_age" + age, modLoc("block/plant/land/silphium_stage" + age + "_top"))
                                    .ao(false).renderType("cutout_mipped");
                            return ConfiguredModel.builder().modelFile(m).build();
                        });
                    }
                    case SEGMENTED_TOP_STEM -> {
                        // Only blocks of type JSTallAquaticPlantBlock are handled. The SEGMENT_1
                        // part gets the "_segment1" cross and every other segment shares the
                        // "_segment2" stem, so only two textures are needed however tall the plant
                        // grows.
                        if (block instanceof JSTallAquaticPlantBlock segmentedPart) {
                            final ModelFile top = models().cross("plant/" + name(block) + "_segment1", location.m_266382_("_segment1")).ao(false).renderType("cutout_mipped");
                            final ModelFile stem = models().cross("plant/" + name(block) + "_segment2", location.m_266382_("_segment2")).ao(false).renderType("cutout_mipped");

                            getVariantBuilder(block).forAllStatesExcept(state -> {
                                ModelFile curModel = state.m_61143_(JSBlockStateProperties.SEGMENTED) == SegmentPart.SEGMENT_1 ? top : stem;
                                return ConfiguredModel.builder().modelFile(curModel).uvLock(true).build();
                            });
                        }
                    }
                    case SEGMENTED -> {
                        if (block instanceof JSTallPlantBlock segmentedPart) {
                            // The wanted segment count limits which models are built: segment
                            // models above it stay null and their textures are never requested.
                            final int maxSize = segmentedPart.getWantedSegmentCount();

                            final ModelFile segment_1 = models().cross("plant/" + name(block) + "_segment1", location.m_266382_("_segment1")).ao(false).renderType("cutout_mipped");
                            final ModelFile segment_2 = maxSize >= 2 ? models().cross("plant/" + name(block) + "_segment2", location.m_266382_("_segment2")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_3 = maxSize >= 3 ? models().cross("plant/" + name(block) + "_segment3", location.m_266382_("_segment3")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_4 = maxSize >= 4 ? models().cross("plant/" + name(block) + "_segment4", location.m_266382_("_segment4")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_5 = maxSize >= 5 ? models().cross("plant/" + name(block) + "_segment5", location.m_266382_("_segment5")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_6 = maxSize >= 6 ? models().cross("plant/" + name(block) + "_segment6", location.m_266382_("_segment6")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_7 = maxSize >= 7 ? models().cross("plant/" + name(block) + "_segment7", location.m_266382_("_segment7")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_8 = maxSize >= 8 ? models().cross("plant/" + name(block) + "_segment8", location.m_266382_("_segment8")).ao(false).renderType("cutout_mipped") : null;

                            getVariantBuilder(block).forAllStatesExcept(state -> {
                                // States whose segment offset plus one is above the wanted count
                                // fall back to segment_1. With maxSize 3, an offset of 1 gives
                                // curSize 2 and its own model, while an offset of 4 gives curSize
                                // 5 and segment_1.
                                int curSize = state.m_61143_(JSBlockStateProperties.SEGMENTED).getOffset() + 1;
                                if (curSize <= maxSize) {
                                    final ModelFile curModel = switch (state.m_61143_(JSBlockStateProperties.SEGMENTED)) {
                                        case SEGMENT_1 -> segment_1;
                                        case SEGMENT_2 -> segment_2;
                                        case SEGMENT_3 -> segment_3;
                                        case SEGMENT_4 -> segment_4;
                                        case SEGMENT_5 -> segment_5;
                                        case SEGMENT_6 -> segment_6;
                                        case SEGMENT_7 -> segment_7;
                                        default -> segment_8;
                                    };
                                    return ConfiguredModel.builder().modelFile(curModel).uvLock(true).build();
                                } else {
                                    final ModelFile curModel = segment_1;
                                    return ConfiguredModel.builder().modelFile(curModel).uvLock(true).build();
                                }
                            });
                        }
                        // Same mapping for aquatic tall plants. The two instanceof checks are
                        // independent, so a block matching both types would have its variants
                        // registered twice.
                        if (block instanceof JSTallAquaticPlantBlock aquaticSegmentedPart) {
                            final int maxSize = aquaticSegmentedPart.getWantedSegmentCount();

                            final ModelFile segment_1 = models().cross("plant/" + name(block) + "_segment1", location.m_266382_("_segment1")).ao(false).renderType("cutout_mipped");
                            final ModelFile segment_2 = maxSize >= 2 ? models().cross("plant/" + name(block) + "_segment2", location.m_266382_("_segment2")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_3 = maxSize >= 3 ? models().cross("plant/" + name(block) + "_segment3", location.m_266382_("_segment3")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_4 = maxSize >= 4 ? models().cross("plant/" + name(block) + "_segment4", location.m_266382_("_segment4")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_5 = maxSize >= 5 ? models().cross("plant/" + name(block) + "_segment5", location.m_266382_("_segment5")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_6 = maxSize >= 6 ? models().cross("plant/" + name(block) + "_segment6", location.m_266382_("_segment6")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_7 = maxSize >= 7 ? models().cross("plant/" + name(block) + "_segment7", location.m_266382_("_segment7")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_8 = maxSize >= 8 ? models().cross("plant/" + name(block) + "_segment8", location.m_266382_("_segment8")).ao(false).renderType("cutout_mipped") : null;

                            getVariantBuilder(block).forAllStatesExcept(state -> {
                                int curSize = state.m_61143_(JSBlockStateProperties.SEGMENTED).getOffset() + 1;
                                if (curSize <= maxSize) {
                                    final ModelFile curModel = switch (state.m_61143_(JSBlockStateProperties.SEGMENTED)) {
                                        case SEGMENT_1 -> segment_1;
                                        case SEGMENT_2 -> segment_2;
                                        case SEGMENT_3 -> segment_3;
                                        case SEGMENT_4 -> segment_4;
                                        case SEGMENT_5 -> segment_5;
                                        case SEGMENT_6 -> segment_6;
                                        case SEGMENT_7 -> segment_7;
                                        default -> segment_8;
                                    };
                                    return ConfiguredModel.builder().modelFile(curModel).uvLock(true).build();
                                } else {
                                    final ModelFile curModel = segment_1;
                                    return ConfiguredModel.builder().modelFile(curModel).uvLock(true).build();
                                }
                            });
                        }
                    }
                    case SEGMENTED_WIDE -> {
                        // Both plant types share the wide builder; the section parent is passed in
                        // as galtazo:plant/3by3_double.
                        final ResourceLocation sectionParent = rl("galtazo", "plant/3by3_double");
                        if (block instanceof JSTallPlantBlock segmentedPart) {
                            registerSegmentedWide(block, segmentedPart.getWantedSegmentCount(), location, sectionParent);
                        }
                        if (block instanceof JSTallAquaticPlantBlock aquaticSegmentedPart) {
                            registerSegmentedWide(block, aquaticSegmentedPart.getWantedSegmentCount(), location, sectionParent);
                        }
                    }
                    case SEGMENTED_COLOR -> {
                        if (block instanceof JSTallPlantBlock segmentedPart) {
                            // Unlike SEGMENTED, the first three segments are built whatever the
                            // wanted count is, so their "_colour_layer" and "_greyscale" textures
                            // must exist. Segments 4 to 8 are built only up to the wanted count.
                            final int maxSize = segmentedPart.getWantedSegmentCount();

                            final ModelFile segment_1 = crossTextureTall("plant/" + name(block) + "_segment1", location.m_266382_("_segment1")).ao(false).renderType("cutout_mipped");
                            final ModelFile segment_2 = crossTextureTall("plant/" + name(block) + "_segment2", location.m_266382_("_segment2")).ao(false).renderType("cutout_mipped");
                            final ModelFile segment_3 = crossTextureTall("plant/" + name(block) + "_segment3", location.m_266382_("_segment3")).ao(false).renderType("cutout_mipped");
                            final ModelFile segment_4 = maxSize >= 4 ? crossTextureTall("plant/" + name(block) + "_segment4", location.m_266382_("_segment4")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_5 = maxSize >= 5 ? crossTextureTall("plant/" + name(block) + "_segment5", location.m_266382_("_segment5")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_6 = maxSize >= 6 ? crossTextureTall("plant/" + name(block) + "_segment6", location.m_266382_("_segment6")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_7 = maxSize >= 7 ? crossTextureTall("plant/" + name(block) + "_segment7", location.m_266382_("_segment7")).ao(false).renderType("cutout_mipped") : null;
                            final ModelFile segment_8 = maxSize >= 8 ? crossTextureTall("plant/" + name(block) + "_segment8", location.m_266382_("_segment8")).ao(false).renderType("cutout_mipped") : null;

                            getVariantBuilder(block).forAllStatesExcept(state -> {
                                int curSize = state.m_61143_(JSBlockStateProperties.SEGMENTED).getOffset() + 1;
                                if (curSize <= maxSize) {
                                    final ModelFile curModel = switch (state.m_61143_(JSBlockStateProperties.SEGMENTED)) {
                                        case SEGMENT_1 -> segment_1;
                                        case SEGMENT_2 -> segment_2;
                                        case SEGMENT_3 -> segment_3;
                                        case SEGMENT_4 -> segment_4;
                                        case SEGMENT_5 -> segment_5;
                                        case SEGMENT_6 -> segment_6;
                                        case SEGMENT_7 -> segment_7;
                                        default -> segment_8;
                                    };
                                    return ConfiguredModel.builder().modelFile(curModel).uvLock(true).build();
                                } else {
                                    final ModelFile curModel = segment_1;
                                    return ConfiguredModel.builder().modelFile(curModel).uvLock(true).build();
                                }
                            });
                        }
                    }
                    case ANCIENT_BUSH -> {
                        // A plain cross under the plant/bush/ model folder; every state shares it.
                        simpleBlock(block, models().cross("plant/bush/" + name(block), location)
                                .ao(false).renderType("cutout_mipped"));
                    }
                    case BASIC_AQUATIC_PLANT, CORAL -> {
                        // Coral and basic aquatic plants share one variant list of cross models,
                        // all offered to every state as random alternatives, with uvLock on.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final java.util.List<BlockModelBuilder> variantModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            variantModels.add(models().cross("plant/" + name(block) + varSuffix, location.m_266382_(varSuffix))
                                    .ao(false).renderType("cutout_mipped"));
                        }
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < variantModels.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(variantModels.get(index)).uvLock(true);
                            }
                            return builder.build();
                        });
                    }
                    case BASIC_AQUATIC_PLANT_ORIENTABLE -> {
                        // Same variant crosses as BASIC_AQUATIC_PLANT, rotated by orientation.
                        // DOWN flips 180 about x, the four sides tip 90 about x and then turn
                        // about y (east 90, south 180, west 270), and anything else stays upright.
                        // uvLock is off so the texture turns with the model.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final java.util.List<BlockModelBuilder> variantModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            variantModels.add(models().cross("plant/" + name(block) + varSuffix, location.m_266382_(varSuffix))
                                    .ao(false).renderType("cutout_mipped"));
                        }
                        getVariantBuilder(block).forAllStates(state -> {
                            PlantOrientation orientation = state.m_61143_(JSOrientableAquaticPlantBlock.ORIENTATION);
                            int xRot = switch (orientation) {
                                case DOWN -> 180;
                                case NORTH, SOUTH, EAST, WEST -> 90;
                                default -> 0;
                            };
                            int yRot = switch (orientation) {
                                case SOUTH -> 180;
                                case EAST -> 90;
                                case WEST -> 270;
                                default -> 0;
                            };
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < variantModels.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(variantModels.get(index)).rotationX(xRot).rotationY(yRot).uvLock(false);
                            }
                            return builder.build();
                        });
                    }
                    case BASIC_AQUATIC_PLANT_ORIENTABLE_FLAT -> {
                        // Same rotations as the orientable crosses but applied to flat lily-pad
                        // models, so the pad lies against whichever face the orientation names.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final java.util.List<BlockModelBuilder> variantModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            variantModels.add(models().singleTexture("plant/" + name(block) + varSuffix, defaultRl("block/lily_pad"), location.m_266382_(varSuffix))
                                    .ao(false).renderType("cutout_mipped"));
                        }
                        getVariantBuilder(block).forAllStates(state -> {
                            PlantOrientation orientation = state.m_61143_(JSOrientableAquaticPlantBlock.ORIENTATION);
                            int xRot = switch (orientation) {
                                case DOWN -> 180;
                                case NORTH, SOUTH, EAST, WEST -> 90;
                                default -> 0;
                            };
                            int yRot = switch (orientation) {
                                case SOUTH -> 180;
                                case EAST -> 90;
                                case WEST -> 270;
                                default -> 0;
                            };
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < variantModels.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(variantModels.get(index)).rotationX(xRot).rotationY(yRot).uvLock(false);
                            }
                            return builder.build();
                        });
                    }
                    case BASIC_PLANT_ORIENTABLE -> {
                        // Reads JSOrientableAquaticPlantBlock.ORIENTATION even though the type is
                        // a land plant, so any block using this type must carry that property in
                        // its states.
                        final int variantCount = data instanceof VariantBlockDataObject v ? v.getVariantCount() : 1;
                        final java.util.List<BlockModelBuilder> variantModels = new java.util.ArrayList<>();
                        for (int i = 1; i <= variantCount; i++) {
                            final String varSuffix = variantCount > 1 ? "_var" + i : "";
                            variantModels.add(models().cross("plant/" + name(block) + varSuffix, location.m_266382_(varSuffix))
                                    .ao(false).renderType("cutout_mipped"));
                        }
                        getVariantBuilder(block).forAllStates(state -> {
                            PlantOrientation orientation = state.m_61143_(JSOrientableAquaticPlantBlock.ORIENTATION);
                            int xRot = switch (orientation) {
                                case DOWN -> 180;
                                case NORTH, SOUTH, EAST, WEST -> 90;
                                default -> 0;
                            };
                            int yRot = switch (orientation) {
                                case SOUTH -> 180;
                                case EAST -> 90;
                                case WEST -> 270;
                                default -> 0;
                            };
                            ConfiguredModel.Builder<?> builder = ConfiguredModel.builder();
                            for (int index = 0; index < variantModels.size(); index++) {
                                if (index > 0) builder = builder.nextModel();
                                builder.modelFile(variantModels.get(index)).rotationX(xRot).rotationY(yRot).uvLock(false);
                            }
                            return builder.build();
                        });
                    }
                    case CORAL_FAN -> {
                        // Uses a parent given by the bare name "coral_fan", bound through the
                        // "fan" texture key; every state shares this one model.
                        final BlockModelBuilder model = models().withExistingParent("plant/" + name(block), "coral_fan")
                                .texture("fan", location).ao(false).renderType("cutout_mipped");
                        getVariantBuilder(block).forAllStatesExcept(state -> ConfiguredModel.builder().modelFile(model).uvLock(false).build());
                    }
                    case CORAL_FAN_WALL -> {
                        // The model is looked up again for each state under one name, so all
                        // states share it. North keeps the unrotated model with uvLock on, while
                        // other facings turn about y (east 90, south 180, west 270) with the
                        // default uvLock.
                        getVariantBuilder(block).forAllStatesExcept(state -> {
                            final BlockModelBuilder coralModel = models().withExistingParent("plant/" + name(block), "coral_wall_fan")
                                    .texture("fan", location).ao(false).renderType("cutout_mipped");
                            final Direction dir = state.m_61143_(BaseCoralWallFanBlock.f_49192_);
                            if (dir == Direction.NORTH) return ConfiguredModel.builder().modelFile(coralModel).uvLock(true).build();
                            final int y = switch (dir) {
                                case EAST -> 90;
                                case SOUTH -> 180;
                                case WEST -> 270;
                                default -> 0;
                            };
                            return ConfiguredModel.builder().modelFile(coralModel).rotationY(y).build();
                        });
                    }
                }
            });
        }


        /**
         * Builds wide segment models on an unchecked parent, so unlike WIDE_PLANT no existence
         * check is made on the parent. Segments are capped at nine by the array size even when
         * maxSize is larger.
         */
        @SuppressWarnings({"SameParameterValue", "unchecked", "rawtypes"})
        private void registerSegmentedWide(final net.minecraft.world.level.block.Block block, final int maxSize,
                                           final ResourceLocation location, final ResourceLocation parent) {
            final ModelFile uncheckedParent = new ModelFile.UncheckedModelFile(parent);
            // Only segments up to maxSize are built.
            final ModelFile[] segments = new ModelFile[9]; // index 0 = segment_1 … 8 = segment_9
            for (int i = 0; i < 9; i++) {
                final int segNum = i + 1;
                // With maxSize 4, only slots 0 to 3 are filled, reading textures _segment1 to
                // _segment4; slots 4 to 8 stay null.
                if (segNum <= maxSize) {
                    segments[i] = models().getBuilder("plant/" + name(block) + "_segment" + segNum)
                            .parent(uncheckedParent)
                            .texture("0", location.m_266382_("_segment" + segNum))
                            .ao(false)
                            .renderType("cutout_mipped");
                }
            }
            // The model index is the SEGMENTED offset; missing segments fall back to the first one.
            getVariantBuilder(block).forAllStatesExcept(state -> {
                final int offset = state.m_61143_(JSBlockStateProperties.SEGMENTED).getOffset();
                final int curSize = offset + 1;
                // The bounds test runs first, so the array slot is only read for offsets inside
                // the wanted count. With maxSize 4 an offset of 6 gives curSize 7 and falls back
                // to segments[0].
                final ModelFile curModel = curSize <= maxSize && segments[offset] != null
                        ? segments[offset] : segments[0];
                return ConfiguredModel.builder().modelFile(curModel).uvLock(true).build();
            });
        }

        /**
         * Returns the block's registry path without namespace; it names every generated model and
         * keeps model names aligned with item lookups that use the same path.
         */
        private String name(final net.minecraft.world.level.block.Block block) {
            return BuiltInRegistries.f_256975_.m_7981_(block).m_135815_();
        }

        /**
         * Builds a two-layer cross on the galtazo plant/layered_cross parent. Base
         * galtazo:block/plant/land/poppy binds flower to poppy_colour and stem to poppy_greyscale.
         */
        public BlockModelBuilder crossTexture(final String name, final ResourceLocation cross) {
            return models().withExistingParent(name, JSCommon.createId("plant/layered_cross"))
                    .texture("flower", cross.m_266382_("_colour"))
                    .texture("stem", cross.m_266382_("_greyscale"));
        }

        /**
         * Same as crossTexture except that the flower layer reads "_colour_layer", which the
         * segmented colour plants use.
         */
        public BlockModelBuilder crossTextureTall(final String name, final ResourceLocation cross) {
            return models().withExistingParent(name, JSCommon.createId("plant/layered_cross"))
                    .texture("flower", cross.m_266382_("_colour_layer"))
                    .texture("stem", cross.m_266382_("_greyscale"));
        }
    }

    /**
     * Writes item models in four passes: block entries, item entries, then extinct-animal paddock
     * signs, and finally the island, facility and arrow sign variants. Block-item names come from
     * the block registry and plain items from the item registry.
     */
    public static class Item extends ItemModelProvider {
        public Item(final PackOutput output, final ExistingFileHelper existingFileHelper) {
            super(output, "galtazo", existingFileHelper);
        }

        /**
         * Block-item types PARENT, INVENTORY_MODEL and TRAPDOOR reuse block models under the
         * block's registry path. The other types either draw a generated sprite from an item or
         * block texture, or use the vanilla spawn-egg template.
         */
        @Override
        @SuppressWarnings({"unchecked", "deprecation"})
        protected void registerModels() {
            JSData.getBLOCKS().forEach((blockRegistryObject, translationObject) -> {
                // Item paths here have no "block/" part and always use the registry path. The
                // override name is never consulted, unlike the block provider. Folder "plant/",
                // prefix "land/", path "fern" and suffix "_leaf" give
                // galtazo:plant/land/fern_leaf. Each case then adds its own folder.
                final ResourceLocation location = rl("galtazo", translationObject.getGetFolderPrefix() + translationObject.getPrefix() + BuiltInRegistries.f_256975_.m_7981_(blockRegistryObject.get()).m_135815_() + translationObject.getSuffix());
                switch (translationObject.getItemModelType()) {
                    case SPAWN_EGG -> {
                        // The builder name is the full namespaced id, not the bare path, and the
                        // model only sets the vanilla spawn-egg template as its parent.
                        getBuilder(BuiltInRegistries.f_256975_.m_7981_(blockRegistryObject.get()).toString())
                                .parent(new ModelFile.UncheckedModelFile("item/template_spawn_egg"));
                    }
                    case PARENT -> {
                        createParent(blockRegistryObject);
                    }
                    case INVENTORY_MODEL -> {
                        // Points the item at the "_inventory" block model that the WALL, BUTTON,
                        // FENCE and LOG_FENCE cases write.
                        createSuffixedParent(blockRegistryObject, "_inventory");
                    }
                    case INVENTORY_MODEL_TRANSPERNT -> {
                        // Same inventory parent, but the item model also requests translucent
                        // rendering.
                        createTransparentSuffixedParent(blockRegistryObject, "_inventory");
                    }
                    case TRAPDOOR -> {
                        createTransparentSuffixedParent(blockRegistryObject, "_bottom");
                    }
                    case SIMPLE_ITEM -> {
                        // A flat sprite read from the item texture folder: folder "tools/", prefix
                        // "", path "trowel" and suffix "" give galtazo:item/tools/trowel.
                        getBuilder(BuiltInRegistries.f_256975_.m_7981_(blockRegistryObject.get()).toString())
                                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                .texture("layer0", rl(location.m_135827_(), "item/" + location.m_135815_()));
                    }
                    case TRANSLUCENT_ITEM -> {
                        getBuilder(BuiltInRegistries.f_256975_.m_7981_(blockRegistryObject.get()).toString())
                                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                .texture("layer0", rl(location.m_135827_(), "item/" + location.m_135815_()))
                                .renderType("translucent");
                    }
                    case BLOCK_TEXTURE_AS_TEXTURE -> {
                        // Any VariantBlockDataObject adds "_var1", whatever its variant count, so
                        // the sprite is galtazo:block/<base>_var1 in that case and
                        // galtazo:block/<base> otherwise.
                        final String varSuffix = translationObject instanceof VariantBlockDataObject ? "_var1" : "";
                        getBuilder(BuiltInRegistries.f_256975_.m_7981_(blockRegistryObject.get()).toString())
                                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                .texture("layer0", rl(location.m_135827_(), "block/" + location.m_135815_() + varSuffix))
                                .renderType("translucent");
                    }
                    case DOUBLE_PLANT -> {
                        // Shows the upper half's texture as the item sprite. For a variant entry
                        // with base plant/land/reed this reads
                        // galtazo:block/plant/land/reed_var1_top.
                        final String varSuffix = translationObject instanceof VariantBlockDataObject ? "_var1" : "";
                        getBuilder(BuiltInRegistries.f_256975_.m_7981_(blockRegistryObject.get()).toString())
                                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                .texture("layer0", rl(location.m_135827_(), "block/" + location.m_135815_() + varSuffix + "_top"))
                                .renderType("translucent");
                    }
                    case SEGMENTED -> {
                        // Uses the first segment's block texture as the item sprite, so
                        // galtazo:block/<base>_segment1 must exist.
                        getBuilder(BuiltInRegistries.f_256975_.m_7981_(blockRegistryObject.get()).toString())
                                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                .texture("layer0", rl(location.m_135827_(), "block/" + location.m_135815_() + "_segment1"))
                                .renderType("translucent");
                    }
                }
            });
            // Unlike the block pass, entries with a null key are skipped, and the item location
            // honours the override name. The builder throws when a texture cannot be found, and
            // the catch then writes the same model name again with a "missing" texture.
            JSData.getITEMS().forEach((blockRegistryObject, translationObject) -> {
                if (blockRegistryObject != null) {
                    final ResourceLocation location = rl("galtazo", translationObject.getGetFolderPrefix() + translationObject.getPrefix() + (!translationObject.getOverrideName().equals("none") ? translationObject.getOverrideName() : BuiltInRegistries.f_257033_.m_7981_(blockRegistryObject.get()).m_135815_()) + translationObject.getSuffix());
                    try {
                        switch (translationObject.getType()) {
                            case EMPTY -> {

                            }
                            // Coins take layer0 from folder, prefix and suffix only, without the
                            // registry path, and layer1 from the first layer path. Folder "coin/",
                            // prefix "gold" and suffix "" give galtazo:item/coin/gold, so items of
                            // one family share a base sprite. Non-layer data objects write
                            // nothing.
                            case COIN -> {
                                if (translationObject instanceof LayerModelDataObject layerModelDataObject) {
                                    getBuilder(BuiltInRegistries.f_257033_.m_7981_(blockRegistryObject.get()).toString())
                                            .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                            .texture("layer0", rl(location.m_135827_(), "item/" + translationObject.getGetFolderPrefix() + translationObject.getPrefix() + translationObject.getSuffix()))
                                            .texture("layer1", rl(location.m_135827_(), "item/" + layerModelDataObject.getLayerPath(0)));
                                }
                            }
                            case SPAWN_EGG -> {
                                getBuilder(BuiltInRegistries.f_257033_.m_7981_(blockRegistryObject.get()).toString())
                                        .parent(new ModelFile.UncheckedModelFile("item/template_spawn_egg"));
                            }
                            default -> {
                                // Any other type gets a flat sprite from item/ plus the location
                                // path, including the override name when one is set.
                                getBuilder(BuiltInRegistries.f_257033_.m_7981_(blockRegistryObject.get()).toString())
                                        .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                        .texture("layer0", rl(location.m_135827_(), "item/" + location.m_135815_()));
                            }
                        }
                    } catch (Exception ex) {
                        // Only the translation is logged; the fallback keeps the same builder
                        // names, so the failed model is replaced by one pointing at item/missing.
                        JSConstants.LOG.info("MISSING ITEM: {}, USING MISSING", translationObject.getTranslation());
                        switch (translationObject.getType()) {
                            case EMPTY -> {

                            }
                            // In the fallback only the overlay switches to item/missing; layer0
                            // still reads the coin's base sprite.
                            case COIN -> {
                                if (translationObject instanceof LayerModelDataObject layerModelDataObject) {
                                    getBuilder(BuiltInRegistries.f_257033_.m_7981_(blockRegistryObject.get()).toString())
                                            .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                            .texture("layer0", rl(location.m_135827_(), "item/" + translationObject.getGetFolderPrefix() + translationObject.getPrefix() + translationObject.getSuffix()))
                                            .texture("layer1", rl(location.m_135827_(), "item/missing"));
                                }
                            }
                            case SPAWN_EGG -> {
                                getBuilder(BuiltInRegistries.f_257033_.m_7981_(blockRegistryObject.get()).toString())
                                        .parent(new ModelFile.UncheckedModelFile("item/template_spawn_egg"));
                            }
                            default -> {
                                getBuilder(BuiltInRegistries.f_257033_.m_7981_(blockRegistryObject.get()).toString())
                                        .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                        .texture("layer0", rl(location.m_135827_(), "item/missing"));
                            }
                        }
                    }
                }
            });

            // Only extinct animals get paddock sign items, named signs/paddock/<animal name> and
            // drawn from the paddock_sign texture folder. The texture string has no namespace, so
            // it is resolved by the builder's default rule.
            for (JSAnimal<?> value : JSAnimals.getAnimals()) {
                if (value.getAnimalAttributes().getMiscProperties().isExtinct()) {
                    try {
                        getBuilder("signs/paddock/" + value.getAnimalAttributes().getAnimalName())
                                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                .texture("layer0", "block/manmade/other/paddock_sign/" + value.getAnimalAttributes().getAnimalName());
                    } catch (Exception e) {
                        // If the animal's sign texture is absent, the item points at the shared
                        // paddock_sign/missing texture instead of failing the whole run.
                        JSConstants.LOG.info("MISSING PADDOCK SIGN: {}, USING MISSING", value.getAnimalAttributes().getAnimalName());
                        getBuilder("signs/paddock/" + value.getAnimalAttributes().getAnimalName())
                                .parent(new ModelFile.UncheckedModelFile("item/generated"))
                                .texture("layer0", "block/manmade/other/paddock_sign/missing");
                    }
                }
            }

            PaddockSignVariants.getISLANDS().forEach((s, paddockSignVariant) -> {
                // Keys must contain a colon, or split[1] throws. One model is written per
                // PaddockSignColor. The key "galtazo:isle" with a colour named "red" gives
                // model signs/paddock/island/isle_red and texture
                // galtazo:block/manmade/other/paddock_sign/island/isle_red.
                final String[] split = s.split(":");
                for (final PaddockSignColor color : PaddockSignColor.values()) {
                    final String islandName = split[1] + "_" + color.getName();
                    getBuilder("signs/paddock/island/" + islandName)
                            .parent(new ModelFile.UncheckedModelFile("item/generated"))
                            .texture("layer0", split[0] + ":block/manmade/other/paddock_sign/island/" + islandName);
                }
            });

            FacilitySignVariants.getVARIANTS().forEach((s, paddockSignVariant) -> {
                // As with islands, each key must contain a colon; the part before it becomes the
                // texture namespace and the part after it becomes the model and texture name. Key
                // "galtazo:park" gives signs/facility/park reading
                // galtazo:block/manmade/other/facility_sign/park.
                final String[] split = s.split(":");
                getBuilder("signs/facility/" + split[1])
                        .parent(new ModelFile.UncheckedModelFile("item/generated"))
                        .texture("layer0", split[0] + ":block/manmade/other/facility_sign/" + split[1]);
            });

            // One item model is written per OctDirection constant, named from the lower-cased
            // constant name. A constant named NORTH_EAST would give signs/arrow/arrow_north_east
            // with texture galtazo:block/manmade/other/arrow_sign/arrow_north_east.
            for (final ArrowSignEntity.OctDirection dir : ArrowSignEntity.OctDirection.values()) {
                final String name = "arrow_" + dir.name().toLowerCase();
                getBuilder("signs/arrow/" + name)
                        .parent(new ModelFile.UncheckedModelFile("item/generated"))
                        .texture("layer0", "galtazo:block/manmade/other/arrow_sign/" + name);
            }
        }

        /**
         * Names the item after the block's registry path and makes the block model of the same
         * path its parent, so the item renders exactly as the placed block.
         */
        private void createParent(final Supplier<net.minecraft.world.level.block.Block> handler) {
            final String path = BuiltInRegistries.f_256975_.m_7981_(handler.get()).m_135815_();
            // The parent must exist as galtazo:block/<path>, because withExistingParent
            // checks it.
            withExistingParent(path, modLoc("block/" + path));
        }

        /**
         * Parents the item on a suffixed block model: path "oak_fence" with "_inventory" gives
         * parent galtazo:block/oak_fence_inventory. Like createParent, the parent must exist
         * because withExistingParent checks it.
         */
        private void createSuffixedParent(final Supplier<net.minecraft.world.level.block.Block> handler, final String suffix) {
            final String path = BuiltInRegistries.f_256975_.m_7981_(handler.get()).m_135815_();
            withExistingParent(path, modLoc("block/" + path + suffix));
        }

        /**
         * Same parent lookup as createSuffixedParent, with translucent rendering added to the item
         * model. The TRAPDOOR item type uses it with "_bottom" to show the closed lower trapdoor
         * model.
         */
        private void createTransparentSuffixedParent(final Supplier<net.minecraft.world.level.block.Block> handler, final String suffix) {
            final String path = BuiltInRegistries.f_256975_.m_7981_(handler.get()).m_135815_();
            withExistingParent(path, modLoc("block/" + path + suffix))
                    .renderType("translucent");
        }
    }
}
