// Stand-in for Jade: snownee.jade.api.IWailaClientRegistration, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

public class IWailaClientRegistration {
}
