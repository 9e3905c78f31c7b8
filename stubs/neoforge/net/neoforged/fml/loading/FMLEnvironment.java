// Stand-in for NeoForge: net.neoforged.fml.loading.FMLEnvironment, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.loading;

public class FMLEnvironment {
}
