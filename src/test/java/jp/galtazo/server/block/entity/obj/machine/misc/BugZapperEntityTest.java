/*
 * Tests the bug zapper. It places the block, opens its menu and spawns mosquito entities at chosen
 * spots around POS, then ticks the server. One tick is enough for nearby mosquitoes to die and
 * show up as mosquito items in slot 0, and a timer adds one item on its own. A full slot of 64
 * checks that neither the kills nor the timer add more. mosquito() creates the entity from the
 * species' entity type and adds it to the level.
 */
package jp.galtazo.server.block.entity.obj.machine.misc;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.placeAndOpen;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * The bug zapper kills mosquitoes within 10 blocks and keeps them as mosquito items in its one slot, and
 * adds one mosquito every four minutes (4800 ticks) on its own.
 */
class BugZapperEntityTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void mosquitoesNearbyEndUpInTheSlot() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.BUG_ZAPPER.get(), POS);
        // Measured from POS (0, 64, 0), this one is about 3.2 blocks away. The next is √(64 + 4 +
        // 25) ≈ 9.6 blocks away, just inside 10, and the last is 16 blocks away, outside the
        // range.
        LivingEntity near1 = mosquito(server, 3, 65, 0);
        LivingEntity near2 = mosquito(server, -8, 66, 5);
        LivingEntity far = mosquito(server, 16, 65, 0);

        server.tick(1);

        assertFalse(near1.isAlive());
        assertFalse(near2.isAlive());
        assertTrue(far.isAlive());
        ItemStack caught = menu.getSlot(0).getItem();
        assertEquals(JSItems.MOSQUITO.get(), caught.getItem());
        assertEquals(2, caught.getCount());
        // Taking the slot moves both caught mosquitoes at once.
        assertEquals(2, take(menu, player, 0).getCount());
    }

    /** One mosquito appears every 4800 ticks with none around; a full slot takes no more. */
    @Test
    void timerAndFullSlot() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.BUG_ZAPPER.get(), POS);

        // toTickMinutes(4) is cast to int. One tick short of that period the slot must still be
        // empty, and the next tick adds exactly one mosquito.
        server.tick((int) JSUtils.toTickMinutes(4) - 1);
        assertFalse(menu.getSlot(0).hasItem());
        server.tick(1);
        assertEquals(1, menu.getSlot(0).getItem().getCount());

        // The slot is filled to 64 so that neither a kill nor the timer can add to it.
        menu.getSlot(0).set(new ItemStack(JSItems.MOSQUITO.get(), 64));
        mosquito(server, 2, 65, 0);
        server.tick(1);
        assertEquals(64, menu.getSlot(0).getItem().getCount());
        server.tick((int) JSUtils.toTickMinutes(4));
        assertEquals(64, menu.getSlot(0).getItem().getCount());
    }

    private static LivingEntity mosquito(StandInHost.Server server, double x, double y, double z) {
        LivingEntity mosquito = (LivingEntity) JSAnimals.MOSQUITO.getEntityType().get().create(server.level());
        mosquito.setPos(x, y, z);
        server.level().addFreshEntity(mosquito);
        return mosquito;
    }
}
