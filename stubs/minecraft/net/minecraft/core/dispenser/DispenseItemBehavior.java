// Stand-in for Minecraft: net.minecraft.core.dispenser.DispenseItemBehavior (what a dispenser does with an item), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.dispenser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface DispenseItemBehavior {
    Logger LOGGER = LoggerFactory.getLogger(DispenseItemBehavior.class);

    // gives what remains of the stack
    ItemStack dispense(BlockSource source, ItemStack stack);
}
