/*
 * Exposes holders for common vanilla attributes, each obtained once at class load by passing the
 * attribute through h to the BuiltInRegistries field. is compares two holders by reference
 * equality of what m_203334_ returns for each, not by comparing the holders themselves.
 */
package jp.galtazo.compat;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class JSAttributes {
    private static Holder<Attribute> h(Attribute a){ return BuiltInRegistries.f_256951_.m_263177_(a); }
    public static final Holder<Attribute> MAX_HEALTH       = h(Attributes.f_22276_);
    public static final Holder<Attribute> ATTACK_DAMAGE    = h(Attributes.f_22281_);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = h(Attributes.f_22282_);
    public static final Holder<Attribute> ARMOR            = h(Attributes.f_22284_);
    public static final Holder<Attribute> ARMOR_TOUGHNESS  = h(Attributes.f_22285_);
    public static final Holder<Attribute> MOVEMENT_SPEED   = h(Attributes.f_22279_);
    public static final Holder<Attribute> FLYING_SPEED     = h(Attributes.f_22280_);
    public static final Holder<Attribute> FOLLOW_RANGE     = h(Attributes.f_22277_);

    public static boolean is(Holder<Attribute> a, Holder<Attribute> b) {
        return a.m_203334_() == b.m_203334_();
    }
}
