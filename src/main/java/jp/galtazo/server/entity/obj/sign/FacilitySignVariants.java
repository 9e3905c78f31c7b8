/*
 * Registry of facility sign types keyed by "namespace:name" strings, filled by the static
 * constants while the class initializes. FacilitySignEntity stores only the key string and calls
 * get to turn it back into a record, with AIRPORT returned for any key not present. register is
 * public, so more entries can be added under another namespace, and getVARIANTS exposes the live
 * map in registration order.
 */
package jp.galtazo.server.entity.obj.sign;

import java.util.LinkedHashMap;

public class FacilitySignVariants {

    /**
     * Must stay declared above the constants: static fields initialize top to bottom, so the map
     * has to exist before the first registerInternal call runs put on it.
     */
    private static final LinkedHashMap<String, FacilitySignVariant> VARIANTS = new LinkedHashMap<>();

    /**
     * Registered first. It is also the fallback in get and the default in FacilitySignEntity
     * ("galtazo:airport").
     */
    public static final FacilitySignVariant AIRPORT = FacilitySignVariants.registerInternal("airport");
    /**
     * Entries are listed alphabetically, and because the map is a LinkedHashMap, that is also the
     * order iteration over getVARIANTS yields, from AIRPORT first to WORKER_VILLAGE last.
     */
    public static final FacilitySignVariant AIRSTRIP = FacilitySignVariants.registerInternal("airstrip");
    public static final FacilitySignVariant AMPHITHEATER = FacilitySignVariants.registerInternal("amphitheater");
    public static final FacilitySignVariant AQUARIUM = FacilitySignVariants.registerInternal("aquarium");
    public static final FacilitySignVariant ATM = FacilitySignVariants.registerInternal("atm");
    public static final FacilitySignVariant AVIARY = FacilitySignVariants.registerInternal("aviary");
    public static final FacilitySignVariant BALLOON_TOUR = FacilitySignVariants.registerInternal("balloon_tour");
    public static final FacilitySignVariant BOAT_TOUR = FacilitySignVariants.registerInternal("boat_tour");
    public static final FacilitySignVariant BONESHAKER = FacilitySignVariants.registerInternal("boneshaker");
    public static final FacilitySignVariant BUG_HOUSE = FacilitySignVariants.registerInternal("bug_house");
    public static final FacilitySignVariant BUNKER = FacilitySignVariants.registerInternal("bunker");
    public static final FacilitySignVariant CLEANER_STATION = FacilitySignVariants.registerInternal("cleaner_station");
    public static final FacilitySignVariant DOCK = FacilitySignVariants.registerInternal("dock");
    public static final FacilitySignVariant FIRST_AID = FacilitySignVariants.registerInternal("first_aid");
    public static final FacilitySignVariant GARAGE = FacilitySignVariants.registerInternal("garage");
    public static final FacilitySignVariant GIFT_SHOP = FacilitySignVariants.registerInternal("gift_shop");
    public static final FacilitySignVariant GOLF_COURSE = FacilitySignVariants.registerInternal("golf_course");
    public static final FacilitySignVariant GONDOLA = FacilitySignVariants.registerInternal("gondola");
    public static final FacilitySignVariant GYROSPHERE = FacilitySignVariants.registerInternal("gyrosphere");
    public static final FacilitySignVariant HATCHERY = FacilitySignVariants.registerInternal("hatchery");
    public static final FacilitySignVariant HELIPAD = FacilitySignVariants.registerInternal("helipad");
    public static final FacilitySignVariant HIKING_TRAIL = FacilitySignVariants.registerInternal("hiking_trail");
    public static final FacilitySignVariant HOSPITAL = FacilitySignVariants.registerInternal("hospital");
    public static final FacilitySignVariant HOTEL = FacilitySignVariants.registerInternal("hotel");
    public static final FacilitySignVariant KAYAK = FacilitySignVariants.registerInternal("kayak");
    public static final FacilitySignVariant KIOSK = FacilitySignVariants.registerInternal("kiosk");
    public static final FacilitySignVariant LABORATORY = FacilitySignVariants.registerInternal("laboratory");
    public static final FacilitySignVariant LIGHT_HOUSE = FacilitySignVariants.registerInternal("light_house");
    /**
     * Plain character order puts "main_gate" before "maintenance_shed" because '_' (95) sorts
     * below 't' (116); the same rule puts "rest_area" before "restaurant".
     */
    public static final FacilitySignVariant MAIN_GATE = FacilitySignVariants.registerInternal("main_gate");
    public static final FacilitySignVariant MAINTENANCE_SHED = FacilitySignVariants.registerInternal("maintenance_shed");
    public static final FacilitySignVariant MAINTENANCE_TUNNEL = FacilitySignVariants.registerInternal("maintenance_tunnel");
    public static final FacilitySignVariant MARINE_FACILITY = FacilitySignVariants.registerInternal("marine_facility");
    public static final FacilitySignVariant MONORAIL = FacilitySignVariants.registerInternal("monorail");
    public static final FacilitySignVariant MUSEUM = FacilitySignVariants.registerInternal("museum");
    public static final FacilitySignVariant OPERATIONS_CENTER = FacilitySignVariants.registerInternal("operations_center");
    public static final FacilitySignVariant PALEO_VETERINARIAN = FacilitySignVariants.registerInternal("paleo_veterinarian");
    public static final FacilitySignVariant PARK_TOUR = FacilitySignVariants.registerInternal("park_tour");
    public static final FacilitySignVariant PETTING_ZOO = FacilitySignVariants.registerInternal("petting_zoo");
    public static final FacilitySignVariant POWER_PLANT = FacilitySignVariants.registerInternal("power_plant");
    public static final FacilitySignVariant QUARANTINE_PENS = FacilitySignVariants.registerInternal("quarantine_pens");
    public static final FacilitySignVariant RADAR_STATION = FacilitySignVariants.registerInternal("radar_station");
    public static final FacilitySignVariant RADIO_TOWER = FacilitySignVariants.registerInternal("radio_tower");
    public static final FacilitySignVariant RANGER_STATION = FacilitySignVariants.registerInternal("ranger_station");
    public static final FacilitySignVariant REST_AREA = FacilitySignVariants.registerInternal("rest_area");
    public static final FacilitySignVariant RESTAURANT = FacilitySignVariants.registerInternal("restaurant");
    public static final FacilitySignVariant RESTROOM = FacilitySignVariants.registerInternal("restroom");
    public static final FacilitySignVariant RIVER_CRUISE = FacilitySignVariants.registerInternal("river_cruise");
    public static final FacilitySignVariant SAFARI_LODGE = FacilitySignVariants.registerInternal("safari_lodge");
    public static final FacilitySignVariant SAFARI_TOUR = FacilitySignVariants.registerInternal("safari_tour");
    public static final FacilitySignVariant SUBMARINE_TOUR = FacilitySignVariants.registerInternal("submarine_tour");
    public static final FacilitySignVariant TENNIS_COURT = FacilitySignVariants.registerInternal("tennis_court");
    public static final FacilitySignVariant VIEWING_DOME = FacilitySignVariants.registerInternal("viewing_dome");
    public static final FacilitySignVariant VIEWING_TOWER = FacilitySignVariants.registerInternal("viewing_tower");
    public static final FacilitySignVariant VIEWING_VENT = FacilitySignVariants.registerInternal("viewing_vent");
    public static final FacilitySignVariant VISITOR_CENTER = FacilitySignVariants.registerInternal("visitor_center");
    public static final FacilitySignVariant VISTA_VIEW = FacilitySignVariants.registerInternal("vista_view");
    public static final FacilitySignVariant WATER_PARK = FacilitySignVariants.registerInternal("water_park");
    public static final FacilitySignVariant WATER_TREATMENT_PLANT = FacilitySignVariants.registerInternal("water_treatment_plant");
    public static final FacilitySignVariant WEATHER_STATION = FacilitySignVariants.registerInternal("weather_station");
    /**
     * Last built-in entry; anything added later through register with a new key is appended after
     * it in iteration order.
     */
    public static final FacilitySignVariant WORKER_VILLAGE = FacilitySignVariants.registerInternal("worker_village");

    /**
     * Every built-in entry uses the "galtazo" namespace, giving keys like
     * "galtazo:airport".
     */
    private static FacilitySignVariant registerInternal(String name) {
        return FacilitySignVariants.register("galtazo", name);
    }

    /**
     * The key joins id and name with ':', while the record keeps the two parts separately. Reusing
     * an existing key replaces the stored record but keeps its original place in iteration order,
     * and constants that already hold the old record are unaffected. Records compare by value, so
     * repeating the same parts yields an equal record.
     */
    public static FacilitySignVariant register(String id, String name) {
        FacilitySignVariant variant = new FacilitySignVariant(id, name);
        VARIANTS.put(id + ":" + name, variant);
        return variant;
    }

    public static FacilitySignVariant get(String id) {
        // A null, empty or unregistered key returns AIRPORT, so callers cannot tell a fallback
        // from a real AIRPORT lookup.
        return VARIANTS.getOrDefault(id, FacilitySignVariants.AIRPORT);
    }

    public static LinkedHashMap<String, FacilitySignVariant> getVARIANTS() {
        // Returns the backing map itself, so changes made through it alter what get finds and what
        // the registry iterates.
        return VARIANTS;
    }

    /**
     * modId is the part of the key before ':' and variantName the part after it; equality compares
     * both.
     */
    public record FacilitySignVariant(String modId, String variantName) {
    }

}
