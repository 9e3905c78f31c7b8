/*
 * Builds one static catalogue of animation definitions and the controllers they run on, so that
 * animators refer to fixed constants instead of building definitions themselves. Five controllers
 * are registered by name first. Each constant is then made by a loop, play or hold factory, which
 * builds the definition, stores it in a map under its animation id and returns it. Many constants
 * are then chained through disableLook and disablePhysics. getAnimation reads the map back by id.
 * Everything is built during class initialisation, in declaration order.
 */
package jp.galtazo.server.animal.animations.obj;

import java.util.HashMap;

import travelers.server.animal.obj.animation.PlayBehaviourType;
import travelers.server.animal.obj.animation.TravelersAnimationControllers;
import travelers.server.animal.obj.animation.TravelersAnimationDefinition;

public class JSAnimations {
    /**
     * Lookup table from animation id to definition, filled by every factory below. It must stay
     * declared before the constants: static fields initialise in textual order, and a factory that
     * ran while this field was still null would throw NullPointerException during class loading. A
     * later put under the same id replaces the earlier entry.
     */
    private static final HashMap<String, TravelersAnimationDefinition> ANIMATION_MAP = new HashMap<>();

    /**
     * Each controller is registered under its name with the same second argument. Definitions
     * below either name one of these controllers or use the overloads that take none.
     */
    public static final TravelersAnimationControllers.AnimationController swayController = TravelersAnimationControllers.register(
            "sway_controller", 10
    );

    public static final TravelersAnimationControllers.AnimationController base_controller = TravelersAnimationControllers.register(
            "base_controller", 10
    );

    /**
     * Attack and injury definitions run on this controller rather than on base_controller, keeping
     * them apart from the body poses.
     */
    public static final TravelersAnimationControllers.AnimationController damageController = TravelersAnimationControllers.register(
            "damage_controller", 10
    );

    /**
     * The left and right door controllers each carry only their own door's open, opened and close
     * definitions.
     */
    public static final TravelersAnimationControllers.AnimationController vehicle_ldoor_controller = TravelersAnimationControllers.register(
            "vehicle_left_door", 10
    );

    public static final TravelersAnimationControllers.AnimationController vehicle_rdoor_controller = TravelersAnimationControllers.register(
            "vehicle_right_door", 10
    );

    /**
     * Idle poses loop, and most run on base_controller; IDLE_WALL and IDLE_ROOF use the
     * controller-less overload.
     */
    public static final TravelersAnimationDefinition IDLE = loop(base_controller, "animation.idle");
    public static final TravelersAnimationDefinition IDLE_HIDDEN = loop(base_controller, "animation.idle_hidden");
    public static final TravelersAnimationDefinition IDLE_IN_WATER = loop(base_controller, "animation.idle_in_water");
    public static final TravelersAnimationDefinition IDLE_WALL = loop("animation.on_wall");
    public static final TravelersAnimationDefinition IDLE_ROOF = loop("animation.on_roof");
    /**
     * IDLE_WING_MOVE plays once on base_controller, while the flap, display and call gestures
     * below play once through the controller-less overload.
     */
    public static final TravelersAnimationDefinition IDLE_WING_MOVE = play(base_controller, "animation.idle_wing_move");

    public static final TravelersAnimationDefinition IDLE_FLAP = play("animation.idle_flap");
    public static final TravelersAnimationDefinition IDLE_DISPLAY = play("animation.idle_display");

    public static final TravelersAnimationDefinition IDLE_CALL = play("animation.idle_call");

    /**
     * Rest and sleep each come as an in, loop and out triple (play once, loop, play once) for the
     * transition calls in the animators. The field keeps whatever the chained disableLook and
     * disablePhysics calls return, while the map holds the value the factory returned.
     */
    public static final TravelersAnimationDefinition REST_IN = play(base_controller, "animation.rest_in").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition REST_LOOP = loop(base_controller, "animation.rest_loop").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition REST_OUT = play(base_controller, "animation.rest_out").disableLook().disablePhysics();

    public static final TravelersAnimationDefinition SLEEP_IN = play(base_controller, "animation.sleep_in").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition SLEEP_LOOP = loop(base_controller, "animation.sleep_loop").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition SLEEP_OUT = play(base_controller, "animation.sleep_out").disableLook().disablePhysics();

    /**
     * A single looping sleep pose, separate from the sleep in/loop/out triple above.
     */
    public static final TravelersAnimationDefinition SLEEPING = loop(base_controller, "animation.sleeping").disableLook().disablePhysics();

    /**
     * Ground and water locomotion loops, all on base_controller.
     */
    public static final TravelersAnimationDefinition WALK = loop(base_controller, "animation.walk");
    public static final TravelersAnimationDefinition RUN = loop(base_controller, "animation.run");
    public static final TravelersAnimationDefinition CRAWL = loop(base_controller, "animation.crawl");
    public static final TravelersAnimationDefinition SWIM = loop(base_controller, "animation.swim");
    public static final TravelersAnimationDefinition SWIM_NEAR_SURFACE = loop(base_controller, "animation.swim_near_surface");
    public static final TravelersAnimationDefinition SWIM_FAST = loop(base_controller, "animation.swim_fast");
    /**
     * Fast swimming exists both as one loop (SWIM_FAST) and as an in/loop/out triple.
     */
    public static final TravelersAnimationDefinition SWIM_FAST_IN = play(base_controller, "animation.swim_fast_in");
    public static final TravelersAnimationDefinition SWIM_FAST_LOOP = loop(base_controller, "animation.swim_fast_loop");
    public static final TravelersAnimationDefinition SWIM_FAST_OUT = play(base_controller, "animation.swim_fast_out");

    /**
     * Beached poses loop with look and physics disabled, unlike the swim loops above.
     */
    public static final TravelersAnimationDefinition BEACHED = loop(base_controller, "animation.beached").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition WALK_BEACHED = loop(base_controller, "animation.walk_beached").disableLook().disablePhysics();

    public static final TravelersAnimationDefinition FLYING = loop(base_controller, "animation.fly");

    public static final TravelersAnimationDefinition GLIDE = loop(base_controller, "animation.glide");
    public static final TravelersAnimationDefinition HOVER = loop(base_controller, "animation.hover");
    public static final TravelersAnimationDefinition STALK = loop(base_controller, "animation.stalk");
    public static final TravelersAnimationDefinition FLOP = loop(base_controller, "animation.flop");

    /**
     * Jump has start, loop and end parts with look and physics disabled, plus JUMP as a plain loop
     * without those flags.
     */
    public static final TravelersAnimationDefinition JUMP_START = play(base_controller, "animation.jump_start").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition JUMP_LOOP = loop(base_controller, "animation.jump_loop").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition JUMP = loop(base_controller, "animation.jump");
    public static final TravelersAnimationDefinition JUMP_END = play(base_controller, "animation.jump_end").disableLook().disablePhysics();

    /**
     * Falling is another in/loop/out triple; the flying animator passes FALL and FALL_LOOP ahead
     * of DEATH to its transition call.
     */
    public static final TravelersAnimationDefinition FALL = play(base_controller, "animation.fall_start").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition FALL_LOOP = loop(base_controller, "animation.fall_loop").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition FALL_END = play(base_controller, "animation.fall_end").disableLook().disablePhysics();

    /**
     * Combat feedback plays once on damageController, except ON_LAND_INJURED, which uses the
     * controller-less overload.
     */
    public static final TravelersAnimationDefinition ATTACK = play(damageController, "animation.attack");
    public static final TravelersAnimationDefinition FLY_ATTACK = play(damageController, "animation.fly_attack");
    public static final TravelersAnimationDefinition INJURED = play(damageController, "animation.injured");
    public static final TravelersAnimationDefinition ON_LAND_INJURED = play("animation.injured_on_land");

    /**
     * Death uses the hold behaviour rather than play once or loop. DEATH runs on base_controller,
     * while ON_LAND_DEATH has no named controller.
     */
    public static final TravelersAnimationDefinition DEATH = hold(base_controller, "animation.death").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition ON_LAND_DEATH = hold("animation.death_on_land").disableLook().disablePhysics();

    /**
     * Roar variants play once with look and physics disabled, each under its own id.
     */
    public static final TravelersAnimationDefinition ROAR = play(base_controller, "animation.roar").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition ROAR_1 = play(base_controller, "animation.roar1").disableLook().disablePhysics();
    public static final TravelersAnimationDefinition ROAR_2 = play(base_controller, "animation.roar2").disableLook().disablePhysics();

    /**
     * Dive bombing is an in/loop/out triple whose ids differ from the field names.
     */
    public static final TravelersAnimationDefinition DIVE_IN = play(base_controller, "animation.dive_bomber_in");
    public static final TravelersAnimationDefinition DIVE = loop(base_controller, "animation.dive_bomber_loop");
    public static final TravelersAnimationDefinition DIVE_OUT = play(base_controller, "animation.dive_bomber_out");

    /**
     * These are the only definitions on swayController: left and right sway loops.
     */
    public static final TravelersAnimationDefinition SWAY_LEFT = loop(swayController, "animation.sway_left");
    public static final TravelersAnimationDefinition SWAY_RIGHT = loop(swayController, "animation.sway_right");

    /**
     * Frill display runs out, shake and in as three separate one-shot definitions.
     */
    public static final TravelersAnimationDefinition FRILL_OUT = play(base_controller, "animation.frill_out");
    public static final TravelersAnimationDefinition FRILL_SHAKE = play(base_controller, "animation.frill_shake");
    public static final TravelersAnimationDefinition FRILL_IN = play(base_controller, "animation.frill_in");

    /**
     * Feeding and drinking play once; DROWN is the only looping entry in this group.
     */
    public static final TravelersAnimationDefinition EAT = play(base_controller, "animation.eat");
    public static final TravelersAnimationDefinition EAT_LOW = play(base_controller, "animation.eat_low");
    public static final TravelersAnimationDefinition DRINK = play(base_controller, "animation.drink");
    public static final TravelersAnimationDefinition DROWN = loop(base_controller, "animation.drown");

    /**
     * Flipping is an up/loop/down triple on base_controller.
     */
    public static final TravelersAnimationDefinition FLIP_UP = play(base_controller, "animation.flip_up");
    public static final TravelersAnimationDefinition FLIP_LOOP = loop(base_controller, "animation.flip_loop");
    public static final TravelersAnimationDefinition FLIP_DOWN = play(base_controller, "animation.flip_down");

    /**
     * SPASM plays once on base_controller.
     */
    public static final TravelersAnimationDefinition SPASM = play(base_controller, "animation.spasm");

    /**
     * Two ids are registered twice: OPEN and OPEN_HOLD share animation.open, and OPENED and
     * OPENED_LOOP share animation.opened. Each field keeps its own definition, but the map keeps
     * the later one. So getAnimation("animation.open") returns OPEN_HOLD, and
     * getAnimation("animation.opened") returns OPENED_LOOP.
     */
    public static final TravelersAnimationDefinition OPEN = play("animation.open");
    public static final TravelersAnimationDefinition OPENED = hold("animation.opened");
    public static final TravelersAnimationDefinition OPENED_LOOP = loop("animation.opened");
    public static final TravelersAnimationDefinition OPEN_HOLD = hold("animation.open");
    public static final TravelersAnimationDefinition CLOSE = play("animation.close");
    public static final TravelersAnimationDefinition CLOSED = hold("animation.closed");

    /**
     * Each vehicle door has open and close one-shots and an opened loop on that door's own
     * controller.
     */
    public static final TravelersAnimationDefinition VEHICLE_OPEN_DOOR_LEFT = play(vehicle_ldoor_controller, "animation.open_door_left");
    public static final TravelersAnimationDefinition VEHICLE_OPENED_DOOR_LEFT = loop(vehicle_ldoor_controller, "animation.opened_door_left");
    public static final TravelersAnimationDefinition VEHICLE_CLOSE_DOOR_LEFT = play(vehicle_ldoor_controller, "animation.close_door_left");

    public static final TravelersAnimationDefinition VEHICLE_OPEN_DOOR_RIGHT = play(vehicle_rdoor_controller, "animation.open_door_right");
    public static final TravelersAnimationDefinition VEHICLE_OPENED_DOOR_RIGHT = loop(vehicle_rdoor_controller, "animation.opened_door_right");
    public static final TravelersAnimationDefinition VEHICLE_CLOSE_DOOR_RIGHT = play(vehicle_rdoor_controller, "animation.close_door_right");

    /**
     * Inflation and wheel definitions use the controller-less overloads; only WHEELS_IN_LOOP
     * loops.
     */
    public static final TravelersAnimationDefinition VEHICLE_INFLATED = play("animation.inflated");
    public static final TravelersAnimationDefinition VEHICLE_DEFLATED = play("animation.deflated");
    public static final TravelersAnimationDefinition VEHICLE_INFLATE = play("animation.inflate");
    public static final TravelersAnimationDefinition VEHICLE_DEFLATE = play("animation.deflate");
    public static final TravelersAnimationDefinition WHEELS_IN = play("animation.wheels_in");
    public static final TravelersAnimationDefinition WHEELS_IN_LOOP = loop("animation.wheels_in_loop");
    public static final TravelersAnimationDefinition WHEELS_OUT = play("animation.wheels_out");

    /**
     * Guidebook poses hold, with separate adult and baby ids.
     */
    public static final TravelersAnimationDefinition GUIDEBOOK_POSE = hold("animation.guidebook_pose");
    public static final TravelersAnimationDefinition GUIDEBOOK_POSE_BABY = hold("animation.guidebook_baby_pose");

    /**
     * The three controller-less factories call a different definition constructor, passing the
     * behaviour and a fixed 10 where the others pass a controller.
     */
    public static TravelersAnimationDefinition loop(String animationId) {

        TravelersAnimationDefinition value = new TravelersAnimationDefinition(animationId, PlayBehaviourType.LOOP, 10);
        ANIMATION_MAP.put(animationId, value);
        return value;
    }

    /**
     * Each factory builds a new definition, puts it in ANIMATION_MAP under animationId (replacing
     * any entry with that id) and returns it. Only the behaviour type differs: LOOP here,
     * PLAY_ONCE in play and HOLD in hold.
     */
    public static TravelersAnimationDefinition loop(TravelersAnimationControllers.AnimationController controller, String animationId) {

        TravelersAnimationDefinition value = new TravelersAnimationDefinition(animationId, controller, PlayBehaviourType.LOOP);
        ANIMATION_MAP.put(animationId, value);
        return value;
    }

    public static TravelersAnimationDefinition play(String animationId) {

        TravelersAnimationDefinition value = new TravelersAnimationDefinition(animationId, PlayBehaviourType.PLAY_ONCE, 10);
        ANIMATION_MAP.put(animationId, value);
        return value;
    }

    public static TravelersAnimationDefinition play(TravelersAnimationControllers.AnimationController controller, String animationId) {

        TravelersAnimationDefinition value = new TravelersAnimationDefinition(animationId, controller, PlayBehaviourType.PLAY_ONCE);
        ANIMATION_MAP.put(animationId, value);
        return value;
    }

    public static TravelersAnimationDefinition hold(String animationId) {

        TravelersAnimationDefinition value = new TravelersAnimationDefinition(animationId, PlayBehaviourType.HOLD, 10);
        ANIMATION_MAP.put(animationId, value);
        return value;
    }

    public static TravelersAnimationDefinition hold(TravelersAnimationControllers.AnimationController controller, String animationId) {

        TravelersAnimationDefinition value = new TravelersAnimationDefinition(animationId, controller, PlayBehaviourType.HOLD);
        ANIMATION_MAP.put(animationId, value);
        return value;
    }

    /**
     * Returns the definition last registered under id, or null when no factory was called with
     * that id, since HashMap.get returns null for a missing key.
     */
    public static TravelersAnimationDefinition getAnimation(String id) {
        return ANIMATION_MAP.get(id);
    }
}
