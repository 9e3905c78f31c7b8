/*
 * Places an ArrowSignEntity against a clicked block face. The entity is built at the clicked
 * position offset toward that face and turned by m_6022_ to the face. It takes any non-empty
 * ENTITY_DATA tag from the stack, and then m_7088_ decides whether it is added to the level.
 */
package jp.galtazo.server.item.obj.entity;

import jp.galtazo.compat.JSEntityTag;
import jp.galtazo.server.entity.JSEntities;
import jp.galtazo.server.entity.obj.sign.ArrowSignEntity;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.NotNull;

public class ArrowSignItem extends Item {

    public ArrowSignItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    @NotNull
    public InteractionResult m_6225_(UseOnContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        Direction direction = pContext.m_43719_();
        BlockPos blockpos1 = blockpos.m_121945_(direction);
        Player player = pContext.m_43723_();
        ItemStack itemstack = pContext.m_43722_();
        // mayPlace is consulted only when a player exists, so a null player goes straight to
        // building the entity.
        if (player != null && !mayPlace(player, direction, itemstack, blockpos1)) {
            return InteractionResult.FAIL;
        }
        Level level = pContext.m_43725_();
        ArrowSignEntity entity = new ArrowSignEntity(JSEntities.ARROW_SIGN.get(), level, blockpos1);

        entity.m_6022_(direction);
        CompoundTag customdata = JSDataComponents.get(itemstack, JSDataComponents.ENTITY_DATA);
        // The tag is applied only when present and m_128456_ is false, so an empty tag leaves the
        // entity as built.
        if (customdata != null) {
            if (!customdata.m_128456_()) {
                JSEntityTag.updateCustomEntityTag(level, player, entity, customdata);
            }
        }
        // When m_7088_ fails, nothing is added and the stack keeps its count, yet CONSUME is
        // returned. On success, m_7084_ and the game event run only where f_46443_ is false.
        // m_7967_ and the one-item shrink run on both sides, with no check of the player's
        // abilities.
        if (entity.m_7088_()) {
            if (!level.f_46443_) {
                entity.m_7084_();
                level.m_220400_(player, GameEvent.f_157810_, entity.m_20182_());
            }

            level.m_7967_(entity);
            itemstack.m_41774_(1);
            return InteractionResult.m_19078_(level.f_46443_);
        } else {
            return InteractionResult.CONSUME;
        }
    }

    /**
     * Returns false for any face whose axis reports true from m_122478_, and && then skips
     * m_36204_.
     */
    protected boolean mayPlace(Player pPlayer, Direction pDirection, ItemStack pHangingEntityStack, BlockPos pPos) {
        return !pDirection.m_122434_().m_122478_() && pPlayer.m_36204_(pPos, pDirection, pHangingEntityStack);
    }
}
