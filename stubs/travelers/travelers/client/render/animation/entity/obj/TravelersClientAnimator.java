// Stand-in for the travelers library: travelers.client.render.animation.entity.obj.TravelersClientAnimator, written from the mod's calls (not the library's own code).
package travelers.client.render.animation.entity.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.Mth;

import travelers.client.render.animation.entity.TravelersAnimationData;
import travelers.server.animal.entity.SmartAnimalBase;

/**
 * Procedural animation of one species on the client. Each entity gets its own data (by UUID);
 * clientTick runs once per client tick, updateModel once per drawn frame.
 */
public abstract class TravelersClientAnimator {
    protected final Map<String, TravelersAnimationData> boneOffsetCache = new HashMap<>();

    protected TravelersAnimationData createData() {
        return new TravelersAnimationData();
    }

    public TravelersAnimationData getData(SmartAnimalBase entity) {
        return this.boneOffsetCache.computeIfAbsent(entity.getStringUUID(), id -> this.createData());
    }

    public abstract void updateModel(SmartAnimalBase animatable, float partialTick, TravelersAnimationData animData);

    /**
     * Drops the data of entities that are gone.
     */
    public void clientTick(SmartAnimalBase entity) {
        if (entity.isRemoved()) {
            this.boneOffsetCache.remove(entity.getStringUUID());
        }
    }

    protected TravelersBoneState bone(TravelersAnimationData data, String name) {
        return data.bone(name);
    }

    protected List<TravelersBoneState> getBones(TravelersAnimationData data, String... names) {
        List<TravelersBoneState> bones = new ArrayList<>(names.length);
        for (String name : names) {
            bones.add(data.bone(name));
        }
        return bones;
    }

    /**
     * Turns the bones (a neck, say) towards where the entity looks: the head's yaw off the body
     * and its pitch are shared out along the bones, each bone closing speed / 10 of its gap per
     * frame.
     */
    protected void faceTarget(SmartAnimalBase entity, float partialTick, float speed, List<TravelersBoneState> bones) {
        if (bones.isEmpty()) return;
        float yaw = Mth.wrapDegrees(entity.getYHeadRot() - entity.yBodyRot) * ((float) Math.PI / 180.0F) / bones.size();
        float pitch = entity.getXRot() * ((float) Math.PI / 180.0F) / bones.size();
        float t = Mth.clamp(speed * 0.1F * (1.0F + partialTick * 0.5F), 0.0F, 1.0F);
        for (TravelersBoneState bone : bones) {
            bone.angleY += (-yaw - bone.angleY) * t;
            bone.angleX += (-pitch - bone.angleX) * t;
        }
    }
}
