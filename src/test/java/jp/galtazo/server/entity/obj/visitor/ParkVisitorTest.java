package jp.galtazo.server.entity.obj.visitor;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.GoatEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TyrannosaurusEntity;

import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Park visitors stroll and flee from animals that hunt players. */
class ParkVisitorTest {
    /** A visitor strolls about; a goat looking at it does not scare it, a tyrannosaurus does and it panics. */
    @Test
    void visitorStrollsAndFleesFromPredators() {
        AnimalWorld world = new AnimalWorld(60);
        VisitorEntity stroller = world.spawn(JSAnimals.VISITOR.getEntityType().get(), -40.5, -40.5, MobSpawnType.COMMAND);
        VisitorEntity visitor = world.spawn(JSAnimals.VISITOR.getEntityType().get(), 0.5, 0.5, MobSpawnType.COMMAND);
        Vec3 start = stroller.position();

        GoatEntity goat = world.summon(JSAnimals.GOAT, 6.5, 0.5);
        goat.setStaticCreature(true);
        world.tick(1);
        goat.setYRot(90);
        world.tick(20);
        assertNull(visitor.getFleeTarget(), "goats do not hunt players");
        goat.discard();

        TyrannosaurusEntity rex = world.summon(JSAnimals.TYRANNOSAURUS, visitor.getX(), visitor.getZ() + 10);
        rex.setStaticCreature(true);
        world.tick(1);
        rex.lookAt(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES, visitor.getEyePosition());
        for (int i = 0; i < 100 && visitor.getFleeTarget() == null; i++)
            world.tick(1);
        assertSame(rex, visitor.getFleeTarget());
        world.tick(1);
        assertTrue(visitor.isPanicking(), "the flee task runs");
        // A stroll may lead back to where it began, so the furthest point reached is what counts.
        double furthest = 0;
        for (int i = 0; i < 600; i++) {
            world.tick(1);
            furthest = Math.max(furthest, stroller.position().distanceTo(start));
        }
        assertTrue(furthest > 2, "strolled");
    }
}
