/*
 * Holds NeoForge enum-extension proxies that add three MobCategory entries, each with a namespaced
 * name first; WATER and AMBIENT pass identical arguments, and LAND differs only in its first
 * number.
 */
package jp.galtazo.compat;

import net.minecraft.world.entity.MobCategory;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

public class JSMobCategoryProxies {
    public static final EnumProxy<MobCategory> LAND;
    public static final EnumProxy<MobCategory> WATER;
    public static final EnumProxy<MobCategory> AMBIENT;

    static {
        LAND = new EnumProxy<>(MobCategory.class, "galtazo:js_land", 5, true, true, 128);
        WATER = new EnumProxy<>(MobCategory.class, "galtazo:js_water", 6, true, true, 128);
        AMBIENT = new EnumProxy<>(MobCategory.class, "galtazo:js_ambient", 6, true, true, 128);

    }


}
