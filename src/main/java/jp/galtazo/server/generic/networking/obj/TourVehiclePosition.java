/*
 * Carries an entity id, a position as three doubles and a dimension id to the client.
 */
package jp.galtazo.server.generic.networking.obj;

import collinvht.travelers.server.packet.TravelersPacket;
import collinvht.travelers.server.packet.TravelersPacketsHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record TourVehiclePosition(int entityId, double x, double y, double z, ResourceLocation dimension) implements TravelersPacket {

	@Override
	public void encode(FriendlyByteBuf buf) {
		buf.writeInt(entityId);
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
		buf.m_130070_(dimension.toString());
	}

	public static TourVehiclePosition decode(FriendlyByteBuf buf) {
		return new TourVehiclePosition(buf.readInt(), buf.readDouble(), buf.readDouble(), buf.readDouble(), ResourceLocation.m_135820_(buf.m_130277_()));
	}

	public static TravelersPacketsHandler<TourVehiclePosition> createHandler() {
		return new TravelersPacketsHandler<TourVehiclePosition>() {
			@Override
			public void clientPacket(TourVehiclePosition packet) {
			}
		};
	}

}
