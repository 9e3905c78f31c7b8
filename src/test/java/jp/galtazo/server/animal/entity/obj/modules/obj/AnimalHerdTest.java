package jp.galtazo.server.animal.entity.obj.modules.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.ParasaurolophusEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v2.ProtoceratopsEntity;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.gene.JSGenetics;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;

import org.junit.jupiter.api.Test;

/** Animals of herd-compatible kinds gather under one leader. */
class AnimalHerdTest {
    private static List<VelociraptorEntity> pack(AnimalWorld world, int count) {
        List<VelociraptorEntity> pack = new ArrayList<>();
        for (int i = 0; i < count; i++)
            pack.add(world.summon(JSAnimals.VELOCIRAPTOR, (i % 3) * 2 + 0.5, (i / 3) * 2 + 0.5));
        return pack;
    }

    /**
     * Lone raptors merge into one herd; with equal sizes the lowest UUID leads. A herd stops
     * growing at the species' max herd size (7 for the raptor, leader included).
     */
    @Test
    void lonersFormOneHerdUpToTheMaxSize() {
        AnimalWorld world = new AnimalWorld(30);
        List<VelociraptorEntity> pack = pack(world, 9);
        world.tick(60);

        VelociraptorEntity lowest = pack.stream().min(Comparator.comparing(e -> e.getUUID())).orElseThrow();
        JSHerdModule herd = lowest.getModules().getHerdModule();
        assertTrue(herd.isLeader());
        assertEquals(7, herd.getHerdSize());
        for (JSAnimalBase follower : herd.getFollowers()) {
            assertTrue(follower.getModules().getHerdModule().isFollower());
            assertSame(lowest, follower.getModules().getHerdModule().getHerdLeader());
        }
        long outside = pack.stream().filter(r -> r != lowest && !herd.getFollowers().contains(r)).count();
        assertEquals(2, outside);

        // The follower saves its leader's UUID.
        JSAnimalBase follower = herd.getFollowers().iterator().next();
        CompoundTag saved = new CompoundTag();
        follower.addAdditionalSaveData(saved);
        assertEquals(lowest.getUUID().toString(), saved.getString("js.herd.herdleader"));
    }

    /**
     * A follower loaded before its leader (whose chunk loads later) keeps the saved link and takes
     * up its leader once it is in the level.
     */
    @Test
    void loadedFollowerWaitsForItsLeader() {
        AnimalWorld world = new AnimalWorld(30);
        VelociraptorEntity leader = JSAnimals.VELOCIRAPTOR.getEntityType().get().create(world.server.level());
        leader.setPos(4.5, AnimalWorld.FLOOR_Y + 1, 0.5);
        leader.finalizeSpawn(world.server.level(), world.server.level().getCurrentDifficultyAt(leader.blockPosition()), MobSpawnType.COMMAND, null);
        // Loaded from a save that names the leader.
        VelociraptorEntity follower = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        CompoundTag saved = new CompoundTag();
        follower.addAdditionalSaveData(saved);
        saved.putString("js.herd.herdleader", leader.getUUID().toString());
        follower.readAdditionalSaveData(saved);

        world.tick(20);
        assertEquals(leader.getUUID(), follower.getModules().getHerdModule().getHerdLeaderUUID());
        world.server.level().addFreshEntity(leader);
        // The leader is looked up every 11 ticks and the two-way link restored every 40.
        world.tick(60);
        assertSame(leader, follower.getModules().getHerdModule().getHerdLeader());
        assertTrue(leader.getModules().getHerdModule().getFollowers().contains(follower));
    }

    /** A threat to the herd: the leader and its adult followers turn on it. */
    @Test
    void alertHerdSetsTargets() {
        AnimalWorld world = new AnimalWorld(30);
        List<VelociraptorEntity> pack = pack(world, 3);
        world.tick(60);
        ServerPlayer player = world.server.player(20.5, AnimalWorld.FLOOR_Y + 1, 20.5);
        VelociraptorEntity leader = pack.stream().filter(r -> r.getModules().getHerdModule().isLeader()).findFirst().orElseThrow();
        assertEquals(3, leader.getModules().getHerdModule().getHerdSize());

        leader.alertHerd(player);
        for (VelociraptorEntity raptor : pack)
            assertSame(player, raptor.getTarget());
    }

    /**
     * A follower 45 blocks from its leader, more than the species' min distance (given squared: 800
     * for the parasaurolophus, about 28 blocks), walks to it. It is woken first, as the herd's
     * combat task wakes a resting animal: a fed animal rests most of the time, and the herd module
     * does not wake a resting follower.
     */
    @Test
    void followerWalksToDistantLeader() {
        AnimalWorld world = new AnimalWorld(56);
        ParasaurolophusEntity a = world.summon(JSAnimals.PARASAUROLOPHUS, 0.5, 0.5), b = world.summon(JSAnimals.PARASAUROLOPHUS, 4.5, 0.5);
        world.tick(60);
        ParasaurolophusEntity leader = a.getModules().getHerdModule().isLeader() ? a : b, follower = leader == a ? b : a;
        assertSame(leader, follower.getModules().getHerdModule().getHerdLeader());
        leader.teleportTo(follower.getX() + 45, AnimalWorld.FLOOR_Y + 1, follower.getZ());
        // A static leader no longer ticks, so it stays where it was put and the follower does the walking.
        leader.setStaticCreature(true);
        // Sterile, so no sudden search for a mate breaks off its walk.
        follower.getModules().getGeneticModule().setGeneData(follower.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.INFERTILITY));
        follower.getModules().getMetabolismModule().interrupt(20);

        for (int i = 0; i < 900 && follower.distanceTo(leader) > 10; i++)
            world.tick(1);
        assertTrue(follower.distanceTo(leader) <= 10, "reached its leader, " + follower.distanceTo(leader) + " blocks off");
        // Not by a chance stroll: the herd module is walking it there.
        assertTrue(follower.getModules().getHerdModule().isMovingToLeader());
    }

    /** Prey does not herd with the predator that hunts it: a protoceratops beside a velociraptor stays apart. */
    @Test
    void preyDoesNotHerdWithItsPredator() {
        AnimalWorld world = new AnimalWorld(30);
        ProtoceratopsEntity prey = world.summon(JSAnimals.PROTOCERATOPS, 0.5, 0.5);
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 4.5, 0.5);
        world.tick(60);
        assertNull(prey.getModules().getHerdModule().getHerdLeader());
        assertNull(raptor.getModules().getHerdModule().getHerdLeader());
        assertTrue(prey.getModules().getHerdModule().getFollowers().isEmpty());
        assertTrue(raptor.getModules().getHerdModule().getFollowers().isEmpty());
    }

    /** Intolerant animals neither join nor lead a herd. */
    @Test
    void intolerantAnimalsStayAlone() {
        AnimalWorld world = new AnimalWorld(30);
        List<VelociraptorEntity> pack = pack(world, 3);
        VelociraptorEntity loner = pack.get(0);
        loner.getModules().getGeneticModule().setGeneData(loner.getModules().getGeneticModule().getGeneData().addGene(JSGenetics.INTOLERANCE));
        assertTrue(loner.getModules().getGeneticModule().isIntolerant());
        world.tick(60);
        assertNull(loner.getModules().getHerdModule().getHerdLeader());
        assertTrue(loner.getModules().getHerdModule().getFollowers().isEmpty());
        assertFalse(pack.get(1).getModules().getHerdModule().getFollowers().contains(loner));
        assertFalse(pack.get(2).getModules().getHerdModule().getFollowers().contains(loner));
    }
}
