// Stand-in for Minecraft: net.minecraft.commands.SharedSuggestionProvider, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.commands;

public class SharedSuggestionProvider {
}
