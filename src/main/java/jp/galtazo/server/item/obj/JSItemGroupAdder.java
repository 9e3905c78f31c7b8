/*
 * Single-method contract that takes a version and a list of stacks and returns a stack list.
 */
package jp.galtazo.server.item.obj;

import java.util.ArrayList;

import jp.galtazo.server.generic.Versions;

import net.minecraft.world.item.ItemStack;

public interface JSItemGroupAdder {

    ArrayList<ItemStack> accept(Versions.Version version, ArrayList<ItemStack> origin);
}
