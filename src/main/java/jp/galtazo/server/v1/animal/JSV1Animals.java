/*
 * Creates and holds one instance of each of the twenty-four v1 animal definitions: seven extant,
 * two aquatic, two avian and thirteen terrestrial. Every field stays null until init runs, so code
 * that reads them must run after that call. Each init call builds new objects and overwrites every
 * field, so references taken before a second call no longer match the fields. Constructing an
 * animal, as shown for AlligatorAnimal and BasiliskAnimal, passes a name string to
 * AbstractJSAnimal and attaches an animations object. The apply methods of those classes are not
 * called here.
 */
package jp.galtazo.server.v1.animal;

import jp.galtazo.server.v1.animal.animals.extant.AlligatorAnimal;
import jp.galtazo.server.v1.animal.animals.extant.BasiliskAnimal;
import jp.galtazo.server.v1.animal.animals.extant.BonitoAnimal;
import jp.galtazo.server.v1.animal.animals.extant.GoatAnimal;
import jp.galtazo.server.v1.animal.animals.extant.MosquitoAnimal;
import jp.galtazo.server.v1.animal.animals.extant.OstrichAnimal;
import jp.galtazo.server.v1.animal.animals.extant.ReedFrogAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.aquatic.MesolimulusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.aquatic.TylosaurusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.avian.CearadactylusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.avian.MeganeuraAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.ApatosaurusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.BrachiosaurusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.DilophosaurusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.DryosaurusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.GallimimusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.HadrosaurusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.ParasaurolophusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.ProcompsognathusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.StegosaurusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.TriceratopsAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.TroodonAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.TyrannosaurusAnimal;
import jp.galtazo.server.v1.animal.animals.extinct.terrestial.VelociraptorAnimal;

public class JSV1Animals {

    // Extant
    public static AlligatorAnimal ALLIGATOR;
    /**
     * Each field has its concrete animal class as its type, so reading BASILISK gives a
     * BasiliskAnimal with no cast.
     */
    public static BasiliskAnimal BASILISK;
    public static BonitoAnimal BONITO;
    public static GoatAnimal GOAT;
    public static MosquitoAnimal MOSQUITO;
    public static OstrichAnimal OSTRICH;
    public static ReedFrogAnimal REED_FROG;

    // Extinct
    //-- Aquatic
    public static TylosaurusAnimal TYLOSAURUS;
    /**
     * The field order in each group matches the assignment order in init. Adding an animal needs
     * both a field and a constructor line there, or the new field stays null.
     */
    public static MesolimulusAnimal MESOLIMULUS;
    //-- Avian
    public static CearadactylusAnimal CEARADACTYLUS;
    public static MeganeuraAnimal MEGANEURA;
    //-- Terrestial
    public static ApatosaurusAnimal APATOSAURUS;
    public static BrachiosaurusAnimal BRACHIOSAURUS;
    public static DilophosaurusAnimal DILOPHOSAURUS;
    public static DryosaurusAnimal DRYOSAURUS;
    public static GallimimusAnimal GALLIMIMUS;
    public static HadrosaurusAnimal HADROSAURUS;
    public static ParasaurolophusAnimal PARASAUROLOPHUS;
    public static ProcompsognathusAnimal PROCOMPSOGNATHUS;
    public static StegosaurusAnimal STEGOSAURUS;
    public static TriceratopsAnimal TRICERATOPS;
    public static TroodonAnimal TROODON;
    public static TyrannosaurusAnimal TYRANNOSAURUS;
    /**
     * The last field. Everything from ALLIGATOR down to here is public, static and not final, so
     * its value is whatever the latest init call assigned.
     */
    public static VelociraptorAnimal VELOCIRAPTOR;

    /**
     * Builds the animals one at a time in field order. Nothing stops a second call, which replaces
     * all twenty-four instances.
     */
    public static void init() {
        // Extant
        ALLIGATOR = new AlligatorAnimal();
        // The BasiliskAnimal constructor only stores the name "basilisk" and a new
        // BasiliskAnimations, so this line fills the field without calling any of its apply
        // methods.
        BASILISK = new BasiliskAnimal();
        BONITO = new BonitoAnimal();
        GOAT = new GoatAnimal();
        MOSQUITO = new MosquitoAnimal();
        OSTRICH = new OstrichAnimal();
        REED_FROG = new ReedFrogAnimal();
        // Extinct
        //-- Aquatic
        TYLOSAURUS = new TylosaurusAnimal();
        // Aquatic and avian animals are built just like the extant ones. The group comments only
        // sort the lines.
        MESOLIMULUS = new MesolimulusAnimal();
        //-- Avian
        CEARADACTYLUS = new CearadactylusAnimal();
        MEGANEURA = new MeganeuraAnimal();
        //-- Terrestial
        APATOSAURUS = new ApatosaurusAnimal();
        // Terrestrial animals are assigned in the same order as their fields, from APATOSAURUS
        // through VELOCIRAPTOR.
        BRACHIOSAURUS = new BrachiosaurusAnimal();
        DILOPHOSAURUS = new DilophosaurusAnimal();
        DRYOSAURUS = new DryosaurusAnimal();
        GALLIMIMUS = new GallimimusAnimal();
        HADROSAURUS = new HadrosaurusAnimal();
        PARASAUROLOPHUS = new ParasaurolophusAnimal();
        PROCOMPSOGNATHUS = new ProcompsognathusAnimal();
        STEGOSAURUS = new StegosaurusAnimal();
        TRICERATOPS = new TriceratopsAnimal();
        TROODON = new TroodonAnimal();
        TYRANNOSAURUS = new TyrannosaurusAnimal();
        // Once this line runs, every field in the class has been assigned.
        VELOCIRAPTOR = new VelociraptorAnimal();
    }
}
