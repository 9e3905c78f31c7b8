// Stand-in for AzureLib: mod.azure.azurelib.common.config.Configurable, written from the mod's calls (not AzureLib's code):
// marks a config field that is read from and written to the config file; the nested annotations describe it.
package mod.azure.azurelib.common.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Configurable {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Comment {
        String value();
    }

    final class Gui {
        private Gui() {
        }

        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.FIELD)
        public @interface ColorValue {
            String getGuiColorPrefix() default "";
        }
    }
}
