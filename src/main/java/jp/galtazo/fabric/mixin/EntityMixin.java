/*
 * Adds a drop-capture slot to every class_1297 and routes spawnAtLocation through it. While the
 * slot holds a collection, new item entities are appended to it instead of being added to the
 * class_1937. A null slot restores normal spawning. Callers install a collection with the
 * one-argument overload and later take it back by passing null.
 */
package jp.galtazo.fabric.mixin;

import java.util.Collection;

import jp.galtazo.fabric.JSEntityExtension;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin implements JSEntityExtension {
    @Shadow
    public abstract class_1937 method_37908();

    @Shadow
    public abstract double method_23317();

    @Shadow
    public abstract double method_23318();

    @Shadow
    public abstract double method_23321();

    @Unique
    @Nullable
    private Collection<class_1542> jurassic_saga_Mod$capturedDrops;

    @Override
    public Collection<class_1542> jurassic_Saga_Mod$captureDrops() {
        return jurassic_saga_Mod$capturedDrops;
    }

    @Override
    public Collection<class_1542> jurassic_Saga_Mod$captureDrops(@Nullable Collection<class_1542> value) {
        // Swaps in the new value and returns the old one, so passing null ends a capture and hands
        // back everything collected.
        Collection<class_1542> returnValue = this.jurassic_saga_Mod$capturedDrops;
        this.jurassic_saga_Mod$capturedDrops = value;
        return returnValue;
    }

    // Diverts spawned drops into the captured collection while a capture is active
    @Inject(at = @At("HEAD"), method = "spawnAtLocation(Lnet/minecraft/world/item/ItemStack;F)Lnet/minecraft/world/entity/item/ItemEntity;", cancellable = true)
    public void spawnAtLocation(class_1799 stack, float offsetY, CallbackInfoReturnable<class_1542> cir) {
        // An empty stack, or a class_1937 whose field_9236 is true, yields null without creating
        // an item entity.
        if (stack.method_7960()) {
            cir.setReturnValue(null);
            cir.cancel();
        } else if (this.method_37908().field_9236) {
            cir.setReturnValue(null);
            cir.cancel();
        } else {
            // The middle coordinate is method_23318 plus offsetY: for example, 64.0 with an offset
            // of 0.5 gives 64.5.
            class_1542 itemEntity = new class_1542(this.method_37908(), this.method_23317(), this.method_23318() + (double)offsetY, this.method_23321(), stack);
            itemEntity.method_6988();
            if (jurassic_saga_Mod$capturedDrops != null) {
                jurassic_saga_Mod$capturedDrops.add(itemEntity);
            } else {
                this.method_37908().method_8649(itemEntity);
            }
            // The item entity is returned whether it was captured or spawned. Cancelling skips the
            // original body so the stack is not dropped twice.
            cir.setReturnValue(itemEntity);
            cir.cancel();
        }
    }
}
