/*
 * Holds sound suppliers for six achillobator calls. init assigns each one through JSSounds.create,
 * using its lowercase sound name.
 */
package jp.galtazo.server.v6.sound;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.sound.JSSounds;

import net.minecraft.sounds.SoundEvent;

public class JSV6Sounds {
    /**
     * Each field stays null until init runs. Calling get on one before then throws a
     * NullPointerException.
     */
    public static Supplier<SoundEvent> ACHILLOBATOR_ATTACK;
    public static Supplier<SoundEvent> ACHILLOBATOR_BARK;
    public static Supplier<SoundEvent> ACHILLOBATOR_DEATH;
    public static Supplier<SoundEvent> ACHILLOBATOR_HURT;
    public static Supplier<SoundEvent> ACHILLOBATOR_LIVING;
    public static Supplier<SoundEvent> ACHILLOBATOR_THREAT;

    public static void init() {
        ACHILLOBATOR_ATTACK = JSSounds.create("achillobator_attack");
        ACHILLOBATOR_BARK = JSSounds.create("achillobator_bark");
        ACHILLOBATOR_DEATH = JSSounds.create("achillobator_death");
        ACHILLOBATOR_HURT = JSSounds.create("achillobator_hurt");
        ACHILLOBATOR_LIVING = JSSounds.create("achillobator_living");
        ACHILLOBATOR_THREAT = JSSounds.create("achillobator_threat");
    }
}
