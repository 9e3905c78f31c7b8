// Stand-in for Jade: snownee.jade.api.IWailaPlugin, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

// A Jade plug-in: register() is called on both sides, registerClient() on a client only.
public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }

    default void registerClient(IWailaClientRegistration registration) {
    }
}
