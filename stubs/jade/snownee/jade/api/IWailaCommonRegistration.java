// Stand-in for Jade: snownee.jade.api.IWailaCommonRegistration, a plain replacement written from the mod's calls (not the library's own code).
package snownee.jade.api;

// What a plug-in registers on both sides (the mod registers nothing here).
public interface IWailaCommonRegistration {
}
