/*
 * Poses the basilisk. While a BasiliskEntity is climbing, the root bone eases toward a 90-degree
 * pitch, and otherwise it eases back to zero. Each frame the neck chain also tracks its target and
 * the tail applies the swing buffer that clientTick computes each tick.
 */
package jp.galtazo.client.v1.animation.obj;

import java.util.List;

import jp.galtazo.client.v1.animation.JSClientAnimator;
import jp.galtazo.server.v1.animal.entity.extant.BasiliskEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.client.render.animation.entity.obj.TravelersBoneState;
import travelers.server.animal.entity.SmartAnimalBase;

public class BasiliskAnimator extends JSClientAnimator {

    @Override
    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {

        TravelersBoneState root = this.bone(animData, "root");

        List<TravelersBoneState> headBones = this.getBones(animData,
            new String[]{"body_2", "neck_1", "neck_2", "neck_3", "head"});

        List<TravelersBoneState> tailBones = this.getBones(animData,
            new String[]{"tail_1", "tail_2", "tail_3", "tail_4", "tail_5"});

        // clamp ~ [0..1]
        float t = 2.4f / Math.max(1, Minecraft.getInstance().getFps());
        // The ease factor is 2.4 divided by the frame rate, so 0.04 at 60 fps and 0.024 at 100
        // fps, which keeps the turn time roughly steady. At 2 fps or below the factor caps at 1
        // and the angle snaps.
        t = Math.min(1.0f, t);

        if (animatable instanceof BasiliskEntity e && e.isClimbing()) {

            float rot = (float) Math.toRadians(90.0D);

            // Lerping from the current angle each frame approaches 90 degrees exponentially
            // without quite landing on it.
            root.angleX = Mth.lerp(t, root.angleX, rot);

        } else {
            // Entities that are not BasiliskEntity also take this branch and have the root pitch
            // eased back to zero.
            root.angleX = Mth.lerp(t, root.angleX, 0.0f);
        }

        this.faceTarget(animatable, partialTick, 2.0F, headBones);

        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);

    }

    @Override
    public void clientTick(SmartAnimalBase base) {

        super.clientTick(base);

        TravelersAnimationData data = this.getData(base);

        // These settings match Alligator's except the third factor.
        data.chainBuffer.calculateChainSwingBuffer(360, 4, 0.5F, 0.6F, base);

    }

}
