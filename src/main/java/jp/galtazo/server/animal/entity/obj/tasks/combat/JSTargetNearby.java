/*
 * Keeps a baby animal locked onto the nearest living entity within 16 blocks that is alive, is not
 * a creative player and is not of its own type, and alerts its herd whenever it finds one.
 * shouldRun succeeds only at the BABY growth stage when such an entity exists. tick searches again
 * when the current one dies or strays past 16 blocks, and canContinueRunning ends the task if no
 * replacement was found.
 */
package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.Comparator;
import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class JSTargetNearby extends JSTaskBase {
    private LivingEntity target;

    public JSTargetNearby(JSAnimalBase baseAnimal) {
        super(baseAnimal);
    }

    @Override
    public void onStart() {
        target = findNearbyTarget();
        if (target != null && animal.isBaby()) {
            animal.alertHerd(target);
        }
    }

    @Override
    public void tick() {
        // A new search happens only when the held entity is lost, not every tick, so a closer
        // entity does not replace one still in range.
        if (target == null || !target.isAlive() || target.distanceTo(animal) > 16) {
            target = findNearbyTarget();
            if (target != null && animal.isBaby()) {
                animal.alertHerd(target);
            }
        }
    }

    @Override
    public void onStop() {
        target = null;
    }

    @Override
    public boolean shouldRun() {
        if (animal.getModules().getGrowthStageModule().getGrowthStage() == AnimalGrowthStage.BABY) {
            return findNearbyTarget() != null;
        }
        return false;
    }

    @Override
    public boolean canContinueRunning() {
        return target != null && target.isAlive() && target.distanceTo(animal) <= 16;
    }

    private LivingEntity findNearbyTarget() {
        // The box grows 16 blocks along each axis, so its corners reach farther than 16 in
        // straight-line distance. tick and canContinueRunning then apply the true 16-block
        // distance with distanceTo.
        List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, animal.getBoundingBox().inflate(16), e -> e != animal && e.isAlive() && !(e instanceof Player player && player.isCreative()) && e.getType() != animal.getType());
        // The nearest entity is chosen by squared distance. The method returns null when nothing
        // matched.
        return entities.stream().min(Comparator.comparingDouble(e -> e.distanceToSqr(animal))).orElse(null);
    }
}
