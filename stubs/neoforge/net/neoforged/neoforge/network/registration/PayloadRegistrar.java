// Stand-in for NeoForge: net.neoforged.neoforge.network.registration.PayloadRegistrar, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.neoforge.network.registration;

public class PayloadRegistrar {
}
