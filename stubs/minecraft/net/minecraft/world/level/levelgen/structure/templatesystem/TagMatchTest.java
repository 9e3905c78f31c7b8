// Stand-in for Minecraft: net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class TagMatchTest extends net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest {
}
