/*
 * Each frame, a climbing basilisk eases the angleX of "root" toward 90 degrees. Any other entity
 * eases that angle back to zero and tilts the two body bones. Every entity then turns four bones
 * toward its look target and swings five tail bones from the buffer that clientTick refreshes.
 */
package jp.galtazo.client.animation.obj.refactored.v1;

import collinvht.travelers.client.render.animation.entity.TravelersAnimationData;
import collinvht.travelers.client.render.animation.entity.obj.TravelersBoneState;
import collinvht.travelers.server.animal.entity.SmartAnimalBase;

import java.util.List;

import jp.galtazo.client.animation.JSClientAnimator;
import jp.galtazo.server.animal.entity.misc.misc_extant.BasiliskEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

public class BasiliskAnimator extends JSClientAnimator {

    public int maxPitchAngle() {
        return 10;
    }

    public int maxYawAngle() {
        return 12;
    }

    public void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData) {
        TravelersBoneState root = bone(animData, "root");
        List<TravelersBoneState> headBones = getBones(animData, "body_1", "body_2", "neck_2", "head");

        List<TravelersBoneState> tailBones = getBones(animData, "tail_1","tail_2","tail_3","tail_4","tail_5");

        float smoothing = 2.4f;
        int fps = Minecraft.m_91087_().m_260875_();
        // Dividing by the frame rate shrinks each frame's step as the rate rises, so at 60 fps the
        // factor is 2.4 / 60 = 0.04. max(1, fps) keeps a reported 0 from dividing by zero.
        float adjustedSmoothing = smoothing / Math.max(1, fps);

        // Below 3 fps the factor would exceed 1 (2.4 at one frame per second), so it is capped at
        // 1.0.
        float angleSmoothing = Math.min(1.0f, adjustedSmoothing);

        if (animatable instanceof BasiliskEntity e && e.isClimbing()) {
            // About 1.5708 radians; the clamped factor, the current angleX and this target are
            // passed to Mth.m_14179_.
            float targetAngle = (float) Math.toRadians(90);

            root.angleX = Mth.m_14179_(angleSmoothing, root.angleX, targetAngle);
        } else {
            root.angleX = Mth.m_14179_(angleSmoothing, root.angleX, 0);

            applyTilt(animatable, 3f, 0.08f, 0.07f, 0.18f, partialTick, () -> false, getBones(animData, "body_1", "body_2"));
        }
        faceTarget(animatable, partialTick, 2f, headBones);

        // Tail swing buffer
        animData.chainBuffer.applyChainSwingBuffer(partialTick, tailBones);
    }

    @Override
    public void clientTick(SmartAnimalBase base) {
        super.clientTick(base);

        getData(base).chainBuffer.calculateChainSwingBuffer(360, 4, 0.5f, 0.6f, base);
    }

}
