// Stand-in for NeoForge: net.neoforged.fml.common.EventBusSubscriber, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

// The loader registers the static @SubscribeEvent methods of such a class on the chosen bus,
// on the sides listed in value().
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid() default "";

    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    Bus bus() default Bus.GAME;

    public enum Bus {
        GAME, MOD;
    }
}
