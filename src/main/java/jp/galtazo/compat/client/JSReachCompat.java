/*
 * Static client-side accessors for a player's entity reach attribute value and the Minecraft
 * client's current partial tick.
 */
package jp.galtazo.compat.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;

public class JSReachCompat {

  /** Reads the ForgeMod.ENTITY_REACH attribute. */
  public static double entityReach(Player player) {
    return player.m_21133_(ForgeMod.ENTITY_REACH.get());
  }

  public static float partialTick(Minecraft mc) {
    return mc.m_91296_();
  }
}
