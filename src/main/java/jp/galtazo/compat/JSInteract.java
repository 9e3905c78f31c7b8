/*
 * Aliases InteractionResult.CONSUME under the SUCCESS_NO_ITEM_USED name.
 */
package jp.galtazo.compat;

import net.minecraft.world.InteractionResult;

public class JSInteract {
    public static final InteractionResult SUCCESS_NO_ITEM_USED = InteractionResult.CONSUME;
}
