/*
 * Defines the Callovosaurus on JSAnimalBase. It registers flee, float, stroll, feeding, grazing,
 * herd-combat, revenge and rest tasks, and supplies its own ambient, death and hurt sounds. It
 * registers nothing on combatTargeting and keeps the base step sound and step timing.
 */
package jp.galtazo.server.v2.animal.entity.extinct.terrestial;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.tasks.JSFloatTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSHerdCombatFollowTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.combat.JSRevengeOrRunTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindFoodTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSFindWaterTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.metabolism.JSGrazeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.misc.JSRestTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSFleeTask;
import jp.galtazo.server.base.animal.entity.obj.tasks.navigation.JSRandomStrollTask;
import jp.galtazo.server.v2.sound.JSV2Sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.animal.entity.task.TravelerTaskController;

public class CallovosaurusEntity extends JSAnimalBase {
    public CallovosaurusEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void addTasksToController(TravelerTaskController controller, TravelerTaskController combatTargeting) {
        controller.registerTask(new JSFleeTask(this, 40));
        controller.registerTask(new JSFloatTask(this));

        controller.registerTask(new JSRandomStrollTask(this).setRange(18, 9));
        controller.registerTask(new JSFindFoodTask(this));
        // Grazing can last up to 100, compared with 60 for the Alamosaurus, in the same units.
        controller.registerTask(new JSGrazeTask(this).setMaxGrazeDuration(100));
        controller.registerTask(new JSFindWaterTask(this));

        controller.registerTask(new JSHerdCombatFollowTask(this));
        controller.registerTask(new JSRevengeOrRunTask(this));
        controller.registerTask(new JSRestTask(this));
    }

    @Override
    protected int attackAnimLength() {
        // The attack animation length is 20, the same as the Baryonyx.
        return 20;
    }

    @Nullable @Override
    protected SoundEvent getAmbientSound() {
        // The alarm call replaces the living call while the animal has a target or a flee target.
        return getTarget() == null && getFleeTarget() == null ? JSV2Sounds.CALLOVOSAURUS_LIVING.get() : JSV2Sounds.CALLOVOSAURUS_ALARM.get();
    }
    @Nullable @Override
    protected SoundEvent getDeathSound() {
        return JSV2Sounds.CALLOVOSAURUS_DEATH.get();
    }
    @Nullable @Override
    protected SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return JSV2Sounds.CALLOVOSAURUS_HURT.get();
    }
}
