/*
 * Binds each version-one animal type to the client animator that drives its procedural bone motion
 * by registering pairs in TravelersAnimationMap. The mapping exists only after init runs. Every
 * entry gets a new animator instance, so types that share an animator class still get separate
 * objects.
 */
package jp.galtazo.client.v1.animation;

import jp.galtazo.client.v1.animation.obj.AlligatorAnimator;
import jp.galtazo.client.v1.animation.obj.ApatosaurusAnimator;
import jp.galtazo.client.v1.animation.obj.BasiliskAnimator;
import jp.galtazo.client.v1.animation.obj.BonitoAnimator;
import jp.galtazo.client.v1.animation.obj.BrachiosaurusAnimator;
import jp.galtazo.client.v1.animation.obj.CearadactylusAnimator;
import jp.galtazo.client.v1.animation.obj.DilophosaurusAnimator;
import jp.galtazo.client.v1.animation.obj.GallimimusAnimator;
import jp.galtazo.client.v1.animation.obj.GoatAnimator;
import jp.galtazo.client.v1.animation.obj.HadrosaurAnimator;
import jp.galtazo.client.v1.animation.obj.MeganeuraAnimator;
import jp.galtazo.client.v1.animation.obj.OstrichAnimator;
import jp.galtazo.client.v1.animation.obj.RaptorAnimator;
import jp.galtazo.client.v1.animation.obj.ReedFrogAnimator;
import jp.galtazo.client.v1.animation.obj.StegosaurAnimator;
import jp.galtazo.client.v1.animation.obj.TriceratopsAnimator;
import jp.galtazo.client.v1.animation.obj.TroodonAnimator;
import jp.galtazo.client.v1.animation.obj.TylosaurusAnimator;
import jp.galtazo.client.v1.animation.obj.TyrannosaurusAnimator;
import jp.galtazo.server.v1.animal.JSV1Animals;

import travelers.client.render.animation.entity.TravelersAnimationMap;

public class JSV1Animations {

    public static void init() {

        // The alligator animator tilts its root only while the animal is in water.
        TravelersAnimationMap.register(JSV1Animals.ALLIGATOR, new AlligatorAnimator());
        TravelersAnimationMap.register(JSV1Animals.BASILISK, new BasiliskAnimator());
        // The bonito tilts with its swim direction while in water.
        TravelersAnimationMap.register(JSV1Animals.BONITO, new BonitoAnimator());
        TravelersAnimationMap.register(JSV1Animals.GOAT, new GoatAnimator());
        TravelersAnimationMap.register(JSV1Animals.OSTRICH, new OstrichAnimator());
        TravelersAnimationMap.register(JSV1Animals.REED_FROG, new ReedFrogAnimator());
        TravelersAnimationMap.register(JSV1Animals.TYLOSAURUS, new TylosaurusAnimator());
        // Cearadactylus tilts whenever it is off the ground and has no tail chain.
        TravelersAnimationMap.register(JSV1Animals.CEARADACTYLUS, new CearadactylusAnimator());
        TravelersAnimationMap.register(JSV1Animals.MEGANEURA, new MeganeuraAnimator());
        // Apatosaurus and Brachiosaurus solve leg IK only once growth passes 70 percent.
        TravelersAnimationMap.register(JSV1Animals.APATOSAURUS, new ApatosaurusAnimator());
        TravelersAnimationMap.register(JSV1Animals.BRACHIOSAURUS, new BrachiosaurusAnimator());
        TravelersAnimationMap.register(JSV1Animals.DILOPHOSAURUS, new DilophosaurusAnimator());
        TravelersAnimationMap.register(JSV1Animals.GALLIMIMUS, new GallimimusAnimator());
        // Hadrosaurus and Parasaurolophus both use HadrosaurAnimator, so their models are posed
        // from the same bone names and settings.
        TravelersAnimationMap.register(JSV1Animals.HADROSAURUS, new HadrosaurAnimator());
        TravelersAnimationMap.register(JSV1Animals.PARASAUROLOPHUS, new HadrosaurAnimator());
        // RaptorAnimator is shared by three types: Procompsognathus here, Velociraptor and
        // Dryosaurus below, each with its own instance.
        TravelersAnimationMap.register(JSV1Animals.PROCOMPSOGNATHUS, new RaptorAnimator());
        TravelersAnimationMap.register(JSV1Animals.STEGOSAURUS, new StegosaurAnimator());
        TravelersAnimationMap.register(JSV1Animals.TROODON, new TroodonAnimator());
        TravelersAnimationMap.register(JSV1Animals.TYRANNOSAURUS, new TyrannosaurusAnimator());
        TravelersAnimationMap.register(JSV1Animals.VELOCIRAPTOR, new RaptorAnimator());
        TravelersAnimationMap.register(JSV1Animals.TRICERATOPS, new TriceratopsAnimator());
        TravelersAnimationMap.register(JSV1Animals.DRYOSAURUS, new RaptorAnimator());

    }

}
