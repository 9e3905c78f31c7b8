// Stand-in for NeoForge: net.neoforged.fml.common.Mod, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

// Marks a mod's entry class; the loader constructs it. An empty dist means every side.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();

    Dist[] dist() default {};
}
