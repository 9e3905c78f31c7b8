/*
 * Sends a block position to the client, whose handler opens the coaster anchor screen for that
 * position. The position is the only field, so encode and decode each handle exactly one value and
 * must stay in step.
 */
package jp.galtazo.server.generic.networking.obj;

import collinvht.travelers.server.packet.TravelersPacket;
import collinvht.travelers.server.packet.TravelersPacketsHandler;

import jp.galtazo.client.screen.JSScreens;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

public record OpenCoasterGui(BlockPos pos) implements TravelersPacket {

	@Override
	public void encode(FriendlyByteBuf buf) {
		buf.m_130064_(pos);
	}

	public static OpenCoasterGui decode(FriendlyByteBuf buf) {
		return new OpenCoasterGui(buf.m_130135_());
	}

	public static TravelersPacketsHandler<OpenCoasterGui> createHandler() {
		return new TravelersPacketsHandler<OpenCoasterGui>() {
			@Override
			public void clientPacket(OpenCoasterGui packet) {
				JSScreens.openCoasterAnchorScreen(packet.pos());
			}
		};
	}
}
