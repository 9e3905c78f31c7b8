/*
 * init calls initV1, and register is the helper for registering entries. register wraps a MapCodec
 * in a new class_5142 and adds it under location to class_7923.field_41151 straight away. It then
 * returns a supplier that always yields that same instance.
 */
package jp.galtazo.fabric.server;

import com.google.common.base.Supplier;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5141;
import net.minecraft.class_5142;
import net.minecraft.class_7923;

public class JSFabricTreeGrowers {

    public static void init() {
        initV1();
    }

    private static void initV1() {
    }


    private static <P extends class_5141> Supplier<class_5142<P>> register(final class_2960 location, MapCodec<P> trunkPlacerType) {
        final class_5142<P> type = new class_5142<>(trunkPlacerType);
        class_2378.method_10230(class_7923.field_41151, location, type);
        return () -> type;
    }
}
