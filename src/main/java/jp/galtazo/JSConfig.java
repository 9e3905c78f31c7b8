/*
 * User options that AzureLib manages under the id "galtazo"; JSCommon.init loads them in JSON
 * format and exposes the instance as JSCommon.config.
 */
package jp.galtazo;

import mod.azure.azurelib.common.config.Config;
import mod.azure.azurelib.common.config.Configurable;

@Config(id = "galtazo")
public class JSConfig {
    @Configurable.Gui.ColorValue(getGuiColorPrefix = "#0x6A827F")
    @Configurable
    public JSTheme theme = JSTheme.DEFAULT;

    /**
     * Each boolean option below defaults to off.
     */
    @Configurable public boolean visibleFeedback = false;

    @Configurable public boolean rotateHeadWithVehicle = false;

    @Configurable public boolean aggressiveAnimals = false;

    @Configurable
    @Configurable.Comment("!This is only for testing future features!")
    public boolean experimentalFeatures = false;
}
