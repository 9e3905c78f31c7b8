/*
 * Holds the sound events for two animals as supplier handles, each obtained from JSSounds.create
 * with a lowercase animal_sound key. Every field is null until init runs, so nothing may read
 * these fields before init has been called.
 */
package jp.galtazo.server.v3.sound;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.sound.JSSounds;

import net.minecraft.sounds.SoundEvent;

public class JSV3Sounds {

    /** Coelophysis  **/
    public static Supplier<SoundEvent> COELOPHYSIS_DEATH;
    public static Supplier<SoundEvent> COELOPHYSIS_HURT;
    public static Supplier<SoundEvent> COELOPHYSIS_LIVING;
    public static Supplier<SoundEvent> COELOPHYSIS_THREAT;

    /** Ornithosuchus **/
    public static Supplier<SoundEvent> ORNITHOSUCHUS_THREAT;
    public static Supplier<SoundEvent> ORNITHOSUCHUS_LIVING;
    public static Supplier<SoundEvent> ORNITHOSUCHUS_HURT;
    public static Supplier<SoundEvent> ORNITHOSUCHUS_DEATH;
    public static Supplier<SoundEvent> ORNITHOSUCHUS_ATTACK;

    /**
     * Assigns all nine fields, four for one animal and five for the other; calling it again
     * reassigns every field from new create calls.
     */
    public static void init() {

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

}
