package jp.galtazo.server.block.obj;

import jp.galtazo.server.particle.JSParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Dogwood leaves: plain leaves that now and then let a blossom petal (the dogwood particle) fall
 * from their underside.
 */
public class DogwoodLeaves extends LeavesBlock {

    public DogwoodLeaves(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.animateTick(state, level, pos, random);
        // One display tick in ten, and only where the block below leaves room for a falling
        // petal (its top face is not full).
        if (random.nextInt(10) != 0) {
            return;
        }
        BlockPos below = pos.below();
        BlockState belowState = level.getBlockState(below);
        if (Block.isFaceFull(belowState.getCollisionShape(level, below), Direction.UP)) {
            return;
        }
        double x = pos.getX() + random.nextDouble();
        double y = pos.getY() - 0.05D;
        double z = pos.getZ() + random.nextDouble();
        level.addParticle((ParticleOptions) JSParticles.DOG_WOOD.get(), x, y, z, 0.0D, 0.0D, 0.0D);
    }
}
