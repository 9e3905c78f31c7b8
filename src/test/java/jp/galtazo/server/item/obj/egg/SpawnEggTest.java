/*
 * Checks spawn eggs on a small server world: used on a block, used while looking at water, fired
 * from a dispenser, having the sex mode cycled by sneaking, and having the cosmetic variant cycled
 * by the "special" network action. world() makes every position report the mod's tall-grass plains
 * biome and lays a 9 by 9 stone floor. player() gives the player a packet listener. animals()
 * collects every JSAnimalBase within six blocks of the floor's origin block, so counts and
 * positions can be checked. The sex mode is kept in the stack's SPAWN_TYPE component, and genes in
 * the data that JSGeneUtil writes to and reads from the stack.
 */
package jp.galtazo.server.item.obj.egg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.generic.gene.JSGeneUtil;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.networking.obj.JSSpecialAction;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import travelers.util.helper.TravelersPacketDistributor;

class SpawnEggTest {
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);

    /** A stone floor in the mod's tall-grass plains (every place of a world has a biome). */
    private static StandInHost.Server world() {
        StandInHost.Server s = StandInHost.startServer();
        var plains = s.level().registryAccess().registryOrThrow(net.minecraft.core.registries.Registries.BIOME)
                .getHolder(jp.galtazo.server.world.biome.JSBiomes.TALL_GRASS_PLAINS.getBiomeKey()).orElseThrow();
        // The lambda ignores its position and returns the plains holder for every place in the
        // world.
        s.level().setBiomeSource(pos -> plains);
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++)
                s.level().setBlockAndUpdate(FLOOR.offset(x, 0, z), Blocks.STONE.defaultBlockState());
        return s;
    }

    private static ServerPlayer player(StandInHost.Server s) {
        ServerPlayer player = s.player(2.5, 64, 2.5);
        // The player is given a fresh ServerGamePacketListenerImpl as its connection, so server
        // code that talks to the player has a listener to use.
        player.connection = new ServerGamePacketListenerImpl(player);
        return player;
    }

    private static ItemStack egg(JSAnimal<?> animal) {
        // Each animal has its own spawn egg item, taken from its item set.
        return new ItemStack(animal.getItems().getSpawnEgg().get());
    }

    private static List<JSAnimalBase> animals(StandInHost.Server s) {
        // The floor's origin block inflated by 6 reaches from -6 to 7 on each axis, covering the
        // whole floor and the space above it; the predicate accepts every entity.
        return s.level().getEntitiesOfClass(JSAnimalBase.class, new AABB(FLOOR).inflate(6), e -> true);
    }

    private static int mode(ItemStack stack) {
        // Unboxing the component value assumes SPAWN_TYPE is set on the stack.
        return stack.get(JSDataComponents.SPAWN_TYPE.get());
    }

    /**
     * A sexed spawn egg used on the ground spawns its grown, fed animal of the chosen sex above the clicked
     * block, with the egg's genes taking effect once (bone density: armour 80 / 25 for the raptor).
     */
    @Test
    void spawnEggSpawnsAnimal() {
        StandInHost.Server s = world();
        ServerPlayer player = player(s);
        // The egg carries gene data with BONE_DENSITY, written onto the stack before use.
        ItemStack stack = JSGeneUtil.writeToStack(egg(JSAnimals.VELOCIRAPTOR), new JSGeneData().addGene(JSGenetics.BONE_DENSITY));
        // A count of 2 shows that exactly one egg is spent per spawn.
        stack.setCount(2);
        stack.set(JSDataComponents.SPAWN_TYPE.get(), GenderSpawnEgg.SpawnEggMode.FEMALE.getId());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        s.useItemOn(player, InteractionHand.MAIN_HAND, FLOOR, Direction.UP);

        assertEquals(1, stack.getCount());
        List<JSAnimalBase> spawned = animals(s);
        assertEquals(1, spawned.size());
        JSAnimalBase raptor = spawned.get(0);
        assertTrue(raptor.getAnimal() == JSAnimals.VELOCIRAPTOR);
        // FLOOR.above().getBottomCenter() is (0.5, 64, 0.5): the animal stands on top of the
        // clicked block.
        assertEquals(FLOOR.above().getBottomCenter(), raptor.position());
        assertFalse(raptor.getModules().getGeneticModule().isMale());
        assertEquals(raptor.getModules().getGrowthStageModule().getMaxGrowth(), raptor.getModules().getGrowthStageModule().getGrowthProgress());
        assertFalse(raptor.getModules().getMetabolismModule().isHungry());
        assertEquals("galtazo:velociraptor", raptor.getModules().getGeneticModule().getGeneData().getDataOwnerName());
        // 3.2 is the 80 / 25 given in the test's description, read from the raptor's armour
        // attribute once the egg's gene has taken effect.
        assertEquals(3.2, raptor.getAttributeValue(Attributes.ARMOR), 1e-6);
    }

    /** Sneaking at the sky cycles both, male, female; sneaking at a block spawns a baby; male mode spawns males. */
    @Test
    void sexModesAndBabies() {
        StandInHost.Server s = world();
        ServerPlayer player = player(s);
        ItemStack stack = egg(JSAnimals.VELOCIRAPTOR);
        stack.setCount(10);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Sneaking while looking straight up hits nothing, so use only cycles the sex mode.
        player.setShiftKeyDown(true);
        player.setXRot(-90.0F);
        List<Integer> modes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            stack.getItem().use(s.level(), player, InteractionHand.MAIN_HAND);
            modes.add(mode(stack));
        }
        // From the starting mode 0, three uses give 1, 2 and back to 0. The count stays 10 and no
        // animal appears, so cycling never spawns.
        assertEquals(List.of(1, 2, 0), modes);
        assertEquals(10, stack.getCount());
        assertTrue(animals(s).isEmpty());

        // One more use sets mode 1. A sneaking click on the floor then spawns a baby, and mode 1
        // makes it male: growth progress is 0 and the stage is BABY.
        stack.getItem().use(s.level(), player, InteractionHand.MAIN_HAND);
        s.useItemOn(player, InteractionHand.MAIN_HAND, FLOOR, Direction.UP);
        JSAnimalBase baby = animals(s).get(0);
        assertTrue(baby.getModules().getGeneticModule().isMale());
        assertEquals(0, baby.getModules().getGrowthStageModule().getGrowthProgress());
        assertEquals(jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage.BABY, baby.getModules().getGrowthStageModule().getGrowthStage());
    }

    /**
     * Registered in common setup: a dispenser spawns the egg's grown animal in front of it and uses up one egg
     * each time; a sexed egg's animals are of its sex.
     */
    @Test
    void dispenserSpawnsFromEgg() {
        StandInHost.Server s = world();
        // Both animals' eggs get the same male SPAWN_TYPE, though only the raptor's egg honours
        // it.
        for (JSAnimal<?> animal : List.of(JSAnimals.VELOCIRAPTOR, JSAnimals.GOAT)) {
            ItemStack stack = egg(animal);
            stack.setCount(6);
            stack.set(JSDataComponents.SPAWN_TYPE.get(), GenderSpawnEgg.SpawnEggMode.MALE.getId());
            // The behaviour is looked up from the dispenser registry, so null means the egg was
            // never registered there.
            DispenseItemBehavior behavior = DispenserBlock.getBehavior(stack.getItem());
            assertNotNull(behavior, animal.toString());
            BlockPos dispenser = FLOOR.above();
            // The new DispenserBlock only supplies a state facing east; it is not placed in the
            // level, and BlockSource just pairs that state with the level and position.
            var state = new DispenserBlock(BlockBehaviour.Properties.of()).defaultBlockState().setValue(DispenserBlock.FACING, Direction.EAST);
            for (int i = 0; i < 5; i++)
                behavior.dispense(new BlockSource(s.level(), dispenser, state), stack);
            assertEquals(1, stack.getCount());
        }
        List<JSAnimalBase> spawned = animals(s);
        // 10 is five animals from each of the two eggs.
        assertEquals(10, spawned.size());
        for (JSAnimalBase animal : spawned) {
            // One block east of the dispenser is (1.5, 64, 0.5), and every animal stands on that
            // block's bottom centre.
            assertEquals(FLOOR.above().east().getBottomCenter(), animal.position());
            assertEquals(animal.getModules().getGrowthStageModule().getMaxGrowth(), animal.getModules().getGrowthStageModule().getGrowthProgress());
            if (animal.getAnimal() == JSAnimals.VELOCIRAPTOR) // the goat's egg has no sex mode
                assertTrue(animal.getModules().getGeneticModule().isMale());
        }
    }

    /** The "special" key cycles the held egg's cosmetic variant through the animal's variants, then back to none. */
    @Test
    void specialActionCyclesCosmeticVariant() {
        StandInHost.Server s = world();
        ServerPlayer player = player(s);
        JSAnimal<?> animal = JSAnimals.VELOCIRAPTOR;
        // The number of cosmetic genes the raptor supports is the number of variants the special
        // action should step through.
        long supported = animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes().stream()
                .filter(g -> g instanceof jp.galtazo.server.generic.gene.obj.JSCosmeticGene).count();
        player.setItemInHand(InteractionHand.MAIN_HAND, egg(animal));

        List<JSVariants.JSVariant> seen = new ArrayList<>();
        // supported + 1 actions: one per variant, then one that returns to NONE.
        for (int i = 0; i <= supported; i++) {
            // The action carries the dimension, the action name "special" and the player's UUID as
            // text, and goes through the packet distributor to the server side.
            TravelersPacketDistributor.sendToServer(new JSSpecialAction(s.level().dimension().location(), "special", player.getUUID().toString()));
            // The gene data is read from whatever stack is in the hand after each action, not from
            // the stack first placed there.
            seen.add(JSGeneUtil.readFromStack(player.getItemInHand(InteractionHand.MAIN_HAND)).getVariant());
        }
        assertEquals(JSVariants.NONE, seen.get((int) supported));
        List<JSVariants.JSVariant> variants = seen.subList(0, (int) supported);
        assertFalse(variants.contains(JSVariants.NONE));
        // A set as large as the count means every variant before NONE was distinct.
        assertEquals(supported, new HashSet<>(variants).size());
        assertInstanceOf(GenderSpawnEgg.class, player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
    }

    /** Used while looking at water, the egg spawns the animal in the water block; looking at a solid block does nothing here. */
    @Test
    void eggUsedOnWater() {
        StandInHost.Server s = world();
        BlockPos water = FLOOR.above();
        s.level().setBlockAndUpdate(water, Blocks.WATER.defaultBlockState());
        // Standing at y 65 over the water block at y 64 and looking straight down (pitch 90), the
        // player's sight meets the water.
        ServerPlayer player = s.player(0.5, 65, 0.5);
        player.setXRot(90.0F);
        ItemStack stack = egg(JSAnimals.VELOCIRAPTOR);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.getItem().use(s.level(), player, InteractionHand.MAIN_HAND);
        assertTrue(stack.isEmpty());
        // water.getBottomCenter() is (0.5, 64, 0.5): the animal is inside the water block, not on
        // top of it.
        assertEquals(water.getBottomCenter(), animals(s).get(0).position());

        // A second player at (3.5, 64, 3.5) looks down at plain stone; there plain use spawns
        // nothing, the egg stays and the animal count is still one.
        ServerPlayer other = s.player(3.5, 64, 3.5);
        other.setXRot(90.0F);
        ItemStack second = egg(JSAnimals.VELOCIRAPTOR);
        other.setItemInHand(InteractionHand.MAIN_HAND, second);
        second.getItem().use(s.level(), other, InteractionHand.MAIN_HAND);
        assertEquals(1, second.getCount());
        assertEquals(1, animals(s).size());
    }
}
