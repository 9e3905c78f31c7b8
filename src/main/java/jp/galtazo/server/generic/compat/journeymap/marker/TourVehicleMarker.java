/*
 * Keeps one JourneyMap marker per tracked vehicle, keyed by entity id. The first position update
 * for an id creates and shows a marker with a fixed vehicle icon, later updates move that marker,
 * and remove hides it and forgets it. Both methods return at once while the JourneyMap API is not
 * yet available.
 */
package jp.galtazo.server.generic.compat.journeymap.marker;

import java.util.HashMap;
import java.util.Map;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.model.MapImage;

import jp.galtazo.JSCommon;
import jp.galtazo.server.generic.compat.journeymap.JSJourneyMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * JourneyMap marker tracker for tour vehicles.
 */
public class TourVehicleMarker {
	/**
	 * Maps entity id to its marker; an entry is added on the first update and dropped only by
	 * remove.
	 */
	private static final Map<Integer, MarkerOverlay> markers = new HashMap<>();

	public static void updatePosition(int entityId, ResourceLocation dimension, double x, double y, double z) {
		IClientAPI api = JSJourneyMap.getApi();

		if (api == null) return;

		// Coordinates are floored to the block containing them, so movement within one block
		// leaves the marker point unchanged.
		BlockPos pos = BlockPos.containing(x, y, z);
		MarkerOverlay existing = markers.get(entityId);

		if (existing != null) {
			Minecraft mc = Minecraft.getInstance();
			// The move runs on the client thread, and the marker is removed and shown again so
			// JourneyMap redraws it at the new point.
			mc.execute(() -> {
				existing.setPoint(pos);
				api.remove(existing);
				try {
					api.show(existing);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			});
		} else {
			// A 32 by 32 region of the texture with white tint and full opacity, anchored at its
			// centre so the icon's middle sits on the position.
			MapImage icon = new MapImage(
					JSCommon.createId("textures/item/manmade/vehicle/ford_explorer.png"),
					0, 0, 32, 32, 0xffffff, 1.0f)
					.centerAnchors();
			ResourceKey<Level> dimKey = ResourceKey.create(Registries.DIMENSION, dimension);
			MarkerOverlay marker = new MarkerOverlay("galtazo", pos, icon);
			marker.setDimension(dimKey);
			// The marker is stored before show, so even if show throws, the id stays tracked and
			// later updates take the move path.
			markers.put(entityId, marker);
			try {
				api.show(marker);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void remove(int entityId) {
		IClientAPI api = JSJourneyMap.getApi();

		if (api == null) return;

		MarkerOverlay marker = markers.remove(entityId);
		// An id with no marker is ignored.
		if (marker != null) api.remove(marker);
	}
}
