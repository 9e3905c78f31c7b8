/*
 * Animates the model each frame by tilting the "opisthosoma" and "body_1" bones and applying a
 * chain swing buffer to the two telson bones, while clientTick runs the base tick and then
 * recomputes that buffer from the entity's stored animation data.
 */
package jp.galtazo.client.animation.obj;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;

public class MesolimulusAnimator extends JSClientAnimator {
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        List<TravelersBoneState> tailBones = getBones(animData, "telson_1","telson_2");

        applyTilt(animatable, 2f, 0.04f, 0.03f, 0.08f, partialTick, () -> false, getBones(animData, "opisthosoma","body_1"));
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        getData(base).chainBuffer.calculateChainSwingBuffer(180, 2, 0.3f, 0.5f, base);
    }

}
