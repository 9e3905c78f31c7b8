package jp.galtazo.server.animal.entity.obj.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animations.obj.JSAnimations;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.DilophosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.obj.tasks.misc.JSRoarTask;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.other.VenomSpit;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.sound.JSAnimalSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The task controller runs each animal's behaviour tasks as the level ticks. */
class AnimalBehaviourTest {
    private static boolean tickUntil(AnimalWorld world, int maxTicks, BooleanSupplier condition) {
        for (int i = 0; i < maxTicks; i++) {
            if (condition.getAsBoolean()) return true;
            world.tick(1);
        }
        return condition.getAsBoolean();
    }

    /** A hungry raptor targets a vanilla animal of its hunt list, leaps at it and kills it (in a pen, as the prey flees). */
    @Test
    void hungryPredatorHuntsLeapsAndKills() {
        AnimalWorld world = new AnimalWorld(24);
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-12, AnimalWorld.FLOOR_Y + 1, -12), new BlockPos(12, AnimalWorld.FLOOR_Y + 5, 12)))
            if (Math.abs(pos.getX()) == 12 || Math.abs(pos.getZ()) == 12)
                world.server.level().setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        raptor.getModules().getMetabolismModule().setHunger(100);
        LivingEntity pig = world.spawn(EntityType.PIG, 7.5, 0.5, MobSpawnType.COMMAND);

        boolean[] leapt = {false};
        assertTrue(tickUntil(world, 600, () -> {
            leapt[0] |= raptor.isLeaping();
            return pig.getHealth() <= 0;
        }), "the pig was killed");
        assertTrue(leapt[0], "the raptor leapt");
    }

    /** A goat flees from an animal of its scared-of list that looks at it and whose herd is stronger. */
    @Test
    void preyFleesFromStrongerPredator() {
        AnimalWorld world = new AnimalWorld(30);
        GoatEntity goat = world.summon(JSAnimals.GOAT, 0.5, 0.5);
        TyrannosaurusEntity rex = world.summon(JSAnimals.TYRANNOSAURUS, 8.5, 0.5);
        // A preview-style threat that stands still (it ticks no more after its first tick).
        rex.setStaticCreature(true);
        world.tick(1);
        world.tick(20);
        assertNull(goat.getFleeTarget(), "not noticed while it looks away");
        rex.setYRot(90);
        assertTrue(tickUntil(world, 200, () -> goat.getFleeTarget() == rex), "the goat saw the threat");
        // How fast it gets away depends on the random spots its flee paths pick: 180 to 370 ticks were seen.
        assertTrue(tickUntil(world, 600, () -> goat.distanceTo(rex) > 16), "the goat ran away");
    }

    /** A large herbivore hit by a player turns on the player and hurts it. */
    @Test
    void hurtHerbivoreTakesRevenge() {
        AnimalWorld world = new AnimalWorld(20);
        TriceratopsEntity trike = world.summon(JSAnimals.TRICERATOPS, 0.5, 0.5);
        ServerPlayer player = world.server.player(3.5, AnimalWorld.FLOOR_Y + 1, 0.5);
        trike.hurt(world.server.level().damageSources().playerAttack(player), 2);
        assertTrue(tickUntil(world, 10, () -> trike.getTarget() == player));
        assertTrue(tickUntil(world, 300, () -> player.getHealth() < player.getMaxHealth()), "the player was hit");
    }

    /** A dilophosaurus spits venom at a target further than 6 blocks away. */
    @Test
    void dilophosaurusSpitsAtDistantTarget() {
        AnimalWorld world = new AnimalWorld(20);
        DilophosaurusEntity dilo = world.summon(JSAnimals.DILOPHOSAURUS, 0.5, 0.5);
        ServerPlayer player = world.server.player(10.5, AnimalWorld.FLOOR_Y + 1, 0.5);
        dilo.setTarget(player);
        assertTrue(tickUntil(world, 200, () -> world.server.level().getEntitiesOfClass(VenomSpit.class, dilo.getBoundingBox().inflate(20), e -> true).size() > 0),
                "a venom spit was launched");
        VenomSpit spit = world.server.level().getEntitiesOfClass(VenomSpit.class, dilo.getBoundingBox().inflate(20), e -> true).get(0);
        assertSame(dilo, spit.getOwner());
    }

    /**
     * A frustrated raptor goes for the fence cable nearby: while the cable is walled off it gives up after its
     * repaths (and the server goes on ticking); once the wall is open it walks there and hits the cable.
     */
    @Test
    void frustratedRaptorGivesUpOnAWalledCableAndHitsItOnceOpen() {
        AnimalWorld world = new AnimalWorld(24);
        ServerPlayer player = world.server.player(20.5, AnimalWorld.FLOOR_Y + 1, 20.5);
        for (int z : new int[] {0, 4}) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(JSBlocks.LOW_POWERED_POLE.get().asItem()));
            world.server.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(8, AnimalWorld.FLOOR_Y, z), Direction.UP);
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, JSItems.WIRE.get().getDefaultInstance());
        world.server.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(8, AnimalWorld.FLOOR_Y + 1, 0), Direction.EAST);
        world.server.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(8, AnimalWorld.FLOOR_Y + 1, 4), Direction.EAST);
        player.discard();
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(6, AnimalWorld.FLOOR_Y + 1, -2), new BlockPos(10, AnimalWorld.FLOOR_Y + 4, 6)))
            if (pos.getX() == 6 || pos.getX() == 10 || pos.getZ() == -2 || pos.getZ() == 6)
                world.server.level().setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        raptor.getModules().getMetabolismModule().addFrustration(10000);
        AABB around = new AABB(-24, 0, -24, 24, 100, 24);
        Supplier<List<FenceCable>> cables = () -> world.server.level().getEntitiesOfClass(FenceCable.class, around, c -> true);
        assertEquals(2, cables.get().size());

        for (int i = 0; i < 400; i++) {
            // Kept awake, so no rest freezes its walk.
            if (i % 20 == 0) raptor.getModules().getMetabolismModule().interrupt(20);
            world.tick(1);
        }
        assertTrue(cables.get().stream().allMatch(c -> c.getEntityData().get(FenceCable.HEALTH) == 20f), "out of reach");

        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(6, AnimalWorld.FLOOR_Y + 1, -2), new BlockPos(6, AnimalWorld.FLOOR_Y + 4, 6)))
            world.server.level().removeBlock(pos, false);
        assertTrue(tickUntil(world, 600, () -> {
            raptor.getModules().getMetabolismModule().interrupt(20);
            return cables.get().stream().anyMatch(c -> c.getEntityData().get(FenceCable.HEALTH) < 20f);
        }), "the raptor hit a cable");
    }

    /** A raptor walking into a wooden door opens it, and shuts it again once it has turned back. */
    @Test
    void raptorOpensADoorAndShutsItOnceItTurnsBack() {
        AnimalWorld world = new AnimalWorld(24);
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-4, AnimalWorld.FLOOR_Y + 1, -4), new BlockPos(4, AnimalWorld.FLOOR_Y + 3, 4)))
            if (Math.abs(pos.getX()) == 4 || Math.abs(pos.getZ()) == 4)
                world.server.level().setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        BlockPos door = new BlockPos(4, AnimalWorld.FLOOR_Y + 1, 0);
        world.server.level().setBlockAndUpdate(door, Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.FACING, Direction.EAST));
        world.server.level().setBlockAndUpdate(door.above(), Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.FACING, Direction.EAST).setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER));
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);

        int[] ticks = {0};
        assertTrue(tickUntil(world, 400, () -> {
            // Kept awake, so no rest freezes its walk.
            if (ticks[0]++ % 20 == 0) {
                raptor.getModules().getMetabolismModule().interrupt(20);
                raptor.getNavigationController().moveTo(10.5, AnimalWorld.FLOOR_Y + 1, 0.5);
            }
            return world.server.level().getBlockState(door).getValue(DoorBlock.OPEN);
        }), "the raptor opened the door");

        raptor.getNavigationController().moveTo(-2.5, AnimalWorld.FLOOR_Y + 1, 0.5);
        assertTrue(tickUntil(world, 40, () -> !world.server.level().getBlockState(door).getValue(DoorBlock.OPEN)), "the door was shut again");
    }

    /** Fed, idle animals stroll about; a tyrannosaurus rests now and then and roars standing still. */
    @Test
    void idleAnimalsStrollRestAndRoar() {
        AnimalWorld world = new AnimalWorld(60);
        // Further apart than the tyrannosaurus's tracking range (64), so it does not hunt the other.
        TriceratopsEntity trike = world.summon(JSAnimals.TRICERATOPS, -45.5, -45.5);
        TyrannosaurusEntity rex = world.summon(JSAnimals.TYRANNOSAURUS, 45.5, 45.5);
        Vec3 start = trike.position();
        double farthest = 0;
        int resting = 0;
        int roaring = 0;
        // Strolls, rests and roars come by chance; run until each was seen, for at most ten minutes of game time.
        for (int i = 0; i < 12000 && (farthest <= 3 || resting == 0 || roaring == 0); i++) {
            world.tick(1);
            farthest = Math.max(farthest, trike.position().distanceTo(start));
            if (rex.isResting()) resting++;
            // The roar freezes the navigation for its length; resting does not.
            if (rex.getNavigationController().isFrozen() && !rex.isResting()) roaring++;
        }
        assertTrue(farthest > 3, "strolled " + farthest);
        assertTrue(resting > 0, "rested");
        assertTrue(roaring > 0, "roared");
    }

    /** A scaring roar whose sound comes some ticks in (the tyrannosaurus's second roar) makes a smaller animal flee. */
    @Test
    void roarWithSoundOffsetScaresSmallerAnimals() {
        AnimalWorld world = new AnimalWorld(20);
        TyrannosaurusEntity rex = world.summon(JSAnimals.TYRANNOSAURUS, 0.5, 0.5);
        GoatEntity goat = world.summon(JSAnimals.GOAT, 8.5, 0.5);
        // Sized by their growth, as their first tick does.
        rex.refreshDimensions();
        goat.refreshDimensions();
        assertNull(goat.getFleeTarget());
        new JSRoarTask(rex, JSAnimations.ROAR_2.soundAndLength(JSAnimalSounds.TYRANNOSAURUS_ROAR2.get(), 120, 18, 22)).scareNearby().onStart();
        assertSame(rex, goat.getFleeTarget(), "the goat flees the roar");
    }
}
