/*
 * Adds a column of version-filter buttons to the creative inventory whenever a JSTab is selected.
 * Each time a tab is selected, the buttons from the previous tab are removed from the screen and
 * the list. Clicking a button stores the chosen version on the tab and on this screen, then
 * rebuilds the menu's item list from the tab's initTabs for that version. The selected version is
 * held on the screen instance, so it carries over when the player switches between tabs.
 */
package jp.galtazo.mixin.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import jp.galtazo.client.screen.obj.widget.NoClickHoverClickButton;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.item.obj.JSTab;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeGuiScreen extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
	@Shadow
	protected abstract void refreshCurrentTabContents(Collection<ItemStack> pSearchResult);
	@Shadow private float scrollOffs;
	/**
	 * Holds the buttons that are currently on screen so the next tab selection can remove them;
	 * without that, they would pile up on each switch.
	 */
	@Unique
	private final List<NoClickHoverClickButton> js$tabButtons = Lists.newArrayList();
	/**
	 * Starts at Versions.ALL; buttons are marked selected by reference equality with this value.
	 */
	@Unique
	public Versions.Version js$selectedVersion = Versions.ALL;

	public CreativeGuiScreen(CreativeModeInventoryScreen.ItemPickerMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
	}

	@Inject(method = "selectTab",
			 at = @At(value = "TAIL"))
	private void selectTab(CreativeModeTab pTab, CallbackInfo ci){
		for(NoClickHoverClickButton js$tabButton:js$tabButtons){
			removeWidget(js$tabButton);
		}
		js$tabButtons.clear();
		// For tabs that are not JSTab, the method stops after clearing, so those tabs show no
		// version buttons.
		if(pTab instanceof JSTab tab) {
			int startX = leftPos-12;
			int startY = topPos+3;
			// Build one version button per registered version, ordered by version id
			AtomicInteger curID = new AtomicInteger();
			Map<ResourceLocation, Versions.Version> versions = Versions.getREGISTRY();
			// Collecting into a LinkedHashMap keeps the sorted order for forEach; the merge
			// function is never needed, because keys come from an existing map.
			Map<ResourceLocation, Versions.Version> sorted = versions.entrySet().stream()
					.sorted(Comparator.comparing(e -> e.getValue().versionId()))
					.collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a,b)->a, LinkedHashMap::new));
			sorted.forEach((resourceLocation, version) -> {
				int index = curID.getAndIncrement();
				int x = startX;
				// The first column starts 12px left of the panel and steps 11px per button, so
				// index 3 sits at topPos + 36.
				int y = startY + index * 11;
				// From index 17 on, buttons move to a second column right of the panel with 12px
				// rows, e.g. index 17 lands at startY.
				if(curID.get()>=18){
					int j = index - 17;
					x = leftPos + 195 + 6;
					y = startY + j * 12;
				}
				NoClickHoverClickButton b = new NoClickHoverClickButton(x, y, 16, 10, Component.empty(), (btn) -> {
					tab.setVersion(version);
					// Each click clears the selection on every button before marking the clicked
					// one, so exactly one button shows as selected.
					assert this.minecraft != null;
					for(NoClickHoverClickButton js$tabButton:js$tabButtons){
						js$tabButton.setSelected(false);
					}
					//noinspection DataFlowIssue
					((NoClickHoverClickButton)btn).setSelected(true);
					js$selectedVersion = version;
					List<ItemStack> items = tab.initTabs().accept(version, new ArrayList<>());
					menu.items.clear();
					menu.items.addAll(items);
					// Scrolling to the stored offset after refilling keeps the grid at the same
					// scroll position for the new item list.
					menu.scrollTo(scrollOffs);
				},
				ResourceLocation.fromNamespaceAndPath(resourceLocation.getNamespace(), "container/gui/v"+ version.versionId()),
				ResourceLocation.fromNamespaceAndPath(resourceLocation.getNamespace(), "container/gui/v"+ version.versionId()+"_hovered")
				);
				b.setSelected(version==js$selectedVersion);
				// Every loop pass reloads the items for the currently selected version, so after
				// the loop the menu shows that version's list; if no versions are registered, the
				// menu items are left untouched.
				List<ItemStack> stacks = tab.initTabs().accept(js$selectedVersion, new ArrayList<>());
				menu.items.clear();
				menu.items.addAll(stacks);
				menu.scrollTo(scrollOffs);
				js$tabButtons.add(b);
				addRenderableWidget(b);
			}
			);
		}
	}
}
