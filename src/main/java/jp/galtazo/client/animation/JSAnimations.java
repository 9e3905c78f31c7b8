/*
 * Maps each of the 65 animal entries to a client animator through TravelersAnimationMap. Only 23
 * animator classes are used, so most classes serve several species. Every call creates a new
 * instance, so species that share a class still get separate animator objects, each with its own
 * per-entity bone cache.
 */
package jp.galtazo.client.animation;

import jp.galtazo.client.animation.obj.AlligatorAnimator;
import jp.galtazo.client.animation.obj.ApatosaurusAnimator;
import jp.galtazo.client.animation.obj.BaryonyxAnimator;
import jp.galtazo.client.animation.obj.BasiliskAnimator;
import jp.galtazo.client.animation.obj.BonitoAnimator;
import jp.galtazo.client.animation.obj.BrachiosaurusAnimator;
import jp.galtazo.client.animation.obj.ButterflyAnimator;
import jp.galtazo.client.animation.obj.CearadactylusAnimator;
import jp.galtazo.client.animation.obj.DilophosaurusAnimator;
import jp.galtazo.client.animation.obj.GallimimusAnimator;
import jp.galtazo.client.animation.obj.GoatAnimator;
import jp.galtazo.client.animation.obj.HadrosaurAnimator;
import jp.galtazo.client.animation.obj.MamenchisaurusAnimator;
import jp.galtazo.client.animation.obj.MeganeuraAnimator;
import jp.galtazo.client.animation.obj.MicroceratusAnimator;
import jp.galtazo.client.animation.obj.OstrichAnimator;
import jp.galtazo.client.animation.obj.RaptorAnimator;
import jp.galtazo.client.animation.obj.ReedFrogAnimator;
import jp.galtazo.client.animation.obj.StegosaurAnimator;
import jp.galtazo.client.animation.obj.TriceratopsAnimator;
import jp.galtazo.client.animation.obj.TroodonAnimator;
import jp.galtazo.client.animation.obj.TylosaurusAnimator;
import jp.galtazo.client.animation.obj.TyrannosaurusAnimator;
import jp.galtazo.server.animal.JSAnimals;

import travelers.client.render.animation.entity.TravelersAnimationMap;

public class JSAnimations {

    public static void init() {
        // The alligator animator is used here and for DEINOSUCHUS.
        TravelersAnimationMap.register(JSAnimals.ALLIGATOR, new AlligatorAnimator());
        TravelersAnimationMap.register(JSAnimals.BASILISK, new BasiliskAnimator());
        // The bonito animator is also used for BANANOGMIUS, OREOCHIMA and GUAPOTE, four entries in
        // total.
        TravelersAnimationMap.register(JSAnimals.BONITO, new BonitoAnimator());
        TravelersAnimationMap.register(JSAnimals.GOAT, new GoatAnimator());
        TravelersAnimationMap.register(JSAnimals.OSTRICH, new OstrichAnimator());
        // The reed frog animator is also used for TREE_FROG.
        TravelersAnimationMap.register(JSAnimals.REED_FROG, new ReedFrogAnimator());
        TravelersAnimationMap.register(JSAnimals.TYLOSAURUS, new TylosaurusAnimator());
        // The cearadactylus animator serves five entries: this one plus LUDODACTYLUS, TAPEJARA,
        // RHAMPHORHYNCHUS and DIMORPHODON.
        TravelersAnimationMap.register(JSAnimals.CEARADACTYLUS, new CearadactylusAnimator());
        TravelersAnimationMap.register(JSAnimals.MEGANEURA, new MeganeuraAnimator());
        TravelersAnimationMap.register(JSAnimals.APATOSAURUS, new ApatosaurusAnimator());
        // The brachiosaurus animator is also used for ALAMOSAURUS.
        TravelersAnimationMap.register(JSAnimals.BRACHIOSAURUS, new BrachiosaurusAnimator());
        TravelersAnimationMap.register(JSAnimals.DILOPHOSAURUS, new DilophosaurusAnimator());
        TravelersAnimationMap.register(JSAnimals.GALLIMIMUS, new GallimimusAnimator());
        // The hadrosaur animator serves four entries: HADROSAURUS, PARASAUROLOPHUS, MAIASAURA and
        // CORYTHOSAURUS.
        TravelersAnimationMap.register(JSAnimals.HADROSAURUS, new HadrosaurAnimator());
        TravelersAnimationMap.register(JSAnimals.PARASAUROLOPHUS, new HadrosaurAnimator());
        // RaptorAnimator is the most reused class, with 16 registrations in this method.
        TravelersAnimationMap.register(JSAnimals.PROCOMPSOGNATHUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.STEGOSAURUS, new StegosaurAnimator());
        TravelersAnimationMap.register(JSAnimals.TROODON, new TroodonAnimator());
        // The tyrannosaurus animator serves six entries, including SPINOSAURUS, ALBERTOSAURUS,
        // MAPUSAURUS, CARCHARODONTOSAURUS and INDOMINUS.
        TravelersAnimationMap.register(JSAnimals.TYRANNOSAURUS, new TyrannosaurusAnimator());
        TravelersAnimationMap.register(JSAnimals.VELOCIRAPTOR, new RaptorAnimator());
        // The triceratops animator serves seven entries, among them EUOPLOCEPHALUS, PROTOCERATOPS,
        // STYRACOSAURUS, LYCAENOPS, POSTOSUCHUS and ORNITHOSUCHUS.
        TravelersAnimationMap.register(JSAnimals.TRICERATOPS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSAnimals.DRYOSAURUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.BUTTERFLY, new ButterflyAnimator());
        TravelersAnimationMap.register(JSAnimals.TREE_FROG, new ReedFrogAnimator());
        TravelersAnimationMap.register(JSAnimals.LUDODACTYLUS, new CearadactylusAnimator());
        TravelersAnimationMap.register(JSAnimals.ACHILLOBATOR, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.ALAMOSAURUS, new BrachiosaurusAnimator());
        // The baryonyx animator is also used for METRIACANTHOSAURUS and CERATOSAURUS.
        TravelersAnimationMap.register(JSAnimals.BARYONYX, new BaryonyxAnimator());
        TravelersAnimationMap.register(JSAnimals.CALLOVOSAURUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.COELURUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.COMPSOGNATHUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.DRACOVENATOR, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.EUOPLOCEPHALUS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSAnimals.HERRERASAURUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.MAIASAURA, new HadrosaurAnimator());
        TravelersAnimationMap.register(JSAnimals.METRIACANTHOSAURUS, new BaryonyxAnimator());
        // The microceratus animator is also used for LEPTOCEROPS.
        TravelersAnimationMap.register(JSAnimals.MICROCERATUS, new MicroceratusAnimator());
        TravelersAnimationMap.register(JSAnimals.OTHNIELA, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.PROCERATOSAURUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.PROTOCERATOPS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSAnimals.SEGISAURUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.STYRACOSAURUS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSAnimals.BANANOGMIUS, new BonitoAnimator());
        TravelersAnimationMap.register(JSAnimals.OREOCHIMA, new BonitoAnimator());
        TravelersAnimationMap.register(JSAnimals.COELOPHYSIS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.LYCAENOPS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSAnimals.POSTOSUCHUS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSAnimals.TAPEJARA, new CearadactylusAnimator());
        TravelersAnimationMap.register(JSAnimals.RHAMPHORHYNCHUS, new CearadactylusAnimator());
        TravelersAnimationMap.register(JSAnimals.ORNITHOSUCHUS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSAnimals.GUAPOTE, new BonitoAnimator());
        TravelersAnimationMap.register(JSAnimals.CERATOSAURUS, new BaryonyxAnimator());
        TravelersAnimationMap.register(JSAnimals.CORYTHOSAURUS, new HadrosaurAnimator());
        // The mamenchisaurus animator is used only for this entry.
        TravelersAnimationMap.register(JSAnimals.MAMENCHISAURUS, new MamenchisaurusAnimator());
        TravelersAnimationMap.register(JSAnimals.MUSSAURUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.SPINOSAURUS, new TyrannosaurusAnimator());
        TravelersAnimationMap.register(JSAnimals.DEINONYCHUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.DEINOSUCHUS, new AlligatorAnimator());
        TravelersAnimationMap.register(JSAnimals.DIMORPHODON, new CearadactylusAnimator());
        TravelersAnimationMap.register(JSAnimals.ALBERTOSAURUS, new TyrannosaurusAnimator());
        TravelersAnimationMap.register(JSAnimals.LEPTOCEROPS, new MicroceratusAnimator());
        TravelersAnimationMap.register(JSAnimals.ORODROMEUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSAnimals.MAPUSAURUS, new TyrannosaurusAnimator());
        TravelersAnimationMap.register(JSAnimals.CARCHARODONTOSAURUS, new TyrannosaurusAnimator());
        // The last registration; an entry added to JSAnimals has no client animator unless a line
        // is added to this method.
        TravelersAnimationMap.register(JSAnimals.INDOMINUS, new TyrannosaurusAnimator());
    }
}
