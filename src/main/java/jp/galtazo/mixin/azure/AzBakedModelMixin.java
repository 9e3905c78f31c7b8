/*
 * Gives each baked model a random UUID when it is constructed and exposes it through
 * BakedModelAccessor. A deep copy takes the UUID of the model it was copied from, so two models
 * with the same UUID come from the same bake. AzProviderMixin compares these UUIDs to decide when
 * an animator's active model must be replaced.
 */
package jp.galtazo.mixin.azure;

import java.util.List;
import java.util.UUID;

import jp.galtazo.server.base.generic.obj.BakedModelAccessor;

import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.AzBone;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AzBakedModel.class, remap = false)
public class AzBakedModelMixin implements BakedModelAccessor {


    /**
     * Null until the constructor hook runs.
     */
    @Unique
    private UUID jurassic_Saga_Mod$modelUuid;

    @Override
    public UUID getJurassic_Saga_Mod$modelUuid() {
        return jurassic_Saga_Mod$modelUuid;
    }

    @Override
    public void setJurassic_Saga_Mod$modelUuid(UUID uuid) {
        jurassic_Saga_Mod$modelUuid = uuid;
    }


    @Inject(at = @At("TAIL"),
            method = "<init>")
    private void init(List<AzBone> topLevelBones, CallbackInfo ci) {
        // Runs at the end of every constructor, so each newly built model starts with its own
        // identity.
        jurassic_Saga_Mod$modelUuid = UUID.randomUUID();
    }


    // Copies keep the identity of the model they were made from
    @Inject(at = @At("RETURN"),
            method = "deepCopy",
            cancellable = true)
    private void copy(CallbackInfoReturnable<AzBakedModel> cir) {
        AzBakedModel returnValue = cir.getReturnValue();
        BakedModelAccessor accessor = (BakedModelAccessor) returnValue;
        // Any UUID the copy got during its own construction is replaced with this model's UUID.
        accessor.setJurassic_Saga_Mod$modelUuid(this.jurassic_Saga_Mod$modelUuid);
        cir.setReturnValue(returnValue);
    }
}
