/*
 * Holds one shared instance of each version-2 animal definition in public static fields and
 * creates all of them in init(). The fields stay null until init() runs, so any code that reads
 * them must run after it. The class keeps no other state.
 */
package jp.galtazo.server.v2.animal;

import jp.galtazo.JSCommon;
import jp.galtazo.server.v2.animal.animals.extant.avian.ButterflyAnimal;
import jp.galtazo.server.v2.animal.animals.extant.terrestial.TreeFrogAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.avian.LudodactylusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.AchillobatorAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.AlamosaurusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.BaryonyxAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.CallovosaurusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.CoelurusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.CompsognathusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.DracovenatorAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.EuoplocephalusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.HerrerasaurusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.MaiasauraAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.MetriacanthosaurusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.MicroceratusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.OthnieliaAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.ProceratosaurusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.ProtoceratopsAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.SegisaurusAnimal;
import jp.galtazo.server.v2.animal.animals.extinct.terrestial.StyracosaurusAnimal;

/**
 * Each field is public, static and not final, so any caller can read or reassign it. Nothing here
 * guards against use before init() or against a later overwrite.
 */
public class JSV2Animals
{
    //avian
    public static ButterflyAnimal BUTTERFLY;

    //extant
    public static TreeFrogAnimal TREE_FROG;

    //prehistoric avian
    public static LudodactylusAnimal LUDODACTYLUS;

    //terrestrial
    public static AchillobatorAnimal ACHILLOBATOR;
    public static AlamosaurusAnimal ALAMOSAURUS;
    public static BaryonyxAnimal BARYONYX;
    public static CallovosaurusAnimal CALLOVOSAURUS;
    public static CoelurusAnimal COELURUS;
    public static CompsognathusAnimal COMPSOGNATHUS;
    public static DracovenatorAnimal DRACOVENATOR;
    public static EuoplocephalusAnimal EUOPLOCEPHALUS;
    public static HerrerasaurusAnimal HERRERASAURUS;
    public static MaiasauraAnimal MAIASAURA;
    public static MetriacanthosaurusAnimal METRIACANTHOSAURUS;
    public static MicroceratusAnimal MICROCERATUS;
    /**
     * Callers refer to this field as OTHNIELA, without the i found in the class name
     * OthnieliaAnimal.
     */
    public static OthnieliaAnimal OTHNIELA;
    public static ProceratosaurusAnimal PROCERATOSAURUS;
    public static ProtoceratopsAnimal PROTOCERATOPS;
    public static SegisaurusAnimal SEGISAURUS;
    public static StyracosaurusAnimal STYRACOSAURUS;

    /**
     * Builds every animal definition with its no-argument constructor and stores it in the
     * matching field, in the order written. Each call makes fresh instances, so a second call
     * replaces every field's object while earlier references still point at the old ones. If a
     * constructor throws, the method stops there and the fields after it keep their previous
     * values, which are null on a first call.
     */
    public static void init()
    {
        BUTTERFLY = new ButterflyAnimal();
        TREE_FROG = new TreeFrogAnimal();

        LUDODACTYLUS = new LudodactylusAnimal();

        ACHILLOBATOR = new AchillobatorAnimal();
        ALAMOSAURUS = new AlamosaurusAnimal();
        BARYONYX = new BaryonyxAnimal();
        CALLOVOSAURUS = new CallovosaurusAnimal();
        COELURUS = new CoelurusAnimal();
        COMPSOGNATHUS = new CompsognathusAnimal();
        DRACOVENATOR = new DracovenatorAnimal();
        EUOPLOCEPHALUS = new EuoplocephalusAnimal();
        HERRERASAURUS = new HerrerasaurusAnimal();

        //EXPERIMENTAL FEATURES
        if(JSCommon.config.experimentalFeatures)
        {
        }

        // These constructions run after the experimental-features config check whatever its value,
        // so the flag does not change which of these fields get set.
        MAIASAURA = new MaiasauraAnimal();
        METRIACANTHOSAURUS = new MetriacanthosaurusAnimal();
        MICROCERATUS = new MicroceratusAnimal();
        OTHNIELA = new OthnieliaAnimal();
        PROCERATOSAURUS = new ProceratosaurusAnimal();
        PROTOCERATOPS = new ProtoceratopsAnimal();
        SEGISAURUS = new SegisaurusAnimal();
        STYRACOSAURUS = new StyracosaurusAnimal();
    }
}
