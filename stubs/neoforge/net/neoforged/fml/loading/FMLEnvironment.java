// Stand-in for NeoForge: net.neoforged.fml.loading.FMLEnvironment, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

// The side this run is; the stand-in loader sets it before any mod class is constructed.
public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
}
