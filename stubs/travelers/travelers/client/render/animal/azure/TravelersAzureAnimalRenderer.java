// Stand-in for the travelers library: the AzureLib renderer the library gives every species registered in TravelersAzureClientAnimalRegistry, written for the stand-ins (not the library's own code).
package travelers.client.render.animal.azure;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.TravelersAnimationMap;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.client.render.animation.entity.obj.TravelersClientAnimator;
import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.entity.SmartAnimalBase;
import travelers.server.animal.obj.animation.TravelersAnimationControllers;
import travelers.server.animal.obj.locator.ResourceLocator;

/**
 * Draws one species: model, texture and animation file come from the species' locator, the
 * species' client setup adds its layers, and the animator has one controller per travelers
 * animation controller (the server's animation commands name them). Each frame the species'
 * client animator (TravelersAnimationMap) updates the entity's bone offsets, which then pose the
 * model bones of the same names.
 */
public class TravelersAzureAnimalRenderer extends AzEntityRenderer<SmartAnimalBase> {
    public TravelersAzureAnimalRenderer(TravelersAnimal<?> animal, TravelersAzureClientAnimal<?> clientAnimal, EntityRendererProvider.Context context) {
        super(config(animal, clientAnimal), context);
    }

    @SuppressWarnings("unchecked")
    private static AzEntityRendererConfig<SmartAnimalBase> config(TravelersAnimal<?> animal, TravelersAzureClientAnimal<?> clientAnimal) {
        ResourceLocator<SmartAnimalBase> locator = animal.getAnimalAttributes().getEntityBaseProperties().getLocator();
        AzEntityRendererConfig.Builder<SmartAnimalBase> builder = AzEntityRendererConfig.<SmartAnimalBase>builder(locator::getModelLocation, locator::getTextureLocation)
                .setAnimatorProvider(() -> new Animator(animal, locator));
        clientAnimal.applyConfigProperties(builder);
        return builder.build();
    }

    public static class Animator extends AzEntityAnimator<SmartAnimalBase> {
        private final TravelersAnimal<?> animal;
        private final ResourceLocator<SmartAnimalBase> locator;

        public Animator(TravelersAnimal<?> animal, ResourceLocator<SmartAnimalBase> locator) {
            this.animal = animal;
            this.locator = locator;
        }

        @Override
        public void registerControllers(AzAnimationControllerContainer<SmartAnimalBase> container) {
            for (TravelersAnimationControllers.AnimationController controller : TravelersAnimationControllers.getAll()) {
                container.add(AzAnimationController.builder(this, controller.getName())
                        .setTransitionLength(controller.getTransitionTicks()).build());
            }
        }

        @Override
        public ResourceLocation getAnimationLocation(SmartAnimalBase animatable) {
            return locator.getAnimationLocation(animatable);
        }

        @Override
        public void setCustomAnimations(SmartAnimalBase animatable, float partialTicks) {
            TravelersClientAnimator animator = TravelersAnimationMap.getAnimator(animal);
            if (animator == null) {
                return;
            }
            TravelersAnimationData data = animator.getData(animatable);
            animator.updateModel(animatable, partialTicks, data);
            AzBakedModel model = context().boneCache().getBakedModel();
            for (TravelersBoneState state : data.bones()) {
                model.getBone(state.name).ifPresent(bone -> {
                    bone.setRotX(state.angleX);
                    bone.setRotY(state.angleY);
                });
            }
        }
    }
}
