package jp.galtazo.server.block.obj.fence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.StandInHost;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.WireBlockEntity;
import jp.galtazo.server.block.entity.obj.fence.PoleBlockEntity;
import jp.galtazo.server.block.entity.obj.machine.GeothermalGeneratorEntity;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.WireItem;
import jp.galtazo.server.recipe.JSRecipes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Electric fences of poles and wire, fed by a geothermal generator, shocking what touches them. */
class ElectricFenceTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /** The generators keep a static map of their parts, which outlives this test's level: cleared for the next test. */
    @AfterEach
    void forgetGenerators() {
        GeothermalGeneratorEntity.getBLOCK_POS_BLOCK_ENTITY().clear();
    }

    /**
     * A player stacks two poles per column (clicking a pole's side puts the next one on top), strings wire between
     * the top poles (every level below is linked too, one spool unit per level), walks into the cables, which stop
     * the player, and switches on a generator standing on magma: the top poles and the cables become powered and
     * an animal touching a cable is shocked and pushed away from it.
     */
    @Test
    void wiredFenceFedByAGeneratorShocksWhatTouchesIt() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(2.5, 64, -3.5);
        poleColumn(s, p, 0, 0, 2);
        poleColumn(s, p, 4, 0, 2);
        assertTrue(level.getBlockState(new BlockPos(1, 64, 0)).isAir(), "the side click stacks on the pole, not beside it");
        assertTrue(level.getBlockState(new BlockPos(0, 66, 0)).isAir());

        ItemStack spool = JSItems.WIRE.get().getDefaultInstance();
        p.setItemInHand(MAIN, spool);
        s.useItemOn(p, MAIN, new BlockPos(0, 65, 0), Direction.EAST);
        s.useItemOn(p, MAIN, new BlockPos(4, 65, 0), Direction.WEST);
        List<FenceCable> cables = cables(level);
        // two levels, two wire heights each
        assertEquals(4, cables.size());
        assertEquals(18, p.getItemInHand(MAIN).get(JSDataComponents.MODE.get()));
        for (FenceCable cable : cables) {
            assertTrue(cable.isConnectedTo(new BlockPos(0, cable.getLink1().getY(), 0)));
            assertTrue(cable.isConnectedTo(new BlockPos(4, cable.getLink1().getY(), 0)));
            assertFalse(cable.isPowered());
        }
        // the CollisionGetterMixin adds the cables to what an entity collides with
        for (int i = 0; i < 40; i++) {
            p.zza = 1f;
            s.tick(1);
        }
        assertTrue(p.getZ() > -2.5 && p.getZ() < 0.5, "walked up to the cable and no further: " + p.getZ());

        generator(s, p, new BlockPos(10, 64, 10));
        s.tick(130);
        assertTrue(((PoleBlockEntity) level.getBlockEntity(new BlockPos(0, 65, 0))).hasPower());
        assertTrue(level.getBlockState(new BlockPos(0, 65, 0)).getValue(AbstractPoweredPole.POWERED));
        assertFalse(level.getBlockState(new BlockPos(0, 64, 0)).getValue(AbstractPoweredPole.POWERED), "only the top pole shows power");
        assertTrue(cables.stream().allMatch(FenceCable::isPowered));

        LivingEntity pig = EntityType.PIG.create(level);
        pig.setPos(2.5, 64, 0.9);
        level.addFreshEntity(pig);
        float health = pig.getHealth();
        s.tick(10);
        assertTrue(pig.getHealth() < health, "shocked");
        assertTrue(pig.getZ() > 0.9, "pushed away from the cable");
    }

    /**
     * A fence is powered only by a live source in range: no generator, a generator switched off, or one further
     * than its range of 32 blocks leaves it off and harmless; the jsFencesAlwaysOn game rule powers it with none.
     */
    @Test
    void fenceIsOffWithoutALiveSourceInRange() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(2.5, 64, -3.5);
        poleColumn(s, p, 0, 0, 1);
        poleColumn(s, p, 4, 0, 1);
        link(s, p, new BlockPos(0, 64, 0), new BlockPos(4, 64, 0));
        s.tick(130);
        assertFalse(anyPowered(level));

        // 33 blocks from the nearer pole: out of range
        generator(s, p, new BlockPos(37, 64, 0));
        s.tick(130);
        assertFalse(anyPowered(level));
        LivingEntity pig = EntityType.PIG.create(level);
        pig.setPos(2.5, 64, 0.9);
        level.addFreshEntity(pig);
        s.tick(20);
        assertEquals(pig.getMaxHealth(), pig.getHealth());

        // in range but switched off: using the generator again turns it off
        ServerPlayer q = s.player(-20.5, 64, -3.5);
        BlockPos near = new BlockPos(-20, 64, 0);
        generator(s, q, near);
        q.setItemInHand(MAIN, ItemStack.EMPTY);
        s.useItemOn(q, MAIN, near.above(), Direction.NORTH);
        s.tick(130);
        assertFalse(anyPowered(level));

        level.getGameRules().getRule(JSCommon.FENCES_ALWAYS_ON).set(true, s.server());
        s.tick(70);
        assertTrue(cables(level).stream().allMatch(FenceCable::isPowered));
        assertTrue(((PoleBlockEntity) level.getBlockEntity(new BlockPos(4, 64, 0))).hasPower());
    }

    /**
     * Power runs along the wire: a pole beyond the generator's range is fed through the cable from a pole inside
     * it, as long as the cable length stays below the source's capacity (100 per heat source the generator
     * draws from); a generator drawing no heat has no capacity, so it powers the pole in range only.
     */
    @Test
    void powerRunsAlongCablesWithinTheSourceCapacity() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -12.5);
        BlockPos inRange = new BlockPos(0, 64, 20);
        BlockPos beyond = new BlockPos(0, 64, 32);
        poleColumn(s, p, 0, 20, 1);
        poleColumn(s, p, 0, 32, 1);
        link(s, p, inRange, beyond);
        generator(s, p, new BlockPos(0, 64, -10));
        s.tick(200);
        assertTrue(pole(level, inRange).hasPower());
        assertTrue(pole(level, beyond).hasPower(), "fed through the cable");
        assertEquals(12, pole(level, beyond).getDistanceFromMain());
        assertTrue(cables(level).stream().allMatch(FenceCable::isPowered));

        StandInHost.Server s2 = world();
        ServerLevel level2 = s2.level();
        ServerPlayer p2 = s2.player(0.5, 64, -12.5);
        poleColumn(s2, p2, 0, 20, 1);
        poleColumn(s2, p2, 0, 32, 1);
        link(s2, p2, inRange, beyond);
        generator(s2, p2, new BlockPos(0, 64, -10), false);
        s2.tick(200);
        assertTrue(pole(level2, inRange).hasPower());
        assertFalse(pole(level2, beyond).hasPower());
        assertFalse(cables(level2).stream().anyMatch(FenceCable::isPowered));
    }

    /**
     * Wire rules: poles more than 16 blocks apart, or with a solid block on the line between them, are not linked;
     * a survival spool with fewer units than levels to string refuses, a creative player's spool is not used up,
     * and clicking a cable with a spool takes it down and winds one unit back.
     */
    @Test
    void wireLinksOnlyWithinReachAndSpool() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -3.5);
        poleColumn(s, p, 0, 0, 2);
        poleColumn(s, p, 17, 0, 2);
        poleColumn(s, p, 0, 6, 2);
        poleColumn(s, p, 6, 6, 2);
        level.setBlock(new BlockPos(3, 65, 6), Blocks.STONE.defaultBlockState(), 3);

        link(s, p, new BlockPos(0, 65, 0), new BlockPos(17, 65, 0));
        link(s, p, new BlockPos(0, 65, 6), new BlockPos(6, 65, 6));
        assertTrue(cables(level).isEmpty());

        ItemStack lowSpool = JSItems.WIRE.get().getDefaultInstance();
        lowSpool.set(JSDataComponents.MODE.get(), 1);
        p.setItemInHand(MAIN, lowSpool);
        s.useItemOn(p, MAIN, new BlockPos(0, 65, 0), Direction.EAST);
        s.useItemOn(p, MAIN, new BlockPos(0, 65, 6), Direction.EAST);
        assertTrue(cables(level).isEmpty(), "a two-level fence needs two units");
        assertEquals(1, p.getItemInHand(MAIN).get(JSDataComponents.MODE.get()));

        p.getAbilities().instabuild = true;
        ItemStack spool = JSItems.WIRE.get().getDefaultInstance();
        p.setItemInHand(MAIN, spool);
        s.useItemOn(p, MAIN, new BlockPos(0, 65, 0), Direction.EAST);
        s.useItemOn(p, MAIN, new BlockPos(0, 65, 6), Direction.EAST);
        assertEquals(4, cables(level).size());
        assertEquals(20, p.getItemInHand(MAIN).get(JSDataComponents.MODE.get()));

        p.getAbilities().instabuild = false;
        ItemStack used = JSItems.WIRE.get().getDefaultInstance();
        used.set(JSDataComponents.MODE.get(), 7);
        p.setItemInHand(MAIN, used);
        FenceCable cable = cables(level).get(0);
        cable.interact(p, MAIN);
        assertTrue(cable.isRemoved());
        assertEquals(8, p.getItemInHand(MAIN).get(JSDataComponents.MODE.get()));
    }

    /**
     * A hit on a powered cable shocks a survival attacker but not a creative one; the cable mends 1 health every
     * 60 ticks, a hit stronger than its health destroys it, and a cable whose pole is broken comes down at its
     * next check.
     */
    @Test
    void cablesShockAttackersAndFallWithTheirPoles() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(2.5, 64, 1.5);
        poleColumn(s, p, 0, 0, 1);
        poleColumn(s, p, 4, 0, 1);
        poleColumn(s, p, 0, 8, 1);
        link(s, p, new BlockPos(0, 64, 0), new BlockPos(4, 64, 0));
        link(s, p, new BlockPos(0, 64, 0), new BlockPos(0, 64, 8));
        level.getGameRules().getRule(JSCommon.FENCES_ALWAYS_ON).set(true, s.server());
        s.tick(70);
        FenceCable cable = cables(level).stream().filter(c -> c.isConnectedTo(new BlockPos(4, 64, 0))).findFirst().orElseThrow();
        assertTrue(cable.isPowered());

        float health = p.getHealth();
        cable.hurt(level.damageSources().playerAttack(p), 1);
        assertTrue(p.getHealth() < health, "the attacker is shocked");
        assertEquals(19f, cable.getEntityData().get(FenceCable.HEALTH));

        ServerPlayer creative = s.player(2.5, 64, -0.5);
        creative.getAbilities().instabuild = true;
        cable.hurt(level.damageSources().playerAttack(creative), 1);
        assertEquals(creative.getMaxHealth(), creative.getHealth());
        assertEquals(18f, cable.getEntityData().get(FenceCable.HEALTH));
        s.tick(120);
        assertEquals(20f, cable.getEntityData().get(FenceCable.HEALTH), "mends 1 every 60 ticks");

        cable.hurt(level.damageSources().playerAttack(creative), 25);
        assertTrue(cable.isRemoved());

        s.breakBlock(p, new BlockPos(0, 64, 8));
        s.tick(61);
        assertTrue(cables(level).stream().noneMatch(c -> c.isConnectedTo(new BlockPos(0, 64, 8))));
        assertFalse(cables(level).isEmpty());
    }

    /**
     * A player punching a cable: the attack packet the client sends reaches the server's packet listener, whose
     * MeleeCableMixin finds the cable along the player's look and hurts it for 1. A packet read on the network
     * thread is handled again on the server thread, and hurts the cable once.
     */
    @Test
    void punchedCableIsHurtThroughTheAttackPacket() throws InterruptedException {
        StandInHost.Server s = world();
        ServerPlayer p = s.player(2.5, 64, -1.5);
        poleColumn(s, p, 0, 0, 1);
        poleColumn(s, p, 4, 0, 1);
        link(s, p, new BlockPos(0, 64, 0), new BlockPos(4, 64, 0));
        s.tick(1);
        FenceCable cable = cables(s.level()).get(0);
        // facing south, looking down at the middle of the cable's boxes
        p.moveTo(2.5, 64, -1.5, 0, (float) Math.toDegrees(Math.atan2(p.getEyeY() - cable.getY() - 0.2, cable.getZ() - p.getZ())));
        new ServerGamePacketListenerImpl(p).handleInteract(ServerboundInteractPacket.createAttackPacket(cable, false));
        assertEquals(19f, cable.getEntityData().get(FenceCable.HEALTH));
        Thread network = new Thread(() -> new ServerGamePacketListenerImpl(p).handleInteract(ServerboundInteractPacket.createAttackPacket(cable, false)));
        network.start();
        network.join();
        s.tick(1);
        assertEquals(18f, cable.getEntityData().get(FenceCable.HEALTH));
    }

    /**
     * The older pole kind keeps its state in block flags: the bottom pole of a column takes redstone power from
     * its sides and the poles above copy it; each pole flags the sides where a full block or wire touches it, and
     * the legacy wire nodes link up with their neighbours.
     */
    @Test
    void legacyPoleColumnCarriesRedstonePowerUp() {
        StandInHost.Server s = world();
        ServerLevel level = s.level();
        ServerPlayer p = s.player(0.5, 64, -3.5);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.LEGACY_POLE.get().asItem(), 2));
        s.useItemOn(p, MAIN, new BlockPos(0, 63, 0), Direction.UP);
        s.useItemOn(p, MAIN, new BlockPos(0, 64, 0), Direction.UP);
        BlockPos bottom = new BlockPos(0, 64, 0);
        BlockPos top = bottom.above();
        // the poles face the player (north); a wall block on their west side is their left
        level.setBlock(top.west(), Blocks.STONE.defaultBlockState(), 3);
        s.tick(2);
        assertTrue(level.getBlockState(top).getValue(LegacyPole.CONNECTED_LEFT));
        assertFalse(level.getBlockState(top).getValue(LegacyPole.CONNECTED_RIGHT));
        assertFalse(level.getBlockState(bottom).getValue(LegacyPole.CONNECTED_LEFT));

        // a line of wire nodes from the bottom pole's right side: each node links the nearest ones on either side
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.WIRE_BLOCK.get().asItem(), 3));
        for (int x = 1; x <= 5; x += 2)
            s.useItemOn(p, MAIN, new BlockPos(x, 63, 0), Direction.UP);
        s.tick(1);
        assertTrue(level.getBlockState(bottom).getValue(LegacyPole.CONNECTED_RIGHT));
        WireBlockEntity middle = assertInstanceOf(WireBlockEntity.class, level.getBlockEntity(new BlockPos(3, 64, 0)));
        assertEquals(java.util.Set.of(new BlockPos(1, 64, 0), new BlockPos(5, 64, 0)), java.util.Set.of(middle.getConnectionA(), middle.getConnectionB()));
        // A wire loaded from its save on the server (no level yet, as at a chunk load) has its links' shape, not the
        // full block it starts with.
        WireBlockEntity reloaded = new WireBlockEntity(middle.getBlockPos(), middle.getBlockState());
        reloaded.loadWithComponents(middle.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertEquals(middle.getCachedShape().toAabbs(), reloaded.getCachedShape().toAabbs());
        AABB bounds = reloaded.getCachedShape().bounds();
        assertEquals(-1.6, bounds.minX, 1e-9);
        assertEquals(2.6, bounds.maxX, 1e-9);
        assertEquals(0.6, bounds.maxY, 1e-9);

        BlockPos button = bottom.west();
        level.setBlock(button, Blocks.OAK_BUTTON.defaultBlockState(), 3);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        s.useItemOn(p, MAIN, button, Direction.UP);
        s.tick(2);
        assertTrue(level.getBlockState(bottom).getValue(LegacyPole.POWERED));
        assertTrue(level.getBlockState(top).getValue(LegacyPole.POWERED));

        // the button springs back after 30 ticks
        s.tick(35);
        assertFalse(level.getBlockState(bottom).getValue(LegacyPole.POWERED));
        assertFalse(level.getBlockState(top).getValue(LegacyPole.POWERED));
    }

    /**
     * A used spool is refilled at the crafting table by the mod's spool recipe (found as the host's crafting finds it): each iron
     * ingot winds 4 units back, an iron block fills it (20 at most); an unused spool, or ingots mixed with a
     * block, make no recipe. A spool strung down to 10, or at 19, carries no model data and is refilled all the same.
     */
    @Test
    void usedSpoolIsRefilledWithIron() {
        StandInHost.Server s = world();
        ServerPlayer p = s.player(0.5, 64, -3.5);
        poleColumn(s, p, 0, 0, 2);
        poleColumn(s, p, 4, 0, 2);
        ItemStack spool = JSItems.WIRE.get().getDefaultInstance();
        p.setItemInHand(MAIN, spool);
        s.useItemOn(p, MAIN, new BlockPos(0, 65, 0), Direction.EAST);
        s.useItemOn(p, MAIN, new BlockPos(4, 65, 0), Direction.EAST);
        ItemStack used = p.getItemInHand(MAIN);
        assertEquals(18, used.get(JSDataComponents.MODE.get()));

        ItemStack ingot = new ItemStack(Items.IRON_INGOT);
        ItemStack block = new ItemStack(Items.IRON_BLOCK);

        CraftingInput units = CraftingInput.of(2, 2, List.of(used, ingot, ingot.copy(), ItemStack.EMPTY));
        CraftingRecipe recipe = s.level().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, units, s.level()).orElseThrow().value();
        assertEquals(JSRecipes.SPOOL_RECIPE_SERIALIZER.get(), recipe.getSerializer());
        assertEquals(20, recipe.assemble(units, s.level().registryAccess()).get(JSDataComponents.MODE.get()));
        used.set(JSDataComponents.MODE.get(), 3);
        CraftingInput one = CraftingInput.of(2, 1, List.of(used, ingot));
        assertEquals(7, recipe.assemble(one, s.level().registryAccess()).get(JSDataComponents.MODE.get()));
        CraftingInput full = CraftingInput.of(2, 1, List.of(block, used));
        assertTrue(recipe.matches(full, s.level()));
        assertEquals(20, recipe.assemble(full, s.level().registryAccess()).get(JSDataComponents.MODE.get()));

        assertFalse(recipe.matches(CraftingInput.of(2, 2, List.of(used, ingot, block, ItemStack.EMPTY)), s.level()));
        assertFalse(recipe.matches(CraftingInput.of(2, 1, List.of(JSItems.WIRE.get().getDefaultInstance(), ingot)), s.level()), "never used");

        poleColumn(s, p, 0, 4, 2);
        poleColumn(s, p, 4, 4, 2);
        ItemStack twelve = JSItems.WIRE.get().getDefaultInstance();
        twelve.set(JSDataComponents.MODE.get(), 12);
        p.setItemInHand(MAIN, WireItem.updateMe(twelve));
        s.useItemOn(p, MAIN, new BlockPos(0, 65, 4), Direction.EAST);
        s.useItemOn(p, MAIN, new BlockPos(4, 65, 4), Direction.EAST);
        ItemStack ten = p.getItemInHand(MAIN);
        assertEquals(10, ten.get(JSDataComponents.MODE.get()));
        assertFalse(ten.has(DataComponents.CUSTOM_MODEL_DATA));
        CraftingInput tenAndIngot = CraftingInput.of(2, 1, List.of(ten, ingot));
        assertTrue(recipe.matches(tenAndIngot, s.level()));
        assertEquals(14, recipe.assemble(tenAndIngot, s.level().registryAccess()).get(JSDataComponents.MODE.get()));

        ItemStack nineteen = JSItems.WIRE.get().getDefaultInstance();
        nineteen.set(JSDataComponents.MODE.get(), 19);
        CraftingInput nineteenAndIngot = CraftingInput.of(2, 1, List.of(WireItem.updateMe(nineteen), ingot));
        assertTrue(recipe.matches(nineteenAndIngot, s.level()));
        assertEquals(20, recipe.assemble(nineteenAndIngot, s.level().registryAccess()).get(JSDataComponents.MODE.get()));
    }

    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        for (int x = -45; x <= 45; x++)
            for (int z = -15; z <= 40; z++)
                s.level().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        return s;
    }

    /** Places a column of low powered poles with the pole item: on the ground, then on the side of the pole. */
    static void poleColumn(StandInHost.Server s, ServerPlayer p, int x, int z, int height) {
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.LOW_POWERED_POLE.get().asItem(), height));
        s.useItemOn(p, MAIN, new BlockPos(x, 63, z), Direction.UP);
        for (int i = 1; i < height; i++)
            s.useItemOn(p, MAIN, new BlockPos(x, 64, z), Direction.EAST);
    }

    /** Strings wire from a fresh spool: the first pole clicked, then the second. */
    static void link(StandInHost.Server s, ServerPlayer p, BlockPos a, BlockPos b) {
        p.setItemInHand(MAIN, JSItems.WIRE.get().getDefaultInstance());
        s.useItemOn(p, MAIN, a, Direction.EAST);
        s.useItemOn(p, MAIN, b, Direction.EAST);
    }

    static void generator(StandInHost.Server s, ServerPlayer p, BlockPos base) {
        generator(s, p, base, true);
    }

    /**
     * Places a geothermal generator (the player faces south, so it faces north and draws heat from behind it,
     * one block down) and switches it on by using it.
     */
    static void generator(StandInHost.Server s, ServerPlayer p, BlockPos base, boolean onMagma) {
        if (onMagma)
            s.level().setBlock(base.below().south(), Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
        p.setItemInHand(MAIN, new ItemStack(JSBlocks.GEOTHERMAL_MACHINE.get().asItem()));
        s.useItemOn(p, MAIN, base.below(), Direction.UP);
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        s.useItemOn(p, MAIN, base, Direction.NORTH);
    }

    private static List<FenceCable> cables(ServerLevel level) {
        return level.getEntitiesOfClass(FenceCable.class, new AABB(-60, 0, -60, 60, 120, 60), c -> !c.isRemoved());
    }

    private static PoleBlockEntity pole(ServerLevel level, BlockPos pos) {
        return assertInstanceOf(PoleBlockEntity.class, level.getBlockEntity(pos));
    }

    private static boolean anyPowered(ServerLevel level) {
        return cables(level).stream().anyMatch(FenceCable::isPowered)
                || level.getBlockEntities().stream().anyMatch(be -> be instanceof PoleBlockEntity pole && pole.hasPower());
    }
}
