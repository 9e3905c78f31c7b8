/*
 * Thin wrapper over a BootstapContext for data generation. Each method forwards its arguments
 * unchanged to one context method and returns that method's result, so callers register values and
 * look up registries through this class.
 */
package jp.galtazo.compat.world;

import com.mojang.serialization.Lifecycle;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

public class JSBootstrap<T> {

    private final BootstapContext<T> ctx;

    public JSBootstrap(BootstapContext<T> ctx) {
        this.ctx = ctx;
    }

    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        return ctx.m_255272_(key, value);
    }

    /**
     * Same as the two-argument form, but it also passes an explicit Lifecycle through to the
     * context.
     */
    public Holder.Reference<T> register(ResourceKey<T> key, T value, Lifecycle lifecycle) {
        return ctx.m_255042_(key, value, lifecycle);
    }

    public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registry) {
        return ctx.m_255420_(registry);
    }
}
