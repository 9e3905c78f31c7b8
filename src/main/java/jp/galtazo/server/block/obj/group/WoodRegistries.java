/*
 * Registers one complete wood family under a single name, turning that name into a block set type,
 * a wood type, and blocks plus items for planks, slab, stairs, fence, gate, log, wood, stripped
 * variants, door, button, pressure plate, trapdoor, signs and leaves. The constructor only hands
 * factory lambdas to JSBlocks.BLOCKS and JSItems.registerItem, keeping the returned suppliers. Any
 * get() inside those lambdas runs only when a factory is invoked. collect() and init() call get()
 * on the suppliers directly, so they belong after the blocks and items exist. init() then adds
 * fire spread and axe-stripping entries for this family.
 */
package jp.galtazo.server.block.obj.group;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.obj.JSLeavesBlock;
import jp.galtazo.server.block.obj.vanilla.JSCeilingHangingSignBlock;
import jp.galtazo.server.block.obj.vanilla.JSStandingSignBlock;
import jp.galtazo.server.block.obj.vanilla.JSWallHangingSignBlock;
import jp.galtazo.server.block.obj.vanilla.JSWallSignBlock;
import jp.galtazo.server.block.obj.vanilla_overrides.JSButton;
import jp.galtazo.server.block.obj.vanilla_overrides.JSDoor;
import jp.galtazo.server.block.obj.vanilla_overrides.JSPressurePlate;
import jp.galtazo.server.block.obj.vanilla_overrides.JSStair;
import jp.galtazo.server.block.obj.vanilla_overrides.JSTrapdoor;
import jp.galtazo.server.item.JSItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class WoodRegistries {
    /**
     * Suppliers from JSBlocks.BLOCKS.register. They are read inside other factories (stairs, sign
     * items, block items) and by collect() and init(), always through get().
     */
    public final Supplier<Block> BLOCK;
    public final Supplier<Block> SLAB;
    public final Supplier<Block> STAIRS;
    public final Supplier<Block> FENCE;
    public final Supplier<Block> FENCE_GATE;
    public final Supplier<Block> LOG;
    public final Supplier<Block> WOOD;
    public final Supplier<Block> STRIPPED_WOOD;
    public final Supplier<Block> STRIPPED_LOG;
    public final Supplier<Block> DOOR;
    public final Supplier<Block> BUTTON;
    public final Supplier<Block> PRESSURE_PLATE;
    public final Supplier<Block> TRAPDOOR;
    public final Supplier<Block> SIGN;
    /**
     * Kept as a field because collect() adds this item directly. The standing and wall sign blocks
     * are not in its itemsOf list.
     */
    public final Supplier<Item>  SIGN_ITEM;
    public final Supplier<Block> WALL_SIGN;
    public final Supplier<Block> HANGING_SIGN;
    public final Supplier<Block> HANGING_SIGN_WALL;
    public final Supplier<Item>  HANGING_SIGN_ITEM;

    public final Supplier<Block> LEAVES;

    public  final WoodType         woodType;
    public  final BlockSetType     woodSetType;
    /**
     * Not final, and read only when leaves() runs. A change made after construction but before the
     * leaves factory is invoked changes the leaves block.
     */
    public        boolean             extraSaplings;


    /**
     * Same as the four-argument constructor with extraSaplings set to false.
     */
    public WoodRegistries(String name, MapColor color, Item.Properties empty) {
        this(name, color, empty, false);
    }
    /**
     * name is both the set type name and the base of each registry path. For example "maple"
     * yields "maple_slab", "stripped_maple_log" and the wood type "galtazo:maple". The one
     * Item.Properties object is passed to every item factory.
     */
    public WoodRegistries(String name, MapColor color, Item.Properties empty, boolean extraSaplings) {
        // Registered first because the door, button, pressure plate and trapdoor factories take
        // it, and the wood type below is built on it. All sounds are the vanilla wooden ones.
        woodSetType = BlockSetType.register(new BlockSetType(name, true, true, true, BlockSetType.PressurePlateSensitivity.EVERYTHING, SoundType.WOOD, SoundEvents.WOODEN_DOOR_CLOSE, SoundEvents.WOODEN_DOOR_OPEN, SoundEvents.WOODEN_TRAPDOOR_CLOSE, SoundEvents.WOODEN_TRAPDOOR_OPEN, SoundEvents.WOODEN_PRESSURE_PLATE_CLICK_OFF, SoundEvents.WOODEN_PRESSURE_PLATE_CLICK_ON, SoundEvents.WOODEN_BUTTON_CLICK_OFF, SoundEvents.WOODEN_BUTTON_CLICK_ON));
        this.extraSaplings = extraSaplings;
        // The set type must exist before this line because the wood type is built from it. The
        // wood type carries the "galtazo:" prefix, while the set type uses the bare name.
        this.woodType = WoodType.register(new WoodType("galtazo:" + name, this.woodSetType)); // 使用 GaltaZo 的命名空间
        // Each block copies every property of the matching oak block and overrides only the map
        // colour.
        BLOCK = JSBlocks.BLOCKS.register(name, () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(color)));
        SLAB = JSBlocks.BLOCKS.register(name + "_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB).mapColor(color)));
        // The stairs factory calls BLOCK.get() to take the planks' default state as its base. This
        // works only if the planks block already exists when the stairs factory is invoked.
        STAIRS = JSBlocks.BLOCKS.register(name + "_stairs", () -> new JSStair(BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS).mapColor(color)));
        FENCE = JSBlocks.BLOCKS.register(name + "_fence", () -> new FenceBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE).mapColor(color)));
        // The fence gate and the four sign blocks take woodType, not the set type.
        FENCE_GATE = JSBlocks.BLOCKS.register(name + "_fence_gate", () -> new FenceGateBlock(woodType, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE_GATE).mapColor(color)));
        STRIPPED_LOG = JSBlocks.BLOCKS.register("stripped_" + name + "_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_LOG).mapColor(color)));
        LOG = JSBlocks.BLOCKS.register(name + "_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).mapColor(color)));
        WOOD = JSBlocks.BLOCKS.register(name + "_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WOOD).mapColor(color)));
        STRIPPED_WOOD = JSBlocks.BLOCKS.register("stripped_" + name + "_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_WOOD).mapColor(color)));
        DOOR = JSBlocks.BLOCKS.register(name + "_door", () -> new JSDoor(woodSetType, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_DOOR).mapColor(color)));
        BUTTON = JSBlocks.BLOCKS.register(name + "_button", () -> new JSButton(woodSetType, 30, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_BUTTON).mapColor(color)));
        PRESSURE_PLATE = JSBlocks.BLOCKS.register(name + "_pressure_plate", () -> new JSPressurePlate(woodSetType, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PRESSURE_PLATE).mapColor(color)));
        SIGN = JSBlocks.BLOCKS.register(name + "_sign", () -> new JSStandingSignBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SIGN).mapColor(color), woodType));
        TRAPDOOR = JSBlocks.BLOCKS.register(name + "_trapdoor", () -> new JSTrapdoor(woodSetType, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_TRAPDOOR).mapColor(color)));
        WALL_SIGN = JSBlocks.BLOCKS.register(name + "_wall_sign", () -> new JSWallSignBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WALL_SIGN).mapColor(color), woodType));
        HANGING_SIGN = JSBlocks.BLOCKS.register(name + "_hanging_sign", () -> new JSCeilingHangingSignBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_HANGING_SIGN).mapColor(color), woodType));
        HANGING_SIGN_WALL = JSBlocks.BLOCKS.register(name + "_hanging_wall_sign", () -> new JSWallHangingSignBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WALL_HANGING_SIGN).mapColor(color), woodType));
        // Leaves use leaves() instead of copying oak leaves, so that extraSaplings can reach
        // JSLeavesBlock.
        LEAVES = JSBlocks.BLOCKS.register(name + "_leaves", this::leaves);
        // One BlockItem per block under the same path as the block. The signs and the door are the
        // exceptions that follow.
        JSItems.registerItem(name, () -> new BlockItem(BLOCK.get(), empty));
        JSItems.registerItem(name + "_slab", () -> new BlockItem(SLAB.get(), empty));
        JSItems.registerItem(name + "_stairs", () -> new BlockItem(STAIRS.get(), empty));
        JSItems.registerItem(name + "_fence", () -> new BlockItem(FENCE.get(), empty));
        JSItems.registerItem(name + "_fence_gate", () -> new BlockItem(FENCE_GATE.get(), empty));
        JSItems.registerItem("stripped_" + name + "_log", () -> new BlockItem(STRIPPED_LOG.get(), empty));
        JSItems.registerItem(name + "_log", () -> new BlockItem(LOG.get(), empty));
        JSItems.registerItem(name + "_wood", () -> new BlockItem(WOOD.get(), empty));
        JSItems.registerItem("stripped_" + name + "_wood", () -> new BlockItem(STRIPPED_WOOD.get(), empty));
        JSItems.registerItem(name + "_button", () -> new BlockItem(BUTTON.get(), empty));
        JSItems.registerItem(name + "_pressure_plate", () -> new BlockItem(PRESSURE_PLATE.get(), empty));
        JSItems.registerItem(name + "_trapdoor", () -> new BlockItem(TRAPDOOR.get(), empty));
        // SignItem links the standing and wall sign blocks, so a single item places either one.
        // Its factory therefore resolves both suppliers, and the two sign blocks get no BlockItem
        // of their own.
        SIGN_ITEM = JSItems.registerItem(name + "_sign", () -> new SignItem(empty, SIGN.get(), WALL_SIGN.get()));
        // Same pairing for the ceiling and wall hanging signs.
        HANGING_SIGN_ITEM = JSItems.registerItem(name + "_hanging_sign", () -> new HangingSignItem(HANGING_SIGN.get(), HANGING_SIGN_WALL.get(), empty));
        // DoubleHighBlockItem is used because a door fills two blocks vertically.
        JSItems.registerItem(name + "_door", () -> new DoubleHighBlockItem(DOOR.get(), empty));
        JSItems.registerItem(name + "_leaves", () -> new BlockItem(LEAVES.get(), empty));


    }

    /**
     * Builds leaves properties from scratch: plant map colour, strength 0.2, random ticks, grass
     * sound and no occlusion. Only ocelots and parrots may spawn on them. They never suffocate,
     * block vision or conduct redstone. Lava can ignite them, and they are destroyed when a piston
     * pushes them.
     */
    public Block leaves() {
        return new JSLeavesBlock(extraSaplings,
                BlockBehaviour.Properties
                        .of()
                        .mapColor(MapColor.PLANT)
                        .strength(0.2f)
                        .randomTicks()
                        .sound(SoundType.GRASS)
                        .noOcclusion()
                        .isValidSpawn((pState, pLevel, pPos, pValue) -> pValue == EntityType.OCELOT || pValue == EntityType.PARROT)
                        .isSuffocating((pState, pLevel, pPos) -> false)
                        .isViewBlocking((pState, pLevel, pPos) -> false)
                        .ignitedByLava()
                        .pushReaction(PushReaction.DESTROY)
                        .isRedstoneConductor((pState, pLevel, pPos) -> false));
    }


    /**
     * Returns a new list on each call. It holds the fourteen listed blocks' items in argument
     * order, then the sign item and the hanging sign item. The wall sign variants are left out
     * because they share those two items.
     */
    public Collection<ItemLike> collect() {
        ArrayList<ItemLike> list = itemsOf(BLOCK, SLAB, STAIRS, FENCE, FENCE_GATE, STRIPPED_LOG, LOG, STRIPPED_WOOD, WOOD, DOOR, BUTTON, PRESSURE_PLATE, TRAPDOOR, LEAVES);
        list.add(SIGN_ITEM.get());
        list.add(HANGING_SIGN_ITEM.get());
        return list;
    }

    /**
     * Uses the same two FireBlock.setFlammable values, 5 and 20, for each of the fourteen blocks
     * collect() lists. The four sign blocks are not set.
     */
    public void init() {
        // Blocks.FIRE is typed as Block, so it is cast to reach setFlammable.
        FireBlock fireBlock = (FireBlock)Blocks.FIRE;
        fireBlock.setFlammable(BLOCK.get(), 5, 20);
        fireBlock.setFlammable(SLAB.get(), 5, 20);
        fireBlock.setFlammable(STAIRS.get(), 5, 20);
        fireBlock.setFlammable(FENCE.get(), 5, 20);
        fireBlock.setFlammable(FENCE_GATE.get(), 5, 20);
        fireBlock.setFlammable(LOG.get(), 5, 20);
        fireBlock.setFlammable(STRIPPED_LOG.get(), 5, 20);
        fireBlock.setFlammable(STRIPPED_WOOD.get(), 5, 20);
        fireBlock.setFlammable(WOOD.get(), 5, 20);
        fireBlock.setFlammable(DOOR.get(), 5, 20);
        fireBlock.setFlammable(BUTTON.get(), 5, 20);
        fireBlock.setFlammable(PRESSURE_PLATE.get(), 5, 20);
        fireBlock.setFlammable(TRAPDOOR.get(), 5, 20);
        fireBlock.setFlammable(LEAVES.get(), 5, 20);
        // 使 log 和 wood 可以被斧头剥离
        AxeItem.STRIPPABLES = new HashMap<>(AxeItem.STRIPPABLES);
        // An axe on the log gives the stripped log, and on the wood gives the stripped wood.
        AxeItem.STRIPPABLES.put(LOG.get(), STRIPPED_LOG.get());  // log -> stripped_log
        AxeItem.STRIPPABLES.put(WOOD.get(), STRIPPED_WOOD.get());  // wood -> stripped_wood
        // Re-wrapped so that later code sees a read-only map again.
        AxeItem.STRIPPABLES = Collections.unmodifiableMap(AxeItem.STRIPPABLES);

    }

    /**
     * Resolves each supplier through itemOf in argument order. The caller's order is kept in the
     * list.
     */
    private ArrayList<ItemLike> itemsOf(Supplier<Block>... blocks) {
        var items = new ArrayList<ItemLike>();
        for (Supplier<Block> block : blocks) {
            items.add(itemOf(block));
        }
        return items;
    }

    /**
     * Block.asItem() returns the item tied to the block. For these blocks that is the BlockItem
     * registered in the constructor, so no separate item supplier is needed.
     */
    private ItemLike itemOf(Supplier<Block> block) {
        return block.get().asItem();
    }

    /**
     * The getters return the suppliers, not the blocks, so callers still call get() and the same
     * ordering rule applies.
     */
    public Supplier<Block> getBLOCK() {
        return BLOCK;
    }

    public Supplier<Block> getSLAB() {
        return SLAB;
    }

    public Supplier<Block> getSTAIRS() {
        return STAIRS;
    }

    public Supplier<Block> getFENCE() {
        return FENCE;
    }

    public Supplier<Block> getFENCE_GATE() {
        return FENCE_GATE;
    }

    public Supplier<Block> getLOG() {
        return LOG;
    }

    public Supplier<Block> getWOOD() {
        return WOOD;
    }

    public Supplier<Block> getSTRIPPED_WOOD() {
        return STRIPPED_WOOD;
    }

    public Supplier<Block> getSTRIPPED_LOG() {
        return STRIPPED_LOG;
    }

    public Supplier<Block> getDOOR() {
        return DOOR;
    }

    public Supplier<Block> getBUTTON() {
        return BUTTON;
    }

    public Supplier<Block> getPRESSURE_PLATE() {
        return PRESSURE_PLATE;
    }

    public Supplier<Block> getTRAPDOOR() {
        return TRAPDOOR;
    }

    public Supplier<Block> getSIGN() {
        return SIGN;
    }

    public Supplier<Item> getSIGN_ITEM() {
        return SIGN_ITEM;
    }

    public Supplier<Block> getWALL_SIGN() {
        return WALL_SIGN;
    }

    public Supplier<Block> getHANGING_SIGN() {
        return HANGING_SIGN;
    }

    public Supplier<Block> getHANGING_SIGN_WALL() {
        return HANGING_SIGN_WALL;
    }

    public Supplier<Item> getHANGING_SIGN_ITEM() {
        return HANGING_SIGN_ITEM;
    }

    public Supplier<Block> getLEAVES() {
        return LEAVES;
    }

    public WoodType getWoodType() {
        return woodType;
    }

    public BlockSetType getWoodSetType() {
        return woodSetType;
    }

    public boolean isExtraSaplings() {
        return extraSaplings;
    }
}
