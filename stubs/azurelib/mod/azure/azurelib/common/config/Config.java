// Stand-in for AzureLib: mod.azure.azurelib.common.config.Config, written from the mod's calls (not AzureLib's code):
// marks a config class; id names its file (config/<id>.json).
package mod.azure.azurelib.common.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Config {
    String id();
}
