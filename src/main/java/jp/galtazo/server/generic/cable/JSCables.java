/*
 * Creates the built-in cable types, each an anonymous JSCableType that overrides canAttachTo, and
 * indexes them by ResourceLocation and by network id. The two maps are declared above the
 * constants because static initializers run in order, and register writes into both maps.
 */
package jp.galtazo.server.generic.cable;

import java.util.HashMap;
import java.util.Map;

import jp.galtazo.JSCommon;
import jp.galtazo.server.block.obj.fence.AbstractPoleBlock;
import jp.galtazo.server.block.obj.fence.IronPoleFence;
import jp.galtazo.server.block.obj.fence.LogFencePole;

import net.minecraft.resources.ResourceLocation;

public class JSCables {
    public static final Map<ResourceLocation, JSCableType> CABLE_REGISTRY = new HashMap<>();
    public static final Map<Integer, JSCableType> CABLE_BY_ID = new HashMap<>();

    public static final JSCableType STEEL = register(JSCommon.createId("steel"), 0, new JSCableType() {
        @Override
        public boolean canAttachTo(AbstractPoleBlock pole) {
            // Accepts any pole except LogFencePole and IronPoleFence. Its texture is set
            // explicitly, so getCableTexture never builds one for it.
            return !(pole instanceof LogFencePole) && !(pole instanceof IronPoleFence);
        }
    }.setCableCanBePowered(true).setCableTexture(JSCommon.createId("textures/entity/fence_cable.png")));

    public static final JSCableType ROPE = register(JSCommon.createId("rope"), 2, new JSCableType() {
        @Override
        public boolean canAttachTo(AbstractPoleBlock pole) {
            return pole instanceof LogFencePole;
        }
    }.setCableSag(0.06));

    public static final JSCableType MESH = register(JSCommon.createId("mesh"), 3, new JSCableType() {
        @Override
        public boolean canAttachTo(AbstractPoleBlock pole) {
            return pole instanceof IronPoleFence;
        }
    }.setCableShape(JSCableType.CableShape.PANEL).setCableHeight(1.0));

    /**
     * Fills in the location and network id before storing the type. A repeated id or network id
     * replaces the earlier entry in that map.
     */
    public static <T extends JSCableType> T register(ResourceLocation id, int networkId, T cable) {
        cable.setRegisteredLocation(id);
        cable.setNetworkId(networkId);
        CABLE_REGISTRY.put(id, cable);
        CABLE_BY_ID.put(networkId, cable);
        return cable;
    }

    public static JSCableType get(ResourceLocation id) {
        return CABLE_REGISTRY.get(id);
    }

    /**
     * Returns 0 when nothing is registered. The three types here keep the default length of 16, so
     * this gives 16.
     */
    public static int maxCableLength() {
        int max = 0;
        for (JSCableType cable : CABLE_REGISTRY.values()) {
            max = Math.max(max, cable.getCableMaxLength());
        }
        return max;
    }

    public static JSCableType byId(int networkId) {
        // An unknown network id falls back to STEEL instead of returning null.
        return CABLE_BY_ID.getOrDefault(networkId, STEEL);
    }
}
