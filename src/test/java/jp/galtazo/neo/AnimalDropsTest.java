package jp.galtazo.neo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.AnimalWorld;
import jp.galtazo.server.animal.JSAnimals;
import jp.galtazo.server.animal.entity.extant.terrestial.v1.OstrichEntity;
import jp.galtazo.server.animal.entity.extinct.terrestial.v1.VelociraptorEntity;
import jp.galtazo.server.item.JSItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Egg-laying extant animals and the extra drops of vanilla mobs. */
class AnimalDropsTest {
    /** Items of the kind lying in the level, or of every kind for null. */
    private static int count(AnimalWorld world, Item item) {
        return world.server.level().getEntitiesOfClass(ItemEntity.class, new AABB(-40, 0, -40, 40, 300, 40), e -> item == null || e.getItem().is(item))
                .stream().mapToInt(e -> e.getItem().getCount()).sum();
    }

    /** With jsDropEggs on, an adult ostrich drops an ostrich egg within 6000 to 11999 ticks; with it off, none. */
    @Test
    void ostrichLaysEggsOnlyWithTheGameRule() {
        AnimalWorld on = new AnimalWorld(24);
        OstrichEntity ostrich = on.summon(JSAnimals.OSTRICH, 0.5, 0.5);
        on.tick(5990);
        assertEquals(0, count(on, JSItems.OSTRICH_EGG.get()), "not before 6000 ticks");
        for (int i = 0; i < 6020 && count(on, JSItems.OSTRICH_EGG.get()) == 0; i++)
            on.tick(1);
        assertEquals(1, count(on, JSItems.OSTRICH_EGG.get()));

        AnimalWorld off = new AnimalWorld(24);
        off.server.level().getGameRules().getRule(JSCommon.CHICKEN_EGG_DROP).set(false, off.server.server());
        off.summon(JSAnimals.OSTRICH, 0.5, 0.5);
        off.tick(12000);
        assertEquals(0, count(off, JSItems.OSTRICH_EGG.get()));
        assertFalse(ostrich.isDead());
    }

    /** A killed ostrich drops 1 to 3 eggs and stays as a corpse; finishing the corpse drops nothing more. */
    @Test
    void deathDropsComeOnce() {
        AnimalWorld world = new AnimalWorld(8);
        OstrichEntity ostrich = world.summon(JSAnimals.OSTRICH, 0.5, 0.5);
        ServerPlayer player = world.server.player(2.5, AnimalWorld.FLOOR_Y + 1, 0.5);
        ostrich.hurt(world.server.level().damageSources().playerAttack(player), 1000);
        world.tick(2);
        int eggs = count(world, JSItems.OSTRICH_EGG.get());
        assertTrue(eggs >= 1 && eggs <= 3, eggs + " eggs");
        assertTrue(ostrich.isDead() && !ostrich.isRemoved(), "a corpse stays");

        world.tick(20);
        ostrich.hurt(world.server.level().damageSources().generic(), 1000);
        world.tick(2);
        assertTrue(ostrich.isRemoved());
        assertEquals(eggs, count(world, JSItems.OSTRICH_EGG.get()));
    }

    /**
     * A raptor's corpse (max health 80) pays out max(1, 80 / 18) = 4 items, one per point of a
     * player's hits, plus the remains of the first paying hit: five in all over four light hits.
     */
    @Test
    void corpsePaysOutItsDropsOverSeveralHits() {
        AnimalWorld world = new AnimalWorld(8);
        VelociraptorEntity raptor = world.summon(JSAnimals.VELOCIRAPTOR, 0.5, 0.5);
        // Out of pick-up reach of the drops.
        ServerPlayer player = world.server.player(6.5, AnimalWorld.FLOOR_Y + 1, 0.5);
        raptor.hurt(world.server.level().damageSources().playerAttack(player), 1000);
        world.tick(2);
        assertTrue(raptor.isDead() && !raptor.isRemoved(), "a corpse stays");
        int before = count(world, null);

        for (int hit = 0; hit < 4; hit++) {
            world.tick(20);
            raptor.hurt(world.server.level().damageSources().playerAttack(player), 1);
        }
        assertEquals(5, count(world, null) - before);
    }

    /** Dying spiders, fish and squid drop a spider egg, a fish egg and a squid item; other mobs nothing extra. */
    @Test
    void vanillaMobsDropTheModsItems() {
        AnimalWorld world = new AnimalWorld(8);
        ServerPlayer player = world.server.player(0.5, AnimalWorld.FLOOR_Y + 1, 4.5);
        for (EntityType<? extends LivingEntity> type : java.util.List.of(EntityType.CAVE_SPIDER, EntityType.COD, EntityType.SQUID, EntityType.PIG)) {
            LivingEntity mob = world.spawn(type, 0.5, 0.5, MobSpawnType.COMMAND);
            mob.hurt(world.server.level().damageSources().playerAttack(player), 1000);
            mob.hurt(world.server.level().damageSources().playerAttack(player), 1000);
        }
        world.tick(1);
        assertEquals(1, count(world, JSItems.SPIDER_EGG.get()));
        assertEquals(1, count(world, JSItems.FISH_EGG.get()));
        assertEquals(1, count(world, JSItems.SQUID.get()));
        assertEquals(3, world.server.level().getEntitiesOfClass(ItemEntity.class, new AABB(-40, 0, -40, 40, 300, 40), e -> true).size());
    }
}
