/*
 * Abstract block entity base that routes NBT load and save through jsLoad and jsSave hooks. Both
 * hooks run after the superclass has handled the same tag. The update tag is built by the
 * superclass and filled by jsSave exactly like a save. It is then passed to jsUpdateTag, which
 * returns the final tag. Static helpers read and write an item list in a tag through
 * ContainerHelper.
 */
package jp.galtazo.compat.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Block Entity 基底。jsLoad/jsSave フックで NBT 入出力を統一する。
 */
public abstract class JSBlockEntity extends BlockEntity {

    protected JSBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    // ─── NBT ────────────────────────────────────────────────────

    protected void jsLoad(@NotNull CompoundTag tag) {
    }

    protected void jsSave(@NotNull CompoundTag tag) {
    }

    protected CompoundTag jsUpdateTag(@NotNull CompoundTag tag) {
        return tag;
    }

    // ─── Vanilla Override ───────────────────────────────────────

    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        jsLoad(tag);
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        jsSave(tag);
    }

    @Override
    @NotNull
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag therefore carries every field jsSave writes. jsUpdateTag may add to, trim
        // or replace the tag it returns, and its default returns it unchanged.
        jsSave(tag);
        return jsUpdateTag(tag);
    }

    // ─── Item Helpers ───────────────────────────────────────────

    protected static void jsLoadItems(CompoundTag tag, NonNullList<ItemStack> items) {
        ContainerHelper.m_18980_(tag, items);
    }

    protected static void jsSaveItems(CompoundTag tag, NonNullList<ItemStack> items) {
        ContainerHelper.m_18973_(tag, items);
    }
}
