package jp.galtazo.server.block.entity.obj;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.insert;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.speed;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BiFunction;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.block.entity.obj.machine.GenericMachineEntity;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.NestMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/**
 * Job 14: nests hatch fertile eggs into babies. The nest blocks (server.block.obj.nest) are written with Forge
 * names, are not in the build and nothing registers them, and the nest block-entity types list no valid block, so
 * no level would tick a nest. What runs is the nest block entity: opened as a player opens a machine
 * (GenericMachineEntity.openMenu, NestMenu) and ticked through GenericMachineEntity.tick, the call the machine
 * blocks' ticker makes.
 */
class NestBlockEntityTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void anEggInANestHatchesIntoABabyAndLeavesTheSlotEmpty() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        NestMenu menu = open(server, player, MediumNestBlockEntity::new);

        assertTrue(insert(menu, player, egg(JSItems.ALLIGATOR_EGG_FERTILIZED.get(), JSGenetics.BONE_DENSITY)).isEmpty());
        tick(server, menu, 60000 / 250 - 1);
        assertTrue(babies(server).isEmpty());
        tick(server, menu, 1);

        assertFalse(menu.getSlot(0).hasItem());
        List<JSAnimalBase> babies = babies(server);
        assertEquals(1, babies.size());
        JSAnimalBase baby = babies.get(0);
        assertEquals(JSAnimals.VELOCIRAPTOR, baby.getAnimal());
        assertEquals(AnimalGrowthStage.BABY, baby.getModules().getGrowthStageModule().getGrowthStage());
        assertTrue(baby.getModules().getGeneticModule().getGeneData().hasGene(JSGenetics.BONE_DENSITY));
        assertTrue(baby.blockPosition().closerThan(POS, 2));
    }

    /** Small nests take small eggs (basilisk, spider, fish, chicken, frog), medium alligator eggs, large ostrich eggs. */
    @Test
    void eachNestSizeTakesItsEggs() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);

        NestMenu small = open(server, player, SmallNestBlockEntity::new);
        assertEquals(1, insert(small, player, new ItemStack(JSItems.ALLIGATOR_EGG_FERTILIZED.get())).getCount());
        assertEquals(1, insert(small, player, new ItemStack(JSItems.SEEDS_FERTILIZED.get())).getCount());
        assertEquals(1, insert(small, player, new ItemStack(JSItems.FROG_EGG_UNFERTILIZED.get())).getCount());
        ItemStack frogs = new ItemStack(JSItems.FROG_EGG_FERTILIZED.get(), 6);
        assertEquals(1, insert(small, player, frogs).getCount(), "five slots of one egg");
        assertEquals(1, insert(small, player, new ItemStack(JSItems.BASILISK_EGG_FERTILIZED.get())).getCount(), "full");

        NestMenu large = open(server, player, LargeNestBlockEntity::new);
        assertEquals(1, insert(large, player, new ItemStack(JSItems.ALLIGATOR_EGG_FERTILIZED.get())).getCount());
        assertTrue(insert(large, player, new ItemStack(JSItems.OSTRICH_EGG_FERTILIZED.get())).isEmpty());
    }

    /** Nests count at half the machine speed (at least 1); progress restarts without an egg and is saved per slot. */
    @Test
    void halfSpeedResetAndSave() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 1);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        NestMenu menu = open(server, player, MediumNestBlockEntity::new);
        insert(menu, player, egg(JSItems.ALLIGATOR_EGG_FERTILIZED.get()));
        tick(server, menu, 10);
        assertEquals(10, menu.getData().get(1), "at least 1 per tick");
        speed(server, 100);
        tick(server, menu, 10);
        assertEquals(510, menu.getData().get(1));

        CompoundTag saved = menu.blockEntity.saveWithoutMetadata(server.level().registryAccess());
        assertEquals(510, saved.getInt("js.egg.0"));

        take(menu, player, 0);
        tick(server, menu, 1);
        assertEquals(0, menu.getData().get(1));
    }

    private static NestMenu open(StandInHost.Server server, ServerPlayer player, BiFunction<BlockPos, BlockState, GenericMachineEntity> nest) {
        GenericMachineEntity entity = nest.apply(POS, Blocks.AIR.defaultBlockState());
        entity.setLevel(server.level());
        entity.openMenu(player);
        return (NestMenu) player.containerMenu;
    }

    /** Server ticks in which the nest ticks too, as a machine block's ticker would tick it. */
    private static void tick(StandInHost.Server server, NestMenu menu, int ticks) {
        for (int i = 0; i < ticks; i++) {
            menu.blockEntity.tick(server.level(), menu.blockEntity, menu.blockEntity.getBlockState(), POS);
            server.tick(1);
        }
    }

    private static ItemStack egg(Item egg, JSGene... genes) {
        JSGeneData data = JSAnimals.VELOCIRAPTOR.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        data.addGenes(genes);
        return JSGeneUtil.writeToStack(new ItemStack(egg), data);
    }

    private static List<JSAnimalBase> babies(StandInHost.Server server) {
        return server.level().getEntitiesOfClass(JSAnimalBase.class, new AABB(POS).inflate(8), e -> true);
    }
}
