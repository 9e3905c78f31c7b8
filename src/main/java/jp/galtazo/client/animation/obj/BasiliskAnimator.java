/*
 * Animates a basilisk. Each frame the root pitch eases toward 90 degrees while the entity climbs
 * and back toward zero otherwise, the neck chain turns toward a target, and the tail applies a
 * swing buffer that clientTick recomputes every game tick.
 */
package jp.galtazo.client.animation.obj;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.BasiliskEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class BasiliskAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        TravelersBoneState root = bone(animData, "root");
        List<TravelersBoneState> headBones = getBones(animData, "body_2", "neck_1", "neck_2", "neck_3", "head");
        List<TravelersBoneState> tailBones = getBones(animData, "tail_1", "tail_2", "tail_3", "tail_4", "tail_5");

        // The blend factor is 2.4 divided by the current frame rate, clamped to at most 1. The max
        // guards against division by zero. At 60 fps t is 0.04, and at 1 fps 2.4 is clamped to 1.
        float t = (2.4F) / Math.max(1, Minecraft.getInstance().getFps());
        t = Math.min(1.0F, t);
        // Only a BasiliskEntity that reports climbing eases toward the upright pose. Other animals
        // always ease back to zero.
        if(animatable instanceof BasiliskEntity e && e.isClimbing()){
            float rot = (float) Math.toRadians(90);
            // Each frame covers fraction t of the remaining gap. From 0 at 60 fps, the first frame
            // gives about 0.04 × 1.571 ≈ 0.063 radians.
            root.angleX = Mth.lerp(t, root.angleX, rot);
        } else {
            root.angleX = Mth.lerp(t, root.angleX, 0.0f);
        }

        faceTarget(animatable, partialTick, 2.0F, headBones);
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);
        this.getData(base).chainBuffer.calculateChainSwingBuffer(360, 4, 0.5F, 0.6F, base);
    }
}
