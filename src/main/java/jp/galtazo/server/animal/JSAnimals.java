/*
 * Creates and holds one static instance per animal type, builds a cached, name-sorted list of
 * every JSAnimal found in the shared TravelersAnimalRegistry, and groups animals by Era. init
 * fills the static fields, with some types created only when experimental or debugging flags are
 * set, so those fields stay null otherwise. getAnimals scans the registry the first time it finds
 * at least one JSAnimal and then reuses that list. getAnimal searches that list by name.
 * setEraEnabled and hasEra share a static map from Era to a name-sorted list of animals, which
 * getAnimalMap hands out as the same live instance.
 */
package jp.galtazo.server.animal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import jp.galtazo.JSCommon;
import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.animals.VisitorAnimal;
import jp.galtazo.server.animal.animals.extant.aquatic.v1.BonitoAnimal;
import jp.galtazo.server.animal.animals.extant.aquatic.v4.GuapoteAnimal;
import jp.galtazo.server.animal.animals.extant.avian.v1.MosquitoAnimal;
import jp.galtazo.server.animal.animals.extant.avian.v2.ButterflyAnimal;
import jp.galtazo.server.animal.animals.extant.terrestial.v1.AlligatorAnimal;
import jp.galtazo.server.animal.animals.extant.terrestial.v1.BasiliskAnimal;
import jp.galtazo.server.animal.animals.extant.terrestial.v1.GoatAnimal;
import jp.galtazo.server.animal.animals.extant.terrestial.v1.OstrichAnimal;
import jp.galtazo.server.animal.animals.extant.terrestial.v1.ReedFrogAnimal;
import jp.galtazo.server.animal.animals.extant.terrestial.v2.TreeFrogAnimal;
import jp.galtazo.server.animal.animals.extinct.aquatic.v1.MesolimulusAnimal;
import jp.galtazo.server.animal.animals.extinct.aquatic.v1.TylosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.aquatic.v2_5.BananogmiusAnimal;
import jp.galtazo.server.animal.animals.extinct.aquatic.v2_5.OreochimaAnimal;
import jp.galtazo.server.animal.animals.extinct.avian.v1.CearadactylusAnimal;
import jp.galtazo.server.animal.animals.extinct.avian.v1.MeganeuraAnimal;
import jp.galtazo.server.animal.animals.extinct.avian.v2.LudodactylusAnimal;
import jp.galtazo.server.animal.animals.extinct.avian.v3.RhamphorhynchusAnimal;
import jp.galtazo.server.animal.animals.extinct.avian.v3.TapejaraAnimal;
import jp.galtazo.server.animal.animals.extinct.avian.v5.DimorphodonAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.ApatosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.BrachiosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.DilophosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.DryosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.GallimimusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.HadrosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.ParasaurolophusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.ProcompsognathusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.StegosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.TriceratopsAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.TroodonAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.TyrannosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v1.VelociraptorAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.AchillobatorAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.AlamosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.BaryonyxAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.CallovosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.CoelurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.CompsognathusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.DracovenatorAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.EuoplocephalusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.HerrerasaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.MaiasauraAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.MetriacanthosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.MicroceratusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.OthnieliaAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.ProceratosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.ProtoceratopsAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.SegisaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2.StyracosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v2_5.ParasuchusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v3.CoelophysisAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v3.EstemmenosuchusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v3.LycaenopsAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v3.MinmiAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v3.OrnithosuchusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v3.PostosuchusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v4.CeratosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v4.CorythosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v4.MamenchisaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v4.MussaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v4.SpinosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v5.AlbertosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v5.DeinonychusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v5.DeinosuchusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v5.LeptoceratopsAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v5.MapusaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v5.OrodromeusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v5_5.CarcharodontosaurusAnimal;
import jp.galtazo.server.animal.animals.extinct.terrestial.v6.IndominusAnimal;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.generic.obj.Era;

import travelers.TravelersMain;
import travelers.server.animal.TravelersAnimal;
import travelers.server.animal.TravelersAnimalRegistry;

/**
 * Only static members, so every caller shares one set of animal instances, one cached animal list
 * and one era map for the life of the class.
 */
public class JSAnimals {
    /**
     * Created on every init call regardless of flags, like the other fields that init assigns
     * outside an if.
     */
    public static VisitorAnimal VISITOR;

    public static AlligatorAnimal ALLIGATOR;
    public static BasiliskAnimal BASILISK;
    public static BonitoAnimal BONITO;
    public static GoatAnimal GOAT;
    public static MosquitoAnimal MOSQUITO;
    public static OstrichAnimal OSTRICH;
    public static ReedFrogAnimal REED_FROG;
    public static ButterflyAnimal BUTTERFLY;
    public static TreeFrogAnimal TREE_FROG;
    public static GuapoteAnimal GUAPOTE;

    /**
     * Fields from here on split into two groups: those init always assigns, and those it assigns
     * only under a flag. A gated field stays null unless its condition held on some init call.
     */
    public static TylosaurusAnimal TYLOSAURUS;
    public static MesolimulusAnimal MESOLIMULUS;
    public static CearadactylusAnimal CEARADACTYLUS;
    public static MeganeuraAnimal MEGANEURA;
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
    public static VelociraptorAnimal VELOCIRAPTOR;

    public static LudodactylusAnimal LUDODACTYLUS;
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
    public static OthnieliaAnimal OTHNIELA;
    public static ProceratosaurusAnimal PROCERATOSAURUS;
    public static ProtoceratopsAnimal PROTOCERATOPS;
    public static SegisaurusAnimal SEGISAURUS;
    public static StyracosaurusAnimal STYRACOSAURUS;

    public static BananogmiusAnimal BANANOGMIUS;
    public static OreochimaAnimal OREOCHIMA;

    public static ParasuchusAnimal PARASUCHUS;

    public static CoelophysisAnimal COELOPHYSIS;
    public static EstemmenosuchusAnimal ESTEMMONOSUCHUS;
    public static LycaenopsAnimal LYCAENOPS;
    public static MinmiAnimal MINMI;
    public static PostosuchusAnimal POSTOSUCHUS;
    public static TapejaraAnimal TAPEJARA;

    public static RhamphorhynchusAnimal RHAMPHORHYNCHUS;
    public static OrnithosuchusAnimal ORNITHOSUCHUS;
    public static CorythosaurusAnimal CORYTHOSAURUS;
    public static CeratosaurusAnimal CERATOSAURUS;
    public static MamenchisaurusAnimal MAMENCHISAURUS;
    public static MussaurusAnimal MUSSAURUS;
    public static SpinosaurusAnimal SPINOSAURUS;
    public static DeinonychusAnimal DEINONYCHUS;
    public static DeinosuchusAnimal DEINOSUCHUS;
    public static DimorphodonAnimal DIMORPHODON;
    public static AlbertosaurusAnimal ALBERTOSAURUS;
    public static OrodromeusAnimal ORODROMEUS;
    public static LeptoceratopsAnimal LEPTOCEROPS;
    public static MapusaurusAnimal MAPUSAURUS;
    public static CarcharodontosaurusAnimal CARCHARODONTOSAURUS;
    public static IndominusAnimal INDOMINUS;

    /**
     * Each list in this map is kept sorted by animal name by setEraEnabled. The map is final, but
     * its contents can change through getAnimalMap, since that returns this same object.
     */
    private static final HashMap<Era, ArrayList<JSAnimal<?>>> animalMap = new HashMap<>();
    /**
     * Cached result of getAnimals. It is null until the first call. An empty scan is stored here
     * but does not count as cached, because getAnimals checks both null and isEmpty.
     */
    private static ArrayList<JSAnimal<?>> animals;


    /**
     * Each call builds fresh instances and overwrites the fields it assigns. Gated fields are
     * assigned only when their flag holds, so a later call with the flag off leaves an earlier
     * instance in place rather than nulling it.
     */
    public static void init() {
        final boolean isDebugging = TravelersMain.isDebugging();
        final boolean experimental = JSCommon.config.experimentalFeatures;
        // isBoth needs all three conditions: debug mode, the experimental config option and the
        // extraAnimals constant. For example, with experimental on but debugging off, BANANOGMIUS
        // and CERATOSAURUS are created while SEGISAURUS and INDOMINUS stay null.
        final boolean isBoth = isDebugging && experimental && JSConstants.extraAnimals;

        //EXTRA
        VISITOR = new VisitorAnimal();

        //ANIMALS
        ALLIGATOR = new AlligatorAnimal();
        // These animals are created on every call, with no flag check.
        BASILISK = new BasiliskAnimal();
        BONITO = new BonitoAnimal();
        GOAT = new GoatAnimal();
        MOSQUITO = new MosquitoAnimal();
        OSTRICH = new OstrichAnimal();
        REED_FROG = new ReedFrogAnimal();
        BUTTERFLY = new ButterflyAnimal();
        TREE_FROG = new TreeFrogAnimal();

        TYLOSAURUS = new TylosaurusAnimal();
        MESOLIMULUS = new MesolimulusAnimal();
        CEARADACTYLUS = new CearadactylusAnimal();
        MEGANEURA = new MeganeuraAnimal();
        APATOSAURUS = new ApatosaurusAnimal();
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
        VELOCIRAPTOR = new VelociraptorAnimal();
        LUDODACTYLUS = new LudodactylusAnimal();
        ACHILLOBATOR = new AchillobatorAnimal();
        ALAMOSAURUS = new AlamosaurusAnimal();
        BARYONYX = new BaryonyxAnimal();
        CALLOVOSAURUS = new CallovosaurusAnimal();
        COELURUS = new CoelurusAnimal();
        COMPSOGNATHUS = new CompsognathusAnimal();
        EUOPLOCEPHALUS = new EuoplocephalusAnimal();
        HERRERASAURUS = new HerrerasaurusAnimal();
        DRACOVENATOR = new DracovenatorAnimal();
        // Gated on isBoth, unlike the unconditional animals around it.
        if(isBoth) SEGISAURUS = new SegisaurusAnimal();

        MAIASAURA = new MaiasauraAnimal();
        METRIACANTHOSAURUS = new MetriacanthosaurusAnimal();
        MICROCERATUS = new MicroceratusAnimal();
        OTHNIELA = new OthnieliaAnimal();
        PROCERATOSAURUS = new ProceratosaurusAnimal();
        PROTOCERATOPS = new ProtoceratopsAnimal();
        STYRACOSAURUS = new StyracosaurusAnimal();

        // Gated on the experimental config option alone, so these exist in non-debug runs whenever
        // that option is on.
        if(experimental) {
            BANANOGMIUS = new BananogmiusAnimal();
            OREOCHIMA = new OreochimaAnimal();
        }

        if(isBoth) PARASUCHUS = new ParasuchusAnimal();

        // This whole group needs all three conditions that make up isBoth.
        if(isBoth) {
            COELOPHYSIS = new CoelophysisAnimal();
            ESTEMMONOSUCHUS = new EstemmenosuchusAnimal();
            LYCAENOPS = new LycaenopsAnimal();
            MINMI = new MinmiAnimal();
            POSTOSUCHUS = new PostosuchusAnimal();
            TAPEJARA = new TapejaraAnimal();
            RHAMPHORHYNCHUS = new RhamphorhynchusAnimal();
        }

        if(experimental) ORNITHOSUCHUS = new OrnithosuchusAnimal();

        // Created unconditionally even though it sits among gated blocks.
        GUAPOTE = new GuapoteAnimal();

        if(experimental) {
            CERATOSAURUS = new CeratosaurusAnimal();
            CORYTHOSAURUS = new CorythosaurusAnimal();
            MAMENCHISAURUS = new MamenchisaurusAnimal();
            MUSSAURUS = new MussaurusAnimal();
            SPINOSAURUS = new SpinosaurusAnimal();
        }

        // Experimental only, so it does not depend on debug mode or extraAnimals.
        if(experimental) DIMORPHODON = new DimorphodonAnimal();

        // These six need isBoth; with any one condition false, each field keeps its earlier value,
        // which is null if never set.
        if(isBoth) {
            DEINONYCHUS = new DeinonychusAnimal();
            DEINOSUCHUS = new DeinosuchusAnimal();
            ALBERTOSAURUS = new AlbertosaurusAnimal();
            ORODROMEUS = new OrodromeusAnimal();
            LEPTOCEROPS = new LeptoceratopsAnimal();
            MAPUSAURUS = new MapusaurusAnimal();
        }

        // On a single line INDOMINUS needs more than CARCHARODONTOSAURUS: the latter needs only
        // experimental, the former needs isBoth.
        if(experimental) CARCHARODONTOSAURUS = new CarcharodontosaurusAnimal();
        if(isBoth) INDOMINUS = new IndominusAnimal();
    }

    /**
     * Finds an animal by name, ignoring case. A namespaced name is compared only by the part after
     * the first colon. For example, "mod:rex" is compared as "rex", and "a:b:c" is compared as
     * "b". A name with nothing after the colon, such as "mod:", is compared as an empty string. A
     * null name throws before any comparison.
     */
    public static JSAnimal<?> getAnimal(String animalName) {
        // Goes through getAnimals, so the first lookup may build the cached list. Because that
        // list is sorted by name, the first entry whose name matches is returned when several
        // share a name ignoring case.
        for(TravelersAnimal<?> animal : getAnimals()) {
            if(animal instanceof JSAnimal<?> jsAnimal) {
                // The lookup name is recomputed on each pass of the loop. Comparison is against
                // getAnimalName from each animal's attributes, so an animal whose attributes or
                // name are null would throw here.
                if(jsAnimal.getAnimalAttributes().getAnimalName().equalsIgnoreCase(animalName.contains(":") ? animalName.split(":", -1)[1] : animalName))
                    return jsAnimal;
            }
        }
        // Returned when nothing matches, including when the registry holds no JSAnimal at all.
        return null;
    }

    /**
     * Returns the cached list itself rather than a copy, so a caller that adds or removes entries
     * changes what every later caller sees.
     */
    public static ArrayList<JSAnimal<?>> getAnimals() {
        // The cache is reused only when it holds at least one animal. An empty registry is
        // rescanned on every call, so animals registered later still get picked up. Once the list
        // is non-empty, animals registered afterwards are not added.
        if(animals != null && !animals.isEmpty()) return animals;
        ArrayList<JSAnimal<?>> newAnimalList = new ArrayList<>();
        // The registry key is ignored. Every collection in the registry is walked, and only
        // entries that are JSAnimal instances are kept.
        TravelersAnimalRegistry.getANIMALS().forEach((key, travelersAnimals) -> {
            for(TravelersAnimal<?> travelersAnimal : travelersAnimals) {
                if(travelersAnimal instanceof JSAnimal<?> jsAnimal) newAnimalList.add(jsAnimal);
            }
        });
        // The cache is assigned before sorting, but animals and newAnimalList are one object, so
        // the list returned below is already sorted.
        animals = newAnimalList;
        // Uses String's natural, case-sensitive order, so uppercase letters sort before lowercase:
        // "Rex" comes before "alpha", and "Goat" comes before "goat".
        animals.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));
        return newAnimalList;
    }

    /**
     * True once setEraEnabled has run for this era. Nothing in this class removes an era, so after
     * that it stays true.
     */
    public static boolean hasEra(Era era) {
        return animalMap.containsKey(era);
    }

    /**
     * Appends the animal to the era's list, creating an empty list on the first call for that era.
     * Duplicates are not checked, so calling this twice with the same animal and era leaves two
     * entries.
     */
    public static void setEraEnabled(Era era, JSAnimal<?> animal) {
        if(!animalMap.containsKey(era))
            animalMap.put(era, new ArrayList<>());
        ArrayList<JSAnimal<?>> jsAnimals = animalMap.get(era);
        jsAnimals.add(animal);
        // The whole list is re-sorted after each addition. For example, adding "Goat" to
        // ["Alligator", "Tylosaurus"] yields ["Alligator", "Goat", "Tylosaurus"].
        jsAnimals.sort(Comparator.comparing(jsAnimal -> jsAnimal.getAnimalAttributes().getAnimalName()));
        animalMap.put(era, jsAnimals);
    }

    /**
     * Returns the live map, so callers see later setEraEnabled additions, and any change they make
     * affects hasEra and this class.
     */
    public static HashMap<Era, ArrayList<JSAnimal<?>>> getAnimalMap() {
        return animalMap;
    }
}
