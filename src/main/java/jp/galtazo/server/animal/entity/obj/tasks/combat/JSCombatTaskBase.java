package jp.galtazo.server.animal.entity.obj.tasks.combat;

import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.tasks.JSTaskBase;
import jp.galtazo.server.generic.JSCollisionHandler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class JSCombatTaskBase extends JSTaskBase
{
    public JSCombatTaskBase(JSAnimalBase baseAnimal)
    {
        super(baseAnimal);
    }

    /**
     * Tests if the animal entity can stably see the target without
     * any obstructions between both entities
     * @param from Animal entity
     * @param to Target entity
     * @return True if no block or nearby collision shape is in the way
     */
    protected boolean canSeeStable(LivingEntity from, LivingEntity to)
    {
        // Entities whose positions differ by a squared distance under 0.000001 count as visible,
        // so the clip below never gets a zero-length ray.
        if(from.distanceToSqr(to) < 0.000001) return true;
        Vec3 start = from.getEyePosition();
        Vec3 end = to.position();
        // Only solid collision shapes stop the ray. Fluids are ignored, so a target under water
        // can still be seen.
        HitResult blockHit = from.level().clip(
                new ClipContext(
                        start,
                        end,
                        ClipContext.Block.COLLIDER,      // shape type
                        ClipContext.Fluid.NONE,          // fluid handling
                        from
                )
        );

        if (blockHit.getType() == HitResult.Type.BLOCK) return false;

        // This box spans from the animal's feet to the target's feet, padded by 0.1 on every side.
        // Any nearby collision box touching it counts as an obstruction, even one that lies off
        // the straight line.
        AABB rayBox = new AABB(from.position(), end).inflate(0.1);
        List<AABB> shapes = JSCollisionHandler.getNearby(from.level(), rayBox);
        for(AABB box : shapes)
        {
            if(box.intersects(rayBox)) return false;
        }
        return true;
    }
}
