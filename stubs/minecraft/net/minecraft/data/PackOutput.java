// Stand-in for Minecraft: net.minecraft.data.PackOutput (where data generation writes its files), written from the mod's calls (not Minecraft's code).
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    public PackOutput(Path outputFolder) {
    }
}
