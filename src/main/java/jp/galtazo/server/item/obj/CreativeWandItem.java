/*
 * Wand that opens a "creative_wand" GUI for JSAnimalBase entities. m_7203_ picks the first
 * matching entity along the player's look direction within distance 20, or 200 with
 * Items.f_151059_ in the other hand. It passes a LivingEntity hit to m_6880_, which also handles
 * direct clicks on entities. For a live JSAnimalBase and a ServerPlayer, m_6880_ sends an OpenGui
 * packet carrying player.m_9236_().m_46472_().m_135782_(), the "creative_wand" id and
 * interactionTarget.m_19879_(), and returns JSInteract.SUCCESS_NO_ITEM_USED.
 */
package jp.galtazo.server.item.obj;

import collinvht.travelers.server.util.helper.TravelersPacketDistributor;

import jp.galtazo.compat.JSInteract;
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

public class CreativeWandItem extends Item {
    public CreativeWandItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // Only a ServerPlayer with level.f_46443_ false does the entity pick; every other case
        // goes to the superclass.
        if (!level.f_46443_ && (player instanceof ServerPlayer)) {
            ItemStack stack = player.m_21120_(hand);

            EntityHitResult hitResult = this.getEntityHitResult(level, player, 20);
            if (hitResult != null && hitResult.m_82443_() instanceof LivingEntity e) {
                InteractionResult result = m_6880_(stack, player, e, hand);
                // Only SUCCESS_NO_ITEM_USED gives m_19090_; a miss, a non-living hit or any other
                // result gives m_19098_.
                if (result == JSInteract.SUCCESS_NO_ITEM_USED) {
                    return InteractionResultHolder.m_19090_(stack);
                }
            }

            return InteractionResultHolder.m_19098_(stack);
        }

        return super.m_7203_(level, player, hand);
    }

    @Override
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack stack, Player player, @NotNull LivingEntity interactionTarget, @NotNull InteractionHand usedHand) {
        // Targets must be alive per m_6084_ and be JSAnimalBase; anything else falls to the
        // superclass result.
        if (!player.m_9236_().f_46443_ && interactionTarget.m_6084_() && interactionTarget instanceof JSAnimalBase) {
            if (player instanceof ServerPlayer serverPlayer) {
                TravelersPacketDistributor.sendToPlayer(serverPlayer, new OpenGui(player.m_9236_().m_46472_().m_135782_(), "creative_wand", interactionTarget.m_19879_()));
                return JSInteract.SUCCESS_NO_ITEM_USED;
            }
        }

        return super.m_6880_(stack, player, interactionTarget, usedHand);
    }

    private @Nullable EntityHitResult getEntityHitResult(Level level, Player player, double distance) {
        Vec3 eyePos = player.m_20299_(1.0F);
        Vec3 lookVec = player.m_20154_();
        // Example: the base distance of 20 becomes 200 when the m_21206_() stack's item is
        // Items.f_151059_.
        if (player.m_21206_().m_41720_() == Items.f_151059_) {
            distance *= 10d;
        }
        Vec3 end = eyePos.m_82549_(lookVec.m_82490_(distance));

        // The search box is the player's bounding box stretched along the look vector by the same
        // distance and grown by 1 on every side. The filter drops entities whose m_5833_() is true
        // or whose m_6087_() is false.
        AABB aabb = player.m_20191_().m_82369_(lookVec.m_82490_(distance)).m_82400_(1.0D);
        return ProjectileUtil.m_37304_(level, player, eyePos, end, aabb, (entity) -> !entity.m_5833_() && entity.m_6087_());
    }
}
