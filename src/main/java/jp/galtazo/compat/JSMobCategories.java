/*
 * Creates three custom mob categories when the class loads; calling the empty init forces that
 * load, which runs the three MobCategory.create calls.
 */
package jp.galtazo.compat;

import net.minecraft.world.entity.MobCategory;

public class JSMobCategories {
    public static final MobCategory LAND =
            MobCategory.create("JS_LAND", "galtazo:js_land", 5, true, true, 128);
    public static final MobCategory WATER =
            MobCategory.create("JS_WATER", "galtazo:js_water", 6, true, true, 128);
    public static final MobCategory AMBIENT =
            MobCategory.create("JS_AMBIENT", "galtazo:js_ambient", 6, true, true, 128);

    public static void init() {}
}
