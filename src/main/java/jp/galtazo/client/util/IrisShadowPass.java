/*
 * Reports whether the Iris shader API says a shadow pass is rendering, looking up the API instance
 * and method by reflection once, in the static initializer. When the class or methods are absent,
 * both fields stay null and isRendering returns false; a reflective failure during the call also
 * yields false.
 */
package jp.galtazo.client.util;

import java.lang.reflect.Method;

public class IrisShadowPass {
    private static final Object API;
    private static final Method IS_SHADOW_PASS;

    static {
        Object api = null;
        Method shadowPass = null;
        try {
            Class<?> irisApi = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            api = irisApi.getMethod("getInstance").invoke(null);
            shadowPass = irisApi.getMethod("isRenderingShadowPass");
        } catch (ReflectiveOperationException ignored) { }
        API = api;
        IS_SHADOW_PASS = shadowPass;
    }

    public static boolean isRendering() {
        if (API == null || IS_SHADOW_PASS == null)
            return false;
        try {
            return (boolean)IS_SHADOW_PASS.invoke(API);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
