/*
 * Describes each era by its name, ore generation settings, two ore flags and the results it can
 * yield. Each constant freezes its results into an immutable list at construction. The item
 * suppliers in the registry map and the two ore block suppliers start out empty or null and are
 * filled in later through the getter and setters. Reading them before that setup therefore gives
 * an empty map or null. NONE has no settings and no results.
 */
package jp.galtazo.server.generic.obj;

import static jp.galtazo.server.generic.obj.PossibleResult.*;

import com.google.common.base.Supplier;

import java.util.HashMap;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

public enum Era {
    /**
     * NONE passes null settings, so any caller of getGenerationSettings must handle null for this
     * constant.
     */
    NONE(
            "none",
            null,
            false,
            false
    ),
    /**
     * The GenerationSettings arguments are size, yMin, yMax and maxOres. CAMBRIAN covers Y from
     * -64 to -45.
     */
    CAMBRIAN(
            "cambrian",
            new GenerationSettings(12, -64, -45, 6),
            false,
            false,
            MARINE_DEPOSIT
    ),
    ORDOVICIAN(
            "ordovician",
            new GenerationSettings(12, -60, -50, 6),
            false,
            false,
            MARINE_DEPOSIT
    ),
    SILURIAN("silurian",
            new GenerationSettings(12, -40, -20, 6),
            false,
            false,
            MARINE_DEPOSIT,
            PLANT_FOSSIL
    ),
    DEVONIAN(
            "devonian",
            new GenerationSettings(12, -28, -10, 6),
            false,
            false,
            MARINE_DEPOSIT,
            PLANT_FOSSIL
    ),
    CARBONIFEROUS(
            "carboniferous",
            new GenerationSettings(12, -16, 0, 6),
            true,
            true,
            MEGABUG,
            PLANT_FOSSIL,
            PLANTS_IN_AMBER,
            MARINE_DEPOSIT
    ),
    PERMIAN(
            "permian",
            new GenerationSettings(12, -6, 10, 6),
            true,
            true,
            CICADOMORPH_IN_AMBER,
            MARINE_DEPOSIT,
            PLANT_FOSSIL,
            UNIDENTIFIED_SUCKER
    ),
    /**
     * Y ranges of neighbouring eras overlap. Here 5 to 35 overlaps JURASSIC's 20 to 60 across Y 20
     * to 35.
     */
    TRIASSIC(
            "triassic",
            new GenerationSettings(12, 5, 35, 6),
            true,
            true,
            CICADA_IN_AMBER,
            MARINE_DEPOSIT,
            MOSQUITO_IN_AMBER,
            PLANT_FOSSIL
    ),
    JURASSIC(
            "jurassic",
            new GenerationSettings(12, 20, 60, 6),
            true,
            true,
            CICADA_IN_AMBER,
            MARINE_DEPOSIT,
            MOSQUITO_IN_AMBER,
            PLANT_FOSSIL
    ),
    /**
     * CRETACEOUS uses size 17, while every other era uses 12.
     */
    CRETACEOUS(
            "cretaceous",
            new GenerationSettings(17, 50, 100, 6),
            true,
            true,
            CICADA_IN_AMBER,
            MARINE_DEPOSIT,
            MOSQUITO_IN_AMBER,
            PLANT_FOSSIL
    ),
    PALEOGENE(
            "paleogene",
            new GenerationSettings(12, 90, 120, 6),
            true,
            true,
            CICADA_IN_AMBER,
            MARINE_DEPOSIT,
            MOSQUITO_IN_AMBER,
            PLANT_FOSSIL
    ),
    NEOGENE(
            "neogene",
            new GenerationSettings(12, 110, 150, 6),
            true,
            true,
            CICADA_IN_AMBER,
            MARINE_DEPOSIT,
            MOSQUITO_IN_AMBER,
            PLANT_FOSSIL
    ),
    /**
     * The flags are marine first and fossil second, so QUATERNARY has fossil ore but no marine
     * ore.
     */
    QUATERNARY(
            "quaternary",
            new GenerationSettings(12, 140, 160, 6),
            false,
            true,
            CICADA_IN_AMBER,
            MARINE_DEPOSIT,
            MOSQUITO_IN_AMBER,
            PLANT_FOSSIL
    );

    private final String eraName;
    /**
     * The map is returned directly by getRegistryMap, so callers fill this constant's own map. It
     * is shared by everything that uses the constant.
     */
    private final HashMap<PossibleResult, Supplier<Item>> registryMap =  new HashMap<>();
    private final List<PossibleResult> results;
    private final GenerationSettings generationSettings;
    private final boolean hasMarineOre;
    private final boolean hasFossilOre;
    /**
     * This stays null until setMarineOre is called, and the same holds for fossilOre with
     * setFossilOre.
     */
    private Supplier<Block> marineOre = null;
    private Supplier<Block> fossilOre = null;

    Era(final String eraName, final GenerationSettings generationSettings, final boolean hasMarineOre, final boolean hasFossilOre, final PossibleResult... results) {
        this.eraName = eraName;
        this.generationSettings = generationSettings;
        // List.of copies the varargs array and rejects null elements. No results, as for NONE,
        // give an empty list.
        this.results = List.of(results);
        this.hasFossilOre = hasFossilOre;
        this.hasMarineOre = hasMarineOre;
    }

    public String getEraName() {
        return eraName;
    }

    public HashMap<PossibleResult, Supplier<Item>> getRegistryMap() {
        return registryMap;
    }

    public List<PossibleResult> getResults() {
        return results;
    }

    public GenerationSettings getGenerationSettings() {
        return generationSettings;
    }

    public boolean isHasMarineOre() {
        return hasMarineOre;
    }

    public boolean isHasFossilOre() {
        return hasFossilOre;
    }

    public Supplier<Block> getMarineOre() {
        return marineOre;
    }

    public Supplier<Block> getFossilOre() {
        return fossilOre;
    }

    public void setMarineOre(final Supplier<Block> marineOre) {
        this.marineOre = marineOre;
    }

    public void setFossilOre(final Supplier<Block> fossilOre) {
        this.fossilOre = fossilOre;
    }

    /**
     * Every constant here passes no biomes, so biomes is an empty array. Each also uses maxOres 6.
     */
    public record GenerationSettings(int size, int yMin, int yMax, int maxOres, Biome... biomes) {}
}
