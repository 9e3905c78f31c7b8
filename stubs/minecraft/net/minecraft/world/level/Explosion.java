// Stand-in for Minecraft: net.minecraft.world.level.Explosion, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

// A blast at a point: blocks within the radius whose resistance the blast overcomes are broken
// (when allowed), entities within twice the radius are hurt and pushed, less with distance.
public class Explosion {
    private static final ResourceKey<DamageType> EXPLOSION = ResourceKey.create(DamageTypes.REGISTRY, ResourceLocation.withDefaultNamespace("explosion"));
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean fire;
    private final boolean breakBlocks;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, boolean breakBlocks) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.breakBlocks = breakBlocks;
    }

    // Finds the blocks to break and hurts the entities around.
    public void explode() {
        // Blocks are chosen by their distance from the centre, with one power test each. Minecraft
        // instead casts rays outward that lose strength at every resistant block they cross, so
        // here a block shielded by obsidian can still break.
        int r = (int) Math.ceil(radius);
        BlockPos c = BlockPos.containing(x, y, z);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos p = c.offset(dx, dy, dz);
                    double dist = Math.sqrt(p.distToCenterSqr(x, y, z));
                    if (dist > radius) {
                        continue;
                    }
                    BlockState state = level.getBlockState(p);
                    if (state.isAir()) {
                        continue;
                    }
                    float power = radius * (1.0F - (float) (dist / radius)) * 1.3F;
                    float resistance = Math.max(state.getBlock().getExplosionResistance(), state.getFluidState().isEmpty() ? 0.0F : 100.0F);
                    if (power > (resistance + 0.3F) * 0.3F) {
                        toBlow.add(p);
                    }
                }
            }
        }
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (Entity e : level.getEntities(source, box)) {
            double dist = Math.sqrt(e.distanceToSqr(x, y, z)) / reach;
            if (dist > 1.0) {
                continue;
            }
            double impact = 1.0 - dist;
            // Damage here ignores how much of the entity the blast can reach, so walls give no
            // cover. Minecraft scales the impact by that exposure.
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            e.hurt(level.damageSources().source(EXPLOSION, source, source), damage);
            Vec3 push = e.position().subtract(x, y, z);
            if (push.lengthSqr() > 1.0E-8) {
                e.setDeltaMovement(e.getDeltaMovement().add(push.normalize().scale(impact)));
            }
        }
    }

    // Breaks the found blocks (when the blast may break blocks), dropping their items.
    public void finalizeExplosion() {
        if (!breakBlocks) {
            return;
        }
        for (BlockPos p : toBlow) {
            level.destroyBlock(p, true, source);
        }
        if (fire) {
            for (BlockPos p : toBlow) {
                if (level.getBlockState(p).isAir() && level.getBlockState(p.below()).isSolid() && level.random.nextInt(3) == 0) {
                    level.setBlockAndUpdate(p, Blocks.FIRE.defaultBlockState());
                }
            }
        }
    }
}
