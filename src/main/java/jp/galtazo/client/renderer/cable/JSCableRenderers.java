/*
 * Maps each cable type to its renderer and caches the render types that renderer reports. The
 * static block registers steel, rope and mesh renderers. Lookups for unregistered types use a wire
 * renderer as fallback.
 */
package jp.galtazo.client.renderer.cable;

import java.util.HashMap;
import java.util.Map;

import jp.galtazo.server.generic.cable.JSCableType;
import jp.galtazo.server.generic.cable.JSCables;

import net.minecraft.client.renderer.RenderType;

public class JSCableRenderers {

    private static final Map<JSCableType, JSCableRenderer> RENDERERS = new HashMap<>();
    /**
     * The fallback is its own instance, separate from the one registered for STEEL.
     */
    private static final JSCableRenderer FALLBACK = new WireCableRenderer();

    private static final Map<JSCableType, RenderType> RENDER_TYPES = new HashMap<>();
    private static final Map<JSCableType, RenderType> PREVIEW_TYPES = new HashMap<>();

    static {
        register(JSCables.STEEL, new WireCableRenderer());
        register(JSCables.ROPE, new RopeCableRenderer());
        register(JSCables.MESH, new MeshCableRenderer());
    }

    public static void register(JSCableType cable, JSCableRenderer renderer) {
        RENDERERS.put(cable, renderer);
        // Clearing both cached types ensures that re-registering a cable makes the new renderer's
        // types take effect on the next lookup.
        RENDER_TYPES.remove(cable);
        PREVIEW_TYPES.remove(cable);
    }

    public static JSCableRenderer get(JSCableType cable) {
        return RENDERERS.getOrDefault(cable, FALLBACK);
    }

    public static RenderType renderType(JSCableType cable) {
        // The type is computed once per cable from its renderer, or from the fallback, and is then
        // reused.
        return RENDER_TYPES.computeIfAbsent(cable, c -> get(c).renderType(c));
    }

    public static RenderType previewRenderType(JSCableType cable) {
        return PREVIEW_TYPES.computeIfAbsent(cable, c -> get(c).previewRenderType(c));
    }

    /**
     * Calling this forces class initialization, which runs the static registrations.
     */
    public static void init() {}
}
