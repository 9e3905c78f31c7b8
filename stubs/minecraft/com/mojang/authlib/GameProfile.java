// Stand-in for Minecraft: com.mojang.authlib.GameProfile, a plain replacement written from the mod's calls (not the library's own code).
package com.mojang.authlib;

public class GameProfile {
}
