/*
 * Defines a pillar block that looks like a burning log: on client animation ticks it sometimes
 * puffs campfire smoke from near one corner, and it changes nothing else about the pillar.
 */
package jp.galtazo.server.block.obj;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class BurningLogBlock extends RotatedPillarBlock {
    @Override
    public void animateTick(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull RandomSource pRandom) {
        // Emits smoke about one call in three. The particle sits at +0.9, +0.3, +0.9 within the
        // block and drifts upward.
        if (pRandom.nextInt(3) == 0) {
            double x = pPos.getX() + 0.9D;
            // The 0.1 here and the 0.2 added in the call below together give the 0.3 height, so
            // changing either one moves the smoke.
            double y = pPos.getY() + 0.1D;
            double z = pPos.getZ() + 0.9;
            pLevel.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, x, y + 0.2D, z, 0.05D, 0.1D, 0.05D);
        }

    }

    /**
     * Properties go straight to the superclass, so the pillar's orientation handling is not
     * changed.
     */
    public BurningLogBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
