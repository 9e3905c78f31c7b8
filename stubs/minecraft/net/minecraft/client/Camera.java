// Stand-in for Minecraft: net.minecraft.client.Camera, written from the mod's calls (not Minecraft's code): where the view is and whose eyes it uses.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private BlockGetter level;
    private Entity entity;
    private Vec3 position = Vec3.ZERO;

    public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.level = level;
        this.entity = entity;
        Vec3 eye = entity.getEyePosition(partialTick);
        setPosition(eye.x, eye.y, eye.z);
    }

    public Entity getEntity() {
        return entity;
    }

    // the fluid the view point is in, read from the block at the camera position
    public FogType getFluidInCamera() {
        if (level == null) {
            return FogType.NONE;
        }
        FluidState fluid = level.getFluidState(BlockPos.containing(position));
        if (fluid.is(FluidTags.WATER)) {
            return FogType.WATER;
        }
        if (fluid.is(FluidTags.LAVA)) {
            return FogType.LAVA;
        }
        return FogType.NONE;
    }

    public Vec3 getPosition() {
        return position;
    }

    protected void setPosition(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }
}
