/*
 * Declares one static SoundEvent supplier per dinosaur sound and fills them all in init() through
 * JSSounds.create, passing a lowercase sound name. The fields have no initializer, so each one is
 * null until init() has run. The file covers eighteen species with 83 entries. Every species has
 * death, hurt and living sounds, while attack, alarm, threat, roar and bark appear only for some.
 * The fields use Guava's Supplier type, whereas JSV2Menus uses java.util.function.Supplier.
 */
package jp.galtazo.server.v2.sound;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.sound.JSSounds;

import net.minecraft.sounds.SoundEvent;

public class JSV2Sounds {
    /**
     * Achillobator: attack, bark, death, hurt, living and threat; no other species has a bark
     * entry.
     */
    public static Supplier<SoundEvent> ACHILLOBATOR_ATTACK;
    public static Supplier<SoundEvent> ACHILLOBATOR_BARK;
    public static Supplier<SoundEvent> ACHILLOBATOR_DEATH;
    public static Supplier<SoundEvent> ACHILLOBATOR_HURT;
    public static Supplier<SoundEvent> ACHILLOBATOR_LIVING;
    public static Supplier<SoundEvent> ACHILLOBATOR_THREAT;
    /**
     * Alamosaurus: alarm, death, hurt and living; alarm is present for six species, none of which
     * has an attack entry.
     */
    public static Supplier<SoundEvent> ALAMOSAURUS_ALARM;
    public static Supplier<SoundEvent> ALAMOSAURUS_DEATH;
    /**
     * These two fields are spelled ALOMOSAURUS, but init() passes alamosaurus_hurt and
     * alamosaurus_living, so their sound names match the other alamosaurus entries.
     */
    public static Supplier<SoundEvent> ALOMOSAURUS_HURT;
    public static Supplier<SoundEvent> ALOMOSAURUS_LIVING;
    /**
     * Baryonyx: attack, death, hurt, living and two separate roar entries, ROARS and ROAR, each
     * created under its own name.
     */
    public static Supplier<SoundEvent> BARYONYX_ATTACK;
    public static Supplier<SoundEvent> BARYONYX_DEATH;
    public static Supplier<SoundEvent> BARYONYX_HURT;
    public static Supplier<SoundEvent> BARYONYX_LIVING;
    public static Supplier<SoundEvent> BARYONYX_ROARS;
    public static Supplier<SoundEvent> BARYONYX_ROAR;
    /**
     * Callovosaurus: alarm, death, hurt and living.
     */
    public static Supplier<SoundEvent> CALLOVOSAURUS_ALARM;
    public static Supplier<SoundEvent> CALLOVOSAURUS_DEATH;
    public static Supplier<SoundEvent> CALLOVOSAURUS_HURT;
    public static Supplier<SoundEvent> CALLOVOSAURUS_LIVING;
    /**
     * Coelurus: death, hurt, living and threat, with no attack entry.
     */
    public static Supplier<SoundEvent> COELURUS_DEATH;
    public static Supplier<SoundEvent> COELURUS_HURT;
    public static Supplier<SoundEvent> COELURUS_LIVING;
    public static Supplier<SoundEvent> COELURUS_THREAT;
    /**
     * Compsognathus: attack, death, hurt, living and threat.
     */
    public static Supplier<SoundEvent> COMPSOGNATHUS_ATTACK;
    public static Supplier<SoundEvent> COMPSOGNATHUS_DEATH;
    public static Supplier<SoundEvent> COMPSOGNATHUS_HURT;
    public static Supplier<SoundEvent> COMPSOGNATHUS_LIVING;
    public static Supplier<SoundEvent> COMPSOGNATHUS_THREAT;
    /**
     * Dracovenator: attack, death, hurt and living, without a threat entry.
     */
    public static Supplier<SoundEvent> DRACOVENATOR_ATTACK;
    public static Supplier<SoundEvent> DRACOVENATOR_DEATH;
    public static Supplier<SoundEvent> DRACOVENATOR_HURT;
    public static Supplier<SoundEvent> DRACOVENATOR_LIVING;
    /**
     * Euoplocephalus: attack, death, hurt, living and threat.
     */
    public static Supplier<SoundEvent> EUOPLOCEPHALUS_ATTACK;
    public static Supplier<SoundEvent> EUOPLOCEPHALUS_DEATH;
    public static Supplier<SoundEvent> EUOPLOCEPHALUS_HURT;
    public static Supplier<SoundEvent> EUOPLOCEPHALUS_LIVING;
    public static Supplier<SoundEvent> EUOPLOCEPHALUS_THREAT;
    /**
     * Herrerasaurus: the same five kinds as Euoplocephalus.
     */
    public static Supplier<SoundEvent> HERRERASAURUS_ATTACK;
    public static Supplier<SoundEvent> HERRERASAURUS_DEATH;
    public static Supplier<SoundEvent> HERRERASAURUS_HURT;
    public static Supplier<SoundEvent> HERRERASAURUS_LIVING;
    public static Supplier<SoundEvent> HERRERASAURUS_THREAT;
    /**
     * Ludodactylus: attack, death, hurt, living and threat.
     */
    public static Supplier<SoundEvent> LUDODACTYLUS_ATTACK;
    public static Supplier<SoundEvent> LUDODACTYLUS_DEATH;
    public static Supplier<SoundEvent> LUDODACTYLUS_HURT;
    public static Supplier<SoundEvent> LUDODACTYLUS_LIVING;
    public static Supplier<SoundEvent> LUDODACTYLUS_THREAT;
    /**
     * Maiasaura: alarm, death, hurt and living.
     */
    public static Supplier<SoundEvent> MAIASAURA_ALARM;
    public static Supplier<SoundEvent> MAIASAURA_DEATH;
    public static Supplier<SoundEvent> MAIASAURA_HURT;
    public static Supplier<SoundEvent> MAIASAURA_LIVING;
    /**
     * Metriacanthosaurus: death, hurt, living and a single roar, the only roar outside Baryonyx.
     */
    public static Supplier<SoundEvent> METRIACANTHOSAURUS_DEATH;
    public static Supplier<SoundEvent> METRIACANTHOSAURUS_HURT;
    public static Supplier<SoundEvent> METRIACANTHOSAURUS_LIVING;
    public static Supplier<SoundEvent> METRIACANTHOSAURUS_ROAR;
    /**
     * Microceratus: alarm, death, hurt, living and threat, one of two species with both alarm and
     * threat.
     */
    public static Supplier<SoundEvent> MICROCERATUS_ALARM;
    public static Supplier<SoundEvent> MICROCERATUS_DEATH;
    public static Supplier<SoundEvent> MICROCERATUS_HURT;
    public static Supplier<SoundEvent> MICROCERATUS_LIVING;
    public static Supplier<SoundEvent> MICROCERATUS_THREAT;
    /**
     * Othnielia: alarm, death, hurt and living.
     */
    public static Supplier<SoundEvent> OTHNIELIA_ALARM;
    public static Supplier<SoundEvent> OTHNIELIA_DEATH;
    public static Supplier<SoundEvent> OTHNIELIA_HURT;
    public static Supplier<SoundEvent> OTHNIELIA_LIVING;
    /**
     * Proceratosaurus: attack, death, hurt, living and threat.
     */
    public static Supplier<SoundEvent> PROCERATOSAURUS_ATTACK;
    public static Supplier<SoundEvent> PROCERATOSAURUS_DEATH;
    public static Supplier<SoundEvent> PROCERATOSAURUS_HURT;
    public static Supplier<SoundEvent> PROCERATOSAURUS_LIVING;
    public static Supplier<SoundEvent> PROCERATOSAURUS_THREAT;
    /**
     * Protoceratops: alarm, death, hurt, living and threat, the other species with both alarm and
     * threat.
     */
    public static Supplier<SoundEvent> PROTOCERATOPS_ALARM;
    public static Supplier<SoundEvent> PROTOCERATOPS_DEATH;
    public static Supplier<SoundEvent> PROTOCERATOPS_HURT;
    public static Supplier<SoundEvent> PROTOCERATOPS_LIVING;
    public static Supplier<SoundEvent> PROTOCERATOPS_THREAT;
    /**
     * Segisaurus: attack, death, hurt and living.
     */
    public static Supplier<SoundEvent> SEGISAURUS_ATTACK;
    public static Supplier<SoundEvent> SEGISAURUS_DEATH;
    public static Supplier<SoundEvent> SEGISAURUS_HURT;
    public static Supplier<SoundEvent> SEGISAURUS_LIVING;
    /**
     * Styracosaurus: attack, death, hurt and living, the last group both declared and assigned.
     */
    public static Supplier<SoundEvent> STYRACOSAURUS_ATTACK;
    public static Supplier<SoundEvent> STYRACOSAURUS_DEATH;
    public static Supplier<SoundEvent> STYRACOSAURUS_HURT;
    public static Supplier<SoundEvent> STYRACOSAURUS_LIVING;

    /**
     * Assigns every field in declaration order with one create call per field. Each name is the
     * field name in lower case, except for the two ALOMOSAURUS fields. Until this runs the fields
     * stay null, so it has to be called before any sound is read. Adding a sound takes both a
     * field above and a matching line here.
     */
    public static void init() {
        ACHILLOBATOR_ATTACK = JSSounds.create("achillobator_attack");
        ACHILLOBATOR_BARK = JSSounds.create("achillobator_bark");
        ACHILLOBATOR_DEATH = JSSounds.create("achillobator_death");
        ACHILLOBATOR_HURT = JSSounds.create("achillobator_hurt");
        ACHILLOBATOR_LIVING = JSSounds.create("achillobator_living");
        ACHILLOBATOR_THREAT = JSSounds.create("achillobator_threat");
        ALAMOSAURUS_ALARM = JSSounds.create("alamosaurus_alarm");
        ALAMOSAURUS_DEATH = JSSounds.create("alamosaurus_death");
        ALOMOSAURUS_HURT = JSSounds.create("alamosaurus_hurt");
        ALOMOSAURUS_LIVING = JSSounds.create("alamosaurus_living");
        BARYONYX_ATTACK = JSSounds.create("baryonyx_attack");
        BARYONYX_DEATH = JSSounds.create("baryonyx_death");
        BARYONYX_HURT = JSSounds.create("baryonyx_hurt");
        BARYONYX_LIVING = JSSounds.create("baryonyx_living");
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
        // Last assignment; a field declared above but left out of this list would remain null.
        STYRACOSAURUS_LIVING = JSSounds.create("styracosaurus_living");
    }
}
