// Stand-in for Jade: snownee.jade.api.config.IPluginConfig, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api.config;

// The player's settings for plug-ins (the mod reads none).
public interface IPluginConfig {
}
