/*
 * Holds the animal sound handles as static Supplier<SoundEvent> fields and fills them in one pass.
 * init calls initV1 through initV5_5 in turn, and each of those methods assigns one group of
 * fields by passing a lowercase key to JSSounds.create and storing the supplier it returns. The
 * fields are the only shared state. Each one stays null, the Java default for a static reference,
 * until the group method that assigns it has run, so any read of a field has to come after init or
 * after the matching initV method. No group method reads a field that another one assigns, so the
 * groups do not depend on one another's results.
 */
package jp.galtazo.server.sound;

import com.google.common.base.Supplier;

import net.minecraft.sounds.SoundEvent;

/**
 * A static holder with no instance state. Every field is public, static and not final, which is
 * what lets the initV methods assign them after class loading. It also means any other code with
 * access to the class can reassign them.
 */
public class JSAnimalSounds
{
    //Registered Sounds
    public static Supplier<SoundEvent> ALLIGATOR_ATTACK, ALLIGATOR_DEATH,
            ALLIGATOR_HURT, ALLIGATOR_LIVING, ALLIGATOR_MATING, ALLIGATOR_THREAT,
            APATOSAURUS_DEATH, APATOSAURUS_HURT,
            APATOSAURUS_LIVING, APATOSAURUS_TAIL_STRIKE, BRACHIOSAURUS_DEATH,
            BRACHIOSAURUS_HURT, BRACHIOSAURUS_LIVING, CEARADACTYLUS_DEATH,
            CEARADACTYLUS_HURT, CEARADACTYLUS_LIVING, CEARADACTYLUS_THREAT,
            DRYOSAURUS_ALARM, DRYOSAURUS_DEATH, DRYOSAURUS_HURT,
            DRYOSAURUS_LIVING, DILOPHOSAURUS_ATTACK, DILOPHOSAURUS_DEATH,
            DILOPHOSAURUS_HURT, DILOPHOSAURUS_LIVING, GALLIMIMUS_ALARM,
            GALLIMIMUS_DEATH, GALLIMIMUS_HURT, GALLIMIMUS_LIVING,
            GOAT_ALARM, GOAT_DEATH, GOAT_HURT,
            GOAT_LIVING, HADROSAURUS_ALARM, HADROSAURUS_DEATH,
            HADROSAURUS_HURT, HADROSAURUS_LIVING, MEGANEURA_DEATH,
            MEGANEURA_FLIGHT_LOOP, MESOLIMLUS_DEATH, MESOLIMLUS_HURT,
            MESOLIMLUS_LIVING, MESOLIMLUS_WALK, MOSQUITO_FLIGHT_LOOP,
            MOSQUITO_HURT, OSTRICH_ATTACK, OSTRICH_DEATH,
            OSTRICH_HURT, OSTRICH_IDLE, OSTRICH_THREAT,
            PARASAUROLOPHUS_ALARM, PARASAUROLOPHUS_DEATH, PARASAUROLOPHUS_HURT,
            PARASAUROLOPHUS_LIVING, PROCOMPSOHGNATHUS_ALARM, PROCOMPSOHGNATHUS_ATTACK,
            PROCOMPSOHGNATHUS_DEATH, PROCOMPSOHGNATHUS_HURT, PROCOMPSOHGNATHUS_LIVING,
            PROCOMPSOHGNATHUS_THREAT, REED_FROG_CALL, REED_FROG_DEATH,
            REED_FROG_HURT, STEGOSAURUS_DEATH, STEGOSAURUS_HURT,
            STEGOSAURUS_LIVING, STEGOSAURUS_TAILSWIPE, STEGOSAURUS_THREAT,
            TRICERATOPS_ATTACK, TRICERATOPS_DEATH, TRICERATOPS_HURT,
            TRICERATOPS_LIVING, TRICERATOPS_THREAT, TROODON_ATTACK,
            TROODON_DEATH, TROODON_HURT, TROODON_LIVING,
            TROODON_THREAT, TYLOSAURUS_DEATH, TYLOSAURUS_HURT,
            TYLOSAURUS_LIVING, VELOCIRAPTOR_ATTACK, VELOCIRAPTOR_BARK,
            VELOCIRAPTOR_DEATH, VELOCIRAPTOR_HURT, VELOCIRAPTOR_LIVING,
            VELOCIRAPTOR_THREAT, TYRANNOSAURUS_ATTACK, TYRANNOSAURUS_DEATH,
            TYRANNOSAURUS_FAMILIAL, TYRANNOSAURUS_HURT, TYRANNOSAURUS_LIVING,
            TYRANNOSAURUS_ROAR1, TYRANNOSAURUS_ROAR2;

    /**
     * Second group of fields, assigned only by initV2. A search for the ALAMOSAURUS prefix finds
     * only the alarm and death fields here. The hurt and living ones are declared as
     * ALOMOSAURUS_HURT and ALOMOSAURUS_LIVING, although initV2 passes them the keys
     * alamosaurus_hurt and alamosaurus_living, so find them by key rather than by prefix.
     */
    public static Supplier<SoundEvent> ACHILLOBATOR_ATTACK, ACHILLOBATOR_BARK,ACHILLOBATOR_DEATH,ACHILLOBATOR_HURT,
            ACHILLOBATOR_LIVING,ACHILLOBATOR_THREAT,ALAMOSAURUS_ALARM,ALAMOSAURUS_DEATH,
            ALOMOSAURUS_HURT,ALOMOSAURUS_LIVING,BARYONYX_ATTACK,BARYONYX_DEATH,BARYONYX_HURT,BARYONYX_LIVING,
            BARYONYX_ROARS,BARYONYX_ROAR,CALLOVOSAURUS_ALARM,CALLOVOSAURUS_DEATH,CALLOVOSAURUS_HURT,
            CALLOVOSAURUS_LIVING,COELURUS_DEATH,COELURUS_HURT,COELURUS_LIVING,COELURUS_THREAT,COMPSOGNATHUS_ATTACK,
            COMPSOGNATHUS_DEATH,COMPSOGNATHUS_HURT,COMPSOGNATHUS_LIVING,COMPSOGNATHUS_THREAT,DRACOVENATOR_ATTACK,
            DRACOVENATOR_DEATH,DRACOVENATOR_HURT,DRACOVENATOR_LIVING,EUOPLOCEPHALUS_ATTACK,EUOPLOCEPHALUS_DEATH,
            EUOPLOCEPHALUS_HURT,EUOPLOCEPHALUS_LIVING,EUOPLOCEPHALUS_THREAT,HERRERASAURUS_ATTACK,
            HERRERASAURUS_DEATH,HERRERASAURUS_HURT,HERRERASAURUS_LIVING,HERRERASAURUS_THREAT,LUDODACTYLUS_ATTACK,
            LUDODACTYLUS_DEATH,LUDODACTYLUS_HURT,LUDODACTYLUS_LIVING,LUDODACTYLUS_THREAT,MAIASAURA_ALARM,
            MAIASAURA_DEATH,MAIASAURA_HURT,MAIASAURA_LIVING,METRIACANTHOSAURUS_DEATH,METRIACANTHOSAURUS_HURT,METRIACANTHOSAURUS_LIVING,
            METRIACANTHOSAURUS_ROAR,MICROCERATUS_ALARM,MICROCERATUS_DEATH,MICROCERATUS_HURT,MICROCERATUS_LIVING,
            MICROCERATUS_THREAT,OTHNIELIA_ALARM,OTHNIELIA_DEATH,OTHNIELIA_HURT,OTHNIELIA_LIVING,PROCERATOSAURUS_ATTACK,
            PROCERATOSAURUS_DEATH,PROCERATOSAURUS_HURT,PROCERATOSAURUS_LIVING,PROCERATOSAURUS_THREAT,PROTOCERATOPS_ALARM,
            PROTOCERATOPS_DEATH,PROTOCERATOPS_HURT,PROTOCERATOPS_LIVING,PROTOCERATOPS_THREAT,SEGISAURUS_ATTACK,SEGISAURUS_DEATH,
            SEGISAURUS_HURT,SEGISAURUS_LIVING,STYRACOSAURUS_ATTACK,STYRACOSAURUS_DEATH,STYRACOSAURUS_HURT,STYRACOSAURUS_LIVING;

    /**
     * Third group, assigned only by initV3. Reading any of these before initV3 has run yields null
     * rather than a supplier.
     */
    public static Supplier<SoundEvent> COELOPHYSIS_DEATH,COELOPHYSIS_HURT,COELOPHYSIS_LIVING,
            COELOPHYSIS_THREAT,ORNITHOSUCHUS_THREAT,ORNITHOSUCHUS_LIVING,ORNITHOSUCHUS_HURT,ORNITHOSUCHUS_DEATH,ORNITHOSUCHUS_ATTACK;
    /**
     * Fourth group, assigned only by initV4. It mixes roar, alarm and threat kinds, so the set of
     * sound kinds differs from species to species and cannot be assumed from the field names of
     * another species.
     */
    public static Supplier<SoundEvent> CERATOSAURUS_DEATH,CERATOSAURUS_HURT,CERATOSAURUS_LIVING,CERATOSAURUS_ROAR
            ,CORYTHOSAURUS_ALARM,CORYTHOSAURUS_DEATH,CORYTHOSAURUS_HURT,CORYTHOSAURUS_LIVING,MAMENCHISAURUS_ALARM
            ,MAMENCHISAURUS_DEATH,MAMENCHISAURUS_HURT,MAMENCHISAURUS_LIVING,MUSSAURUS_ALARM,MUSSAURUS_DEATH,
            MUSSAURUS_HURT,MUSSAURUS_LIVING,MUSSAURUS_THREAT,SPINOSAURUS_ATTACK,SPINOSAURUS_DEATH,SPINOSAURUS_HURT,
            SPINOSAURUS_LIVING,SPINOSAURUS_ROAR;
    /**
     * Fifth group, assigned only by initV5. DIMORPHODON_DISTRESS is the only distress kind among
     * all the fields, so callers cannot expect a distress handle for any other species.
     */
    public static Supplier<SoundEvent> DEINOSUCHUS_ATTACK,DEINOSUCHUS_DEATH,DEINOSUCHUS_HURT,
            DEINOSUCHUS_LIVING,DEINOSUCHUS_THREAT,DIMORPHODON_ATTACK, DIMORPHODON_DEATH, DIMORPHODON_DISTRESS,
            DIMORPHODON_HURT, DIMORPHODON_LIVING;
    /**
     * Last group, assigned only by initV5_5, which init runs last. Until then these four fields
     * are null.
     */
    public static Supplier<SoundEvent> CARCHARODONTOSAURUS_ATTACK,CARCHARODONTOSAURUS_DEATH,CARCHARODONTOSAURUS_HURT,
            CARCHARODONTOSAURUS_LIVING;

    /**
     * Single entry point that fills every field by running the six group methods one after
     * another. Each group method is also public, so a caller can fill a single group on its own,
     * but then the fields of the other groups stay null.
     */
    public static void init()
    {
        // Runs first. No later call reads the fields it sets, so its position in the sequence only
        // decides the order in which JSSounds.create receives the keys.
        initV1();
        initV2();
        initV3();
        initV4();
        // initV5 and initV5_5 are separate calls, so both must stay in this list. Dropping either
        // one leaves its fields null with no error at this point; the failure only shows up later,
        // when a caller reads a field.
        initV5();
        // Last call. Once it returns, every declared field has been assigned, but only if no
        // create call threw. An exception from any call stops the remaining assignments and
        // propagates out of init, leaving all later fields null.
        initV5_5();
    }

    /**
     * Assigns the first declaration group. Each line hands JSSounds.create a key made of the
     * species name and the sound kind joined by an underscore, then stores the returned supplier
     * in the matching field.
     */
    public static void initV1()
    {
        // Each assignment replaces whatever the field held before. Calling init or initV1 a second
        // time therefore calls create again for every key and overwrites the fields with the new
        // results.
        ALLIGATOR_ATTACK = JSSounds.create("alligator_attack");
        ALLIGATOR_DEATH = JSSounds.create("alligator_death");
        ALLIGATOR_HURT = JSSounds.create("alligator_hurt");
        ALLIGATOR_LIVING = JSSounds.create("alligator_living");
        // The key need not repeat the field name. For example, ALLIGATOR_MATING receives
        // alligator_matingcall, so renaming the field does not change the key, and changing the
        // key needs no field rename.
        ALLIGATOR_MATING = JSSounds.create("alligator_matingcall");
        ALLIGATOR_THREAT = JSSounds.create("alligator_threat");
        APATOSAURUS_DEATH = JSSounds.create("apatosaurus_death");
        APATOSAURUS_HURT = JSSounds.create("apatosaurus_hurt");
        APATOSAURUS_LIVING = JSSounds.create("apatosaurus_living");
        APATOSAURUS_TAIL_STRIKE = JSSounds.create("apatosaurus_tail_strike");
        BRACHIOSAURUS_DEATH = JSSounds.create("brachiosaurus_death");
        BRACHIOSAURUS_HURT = JSSounds.create("brachiosaurus_hurt");
        BRACHIOSAURUS_LIVING = JSSounds.create("brachiosaurus_living");
        CEARADACTYLUS_DEATH = JSSounds.create("cearadactylus_death");
        CEARADACTYLUS_HURT = JSSounds.create("cearadactylus_hurt");
        CEARADACTYLUS_LIVING = JSSounds.create("cearadactylus_living");
        CEARADACTYLUS_THREAT = JSSounds.create("cearadactylus_threat");
        DRYOSAURUS_ALARM = JSSounds.create("dryosaurus_alarm");
        DRYOSAURUS_DEATH = JSSounds.create("dryosaurus_death");
        DRYOSAURUS_HURT = JSSounds.create("dryosaurus_hurt");
        DRYOSAURUS_LIVING = JSSounds.create("dryosaurus_living");
        DILOPHOSAURUS_ATTACK = JSSounds.create("dilophosaurus_attack");
        DILOPHOSAURUS_DEATH = JSSounds.create("dilophosaurus_death");
        DILOPHOSAURUS_HURT = JSSounds.create("dilophosaurus_hurt");
        DILOPHOSAURUS_LIVING = JSSounds.create("dilophosaurus_living");
        GALLIMIMUS_ALARM = JSSounds.create("gallimimus_alarm");
        GALLIMIMUS_DEATH = JSSounds.create("gallimimus_death");
        GALLIMIMUS_HURT = JSSounds.create("gallimimus_hurt");
        GALLIMIMUS_LIVING = JSSounds.create("gallimimus_living");
        GOAT_ALARM = JSSounds.create("goat_alarm");
        GOAT_DEATH = JSSounds.create("goat_death");
        GOAT_HURT = JSSounds.create("goat_hurt");
        GOAT_LIVING = JSSounds.create("goat_living");
        HADROSAURUS_ALARM = JSSounds.create("hadrosaurus_alarm");
        HADROSAURUS_DEATH = JSSounds.create("hadrosaurus_death");
        HADROSAURUS_HURT = JSSounds.create("hadrosaurus_hurt");
        HADROSAURUS_LIVING = JSSounds.create("hadrosaurus_living");
        MEGANEURA_DEATH = JSSounds.create("meganeura_death");
        MEGANEURA_FLIGHT_LOOP = JSSounds.create("meganeura_flight_loop");
        // The MESOLIMLUS fields take keys spelled mesolimulus, so searching for the sound by key
        // and searching by field name give different text to look for.
        MESOLIMLUS_DEATH = JSSounds.create("mesolimulus_death");
        MESOLIMLUS_HURT = JSSounds.create("mesolimulus_hurt");
        MESOLIMLUS_LIVING = JSSounds.create("mesolimulus_living");
        MESOLIMLUS_WALK = JSSounds.create("mesolimulus_walk");
        // The flight loop and hurt keys are the only two mosquito entries, so no death or living
        // handle exists for this species here.
        MOSQUITO_FLIGHT_LOOP = JSSounds.create("mosquito_flight_loop");
        MOSQUITO_HURT = JSSounds.create("mosquito_hurt");
        OSTRICH_ATTACK = JSSounds.create("ostrich_attack");
        OSTRICH_DEATH = JSSounds.create("ostrich_death");
        OSTRICH_HURT = JSSounds.create("ostrich_hurt");
        // Ostrich uses idle where many species here use living, in both the field name and the
        // key. Code that picks a living sound by naming pattern would not find this one.
        OSTRICH_IDLE = JSSounds.create("ostrich_idle");
        OSTRICH_THREAT = JSSounds.create("ostrich_threat");
        PARASAUROLOPHUS_ALARM = JSSounds.create("parasaurolophus_alarm");
        PARASAUROLOPHUS_DEATH = JSSounds.create("parasaurolophus_death");
        PARASAUROLOPHUS_HURT = JSSounds.create("parasaurolophus_hurt");
        PARASAUROLOPHUS_LIVING = JSSounds.create("parasaurolophus_living");
        // The PROCOMPSOHGNATHUS fields take keys spelled procompsognathus, so the key is the name
        // to search for when matching a field to its sound.
        PROCOMPSOHGNATHUS_ALARM = JSSounds.create("procompsognathus_alarm");
        PROCOMPSOHGNATHUS_ATTACK = JSSounds.create("procompsognathus_attack");
        PROCOMPSOHGNATHUS_DEATH = JSSounds.create("procompsognathus_death");
        PROCOMPSOHGNATHUS_HURT = JSSounds.create("procompsognathus_hurt");
        PROCOMPSOHGNATHUS_LIVING = JSSounds.create("procompsognathus_living");
        PROCOMPSOHGNATHUS_THREAT = JSSounds.create("procompsognathus_threat");
        REED_FROG_CALL = JSSounds.create("reed_frog_call");
        REED_FROG_DEATH = JSSounds.create("reed_frog_death");
        REED_FROG_HURT = JSSounds.create("reed_frog_hurt");
        STEGOSAURUS_DEATH = JSSounds.create("stegosaurus_death");
        STEGOSAURUS_HURT = JSSounds.create("stegosaurus_hurt");
        STEGOSAURUS_LIVING = JSSounds.create("stegosaurus_living");
        STEGOSAURUS_TAILSWIPE = JSSounds.create("stegosaurus_tailswipe");
        STEGOSAURUS_THREAT = JSSounds.create("stegosaurus_threat");
        TRICERATOPS_ATTACK = JSSounds.create("triceratops_attack");
        TRICERATOPS_DEATH = JSSounds.create("triceratops_death");
        TRICERATOPS_HURT = JSSounds.create("triceratops_hurt");
        TRICERATOPS_LIVING = JSSounds.create("triceratops_living");
        TRICERATOPS_THREAT = JSSounds.create("triceratops_threat");
        TROODON_ATTACK = JSSounds.create("troodon_attack");
        TROODON_DEATH = JSSounds.create("troodon_death");
        TROODON_HURT = JSSounds.create("troodon_hurt");
        TROODON_LIVING = JSSounds.create("troodon_living");
        TROODON_THREAT = JSSounds.create("troodon_threat");
        TYLOSAURUS_DEATH = JSSounds.create("tylosaurus_death");
        TYLOSAURUS_HURT = JSSounds.create("tylosaurus_hurt");
        TYLOSAURUS_LIVING = JSSounds.create("tylosaurus_living");
        VELOCIRAPTOR_ATTACK = JSSounds.create("velociraptor_attack");
        VELOCIRAPTOR_BARK = JSSounds.create("velociraptor_bark");
        VELOCIRAPTOR_DEATH = JSSounds.create("velociraptor_death");
        VELOCIRAPTOR_HURT = JSSounds.create("velociraptor_hurt");
        VELOCIRAPTOR_LIVING = JSSounds.create("velociraptor_living");
        VELOCIRAPTOR_THREAT = JSSounds.create("velociraptor_threat");
        TYRANNOSAURUS_ATTACK = JSSounds.create("tyrannosaurus_attack");
        TYRANNOSAURUS_DEATH = JSSounds.create("tyrannosaurus_death");
        TYRANNOSAURUS_FAMILIAL = JSSounds.create("tyrannosaurus_familial");
        TYRANNOSAURUS_HURT = JSSounds.create("tyrannosaurus_hurt");
        TYRANNOSAURUS_LIVING = JSSounds.create("tyrannosaurus_living");
        // Numbered fields map to zero-padded keys. For example, TYRANNOSAURUS_ROAR1 gets
        // tyrannosaurus_roar01 and TYRANNOSAURUS_ROAR2 gets tyrannosaurus_roar02.
        TYRANNOSAURUS_ROAR1 = JSSounds.create("tyrannosaurus_roar01");
        TYRANNOSAURUS_ROAR2 = JSSounds.create("tyrannosaurus_roar02");
    }

    /**
     * Assigns the second declaration group using the same species_kind key pattern. None of its
     * lines reads a field set by initV1, so it gives the same results whether or not initV1 has
     * run.
     */
    public static void initV2()
    {
        ACHILLOBATOR_ATTACK = JSSounds.create("achillobator_attack");
        ACHILLOBATOR_BARK = JSSounds.create("achillobator_bark");
        ACHILLOBATOR_DEATH = JSSounds.create("achillobator_death");
        ACHILLOBATOR_HURT = JSSounds.create("achillobator_hurt");
        ACHILLOBATOR_LIVING = JSSounds.create("achillobator_living");
        ACHILLOBATOR_THREAT = JSSounds.create("achillobator_threat");
        ALAMOSAURUS_ALARM = JSSounds.create("alamosaurus_alarm");
        ALAMOSAURUS_DEATH = JSSounds.create("alamosaurus_death");
        // This line and the next one store alamosaurus keys into the ALOMOSAURUS fields declared
        // in the second group. Use the field names exactly as written.
        ALOMOSAURUS_HURT = JSSounds.create("alamosaurus_hurt");
        ALOMOSAURUS_LIVING = JSSounds.create("alamosaurus_living");
        BARYONYX_ATTACK = JSSounds.create("baryonyx_attack");
        BARYONYX_DEATH = JSSounds.create("baryonyx_death");
        BARYONYX_HURT = JSSounds.create("baryonyx_hurt");
        BARYONYX_LIVING = JSSounds.create("baryonyx_living");
        // Baryonyx has two roar entries with distinct keys, baryonyx_roars and baryonyx_roar. They
        // are separate fields, so replacing one leaves the other unchanged.
        BARYONYX_ROARS = JSSounds.create("baryonyx_roars");
        BARYONYX_ROAR = JSSounds.create("baryonyx_roar");
        CALLOVOSAURUS_ALARM = JSSounds.create("callovosaurus_alarm");
        CALLOVOSAURUS_DEATH = JSSounds.create("callovosaurus_death");
        CALLOVOSAURUS_HURT = JSSounds.create("callovosaurus_hurt");
        CALLOVOSAURUS_LIVING = JSSounds.create("callovosaurus_living");
        COELURUS_DEATH = JSSounds.create("coelurus_death");
        COELURUS_HURT = JSSounds.create("coelurus_hurt");
        COELURUS_LIVING = JSSounds.create("coelurus_living");
        COELURUS_THREAT = JSSounds.create("coelurus_threat");
        COMPSOGNATHUS_ATTACK = JSSounds.create("compsognathus_attack");
        COMPSOGNATHUS_DEATH = JSSounds.create("compsognathus_death");
        COMPSOGNATHUS_HURT = JSSounds.create("compsognathus_hurt");
        COMPSOGNATHUS_LIVING = JSSounds.create("compsognathus_living");
        COMPSOGNATHUS_THREAT = JSSounds.create("compsognathus_threat");
        DRACOVENATOR_ATTACK = JSSounds.create("dracovenator_attack");
        DRACOVENATOR_DEATH = JSSounds.create("dracovenator_death");
        DRACOVENATOR_HURT = JSSounds.create("dracovenator_hurt");
        DRACOVENATOR_LIVING = JSSounds.create("dracovenator_living");
        EUOPLOCEPHALUS_ATTACK = JSSounds.create("euoplocephalus_attack");
        EUOPLOCEPHALUS_DEATH = JSSounds.create("euoplocephalus_death");
        EUOPLOCEPHALUS_HURT = JSSounds.create("euoplocephalus_hurt");
        EUOPLOCEPHALUS_LIVING = JSSounds.create("euoplocephalus_living");
        EUOPLOCEPHALUS_THREAT = JSSounds.create("euoplocephalus_threat");
        HERRERASAURUS_ATTACK = JSSounds.create("herrerasaurus_attack");
        HERRERASAURUS_DEATH = JSSounds.create("herrerasaurus_death");
        HERRERASAURUS_HURT = JSSounds.create("herrerasaurus_hurt");
        HERRERASAURUS_LIVING = JSSounds.create("herrerasaurus_living");
        HERRERASAURUS_THREAT = JSSounds.create("herrerasaurus_threat");
        LUDODACTYLUS_ATTACK = JSSounds.create("ludodactylus_attack");
        LUDODACTYLUS_DEATH = JSSounds.create("ludodactylus_death");
        LUDODACTYLUS_HURT = JSSounds.create("ludodactylus_hurt");
        LUDODACTYLUS_LIVING = JSSounds.create("ludodactylus_living");
        LUDODACTYLUS_THREAT = JSSounds.create("ludodactylus_threat");
        MAIASAURA_ALARM = JSSounds.create("maiasaura_alarm");
        MAIASAURA_DEATH = JSSounds.create("maiasaura_death");
        MAIASAURA_HURT = JSSounds.create("maiasaura_hurt");
        MAIASAURA_LIVING = JSSounds.create("maiasaura_living");
        // Metriacanthosaurus has a roar kind and no threat kind in this group, so its field set
        // differs from that of its neighbours.
        METRIACANTHOSAURUS_DEATH = JSSounds.create("metriacanthosaurus_death");
        METRIACANTHOSAURUS_HURT = JSSounds.create("metriacanthosaurus_hurt");
        METRIACANTHOSAURUS_LIVING = JSSounds.create("metriacanthosaurus_living");
        METRIACANTHOSAURUS_ROAR = JSSounds.create("metriacanthosaurus_roar");
        MICROCERATUS_ALARM = JSSounds.create("microceratus_alarm");
        MICROCERATUS_DEATH = JSSounds.create("microceratus_death");
        MICROCERATUS_HURT = JSSounds.create("microceratus_hurt");
        MICROCERATUS_LIVING = JSSounds.create("microceratus_living");
        MICROCERATUS_THREAT = JSSounds.create("microceratus_threat");
        OTHNIELIA_ALARM = JSSounds.create("othnielia_alarm");
        OTHNIELIA_DEATH = JSSounds.create("othnielia_death");
        OTHNIELIA_HURT = JSSounds.create("othnielia_hurt");
        OTHNIELIA_LIVING = JSSounds.create("othnielia_living");
        PROCERATOSAURUS_ATTACK = JSSounds.create("proceratosaurus_attack");
        PROCERATOSAURUS_DEATH = JSSounds.create("proceratosaurus_death");
        PROCERATOSAURUS_HURT = JSSounds.create("proceratosaurus_hurt");
        PROCERATOSAURUS_LIVING = JSSounds.create("proceratosaurus_living");
        PROCERATOSAURUS_THREAT = JSSounds.create("proceratosaurus_threat");
        PROTOCERATOPS_ALARM = JSSounds.create("protoceratops_alarm");
        PROTOCERATOPS_DEATH = JSSounds.create("protoceratops_death");
        PROTOCERATOPS_HURT = JSSounds.create("protoceratops_hurt");
        PROTOCERATOPS_LIVING = JSSounds.create("protoceratops_living");
        PROTOCERATOPS_THREAT = JSSounds.create("protoceratops_threat");
        SEGISAURUS_ATTACK = JSSounds.create("segisaurus_attack");
        SEGISAURUS_DEATH = JSSounds.create("segisaurus_death");
        SEGISAURUS_HURT = JSSounds.create("segisaurus_hurt");
        SEGISAURUS_LIVING = JSSounds.create("segisaurus_living");
        STYRACOSAURUS_ATTACK = JSSounds.create("styracosaurus_attack");
        STYRACOSAURUS_DEATH = JSSounds.create("styracosaurus_death");
        STYRACOSAURUS_HURT = JSSounds.create("styracosaurus_hurt");
        STYRACOSAURUS_LIVING = JSSounds.create("styracosaurus_living");
    }

    /**
     * Assigns the Coelophysis and Ornithosuchus fields. The Ornithosuchus lines run from threat to
     * attack, in the same order as their declaration. Because each line writes a distinct field,
     * that order only affects the sequence of create calls.
     */
    public static void initV3()
    {
        COELOPHYSIS_DEATH = JSSounds.create("coelophysis_death");
        COELOPHYSIS_HURT = JSSounds.create("coelophysis_hurt");
        COELOPHYSIS_LIVING = JSSounds.create("coelophysis_living");
        COELOPHYSIS_THREAT = JSSounds.create("coelophysis_threat");
        ORNITHOSUCHUS_THREAT = JSSounds.create("ornithosuchus_threat");
        ORNITHOSUCHUS_LIVING = JSSounds.create("ornithosuchus_living");
        ORNITHOSUCHUS_HURT = JSSounds.create("ornithosuchus_hurt");
        ORNITHOSUCHUS_DEATH = JSSounds.create("ornithosuchus_death");
        ORNITHOSUCHUS_ATTACK = JSSounds.create("ornithosuchus_attack");
    }

    /**
     * Assigns the fourth declaration group. Mussaurus is the only species in it with both alarm
     * and threat kinds.
     */
    public static void initV4()
    {
        CERATOSAURUS_DEATH = JSSounds.create("ceratosaurus_death");
        CERATOSAURUS_HURT = JSSounds.create("ceratosaurus_hurt");
        CERATOSAURUS_LIVING = JSSounds.create("ceratosaurus_living");
        CERATOSAURUS_ROAR = JSSounds.create("ceratosaurus_roar");
        CORYTHOSAURUS_ALARM = JSSounds.create("corythosaurus_alarm");
        CORYTHOSAURUS_DEATH = JSSounds.create("corythosaurus_death");
        CORYTHOSAURUS_HURT = JSSounds.create("corythosaurus_hurt");
        CORYTHOSAURUS_LIVING = JSSounds.create("corythosaurus_living");
        MAMENCHISAURUS_ALARM = JSSounds.create("mamenchisaurus_alarm");
        MAMENCHISAURUS_DEATH = JSSounds.create("mamenchisaurus_death");
        MAMENCHISAURUS_HURT = JSSounds.create("mamenchisaurus_hurt");
        MAMENCHISAURUS_LIVING = JSSounds.create("mamenchisaurus_living");
        MUSSAURUS_ALARM = JSSounds.create("mussaurus_alarm");
        MUSSAURUS_DEATH = JSSounds.create("mussaurus_death");
        MUSSAURUS_HURT = JSSounds.create("mussaurus_hurt");
        MUSSAURUS_LIVING = JSSounds.create("mussaurus_living");
        MUSSAURUS_THREAT = JSSounds.create("mussaurus_threat");
        SPINOSAURUS_ATTACK = JSSounds.create("spinosaurus_attack");
        SPINOSAURUS_DEATH = JSSounds.create("spinosaurus_death");
        SPINOSAURUS_HURT = JSSounds.create("spinosaurus_hurt");
        SPINOSAURUS_LIVING = JSSounds.create("spinosaurus_living");
        SPINOSAURUS_ROAR = JSSounds.create("spinosaurus_roar");
    }

    /**
     * Assigns the fifth group. The Dimorphodon lines are not in declaration order (hurt comes
     * first, attack last), but each writes a different field, so reordering them changes only the
     * order of create calls, not which supplier ends up in which field.
     */
    public static void initV5()
    {
        DEINOSUCHUS_ATTACK = JSSounds.create("deinosuchus_attack");
        DEINOSUCHUS_DEATH = JSSounds.create("deinosuchus_death");
        DEINOSUCHUS_HURT = JSSounds.create("deinosuchus_hurt");
        DEINOSUCHUS_LIVING = JSSounds.create("deinosuchus_living");
        DEINOSUCHUS_THREAT = JSSounds.create("deinosuchus_threat");
        DIMORPHODON_HURT = JSSounds.create("dimorphodon_hurt");
        DIMORPHODON_LIVING = JSSounds.create("dimorphodon_living");
        DIMORPHODON_DEATH = JSSounds.create("dimorphodon_death");
        DIMORPHODON_DISTRESS = JSSounds.create("dimorphodon_distress");
        DIMORPHODON_ATTACK = JSSounds.create("dimorphodon_attack");
    }

    /**
     * Smallest group and the last one init runs. A new group added after it would also need its
     * own call in init, or its fields would stay null.
     */
    public static void initV5_5()
    {
        CARCHARODONTOSAURUS_ATTACK = JSSounds.create("carcharodontosaurus_attack");
        CARCHARODONTOSAURUS_DEATH = JSSounds.create("carcharodontosaurus_death");
        CARCHARODONTOSAURUS_HURT = JSSounds.create("carcharodontosaurus_hurt");
        CARCHARODONTOSAURUS_LIVING = JSSounds.create("carcharodontosaurus_living");
    }

}
