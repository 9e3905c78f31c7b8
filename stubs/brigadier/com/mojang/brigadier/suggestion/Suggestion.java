// Stand-in for Mojang's Brigadier: com.mojang.brigadier.suggestion.Suggestion (one completion: text replacing input from start), written for the stand-ins' own working (not the library's own code).
package com.mojang.brigadier.suggestion;

public record Suggestion(int start, String text) {
}
