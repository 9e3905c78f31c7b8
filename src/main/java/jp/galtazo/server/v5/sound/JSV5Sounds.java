/*
 * Holds lazily filled handles for five deinosuchus sound events. Each field is null until init
 * assigns it the supplier that JSSounds.create returns for its sound name, so init must run before
 * any field is read.
 */
package jp.galtazo.server.v5.sound;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.sound.JSSounds;

import net.minecraft.sounds.SoundEvent;

public class JSV5Sounds {

    /* SOUNDS */
    public static Supplier<SoundEvent> DEINOSUCHUS_ATTACK;
    public static Supplier<SoundEvent> DEINOSUCHUS_DEATH;
    public static Supplier<SoundEvent> DEINOSUCHUS_HURT;
    public static Supplier<SoundEvent> DEINOSUCHUS_LIVING;
    public static Supplier<SoundEvent> DEINOSUCHUS_THREAT;

    /* INIT */

    public static void init() {
        // Each string passed to create is the sound's registry name, the field name in lowercase.
        DEINOSUCHUS_ATTACK = JSSounds.create("deinosuchus_attack");
        DEINOSUCHUS_DEATH = JSSounds.create("deinosuchus_death");
        DEINOSUCHUS_HURT = JSSounds.create("deinosuchus_hurt");
        DEINOSUCHUS_LIVING = JSSounds.create("deinosuchus_living");
        DEINOSUCHUS_THREAT = JSSounds.create("deinosuchus_threat");
    }

}
