/*
 * Creates one sound-event supplier per creature sound for five creatures, holding each in a static
 * field. Every key string is its field name in lower case. All 22 fields remain null until init
 * runs, so any code that reads them must run after it. Ceratosaurus and spinosaurus have roar
 * sounds; corythosaurus, mamenchisaurus and mussaurus have alarm sounds. Mussaurus alone has a
 * threat sound, and spinosaurus alone has an attack sound.
 */
package jp.galtazo.server.v4.sound;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.sound.JSSounds;

import net.minecraft.sounds.SoundEvent;

public class JSV4Sounds {

    //Names
    public static Supplier<SoundEvent> CERATOSAURUS_DEATH;
    /**
     * Every supplier is produced by JSSounds.create with the matching lower-case key.
     */
    public static Supplier<SoundEvent> CERATOSAURUS_HURT;
    public static Supplier<SoundEvent> CERATOSAURUS_LIVING;
    public static Supplier<SoundEvent> CERATOSAURUS_ROAR;
    public static Supplier<SoundEvent> CORYTHOSAURUS_ALARM;
    public static Supplier<SoundEvent> CORYTHOSAURUS_DEATH;
    public static Supplier<SoundEvent> CORYTHOSAURUS_HURT;
    public static Supplier<SoundEvent> CORYTHOSAURUS_LIVING;
    public static Supplier<SoundEvent> MAMENCHISAURUS_ALARM;
    public static Supplier<SoundEvent> MAMENCHISAURUS_DEATH;
    public static Supplier<SoundEvent> MAMENCHISAURUS_HURT;
    public static Supplier<SoundEvent> MAMENCHISAURUS_LIVING;
    public static Supplier<SoundEvent> MUSSAURUS_ALARM;
    public static Supplier<SoundEvent> MUSSAURUS_DEATH;
    public static Supplier<SoundEvent> MUSSAURUS_HURT;
    public static Supplier<SoundEvent> MUSSAURUS_LIVING;
    public static Supplier<SoundEvent> MUSSAURUS_THREAT;
    public static Supplier<SoundEvent> SPINOSAURUS_ATTACK;
    public static Supplier<SoundEvent> SPINOSAURUS_DEATH;
    public static Supplier<SoundEvent> SPINOSAURUS_HURT;
    public static Supplier<SoundEvent> SPINOSAURUS_LIVING;
    public static Supplier<SoundEvent> SPINOSAURUS_ROAR;

    /**
     * Calls JSSounds.create once per field, in the order the fields are declared. A second call
     * assigns fresh results to every field. Adding a sound needs a new field plus a matching
     * create line here, or the field stays null.
     */
    public static void init() {

        // The key text is the only link between a field and its sound, so a typo in the string
        // goes unnoticed here.
        CERATOSAURUS_DEATH = JSSounds.create("ceratosaurus_death");
        CERATOSAURUS_HURT = JSSounds.create("ceratosaurus_hurt");
        CERATOSAURUS_LIVING = JSSounds.create("ceratosaurus_living");
        CERATOSAURUS_ROAR = JSSounds.create("ceratosaurus_roar");
        CORYTHOSAURUS_ALARM = JSSounds.create("corythosaurus_alarm");
        CORYTHOSAURUS_DEATH = JSSounds.create("corythosaurus_death");
        CORYTHOSAURUS_HURT = JSSounds.create("corythosaurus_hurt");
        CORYTHOSAURUS_LIVING = JSSounds.create("corythosaurus_living");
        MAMENCHISAURUS_ALARM =JSSounds.create("mamenchisaurus_alarm");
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
}
