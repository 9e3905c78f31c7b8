/*
 * Drives nests through a started test server and a player. Each test places a nest, opens its menu
 * with the MachineHands helpers and inserts eggs built by egg(). It then advances ticks and reads
 * the menu data, the saved block-entity tag or the animals spawned nearby. The speed set with
 * speed() applies to the whole server, so it is set before any ticking. Nests gain half that speed
 * per tick: at speed 500 each nest gains 250 per tick, so 60000 takes 240 ticks.
 */
package jp.galtazo.server.block.entity.obj;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.insert;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.placeAndOpen;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.speed;
import static jp.galtazo.server.block.entity.obj.machine.MachineHands.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.menu.obj.GenericMachineMenu;
import jp.galtazo.server.menu.obj.NestMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Nests hatch fertile eggs of their size into babies beside them (five slots, 60000 progress at half speed). */
class NestBlockEntityTest {
    /**
     * Shared nest position. As a search centre it also reaches all three nests of the first test,
     * which lie within 40 blocks of it.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void eachPlacedNestHatchesAnEggOfItsSizeIntoABaby() {
        StandInHost.Server server = StandInHost.startServer();
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, -1.5);
        // Nests and species are paired by index: nest i accepts only the egg size of species i.
        Block[] nests = {JSBlocks.SMALL_NEST.get(), JSBlocks.MEDIUM_NEST.get(), JSBlocks.LARGE_NEST.get()};
        JSAnimal<?>[] species = {JSAnimals.COMPSOGNATHUS, JSAnimals.VELOCIRAPTOR, JSAnimals.TRICERATOPS};
        for (int i = 0; i < 3; i++) {
            // Nests are 10 blocks apart, so the 2-block search for each nest later finds only that
            // nest's baby.
            BlockPos ground = new BlockPos(10 * i, 63, 0);
            server.level().setBlockAndUpdate(ground, Blocks.STONE.defaultBlockState());
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(nests[i]));
            // Using the nest item on the top face of the stone places the nest one block up and
            // uses up the single item.
            server.useItemOn(player, InteractionHand.MAIN_HAND, ground, Direction.UP);
            assertTrue(player.getMainHandItem().isEmpty());
            // Using the now empty hand on the placed nest opens its menu, which becomes the
            // player's open container.
            server.useItemOn(player, InteractionHand.MAIN_HAND, ground.above(), Direction.UP);
            NestMenu menu = assertInstanceOf(NestMenu.class, player.containerMenu);
            // (i + 1) % 3 picks the next species, for example the velociraptor egg for the small
            // nest. It is refused, so the one item comes back.
            assertEquals(1, insert(menu, player, egg(species[(i + 1) % 3])).getCount(), "an egg of another size");
            // The matching egg carries the bone density gene, so the baby can be checked for that
            // gene after hatching.
            assertTrue(insert(menu, player, egg(species[i], JSGenetics.BONE_DENSITY)).isEmpty());
        }
        // 60000 / 250 - 1 = 239 ticks leave every egg one tick short, so nothing has hatched yet.
        server.tick(60000 / 250 - 1);
        assertTrue(babies(server, POS, 40).isEmpty());
        // The 240th tick completes 60000 progress in all three nests at once.
        server.tick(1);

        for (int i = 0; i < 3; i++) {
            List<JSAnimalBase> babies = babies(server, new BlockPos(10 * i, 64, 0), 2);
            assertEquals(1, babies.size());
            // The baby is of the egg's species, starts at the baby growth stage and keeps the gene
            // written into the egg.
            assertEquals(species[i], babies.get(0).getAnimal());
            assertEquals(AnimalGrowthStage.BABY, babies.get(0).getModules().getGrowthStageModule().getGrowthStage());
            assertTrue(babies.get(0).getModules().getGeneticModule().getGeneData().hasGene(JSGenetics.BONE_DENSITY));
        }
    }

    /** A slot takes one fertile egg; fertilised seeds and unfertilised eggs are refused. */
    @Test
    void slotsTakeOneFertileEggEach() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu small = placeAndOpen(server, player, JSBlocks.SMALL_NEST.get(), POS);
        assertEquals(1, insert(small, player, new ItemStack(JSItems.SEEDS_FERTILIZED.get())).getCount());
        assertEquals(1, insert(small, player, new ItemStack(JSItems.FROG_EGG_UNFERTILIZED.get())).getCount());
        ItemStack frogs = new ItemStack(JSItems.FROG_EGG_FERTILIZED.get(), 6);
        assertEquals(1, insert(small, player, frogs).getCount(), "five slots of one egg");
        assertEquals(1, insert(small, player, new ItemStack(JSItems.BASILISK_EGG_FERTILIZED.get())).getCount(), "full");
    }

    /** Nests count at half the machine speed (at least 1); progress restarts without an egg and is saved per slot. */
    @Test
    void halfSpeedResetAndSave() {
        StandInHost.Server server = StandInHost.startServer();
        // At speed 1, half the speed rounds down to 0, so only the nest's floor of 1 per tick
        // moves progress.
        speed(server, 1);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.MEDIUM_NEST.get(), POS);
        insert(menu, player, egg(JSAnimals.VELOCIRAPTOR));
        server.tick(10);
        // 10 ticks at 1 per tick give 10 progress, which the menu shows as half, 5.
        assertEquals(5, menu.getData().get(1), "at least 1 per tick (the menu reports half)");
        speed(server, 100);
        server.tick(10);
        // At speed 100 the nest gains 50 per tick: 10 + 10 × 50 = 510 progress, shown as 255.
        assertEquals(255, menu.getData().get(1));

        CompoundTag saved = menu.blockEntity.saveWithoutMetadata(server.level().registryAccess());
        // The saved tag keeps the full, unhalved progress under one key per slot, here slot 0.
        assertEquals(510, saved.getInt("js.egg.0"));

        // Taking the egg out of slot 0 makes the next tick reset that slot's progress to 0.
        take(menu, player, 0);
        server.tick(1);
        assertEquals(0, menu.getData().get(1));
    }

    /** The host syncs menu data as 16-bit values: past 32767 progress each nest still shows its share of the hatch time. */
    @Test
    void menuDataFitsTheSixteenBitSync() {
        StandInHost.Server server = StandInHost.startServer();
        // At 250 per tick, 140 ticks reach 35000, which is past the 32767 a signed 16-bit value
        // can hold.
        speed(server, 500);
        ServerPlayer player = server.player(0.5, 65, 1.5);
        Block[] nests = {JSBlocks.SMALL_NEST.get(), JSBlocks.MEDIUM_NEST.get(), JSBlocks.LARGE_NEST.get()};
        JSAnimal<?>[] species = {JSAnimals.COMPSOGNATHUS, JSAnimals.VELOCIRAPTOR, JSAnimals.TRICERATOPS};
        for (int i = 0; i < 3; i++) {
            // Each nest sits one block further east, so earlier nests stay in place while the next
            // is tested; only the menu just opened is read.
            GenericMachineMenu menu = placeAndOpen(server, player, nests[i], POS.east(i));
            insert(menu, player, egg(species[i]));
            server.tick(140);
            assertEquals(35000, menu.blockEntity.saveWithoutMetadata(server.level().registryAccess()).getInt("js.egg.0"));
            SimpleContainerData client = new SimpleContainerData(6);
            for (int index = 0; index < 6; index++) {
                // Casting each value to short imitates the 16-bit sync: a raw 35000 would arrive
                // as -30536, so the menu has to report values that fit.
                client.set(index, (short) menu.getData().get(index));
            }
            // 35000 * 100 / 60000 is 58.33, truncated to 58. The check holds only if the values at
            // index 1 and index 0 both arrive on the same reduced scale.
            assertEquals(58, (int) (client.get(1) * 100D / client.get(0)), "the screen's percentage at 35000 of 60000");
        }
    }

    /** A fertile egg as the fertilising recipe makes it: the species' egg type with its DNA's gene data. */
    private static ItemStack egg(JSAnimal<?> animal, JSGene... genes) {
        // Starts from a copy of the species' default genetics and adds the given genes to it. With
        // no genes given, the egg carries only the defaults.
        JSGeneData data = animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy();
        data.addGenes(genes);
        // The egg item is looked up from the species' egg type, so each species gets the egg size
        // its nest expects.
        ItemStack egg = new ItemStack(JSItems.getItemFromEggType(animal.getAnimalAttributes().getItemProperties().getEggtype()).get());
        return JSGeneUtil.writeToStack(egg, data);
    }

    private static List<JSAnimalBase> babies(StandInHost.Server server, BlockPos pos, int range) {
        // AABB(pos) is the single block at pos; inflate widens it by range blocks on every side,
        // and the predicate keeps every animal found.
        return server.level().getEntitiesOfClass(JSAnimalBase.class, new AABB(pos).inflate(range), e -> true);
    }
}
