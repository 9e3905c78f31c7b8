/*
 * Checks that vanilla mobs react to the mod's animals: a pig must move away from a tyrannosaurus,
 * and a skeleton must drop a tyrannosaurus as its target once it dies.
 */
package jp.galtazo.server.animal.entity.obj.other;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;

import org.junit.jupiter.api.Test;

/**
 * Vanilla mobs run from the mod's hunters: a mob that an animal hunts gets a JSAvoidEntityGoal for it
 * when it is made, and a mob forgets a dead dinosaur as its target (mixin.entity.AnimalMixin).
 */
class VanillaMobAvoidanceTest {
    @Test
    void pigRunsFromTyrannosaurus() {
        AnimalWorld world = new AnimalWorld(40);
        PathfinderMob pig = world.spawn(EntityType.PIG, 0.5, 0.5, MobSpawnType.COMMAND);
        TyrannosaurusEntity rex = world.summon(JSAnimals.TYRANNOSAURUS, 6.5, 0.5);
        // Static, so the rex no longer ticks and stays put; any gain in distance comes from the
        // pig.
        rex.setStaticCreature(true);

        double before = pig.distanceTo(rex);
        world.tick(200);
        // The pig starts about 6 blocks off (x 0.5 against 6.5), so it passes only beyond roughly
        // 11.
        assertTrue(pig.distanceTo(rex) > before + 5, "moved away: " + before + " -> " + pig.distanceTo(rex));
    }

    @Test
    void skeletonForgetsDeadTyrannosaurus() {
        AnimalWorld world = new AnimalWorld(16);
        PathfinderMob skeleton = world.spawn(EntityType.SKELETON, 0.5, 0.5, MobSpawnType.COMMAND);
        TyrannosaurusEntity rex = world.summon(JSAnimals.TYRANNOSAURUS, 6.5, 0.5);
        skeleton.setTarget(rex);
        // The skeleton must still hold its target after 20 ticks, so the later drop is due to the
        // death.
        world.tick(20);
        assertSame(rex, skeleton.getTarget());

        rex.hurt(world.server.level().damageSources().mobAttack(skeleton), 1000);
        world.tick(2);
        assertTrue(rex.isDead() && rex.isAlive(), "a corpse stays");
        // Cleared even though isAlive still holds for the corpse.
        assertNull(skeleton.getTarget());
    }
}
