// Stand-in for Minecraft: com.mojang.authlib.GameProfile, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.authlib;

// A player's account: its id and name.
public class GameProfile {
    private final java.util.UUID id;
    private final String name;

    public GameProfile(java.util.UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public java.util.UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
