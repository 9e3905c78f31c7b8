// Stand-in for Minecraft: net.minecraft.world.item.context.BlockPlaceContext (where a block item would put its block), written from the mod's calls (not Minecraft's code).
// The clicked block is replaced if its state allows it; otherwise the block goes next to it, on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.getBlockPos().relative(hitResult.getDirection());
        this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).canBeReplaced(this);
    }

    // a context aimed at `pos`, as if its `direction` face had been clicked from the neighbour
    public static BlockPlaceContext at(BlockPlaceContext context, BlockPos pos, Direction direction) {
        BlockPos target = pos.immutable();
        Vec3 location = new Vec3(target.getX() + 0.5D + direction.getStepX() * 0.5D, target.getY() + 0.5D + direction.getStepY() * 0.5D, target.getZ() + 0.5D + direction.getStepZ() * 0.5D);
        return new BlockPlaceContext(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), new BlockHitResult(location, direction, target, false));
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
    }
}
