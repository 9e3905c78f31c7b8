/*
 * Mixin on class_758 whose empty body adds and changes nothing.
 */
package jp.galtazo.fabric.mixin;

import net.minecraft.class_758;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_758.class)
public class FogRendererMixin {
}
