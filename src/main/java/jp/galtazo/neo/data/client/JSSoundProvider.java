/*
 * Generates the sound definitions file for the "galtazo" namespace during data generation, mapping
 * each sound event to the sound files that may play for it. The superclass calls registerSounds,
 * which first adds hand-written entries for machines, fences and music, then generic footstep
 * sounds, then animal groups V1 and V2. Groups V3, V4, V5 and V5.5 are added only when the
 * experimental-features config flag is on. Most animal entries go through addAnimalSound, which
 * turns a base name and a count into zero-padded numbered file paths under a folder prefix, and
 * which drops any entry whose event supplier is null. The only state is the set of definitions the
 * superclass collects from the add calls.
 */
package jp.galtazo.neo.data.client;

import com.google.common.base.Supplier;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.server.sound.JSAnimalSounds;
import jp.galtazo.server.sound.JSSounds;

import net.minecraft.data.PackOutput;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.data.SoundDefinition;
import net.neoforged.neoforge.common.data.SoundDefinitionsProvider;

/**
 * Data generator that writes the sound event definitions for the galtazo namespace. Each
 * entry maps a registered sound event to one or more sound files under that namespace.
 */
public class JSSoundProvider extends SoundDefinitionsProvider {
    /**
     * The provider has no fields of its own. The output target and the file helper are handed
     * unchanged to the superclass, which does the writing.
     */
    public JSSoundProvider(PackOutput output, ExistingFileHelper helper) {
        // The namespace given here decides which sounds file is written. It matches the
        // "galtazo:" prefix used by every sound path in this class.
        super(output, "galtazo", helper);
    }

    /**
     * Called by the superclass when the provider runs. Each add call records one sound event
     * together with its list of candidate files. Every entry before the config check below is
     * written whatever the settings are.
     */
    @Override
    public void registerSounds() {
        // A single-file entry. "galtazo:misc/hatch_door" refers to the file misc/hatch_door
        // under the namespace's sounds folder.
        this.add(JSSounds.HATCH_DOOR, definition().with(sound("galtazo:misc/hatch_door")));
        // The entries from here through the music tracks share one single-file pattern: one event
        // maps to one file under misc/ or music/. They call add directly, so the null check in
        // addAnimalSound does not apply to them.
        this.add(JSSounds.CAR_BONK, definition().with(sound("galtazo:misc/car_bonk")));
        this.add(JSSounds.CAR_HONK, definition().with(sound("galtazo:misc/car_honk")));
        this.add(JSSounds.CAR_LOOP, definition().with(sound("galtazo:misc/car_loop")));
        this.add(JSSounds.HELI_LOOP, definition().with(sound("galtazo:misc/heli_loop")));
        this.add(JSSounds.GEOTHERMAL_GENERATOR, definition().with(sound("galtazo:misc/geothermal_generator")));
        // These four variants are listed by hand because their names end in "_1" to "_4".
        // addAnimalSound appends a two-digit number with no underscore, so base "fence_shock_"
        // with 4 would give fence_shock_01 to fence_shock_04 instead, which are different files.
        this.add(JSSounds.FENCE_SHOCK, definition().with(
                sound("galtazo:misc/fence_shock_1"),
                sound("galtazo:misc/fence_shock_2"),
                sound("galtazo:misc/fence_shock_3"),
                sound("galtazo:misc/fence_shock_4")
        ));
        this.add(JSSounds.FENCE_PLACE, definition().with(sound("galtazo:misc/fence_place")));
        // Music tracks live under the music/ folder rather than misc/, but are otherwise defined
        // like any other single-file event.
        this.add(JSSounds.BUILDING_BLOCKS, definition().with(sound("galtazo:music/building_blocks")));
        this.add(JSSounds.BALLOON_TOURS, definition().with(sound("galtazo:music/balloon_tours")));

        // Footstep sounds share one generic folder. The counts expand through addAnimalSound, so
        // big_step with 3 gives galtazo:animal/generic/big_step01, big_step02 and big_step03. The
        // others, with 2, give names ending in 01 and 02.
        addAnimalSound("small_step", 2, "galtazo:animal/generic/", JSSounds.SMALL_STEP);
        addAnimalSound("medium_step", 2, "galtazo:animal/generic/", JSSounds.MEDIUM_STEP);
        addAnimalSound("big_step", 3, "galtazo:animal/generic/", JSSounds.BIG_STEP);
        addAnimalSound("giant_step", 2, "galtazo:animal/generic/", JSSounds.GIANT_STEP);

        // V1 and V2 come before the config check, so their animal sounds are always in the
        // generated file.
        initV1();
        initV2();

        // The flag is read when generation runs. If it is off, the method returns here and no V3,
        // V4, V5 or V5.5 entry is written, so those events get no definition in that output.
        if (!JSCommon.config.experimentalFeatures) return;

        // Reached only with experimental features on. The four groups below do not depend on each
        // other, and each one only adds entries.
        initV3();
        initV4();
        initV5();
        // Last of the experimental groups. It uses a v5.5 folder, so its paths sit beside the v5
        // folder, not inside it.
        initV5_5();
    }

    /**
     * Carcharodontosaurus sounds, whose base names lack the "_js" part used by most other groups.
     * Death with count 1 maps to the unsuffixed file carcharodontosaurus_death. Hurt with 4 maps
     * to carcharodontosaurus_hurt01 through carcharodontosaurus_hurt04.
     */
    private void initV5_5() {
        addAnimalSound("carcharodontosaurus_attack", 2, "galtazo:animal/v5.5/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_ATTACK);
        addAnimalSound("carcharodontosaurus_death", 1, "galtazo:animal/v5.5/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_DEATH);
        addAnimalSound("carcharodontosaurus_hurt", 4, "galtazo:animal/v5.5/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_HURT);
        addAnimalSound("carcharodontosaurus_living", 3, "galtazo:animal/v5.5/carcharodontosaurus/", JSAnimalSounds.CARCHARODONTOSAURUS_LIVING);
    }

    /**
     * Deinosuchus and dimorphodon sounds under animal/v5. For example, dimorphodon_js_living with
     * 7 gives seven files, dimorphodon_js_living01 to dimorphodon_js_living07, and these become
     * the variants of one event.
     */
    private void initV5() {
        addAnimalSound("deinosuchus_js_attack", 3, "galtazo:animal/v5/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_ATTACK);
        addAnimalSound("deinosuchus_js_death", 1, "galtazo:animal/v5/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_DEATH);
        addAnimalSound("deinosuchus_js_hurt", 4, "galtazo:animal/v5/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_HURT);
        addAnimalSound("deinosuchus_js_living", 4, "galtazo:animal/v5/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_LIVING);
        addAnimalSound("deinosuchus_js_threat", 3, "galtazo:animal/v5/deinosuchus/", JSAnimalSounds.DEINOSUCHUS_THREAT);
        addAnimalSound("dimorphodon_js_attack", 4, "galtazo:animal/v5/dimorphodon/", JSAnimalSounds.DIMORPHODON_ATTACK);
        addAnimalSound("dimorphodon_js_death", 1, "galtazo:animal/v5/dimorphodon/", JSAnimalSounds.DIMORPHODON_DEATH);
        addAnimalSound("dimorphodon_js_distress", 6, "galtazo:animal/v5/dimorphodon/", JSAnimalSounds.DIMORPHODON_DISTRESS);
        addAnimalSound("dimorphodon_js_hurt", 4, "galtazo:animal/v5/dimorphodon/", JSAnimalSounds.DIMORPHODON_HURT);
        addAnimalSound("dimorphodon_js_living", 7, "galtazo:animal/v5/dimorphodon/", JSAnimalSounds.DIMORPHODON_LIVING);
    }

    /**
     * Four animals under animal/v4. Counts of ten or more get no extra padding:
     * ceratosaurus_js_living with 12 runs from ceratosaurus_js_living01 through 09, then 10, 11
     * and 12.
     */
    private void initV4() {
        addAnimalSound("ceratosaurus_js_death", 1, "galtazo:animal/v4/ceratosaurus/", JSAnimalSounds.CERATOSAURUS_DEATH);
        addAnimalSound("ceratosaurus_js_hurt", 4, "galtazo:animal/v4/ceratosaurus/", JSAnimalSounds.CERATOSAURUS_HURT);
        addAnimalSound("ceratosaurus_js_living", 12, "galtazo:animal/v4/ceratosaurus/", JSAnimalSounds.CERATOSAURUS_LIVING);
        addAnimalSound("ceratosaurus_js_roar", 4, "galtazo:animal/v4/ceratosaurus/", JSAnimalSounds.CERATOSAURUS_ROAR);
        addAnimalSound("corythosaurus_js_alarm", 4, "galtazo:animal/v4/corythosaurus/", JSAnimalSounds.CORYTHOSAURUS_ALARM);
        addAnimalSound("corythosaurus_js_death", 1, "galtazo:animal/v4/corythosaurus/", JSAnimalSounds.CORYTHOSAURUS_DEATH);
        addAnimalSound("corythosaurus_js_hurt", 5, "galtazo:animal/v4/corythosaurus/", JSAnimalSounds.CORYTHOSAURUS_HURT);
        addAnimalSound("corythosaurus_js_living", 5, "galtazo:animal/v4/corythosaurus/", JSAnimalSounds.CORYTHOSAURUS_LIVING);
        addAnimalSound("mamenchisaurus_js_alarm", 2, "galtazo:animal/v4/mamenchisaurus/", JSAnimalSounds.MAMENCHISAURUS_ALARM);
        addAnimalSound("mamenchisaurus_js_death", 1, "galtazo:animal/v4/mamenchisaurus/", JSAnimalSounds.MAMENCHISAURUS_DEATH);
        addAnimalSound("mamenchisaurus_js_hurt", 5, "galtazo:animal/v4/mamenchisaurus/", JSAnimalSounds.MAMENCHISAURUS_HURT);
        addAnimalSound("mamenchisaurus_js_living", 8, "galtazo:animal/v4/mamenchisaurus/", JSAnimalSounds.MAMENCHISAURUS_LIVING);
        addAnimalSound("mussaurus_js_alarm", 4, "galtazo:animal/v4/mussaurus/", JSAnimalSounds.MUSSAURUS_ALARM);
        addAnimalSound("mussaurus_js_death", 1, "galtazo:animal/v4/mussaurus/", JSAnimalSounds.MUSSAURUS_DEATH);
        addAnimalSound("mussaurus_js_hurt", 4, "galtazo:animal/v4/mussaurus/", JSAnimalSounds.MUSSAURUS_HURT);
        addAnimalSound("mussaurus_js_living", 10, "galtazo:animal/v4/mussaurus/", JSAnimalSounds.MUSSAURUS_LIVING);
        addAnimalSound("mussaurus_js_threat", 4, "galtazo:animal/v4/mussaurus/", JSAnimalSounds.MUSSAURUS_THREAT);
        addAnimalSound("spinosaurus_js_attack", 7, "galtazo:animal/v4/spinosaurus/", JSAnimalSounds.SPINOSAURUS_ATTACK);
        addAnimalSound("spinosaurus_js_death", 2, "galtazo:animal/v4/spinosaurus/", JSAnimalSounds.SPINOSAURUS_DEATH);
        addAnimalSound("spinosaurus_js_hurt", 9, "galtazo:animal/v4/spinosaurus/", JSAnimalSounds.SPINOSAURUS_HURT);
        addAnimalSound("spinosaurus_js_living", 12, "galtazo:animal/v4/spinosaurus/", JSAnimalSounds.SPINOSAURUS_LIVING);
        addAnimalSound("spinosaurus_js_roar", 9, "galtazo:animal/v4/spinosaurus/", JSAnimalSounds.SPINOSAURUS_ROAR);
    }

    /**
     * Coelophysis and ornithosuchus sounds under animal/v3. coelophysis_js_living with 13 is the
     * largest set here and ends at coelophysis_js_living13.
     */
    private void initV3() {
        addAnimalSound("coelophysis_js_death", 1, "galtazo:animal/v3/coelophysis/", JSAnimalSounds.COELOPHYSIS_DEATH);
        addAnimalSound("coelophysis_js_hurt", 5, "galtazo:animal/v3/coelophysis/", JSAnimalSounds.COELOPHYSIS_HURT);
        addAnimalSound("coelophysis_js_living", 13, "galtazo:animal/v3/coelophysis/", JSAnimalSounds.COELOPHYSIS_LIVING);
        addAnimalSound("coelophysis_js_threat", 6, "galtazo:animal/v3/coelophysis/", JSAnimalSounds.COELOPHYSIS_THREAT);
        addAnimalSound("ornithosuchus_js_attack", 4, "galtazo:animal/v3/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_ATTACK);
        addAnimalSound("ornithosuchus_js_death", 1, "galtazo:animal/v3/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_DEATH);
        addAnimalSound("ornithosuchus_js_hurt", 4, "galtazo:animal/v3/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_HURT);
        addAnimalSound("ornithosuchus_js_living", 9, "galtazo:animal/v3/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_LIVING);
        addAnimalSound("ornithosuchus_js_threat", 7, "galtazo:animal/v3/ornithosuchus/", JSAnimalSounds.ORNITHOSUCHUS_THREAT);
    }

    /**
     * The largest group, and always registered. The folder and base name are repeated in every
     * call, so a typo in either changes only that one entry's paths.
     */
    private void initV2() {
        // This attack base name has no "_js" part, while the other achillobator names do. The path
        // is built from exactly the string given, so it points at achillobator_attack01 to
        // achillobator_attack04.
        addAnimalSound("achillobator_attack", 4, "galtazo:animal/v2/achillobator/", JSAnimalSounds.ACHILLOBATOR_ATTACK);
        addAnimalSound("achillobator_js_bark", 3, "galtazo:animal/v2/achillobator/", JSAnimalSounds.ACHILLOBATOR_BARK);
        addAnimalSound("achillobator_js_death", 1, "galtazo:animal/v2/achillobator/", JSAnimalSounds.ACHILLOBATOR_DEATH);
        addAnimalSound("achillobator_js_hurt", 4, "galtazo:animal/v2/achillobator/", JSAnimalSounds.ACHILLOBATOR_HURT);
        addAnimalSound("achillobator_js_living", 11, "galtazo:animal/v2/achillobator/", JSAnimalSounds.ACHILLOBATOR_LIVING);
        addAnimalSound("achillobator_js_threat", 4, "galtazo:animal/v2/achillobator/", JSAnimalSounds.ACHILLOBATOR_THREAT);
        addAnimalSound("alamosaurus_alarm", 3, "galtazo:animal/v2/alamosaurus/", JSAnimalSounds.ALAMOSAURUS_ALARM);
        addAnimalSound("alamosaurus_death", 1, "galtazo:animal/v2/alamosaurus/", JSAnimalSounds.ALAMOSAURUS_DEATH);
        // File base names and event constants are paired only by these calls. The file path comes
        // from baseName and the event from the supplier argument, and nothing checks that the two
        // correspond.
        addAnimalSound("alamosaurus_hurt", 4, "galtazo:animal/v2/alamosaurus/", JSAnimalSounds.ALOMOSAURUS_HURT);
        addAnimalSound("alamosaurus_living", 9, "galtazo:animal/v2/alamosaurus/", JSAnimalSounds.ALOMOSAURUS_LIVING);
        addAnimalSound("baryonyx_js_attack", 4, "galtazo:animal/v2/baryonyx/", JSAnimalSounds.BARYONYX_ATTACK);
        addAnimalSound("baryonyx_js_death", 1, "galtazo:animal/v2/baryonyx/", JSAnimalSounds.BARYONYX_DEATH);
        addAnimalSound("baryonyx_js_hurt", 5, "galtazo:animal/v2/baryonyx/", JSAnimalSounds.BARYONYX_HURT);
        addAnimalSound("baryonyx_js_living", 6, "galtazo:animal/v2/baryonyx/", JSAnimalSounds.BARYONYX_LIVING);
        // With count 1 no suffix is appended, so this event plays exactly the file
        // baryonyx_js_roar01. The next call, with base baryonyx_js_roar and 7, produces
        // baryonyx_js_roar01 through baryonyx_js_roar07, so file roar01 is a variant of both
        // events.
        addAnimalSound("baryonyx_js_roar01", 1, "galtazo:animal/v2/baryonyx/", JSAnimalSounds.BARYONYX_ROAR);
        addAnimalSound("baryonyx_js_roar", 7, "galtazo:animal/v2/baryonyx/", JSAnimalSounds.BARYONYX_ROARS);
        addAnimalSound("callovosaurus_js_alarm", 3, "galtazo:animal/v2/callovosaurus/", JSAnimalSounds.CALLOVOSAURUS_ALARM);
        addAnimalSound("callovosaurus_js_death", 1, "galtazo:animal/v2/callovosaurus/", JSAnimalSounds.CALLOVOSAURUS_DEATH);
        addAnimalSound("callovosaurus_js_hurt", 4, "galtazo:animal/v2/callovosaurus/", JSAnimalSounds.CALLOVOSAURUS_HURT);
        addAnimalSound("callovosaurus_js_living", 9, "galtazo:animal/v2/callovosaurus/", JSAnimalSounds.CALLOVOSAURUS_LIVING);
        addAnimalSound("coelurus_js_death", 1, "galtazo:animal/v2/coelurus/", JSAnimalSounds.COELURUS_DEATH);
        addAnimalSound("coelurus_js_hurt", 4, "galtazo:animal/v2/coelurus/", JSAnimalSounds.COELURUS_HURT);
        addAnimalSound("coelurus_js_living", 12, "galtazo:animal/v2/coelurus/", JSAnimalSounds.COELURUS_LIVING);
        addAnimalSound("coelurus_js_threat", 4, "galtazo:animal/v2/coelurus/", JSAnimalSounds.COELURUS_THREAT);
        addAnimalSound("compsognathus_js_attack", 10, "galtazo:animal/v2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_ATTACK);
        addAnimalSound("compsognathus_js_death", 1, "galtazo:animal/v2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_DEATH);
        addAnimalSound("compsognathus_js_hurt", 6, "galtazo:animal/v2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_HURT);
        // The largest count in the file. i runs from 1 to 20, giving suffixes 01 to 09 from the
        // padding branch and 10 to 20 as plain numbers.
        addAnimalSound("compsognathus_js_living", 20, "galtazo:animal/v2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_LIVING);
        addAnimalSound("compsognathus_js_threat", 9, "galtazo:animal/v2/compsognathus/", JSAnimalSounds.COMPSOGNATHUS_THREAT);
        addAnimalSound("dracovenator_js_attack", 5, "galtazo:animal/v2/dracovenator/", JSAnimalSounds.DRACOVENATOR_ATTACK);
        addAnimalSound("dracovenator_js_death", 1, "galtazo:animal/v2/dracovenator/", JSAnimalSounds.DRACOVENATOR_DEATH);
        addAnimalSound("dracovenator_js_hurt", 5, "galtazo:animal/v2/dracovenator/", JSAnimalSounds.DRACOVENATOR_HURT);
        addAnimalSound("dracovenator_js_living", 15, "galtazo:animal/v2/dracovenator/", JSAnimalSounds.DRACOVENATOR_LIVING);
        addAnimalSound("euoplocephalus_js_attack", 4, "galtazo:animal/v2/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_ATTACK);
        addAnimalSound("euoplocephalus_js_death", 1, "galtazo:animal/v2/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_DEATH);
        addAnimalSound("euoplocephalus_js_hurt", 5, "galtazo:animal/v2/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_HURT);
        addAnimalSound("euoplocephalus_js_living", 7, "galtazo:animal/v2/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_LIVING);
        addAnimalSound("euoplocephalus_js_threat", 4, "galtazo:animal/v2/euoplocephalus/", JSAnimalSounds.EUOPLOCEPHALUS_THREAT);
        addAnimalSound("herrerasaurus_js_attack", 3, "galtazo:animal/v2/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_ATTACK);
        addAnimalSound("herrerasaurus_js_death", 1, "galtazo:animal/v2/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_DEATH);
        addAnimalSound("herrerasaurus_js_hurt", 3, "galtazo:animal/v2/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_HURT);
        addAnimalSound("herrerasaurus_js_living", 10, "galtazo:animal/v2/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_LIVING);
        addAnimalSound("herrerasaurus_js_threat", 2, "galtazo:animal/v2/herrerasaurus/", JSAnimalSounds.HERRERASAURUS_THREAT);
        addAnimalSound("ludodactylus_js_attack", 6, "galtazo:animal/v2/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_ATTACK);
        addAnimalSound("ludodactylus_js_death", 1, "galtazo:animal/v2/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_DEATH);
        addAnimalSound("ludodactylus_js_hurt", 4, "galtazo:animal/v2/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_HURT);
        addAnimalSound("ludodactylus_js_living", 10, "galtazo:animal/v2/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_LIVING);
        addAnimalSound("ludodactylus_js_threat", 4, "galtazo:animal/v2/ludodactylus/", JSAnimalSounds.LUDODACTYLUS_THREAT);
        addAnimalSound("maiasaura_js_alarm", 5, "galtazo:animal/v2/maiasaura/", JSAnimalSounds.MAIASAURA_ALARM);
        addAnimalSound("maiasaura_js_death", 1, "galtazo:animal/v2/maiasaura/", JSAnimalSounds.MAIASAURA_DEATH);
        addAnimalSound("maiasaura_js_hurt", 4, "galtazo:animal/v2/maiasaura/", JSAnimalSounds.MAIASAURA_HURT);
        addAnimalSound("maiasaura_js_living", 15, "galtazo:animal/v2/maiasaura/", JSAnimalSounds.MAIASAURA_LIVING);
        addAnimalSound("metriacanthosaurus_js_death", 1, "galtazo:animal/v2/metriacanthosaurus/", JSAnimalSounds.METRIACANTHOSAURUS_DEATH);
        addAnimalSound("metriacanthosaurus_js_hurt", 5, "galtazo:animal/v2/metriacanthosaurus/", JSAnimalSounds.METRIACANTHOSAURUS_HURT);
        addAnimalSound("metriacanthosaurus_js_living", 8, "galtazo:animal/v2/metriacanthosaurus/", JSAnimalSounds.METRIACANTHOSAURUS_LIVING);
        addAnimalSound("metriacanthosaurus_js_roar", 7, "galtazo:animal/v2/metriacanthosaurus/", JSAnimalSounds.METRIACANTHOSAURUS_ROAR);
        addAnimalSound("microceratus_js_alarm", 7, "galtazo:animal/v2/microceratus/", JSAnimalSounds.MICROCERATUS_ALARM);
        addAnimalSound("microceratus_js_death", 1, "galtazo:animal/v2/microceratus/", JSAnimalSounds.MICROCERATUS_DEATH);
        addAnimalSound("microceratus_js_hurt", 3, "galtazo:animal/v2/microceratus/", JSAnimalSounds.MICROCERATUS_HURT);
        addAnimalSound("microceratus_js_living", 12, "galtazo:animal/v2/microceratus/", JSAnimalSounds.MICROCERATUS_LIVING);
        addAnimalSound("microceratus_js_threat", 4, "galtazo:animal/v2/microceratus/", JSAnimalSounds.MICROCERATUS_THREAT);
        addAnimalSound("othnielia_js_alarm", 5, "galtazo:animal/v2/othnielia/", JSAnimalSounds.OTHNIELIA_ALARM);
        addAnimalSound("othnielia_js_death", 1, "galtazo:animal/v2/othnielia/", JSAnimalSounds.OTHNIELIA_DEATH);
        addAnimalSound("othnielia_js_hurt", 4, "galtazo:animal/v2/othnielia/", JSAnimalSounds.OTHNIELIA_HURT);
        addAnimalSound("othnielia_js_living", 10, "galtazo:animal/v2/othnielia/", JSAnimalSounds.OTHNIELIA_LIVING);
        addAnimalSound("proceratosaurus_js_attack", 4, "galtazo:animal/v2/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_ATTACK);
        addAnimalSound("proceratosaurus_js_death", 1, "galtazo:animal/v2/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_DEATH);
        addAnimalSound("proceratosaurus_js_hurt", 3, "galtazo:animal/v2/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_HURT);
        addAnimalSound("proceratosaurus_js_living", 10, "galtazo:animal/v2/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_LIVING);
        addAnimalSound("proceratosaurus_js_threat", 4, "galtazo:animal/v2/proceratosaurus/", JSAnimalSounds.PROCERATOSAURUS_THREAT);
        addAnimalSound("protoceratops_js_alarm", 5, "galtazo:animal/v2/protoceratops/", JSAnimalSounds.PROTOCERATOPS_ALARM);
        addAnimalSound("protoceratops_js_death", 1, "galtazo:animal/v2/protoceratops/", JSAnimalSounds.PROTOCERATOPS_DEATH);
        addAnimalSound("protoceratops_js_hurt", 5, "galtazo:animal/v2/protoceratops/", JSAnimalSounds.PROTOCERATOPS_HURT);
        addAnimalSound("protoceratops_js_living", 14, "galtazo:animal/v2/protoceratops/", JSAnimalSounds.PROTOCERATOPS_LIVING);
        addAnimalSound("protoceratops_js_threat", 5, "galtazo:animal/v2/protoceratops/", JSAnimalSounds.PROTOCERATOPS_THREAT);
        addAnimalSound("segisaurus_js_attack", 2, "galtazo:animal/v2/segisaurus/", JSAnimalSounds.SEGISAURUS_ATTACK);
        addAnimalSound("segisaurus_js_death", 1, "galtazo:animal/v2/segisaurus/", JSAnimalSounds.SEGISAURUS_DEATH);
        addAnimalSound("segisaurus_js_hurt", 2, "galtazo:animal/v2/segisaurus/", JSAnimalSounds.SEGISAURUS_HURT);
        addAnimalSound("segisaurus_js_living", 7, "galtazo:animal/v2/segisaurus/", JSAnimalSounds.SEGISAURUS_LIVING);
        addAnimalSound("styracosaurus_js_attack", 2, "galtazo:animal/v2/styracosaurus/", JSAnimalSounds.STYRACOSAURUS_ATTACK);
        addAnimalSound("styracosaurus_js_death", 1, "galtazo:animal/v2/styracosaurus/", JSAnimalSounds.STYRACOSAURUS_DEATH);
        addAnimalSound("styracosaurus_js_hurt", 3, "galtazo:animal/v2/styracosaurus/", JSAnimalSounds.STYRACOSAURUS_HURT);
        addAnimalSound("styracosaurus_js_living", 11, "galtazo:animal/v2/styracosaurus/", JSAnimalSounds.STYRACOSAURUS_LIVING);
    }

    /**
     * The base group under animal/v1, always registered. Most entries use addAnimalSound, but the
     * velociraptor death and the two tyrannosaurus roars are added directly.
     */
    private void initV1() {
        addAnimalSound("alligator_js_attack", 4, "galtazo:animal/v1/alligator/", JSAnimalSounds.ALLIGATOR_ATTACK);
        addAnimalSound("alligator_js_death", 1, "galtazo:animal/v1/alligator/", JSAnimalSounds.ALLIGATOR_DEATH);
        addAnimalSound("alligator_js_hurt", 6, "galtazo:animal/v1/alligator/", JSAnimalSounds.ALLIGATOR_HURT);
        addAnimalSound("alligator_js_living", 6, "galtazo:animal/v1/alligator/", JSAnimalSounds.ALLIGATOR_LIVING);
        addAnimalSound("alligator_js_matingcall", 5, "galtazo:animal/v1/alligator/", JSAnimalSounds.ALLIGATOR_MATING);
        addAnimalSound("alligator_js_threat", 5, "galtazo:animal/v1/alligator/", JSAnimalSounds.ALLIGATOR_THREAT);
        addAnimalSound("apatosaurus_js_death", 2, "galtazo:animal/v1/apatosaurus/", JSAnimalSounds.APATOSAURUS_DEATH);
        addAnimalSound("apatosaurus_js_hurt", 5, "galtazo:animal/v1/apatosaurus/", JSAnimalSounds.APATOSAURUS_HURT);
        addAnimalSound("apatosaurus_js_living", 13, "galtazo:animal/v1/apatosaurus/", JSAnimalSounds.APATOSAURUS_LIVING);
        // The trailing underscore is part of the base name, so the files are
        // apatosaurus_js_tail_strike_01, _02 and _03.
        addAnimalSound("apatosaurus_js_tail_strike_", 3, "galtazo:animal/v1/apatosaurus/", JSAnimalSounds.APATOSAURUS_TAIL_STRIKE);
        addAnimalSound("brachiosaurus_js_death", 1, "galtazo:animal/v1/brachiosaurus/", JSAnimalSounds.BRACHIOSAURUS_DEATH);
        addAnimalSound("brachiosaurus_js_hurt", 8, "galtazo:animal/v1/brachiosaurus/", JSAnimalSounds.BRACHIOSAURUS_HURT);
        addAnimalSound("brachiosaurus_js_living", 17, "galtazo:animal/v1/brachiosaurus/", JSAnimalSounds.BRACHIOSAURUS_LIVING);
        addAnimalSound("cearadactylus_js_death", 1, "galtazo:animal/v1/cearadactylus/", JSAnimalSounds.CEARADACTYLUS_DEATH);
        addAnimalSound("cearadactylus_js_hurt", 2, "galtazo:animal/v1/cearadactylus/", JSAnimalSounds.CEARADACTYLUS_HURT);
        addAnimalSound("cearadactylus_js_living", 7, "galtazo:animal/v1/cearadactylus/", JSAnimalSounds.CEARADACTYLUS_LIVING);
        addAnimalSound("cearadactylus_js_threat", 3, "galtazo:animal/v1/cearadactylus/", JSAnimalSounds.CEARADACTYLUS_THREAT);
        addAnimalSound("dilophosaurus_js_attack", 5, "galtazo:animal/v1/dilophosaurus/", JSAnimalSounds.DILOPHOSAURUS_ATTACK);
        addAnimalSound("dilophosaurus_js_death", 1, "galtazo:animal/v1/dilophosaurus/", JSAnimalSounds.DILOPHOSAURUS_DEATH);
        addAnimalSound("dilophosaurus_js_hurt", 3, "galtazo:animal/v1/dilophosaurus/", JSAnimalSounds.DILOPHOSAURUS_HURT);
        addAnimalSound("dilophosaurus_js_living", 13, "galtazo:animal/v1/dilophosaurus/", JSAnimalSounds.DILOPHOSAURUS_LIVING);
        addAnimalSound("dryosaurus_js_alarm", 4, "galtazo:animal/v1/dryosaurus/", JSAnimalSounds.DRYOSAURUS_ALARM);
        addAnimalSound("dryosaurus_js_death", 1, "galtazo:animal/v1/dryosaurus/", JSAnimalSounds.DRYOSAURUS_DEATH);
        addAnimalSound("dryosaurus_js_hurt", 4, "galtazo:animal/v1/dryosaurus/", JSAnimalSounds.DRYOSAURUS_HURT);
        addAnimalSound("dryosaurus_js_living", 13, "galtazo:animal/v1/dryosaurus/", JSAnimalSounds.DRYOSAURUS_LIVING);
        addAnimalSound("gallimimus_js_alarm", 8, "galtazo:animal/v1/gallimimus/", JSAnimalSounds.GALLIMIMUS_ALARM);
        addAnimalSound("gallimimus_js_death", 1, "galtazo:animal/v1/gallimimus/", JSAnimalSounds.GALLIMIMUS_DEATH);
        addAnimalSound("gallimimus_js_hurt", 6, "galtazo:animal/v1/gallimimus/", JSAnimalSounds.GALLIMIMUS_HURT);
        addAnimalSound("gallimimus_js_living", 12, "galtazo:animal/v1/gallimimus/", JSAnimalSounds.GALLIMIMUS_LIVING);
        addAnimalSound("goat_js_alarm", 3, "galtazo:animal/v1/goat/", JSAnimalSounds.GOAT_ALARM);
        addAnimalSound("goat_js_death", 2, "galtazo:animal/v1/goat/", JSAnimalSounds.GOAT_DEATH);
        addAnimalSound("goat_js_hurt", 4, "galtazo:animal/v1/goat/", JSAnimalSounds.GOAT_HURT);
        addAnimalSound("goat_js_living", 7, "galtazo:animal/v1/goat/", JSAnimalSounds.GOAT_LIVING);
        addAnimalSound("hadrosaurus_js_alarm", 2, "galtazo:animal/v1/hadrosaurus/", JSAnimalSounds.HADROSAURUS_ALARM);
        addAnimalSound("hadrosaurus_js_death", 1, "galtazo:animal/v1/hadrosaurus/", JSAnimalSounds.HADROSAURUS_DEATH);
        addAnimalSound("hadrosaurus_js_hurt", 4, "galtazo:animal/v1/hadrosaurus/", JSAnimalSounds.HADROSAURUS_HURT);
        addAnimalSound("hadrosaurus_js_living", 7, "galtazo:animal/v1/hadrosaurus/", JSAnimalSounds.HADROSAURUS_LIVING);
        addAnimalSound("meganeura_js_death", 2, "galtazo:animal/v1/meganeura/", JSAnimalSounds.MEGANEURA_DEATH);
        addAnimalSound("meganeura_js_flight_loop", 3, "galtazo:animal/v1/meganeura/", JSAnimalSounds.MEGANEURA_FLIGHT_LOOP);
        // Mesolimulus names also drop "_js". Walk with 4 maps to mesolimulus_walk01 to
        // mesolimulus_walk04.
        addAnimalSound("mesolimulus_death", 1, "galtazo:animal/v1/mesolimulus/", JSAnimalSounds.MESOLIMLUS_DEATH);
        addAnimalSound("mesolimulus_hurt", 5, "galtazo:animal/v1/mesolimulus/", JSAnimalSounds.MESOLIMLUS_HURT);
        addAnimalSound("mesolimulus_living", 4, "galtazo:animal/v1/mesolimulus/", JSAnimalSounds.MESOLIMLUS_LIVING);
        addAnimalSound("mesolimulus_walk", 4, "galtazo:animal/v1/mesolimulus/", JSAnimalSounds.MESOLIMLUS_WALK);
        addAnimalSound("mosquito_js_flight_loop", 2, "galtazo:animal/v1/mosquito/", JSAnimalSounds.MOSQUITO_FLIGHT_LOOP);
        // A file's base name can differ from its event's name. Here the hurtdeath files supply the
        // hurt event, and the ostrich entries below map the injured, idle and aggressive files to
        // the hurt, idle and threat events.
        addAnimalSound("mosquito_js_hurtdeath", 3, "galtazo:animal/v1/mosquito/", JSAnimalSounds.MOSQUITO_HURT);
        addAnimalSound("ostrich_js_attack", 3, "galtazo:animal/v1/ostrich/", JSAnimalSounds.OSTRICH_ATTACK);
        addAnimalSound("ostrich_js_death", 3, "galtazo:animal/v1/ostrich/", JSAnimalSounds.OSTRICH_DEATH);
        addAnimalSound("ostrich_js_injured", 3, "galtazo:animal/v1/ostrich/", JSAnimalSounds.OSTRICH_HURT);
        addAnimalSound("ostrich_js_idle", 5, "galtazo:animal/v1/ostrich/", JSAnimalSounds.OSTRICH_IDLE);
        addAnimalSound("ostrich_js_aggressive", 3, "galtazo:animal/v1/ostrich/", JSAnimalSounds.OSTRICH_THREAT);
        addAnimalSound("parasaurolophus_js_alarm", 5, "galtazo:animal/v1/parasaurolophus/", JSAnimalSounds.PARASAUROLOPHUS_ALARM);
        addAnimalSound("parasaurolophus_js_death", 1, "galtazo:animal/v1/parasaurolophus/", JSAnimalSounds.PARASAUROLOPHUS_DEATH);
        addAnimalSound("parasaurolophus_js_hurt", 7, "galtazo:animal/v1/parasaurolophus/", JSAnimalSounds.PARASAUROLOPHUS_HURT);
        addAnimalSound("parasaurolophus_js_living", 12, "galtazo:animal/v1/parasaurolophus/", JSAnimalSounds.PARASAUROLOPHUS_LIVING);
        addAnimalSound("procompsognathus_js_alarm", 4, "galtazo:animal/v1/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_ALARM);
        addAnimalSound("procompsognathus_js_attack", 5, "galtazo:animal/v1/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_ATTACK);
        addAnimalSound("procompsognathus_js_death", 1, "galtazo:animal/v1/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_DEATH);
        addAnimalSound("procompsognathus_js_hurt", 4, "galtazo:animal/v1/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_HURT);
        addAnimalSound("procompsognathus_js_living", 11, "galtazo:animal/v1/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_LIVING);
        addAnimalSound("procompsognathus_js_threat", 4, "galtazo:animal/v1/procompsognathus/", JSAnimalSounds.PROCOMPSOHGNATHUS_THREAT);
        // The reed frog has no living sound. The call with 3 gives reed_frog_call01 to
        // reed_frog_call03.
        addAnimalSound("reed_frog_call", 3, "galtazo:animal/v1/reed_frog/", JSAnimalSounds.REED_FROG_CALL);
        addAnimalSound("reed_frog_death", 1, "galtazo:animal/v1/reed_frog/", JSAnimalSounds.REED_FROG_DEATH);
        addAnimalSound("reed_frog_hurt", 3, "galtazo:animal/v1/reed_frog/", JSAnimalSounds.REED_FROG_HURT);
        addAnimalSound("stegosaurus_js_death", 1, "galtazo:animal/v1/stegosaurus/", JSAnimalSounds.STEGOSAURUS_DEATH);
        addAnimalSound("stegosaurus_js_hurt", 3, "galtazo:animal/v1/stegosaurus/", JSAnimalSounds.STEGOSAURUS_HURT);
        addAnimalSound("stegosaurus_js_living", 10, "galtazo:animal/v1/stegosaurus/", JSAnimalSounds.STEGOSAURUS_LIVING);
        // With count 1, the tail swipe points to the unsuffixed stegosaurus_js_tailswipe, unlike
        // the numbered threat files on the next line.
        addAnimalSound("stegosaurus_js_tailswipe", 1, "galtazo:animal/v1/stegosaurus/", JSAnimalSounds.STEGOSAURUS_TAILSWIPE);
        addAnimalSound("stegosaurus_js_threat", 3, "galtazo:animal/v1/stegosaurus/", JSAnimalSounds.STEGOSAURUS_THREAT);
        addAnimalSound("triceratops_js_attack", 5, "galtazo:animal/v1/triceratops/", JSAnimalSounds.TRICERATOPS_ATTACK);
        addAnimalSound("triceratops_js_death", 1, "galtazo:animal/v1/triceratops/", JSAnimalSounds.TRICERATOPS_DEATH);
        addAnimalSound("triceratops_js_hurt", 4, "galtazo:animal/v1/triceratops/", JSAnimalSounds.TRICERATOPS_HURT);
        addAnimalSound("triceratops_js_living", 10, "galtazo:animal/v1/triceratops/", JSAnimalSounds.TRICERATOPS_LIVING);
        addAnimalSound("triceratops_js_threat", 4, "galtazo:animal/v1/triceratops/", JSAnimalSounds.TRICERATOPS_THREAT);
        addAnimalSound("troodon_js_attack", 6, "galtazo:animal/v1/troodon/", JSAnimalSounds.TROODON_ATTACK);
        addAnimalSound("troodon_js_death", 1, "galtazo:animal/v1/troodon/", JSAnimalSounds.TROODON_DEATH);
        addAnimalSound("troodon_js_hurt", 7, "galtazo:animal/v1/troodon/", JSAnimalSounds.TROODON_HURT);
        addAnimalSound("troodon_js_living", 9, "galtazo:animal/v1/troodon/", JSAnimalSounds.TROODON_LIVING);
        addAnimalSound("troodon_js_threat", 7, "galtazo:animal/v1/troodon/", JSAnimalSounds.TROODON_THREAT);
        addAnimalSound("tylosaurus_js_death", 1, "galtazo:animal/v1/tylosaurus/", JSAnimalSounds.TYLOSAURUS_DEATH);
        addAnimalSound("tylosaurus_js_hurt", 3, "galtazo:animal/v1/tylosaurus/", JSAnimalSounds.TYLOSAURUS_HURT);
        addAnimalSound("tylosaurus_js_living", 11, "galtazo:animal/v1/tylosaurus/", JSAnimalSounds.TYLOSAURUS_LIVING);
        addAnimalSound("velociraptor_js_attack", 7, "galtazo:animal/v1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_ATTACK);
        addAnimalSound("velociraptor_js_bark", 3, "galtazo:animal/v1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_BARK);
        // Writes the same single unsuffixed file entry that addAnimalSound would write with a
        // count of 1. It calls add directly, so the null check there does not apply.
        this.add(JSAnimalSounds.VELOCIRAPTOR_DEATH, definition().with(sound("galtazo:animal/v1/velociraptor/velociraptor_js_death")));
        addAnimalSound("velociraptor_js_hurt", 8, "galtazo:animal/v1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_HURT);
        addAnimalSound("velociraptor_js_living", 15, "galtazo:animal/v1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_LIVING);
        addAnimalSound("velociraptor_js_threat", 4, "galtazo:animal/v1/velociraptor/", JSAnimalSounds.VELOCIRAPTOR_THREAT);
        // tyrannosaurus_js_attack with 9 gives attack01 through attack09. Every index is a single
        // digit, so each one gets the leading zero.
        addAnimalSound("tyrannosaurus_js_attack", 9, "galtazo:animal/v1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_ATTACK);
        addAnimalSound("tyrannosaurus_js_death", 2, "galtazo:animal/v1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_DEATH);
        addAnimalSound("tyrannosaurus_js_familial", 5, "galtazo:animal/v1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_FAMILIAL);
        addAnimalSound("tyrannosaurus_js_hurt", 6, "galtazo:animal/v1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_HURT);
        addAnimalSound("tyrannosaurus_js_living", 11, "galtazo:animal/v1/tyrannosaurus/", JSAnimalSounds.TYRANNOSAURUS_LIVING);
        // Each roar file gets its own event here. Passing tyrannosaurus_js_roar with 2 to
        // addAnimalSound would instead have pooled roar01 and roar02 as random variants of a
        // single event.
        this.add(JSAnimalSounds.TYRANNOSAURUS_ROAR1, definition().with(sound("galtazo:animal/v1/tyrannosaurus/tyrannosaurus_js_roar01")));
        this.add(JSAnimalSounds.TYRANNOSAURUS_ROAR2, definition().with(sound("galtazo:animal/v1/tyrannosaurus/tyrannosaurus_js_roar02")));
    }

    /**
     * Adds one event whose variants are files named prefix + baseName + a number. The prefix is
     * joined directly, so it must include the namespace and end with "/". For example, prefix
     * "galtazo:animal/v1/goat/" with baseName "goat_js_hurt" and amount 4 gives
     * galtazo:animal/v1/goat/goat_js_hurt01 through goat_js_hurt04.
     */
    private void addAnimalSound(String baseName, int amount, String prefix, Supplier<SoundEvent> event) {
        // A null supplier is logged with its base name and skipped rather than passed to add. One
        // missing constant drops only its own entry, and the rest of generation continues.
        if (event == null) {
            JSConstants.LOG.error("{} is null!", baseName);
            return;
        }

        // A count of 1, and also 0 or a negative value, registers one file with no numeric suffix.
        // Such a file must be named exactly baseName: "tylosaurus_js_death" with 1 refers to
        // tylosaurus_js_death, not tylosaurus_js_death01.
        if (amount <= 1) {
            this.add(event, definition().with(sound(prefix + baseName)));
            return;
        }

        // One definition collects all the variants, so the game treats them as alternatives for
        // the same event.
        SoundDefinition def = definition();

        // Variant files are numbered from 1 with a two-digit, zero-padded suffix (01, 02, ...)
        for (int i = 1; i < amount + 1; i++) {
            // The conditional adds "0" only below 10: i=3 gives "03" and i=10 gives "10". Counts
            // above 99 would give three-digit suffixes such as "100" with no extra padding.
            def.with(sound(prefix + baseName + (i < 10 ? "0" + i : i)));
        }

        // The definition is registered once, after the loop, so the event's entry holds every
        // numbered file. With amount 2 it holds exactly the 01 and 02 files.
        this.add(event, def);
    }
}
