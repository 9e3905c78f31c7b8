/*
 * Registers the mod's container menu types through NeoForge's register event and stores each
 * resulting supplier in a JSMenus field. init keeps the event in a static field while registration
 * runs, because registerMenu reads it from there rather than from a parameter, and clears it
 * afterwards. On the client, screens are set up once the menus are registered.
 */
package jp.galtazo.neo.server;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import jp.galtazo.JSCommon;
import jp.galtazo.client.screen.JSScreens;
import jp.galtazo.server.menu.JSMenus;
import jp.galtazo.server.menu.obj.GeothermalMachineMenu;
import jp.galtazo.server.menu.obj.NestMenu;
import jp.galtazo.server.menu.obj.TriggerTourRailMenu;
import jp.galtazo.server.menu.obj.machine.BugZapperMenu;
import jp.galtazo.server.menu.obj.machine.CultivatorMachineMenu;
import jp.galtazo.server.menu.obj.machine.DnaModifierMachineMenu;
import jp.galtazo.server.menu.obj.machine.GeneExtractorMenu;
import jp.galtazo.server.menu.obj.machine.GeneticAnalyzerMachineMenu;
import jp.galtazo.server.menu.obj.machine.IncubatorMachineMenu;
import jp.galtazo.server.menu.obj.machine.feeder.AquaticFeederMenu;
import jp.galtazo.server.menu.obj.machine.feeder.CarnivoreFeederMenu;
import jp.galtazo.server.menu.obj.machine.feeder.HerbivoreFeederMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;
import net.neoforged.neoforge.registries.RegisterEvent;

public class JSNeoMenus {
	
	// Only set while init() is registering menus.
	private static RegisterEvent curEvent;
	
	/**
	 * Must be called with the event that is currently being fired. A registerMenu call outside
	 * init finds curEvent null and fails.
	 */
	public static void init(RegisterEvent registerEvent) {
		curEvent = registerEvent;
		initV1(registerEvent);
		// Clearing the field means later calls cannot register through an event whose pass has
		// ended.
		curEvent = null;
	}
	
	private static void initV1(RegisterEvent registerEvent) {
		// Each id is built by JSCommon.createId from the given path, and the returned supplier is
		// kept in the matching JSMenus field for other code to read.
		JSMenus.NEST = registerMenu(JSCommon.createId("small_nest"), NestMenu::new);
		JSMenus.AQUATIC_FEEDER = registerMenu(JSCommon.createId("aquatic_feeder"), AquaticFeederMenu::new);
		JSMenus.HERBIVORE_FEEDER = registerMenu(JSCommon.createId("herbivore_feeder"), HerbivoreFeederMenu::new);
		JSMenus.CARNIVORE_FEEDER = registerMenu(JSCommon.createId("carnivore_feeder"), CarnivoreFeederMenu::new);
		JSMenus.BUG_ZAPPER = registerMenu(JSCommon.createId("bug_zapper"), BugZapperMenu::new);
		JSMenus.CULTIVATOR = registerMenu(JSCommon.createId("cultivator"), CultivatorMachineMenu::new);
		JSMenus.DNA_MODIFIER = registerMenu(JSCommon.createId("dna_modifier"), DnaModifierMachineMenu::new);
		JSMenus.GENE_EXTRACTOR = registerMenu(JSCommon.createId("gene_extractor"), GeneExtractorMenu::new);
		JSMenus.GENETIC_ANALYZER = registerMenu(JSCommon.createId("genetic_analyzer"), GeneticAnalyzerMachineMenu::new);
		JSMenus.INCUBATOR = registerMenu(JSCommon.createId("incubator"), IncubatorMachineMenu::new);
		JSMenus.TRIGGER_TOUR = registerMenu(JSCommon.createId("trigger_tour"), TriggerTourRailMenu::new);
		JSMenus.GEOTHERMAL_MACHINE = registerMenu(JSCommon.createId("geothermal_machine"), GeothermalMachineMenu::new);
		
		// Screen setup runs only on the physical client, after every menu field above has been
		// assigned.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			JSScreens.init();
		}
	}
	
	private static <T extends AbstractContainerMenu, D>Supplier<MenuType<T>> registerMenu(final ResourceLocation location, IContainerFactory<T> factory) {
		// memoize makes the factory run once, so the instance stored in the registry and the one
		// later obtained from the returned supplier are the same MenuType.
		Supplier<MenuType<T>> supplier = Suppliers.memoize(()->IMenuTypeExtension.create(factory));
		// The registry calls supplier::get when it fills the menu registry.
		// IMenuTypeExtension.create wraps the factory so the menu can be built with extra data
		// sent from the server.
		curEvent.register(Registries.MENU, location, supplier::get);
		return supplier;
	}
}
