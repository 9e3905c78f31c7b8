/*
 * Holds the sound suppliers for the large predator, which stay null until init assigns each one
 * from JSSounds.create using its sound name.
 */
package jp.galtazo.server.v5_5.sound;

import com.google.common.base.Supplier;

import jp.galtazo.server.base.sound.JSSounds;

import net.minecraft.sounds.SoundEvent;

public class JSV5_5Sounds {
    public static Supplier<SoundEvent> CARCHARODONTOSAURUS_ATTACK;
    public static Supplier<SoundEvent> CARCHARODONTOSAURUS_DEATH;
    public static Supplier<SoundEvent> CARCHARODONTOSAURUS_HURT;
    public static Supplier<SoundEvent> CARCHARODONTOSAURUS_LIVING;

    /**
     * Must run before any entity asks for these sounds, because the sound getters dereference the
     * fields directly.
     */
    public static void init(){
        CARCHARODONTOSAURUS_ATTACK = JSSounds.create("carcharodontosaurus_attack");
        CARCHARODONTOSAURUS_DEATH = JSSounds.create("carcharodontosaurus_death");
        CARCHARODONTOSAURUS_HURT = JSSounds.create("carcharodontosaurus_hurt");
        CARCHARODONTOSAURUS_LIVING = JSSounds.create("carcharodontosaurus_living");
    }
}
