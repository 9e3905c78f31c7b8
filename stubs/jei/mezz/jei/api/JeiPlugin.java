// Stand-in for JEI: mezz.jei.api.JeiPlugin, a plain replacement written from the mod's calls (not the library's own code).
package mezz.jei.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marks a JEI plug-in class (an IModPlugin); JEI finds it, constructs it and calls it.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {
}
