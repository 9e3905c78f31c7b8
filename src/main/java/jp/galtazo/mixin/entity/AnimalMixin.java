/*
 * Two hooks act on every Mob that is a PathfinderMob but not a JSAnimalBase. At the end of each
 * aiStep, a target that is a dead JSAnimalBase is dropped both from the goal target and from the
 * brain's ATTACK_TARGET memory. At the end of construction on the server, the mob gains an avoid
 * goal for each registered JS animal whose hunt targets match its class.
 */
package jp.galtazo.mixin.entity;

import java.util.Optional;

import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.other.JSAvoidEntityGoal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class AnimalMixin extends LivingEntity {

    @Shadow @Final protected GoalSelector goalSelector;

    @Shadow
    @org.jetbrains.annotations.Nullable
    public abstract LivingEntity getTarget();

    @Shadow public abstract void setTarget(@Nullable LivingEntity livingEntity);

    /**
     * Exists so the abstract class compiles against LivingEntity's constructor.
     */
    protected AnimalMixin(EntityType<? extends AgeableMob> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(at = @At("TAIL"), method = "aiStep")
    public void aiStep(CallbackInfo ci) {
        if ((Object) this instanceof PathfinderMob pathfinderMob) {
            if (pathfinderMob instanceof JSAnimalBase) return;

            // Goal-driven mobs stop pursuing a JS animal once it is dead.
            if (this.getTarget() != null) {
                if (this.getTarget() instanceof JSAnimalBase animalBase) {
                    if (animalBase.isDead()) this.setTarget(null);
                }
            }

            // Brain-driven mobs keep their target in memory apart from getTarget, so that copy is
            // erased as well.
            if (this.getBrain() != null) {
                if (this.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) {
                    Optional<LivingEntity> target = this.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET);
                    if (target.isPresent()) {
                        if (target.get() instanceof JSAnimalBase animalBase) {
                            if (animalBase.isDead()) this.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
                        }
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------
    // Hook into vanilla AI construction to register avoid goals.
    // ---------------------------------------------------------------------
    @Inject(method = "<init>", at = @At("TAIL"))
    private void onConstructed(CallbackInfo ci) {
        // Goals are only added on the server side, so client copies get none. At the end of Mob's
        // constructor, getClass() already returns the final subclass.
        if (this.level() != null && !this.level().isClientSide) {
            if ((Object) this instanceof PathfinderMob pathfinderMob) {
                if (pathfinderMob instanceof JSAnimalBase) return;
                jurassic_Saga_Mod$registerCustomGoals();
            }
        }
    }

    @Unique
    private void jurassic_Saga_Mod$registerCustomGoals() {

        if ((Object) this instanceof PathfinderMob pathfinderMob) {
            Class<? extends Entity> clazz = pathfinderMob.getClass();
            for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
                // Fast path: the exact class is already listed.
                if (animal.getAnimalAttributes().getSocialGroupProperties().getHuntTargets().contains(clazz)) {
                    // Priority 1 with distance 16; villagers use 1.10 for both speed values, other
                    // mobs 1.3 and 1.4.
                    this.goalSelector.addGoal(1, new JSAvoidEntityGoal(pathfinderMob, animal.getEntityType().get(), 16.0F, pathfinderMob instanceof AbstractVillager ? 1.10f : 1.3f, pathfinderMob instanceof AbstractVillager ? 1.10f : 1.4f));
                    continue;
                }
                for (Class<? extends Entity> huntTarget : animal.getAnimalAttributes().getSocialGroupProperties().getHuntTargets()) {
                    // isInstance also matches subclasses, so a listed superclass matches any mob
                    // that extends it.
                    if (huntTarget.isInstance(pathfinderMob) || pathfinderMob.getClass() == huntTarget) {
                        this.goalSelector.addGoal(1, new JSAvoidEntityGoal(pathfinderMob, animal.getEntityType().get(), 16.0F, pathfinderMob instanceof AbstractVillager ? 1.10f : 1.3f, pathfinderMob instanceof AbstractVillager ? 1.10f : 1.4f));
                        // Records the concrete class so later mobs of this class take the fast
                        // path above.
                        animal.getAnimalAttributes().getSocialGroupProperties().addHuntTargets(clazz);
                        // Stopping at the first match keeps it to at most one goal per JS animal,
                        // and ends the loop right after the collection it walks was extended.
                        break;
                    }
                }

            }
        }

    }
}
