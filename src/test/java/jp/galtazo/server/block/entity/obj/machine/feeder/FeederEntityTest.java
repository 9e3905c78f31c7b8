/*
 * Tests herbivore and carnivore feeders on a started server. Most tests lay a stone floor, place
 * the feeder, open its menu and shift-click food into slot 0, and several spawn hungry adult
 * animals 40 blocks west. They then tick the server and look for thrown food entities in a 6-block
 * box around POS. The tests cover the start delay, which animals get fed, the sneaking right-click
 * that dispenses at once, the drain game rule, and beef that comes out as a cow. They also cover
 * the hunger-threshold slider, which is set by handing an UpdateMachine packet to the server
 * handler and is checked for the sender's reach.
 */
package jp.galtazo.server.block.entity.obj.machine.feeder;

import static jp.galtazo.server.block.entity.obj.machine.MachineHands.insert;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.StandInHost;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.modules.obj.JSMetabolismModule;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.block.entity.obj.machine.MachineHands;
import jp.galtazo.server.entity.obj.physics.HaybaleEntity;
import jp.galtazo.server.entity.obj.physics.MeatEntity;
import jp.galtazo.server.generic.networking.obj.UpdateMachine;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.menu.obj.GenericMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/**
 * Feeders. After a 200-tick start delay a feeder looks for an animal of its diet within 64 blocks whose
 * hunger is below slider + 20 %, opens its hatch and throws food out (two items per bale or piece of meat).
 * The food tags hold what the server loads at its start: vanilla's leaves and meat, the mod's animal meats.
 */
class FeederEntityTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @Test
    void aHungryHerbivoreGetsHayBalesFromTheFeeder() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        // The local placeAndOpen lays the floor before placing, so thrown bales land near the
        // feeder.
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.HERBIVORE_FEEDER.get());
        assertTrue(insert(menu, player, new ItemStack(Items.OAK_LEAVES, 10)).isEmpty(), "the feeder takes leaves");
        hungryAnimal(server, JSAnimals.TRICERATOPS);

        // Exactly 200 ticks must pass with nothing thrown yet.
        server.tick(200);
        assertTrue(dropped(server, HaybaleEntity.class).isEmpty(), "the start delay");
        // tickUntilDropped returns on the first tick that any food entity exists, so all five
        // bales must appear together. Ten leaves at two per bale gives 10 / 2 = 5.
        List<HaybaleEntity> bales = tickUntilDropped(server, HaybaleEntity.class);
        assertEquals(5, bales.size(), "ten leaves, two per bale");
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        // The feeder's top face is at y 64.5 here (block at y 64, plus 0.5), and the bale must be
        // at or above it.
        assertTrue(bales.get(0).getY() >= POS.getY() + 0.5, "thrown out of the top");
    }

    /** Fed animals and animals of another diet get nothing; a sneaking click dispenses at once unless a block is on top. */
    @Test
    void whoIsFedAndTheSneakingClick() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.HERBIVORE_FEEDER.get());
        insert(menu, player, new ItemStack(Items.OAK_LEAVES, 10));
        JSAnimalBase fed = hungryAnimal(server, JSAnimals.TRICERATOPS);
        // Filling the triceratops' metabolism takes it out of the hungry set, while the
        // velociraptor stays hungry but does not match the herbivore diet.
        fed.getModules().getMetabolismModule().setMax();
        hungryAnimal(server, JSAnimals.VELOCIRAPTOR);
        // 400 ticks is twice the start delay, yet nothing is thrown and all 10 leaves remain.
        server.tick(400);
        assertTrue(dropped(server, HaybaleEntity.class).isEmpty());
        assertEquals(10, menu.getSlot(0).getItem().getCount());

        server.level().setBlockAndUpdate(POS.above(), Blocks.STONE.defaultBlockState());
        // The sneaking click stays set for both clicks below. The first is blocked by the stone on
        // top; the second comes after the stone is removed.
        player.setShiftKeyDown(true);
        server.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        server.tick(100);
        assertTrue(dropped(server, HaybaleEntity.class).isEmpty(), "a full block on top keeps the hatch shut");

        server.level().removeBlock(POS.above(), false);
        server.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        assertEquals(5, tickUntilDropped(server, HaybaleEntity.class).size());
    }

    /** With jsFeederDrain off the stock stays; the carnivore feeder throws meat, and beef as a live cow (five beef). */
    @Test
    void drainRuleAndCarnivoreFood() {
        StandInHost.Server server = StandInHost.startServer();
        server.level().getGameRules().getRule(JSCommon.FEEDER_DISPENSE_DRAIN).set(false, server.server());
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.CARNIVORE_FEEDER.get());
        insert(menu, player, new ItemStack(JSAnimals.TRICERATOPS.getItems().getRawMeat().get(), 4));
        player.setShiftKeyDown(true);
        server.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        // The stock holds only 4 meat, yet six pieces come out in one opening. With the drain rule
        // off, the stock still reads 4 afterwards.
        assertEquals(6, tickUntilDropped(server, MeatEntity.class).size(), "six throws per opening");
        assertEquals(4, menu.getSlot(0).getItem().getCount());

        server.level().getGameRules().getRule(JSCommon.FEEDER_DISPENSE_DRAIN).set(true, server.server());
        // A second feeder 20 blocks east keeps its food outside the box that dropped() searches
        // around POS. Its cows are counted in a 3-block box of its own.
        BlockPos other = POS.east(20);
        player.setShiftKeyDown(false);
        floor(server, other, 6);
        server.level().setBlockAndUpdate(other, JSBlocks.CARNIVORE_FEEDER.get().defaultBlockState());
        server.useItemOn(player, InteractionHand.MAIN_HAND, other, Direction.UP);
        GenericMachineMenu second = (GenericMachineMenu) player.containerMenu;
        insert(second, player, new ItemStack(Items.BEEF, 6));
        player.setShiftKeyDown(true);
        server.useItemOn(player, InteractionHand.MAIN_HAND, other, Direction.UP);
        // Six beef go in and 1 is left after 120 ticks, so the one cow used 6 - 1 = 5 beef with
        // drain on.
        server.tick(120);
        List<Animal> cows = server.level().getEntitiesOfClass(Animal.class, new AABB(other).inflate(3), e -> e.getType() == EntityType.COW);
        assertEquals(1, cows.size());
        assertEquals(1, second.getSlot(0).getItem().getCount());
    }

    /** The screen's slider (sent as an UpdateMachine packet) sets the threshold, which is saved with the feeder. */
    @Test
    void theSliderSetsHowHungryAnAnimalMustBe() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        GenericMachineMenu menu = placeAndOpen(server, player, JSBlocks.HERBIVORE_FEEDER.get());
        insert(menu, player, new ItemStack(Items.OAK_LEAVES, 10));
        // The value "0" for the "feeder" machine at POS goes straight to the server-side handler.
        // The player who opened the menu stands about 1.5 blocks away.
        UpdateMachine.createHandler().serverPacket(new UpdateMachine(server.level().dimension().location(), POS, "feeder", "", "0"));
        AbstractFeederEntity feeder = (AbstractFeederEntity) server.level().getBlockEntity(POS);
        assertEquals(0, feeder.saveWithoutMetadata(server.level().registryAccess()).getInt("sliderPos"));

        JSAnimalBase animal = hungryAnimal(server, JSAnimals.TRICERATOPS);
        JSMetabolismModule metabolism = animal.getModules().getMetabolismModule();
        // A quarter of max hunger is 25 %, which is not below the threshold of 0 + 20 % = 20 %, so
        // 300 ticks must pass without bales.
        metabolism.setHunger(metabolism.getMaxHunger() / 4);
        server.tick(300);
        assertTrue(dropped(server, HaybaleEntity.class).isEmpty(), "25 % is not below 0 + 20 %");

        // At 10 % the animal is below 20 % and is fed.
        metabolism.setHunger(metabolism.getMaxHunger() / 10);
        assertEquals(5, tickUntilDropped(server, HaybaleEntity.class).size());
    }

    /** Only a player with the feeder's menu open within its reach changes the slider: from far away the packet does nothing. */
    @Test
    void theSliderIsSetOnlyFromTheOpenMenuWithinReach() {
        StandInHost.Server server = StandInHost.startServer();
        ServerPlayer player = server.player(0.5, 65, 1.5);
        placeAndOpen(server, player, JSBlocks.HERBIVORE_FEEDER.get());
        AbstractFeederEntity feeder = (AbstractFeederEntity) server.level().getBlockEntity(POS);
        int before = feeder.saveWithoutMetadata(server.level().registryAccess()).getInt("sliderPos");
        // Picks a value different from the current one (7, or 3 if it already is 7), so any change
        // can be seen.
        int wanted = before == 7 ? 3 : 7;

        // The original player keeps the menu open but is moved 29 blocks down the z axis, out of
        // reach.
        player.setPos(0.5, 65, 30.5);
        UpdateMachine.createHandler().serverPacket(new UpdateMachine(server.level().dimension().location(), POS, "feeder", "", String.valueOf(wanted)));
        assertEquals(before, feeder.saveWithoutMetadata(server.level().registryAccess()).getInt("sliderPos"), "menu out of reach");

        // The stranger stands near the feeder but has no feeder menu open, while the menu holder
        // is still far away.
        ServerPlayer stranger = server.player(0.5, 65, 2.5);
        UpdateMachine.createHandler().serverPacket(new UpdateMachine(server.level().dimension().location(), POS, "feeder", "", String.valueOf(wanted)));
        assertEquals(before, feeder.saveWithoutMetadata(server.level().registryAccess()).getInt("sliderPos"), "no menu open near it");

        // Back within reach with the menu open, the same packet now sets the slider.
        player.setPos(0.5, 65, 1.5);
        UpdateMachine.createHandler().serverPacket(new UpdateMachine(server.level().dimension().location(), POS, "feeder", "", String.valueOf(wanted)));
        assertEquals(wanted, feeder.saveWithoutMetadata(server.level().registryAccess()).getInt("sliderPos"));
    }

    private static GenericMachineMenu placeAndOpen(StandInHost.Server server, ServerPlayer player, Block feeder) {
        floor(server, POS, 6);
        return MachineHands.placeAndOpen(server, player, feeder, POS);
    }

    /** An adult of the species with an empty stomach, 40 blocks away (inside the feeder's 64-block reach). */
    private static JSAnimalBase hungryAnimal(StandInHost.Server server, JSAnimal<?> animal) {
        // The animal gets its own radius 4 floor, 40 blocks west, which is outside the 6-block box
        // where dropped() looks.
        floor(server, POS.west(40), 4);
        JSAnimalBase base = JSUtils.spawnCreature(animal, server.level(), POS.west(40),
                animal.getAnimalAttributes().getGeneticProperties().getDefaultGenetics().copy());
        // Growth is set to its maximum so the animal is an adult; hunger 0 makes its stomach
        // empty.
        base.getModules().getGrowthStageModule().setMax();
        base.getModules().getMetabolismModule().setHunger(0);
        return base;
    }

    /** Stone under the square of the given radius around pos, so nothing falls out of the world. */
    private static void floor(StandInHost.Server server, BlockPos pos, int radius) {
        // Places (2r + 1)² stone blocks one level below pos; for radius 6 that is 13 × 13 = 169.
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++)
                server.level().setBlockAndUpdate(pos.offset(x, -1, z), Blocks.STONE.defaultBlockState());
    }

    private static <T extends Entity> List<T> tickUntilDropped(StandInHost.Server server, Class<T> type) {
        // Runs one tick at a time for at most 400 ticks and stops on the first tick with a food
        // entity. If none appears, the list it returns is empty.
        for (int t = 0; t < 400 && dropped(server, type).isEmpty(); t++)
            server.tick(1);
        return dropped(server, type);
    }

    private static <T extends Entity> List<T> dropped(StandInHost.Server server, Class<T> type) {
        // Searches POS inflated by 6 on each side and skips entities already removed from the
        // level.
        return server.level().getEntitiesOfClass(type, new AABB(POS).inflate(6), e -> !e.isRemoved());
    }
}
