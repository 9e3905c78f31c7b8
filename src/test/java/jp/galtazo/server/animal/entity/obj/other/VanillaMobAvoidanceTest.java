package jp.galtazo.server.animal.entity.obj.other;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.junit.jupiter.api.Test;

/**
 * Job 28: vanilla mobs run from the mod's hunters. The mixin that adds JSAvoidEntityGoal
 * (mixin.entity.AnimalMixin) is not applied on the stand-ins, so the goal is added here the way
 * its constructor hook does: priority 1, 16 blocks, speeds 1.3 and 1.4.
 */
class VanillaMobAvoidanceTest {
    @Test
    void pigRunsFromTyrannosaurus() throws Exception {
        AnimalWorld world = new AnimalWorld(40);
        PathfinderMob pig = world.spawn(EntityType.PIG, 0.5, 0.5, MobSpawnType.COMMAND);
        TyrannosaurusEntity rex = world.summon(JSAnimals.TYRANNOSAURUS, 6.5, 0.5);
        rex.setStaticCreature(true);
        assertTrue(JSAnimals.TYRANNOSAURUS.getAnimalAttributes().getSocialGroupProperties().getHuntTargets().stream().anyMatch(c -> c.isInstance(pig)),
                "the rex hunts pigs, so the hook would add the goal");
        Field selector = Mob.class.getDeclaredField("goalSelector");
        selector.setAccessible(true);
        ((GoalSelector) selector.get(pig)).addGoal(1, new JSAvoidEntityGoal(pig, rex.getType(), 16.0F, 1.3F, 1.4F));

        double before = pig.distanceTo(rex);
        world.tick(200);
        assertTrue(pig.distanceTo(rex) > before + 5, "moved away: " + before + " -> " + pig.distanceTo(rex));
    }
}
