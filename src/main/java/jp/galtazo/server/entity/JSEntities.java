/*
 * Declares and registers the mod's entity types through a registry helper over the built-in entity
 * type registry: signs, boats, a projectile, an egg, physics props, a seat, vehicles, fence cables
 * and a camera. Each public static field holds the Supplier that register returns and stays null
 * until init runs. So init must be called before anything calls get() on one, as CameraEntity's
 * one-argument constructor does. Each registration builds its EntityType in a lambda from an
 * entity constructor, a mob category, a hitbox size in blocks, a client tracking range in chunks
 * and, for some, an update interval. getName supplies the id string handed to build.
 */
package jp.galtazo.server.entity;

import com.google.common.base.Supplier;

import jp.galtazo.server.entity.obj.CameraEntity;
import jp.galtazo.server.entity.obj.FenceCable;
import jp.galtazo.server.entity.obj.egg.EggEntity;
import jp.galtazo.server.entity.obj.other.SeatEntity;
import jp.galtazo.server.entity.obj.other.VenomSpit;
import jp.galtazo.server.entity.obj.other.vehicle.BalloonTourVehicle;
import jp.galtazo.server.entity.obj.other.vehicle.FordExplorerEntity;
import jp.galtazo.server.entity.obj.other.vehicle.HelicopterVehicle;
import jp.galtazo.server.entity.obj.other.vehicle.JeepWranglerEntity;
import jp.galtazo.server.entity.obj.other.vehicle.VisitorHeliVehicle;
import jp.galtazo.server.entity.obj.physics.BallEntity;
import jp.galtazo.server.entity.obj.physics.HaybaleEntity;
import jp.galtazo.server.entity.obj.physics.MeatEntity;
import jp.galtazo.server.entity.obj.sign.FacilitySignEntity;
import jp.galtazo.server.entity.obj.sign.PaddockSignEntity;
import jp.galtazo.server.entity.obj.vanilla.JSBoatEntity;
import jp.galtazo.server.entity.obj.vanilla.JSChestBoatEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import travelers.util.helper.TravelersRegistry;

public class JSEntities {
    /**
     * Every type below is registered under this "galtazo" namespace.
     */
    public static final TravelersRegistry<EntityType<?>> ENTITY_TYPES = new TravelersRegistry<>(BuiltInRegistries.ENTITY_TYPE, "galtazo");

    /**
     * These are Guava Suppliers, and each is assigned once in init. Reading one before init yields
     * null, and calling get() on it then throws a NullPointerException.
     */
    public static Supplier<EntityType<?>> BOAT,
            BOAT_CHEST, PADDOCK_SIGN, FACILITY_SIGN, VENOM_SPIT, EGG, HAYBALE, MEAT, BALL, SEAT,
            JEEP_WRANGLER, FORD_EXPLORER, BALLOON_TOUR, RANGER_HELICOPTER, VISITOR_HELICOPTER, FENCE_CABLE, CAMERA;

    /**
     * Each call pairs a registry key with the same string passed to getName. Changing one without
     * the other leaves the key and the built type's id out of step.
     */
    public static void init() {
        // The sign types set updateInterval to Integer.MAX_VALUE, so the tracker's periodic
        // movement updates effectively never fire and clients keep the spawn position. A tracking
        // range of 10 chunks is 160 blocks.
        PADDOCK_SIGN = ENTITY_TYPES.register("paddock_sign", () -> EntityType.Builder
                .<PaddockSignEntity>of(PaddockSignEntity::new, MobCategory.MISC)
                .sized(0.5f, 0.5f)
                .clientTrackingRange(10)
                .updateInterval(Integer.MAX_VALUE)
                .build(getName("paddock_sign")));

        FACILITY_SIGN = ENTITY_TYPES.register("facility_sign", () -> EntityType.Builder
                .<FacilitySignEntity>of(FacilitySignEntity::new, MobCategory.MISC)
                .sized(0.5f, 0.5f)
                .clientTrackingRange(10)
                .updateInterval(Integer.MAX_VALUE)
                .build(getName("facility_sign")));

        // Both boat types use the vanilla boat hitbox, 1.375 wide by 0.5625 high, and keep the
        // builder's default update interval.
        BOAT_CHEST = ENTITY_TYPES.register("chest_boat", () -> EntityType.Builder
                .<JSChestBoatEntity>of(JSChestBoatEntity::new, MobCategory.MISC)
                .sized(1.375f, 0.5625f)
                .clientTrackingRange(10)
                .build(getName("chest_boat"))
        );
        BOAT = ENTITY_TYPES.register("boat", () -> EntityType.Builder
                .<JSBoatEntity>of(JSBoatEntity::new, MobCategory.MISC)
                .sized(1.375f, 0.5625f)
                .clientTrackingRange(10)
                .build(getName("boat"))
        );

        VENOM_SPIT = ENTITY_TYPES.register("venom_spit", () -> EntityType.Builder
                .<VenomSpit>of(VenomSpit::new, MobCategory.MISC)
                .sized(0.5f, 0.5f)
                .clientTrackingRange(10)
                .build(getName("venom_spit")));

        // EGG is the only type here in MobCategory.CREATURE rather than MISC. Here of() infers its
        // type parameter from EggEntity::new, so no explicit witness is written as in the calls
        // above.
        EGG = ENTITY_TYPES.register("egg", () -> EntityType.Builder
                .of(EggEntity::new, MobCategory.CREATURE)
                .sized(0.5f, 0.5f)
                .clientTrackingRange(10)
                .build(getName("egg")));

        // Haybale, meat, ball and seat use updateInterval(1), so the tracker checks every tick
        // whether movement needs sending to clients.
        HAYBALE = ENTITY_TYPES.register("haybale", () -> EntityType.Builder
                .of(HaybaleEntity::new, MobCategory.MISC)
                .sized(1.0f, 0.7f)
                .clientTrackingRange(10)
                .updateInterval(1)
                .build(getName("haybale")));

        MEAT = ENTITY_TYPES.register("meat", () -> EntityType.Builder
                .of(MeatEntity::new, MobCategory.MISC)
                .sized(1.0f, 0.7f)
                .clientTrackingRange(10)
                .updateInterval(1)
                .build(getName("meat")));

        BALL = ENTITY_TYPES.register("ball", () -> EntityType.Builder
                .of(BallEntity::new, MobCategory.MISC)
                .sized(0.75f, 0.75f)
                .clientTrackingRange(10)
                .updateInterval(1)
                .build(getName("ball")));

        // The registry key and id are seat_entity, not seat, so the field name and the key differ
        // here.
        SEAT = ENTITY_TYPES.register("seat_entity", () -> EntityType.Builder
                .of(SeatEntity::new, MobCategory.MISC)
                .sized(0.5f, 0.5f)
                .clientTrackingRange(10)
                .updateInterval(1)
                .build(getName("seat_entity")));

        // The two cars share a 2.7 by 2.45 hitbox and an 18-chunk tracking range (288 blocks),
        // wider than the 10 chunks used for small entities.
        JEEP_WRANGLER = ENTITY_TYPES.register("jeep_wrangler", () -> EntityType.Builder
                .of(JeepWranglerEntity::new, MobCategory.MISC)
                .sized(2.7f, 2.45f)
                .clientTrackingRange(18)
                .updateInterval(1)
                .build(getName("jeep_wrangler")));

        FORD_EXPLORER = ENTITY_TYPES.register("ford_explorer", () -> EntityType.Builder
                .of(FordExplorerEntity::new, MobCategory.MISC)
                .sized(2.7f, 2.45f)
                .clientTrackingRange(18)
                .updateInterval(1)
                .build(getName("ford_explorer")));

        // A tracking range of 21 chunks lets clients see the balloon from 336 blocks away.
        BALLOON_TOUR = ENTITY_TYPES.register("balloon_tour", () -> EntityType.Builder
                .of(BalloonTourVehicle::new, MobCategory.MISC)
                .sized(2.7f, 2.7f)
                .clientTrackingRange(21)
                .updateInterval(1)
                .build(getName("balloon_tour")));

        // Both helicopters use a 5 by 4 hitbox, the largest here, with the same 21-chunk range and
        // per-tick updates as the balloon.
        RANGER_HELICOPTER = ENTITY_TYPES.register("ranger_helicopter", () -> EntityType.Builder
                .of(HelicopterVehicle::new, MobCategory.MISC)
                .sized(5.0f, 4.0f)
                .clientTrackingRange(21)
                .updateInterval(1)
                .build(getName("ranger_helicopter")));

        VISITOR_HELICOPTER = ENTITY_TYPES.register("visitor_helicopter", () -> EntityType.Builder
                .of(VisitorHeliVehicle::new, MobCategory.MISC)
                .sized(5.0f, 4.0f)
                .clientTrackingRange(21)
                .updateInterval(1)
                .build(getName("visitor_helicopter")));

        // Fence cables, like the signs, never get periodic movement updates, and are tracked only
        // within 5 chunks (80 blocks).
        FENCE_CABLE = ENTITY_TYPES.register("fence_cable", () -> EntityType.Builder
                .of(FenceCable::new, MobCategory.MISC)
                .sized(1f, 1f)
                .clientTrackingRange(5)
                .updateInterval(Integer.MAX_VALUE)
                .build(getName("fence_cable")));

        // The camera has a 0.1-block hitbox and the same never-updated tracking as the cables.
        // CameraEntity also zeroes its own motion each tick.
        CAMERA = ENTITY_TYPES.register("camera", () -> EntityType.Builder
                .of(CameraEntity::new, MobCategory.MISC)
                .sized(.1f, .1f)
                .clientTrackingRange(5)
                .updateInterval(Integer.MAX_VALUE)
                .build(getName("camera")));
    }

    /**
     * Must use the same namespace as ENTITY_TYPES, e.g. "camera" -> "galtazo:camera".
     */
    public static String getName(String name) {
        return "galtazo:" + name;
    }
}
