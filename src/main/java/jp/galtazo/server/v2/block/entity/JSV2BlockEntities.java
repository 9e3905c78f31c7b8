/*
 * Registers the block entity types for the tour rail trigger, powered poles, wire, geothermal
 * generator and substation with the shared JSBlockEntities register. The static suppliers stay
 * null until init runs, so init must run before any of these block entities is constructed
 * (WireBlockEntity calls WIRE.get() in its constructor). Each builder fetches its blocks from
 * JSV2Blocks inside a lambda, so the blocks are only resolved when the type itself is built.
 */
package jp.galtazo.server.v2.block.entity;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.block.entity.JSBlockEntities;
import jp.galtazo.server.v2.block.JSV2Blocks;
import jp.galtazo.server.v2.block.entity.obj.WireBlockEntity;
import jp.galtazo.server.v2.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.v2.block.entity.obj.fence.TriggerTourRailEntity;
import jp.galtazo.server.v2.block.entity.obj.machine.GeothermalGeneratorEntity;
import jp.galtazo.server.v2.block.entity.obj.machine.SubstationEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class JSV2BlockEntities {

    //// ELECTRICITY \\\\
    public static Supplier<BlockEntityType<?>> WIRE;
		public static Supplier<BlockEntityType<?>> TRIGGER_TOUR_RAIL;
    public static Supplier<BlockEntityType<?>> POLE;
    public static Supplier<BlockEntityType<?>> GEOTHERMAL_GENERATOR;
    public static Supplier<BlockEntityType<?>> SUBSTATION;

    public static void init() {
        // The block supplier is read inside the lambda, not when init is called, so the block only
        // needs to be registered by the time the type is built.
        TRIGGER_TOUR_RAIL = JSBlockEntities.BLOCK_ENTITIES.register("trigger_tour_rail", () ->
            BlockEntityType.Builder.of(TriggerTourRailEntity::new, new Block[]{(Block) JSV2Blocks.TOUR_RAIL_TRIGGER.get()})
                .build(JSBlockEntities.type("trigger_tour_rail")));

        // One entity type serves both the low and the medium powered pole blocks.
        POLE = JSBlockEntities.BLOCK_ENTITIES.register("electrified_pole", () ->
            BlockEntityType.Builder.of(PoleBlockEntity::new, new Block[]{(Block) JSV2Blocks.LOW_POWERED_POLE.get(), (Block) JSV2Blocks.MEDIUM_POWERED_POLE.get()})
                .build(JSBlockEntities.type("low_tier_pole")));

        WIRE = JSBlockEntities.BLOCK_ENTITIES.register("wire", () ->
            BlockEntityType.Builder.of(WireBlockEntity::new, new Block[]{(Block) JSV2Blocks.WIRE_BLOCK.get()})
                .build(JSBlockEntities.type("wire")));

				//// MACHINES \\\\
				GEOTHERMAL_GENERATOR = JSBlockEntities.BLOCK_ENTITIES.register("geothermal_generator", () ->
						BlockEntityType.Builder.of(GeothermalGeneratorEntity::new, new Block[]{(Block) JSV2Blocks.GEOTHERMAL_MACHINE.get()})
								.build(JSBlockEntities.type("geothermal_generator")));

				// Each call registers its own type, and each type is tied only to the blocks in
				// its own array.
				SUBSTATION = JSBlockEntities.BLOCK_ENTITIES.register("substation", () ->
						BlockEntityType.Builder.of(SubstationEntity::new, new Block[]{(Block) JSV2Blocks.SUBSTATION.get()})
								.build(JSBlockEntities.type("substation")));
    }
}
