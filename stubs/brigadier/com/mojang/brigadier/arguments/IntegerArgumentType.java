// Stand-in for Brigadier (Mojang's command library): com.mojang.brigadier.arguments.IntegerArgumentType, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {
}
