/*
 * Binds each animal type in JSV2Animals to a client animator in TravelersAnimationMap. Several
 * species share animator classes, mostly the v1 raptor, triceratops and Baryonyx ones, but each
 * registration builds its own new instance. init has to run on the client for these bindings to
 * exist.
 */
package jp.galtazo.client.v2.animation;

import jp.galtazo.client.v1.animation.obj.BrachiosaurusAnimator;
import jp.galtazo.client.v1.animation.obj.CearadactylusAnimator;
import jp.galtazo.client.v1.animation.obj.HadrosaurAnimator;
import jp.galtazo.client.v1.animation.obj.RaptorAnimator;
import jp.galtazo.client.v1.animation.obj.ReedFrogAnimator;
import jp.galtazo.client.v1.animation.obj.TriceratopsAnimator;
import jp.galtazo.client.v2.animation.obj.BaryonyxAnimator;
import jp.galtazo.client.v2.animation.obj.ButterflyAnimator;
import jp.galtazo.client.v2.animation.obj.MicroceratusAnimator;
import jp.galtazo.server.v2.animal.JSV2Animals;

import travelers.client.render.animation.entity.TravelersAnimationMap;

public class JSV2Animations {

	/**
	 * Registers twenty pairs, and each animal key appears only once.
	 */
	public static void init() {
		TravelersAnimationMap.register(JSV2Animals.BUTTERFLY, new ButterflyAnimator());

		// TREE_FROG reuses the v1 reed frog animator and LUDODACTYLUS reuses the v1 Cearadactylus
		// one. Only the Butterfly, Baryonyx and Microceratus animator classes come from the v2
		// package.
		TravelersAnimationMap.register(JSV2Animals.TREE_FROG, new ReedFrogAnimator());

		TravelersAnimationMap.register(JSV2Animals.LUDODACTYLUS, new CearadactylusAnimator());

		TravelersAnimationMap.register(JSV2Animals.ACHILLOBATOR, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.ALAMOSAURUS, new BrachiosaurusAnimator());
		TravelersAnimationMap.register(JSV2Animals.BARYONYX, new BaryonyxAnimator());
		TravelersAnimationMap.register(JSV2Animals.CALLOVOSAURUS, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.COELURUS, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.COMPSOGNATHUS, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.DRACOVENATOR, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.EUOPLOCEPHALUS, new TriceratopsAnimator());
		TravelersAnimationMap.register(JSV2Animals.HERRERASAURUS, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.MAIASAURA, new HadrosaurAnimator());
		// METRIACANTHOSAURUS shares the Baryonyx animator class, so it gets the same head tracking
		// and tail swing and looks up the same bone names in its model.
		TravelersAnimationMap.register(JSV2Animals.METRIACANTHOSAURUS, new BaryonyxAnimator());
		TravelersAnimationMap.register(JSV2Animals.MICROCERATUS, new MicroceratusAnimator());
		TravelersAnimationMap.register(JSV2Animals.OTHNIELA, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.PROCERATOSAURUS, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.PROTOCERATOPS, new TriceratopsAnimator());
		TravelersAnimationMap.register(JSV2Animals.SEGISAURUS, new RaptorAnimator());
		TravelersAnimationMap.register(JSV2Animals.STYRACOSAURUS, new TriceratopsAnimator());
	}
}
