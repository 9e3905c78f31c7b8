/*
 * Block data object that also carries a supplier for another block, taken as the first constructor
 * argument; every other argument passes unchanged to BlockDataObject.
 */
package jp.galtazo.datagen.obj;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

public class SignDataObject extends BlockDataObject
{
	private final Supplier<Block> block;
	public SignDataObject(Supplier<Block> other, String translation, String prefix, BlockModelType modelType, ItemModelType itemModelType, String overrideName)
	{
		super(translation, prefix, modelType, itemModelType, overrideName);
		this.block = other;
	}

	/**
	 * Same as the constructor above, but without overrideName, so the four-argument superclass
	 * constructor is used.
	 */
	public SignDataObject(Supplier<Block> other, String translation, String prefix, BlockModelType modelType, ItemModelType itemModelType)
	{
		super(translation, prefix, modelType, itemModelType);
		this.block = other;
	}

	public Supplier<Block> getBlock()
	{
		return this.block;
	}
}
