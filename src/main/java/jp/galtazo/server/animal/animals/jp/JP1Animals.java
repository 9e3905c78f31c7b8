/*
 * Holds one public static reference per JP1 animal definition and creates all of them in init.
 * Every field is null until init runs. Each assignment runs that animal's constructor, so
 * construction follows the listed order. A second call to init replaces every object with a new
 * one, while code that stored an earlier reference keeps the old object.
 */
package jp.galtazo.server.animal.animals.jp;

import jp.galtazo.server.animal.animals.jp.jp1.AlamosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.BrachiosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.DilophosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.GallimimusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.HerrerasaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.LambeosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.MesolimulusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.ProceratosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.SegisaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.TriceratopsAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.TroodonAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.TylosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.TyrannosaurusAnimal;
import jp.galtazo.server.animal.animals.jp.jp1.VelociraptorAnimal;

/**
 * The fields are static and non-final, so they are assigned by init rather than at class load, and
 * readers see null before that happens.
 */
public class JP1Animals {
    public static TylosaurusAnimal TYLOSAURUS;
    public static MesolimulusAnimal MESOLIMULUS;
    public static AlamosaurusAnimal ALAMOSAURUS;
    public static BrachiosaurusAnimal BRACHIOSAURUS;
    public static DilophosaurusAnimal DILOPHOSAURUS;
    public static GallimimusAnimal GALLIMIMUS;
    public static HerrerasaurusAnimal HERRERASAURUS;
    public static LambeosaurusAnimal LAMBEOSAURUS;
    public static ProceratosaurusAnimal PROCERATOSAURUS;
    public static SegisaurusAnimal SEGISAURUS;
    public static TriceratopsAnimal TRICERATOPS;
    public static TroodonAnimal TROODON;
    public static TyrannosaurusAnimal TYRANNOSAURUS;
    public static VelociraptorAnimal VELOCIRAPTOR;

    /**
     * Builds all fourteen definitions unconditionally; it must run before any code reads these
     * fields, or that code gets null.
     */
    public static void init(boolean isBoth){
        TYLOSAURUS = new TylosaurusAnimal();
        MESOLIMULUS = new MesolimulusAnimal();
        ALAMOSAURUS = new AlamosaurusAnimal();
        BRACHIOSAURUS = new BrachiosaurusAnimal();
        DILOPHOSAURUS = new DilophosaurusAnimal();
        GALLIMIMUS = new GallimimusAnimal();
        HERRERASAURUS = new HerrerasaurusAnimal();
        LAMBEOSAURUS = new LambeosaurusAnimal();
        PROCERATOSAURUS = new ProceratosaurusAnimal();
        SEGISAURUS = new SegisaurusAnimal();
        TRICERATOPS = new TriceratopsAnimal();
        TROODON = new TroodonAnimal();
        TYRANNOSAURUS = new TyrannosaurusAnimal();
        VELOCIRAPTOR = new VelociraptorAnimal();
    }
}
