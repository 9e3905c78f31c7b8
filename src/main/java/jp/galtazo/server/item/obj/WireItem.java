/*
 * Turns a single-item wire spool into a tool that strings cable entities between pole blocks. Each
 * use on a pole stores that pole's position on the stack. A later use on a different pole first
 * tries to link the stored pole to the clicked one, so repeated clicks chain from pole to pole. A
 * link is made only if the poles are in range, compatible, have enough wire and have a clear line
 * between them. It then spawns cables through place and repeats one block lower on both poles
 * until either is a bottom pole. The remaining wire lives in MODE, and CUSTOM_MODEL_DATA 1 to 3
 * marks how full the spool looks.
 */
package jp.galtazo.server.item.obj;

import java.util.ArrayList;
import java.util.List;

import jp.galtazo.server.block.obj.fence.AbstractPoleBlock;
import jp.galtazo.server.block.obj.fence.WireBlock;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class WireItem extends Item {
    public WireItem() {
        super(new Item.Properties().stacksTo(1));
    }

    /**
     * Maps MODE to model data and returns the same stack after changing it in place. A missing
     * MODE reads as 20, so the model data is removed and spoolLength then sees a full spool. For
     * example, 15 gives 1, 5 gives 2, 0 gives 3, and 10, 19 or 20 clear it.
     */
    public static ItemStack updateMe(ItemStack stack) {
        int spoolLength = stack.getOrDefault(JSDataComponents.MODE.get(), 20);
        if (spoolLength < 19 && spoolLength > 10) {
            stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(1));
        } else if (spoolLength < 10 && spoolLength != 0) {
            stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(2));
        } else if (spoolLength == 0) {
            stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(3));
        } else {
            stack.remove(DataComponents.CUSTOM_MODEL_DATA);
        }

        return stack;
    }

    /**
     * The wire left on a spool, 0 to 20. A MODE of 0, or none, is read two ways: with no model data
     * the stack has never been used, so it counts as a full spool of 20; with model data set, the
     * spool is empty. Model data tells nothing else: a spool at 10, 19 or 20 carries none.
     */
    public static int spoolLength(ItemStack stack) {
        // The default is 0 rather than 20 so that a stack without MODE falls into the full-spool
        // test below.
        int spoolLength = stack.getOrDefault(JSDataComponents.MODE.get(), 0);
        if (spoolLength == 0 && !stack.has(DataComponents.CUSTOM_MODEL_DATA)) {
            return 20;
        }
        return spoolLength;
    }

    /**
     * The item that puts one unit (4 of the 20 lengths) back on the spool: an iron ingot.
     */
    public static Item refillUnit(ItemStack spool) {
        return Items.IRON_INGOT;
    }

    /**
     * The item that fills the spool completely: a block of iron.
     */
    public static Item refillFull(ItemStack spool) {
        return Items.IRON_BLOCK;
    }

    /**
     * No catalyst is needed to refill the wire spool.
     */
    public static Item refillCatalyst(ItemStack spool) {
        return null;
    }

    @Override
    public @NotNull ItemStack getDefaultInstance() {
        ItemStack stack = super.getDefaultInstance();
        // New stacks carry an explicit full spool instead of relying on the missing-MODE case.
        stack.set(JSDataComponents.MODE.get(), 20);
        return stack;
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockState state = level.getBlockState(ctx.getClickedPos());
        if (state.getBlock() instanceof AbstractPoleBlock block) {
            // Holds the pole clicked last, or null on the first use of a fresh spool.
            BlockPos startPos = ctx.getItemInHand().get(JSDataComponents.POSITION.get());
            ItemStack stack = ctx.getItemInHand();
            // Clicking the stored pole again makes no link and only stores it again.
            if (startPos != null && !startPos.equals(ctx.getClickedPos())) {
                // maxLength is squared because tryCreateLinkBetween compares it with a squared
                // distance; a maxLength of 8 allows centres up to 8 blocks apart (64).
                stack = tryCreateLinkBetween(ctx, ctx.getItemInHand(), startPos, block.maxLength() * block.maxLength(), ctx.getClickedPos());
            }
            // The click is stored whether or not a link was made, so the next click always starts
            // from this pole.
            stack.set(JSDataComponents.POSITION.get(), new BlockPos(ctx.getClickedPos()));
            assert ctx.getPlayer() != null;
            ctx.getPlayer().setItemInHand(ctx.getHand(), stack);
        }

        // The result comes from Item's default whether or not a link was made.
        return super.useOn(ctx);
    }

    /**
     * Links start to end at this height, then calls itself on the blocks below both poles, so each
     * level is checked again from scratch. Because both ends move down by the same amount, the
     * distance test gives the same answer on every level.
     */
    private ItemStack tryCreateLinkBetween(UseOnContext ctx, ItemStack stack, BlockPos start, double maxDist, BlockPos end) {
        // An empty spool links nothing.
        int spoolLength = spoolLength(stack);

        if (spoolLength == 0) {
            return stack;
        }

        Level level = ctx.getLevel();

        BlockState startBlockState;
        BlockState endBlockState;
        Block startBlock;
        Block endBlock;

        // Squared centre-to-centre distance against squared max length; poles 6 blocks apart give
        // 36, which passes a limit of 64.
        if (start.distToCenterSqr(end.getCenter()) > maxDist) {
            // Only the server pass sends the message, so the player does not also get one from the
            // client pass.
            if (level instanceof ServerLevel) {
                JSUtils.message(ctx.getPlayer(), Component.translatable("galtazo.fence.too_far"));
            }
            return stack;
        } else {
            startBlockState = level.getBlockState(start);
            startBlock = startBlockState.getBlock();
            // These checks matter on the recursive calls, where the block below a pole may no
            // longer be a pole.
            if (!(startBlock instanceof AbstractPoleBlock)) return stack;
            endBlockState = level.getBlockState(end);
            endBlock = endBlockState.getBlock();
            if (!(endBlock instanceof AbstractPoleBlock)) return stack;

            // Must test!!! You cannot link non-linkable objects!
            if (!((AbstractPoleBlock) startBlock).isCompatibleWith(endBlockState)) {
                return stack;
            }

            // Creative players skip the wire count entirely.
            if (ctx.getPlayer() != null && !ctx.getPlayer().isCreative()) {
                // Must have enough wire left
                // If not in Creative
                if (!AbstractPoleBlock.isBottomPole(level, start) && !AbstractPoleBlock.isBottomPole(level, end)) {
                    int spoolIteration = 0;
                    var blockPos = start.mutable();
                    // Counts the blocks from the start pole down to its bottom pole, which is the
                    // number of levels still to link after this one. More than 20 steps down gives
                    // up without linking anything.
                    while (!AbstractPoleBlock.isBottomPole(level, blockPos)) {
                        blockPos = blockPos.move(0, -1, 0);
                        spoolIteration++;
                        if (spoolIteration > 20) {
                            return stack;
                        }
                    }

                    // This level plus every level below each cost one wire. A start pole 3 blocks
                    // above its bottom pole needs at least 4 wire left.
                    if (spoolLength - 1 < spoolIteration) {
                        if (level instanceof ServerLevel) {
                            JSUtils.message(ctx.getPlayer(), Component.translatable("galtazo.fence.not_enough_spool"));
                        }
                        return stack;
                    }
                }
            }
        }

        Vec3 startVec = Vec3.atCenterOf(start);
        Vec3 endVec = Vec3.atCenterOf(end);

        // Sampling every quarter block along the line between the centres.
        double stepLength = 0.25;

        Vec3 dr = endVec.subtract(startVec);
        double totalDistance = dr.length();
        // A zero distance has no direction to normalize, so the march is skipped.
        if (totalDistance > 0) {
            Vec3 step = dr.normalize().scale(stepLength);
            Vec3 testVec = startVec; // Start at startVec

            // March along the line
            for (double i = 0; i < totalDistance; i += stepLength) {
                BlockPos currentPos = BlockPos.containing(testVec);

                // Ignore the two poles themselves
                if (!currentPos.equals(start) && !currentPos.equals(end)) {
                    BlockState blockState = level.getBlockState(currentPos);
                    // Any block with a collision shape between the poles cancels the link, leaving
                    // the stack unchanged.
                    if (!blockState.getCollisionShape(level, currentPos).isEmpty()){
                        return stack;
                    }
                }

                // Step forward
                testVec = testVec.add(step);
            }
        }

        // The wire is charged only if place spawned at least one cable.
        if(place(level, (AbstractPoleBlock) startBlock, (AbstractPoleBlock) endBlock, start, end)) {
            if (ctx.getPlayer() != null && !ctx.getPlayer().isCreative()) {
                spoolLength--;
                stack.set(JSDataComponents.MODE.get(), spoolLength);
                // Update model data
                if (spoolLength < 19 && spoolLength > 10) {
                    stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(1));
                } else if (spoolLength < 10 && spoolLength != 0) {
                    stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(2));
                } else if (spoolLength == 0) {
                    stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(3));
                    // Running out stops here, so no lower levels are linked and no sound plays.
                    return stack;
                } else {
                    stack.remove(DataComponents.CUSTOM_MODEL_DATA);
                }
            }

            if (!AbstractPoleBlock.isBottomPole(level, start) && !AbstractPoleBlock.isBottomPole(level, end)) {
                // Returns the stack as updated by all the lower levels.
                stack = tryCreateLinkBetween(ctx, stack, start.below(), maxDist, end.below());
            } else {
                // The sound plays only once, from the call that reaches a bottom pole.
                ctx.getPlayer().playSound(JSSounds.FENCE_PLACE.get(), 1, 1);
            }
        }
        return stack;
    }

    /**
     * Returns true when at least one cable entity was spawned.
     */
    private boolean place(Level level, AbstractPoleBlock startBlock, AbstractPoleBlock endBlock, BlockPos startPos, BlockPos endPos) {
        AbstractPoleBlock.WireAttachmentPoint[] sPoints = startBlock.attachmentPoints();
        AbstractPoleBlock.WireAttachmentPoint[] ePoints = endBlock.attachmentPoints();

        // The pole with more attachment points drives the pairing; on a tie, the start pole does.
        boolean startHasMost = sPoints.length >= ePoints.length;

        // Identify Source (Driver) and Target (Listener)
        AbstractPoleBlock driverBlock = startHasMost ? startBlock : endBlock;
        AbstractPoleBlock targetBlock = startHasMost ? endBlock : startBlock;

        // Get Block Centers
        BlockPos driverPos = startHasMost ? startPos : endPos;
        BlockPos targetPos = startHasMost ? endPos : startPos;
        Vec3 driverCenter = driverPos.getCenter();
        Vec3 targetCenter = targetPos.getCenter();

        AbstractPoleBlock.WireAttachmentPoint[] driverPoints = driverBlock.attachmentPoints();
        AbstractPoleBlock.WireAttachmentPoint[] targetPoints = targetBlock.attachmentPoints();

        double inset = 0.1875; // Inset of each cable end from the pole center
        List<FenceCable> cables = new ArrayList<>();

        for (int i = 0; i < driverPoints.length; i++) {
            AbstractPoleBlock.WireAttachmentPoint aP = driverPoints[i];
            // Each driver point pairs with the target point at the same index, capped at the
            // target's last point. A 3-point driver and a 2-point target pair as 0-0, 1-1 and 2-1.
            AbstractPoleBlock.WireAttachmentPoint bP = (targetPoints.length == 1) ? targetPoints[0] : targetPoints[Math.min(i, targetPoints.length - 1)];

            Vec3 a = driverCenter.add(0, aP.yOffset(), 0);
            Vec3 b = targetCenter.add(0, bP.yOffset(), 0);
            float cableLength = (float) a.distanceTo(b);

            // Skips pairs under one block apart, and pairs stacked straight above each other,
            // which have no horizontal direction.
            if (cableLength < 1.0f || (a.x == b.x && a.z == b.z)) continue;

            // Unit direction from a to b
            Vec3 ab = b.subtract(a);
            Vec3 direction = ab.normalize();

            // Both ends are pulled 0.1875 inward along the cable so it starts and ends off the
            // pole centres.
            Vec3 trimmedA = a.add(direction.scale(inset));
            Vec3 trimmedB = b.add(direction.scale(-inset));

            // Direction vector for center-point rotation
            Vec3 d = trimmedB.subtract(trimmedA);
            double dx = d.x;
            double dy = d.y;
            double dz = d.z;

            // Calculate Rotations in Degrees for MC
            float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) + 90.0);
            float pitch = (float) Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));

            // The entity sits at the midpoint of the trimmed segment.
            Vec3 center = trimmedA.add(trimmedB).scale(0.5);
            FenceCable cable = new FenceCable(JSEntities.FENCE_CABLE.get(), level);
            cable.teleportTo(center.x, center.y, center.z);

            // Set rotation
            cable.absRotateTo(yaw, pitch);

            // The links follow driver and target, not the clicked start and end.
            cable.setLink1(driverPos);
            cable.setLink2(targetPos);
            // The stored length is the untrimmed distance between the attachment points.
            cable.setDataLength(cableLength);

            // Set Y-offsets of both attachment points
            float startYOffset = aP.yOffset();
            float endYOffset = bP.yOffset();
            cable.getEntityData().set(FenceCable.OFFSET_Y, startYOffset);
            cable.getEntityData().set(FenceCable.OFFSET_Y_CONNECTION, endYOffset);

            cables.add(cable);
        }

        // Entities are added only after every pair has been built.
        for (FenceCable cable : cables) {
            level.addFreshEntity(cable);
        }
        return !cables.isEmpty();
    }

    /**
     * True when the block at pos is a WireBlock or any pole.
     */
    private static boolean connectsTo(Level level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof WireBlock || level.getBlockState(pos).getBlock() instanceof AbstractPoleBlock;
    }
}
