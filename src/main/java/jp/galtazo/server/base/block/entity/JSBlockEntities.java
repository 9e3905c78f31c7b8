/*
 * Creates the deferred registry for block entity types, and in init() registers the sign, hanging
 * sign, three nest types and the multi gate type. Each type is built from a constructor reference,
 * the blocks it may attach to, and a data-fixer type looked up by id. The returned suppliers go
 * into the public static fields that other code reads. init() then hands on to the V1, V2 and V4
 * block entity registrations, so it must run before those suppliers are read.
 */
package jp.galtazo.server.base.block.entity;

import com.google.common.base.Supplier;
import com.mojang.datafixers.types.Type;

import jp.galtazo.server.base.block.JSBlocks;
import jp.galtazo.server.base.block.entity.obj.LargeNestBlockEntity;
import jp.galtazo.server.base.block.entity.obj.MediumNestBlockEntity;
import jp.galtazo.server.base.block.entity.obj.MultiGateBlockEntity;
import jp.galtazo.server.base.block.entity.obj.SmallNestBlockEntity;
import jp.galtazo.server.v1.block.JSV1Blocks;
import jp.galtazo.server.v1.block.entity.JSV1BlockEntities;
import jp.galtazo.server.v1.block.entity.vanilla.JSHangingSignBlockEntity;
import jp.galtazo.server.v1.block.entity.vanilla.JSSignBlockEntity;
import jp.galtazo.server.v2.block.JSV2Blocks;
import jp.galtazo.server.v2.block.entity.JSV2BlockEntities;
import jp.galtazo.server.v4.block.entity.JSV4BlockEntities;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import travelers.util.helper.TravelersRegistry;

/**
 * Registers this mod's block entity types under the "galtazo" namespace. Every Supplier field
 * stays null until init() assigns it.
 */
public class JSBlockEntities {
    /**
     * Every register call below goes through this one registry, so each id string must be unique
     * within the galtazo namespace.
     */
    public static final TravelersRegistry<BlockEntityType<?>> BLOCK_ENTITIES = new TravelersRegistry<>(BuiltInRegistries.BLOCK_ENTITY_TYPE, "galtazo");

    public static Supplier<BlockEntityType<?>> HANGING_SIGN;

    public static Supplier<BlockEntityType<?>> SIGN;

    public static Supplier<BlockEntityType<?>> SMALL_NEST;

    public static Supplier<BlockEntityType<?>> MEDIUM_NEST;

    public static Supplier<BlockEntityType<?>> LARGE_NEST;

    public static Supplier<BlockEntityType<?>> MULTI_GATE;

    public static Supplier<BlockEntityType<?>> JP_GATE;

    public static void init() {
        // The block array is built inside the supplier lambda, so these sixteen .get() lookups run
        // only when the registry invokes the lambda, not while init() itself executes. A wood
        // added later needs both its wall and standing hanging sign listed here, or this type will
        // not count that block as valid.
        HANGING_SIGN = BLOCK_ENTITIES.register("hanging_sign", () -> BlockEntityType.Builder.of(JSHangingSignBlockEntity::new, new Block[]{

                JSV1Blocks.ARAUCARIOXYLON.HANGING_SIGN_WALL.get(),
                JSV1Blocks.ARAUCARIOXYLON.HANGING_SIGN.get(),
                JSV1Blocks.GORDONPTERIS.HANGING_SIGN_WALL.get(),
                JSV1Blocks.GORDONPTERIS.HANGING_SIGN.get(),
                JSV1Blocks.LEPIDODENDRON.HANGING_SIGN_WALL.get(),
                JSV1Blocks.LEPIDODENDRON.HANGING_SIGN.get(),
                JSV1Blocks.SPINIFRUCTUS.HANGING_SIGN_WALL.get(),
                JSV1Blocks.SPINIFRUCTUS.HANGING_SIGN.get(),

                JSV2Blocks.DOG_WOOD.HANGING_SIGN_WALL.get(),
                JSV2Blocks.DOG_WOOD.HANGING_SIGN.get(),
                JSV2Blocks.BRACHYPHYLLUM.HANGING_SIGN_WALL.get(),
                JSV2Blocks.BRACHYPHYLLUM.HANGING_SIGN.get(),
                JSV2Blocks.CHEIROLEPIDIAN.HANGING_SIGN_WALL.get(),
                JSV2Blocks.CHEIROLEPIDIAN.HANGING_SIGN.get(),
                JSV2Blocks.SAHNIOXYLON.HANGING_SIGN_WALL.get(),
                JSV2Blocks.SAHNIOXYLON.HANGING_SIGN.get(),
        }).build(type("hanging_sign")));
        // Same pattern as the hanging signs: eight woods, each with a standing and a wall sign.
        SIGN = BLOCK_ENTITIES.register("sign", () -> BlockEntityType.Builder.of(JSSignBlockEntity::new, new Block[]{

                JSV1Blocks.ARAUCARIOXYLON.SIGN.get(),
                JSV1Blocks.ARAUCARIOXYLON.WALL_SIGN.get(),
                JSV1Blocks.GORDONPTERIS.SIGN.get(),
                JSV1Blocks.GORDONPTERIS.WALL_SIGN.get(),
                JSV1Blocks.LEPIDODENDRON.SIGN.get(),
                JSV1Blocks.LEPIDODENDRON.WALL_SIGN.get(),
                JSV1Blocks.SPINIFRUCTUS.SIGN.get(),
                JSV1Blocks.SPINIFRUCTUS.WALL_SIGN.get(),

                JSV2Blocks.DOG_WOOD.SIGN.get(),
                JSV2Blocks.DOG_WOOD.WALL_SIGN.get(),
                JSV2Blocks.BRACHYPHYLLUM.SIGN.get(),
                JSV2Blocks.BRACHYPHYLLUM.WALL_SIGN.get(),
                JSV2Blocks.CHEIROLEPIDIAN.SIGN.get(),
                JSV2Blocks.CHEIROLEPIDIAN.WALL_SIGN.get(),
                JSV2Blocks.SAHNIOXYLON.SIGN.get(),
                JSV2Blocks.SAHNIOXYLON.WALL_SIGN.get(),
        }).build(type("sign")));
        // The three nest types are built with empty block arrays, so this class gives them no
        // valid blocks.
        SMALL_NEST = BLOCK_ENTITIES.register("small_nest", () -> BlockEntityType.Builder.of(SmallNestBlockEntity::new, new Block[]{}).build(type("small_nest")));
        MEDIUM_NEST = BLOCK_ENTITIES.register("nest", () -> BlockEntityType.Builder.of(MediumNestBlockEntity::new, new Block[]{}).build(type("nest")));
        LARGE_NEST = BLOCK_ENTITIES.register("large_nest", () -> BlockEntityType.Builder.of(LargeNestBlockEntity::new, new Block[]{}).build(type("large_nest")));
        // MULTI_GATE is stored under the id vehicle_gate, and this single MultiGateBlockEntity
        // type is shared by the vehicle gate, JP gate and visitor centre door blocks.
        MULTI_GATE = BLOCK_ENTITIES.register("vehicle_gate", () -> BlockEntityType.Builder.of(MultiGateBlockEntity::new,
                JSBlocks.VEHICLE_GATE.get(), JSBlocks.JP_GATE.get(), JSBlocks.VISITOR_CENTER_DOORS.get()).build(type("vehicle_gate")));
        // The version-specific registrations run after the base ones, inside the same init() call.
        JSV1BlockEntities.init();
        JSV2BlockEntities.init();
        JSV4BlockEntities.init();
    }

    /**
     * Looks up the data-fixer choice type for this id under References.BLOCK_ENTITY; each build()
     * call above passes the same string it registers under, so the two ids stay matched.
     */
    public static Type<?> type(String type) {
        return Util.fetchChoiceType(References.BLOCK_ENTITY, type);
    }
}
