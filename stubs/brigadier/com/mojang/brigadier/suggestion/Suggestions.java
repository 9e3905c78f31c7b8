// Stand-in for Mojang's Brigadier: com.mojang.brigadier.suggestion.Suggestions (a list of completions), written for the stand-ins' own working (not the library's own code).
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(List<Suggestion> list) {
        this.list = List.copyOf(list);
    }

    public List<Suggestion> getList() {
        return list;
    }
}
