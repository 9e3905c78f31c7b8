/*
 * Guidebook item that opens the guidebook screen on the client, either for a targeted animal or in
 * general. On the server, use() ray-casts for an entity and sends it to interactLivingEntity. If
 * the hit is a multipart animal piece, its parent mob is sent instead. A shown, living
 * JSAnimalBase gets an OpenGui packet with its entity id. Otherwise the general guidebook opens
 * with id -1.
 */
package jp.galtazo.server.item.obj;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.networking.obj.OpenGui;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.server.entity.AnimalEntityPart;
import travelers.util.helper.TravelersPacketDistributor;

public class GuidebookItem extends Item {
    public GuidebookItem(Properties p) {
        super(p);
    }

    public @NotNull InteractionResultHolder<ItemStack> use(Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        if(!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            ItemStack itemstack = player.getItemInHand(hand);
            // Reaches 20 blocks, or 200 with a spyglass in the offhand.
            EntityHitResult found = this.getEntityHitResult(level, player, 20D);
            if(found != null) {
                if(found.getEntity() instanceof LivingEntity e) {
                    InteractionResult result = this.interactLivingEntity(itemstack, player, e, hand);
                    // Any living hit returns here, so the general guidebook is not opened, even
                    // for entities without a guidebook entry; those give pass.
                    return result == InteractionResult.SUCCESS_NO_ITEM_USED ? InteractionResultHolder.success(itemstack) : InteractionResultHolder.pass(itemstack);
                } else if((Object) found.getEntity() instanceof AnimalEntityPart part) {
                    InteractionResult result = this.interactLivingEntity(itemstack, player, part.parentMob, hand);
                    return result == InteractionResult.SUCCESS_NO_ITEM_USED ? InteractionResultHolder.success(itemstack) : InteractionResultHolder.pass(itemstack);
                }
            }
            // Reached when nothing is hit, or when the hit is neither living nor an animal part;
            // -1 asks for the guidebook with no entity chosen.
            TravelersPacketDistributor.sendToPlayer(serverPlayer, new OpenGui(level.dimension().location(), "guidebook", -1));
            return InteractionResultHolder.success(itemstack);
        }
        return super.use(level, player, hand);
    }

    /**
     * Same ray cast as the debug stick's: a box along the look ray grown by one block, with
     * spectators and entities that cannot be picked filtered out.
     */
    @Nullable
    private EntityHitResult getEntityHitResult(Level level, Player player, double range) {
        Vec3 start = player.getEyePosition(1.0F);
        Vec3 look = player.getLookAngle();
        ItemStack offhand = player.getOffhandItem();
        if(offhand.getItem() == Items.SPYGLASS)
            range *= 10D;
        Vec3 end = start.add(look.scale(range));
        AABB area = player.getBoundingBox().expandTowards(look.scale(range)).inflate(1.0);
        return ProjectileUtil.getEntityHitResult(level, player, start, end, area, e -> !e.isSpectator() && e.isPickable());
    }

    public @NotNull InteractionResult interactLivingEntity(@NotNull ItemStack stack, Player player, @NotNull LivingEntity interactionTarget, @NotNull InteractionHand usedHand) {
        // Dead targets, other mob types and animals whose misc properties hide them from the
        // guidebook all fall through to the superclass.
        if(!player.level().isClientSide && interactionTarget.isAlive() && interactionTarget instanceof JSAnimalBase base) {
            if(base.getAnimal().getAnimalAttributes().getMiscProperties().isShowInGuidebook()) {
                if(player instanceof ServerPlayer serverPlayer) {
                    TravelersPacketDistributor.sendToPlayer(serverPlayer, new OpenGui(player.level().dimension().location(), "guidebook", interactionTarget.getId()));
                    // use() turns SUCCESS_NO_ITEM_USED into a success holder; any other result
                    // becomes pass.
                    return InteractionResult.SUCCESS_NO_ITEM_USED;
                }
            }
        }
        return super.interactLivingEntity(stack, player, interactionTarget, usedHand);
    }
}
