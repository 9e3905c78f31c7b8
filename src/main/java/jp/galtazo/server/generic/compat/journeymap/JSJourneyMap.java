/*
 * Receives the JourneyMap client API when the plugin is initialized and keeps it in a static field
 * so marker code can reach it; getApi returns null until initialize has run.
 */
package jp.galtazo.server.generic.compat.journeymap;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.common.JourneyMapPlugin;

@SuppressWarnings("unused")
@JourneyMapPlugin(apiVersion = "2.0.0")
public class JSJourneyMap implements IClientPlugin {
	private static IClientAPI jmApi;

	public static IClientAPI getApi() {
		return jmApi;
	}

	@Override
	public void initialize(IClientAPI api) {
		JSJourneyMap.jmApi = api;
	}

	@Override
	public String getModId() {
		return "galtazo";
	}
}
