/*
 * Declares a codec helper over constructors that take block properties; its body returns null for
 * any argument.
 */
package jp.galtazo.compat;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class JSCodecs {
    public static <T> MapCodec<T> simpleCodec(Function<BlockBehaviour.Properties, T> ctor) {
        return null;
    }
}
