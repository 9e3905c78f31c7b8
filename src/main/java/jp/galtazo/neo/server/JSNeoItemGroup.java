/*
 * A creative tab base that carries a selectable version and builds its item list through a
 * JSItemGroupAdder that initTabs() creates once in the constructor. setVersion and getVersion only
 * hold the version, and the search listing does not read it.
 */
package jp.galtazo.neo.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.item.obj.JSItemGroupAdder;
import jp.galtazo.server.item.obj.JSTab;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public abstract class JSNeoItemGroup extends CreativeModeTab implements JSTab {
	
	private final JSItemGroupAdder itemGroupBuilder;
	private Versions.Version version;
	
	public JSNeoItemGroup(CreativeModeTab.Builder builder) {
		// The builder's own display list is set to a single stone stack before the tab is built.
		super(builder.displayItems((itemDisplayParameters, output) -> output.accept(Items.STONE.asItem())));
		
		version = Versions.ALL;
		itemGroupBuilder = initTabs();
	}
	
	@Override
	public void setVersion(Versions.Version value) {
		version = value;
	}
	
	@Override
	public Versions.Version getVersion() {
		return version;
	}
	
	/**
	 * Retrieves the list of items which this tab will add.
	 *
	 * @return the items of this tab across all versions
	 */
	@NotNull
	public Collection<ItemStack> getSearchTabDisplayItems() {
		// Passing Versions.ALL and a fresh list makes the adder fill the list with stacks for
		// every version, whatever version is stored. The stream copy returns an unmodifiable list.
		List<ItemStack> stacks = itemGroupBuilder.accept(Versions.ALL, new ArrayList<>());
		
		return stacks.stream().toList();
	}
}
