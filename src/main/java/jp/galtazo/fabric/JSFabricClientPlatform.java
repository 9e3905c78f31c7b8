/*
 * Implements the JSClientPlatform hooks on Fabric by forwarding each one to a single
 * Minecraft-side call: screen registration, quad lookup on a model, and model lookup by resource
 * location.
 */
package jp.galtazo.fabric;

import java.util.List;
import java.util.function.Supplier;

import jp.galtazo.client.screen.JSScreens;
import jp.galtazo.server.util.JSClientPlatform;

import net.minecraft.class_1087;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.minecraft.class_5819;
import net.minecraft.class_777;

public class JSFabricClientPlatform implements JSClientPlatform {
    @Override
    public <M extends class_1703, U extends class_437 & class_3936<M>> void registerScreen(Supplier<class_3917<M>> type, JSScreens.ScreenConstructor<M, U> screenConstructor) {
        // type.get() runs once, at registration; the constructor reference is adapted to the
        // factory the registration call takes.
        class_3929.method_17542(type.get(), screenConstructor::create);
    }

    @Override
    public List<class_777> getQuads(class_1087 model, class_5819 randomSource) {
        // The two leading arguments are always null here; only randomSource comes from the caller.
        return model.method_4707(null, null, randomSource);
    }

    @Override
    public class_1087 getBakedModel(class_2960 resourceLocation) {
        return class_310.method_1551().method_1554().getModel(resourceLocation);
    }
}
