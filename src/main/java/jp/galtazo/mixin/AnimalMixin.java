/*
 * Adds behavior to each class_1308 that is also a class_1314 but not a JSAnimalBase. After each
 * aiStep it clears a current target that is a dead JSAnimalBase, and does the same for the brain
 * memory under class_4140.field_22355. At construction it checks the mob's class against every
 * registered JSAnimal's hunt targets, unless method_37908 is null or its field_9236 flag is set.
 * For each JSAnimal that hunts the mob, it adds one JSAvoidEntityGoal to field_6201. A match found
 * through a supertype is stored back as the exact class, so later mobs of that class take the
 * direct lookup.
 */
package jp.galtazo.mixin;

import java.util.Optional;

import jp.galtazo.server.base.animal.JSAnimals;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.other.JSAvoidEntityGoal;
import jp.galtazo.server.base.animal.obj.JSAnimal;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1355;
import net.minecraft.class_1937;
import net.minecraft.class_3988;
import net.minecraft.class_4140;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class AnimalMixin extends class_1309 {
    /**
     * Goal holder shadowed from the target class; the constructor hook adds the avoid goals to it.
     */
    @Shadow
    @Final
    protected class_1355 field_6201;

    @Shadow
    @Nullable
    public abstract class_1309 method_5968();

    @Shadow
    public abstract void method_5980(@Nullable class_1309 target);

    protected AnimalMixin(class_1299<? extends class_1296> entityType, class_1937 level) {
        super(entityType, level);
    }
    
    @Inject(at = @At("TAIL"), method = "aiStep")
    public void aiStep(CallbackInfo ci) {
        Object thta = this;
        // Mobs that are not class_1314, and the mod's own JSAnimalBase animals, are left
        // untouched.
        if (!(thta instanceof class_1314) || thta instanceof JSAnimalBase) return;

        // Only a dead JSAnimalBase target is cleared, by passing null to method_5980; a live one
        // or any other target stays.
        if (method_5968() != null && method_5968() instanceof JSAnimalBase && ((JSAnimalBase) method_5968()).isDead())
            method_5980(null);

        // Forget dead dinosaurs remembered as attack targets
        if(method_18868() != null && method_18868().method_18896(class_4140.field_22355)) {
            // The Optional may still be empty, so both presence and the dead check must hold
            // before method_18875 erases the memory.
            Optional<class_1309> e = method_18868().method_18904(class_4140.field_22355);

            if(e.isPresent() && e.get() instanceof JSAnimalBase && ((JSAnimalBase) e.get()).isDead())
                method_18868().method_18875(class_4140.field_22355);
        }
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onConstructed(CallbackInfo ci) {
        // Returns early when the level is not yet set or its field_9236 flag is true, so goals are
        // only added in the other case.
        if (method_37908() == null || method_37908().field_9236) return;

        Object thta = this;
        if (!(thta instanceof class_1314) || thta instanceof JSAnimalBase) return;

        jurassic_Saga_Mod$registerCustomGoals();
    }

    @Unique
    private void jurassic_Saga_Mod$registerCustomGoals() {
        Object thta = this;
        if (!(thta instanceof class_1314 mob)) return;

        Class<? extends class_1297> clazz = mob.getClass();

        // Each registered animal adds at most one goal: a direct hit continues to the next animal,
        // and the fallback scan breaks after its first match.
        for (JSAnimal<?> animal : JSAnimals.getAnimals()) {
            if (animal.getAnimalAttributes().getSocialGroupProperties().getHuntTargets().contains(clazz)) {
                // The goal is aimed at this animal's entity type with 16f. class_3988 mobs get
                // 1.1f for both later values, and other mobs get 1.3f and 1.4f.
                field_6201.method_6277(1, new JSAvoidEntityGoal(mob, animal.getEntityType().get(), 16f,
                        mob instanceof class_3988 ? 1.1f : 1.3f,
                        mob instanceof class_3988 ? 1.1f : 1.4f));
                continue;
            }

            // Fallback for subclasses: a hunt target that is a supertype of the mob still matches
            // through isInstance, even when the mob's own class is not listed.
            for (Class<? extends class_1297> huntTarget : animal.getAnimalAttributes().getSocialGroupProperties().getHuntTargets()) {
                if (!huntTarget.isInstance(mob) && mob.getClass() != huntTarget) continue;

                field_6201.method_6277(1, new JSAvoidEntityGoal(mob, animal.getEntityType().get(), 16f,
                        mob instanceof class_3988 ? 1.1f : 1.3f,
                        mob instanceof class_3988 ? 1.1f : 1.4f));
                
                // Records the exact class, so the contains check above matches it directly for
                // later mobs of that class; the break then ends the scan of this animal's targets.
                animal.getAnimalAttributes().getSocialGroupProperties().addHuntTargets(clazz);
                break;
            }
        }
    }
}
