/*
 * Optional hook for item entities holding the stack, returning false unless overridden.
 */
package jp.galtazo.server.item.obj;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public interface JSItemExtension {
    default boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) { return false; }
}
