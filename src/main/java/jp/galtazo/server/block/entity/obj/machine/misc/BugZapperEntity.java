/*
 * Kills living mosquitoes near the block on the server and stores one mosquito item in slot 0 per
 * kill, stopping once that stack is full. Each workTick call also advances a counter, and every
 * JSUtils.toTickMinutes(4) calls one bonus mosquito is added if there is room. The container data
 * given to the menu holds one value that always reads 0.
 */
package jp.galtazo.server.block.entity.obj.machine.misc;

import java.util.List;

import jp.galtazo.server.animal.entity.extant.avian.v1.MosquitoEntity;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.JSBlockEntities;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.machine.BugZapperMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BugZapperEntity extends GenericMachineEntity {
    private final ContainerData data;
    /**
     * Counts server-side workTick calls since the last bonus check fired; it is reset to 0 there.
     */
    private int ticks = 0;

    public BugZapperEntity(BlockPos pPos, BlockState pBlockState) {
        super(1, JSBlocks.BUG_ZAPPER.get(), JSBlockEntities.BUG_ZAPPER.get(), pPos, pBlockState);
        // One index that reads 0 on every get and ignores every set, so the menu only ever sees a
        // constant.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return 0;
            }

            @Override
            public void set(int index, int value) {
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
    }

    @Override
    public ContainerData getContainerData() {
        return this.data;
    }

    @Override
    public void workTick(@NotNull Level level, GenericMachineEntity be, BlockState state, BlockPos pos) {
        // Clients, and any machine entity that is not a bug zapper, do nothing, so only the server
        // changes the slot.
        if (level.isClientSide || !(be instanceof BugZapperEntity)) {
            return;
        }

        ticks++;

        // AABB(pos) is the one-block cube and inflate(10) grows it by 10 on every side, so a
        // 21-by-21-by-21 cube centred on the zapper is searched; the filter drops dead mosquitoes.
        List<MosquitoEntity> entities = level.getEntitiesOfClass(MosquitoEntity.class, new AABB(pos).inflate(10), LivingEntity::isAlive);

        ItemStack mosquitoSlot = be.getItems().getFirst();

        for (LivingEntity mosquito : entities) {
            // Stop before a kill that one more item would take past the stack limit, so a full
            // slot leaves the mosquitoes alive.
            if (!mosquitoSlot.isEmpty() && mosquitoSlot.getCount() + 1 > mosquitoSlot.getMaxStackSize()) break;
            mosquito.kill();

            // An empty slot takes a new default stack for this kill, and continue skips the grow
            // below so the kill adds only one item.
            if (mosquitoSlot.isEmpty()) {
                mosquitoSlot = JSItems.MOSQUITO.get().getDefaultInstance();
                be.getItems().set(0, mosquitoSlot);
                continue;
            }

            mosquitoSlot.grow(1);
            be.getItems().set(0, mosquitoSlot);
        }

        // The bonus check runs after the kills; with a full slot nothing is added, but the counter
        // still resets.
        if (ticks % JSUtils.toTickMinutes(4) == 0) {
            if (mosquitoSlot.isEmpty()) {
                be.getItems().set(0, JSItems.MOSQUITO.get().getDefaultInstance());
            } else if (mosquitoSlot.getCount() + 1 <= mosquitoSlot.getMaxStackSize()) {
                mosquitoSlot.grow(1);
                be.getItems().set(0, mosquitoSlot);
            }

            ticks = 0;
        }
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new BugZapperMenu(containerId, inventory, this, this.data);
    }
}
