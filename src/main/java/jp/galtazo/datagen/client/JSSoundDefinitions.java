/*
 * Registers sound definitions by handing a caller-supplied consumer, one call at a time, a sound
 * event supplier, an attenuation distance and the list of namespaced file paths that event may
 * play. registerSounds stores the consumer in a static field, then issues a fixed series of
 * registrations: misc and music sounds, generic step sounds, then the animal groups in initV1
 * through initV5_5. Most animal entries go through addAnimalSound, which expands a base name and a
 * count into numbered paths. Every entry, however it is built, ends in single, which takes the
 * attenuation for the first path from JSSoundProfile and forwards all three values to the
 * consumer. The helpers work only after registerSounds has set the field, and the consumer
 * receives entries in exactly the order the calls are written.
 */
package jp.galtazo.datagen.client;

import java.util.function.Supplier;

import jp.galtazo.JSConstants;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSoundProfile;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.sounds.SoundEvent;

/**
 * Keeps no instance state; all work is static and runs through registerSounds, with the consumer
 * kept in a static field so the many registration lines do not have to pass it along.
 */
public class JSSoundDefinitions {
    /**
     * Set at the start of every registerSounds call and read by single for each entry; it is null
     * until the first call, and a later call replaces it, so entries always go to the most
     * recently passed consumer.
     */
    private static SoundConsumer out;

    /**
     * Builds every definition in one pass and returns nothing; the results exist only as calls on
     * consumer. A single call with several paths groups them under one event, while addAnimalSound
     * calls derive numbered file lists. Calling this method twice sends every entry to the
     * consumer again.
     */
    public static void registerSounds(SoundConsumer consumer) {
        // Must come first: single calls out.accept, so any registration made while out is still
        // null would throw a NullPointerException.
        out = consumer;
        // Single-path entry: files has length one, so its attenuation is what
        // JSSoundProfile.attenuationDistanceOf returns for "galtazo:misc/hatch_door".
        single(JSSounds.HATCH_DOOR, "galtazo:misc/hatch_door");
        single(JSSounds.CAR_BONK, "galtazo:misc/car_bonk");
        single(JSSounds.CAR_HONK, "galtazo:misc/car_honk");
        single(JSSounds.CAR_LOOP, "galtazo:misc/car_loop");
        single(JSSounds.GYROSPHERE_LOOP, "galtazo:misc/gyrosphere_loop");
        single(JSSounds.HELI_LOOP, "galtazo:misc/heli_loop");
        single(JSSounds.GEOTHERMAL_GENERATOR, "galtazo:misc/geothermal_generator");
        // Four files go to one event, and single looks up attenuation only for the first path,
        // fence_shock_1; the other three paths never reach attenuationDistanceOf.
        single(JSSounds.FENCE_SHOCK,
                "galtazo:misc/fence_shock_1",
                "galtazo:misc/fence_shock_2",
                "galtazo:misc/fence_shock_3",
                "galtazo:misc/fence_shock_4");
        single(JSSounds.FENCE_PLACE, "galtazo:misc/fence_place");
        single(JSSounds.BASIC_FENCE_PLACE, "galtazo:misc/basic_fence_place");

        // Music paths use the same helper as the misc sounds, and single applies no rule of its
        // own beyond the default of 16 for an empty list. Any different attenuation for these
        // entries can only come from what JSSoundProfile returns for a path under galtazo:music/.
        single(JSSounds.BUILDING_BLOCKS, "galtazo:music/building_blocks");
        single(JSSounds.BALLOON_TOURS,  "galtazo:music/balloon_tours");
        single(JSSounds.LES_GIGANTES_HAMBRES,  "galtazo:music/les_gigantes_hambres");
        single(JSSounds.THREE_HORNED_FACE, "galtazo:music/three_horned_face");

        // addAnimalSound cannot produce these names: with a count of 4 it would append 01 to 04
        // with no underscore, giving "sign_turn01" instead of "sign_turn_1". So the four files are
        // listed by hand under one event.
        single(JSSounds.SIGN_TURN, "galtazo:misc/sign_turn_1",
                "galtazo:misc/sign_turn_2",
                "galtazo:misc/sign_turn_3",
                "galtazo:misc/sign_turn_4");

        // Same pattern: four unpadded, underscore-numbered variants under one event, with
        // attenuation taken from fence_gate_open_1.
        single(JSSounds.FENCE_GATE_OPEN, "galtazo:misc/fence_gate_open_1",
                "galtazo:misc/fence_gate_open_2",
                "galtazo:misc/fence_gate_open_3",
                "galtazo:misc/fence_gate_open_4");

        // Step sounds from JSSounds share the generic animal folder. A count of 2 expands to
        // "galtazo:animal/generic/small_step01" and "...small_step02", and a null supplier here
        // would be logged and skipped instead of registered.
        addAnimalSound("small_step", 2, "galtazo:animal/generic/", JSSounds.SMALL_STEP);
        addAnimalSound("medium_step", 2, "galtazo:animal/generic/", JSSounds.MEDIUM_STEP);
        // A count of 3 gives big_step01, big_step02 and big_step03 under one event.
        addAnimalSound("big_step", 3, "galtazo:animal/generic/", JSSounds.BIG_STEP);
        addAnimalSound("giant_step", 2, "galtazo:animal/generic/", JSSounds.GIANT_STEP);

        // The group methods run in this fixed order, so the consumer receives their entries after
        // all misc, music and step entries. None of them reads another's output, so the order
        // changes only the sequence in which the consumer sees entries.
        initV1();
        initV2();
        initV3();
        initV4();
        initV5();
        initV5_5();
    }

    /**
     * Ten entries across two animals. A count of 9, as on this line, becomes
     * carcharodontosaurus_attack01 through carcharodontosaurus_attack09, all single-digit and so
     * all zero-padded.
     */
    private static void initV5_5(){
        addAnimalSound("carcharodontosaurus_attack", 9, "galtazo:animal/games_jpog/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_ATTACK);
        addAnimalSound("carcharodontosaurus_death", 1, "galtazo:animal/games_jpog/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_DEATH);
        addAnimalSound("carcharodontosaurus_hurt", 4, "galtazo:animal/games_jpog/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_HURT);
        addAnimalSound("carcharodontosaurus_living", 9, "galtazo:animal/games_jpog/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_LIVING);
        addAnimalSound("carcharodontosaurus_roar", 4, "galtazo:animal/games_jpog/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_ROAR);

        addAnimalSound("indominus_js_attack", 9, "galtazo:animal/jw1/indominus/", JSAnimalSounds.INDOMINUS_ATTACK);
        addAnimalSound("indominus_js_death", 4, "galtazo:animal/jw1/indominus/", JSAnimalSounds.INDOMINUS_DEATH);
        addAnimalSound("indominus_js_hurt", 8, "galtazo:animal/jw1/indominus/", JSAnimalSounds.INDOMINUS_HURT);
        // A count of 11 crosses the padding boundary: indominus_js_living01 to
        // indominus_js_living09 are padded, then indominus_js_living10 and indominus_js_living11
        // follow as they are.
        addAnimalSound("indominus_js_living", 11, "galtazo:animal/jw1/indominus/", JSAnimalSounds.INDOMINUS_LIVING);
        addAnimalSound("indominus_js_roar", 5, "galtazo:animal/jw1/indominus/", JSAnimalSounds.INDOMINUS_ROAR);
    }

    /**
     * Each line pairs a base name with the folder that holds its files. The base name is appended
     * to the prefix directly, so the prefix must keep its trailing slash or the name would fuse
     * with the folder name.
     */
    private static void initV5(){
        addAnimalSound("deinosuchus_js_attack", 3, "galtazo:animal/jp2/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_ATTACK);
        addAnimalSound("deinosuchus_js_death", 1, "galtazo:animal/jp2/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_DEATH);
        addAnimalSound("deinosuchus_js_hurt", 4, "galtazo:animal/jp2/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_HURT);
        addAnimalSound("deinosuchus_js_living", 4, "galtazo:animal/jp2/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_LIVING);
        addAnimalSound("deinosuchus_js_bombardilo", 1, "galtazo:animal/jp2/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_BOMBARDILO);
        addAnimalSound("deinosuchus_js_threat", 3, "galtazo:animal/jp2/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_THREAT);

        addAnimalSound("dimorphodon_js_attack", 4, "galtazo:animal/jw1/dimorphodon/", JSAnimalSounds.DIMORPHODON_ATTACK);
        addAnimalSound("dimorphodon_js_death", 1, "galtazo:animal/jw1/dimorphodon/", JSAnimalSounds.DIMORPHODON_DEATH);
        addAnimalSound("dimorphodon_js_distress", 6, "galtazo:animal/jw1/dimorphodon/", JSAnimalSounds.DIMORPHODON_DISTRESS);
        addAnimalSound("dimorphodon_js_hurt", 4, "galtazo:animal/jw1/dimorphodon/", JSAnimalSounds.DIMORPHODON_HURT);
        addAnimalSound("dimorphodon_js_living", 7, "galtazo:animal/jw1/dimorphodon/", JSAnimalSounds.DIMORPHODON_LIVING);
    }

    /**
     * Folders vary per animal, not per method: jp3, jp2 and jp_novel prefixes all appear here, so
     * check each path against the prefix on its own line, not against the method it sits in.
     */
    private static void initV4(){
        addAnimalSound("ceratosaurus_js_death", 1, "galtazo:animal/jp3/ceratosaurus/", JSAnimalSounds.CERATOSAURUS_DEATH);
        addAnimalSound("ceratosaurus_js_hurt", 4, "galtazo:animal/jp3/ceratosaurus/", JSAnimalSounds.CERATOSAURUS_HURT);
        // A count of 12 gives twelve paths, ceratosaurus_js_living01 through
        // ceratosaurus_js_living12, all handed to one event whose attenuation comes from the 01
        // file.
        addAnimalSound("ceratosaurus_js_living", 12, "galtazo:animal/jp3/ceratosaurus/", JSAnimalSounds.CERATOSAURUS_LIVING);
        addAnimalSound("ceratosaurus_js_roar", 4, "galtazo:animal/jp3/ceratosaurus/", JSAnimalSounds.CERATOSAURUS_ROAR);

        addAnimalSound("corythosaurus_js_alarm", 4, "galtazo:animal/jp3/corythosaurus/", JSAnimalSounds.CORYTHOSAURUS_ALARM);
        addAnimalSound("corythosaurus_js_death", 1, "galtazo:animal/jp3/corythosaurus/", JSAnimalSounds.CORYTHOSAURUS_DEATH);
        addAnimalSound("corythosaurus_js_hurt", 5, "galtazo:animal/jp3/corythosaurus/", JSAnimalSounds.CORYTHOSAURUS_HURT);
        addAnimalSound("corythosaurus_js_living", 5, "galtazo:animal/jp3/corythosaurus/", JSAnimalSounds.CORYTHOSAURUS_LIVING);

        addAnimalSound("mamenchisaurus_js_alarm", 2, "galtazo:animal/jp2/mamenchisaurus/", JSAnimalSounds.MAMENCHISAURUS_ALARM);
        addAnimalSound("mamenchisaurus_js_death", 1, "galtazo:animal/jp2/mamenchisaurus/", JSAnimalSounds.MAMENCHISAURUS_DEATH);
        addAnimalSound("mamenchisaurus_js_hurt", 5, "galtazo:animal/jp2/mamenchisaurus/", JSAnimalSounds.MAMENCHISAURUS_HURT);
        addAnimalSound("mamenchisaurus_js_living", 8, "galtazo:animal/jp2/mamenchisaurus/", JSAnimalSounds.MAMENCHISAURUS_LIVING);

        addAnimalSound("mussaurus_js_alarm", 4, "galtazo:animal/jp_novel/mussaurus/", JSAnimalSounds.MUSSAURUS_ALARM);
        addAnimalSound("mussaurus_js_death", 1, "galtazo:animal/jp_novel/mussaurus/", JSAnimalSounds.MUSSAURUS_DEATH);
        addAnimalSound("mussaurus_js_hurt", 4, "galtazo:animal/jp_novel/mussaurus/", JSAnimalSounds.MUSSAURUS_HURT);
        addAnimalSound("mussaurus_js_living", 10, "galtazo:animal/jp_novel/mussaurus/", JSAnimalSounds.MUSSAURUS_LIVING);
        addAnimalSound("mussaurus_js_threat", 4, "galtazo:animal/jp_novel/mussaurus/", JSAnimalSounds.MUSSAURUS_THREAT);

        addAnimalSound("spinosaurus_js_attack", 7, "galtazo:animal/jp3/spinosaurus/", JSAnimalSounds.SPINOSAURUS_ATTACK);
        addAnimalSound("spinosaurus_js_death", 2, "galtazo:animal/jp3/spinosaurus/", JSAnimalSounds.SPINOSAURUS_DEATH);
        addAnimalSound("spinosaurus_js_hurt", 9, "galtazo:animal/jp3/spinosaurus/", JSAnimalSounds.SPINOSAURUS_HURT);
        addAnimalSound("spinosaurus_js_living", 12, "galtazo:animal/jp3/spinosaurus/", JSAnimalSounds.SPINOSAURUS_LIVING);
        addAnimalSound("spinosaurus_js_roar", 9, "galtazo:animal/jp3/spinosaurus/", JSAnimalSounds.SPINOSAURUS_ROAR);
    }

    /**
     * All three animals here use folders under toys_k. The counts range from 1 to 15; with 15, as
     * on the tapejara living line, the array holds tapejara_js_living01 to tapejara_js_living15.
     */
    private static void initV3(){
        addAnimalSound("coelophysis_js_death", 1, "galtazo:animal/toys_k/coelophysis/", JSAnimalSounds.COELOPHYSIS_DEATH);
        addAnimalSound("coelophysis_js_hurt", 5, "galtazo:animal/toys_k/coelophysis/", JSAnimalSounds.COELOPHYSIS_HURT);
        addAnimalSound("coelophysis_js_living", 13, "galtazo:animal/toys_k/coelophysis/", JSAnimalSounds.COELOPHYSIS_LIVING);
        addAnimalSound("coelophysis_js_threat", 6, "galtazo:animal/toys_k/coelophysis/", JSAnimalSounds.COELOPHYSIS_THREAT);

        addAnimalSound("ornithosuchus_js_attack", 4, "galtazo:animal/toys_k/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_ATTACK);
        addAnimalSound("ornithosuchus_js_death", 1, "galtazo:animal/toys_k/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_DEATH);
        addAnimalSound("ornithosuchus_js_hurt", 4, "galtazo:animal/toys_k/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_HURT);
        addAnimalSound("ornithosuchus_js_living", 9, "galtazo:animal/toys_k/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_LIVING);
        addAnimalSound("ornithosuchus_js_threat", 7, "galtazo:animal/toys_k/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_THREAT);

        addAnimalSound("tapejara_js_death", 1, "galtazo:animal/toys_k/tapejara/", JSAnimalSounds.TAPEJARA_DEATH);
        addAnimalSound("tapejara_js_hurt", 4, "galtazo:animal/toys_k/tapejara/", JSAnimalSounds.TAPEJARA_HURT);
        addAnimalSound("tapejara_js_living", 15, "galtazo:animal/toys_k/tapejara/", JSAnimalSounds.TAPEJARA_LIVING);
        addAnimalSound("tapejara_js_threat", 3, "galtazo:animal/toys_k/tapejara/", JSAnimalSounds.TAPEJARA_THREAT);
    }

    private static void initV2_5(){

    }

    /**
     * Largest group. Each animal is a block of consecutive calls, and entries reach the consumer
     * in the order written, so reordering lines changes only that order.
     */
    private static void initV2(){
        // This base name lacks the _js_ infix its neighbours carry. The path is built from the
        // string exactly, so the files must be named
        // galtazo:animal/jp_novel/achillobator/achillobator_attack01 to achillobator_attack04.
        addAnimalSound("achillobator_attack", 4, "galtazo:animal/jp_novel/achillobator/", JSAnimalSounds.ACHILLOBATOR_ATTACK);
        addAnimalSound("achillobator_js_bark", 3, "galtazo:animal/jp_novel/achillobator/", JSAnimalSounds.ACHILLOBATOR_BARK);
        addAnimalSound("achillobator_js_death", 1, "galtazo:animal/jp_novel/achillobator/", JSAnimalSounds.ACHILLOBATOR_DEATH);
        addAnimalSound("achillobator_js_hurt", 4, "galtazo:animal/jp_novel/achillobator/", JSAnimalSounds.ACHILLOBATOR_HURT);
        addAnimalSound("achillobator_js_living", 11, "galtazo:animal/jp_novel/achillobator/", JSAnimalSounds.ACHILLOBATOR_LIVING);
        addAnimalSound("achillobator_js_threat", 4, "galtazo:animal/jp_novel/achillobator/", JSAnimalSounds.ACHILLOBATOR_THREAT);

        addAnimalSound("alamosaurus_alarm", 3, "galtazo:animal/jp1/alamosaurus/", JSAnimalSounds.ALAMOSAURUS_ALARM);
        addAnimalSound("alamosaurus_death", 1, "galtazo:animal/jp1/alamosaurus/", JSAnimalSounds.ALAMOSAURUS_DEATH);
        addAnimalSound("alamosaurus_hurt", 4, "galtazo:animal/jp1/alamosaurus/", JSAnimalSounds.ALOMOSAURUS_HURT);
        addAnimalSound("alamosaurus_living", 9, "galtazo:animal/jp1/alamosaurus/", JSAnimalSounds.ALOMOSAURUS_LIVING);

        addAnimalSound("baryonyx_js_attack", 4, "galtazo:animal/jw1/baryonyx/", JSAnimalSounds.BARYONYX_ATTACK);
        addAnimalSound("baryonyx_js_death", 1, "galtazo:animal/jw1/baryonyx/", JSAnimalSounds.BARYONYX_DEATH);
        addAnimalSound("baryonyx_js_hurt", 5, "galtazo:animal/jw1/baryonyx/", JSAnimalSounds.BARYONYX_HURT);
        addAnimalSound("baryonyx_js_living", 6, "galtazo:animal/jw1/baryonyx/", JSAnimalSounds.BARYONYX_LIVING);
        // With a count of 1, a base name that already ends in 01 gives the path baryonyx_js_roar01
        // as it is. The next line, with a count of 7, also starts at baryonyx_js_roar01, so that
        // one file is listed under both events.
        addAnimalSound("baryonyx_js_roar01", 1, "galtazo:animal/jw1/baryonyx/", JSAnimalSounds.BARYONYX_ROAR);
        addAnimalSound("baryonyx_js_roar", 7, "galtazo:animal/jw1/baryonyx/", JSAnimalSounds.BARYONYX_ROARS);

        addAnimalSound("callovosaurus_js_alarm", 3, "galtazo:animal/jp_novel/callovosaurus/", JSAnimalSounds.CALLOVOSAURUS_ALARM);
        addAnimalSound("callovosaurus_js_death", 1, "galtazo:animal/jp_novel/callovosaurus/", JSAnimalSounds.CALLOVOSAURUS_DEATH);
        addAnimalSound("callovosaurus_js_hurt", 4, "galtazo:animal/jp_novel/callovosaurus/", JSAnimalSounds.CALLOVOSAURUS_HURT);
        addAnimalSound("callovosaurus_js_living", 9, "galtazo:animal/jp_novel/callovosaurus/", JSAnimalSounds.CALLOVOSAURUS_LIVING);

        addAnimalSound("coelurus_js_death", 1, "galtazo:animal/jp_novel/coelurus/", JSAnimalSounds.COELURUS_DEATH);
        addAnimalSound("coelurus_js_hurt", 4, "galtazo:animal/jp_novel/coelurus/", JSAnimalSounds.COELURUS_HURT);
        addAnimalSound("coelurus_js_living", 12, "galtazo:animal/jp_novel/coelurus/", JSAnimalSounds.COELURUS_LIVING);
        addAnimalSound("coelurus_js_threat", 4, "galtazo:animal/jp_novel/coelurus/", JSAnimalSounds.COELURUS_THREAT);

        addAnimalSound("compsognathus_js_attack", 10, "galtazo:animal/jp2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_ATTACK);
        addAnimalSound("compsognathus_js_death", 1, "galtazo:animal/jp2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_DEATH);
        addAnimalSound("compsognathus_js_hurt", 6, "galtazo:animal/jp2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_HURT);
        // A count of 20 produces compsognathus_js_living01 through compsognathus_js_living20. The
        // padding test pads only 1 to 9, so 10 to 20 are used as they are.
        addAnimalSound("compsognathus_js_living", 20, "galtazo:animal/jp2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_LIVING);
        addAnimalSound("compsognathus_js_threat", 9, "galtazo:animal/jp2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_THREAT);

        addAnimalSound("dracovenator_js_attack", 5, "galtazo:animal/jp_novel/dracovenator/", JSAnimalSounds.DRACOVENATOR_ATTACK);
        addAnimalSound("dracovenator_js_death", 1, "galtazo:animal/jp_novel/dracovenator/", JSAnimalSounds.DRACOVENATOR_DEATH);
        addAnimalSound("dracovenator_js_hurt", 5, "galtazo:animal/jp_novel/dracovenator/", JSAnimalSounds.DRACOVENATOR_HURT);
        addAnimalSound("dracovenator_js_living", 15, "galtazo:animal/jp_novel/dracovenator/", JSAnimalSounds.DRACOVENATOR_LIVING);

        addAnimalSound("euoplocephalus_js_attack", 4, "galtazo:animal/jp_novel/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_ATTACK);
        addAnimalSound("euoplocephalus_js_death", 1, "galtazo:animal/jp_novel/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_DEATH);
        addAnimalSound("euoplocephalus_js_hurt", 5, "galtazo:animal/jp_novel/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_HURT);
        addAnimalSound("euoplocephalus_js_living", 7, "galtazo:animal/jp_novel/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_LIVING);
        addAnimalSound("euoplocephalus_js_threat", 4, "galtazo:animal/jp_novel/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_THREAT);

        addAnimalSound("herrerasaurus_js_attack", 3, "galtazo:animal/jp1/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_ATTACK);
        addAnimalSound("herrerasaurus_js_death", 1, "galtazo:animal/jp1/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_DEATH);
        addAnimalSound("herrerasaurus_js_hurt", 3, "galtazo:animal/jp1/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_HURT);
        addAnimalSound("herrerasaurus_js_living", 10, "galtazo:animal/jp1/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_LIVING);
        addAnimalSound("herrerasaurus_js_threat", 2, "galtazo:animal/jp1/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_THREAT);

        addAnimalSound("ludodactylus_js_attack", 6, "galtazo:animal/jp3/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_ATTACK);
        addAnimalSound("ludodactylus_js_death", 1, "galtazo:animal/jp3/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_DEATH);
        addAnimalSound("ludodactylus_js_hurt", 4, "galtazo:animal/jp3/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_HURT);
        addAnimalSound("ludodactylus_js_living", 10, "galtazo:animal/jp3/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_LIVING);
        addAnimalSound("ludodactylus_js_threat", 4, "galtazo:animal/jp3/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_THREAT);

        addAnimalSound("maiasaura_js_alarm", 5, "galtazo:animal/games_jwe/maiasaura/", JSAnimalSounds.MAIASAURA_ALARM);
        addAnimalSound("maiasaura_js_death", 1, "galtazo:animal/games_jwe/maiasaura/", JSAnimalSounds.MAIASAURA_DEATH);
        addAnimalSound("maiasaura_js_hurt", 4, "galtazo:animal/games_jwe/maiasaura/", JSAnimalSounds.MAIASAURA_HURT);
        addAnimalSound("maiasaura_js_living", 15, "galtazo:animal/games_jwe/maiasaura/", JSAnimalSounds.MAIASAURA_LIVING);

        addAnimalSound("metriacanthosaurus_js_death", 1, "galtazo:animal/jw1/metriacanthosaurus/", JSAnimalSounds.METRIACANTHOSAURUS_DEATH);
        addAnimalSound("metriacanthosaurus_js_hurt", 5, "galtazo:animal/jw1/metriacanthosaurus/", JSAnimalSounds.METRIACANTHOSAURUS_HURT);
        addAnimalSound("metriacanthosaurus_js_living", 8, "galtazo:animal/jw1/metriacanthosaurus/", JSAnimalSounds.METRIACANTHOSAURUS_LIVING);
        addAnimalSound("metriacanthosaurus_js_roar", 7, "galtazo:animal/jw1/metriacanthosaurus/", JSAnimalSounds.METRIACANTHOSAURUS_ROAR);

        addAnimalSound("microceratus_js_alarm", 7, "galtazo:animal/jw1/microceratus/", JSAnimalSounds.MICROCERATUS_ALARM);
        addAnimalSound("microceratus_js_death", 1, "galtazo:animal/jw1/microceratus/", JSAnimalSounds.MICROCERATUS_DEATH);
        addAnimalSound("microceratus_js_hurt", 3, "galtazo:animal/jw1/microceratus/", JSAnimalSounds.MICROCERATUS_HURT);
        addAnimalSound("microceratus_js_living", 12, "galtazo:animal/jw1/microceratus/", JSAnimalSounds.MICROCERATUS_LIVING);
        addAnimalSound("microceratus_js_threat", 4, "galtazo:animal/jw1/microceratus/", JSAnimalSounds.MICROCERATUS_THREAT);

        addAnimalSound("othnielia_js_alarm", 5, "galtazo:animal/jp_novel/othnielia/", JSAnimalSounds.OTHNIELIA_ALARM);
        addAnimalSound("othnielia_js_death", 1, "galtazo:animal/jp_novel/othnielia/", JSAnimalSounds.OTHNIELIA_DEATH);
        addAnimalSound("othnielia_js_hurt", 4, "galtazo:animal/jp_novel/othnielia/", JSAnimalSounds.OTHNIELIA_HURT);
        addAnimalSound("othnielia_js_living", 10, "galtazo:animal/jp_novel/othnielia/", JSAnimalSounds.OTHNIELIA_LIVING);

        addAnimalSound("proceratosaurus_js_attack", 4, "galtazo:animal/jp1/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_ATTACK);
        addAnimalSound("proceratosaurus_js_death", 1, "galtazo:animal/jp1/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_DEATH);
        addAnimalSound("proceratosaurus_js_hurt", 3, "galtazo:animal/jp1/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_HURT);
        addAnimalSound("proceratosaurus_js_living", 10, "galtazo:animal/jp1/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_LIVING);
        addAnimalSound("proceratosaurus_js_threat", 4, "galtazo:animal/jp1/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_THREAT);

        addAnimalSound("protoceratops_js_alarm", 5, "galtazo:animal/toys_m/protoceratops/", JSAnimalSounds.PROTOCERATOPS_ALARM);
        addAnimalSound("protoceratops_js_death", 1, "galtazo:animal/toys_m/protoceratops/", JSAnimalSounds.PROTOCERATOPS_DEATH);
        addAnimalSound("protoceratops_js_hurt", 5, "galtazo:animal/toys_m/protoceratops/", JSAnimalSounds.PROTOCERATOPS_HURT);
        addAnimalSound("protoceratops_js_living", 14, "galtazo:animal/toys_m/protoceratops/", JSAnimalSounds.PROTOCERATOPS_LIVING);
        addAnimalSound("protoceratops_js_threat", 5, "galtazo:animal/toys_m/protoceratops/", JSAnimalSounds.PROTOCERATOPS_THREAT);

        addAnimalSound("segisaurus_js_attack", 2, "galtazo:animal/jp1/segisaurus/", JSAnimalSounds.SEGISAURUS_ATTACK);
        addAnimalSound("segisaurus_js_death", 1, "galtazo:animal/jp1/segisaurus/", JSAnimalSounds.SEGISAURUS_DEATH);
        addAnimalSound("segisaurus_js_hurt", 2, "galtazo:animal/jp1/segisaurus/", JSAnimalSounds.SEGISAURUS_HURT);
        addAnimalSound("segisaurus_js_living", 7, "galtazo:animal/jp1/segisaurus/", JSAnimalSounds.SEGISAURUS_LIVING);

        addAnimalSound("styracosaurus_js_attack", 2, "galtazo:animal/games_jpog/styracosaurus/", JSAnimalSounds.STYRACOSAURUS_ATTACK);
        addAnimalSound("styracosaurus_js_death", 1, "galtazo:animal/games_jpog/styracosaurus/", JSAnimalSounds.STYRACOSAURUS_DEATH);
        addAnimalSound("styracosaurus_js_hurt", 3, "galtazo:animal/games_jpog/styracosaurus/", JSAnimalSounds.STYRACOSAURUS_HURT);
        addAnimalSound("styracosaurus_js_living", 11, "galtazo:animal/games_jpog/styracosaurus/", JSAnimalSounds.STYRACOSAURUS_LIVING);

        // Base names without the _js_ infix, as for palaeoloxodon here, are expanded the same way,
        // because addAnimalSound treats the base name as opaque text.
        addAnimalSound("palaeoloxodon_alarm", 3, "galtazo:animal/misc_other/palaeoloxodon/", JSAnimalSounds.PALAEOLOXODON_ALARM);
        addAnimalSound("palaeoloxodon_death", 1, "galtazo:animal/misc_other/palaeoloxodon/", JSAnimalSounds.PALAEOLOXODON_DEATH);
        addAnimalSound("palaeoloxodon_hurt", 4, "galtazo:animal/misc_other/palaeoloxodon/", JSAnimalSounds.PALAEOLOXODON_HURT);
        addAnimalSound("palaeoloxodon_living", 8, "galtazo:animal/misc_other/palaeoloxodon/", JSAnimalSounds.PALAEOLOXODON_LIVING);
        addAnimalSound("palaeoloxodon_threat", 4, "galtazo:animal/misc_other/palaeoloxodon/", JSAnimalSounds.PALAEOLOXODON_THREAT);
    }

    /**
     * Besides the addAnimalSound calls, this group registers three events through single with full
     * literal paths. Those entries skip both the count expansion and the null check on the
     * supplier.
     */
    private static void initV1(){
        addAnimalSound("alligator_js_attack", 4, "galtazo:animal/misc_extant/alligator/", JSAnimalSounds.ALLIGATOR_ATTACK);
        addAnimalSound("alligator_js_death", 1, "galtazo:animal/misc_extant/alligator/", JSAnimalSounds.ALLIGATOR_DEATH);
        addAnimalSound("alligator_js_hurt", 6, "galtazo:animal/misc_extant/alligator/", JSAnimalSounds.ALLIGATOR_HURT);
        addAnimalSound("alligator_js_living", 6, "galtazo:animal/misc_extant/alligator/", JSAnimalSounds.ALLIGATOR_LIVING);
        addAnimalSound("alligator_js_matingcall", 5, "galtazo:animal/misc_extant/alligator/", JSAnimalSounds.ALLIGATOR_MATING);
        addAnimalSound("alligator_js_threat", 5, "galtazo:animal/misc_extant/alligator/", JSAnimalSounds.ALLIGATOR_THREAT);

        addAnimalSound("apatosaurus_js_death", 2, "galtazo:animal/jw1/apatosaurus/", JSAnimalSounds.APATOSAURUS_DEATH);
        addAnimalSound("apatosaurus_js_hurt", 5, "galtazo:animal/jw1/apatosaurus/", JSAnimalSounds.APATOSAURUS_HURT);
        addAnimalSound("apatosaurus_js_living", 13, "galtazo:animal/jw1/apatosaurus/", JSAnimalSounds.APATOSAURUS_LIVING);
        // The trailing underscore stays before the number: a count of 3 gives
        // apatosaurus_js_tail_strike_01, apatosaurus_js_tail_strike_02 and
        // apatosaurus_js_tail_strike_03.
        addAnimalSound("apatosaurus_js_tail_strike_", 3, "galtazo:animal/jw1/apatosaurus/", JSAnimalSounds.APATOSAURUS_TAIL_STRIKE);

        addAnimalSound("brachiosaurus_js_death", 1, "galtazo:animal/jp1/brachiosaurus/", JSAnimalSounds.BRACHIOSAURUS_DEATH);
        addAnimalSound("brachiosaurus_js_hurt", 8, "galtazo:animal/jp1/brachiosaurus/", JSAnimalSounds.BRACHIOSAURUS_HURT);
        addAnimalSound("brachiosaurus_js_living", 17, "galtazo:animal/jp1/brachiosaurus/", JSAnimalSounds.BRACHIOSAURUS_LIVING);

        addAnimalSound("cearadactylus_js_death", 1, "galtazo:animal/jp_novel/cearadactylus/", JSAnimalSounds.CEARADACTYLUS_DEATH);
        addAnimalSound("cearadactylus_js_hurt", 2, "galtazo:animal/jp_novel/cearadactylus/", JSAnimalSounds.CEARADACTYLUS_HURT);
        addAnimalSound("cearadactylus_js_living", 7, "galtazo:animal/jp_novel/cearadactylus/", JSAnimalSounds.CEARADACTYLUS_LIVING);
        addAnimalSound("cearadactylus_js_threat", 3, "galtazo:animal/jp_novel/cearadactylus/", JSAnimalSounds.CEARADACTYLUS_THREAT);

        addAnimalSound("dilophosaurus_js_attack", 5, "galtazo:animal/jp1/dilophosaurus/", JSAnimalSounds.DILOPHOSAURUS_ATTACK);
        addAnimalSound("dilophosaurus_js_death", 1, "galtazo:animal/jp1/dilophosaurus/", JSAnimalSounds.DILOPHOSAURUS_DEATH);
        addAnimalSound("dilophosaurus_js_hurt", 3, "galtazo:animal/jp1/dilophosaurus/", JSAnimalSounds.DILOPHOSAURUS_HURT);
        addAnimalSound("dilophosaurus_js_living", 13, "galtazo:animal/jp1/dilophosaurus/", JSAnimalSounds.DILOPHOSAURUS_LIVING);

        addAnimalSound("dryosaurus_js_alarm", 4, "galtazo:animal/games_jpog/dryosaurus/", JSAnimalSounds.DRYOSAURUS_ALARM);
        addAnimalSound("dryosaurus_js_death", 1, "galtazo:animal/games_jpog/dryosaurus/", JSAnimalSounds.DRYOSAURUS_DEATH);
        addAnimalSound("dryosaurus_js_hurt", 4, "galtazo:animal/games_jpog/dryosaurus/", JSAnimalSounds.DRYOSAURUS_HURT);
        addAnimalSound("dryosaurus_js_living", 13, "galtazo:animal/games_jpog/dryosaurus/", JSAnimalSounds.DRYOSAURUS_LIVING);

        addAnimalSound("gallimimus_js_alarm", 8, "galtazo:animal/jp1/gallimimus/", JSAnimalSounds.GALLIMIMUS_ALARM);
        addAnimalSound("gallimimus_js_death", 1, "galtazo:animal/jp1/gallimimus/", JSAnimalSounds.GALLIMIMUS_DEATH);
        addAnimalSound("gallimimus_js_hurt", 6, "galtazo:animal/jp1/gallimimus/", JSAnimalSounds.GALLIMIMUS_HURT);
        addAnimalSound("gallimimus_js_living", 12, "galtazo:animal/jp1/gallimimus/", JSAnimalSounds.GALLIMIMUS_LIVING);

        addAnimalSound("goat_js_alarm", 3, "galtazo:animal/misc_extant/goat/", JSAnimalSounds.GOAT_ALARM);
        addAnimalSound("goat_js_death", 2, "galtazo:animal/misc_extant/goat/", JSAnimalSounds.GOAT_DEATH);
        addAnimalSound("goat_js_hurt", 4, "galtazo:animal/misc_extant/goat/", JSAnimalSounds.GOAT_HURT);
        addAnimalSound("goat_js_living", 7, "galtazo:animal/misc_extant/goat/", JSAnimalSounds.GOAT_LIVING);

        addAnimalSound("hadrosaurus_js_alarm", 2, "galtazo:animal/jp_novel/hadrosaurus/", JSAnimalSounds.HADROSAURUS_ALARM);
        addAnimalSound("hadrosaurus_js_death", 1, "galtazo:animal/jp_novel/hadrosaurus/", JSAnimalSounds.HADROSAURUS_DEATH);
        addAnimalSound("hadrosaurus_js_hurt", 4, "galtazo:animal/jp_novel/hadrosaurus/", JSAnimalSounds.HADROSAURUS_HURT);
        addAnimalSound("hadrosaurus_js_living", 7, "galtazo:animal/jp_novel/hadrosaurus/", JSAnimalSounds.HADROSAURUS_LIVING);

        addAnimalSound("meganeura_js_death", 2, "galtazo:animal/jp_novel/meganeura/", JSAnimalSounds.MEGANEURA_DEATH);
        addAnimalSound("meganeura_js_flight_loop", 3, "galtazo:animal/jp_novel/meganeura/", JSAnimalSounds.MEGANEURA_FLIGHT_LOOP);

        addAnimalSound("mesolimulus_death", 1, "galtazo:animal/jp1/mesolimulus/", JSAnimalSounds.MESOLIMLUS_DEATH);
        addAnimalSound("mesolimulus_hurt", 5, "galtazo:animal/jp1/mesolimulus/", JSAnimalSounds.MESOLIMLUS_HURT);
        addAnimalSound("mesolimulus_living", 4, "galtazo:animal/jp1/mesolimulus/", JSAnimalSounds.MESOLIMLUS_LIVING);
        addAnimalSound("mesolimulus_walk", 4, "galtazo:animal/jp1/mesolimulus/", JSAnimalSounds.MESOLIMLUS_WALK);

        addAnimalSound("mosquito_js_flight_loop", 2, "galtazo:animal/misc_extant/mosquito/", JSAnimalSounds.MOSQUITO_FLIGHT_LOOP);
        addAnimalSound("mosquito_js_hurtdeath", 3, "galtazo:animal/misc_extant/mosquito/", JSAnimalSounds.MOSQUITO_HURT);

        // These base names use idle, injured and aggressive where other animals use living, hurt
        // and threat. The constant on each line, not the name, decides which event gets the files.
        addAnimalSound("ostrich_js_attack", 3, "galtazo:animal/misc_extant/ostrich/", JSAnimalSounds.OSTRICH_ATTACK);
        addAnimalSound("ostrich_js_death", 3, "galtazo:animal/misc_extant/ostrich/", JSAnimalSounds.OSTRICH_DEATH);
        addAnimalSound("ostrich_js_injured", 3, "galtazo:animal/misc_extant/ostrich/", JSAnimalSounds.OSTRICH_HURT);
        addAnimalSound("ostrich_js_idle", 5, "galtazo:animal/misc_extant/ostrich/", JSAnimalSounds.OSTRICH_IDLE);
        addAnimalSound("ostrich_js_aggressive", 3, "galtazo:animal/misc_extant/ostrich/", JSAnimalSounds.OSTRICH_THREAT);

        addAnimalSound("parasaurolophus_js_alarm", 5, "galtazo:animal/jp2/parasaurolophus/", JSAnimalSounds.PARASAUROLOPHUS_ALARM);
        addAnimalSound("parasaurolophus_js_death", 1, "galtazo:animal/jp2/parasaurolophus/", JSAnimalSounds.PARASAUROLOPHUS_DEATH);
        addAnimalSound("parasaurolophus_js_hurt", 7, "galtazo:animal/jp2/parasaurolophus/", JSAnimalSounds.PARASAUROLOPHUS_HURT);
        addAnimalSound("parasaurolophus_js_living", 12, "galtazo:animal/jp2/parasaurolophus/", JSAnimalSounds.PARASAUROLOPHUS_LIVING);

        addAnimalSound("procompsognathus_js_alarm", 4, "galtazo:animal/jp_novel/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_ALARM);
        addAnimalSound("procompsognathus_js_attack", 5, "galtazo:animal/jp_novel/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_ATTACK);
        addAnimalSound("procompsognathus_js_death", 1, "galtazo:animal/jp_novel/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_DEATH);
        addAnimalSound("procompsognathus_js_hurt", 4, "galtazo:animal/jp_novel/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_HURT);
        addAnimalSound("procompsognathus_js_living", 11, "galtazo:animal/jp_novel/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_LIVING);
        addAnimalSound("procompsognathus_js_threat", 4, "galtazo:animal/jp_novel/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_THREAT);

        // Counts of 3, 1 and 3 give reed_frog_call01 to reed_frog_call03, the bare
        // reed_frog_death, and reed_frog_hurt01 to reed_frog_hurt03.
        addAnimalSound("reed_frog_call", 3, "galtazo:animal/misc_extant/reed_frog/", JSAnimalSounds.REED_FROG_CALL);
        addAnimalSound("reed_frog_death", 1, "galtazo:animal/misc_extant/reed_frog/", JSAnimalSounds.REED_FROG_DEATH);
        addAnimalSound("reed_frog_hurt", 3, "galtazo:animal/misc_extant/reed_frog/", JSAnimalSounds.REED_FROG_HURT);

        addAnimalSound("stegosaurus_js_death", 1, "galtazo:animal/jp2/stegosaurus/", JSAnimalSounds.STEGOSAURUS_DEATH);
        addAnimalSound("stegosaurus_js_hurt", 3, "galtazo:animal/jp2/stegosaurus/", JSAnimalSounds.STEGOSAURUS_HURT);
        addAnimalSound("stegosaurus_js_living", 10, "galtazo:animal/jp2/stegosaurus/", JSAnimalSounds.STEGOSAURUS_LIVING);
        addAnimalSound("stegosaurus_js_tailswipe", 1, "galtazo:animal/jp2/stegosaurus/", JSAnimalSounds.STEGOSAURUS_TAILSWIPE);
        addAnimalSound("stegosaurus_js_threat", 3, "galtazo:animal/jp2/stegosaurus/", JSAnimalSounds.STEGOSAURUS_THREAT);

        addAnimalSound("triceratops_js_attack", 5, "galtazo:animal/jp1/triceratops/", JSAnimalSounds.TRICERATOPS_ATTACK);
        addAnimalSound("triceratops_js_death", 1, "galtazo:animal/jp1/triceratops/", JSAnimalSounds.TRICERATOPS_DEATH);
        addAnimalSound("triceratops_js_hurt", 4, "galtazo:animal/jp1/triceratops/", JSAnimalSounds.TRICERATOPS_HURT);
        addAnimalSound("triceratops_js_living", 10, "galtazo:animal/jp1/triceratops/", JSAnimalSounds.TRICERATOPS_LIVING);
        addAnimalSound("triceratops_js_threat", 4, "galtazo:animal/jp1/triceratops/", JSAnimalSounds.TRICERATOPS_THREAT);

        addAnimalSound("troodon_js_attack", 6, "galtazo:animal/jp1/troodon/", JSAnimalSounds.TROODON_ATTACK);
        addAnimalSound("troodon_js_death", 1, "galtazo:animal/jp1/troodon/", JSAnimalSounds.TROODON_DEATH);
        addAnimalSound("troodon_js_hurt", 7, "galtazo:animal/jp1/troodon/", JSAnimalSounds.TROODON_HURT);
        addAnimalSound("troodon_js_living", 9, "galtazo:animal/jp1/troodon/", JSAnimalSounds.TROODON_LIVING);
        addAnimalSound("troodon_js_threat", 7, "galtazo:animal/jp1/troodon/", JSAnimalSounds.TROODON_THREAT);

        addAnimalSound("tylosaurus_js_death", 1, "galtazo:animal/jp1/tylosaurus/", JSAnimalSounds.TYLOSAURUS_DEATH);
        addAnimalSound("tylosaurus_js_hurt", 3, "galtazo:animal/jp1/tylosaurus/", JSAnimalSounds.TYLOSAURUS_HURT);
        addAnimalSound("tylosaurus_js_living", 11, "galtazo:animal/jp1/tylosaurus/", JSAnimalSounds.TYLOSAURUS_LIVING);

        addAnimalSound("velociraptor_js_attack", 7, "galtazo:animal/jp1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_ATTACK);
        addAnimalSound("velociraptor_js_bark", 3, "galtazo:animal/jp1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_BARK);
        // One literal path gives the same file list that addAnimalSound("velociraptor_js_death",
        // 1, ...) would produce, but here the supplier reaches the consumer without the null
        // check.
        single(JSAnimalSounds.VELOCIRAPTOR_DEATH, "galtazo:animal/jp1/velociraptor/velociraptor_js_death");
        addAnimalSound("velociraptor_js_hurt", 8, "galtazo:animal/jp1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_HURT);
        addAnimalSound("velociraptor_js_living", 15, "galtazo:animal/jp1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_LIVING);
        addAnimalSound("velociraptor_js_threat", 4, "galtazo:animal/jp1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_THREAT);

        // In this block, attack, death, familial, hurt and living are expanded by count, while the
        // two roars below are registered with one file per event.
        addAnimalSound("tyrannosaurus_js_attack", 9, "galtazo:animal/jp1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_ATTACK);
        addAnimalSound("tyrannosaurus_js_death", 2, "galtazo:animal/jp1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_DEATH);
        addAnimalSound("tyrannosaurus_js_familial", 5, "galtazo:animal/jp1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_FAMILIAL);
        addAnimalSound("tyrannosaurus_js_hurt", 6, "galtazo:animal/jp1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_HURT);
        addAnimalSound("tyrannosaurus_js_living", 11, "galtazo:animal/jp1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_LIVING);
        // Each roar file goes to its own event, which addAnimalSound cannot express: it would put
        // tyrannosaurus_js_roar01 and tyrannosaurus_js_roar02 together under one event.
        single(JSAnimalSounds.TYRANNOSAURUS_ROAR1, "galtazo:animal/jp1/tyrannosaurus/tyrannosaurus_js_roar01");
        single(JSAnimalSounds.TYRANNOSAURUS_ROAR2, "galtazo:animal/jp1/tyrannosaurus/tyrannosaurus_js_roar02");
    }

    /**
     * Forwards one event and its files to the stored consumer after picking an attenuation. It
     * neither copies nor checks files, so the consumer gets the same array this method received,
     * including arrays built by addAnimalSound.
     */
    private static void single(Supplier<SoundEvent> event, String... files) {
        // Attenuation depends only on files[0]; for the fence shock entry only
        // "galtazo:misc/fence_shock_1" is looked up. The length check stops an empty call from
        // indexing past the end and falls back to 16. Every call in this class passes at least one
        // path, so that fallback is not reached from here.
        int attenuation = files.length == 0 ? 16 : JSSoundProfile.attenuationDistanceOf(files[0]);
        // The attenuation reaches the consumer as a plain int. The event supplier is passed on
        // unevaluated, since get() is never called in this class.
        out.accept(event, attenuation, files);
    }

    /**
     * Turns a base name and a variant count into the file list for one event: the prefix plus the
     * base name, followed by a two-digit suffix per variant when there are two or more. It returns
     * early on a null event and emits nothing in that case.
     */
    private static void addAnimalSound(String baseName, int amount, String prefix, Supplier<SoundEvent> event) {
        // A null supplier is logged and skipped instead of being passed on, so one missing
        // constant costs only its own entry and registration continues. The log line puts baseName
        // in place of {}, for example "goat_js_hurt is null!".
        if (event == null) {
            JSConstants.LOG.error("{} is null!", baseName);
            return;
        }
        // Counts of 1, 0 or below all produce one path with no numeric suffix, e.g.
        // "galtazo:animal/jp1/troodon/troodon_js_death". Changing a count from 1 to 2
        // therefore renames the first file from the bare stem to "...01".
        if (amount <= 1) {
            single(event, prefix + baseName);
            return;
        }
        // Sized exactly to amount, so the loop below fills every slot from 0 to amount-1 and none
        // stays null.
        String[] files = new String[amount];

        // Variants are numbered from 01, zero-padded below 10
        for (int i = 1; i < amount + 1; i++) {
            // i runs from 1 to amount while the slots run from 0 to amount-1, hence i - 1. For the
            // prefix "galtazo:animal/jp1/troodon/", the base "troodon_js_hurt" and i = 7, this
            // stores "galtazo:animal/jp1/troodon/troodon_js_hurt07". At i = 10 the suffix is "10",
            // and at i = 100 it would be "100", because only single digits get the leading zero.
            files[i - 1] = prefix + baseName + (i < 10 ? "0" + i : String.valueOf(i));
        }
        // The whole array goes to one event, so all numbered variants share the attenuation looked
        // up for the 01 path.
        single(event, files);
    }

    /**
     * Receives each finished definition. It has one abstract method, so it can be supplied as a
     * lambda or a method reference, and the implementation decides what an entry becomes, since
     * this class only calls accept.
     */
    public interface SoundConsumer {
        /**
         * In calls from this class, files is never empty and holds full namespaced paths without
         * file extensions, and attenuation is whatever single chose for files[0].
         */
        void accept(Supplier<SoundEvent> event, int attenuation, String... files);
    }
}
