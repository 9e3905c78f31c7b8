/*
 * Creates and holds the entity types for the galtazo namespace. init() first delegates to the v2
 * entity registration. It then passes one builder lambda per type to the shared registry wrapper
 * and keeps the Supplier it returns in a static field. Each lambda pairs an entity constructor
 * with a mob category, a hitbox width and height and a client tracking range. Most lambdas also
 * set an update interval, and each builds its type with the id from getName.
 */
package jp.galtazo.server.base.entity;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.entity.obj.egg.EggEntity;
import jp.galtazo.server.base.entity.obj.other.SeatEntity;
import jp.galtazo.server.base.entity.obj.other.VenomSpit;
import jp.galtazo.server.base.entity.obj.other.vehicle.BalloonTourVehicle;
import jp.galtazo.server.base.entity.obj.other.vehicle.FordExplorerEntity;
import jp.galtazo.server.base.entity.obj.other.vehicle.HelicopterVehicle;
import jp.galtazo.server.base.entity.obj.other.vehicle.JeepWranglerEntity;
import jp.galtazo.server.base.entity.obj.other.vehicle.VisitorHeliVehicle;
import jp.galtazo.server.base.entity.obj.physics.BallEntity;
import jp.galtazo.server.base.entity.obj.physics.HaybaleEntity;
import jp.galtazo.server.base.entity.obj.physics.MeatEntity;
import jp.galtazo.server.base.entity.obj.sign.FacilitySignEntity;
import jp.galtazo.server.base.entity.obj.sign.PaddockSignEntity;
import jp.galtazo.server.base.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.base.entity.obj.vanilla.JSChestBoatEntity;
import jp.galtazo.server.v2.entity.JSV2Entities;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import travelers.util.helper.TravelersRegistry;

/**
 * Registers every entity type under the galtazo namespace. The Supplier fields stay null
 * until init() has run, so read them only afterwards.
 */
public class JSEntities {
    /**
     * One wrapper over the vanilla entity type registry, fixed to the "galtazo" namespace; each
     * register call in init returns the Supplier stored in the matching field.
     */
    public static final TravelersRegistry<EntityType<?>> ENTITY_TYPES = new TravelersRegistry<>(BuiltInRegistries.ENTITY_TYPE, "galtazo");

    // Vanilla Override
    public static Supplier<EntityType<?>> BOAT;
    /**
     * Registered under the id "chest_boat", not "boat_chest".
     */
    public static Supplier<EntityType<?>> BOAT_CHEST;


    // Signs
    public static Supplier<EntityType<?>> PADDOCK_SIGN;
    public static Supplier<EntityType<?>> FACILITY_SIGN;

    // Venom Spit
    public static Supplier<EntityType<?>> VENOM_SPIT;

    // Misc
    public static Supplier<EntityType<?>> EGG;
    public static Supplier<EntityType<?>> HAYBALE;
    public static Supplier<EntityType<?>> MEAT;
    public static Supplier<EntityType<?>> BALL;
    public static Supplier<EntityType<?>> SEAT;

    // Vehicles
    public static Supplier<EntityType<?>> JEEP_WRANGLER;
    public static Supplier<EntityType<?>> FORD_EXPLORER;
    public static Supplier<EntityType<?>> BALLOON_TOUR;
    public static Supplier<EntityType<?>> RANGER_HELICOPTER;
    public static Supplier<EntityType<?>> VISITOR_HELICOPTER;


    public static void init() {
        // Runs the v2 registration before any type below, so those types are registered ahead of
        // these; moving this call changes that order.
        JSV2Entities.init();

        // Signs use a 0.5-block cube hitbox and a tracking range of 10, which vanilla counts in
        // chunks. With updateInterval(Integer.MAX_VALUE), the regular interval-based updates
        // effectively never come round again after spawn.
        JSEntities.PADDOCK_SIGN = ENTITY_TYPES.register("paddock_sign",
                () -> EntityType.Builder.of(PaddockSignEntity::new, MobCategory.MISC)
                        .sized(0.5F, 0.5F)
                        .clientTrackingRange(10)
                        .updateInterval(Integer.MAX_VALUE)
                        .build(getName("paddock_sign")));

        // Same settings as the paddock sign, differing only in entity class and id.
        JSEntities.FACILITY_SIGN = ENTITY_TYPES.register("facility_sign",
                () -> EntityType.Builder.of(FacilitySignEntity::new, MobCategory.MISC)
                        .sized(0.5F, 0.5F)
                        .clientTrackingRange(10)
                        .updateInterval(Integer.MAX_VALUE)
                        .build(getName("facility_sign")));

        // The chest boat and boat keep the 1.375 by 0.5625 hitbox of the vanilla boat and set no
        // updateInterval, so the builder's default applies.
        JSEntities.BOAT_CHEST = ENTITY_TYPES.register("chest_boat",
                () -> EntityType.Builder.of(JSChestBoatEntity::new, MobCategory.MISC)
                        .sized(1.375f, 0.5625f)
                        .clientTrackingRange(10)
                        .build(getName("chest_boat")));

        JSEntities.BOAT = ENTITY_TYPES.register("boat",
                () -> EntityType.Builder.of(JSBoatEntity::new, MobCategory.MISC)
                        .sized(1.375f, 0.5625f)
                        .clientTrackingRange(10)
                        .build(getName("boat")));
        // Venom spit also takes the default update interval, with a 0.5-block cube hitbox.
        JSEntities.VENOM_SPIT = ENTITY_TYPES.register("venom_spit",
                () -> EntityType.Builder.of(VenomSpit::new, MobCategory.MISC)
                        .sized(0.5F, 0.5F)
                        .clientTrackingRange(10)
                        .build(getName("venom_spit")));

        // EGG is the only type here in MobCategory.CREATURE; every other one is MISC, so only eggs
        // fall under the creature category vanilla uses for spawn caps.
        JSEntities.EGG = ENTITY_TYPES.register("egg",
                () -> EntityType.Builder.of(EggEntity::new, MobCategory.CREATURE)
                        .sized(0.5F, 0.5F)
                        .clientTrackingRange(10)
                        .build(getName("egg")));

        // HAYBALE, MEAT and BALL send updates every tick through updateInterval(1); haybale and
        // meat share a 1.0 by 0.7 hitbox.
        JSEntities.HAYBALE = ENTITY_TYPES.register("haybale",
                () -> EntityType.Builder.of(HaybaleEntity::new, MobCategory.MISC)
                        .sized(1.0F, 0.7F)
                        .clientTrackingRange(10)
                        .updateInterval(1)
                        .build(getName("haybale")));
        JSEntities.MEAT = ENTITY_TYPES.register("meat",
                () -> EntityType.Builder.of(MeatEntity::new, MobCategory.MISC)
                        .sized(1.0F, 0.7F)
                        .clientTrackingRange(10)
                        .updateInterval(1)
                        .build(getName("meat")));
        JSEntities.BALL = ENTITY_TYPES.register("ball",
                () -> EntityType.Builder.of(BallEntity::new, MobCategory.MISC)
                        .sized(0.75F, 0.75F)
                        .clientTrackingRange(10)
                        .updateInterval(1)
                        .build(getName("ball")));

        // Registered as "seat_entity" although the field is SEAT; it also updates every tick.
        SEAT = ENTITY_TYPES.register("seat_entity",
                () -> EntityType.Builder.of(SeatEntity::new, MobCategory.MISC)
                        .sized(0.5F, 0.5F)
                        .clientTrackingRange(10)
                        .updateInterval(1)
                        .build(getName("seat_entity")));

        // Vehicle
        JEEP_WRANGLER = ENTITY_TYPES.register("jeep_wrangler",
                () -> EntityType.Builder.of(JeepWranglerEntity::new, MobCategory.MISC)
                        .sized(2.7F, 2.45F)
                        .clientTrackingRange(18)
                        .updateInterval(1)
                        .build(getName("jeep_wrangler")));
        // The two cars share a 2.7 by 2.45 hitbox and a tracking range of 18, larger than the 10
        // used above, and they update every tick like all the vehicles.
        FORD_EXPLORER = ENTITY_TYPES.register("ford_explorer",
                () -> EntityType.Builder.of(FordExplorerEntity::new, MobCategory.MISC)
                        .sized(2.7F, 2.45F)
                        .clientTrackingRange(18)
                        .updateInterval(1)
                        .build(getName("ford_explorer")));
        // The balloon is a 2.7 cube and, like both helicopters, is tracked to range 21.
        BALLOON_TOUR = ENTITY_TYPES.register("balloon_tour",
                () -> EntityType.Builder.of(BalloonTourVehicle::new, MobCategory.MISC)
                        .sized(2.7F, 2.7F)
                        .clientTrackingRange(21)
                        .updateInterval(1)
                        .build(getName("balloon_tour")));
        // Both helicopters use the largest hitbox here, 5.0 wide by 4.0 tall.
        RANGER_HELICOPTER = ENTITY_TYPES.register("ranger_helicopter",
                () -> EntityType.Builder.of(HelicopterVehicle::new, MobCategory.MISC)
                        .sized(5.0F, 4.0F)
                        .clientTrackingRange(21)
                        .updateInterval(1)
                        .build(getName("ranger_helicopter")));
        VISITOR_HELICOPTER = ENTITY_TYPES.register("visitor_helicopter",
                () -> EntityType.Builder.of(VisitorHeliVehicle::new, MobCategory.MISC)
                        .sized(5.0F, 4.0F)
                        .clientTrackingRange(21)
                        .updateInterval(1)
                        .build(getName("visitor_helicopter")));


    }

    /**
     * Builds a namespaced id, e.g. getName("boat") returns "galtazo:boat". Callers pass the
     * same name they register with.
     */
    public static String getName(String name) {
        // No validation or lowercasing is done; the name is appended exactly as given.
        return "galtazo:" + name;
    }
}
