package jp.galtazo.compat.client;

import net.minecraft.resources.ResourceLocation;

/**
 * Standalone model location; the ResourceLocation itself is used as the model path.
 */
public class JSModelLocation {

  public static ResourceLocation standalone(ResourceLocation path) {
    // Identity: the same instance comes back unchanged, so the result can be used anywhere the
    // input could.
    return path;
  }
}
