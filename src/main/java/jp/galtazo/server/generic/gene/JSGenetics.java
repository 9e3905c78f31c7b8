/*
 * Builds the mod's gene catalogue when the class loads, then fills lookup tables for entity
 * default genes and plant DNA. Each gene constant passes through register, which stamps the gene
 * with its id, stores it in GENE_REGISTRY under that id and registers a gene item whose supplier
 * lands in GENE_ITEMS. init must run after class loading. It fills the default gene pool, ties
 * Minecraft entity types to starting gene data with one "_default" DNA item each, and records
 * every plant code with a "_coin" DNA item in PLANT_GENETIC_INFORMATION. Afterwards getGene and
 * getRandomBadGene answer lookups by reading GENE_REGISTRY.
 */
package jp.galtazo.server.generic.gene;

import com.google.common.base.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;
import jp.galtazo.server.block.JSBlocks;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.gene.obj.GeneType;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;
import jp.galtazo.server.generic.gene.obj.JSDefaultEntityData;
import jp.galtazo.server.generic.gene.obj.JSGeneData;
import jp.galtazo.server.generic.gene.obj.bad.JSActiveTimeGene;
import jp.galtazo.server.generic.gene.obj.bad.JSInfertilityGene;
import jp.galtazo.server.generic.gene.obj.bad.JSIntoleranceGene;
import jp.galtazo.server.generic.gene.obj.good.JSAggressiveInstinct;
import jp.galtazo.server.generic.gene.obj.good.JSBoneDensity;
import jp.galtazo.server.generic.gene.obj.good.JSGenderLeanGene;
import jp.galtazo.server.generic.gene.obj.good.JSIntensiveRepair;
import jp.galtazo.server.generic.gene.obj.good.JSLightSkeleton;
import jp.galtazo.server.generic.gene.obj.good.JSPlantData;
import jp.galtazo.server.generic.gene.obj.good.JSSizeGene;
import jp.galtazo.server.generic.gene.obj.good.JSSkinToughness;
import jp.galtazo.server.generic.gene.obj.good.JSToothHardness;
import jp.galtazo.server.generic.gene.obj.good.JSToxicSkinGene;
import jp.galtazo.server.generic.gene.obj.good.JSVenomBiteGene;
import jp.galtazo.server.generic.obj.ActiveTime;
import jp.galtazo.server.generic.obj.Era;
import jp.galtazo.server.item.JSItems;
import jp.galtazo.server.item.obj.genetics.GeneItem;
import jp.galtazo.server.item.obj.genetics.OtherDnaItem;
import jp.galtazo.server.item.obj.genetics.PlantDnaItem;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import travelers.server.animal.obj.misc.AnimalType;

/**
 * Holds only static state, and none of the code here builds an instance of it; every table is
 * filled either as a side effect of class loading or by init.
 */
public class JSGenetics {
    /**
     * Both maps must stay declared above the gene constants. Static fields initialise in source
     * order and register writes into them, so moving them below would leave them null while the
     * constants are being built. Entries here come from register only, keyed by the gene object.
     */
    public static final HashMap<JSGene, Supplier<Item>> GENE_ITEMS = new HashMap<>();
    /**
     * Keyed by the full id passed to register. Registering the same id again keeps the later gene.
     * getRandomBadGene scans every value here, cosmetic genes included.
     */
    public static final HashMap<ResourceLocation, JSGene> GENE_REGISTRY = new HashMap<>();
    /**
     * A Hashtable rejects null keys and values, which is one reason setDefault returns early on a
     * null type. Calling setDefault again for the same type replaces its entry.
     */
    public static final Hashtable<EntityType<?>, JSDefaultEntityData> ENTITY_DEFAULT_GENE_DATA = new Hashtable<>();
    /**
     * Keyed by the plant code exactly as passed, without the "galtazo:" prefix or the "_sapling"
     * suffix added to the owner name, e.g. "lepidodendron" rather than
     * "galtazo:lepidodendron_sapling".
     */
    public static final Hashtable<String, JSPlantData> PLANT_GENETIC_INFORMATION = new Hashtable<>();
    /**
     * Stays empty until init runs. Each call to init appends the same genes again, so a second
     * call leaves duplicates.
     */
    public static final ArrayList<JSGene> DEFAULT_GENES = new ArrayList<>();
    //Cosmetic Genes
    public static final JSGene VIVID_COSMETIC = register(JSCommon.createId("vivid"),
            new JSCosmeticGene(
                    JSVariants.VIVID, 0xC3C3C3, 0x310D42
            )
    );
    /**
     * Every cosmetic gene pairs one JSVariants entry with two hex ints handed to JSCosmeticGene.
     * It is registered like any other gene, so its item is named by the path of the id that
     * JSCommon.createId returns.
     */
    public static final JSGene ALPINE_COSMETIC = register(JSCommon.createId("alpine"),
            new JSCosmeticGene(
                    JSVariants.ALPINE, 0xF2D9B3, 0x322B20
            )
    );
    public static final JSGene FOREST_COSMETIC = register(JSCommon.createId("forest"),
            new JSCosmeticGene(
                    JSVariants.FOREST, 0x5D5835, 0x151905
            )
    );
    public static final JSGene JUNGLE_COSMETIC = register(JSCommon.createId("jungle"),
            new JSCosmeticGene(
                    JSVariants.JUNGLE, 0xBD6B3C, 0x451B15
            )
    );
    public static final JSGene OCEAN_COSMETIC = register(JSCommon.createId("ocean"),
            new JSCosmeticGene(
                    JSVariants.OCEAN, 0x967A65, 0xA89F9E
            )
    );
    public static final JSGene PASTURE_COSMETIC = register(JSCommon.createId("pasture"),
            new JSCosmeticGene(
                    JSVariants.PASTURE, 0x4C4735, 0x2E2A15
            )
    );
    public static final JSGene RAINFOREST_COSMETIC = register(JSCommon.createId("rainforest"),
            new JSCosmeticGene(
                    JSVariants.RAINFOREST, 0x7B816F, 0x4C5558
            )
    );
    public static final JSGene RIVER_COSMETIC = register(JSCommon.createId("river"),
            new JSCosmeticGene(
                    JSVariants.RIVER, 0x74A559, 0x993B32
            )
    );
    public static final JSGene SAVANNA_COSMETIC = register(JSCommon.createId("savanna"),
            new JSCosmeticGene(
                    JSVariants.SAVANNA, 0x3F3530, 0xD3A259
            )
    );
    public static final JSGene STEPPE_COSMETIC = register(JSCommon.createId("steppe"),
            new JSCosmeticGene(
                    JSVariants.STEPPE, 0x32251E, 0x7E4221
            )
    );
    public static final JSGene TAIGA_COSMETIC = register(JSCommon.createId("taiga"),
            new JSCosmeticGene(
                    JSVariants.TAIGA, 0x32452E, 0x16120F
            )
    );
    public static final JSGene TROPICAL_COSMETIC = register(JSCommon.createId("tropical"),
            new JSCosmeticGene(
                    JSVariants.TROPICAL, 0x7C7937, 0xAB7E2D
            )
    );
    public static final JSGene TUNDRA_COSMETIC = register(JSCommon.createId("tundra"),
            new JSCosmeticGene(
                    JSVariants.TUNDRA, 0xB7B7B7, 0xffffff
            )
    );
    public static final JSGene ARID_COSMETIC = register(JSCommon.createId("arid"),
            new JSCosmeticGene(
                    JSVariants.ARID, 0x604110, 0xF88328
            )
    );
    public static final JSGene CHAOS_EFFECT_COSMETIC = register(JSCommon.createId("chaos_effect"),
            new JSCosmeticGene(
                    JSVariants.CHAOS_EFFECT, 0xD3B444, 0xB13033
            )
    );
    public static final JSGene SPECIAL_COSMETIC = register(JSCommon.createId("special"),
            new JSCosmeticGene(
                    JSVariants.SPECIAL, 0x161616, 0xB92EF6
            )
    );
    public static final JSGene LEGACY_COSMETIC = register(JSCommon.createId("legacy"),
            new JSCosmeticGene(
                    JSVariants.LEGACY, 0x949494, 0xBB1E0B
            )
    );
    //Add genes here!
    public static final JSGene LUX = register(JSCommon.createId("lux"),
            new JSGene()
    );


    /**
     * Registered apart from the good-gene group, yet init adds both of these to DEFAULT_GENES and
     * gives VENOM_BITE to the cave spider.
     */
    public static final JSGene TOXIC_SKIN = register(JSCommon.createId("toxic_skin"), new JSToxicSkinGene());
    public static final JSGene VENOM_BITE = register(JSCommon.createId("venomous_bite"), new JSVenomBiteGene());


    //Good genes
    public static final JSGene AGGRESSIVE_INSTINCT = register(JSCommon.createId("aggresive_instinct"), new JSAggressiveInstinct());
    public static final JSGene BONE_DENSITY = register(JSCommon.createId("bone_density"), new JSBoneDensity());
    public static final JSGene TOOTH_HARDNESS = register(JSCommon.createId("tooth_hardness"), new JSToothHardness());
    public static final JSGene SKIN_TOUGHNESS = register(JSCommon.createId("skin_toughness"), new JSSkinToughness());
    public static final JSGene LIGHT_SKELETON = register(JSCommon.createId("lightweight_skeleton"), new JSLightSkeleton());
    public static final JSGene INTENSIVE_REPAIR = register(JSCommon.createId("intensive_repair"), new JSIntensiveRepair());
    /**
     * A plain JSGene with no subclass of its own. The same holds for LUX, LYSINE_DEFICIENCY,
     * FREQ_OVULATION and PARENTAL_INVESTMENT, so these carry only their id and base JSGene
     * behaviour.
     */
    public static final JSGene IMMUNE_RESPONSE = register(JSCommon.createId("immune_response"), new JSGene());

    /**
     * The two size genes share a class and differ only in the sign of the float and the boolean
     * passed to JSSizeGene.
     */
    public static final JSGene SIZE_SMALL = register(JSCommon.createId("size_small"), new JSSizeGene(-0.1F, false));
    public static final JSGene SIZE_LARGE = register(JSCommon.createId("size_large"), new JSSizeGene(0.1F, true));

    /**
     * getRandomBadGene picks genes by a red tooltip colour, not by their package. Whether
     * INTOLERANCE, INFERTILITY or the active-time genes below can be drawn therefore depends on
     * what each returns from getToolTipColour.
     */
    public static final JSGene INTOLERANCE = register(JSCommon.createId("intolerance"), new JSIntoleranceGene());
    public static final JSGene GENDER_LEAN_FEMALE = register(JSCommon.createId("gender_lean_female"), new JSGenderLeanGene(false));
    public static final JSGene GENDER_LEAN_MALE = register(JSCommon.createId("gender_lean_male"), new JSGenderLeanGene(true));
    public static final JSGene INFERTILITY = register(JSCommon.createId("infertility"), new JSInfertilityGene());
    public static final JSGene NOCTURNAL = register(JSCommon.createId("nocturnal"), new JSActiveTimeGene(ActiveTime.NOCTURNAL));
    public static final JSGene CREPUSCULAR = register(JSCommon.createId("crepuscular"), new JSActiveTimeGene(ActiveTime.CREPUSCULAR));
    public static final JSGene MATUTINAL = register(JSCommon.createId("matutinal"), new JSActiveTimeGene(ActiveTime.MATUTINAL));
    public static final JSGene VESPERTINE = register(JSCommon.createId("vespertine"), new JSActiveTimeGene(ActiveTime.VESPERTINE));
    public static final JSGene CATHEMERAL = register(JSCommon.createId("cathemeral"), new JSActiveTimeGene(ActiveTime.CATHEMERAL));
    public static final JSGene ULTRADIAN = register(JSCommon.createId("ultradian"), new JSActiveTimeGene(ActiveTime.ULTRADIAN));
    public static final JSGene LYSINE_DEFICIENCY = register(JSCommon.createId("lysine_deficiency"), new JSGene());
    public static final JSGene FREQ_OVULATION = register(JSCommon.createId("freq_ovulation"), new JSGene());
    public static final JSGene PARENTAL_INVESTMENT = register(JSCommon.createId("parental_investment"), new JSGene());

    /**
     * Used to call the static void, so everything works properly with registry
     */
    public static void init() {



        //Set up those default genes
        DEFAULT_GENES.add(SIZE_LARGE);
        // The list ends with 21 genes in this insertion order. No cosmetic gene is in it, and
        // neither are LUX, LYSINE_DEFICIENCY, FREQ_OVULATION or PARENTAL_INVESTMENT; in this file
        // those reach entities only through setDefault below.
        DEFAULT_GENES.add(SIZE_SMALL);
        DEFAULT_GENES.add(VENOM_BITE);
        DEFAULT_GENES.add(TOXIC_SKIN);
        DEFAULT_GENES.add(BONE_DENSITY);
        DEFAULT_GENES.add(TOOTH_HARDNESS);
        DEFAULT_GENES.add(SKIN_TOUGHNESS);
        DEFAULT_GENES.add(AGGRESSIVE_INSTINCT);
        DEFAULT_GENES.add(IMMUNE_RESPONSE);
        DEFAULT_GENES.add(INTENSIVE_REPAIR);
        DEFAULT_GENES.add(LIGHT_SKELETON);
        DEFAULT_GENES.add(GENDER_LEAN_FEMALE);
        DEFAULT_GENES.add(GENDER_LEAN_MALE);
        DEFAULT_GENES.add(INFERTILITY);
        DEFAULT_GENES.add(NOCTURNAL);
        DEFAULT_GENES.add(CREPUSCULAR);
        DEFAULT_GENES.add(MATUTINAL);
        DEFAULT_GENES.add(VESPERTINE);
        DEFAULT_GENES.add(CATHEMERAL);
        DEFAULT_GENES.add(ULTRADIAN);
        DEFAULT_GENES.add(INTOLERANCE);

        // Each call builds gene data for one entity type and registers an item named from the path
        // of its id, e.g. ALLAY gives "allay_default". The varargs carry every gene the type
        // starts with, so LLAMA and RABBIT below each get two.
        setDefault(EntityType.ALLAY, AnimalType.FANTASY, AGGRESSIVE_INSTINCT);
        setDefault(EntityType.GUARDIAN, AnimalType.FANTASY, SKIN_TOUGHNESS);
        setDefault(EntityType.CAMEL, AnimalType.MAMMAL, ARID_COSMETIC);
        setDefault(EntityType.COW, AnimalType.MAMMAL, PASTURE_COSMETIC);
        setDefault(EntityType.DOLPHIN, AnimalType.AQUATIC_MAMMAL, OCEAN_COSMETIC);
        setDefault(EntityType.ENDERMAN, AnimalType.FANTASY, LIGHT_SKELETON);
        setDefault(EntityType.FOX, AnimalType.MAMMAL, TAIGA_COSMETIC);
        setDefault(EntityType.GLOW_SQUID, AnimalType.FISH, LUX);
        setDefault(EntityType.GOAT, AnimalType.MAMMAL, ALPINE_COSMETIC);
        setDefault(EntityType.LLAMA, AnimalType.MAMMAL, LYSINE_DEFICIENCY, STEPPE_COSMETIC);
        setDefault(EntityType.CAVE_SPIDER, AnimalType.FANTASY, VENOM_BITE);
        setDefault(EntityType.PANDA, AnimalType.MAMMAL, PARENTAL_INVESTMENT);
        setDefault(EntityType.PARROT, AnimalType.MAMMAL, RAINFOREST_COSMETIC);
        setDefault(EntityType.POLAR_BEAR, AnimalType.MAMMAL, TUNDRA_COSMETIC);
        setDefault(EntityType.RABBIT, AnimalType.MAMMAL, FREQ_OVULATION, FOREST_COSMETIC);
        setDefault(EntityType.RAVAGER, AnimalType.FANTASY, SIZE_LARGE);
        setDefault(EntityType.WARDEN, AnimalType.FANTASY, INTOLERANCE);
        setDefault(EntityType.SALMON, AnimalType.FISH, RIVER_COSMETIC);
        setDefault(EntityType.SILVERFISH, AnimalType.FANTASY, SIZE_SMALL);
        setDefault(EntityType.SKELETON, AnimalType.FANTASY, BONE_DENSITY);
        setDefault(EntityType.SNIFFER, AnimalType.FANTASY, INTENSIVE_REPAIR);
        setDefault(EntityType.SNOW_GOLEM, AnimalType.FANTASY, IMMUNE_RESPONSE);
        setDefault(EntityType.WOLF, AnimalType.MAMMAL, TOOTH_HARDNESS);
        setDefault(EntityType.FROG, AnimalType.MAMMAL, GENDER_LEAN_FEMALE);
        setDefault(EntityType.COD, AnimalType.FISH, GENDER_LEAN_MALE);


        //Plant genetic information
        addPlantGene("alethopteris", JSBlocks.ALETHOPTERIS, Era.CARBONIFEROUS);
        // These calls use the overload without a Version, so JSPlantData receives only the coin
        // item, the block supplier and the eras.
        addPlantGene("neuropteris", JSBlocks.NEUROPTERIS, Era.CARBONIFEROUS);
        addPlantGene("archaeomarasmius", JSBlocks.ARCHAEOMARASMIUS, Era.CRETACEOUS);
        // Eras are passed through as a varargs array in the order written here, with no sorting or
        // removal of repeats.
        addPlantGene("cladophlebis", JSBlocks.CLADOPHLEBIS, Era.PERMIAN, Era.TRIASSIC, Era.JURASSIC, Era.CRETACEOUS);
        addPlantGene("cobbania_corrugata", JSBlocks.COBANNIA_CORRUGATA, Era.CRETACEOUS);
        addPlantGene("cycadeoidea", JSBlocks.CYCADEOIDEA, Era.PERMIAN, Era.TRIASSIC, Era.JURASSIC, Era.CRETACEOUS);
        addPlantGene("ladina_simplex", JSBlocks.LADINA_SIMPLEX, Era.TRIASSIC);
        addPlantGene("neocalamites", JSBlocks.NEOCALAMITES, Era.PERMIAN, Era.TRIASSIC, Era.JURASSIC);
        addPlantGene("omphalophloios", JSBlocks.OMPHALOPHLOIOS, Era.CARBONIFEROUS);
        addPlantGene("rhamnus_salicifolius", JSBlocks.RHAMNUS_SALICIFOLIUS, Era.CRETACEOUS);
        addPlantGene("selaginellites", JSBlocks.SELAGINELLITES, Era.CRETACEOUS);
        addPlantGene("veriformans", JSBlocks.VERIFORMANS, Era.CRETACEOUS);

        addPlantGene("tempskya", JSBlocks.TEMPSKYA, Era.CRETACEOUS);
        addPlantGene("zingiberopsis_basic", JSBlocks.ZINGIBEROPSIS_BASIC, Era.CRETACEOUS);
        addPlantGene("zingiberopsis_orange", JSBlocks.ZINGIBEROPSIS_ORANGE, Era.CRETACEOUS);
        addPlantGene("zingiberopsis_pink", JSBlocks.ZINGIBEROPSIS_PINK, Era.CRETACEOUS);
        addPlantGene("zingiberopsis_red", JSBlocks.ZINGIBEROPSIS_RED, Era.CRETACEOUS);
        addPlantGene("zingiberopsis_white", JSBlocks.ZINGIBEROPSIS_WHITE, Era.CRETACEOUS);
        addPlantGene("zingiberopsis_yellow", JSBlocks.ZINGIBEROPSIS_YELLOW, Era.CRETACEOUS);

        addPlantGene("caprina", JSBlocks.CAPRINA, Era.CRETACEOUS);
        addPlantGene("hippuritella", JSBlocks.HIPPURITELLA, Era.CRETACEOUS);

        addPlantGene("cremnoceramus", JSBlocks.CREMNOCERAMUS, Era.CRETACEOUS);
        addPlantGene("inoceramus", JSBlocks.INOCERAMUS, Era.CRETACEOUS, Era.JURASSIC);

        //Plants that grow from a sapling
        addPlantGeneTree("lepidodendron", JSBlocks.LEPIDODENDRON_SAPLING, Era.CARBONIFEROUS, Era.PERMIAN, Era.TRIASSIC);
        // The table key and coin item drop the "_sapling" suffix. Calling addPlantGene and
        // addPlantGeneTree with the same code would therefore replace one table entry with the
        // other and ask for the same coin item name twice.
        addPlantGeneTree("spinifructus", JSBlocks.SPINIFRUCTUS_SAPLING, Era.CRETACEOUS);
        addPlantGeneTree("araucarioxylon", JSBlocks.ARAUCARIOXYLON_SAPLING, Era.CARBONIFEROUS, Era.PERMIAN, Era.TRIASSIC, Era.JURASSIC, Era.CARBONIFEROUS, Era.PALEOGENE);
        addPlantGeneTree("gordonopteris", JSBlocks.GORDONPTERIS_SAPLING, Era.TRIASSIC);


        // Passing Versions.VERSION_2 selects the four-parameter addPlantGene overload. Only that
        // overload forwards a version to JSPlantData.
        addPlantGene("brasenites_kansense_basic", JSBlocks.BRASENITES_KANSENSE_BASIC, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("brasenites_kansense_blue", JSBlocks.BRASENITES_KANSENSE_BLUE, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("brasenites_kansense_lightblue", JSBlocks.BRASENITES_KANSENSE_LIGHTBLUE, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("brasenites_kansense_magenta", JSBlocks.BRASENITES_KANSENSE_MAGENTA, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("brasenites_kansense_orange", JSBlocks.BRASENITES_KANSENSE_ORANGE, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("brasenites_kansense_pink", JSBlocks.BRASENITES_KANSENSE_PINK, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("brasenites_kansense_red", JSBlocks.BRASENITES_KANSENSE_RED, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("brasenites_kansense_yellow", JSBlocks.BRASENITES_KANSENSE_YELLOW, Versions.VERSION_2, Era.CRETACEOUS);

        addPlantGene("montsechia", JSBlocks.MONTSECHIA, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("nathorstiana", JSBlocks.NATHORSTIANA, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("orontium_mackii", JSBlocks.ORONTIUM_MACKII, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("dicksonia", JSBlocks.DICKSONIA, Versions.VERSION_2,
                Era.JURASSIC, Era.CRETACEOUS, Era.PALEOGENE, Era.NEOGENE, Era.QUATERNARY);
        addPlantGene("dicroidium", JSBlocks.DICROIDIUM, Versions.VERSION_2, Era.TRIASSIC);
        addPlantGene("zamites", JSBlocks.ZAMITES, Versions.VERSION_2, Era.TRIASSIC);
        addPlantGene("williamsonia", JSBlocks.WILLIAMSONIA, Versions.VERSION_2,
                Era.TRIASSIC, Era.JURASSIC, Era.CRETACEOUS);
        addPlantGene("gondwanagaricites", JSBlocks.GONDWANAGARICITES, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("pleuromeia", JSBlocks.PLEUROMEIA, Versions.VERSION_2, Era.TRIASSIC);
        // The key comes from the code, not the block. This entry is stored as "mabelia" with item
        // "mabelia_coin", even though its block is MABELIA_BASIC.
        addPlantGene("mabelia", JSBlocks.MABELIA_BASIC, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("mabelia_lightblue", JSBlocks.MABELIA_LIGHTBLUE, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("mabelia_orange", JSBlocks.MABELIA_ORANGE, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("mabelia_pink", JSBlocks.MABELIA_PINK, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("mabelia_red", JSBlocks.MABELIA_RED, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("mabelia_white", JSBlocks.MABELIA_WHITE, Versions.VERSION_2, Era.CRETACEOUS);
        addPlantGene("mabelia_yellow", JSBlocks.MABELIA_YELLOW, Versions.VERSION_2, Era.CRETACEOUS);


    }

    /**
     * Registers a plant's gene data under its plain code and creates a "<code>_coin" DNA item. For
     * example, "tempskya" becomes owner "galtazo:tempskya" and item "tempskya_coin".
     */
    private static void addPlantGene(String plantCode, Supplier<Block> completionResult, Era... eras) {
        // A fresh JSGeneData for each plant, because the coin item's supplier captures this
        // instance. Sharing one object would make every plant report the last owner name set.
        JSGeneData geneData = new JSGeneData();
        // A code that already contains ':' is treated as namespaced and used as is. Any other code
        // gets the "galtazo:" prefix.
        if(plantCode.contains(":")) {
            geneData.setDataOwnerName(plantCode);
        } else {
            geneData.setDataOwnerName("galtazo:" + plantCode);
        }
        geneData.setBaseQuality(100);
        // setDefault never calls setGeneType, so only the plant paths mark their data as PLANT.
        // Entity default data keeps whatever type JSGeneData starts with.
        geneData.setGeneType(GeneType.PLANT);
        // The item goes to JSItems as a supplier, so PlantDnaItem is built whenever JSItems
        // invokes it, holding this plantCode and geneData. The supplier JSItems returns is what
        // JSPlantData stores.
        PLANT_GENETIC_INFORMATION.put(plantCode, new JSPlantData(
                JSItems.registerItem(plantCode + "_coin",
                        () -> new PlantDnaItem(plantCode, geneData)),
                completionResult,
                eras));
    }
    /**
     * Same as addPlantGene, except the owner name gets a "_sapling" suffix while the table key and
     * coin item do not. For example, "lepidodendron" gives owner
     * "galtazo:lepidodendron_sapling", key "lepidodendron" and item "lepidodendron_coin".
     */
    private static void addPlantGeneTree(String plantCode, Supplier<Block> completionResult, Era... eras) {
        JSGeneData geneData = new JSGeneData();
        // Same ':' rule as addPlantGene, but the suffix is added in both branches. A code "x:y"
        // gives owner "x:y_sapling".
        if(plantCode.contains(":")) {
            geneData.setDataOwnerName(plantCode + "_sapling");
        } else {
            geneData.setDataOwnerName("galtazo:" + plantCode + "_sapling");
        }
        geneData.setBaseQuality(100);
        geneData.setGeneType(GeneType.PLANT);
        PLANT_GENETIC_INFORMATION.put(plantCode, new JSPlantData(
                JSItems.registerItem(plantCode + "_coin",
                        () -> new PlantDnaItem(plantCode, geneData)),
                completionResult,
                eras));
    }
    /**
     * Matches the first addPlantGene step for step, except that the version is handed to
     * JSPlantData between the block supplier and the eras.
     */
    private static void addPlantGene(String plantCode, Supplier<Block> completionResult, Versions.Version version, Era... eras) {
        JSGeneData geneData = new JSGeneData();
        if(plantCode.contains(":")) {
            geneData.setDataOwnerName(plantCode);
        } else {
            geneData.setDataOwnerName("galtazo:" + plantCode);
        }
        geneData.setBaseQuality(100);
        geneData.setGeneType(GeneType.PLANT);
        PLANT_GENETIC_INFORMATION.put(plantCode, new JSPlantData(
                JSItems.registerItem(plantCode + "_coin",
                        () -> new PlantDnaItem(plantCode, geneData)),
                completionResult,
                version,
                eras));
    }

    /**
     * Builds one JSGeneData owned by the entity's built-in registry id. For example,
     * EntityType.COW gives owner "minecraft:cow" and a default DNA item named "cow_default",
     * stored with the animal type under the entity type.
     */
    private static void setDefault(EntityType<?> type, AnimalType animalType, JSGene... genes) {
        // With no genes or a null type, nothing is registered: no table entry and no item. Without
        // the type check, getKey and the Hashtable put would receive null.
        if(genes.length == 0 || type == null) return;
        JSGeneData geneData = new JSGeneData();
        // getKey gives the registered id of a built-in type. Its full form names the data owner,
        // while getPath alone, without the namespace, names the item.
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        geneData.setDataOwnerName(key.toString());
        geneData.setBaseQuality(100);

        // The genes array is handed over in call order, e.g. LYSINE_DEFICIENCY before
        // STEPPE_COSMETIC for LLAMA.
        geneData.addGenes(genes);
        ENTITY_DEFAULT_GENE_DATA.put(type, new JSDefaultEntityData(
                geneData,
                animalType,
                JSItems.registerItem(key.getPath() + "_default",
                        () -> new OtherDnaItem(type, geneData, new Item.Properties()))
        ));
    }

    /**
     * Generic in T so each constant can be built from its own subclass in one expression. The same
     * object that was stored is returned. Its location is set before the object is stored, so
     * anything read from the registry already carries its id. A repeated location replaces the
     * earlier GENE_REGISTRY entry.
     */
    public static <T extends JSGene> T register(ResourceLocation location, T gene) {
        gene.setRegisteredLocation(location);
        GENE_REGISTRY.put(location, gene);
        // The item name uses only the id's path. Two ids with the same path in different
        // namespaces would therefore ask JSItems for the same item name.
        GENE_ITEMS.put(gene, JSItems.registerItem(location.getPath(), () -> new GeneItem(gene, new Item.Properties())));

        return gene;
    }

    /**
     * Plain HashMap lookup: an id that was never registered yields null, so callers must handle a
     * missing gene.
     */
    public static JSGene getGene(ResourceLocation location) {
        return GENE_REGISTRY.get(location);
    }

    /**
     * Bad genes are the registered genes whose tooltip colour is red. One of them is picked with the
     * given random, each with the same odds. When none qualify, NOCTURNAL is returned, so the result
     * is never null.
     */
    public static JSGene getRandomBadGene(RandomSource random) {
        // Builds a new list on every call by scanning all registered genes and filtering by
        // tooltip colour alone. HashMap iteration order is unspecified, so which gene an index
        // points at may vary, but each qualifying gene still has equal odds. With four red genes,
        // nextInt(4) returns 0 to 3, giving each gene a 25% chance.
        List<JSGene> geneList = new ArrayList<>();
        for(JSGene value : GENE_REGISTRY.values()) {
            if(value.getToolTipColour() == ChatFormatting.RED) {
                geneList.add(value);
            }
        }
        // The empty check must come first, because nextInt(0) would throw for an empty list
        // instead of returning a gene.
        return geneList.isEmpty() ? NOCTURNAL : geneList.get(random.nextInt(geneList.size()));
    }

}
