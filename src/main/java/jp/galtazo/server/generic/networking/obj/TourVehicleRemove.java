/*
 * Carries one entity id to the client, written and read as a single int.
 */
package jp.galtazo.server.generic.networking.obj;

import collinvht.travelers.server.packet.TravelersPacket;
import collinvht.travelers.server.packet.TravelersPacketsHandler;

import net.minecraft.network.FriendlyByteBuf;

public record TourVehicleRemove(int entityId) implements TravelersPacket {

	@Override
	public void encode(FriendlyByteBuf buf) {
		// Encode and decode each move only this int, so the payload is a fixed four bytes and both
		// sides must change together.
		buf.writeInt(entityId);
	}

	public static TourVehicleRemove decode(FriendlyByteBuf buf) {
		return new TourVehicleRemove(buf.readInt());
	}

	public static TravelersPacketsHandler<TourVehicleRemove> createHandler() {
		return new TravelersPacketsHandler<TourVehicleRemove>() {
			@Override
			public void clientPacket(TourVehicleRemove packet) {
			}
		};
	}
}
