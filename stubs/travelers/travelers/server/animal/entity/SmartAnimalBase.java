// Stand-in for the travelers library: travelers.server.animal.entity.SmartAnimalBase, a plain replacement written from the mod's calls (not the library's own code).
package travelers.server.animal.entity;

public class SmartAnimalBase extends net.minecraft.world.entity.PathfinderMob {
}
