package jp.galtazo.server.animal.entity.obj.modules.obj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.TriceratopsEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.item.JSItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Hunger and thirst drain while the animal moves; it finds food and water and can be hand-fed. */
class AnimalMetabolismTest {
    /** A hungry raptor walks to an edible item on the ground, eats it and gains food. */
    @Test
    void hungryAnimalFindsAndEatsFood() {
        AnimalWorld world = new AnimalWorld(24);
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        JSMetabolismModule metabolism = raptor.getModules().getMetabolismModule();
        metabolism.setHunger(metabolism.getMaxHunger() / 4);
        ItemEntity food = new ItemEntity(world.server.level(), 6.5, AnimalWorld.FLOOR_Y + 1, 0.5, new ItemStack(JSItems.SQUID.get()));
        world.server.level().addFreshEntity(food);

        int before = metabolism.getHunger();
        for (int i = 0; i < 2000 && !food.isRemoved(); i++) {
            before = metabolism.getHunger();
            world.tick(1);
        }
        assertTrue(food.isRemoved(), "the food item was eaten");
        // An item of the diet is worth at least 100 (the squid item has no food component).
        assertTrue(metabolism.getHunger() >= before + 99, "hunger rose by the item's food value");
        assertTrue(raptor.distanceTo(food) < 4, "it walked to the food");
    }

    /**
     * A thirsty raptor finds a pool 8 blocks away (its water search probes columns over many
     * ticks while the task runs), walks there and drinks until it is no longer thirsty.
     */
    @Test
    void thirstyAnimalWalksToWaterAndDrinks() {
        AnimalWorld world = new AnimalWorld(24);
        for (int x = 8; x <= 10; x++)
            for (int z = -1; z <= 1; z++)
                world.server.level().setBlockAndUpdate(new BlockPos(x, AnimalWorld.FLOOR_Y, z), Blocks.WATER.defaultBlockState());
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        JSMetabolismModule metabolism = raptor.getModules().getMetabolismModule();
        metabolism.setThirst(metabolism.getMaxThirst() / 4);

        for (int i = 0; i < 600 && metabolism.isThirsty(); i++)
            world.tick(1);
        assertFalse(metabolism.isThirsty(), "it drank, thirst " + metabolism.getThirst());
        assertTrue(raptor.position().distanceTo(new Vec3(9.5, AnimalWorld.FLOOR_Y + 1, 0.5)) < 4, "at the pool: " + raptor.position());
    }

    /**
     * A hungry triceratops whose only grass is walled off gives up on it when its path ends outside
     * the wall, and the server goes on ticking.
     */
    @Test
    void grazerGivesUpOnWalledOffGrass() {
        AnimalWorld world = new AnimalWorld(24);
        for (int x = -9; x <= -1; x++)
            for (int z = -9; z <= -1; z++)
                for (int y = AnimalWorld.FLOOR_Y + 1; y <= AnimalWorld.FLOOR_Y + 3; y++)
                    if (x == -9 || x == -1 || z == -9 || z == -1)
                        world.server.level().setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
        BlockPos grass = new BlockPos(-5, AnimalWorld.FLOOR_Y + 1, -5);
        world.server.level().setBlockAndUpdate(grass, Blocks.SHORT_GRASS.defaultBlockState());
        TriceratopsEntity trike = world.summon(JSAnimals.TRICERATOPS, 0.5, 0.5);
        JSMetabolismModule metabolism = trike.getModules().getMetabolismModule();
        metabolism.setHunger(metabolism.getMaxHunger() / 4);

        world.tick(400);
        assertTrue(world.server.level().getBlockState(grass).is(Blocks.SHORT_GRASS), "the grass is out of reach");
        assertTrue(metabolism.isHungry());
    }

    /** Hunger and thirst fall by one per moving step only; with jsMetabolism off nothing drains. */
    @Test
    void drainOnlyWhileMovingAndOnlyWithTheGameRule() {
        AnimalWorld world = new AnimalWorld(24);
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        JSMetabolismModule metabolism = raptor.getModules().getMetabolismModule();
        assertEquals(metabolism.getMaxHunger(), metabolism.getHunger(), "spawned full");
        assertEquals(metabolism.getMaxThirst(), metabolism.getThirst());

        int moving = 0;
        for (int i = 0; i < 3000 && moving < 40; i++) {
            world.tick(1);
            if (raptor.isMoving()) moving++;
        }
        assertTrue(moving > 0, "the raptor strolled");
        int drained = metabolism.getMaxHunger() - metabolism.getHunger();
        assertTrue(drained > 0 && drained <= moving + 1, "drained " + drained + " over " + moving + " moving ticks");
        assertEquals(drained, metabolism.getMaxThirst() - metabolism.getThirst());

        CompoundTag saved = new CompoundTag();
        raptor.addAdditionalSaveData(saved);
        assertEquals(metabolism.getHunger(), saved.getCompound("js.metabolism").getInt("js.metabolism.hunger"));

        world.server.level().getGameRules().getRule(JSCommon.ENABLE_METABOLISM).set(false, world.server.server());
        int hunger = metabolism.getHunger();
        world.tick(300);
        assertEquals(hunger, metabolism.getHunger());
        assertFalse(metabolism.isHungerEnabled());
    }

    /** Hand-feeding an item of the diet adds 100 plus 3500 x nutrition x saturation and uses one item. */
    @Test
    void handFeeding() {
        AnimalWorld world = new AnimalWorld(4);
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        JSMetabolismModule metabolism = raptor.getModules().getMetabolismModule();
        metabolism.setHunger(1000);
        ServerPlayer player = world.server.player(2.5, AnimalWorld.FLOOR_Y + 1, 0.5);
        ItemStack squid = new ItemStack(JSItems.SQUID.get(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, squid);

        raptor.interact(player, InteractionHand.MAIN_HAND);
        var food = squid.get(net.minecraft.core.component.DataComponents.FOOD);
        int expected = 1000 + (int) (100 + (food == null ? 0 : 3500 * (food.nutrition() * food.saturation())));
        assertEquals(expected, metabolism.getHunger());
        assertEquals(2, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        // Something outside the diet is refused and kept.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(net.minecraft.world.item.Items.STONE));
        raptor.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(expected, metabolism.getHunger());
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    }
}
