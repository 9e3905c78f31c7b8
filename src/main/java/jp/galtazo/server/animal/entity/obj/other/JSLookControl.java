/*
 * Look control that only records a look target: tick() is empty and does not call super, so the
 * target position, speed limits and cooldown set here are stored but never turned into head
 * rotation by this class.
 */
package jp.galtazo.server.animal.entity.obj.other;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.phys.Vec3;

public class JSLookControl extends LookControl {

    protected final JSAnimalBase base;
    /**
     * Turn smooth rate read once at construction from the animal's base properties and narrowed to
     * float.
     */
    protected final float rot;

    public JSLookControl(JSAnimalBase base) {
        super(base);
        this.base = base;
        this.rot = (float) base.getAnimal().getAnimalAttributes().getEntityBaseProperties().getTurnSmoothRate();
    }

    /**
     * Living entities are aimed at eye height, others at the middle of their bounding box. A box
     * from y=0 to y=2 gives 1.0.
     */
    private static double getWantedY(Entity entity) {
        return entity instanceof LivingEntity ? entity.getEyeY() : (entity.getBoundingBox().minY + entity.getBoundingBox().maxY) / 2.0D;
    }

    public void setLookAt(Vec3 vec3) {
        this.setLookAt(vec3.x, vec3.y, vec3.z);
    }

    public void setLookAt(Entity entity) {
        this.setLookAt(entity.getX(), getWantedY(entity), entity.getZ());
    }

    public void setLookAt(Entity entity, float deltaYaw, float deltaPitch) {
        this.setLookAt(entity.getX(), getWantedY(entity), entity.getZ(), deltaYaw, deltaPitch);
    }

    public void setLookAt(double x, double y, double z) {
        // The default yaw speed comes from the animal's head rotation speed, and the pitch limit
        // comes from the mob's maximum head X rotation.
        this.setLookAt(x, y, z, this.base.getHeadRotationSpeed(), this.mob.getMaxHeadXRot());
    }

    public void setLookAt(double x, double y, double z, float deltaYaw, float deltaPitch) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = deltaYaw;
        this.xMaxRotAngle = deltaPitch;
        // Every call resets the cooldown to 10.
        this.lookAtCooldown = 10;
    }

    public void tick() {

    }


}
