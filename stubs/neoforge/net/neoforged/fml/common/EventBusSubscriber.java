// Stand-in for NeoForge: net.neoforged.fml.common.EventBusSubscriber, a plain replacement written from the mod's calls (not the library's own code).
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
    public enum Bus {
        GAME, MOD;
    }
}
