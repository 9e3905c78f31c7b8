// Stand-in for Minecraft: com.mojang.blaze3d.audio.Channel (one OpenAL sound source; the mod only names it as a mixin target), written from the mod's calls (not Minecraft's code).
package com.mojang.blaze3d.audio;

public class Channel {
}
