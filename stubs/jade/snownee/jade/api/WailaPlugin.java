// Stand-in for Jade: snownee.jade.api.WailaPlugin, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marks a Jade plug-in class (an IWailaPlugin); Jade constructs it and calls it. A non-empty value is
// a mod id: the plug-in is used only when that mod is loaded.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WailaPlugin {
    String value() default "";
}
