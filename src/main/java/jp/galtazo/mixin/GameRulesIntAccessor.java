/*
 * Mixin accessor that reads and writes the int value field of GameRules.IntegerValue directly.
 */
package jp.galtazo.mixin;

import net.minecraft.world.level.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GameRules.IntegerValue.class)
public interface GameRulesIntAccessor {

    @Accessor
    public int getValue();

    @Accessor
    public void setValue(int value);
}
