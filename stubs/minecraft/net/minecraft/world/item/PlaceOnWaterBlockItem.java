// Stand-in for Minecraft: net.minecraft.world.item.PlaceOnWaterBlockItem (places its block on top of the water source the player looks at, like a lily pad), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class PlaceOnWaterBlockItem extends BlockItem {
    public PlaceOnWaterBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    // clicking a block does nothing; placing happens in use(), against the water surface
    @Override
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(stack);
        }
        BlockHitResult above = new BlockHitResult(hit.getLocation(), hit.getDirection(), hit.getBlockPos().above(), false);
        InteractionResult result = super.useOn(new UseOnContext(level, player, hand, stack, above));
        return new InteractionResultHolder<>(result, stack);
    }
}
