/*
 * Holds per-animal settings that sit outside combat stats: spawn biomes and placement, corpse
 * drops, guidebook text and layout, head-turn limits and assorted flags. Each setter assigns one
 * or two fields and returns the same instance, so an animal's definition can be written as a
 * single call chain; the getters hand the stored values back once the chain is done. Most fields
 * start from defaults, so an unset value reads as that default; the spawn predicate, sign colour
 * override and era stay null until set. The drop-range shortcuts clamp their bounds, and
 * setExtinct() also turns on guidebook display.
 */
package jp.galtazo.server.animal.animals.obj.attributes;

import java.util.HashSet;
import java.util.Set;

import jp.galtazo.server.animal.animals.obj.JSBiomeTarget;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.entity.obj.sign.PaddockSignColor;
import jp.galtazo.server.generic.Versions;
import jp.galtazo.server.generic.obj.Era;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec2;

import oshi.util.tuples.Pair;

import travelers.server.world.obj.BiomeHolder;

/**
 * T ties the stored spawn predicate to the animal's own entity class.
 */
public class JSMiscProperties<T extends JSAnimalBase> {

    /**
     * Grows by one JSBiomeTarget per addBiomeTarget call and is never cleared here; the getter
     * returns this same set, so changes made through it show here too.
     */
    private final Set<JSBiomeTarget> spawnTargets = new HashSet<>();

    /**
     * Defaults to ground placement until setSpawnPlacementType is called.
     */
    private SpawnPlacementType spawnPlacementType = SpawnPlacementTypes.ON_GROUND;

    private Heightmap.Types spawnHeightMap = Heightmap.Types.MOTION_BLOCKING_NO_LEAVES;

    /**
     * Null means no predicate was set, so readers must handle null.
     */
    private SpawnPlacements.SpawnPredicate<T> spawnPredicate = null;

    private PaddockSignColor signColorOverride = null;

    /**
     * Index 0 is the baby offset and index 1 the adult, matching setGuidebookOffset; the array
     * itself is final and only its two elements are replaced.
     */
    private final Vec2[] guidebookOffset = new Vec2[]{new Vec2(0f, 0f), new Vec2(0f, 0f)};

    /**
     * Same baby/adult index order as the offsets, but this field is not final:
     * setGuidebookScaling(float[]) swaps in the caller's array.
     */
    private float[] guidebookScaling = new float[]{1f, 1f};

    /**
     * Placeholder texts that stay in place until the matching setter is called.
     */
    private String guideBookDescription = "ERROR. Description not found.";
    private String guideBookSource = "ERROR. Source not found.";
    private String guideBookScientificName = "ERROR. Name not found.";
    private String advancementTitle = "ERROR. No advancement found.";
    private float maxHeadYRot = 35f, maxHeadXRot = 20f;
    private float machineScale = 1f;
    private Versions.Version version = Versions.VERSION_1;
    /**
     * No lower bound is applied by setCorpseDropTimes, unlike the drop ranges.
     */
    private int corpseDropTimes = 2;
    /**
     * canBeLeashed stays false until enableLeashing or setCanBeLeashed(true), and showInGuidebook
     * stays false until setExtinct() or setShowInGuidebook(true); hasBabyGuidebook and hasEyeLid
     * start true.
     */
    private boolean shouldCorpseDropItems = true, hasGuideBookPose = false,
            hasBabyGuidebook = true,
            canBeLeashed = false,
            babyAnimations = false,
            genderedVariants = false,
            isMammal = false, isExtinct = false, requiresGlow = false, showInGuidebook = false, hasEyeLid = true,
            attacksCar = false, isNew = false;
    /**
     * Each pair holds the minimum first and the maximum second, both 1 and 4 by default.
     */
    private Pair<Integer, Integer> corpseMeatDropRange = new Pair<>(1, 4),
            corpseBoneDropRange = new Pair<>(1, 4);
    private Era era;

    /**
     * Same effect as setShouldCorpseDropItems(false); the drop ranges are kept, only the flag
     * changes.
     */
    public JSMiscProperties<T> disableCorpseDrops() {
        this.shouldCorpseDropItems = false;
        return this;
    }

    /**
     * Tag-based overload: one biome tag is wrapped in a BiomeHolder and stored with the spawn
     * weight, group size bounds and mob category.
     */
    public JSMiscProperties<T> addBiomeTarget(String name, int weight, int minGroup, int maxGroup, MobCategory mobCategory, TagKey<Biome> biomeTagKey) {
        spawnTargets.add(new JSBiomeTarget(new BiomeHolder(biomeTagKey), name, weight, minGroup, maxGroup, mobCategory));
        return this;
    }

    /**
     * Explicit-biome overload: the listed biome keys are wrapped together in one BiomeHolder, so
     * one call adds one target however many biomes it names.
     */
    @SafeVarargs
    public final JSMiscProperties<T> addBiomeTarget(String name, int weight, int minGroup, int maxGroup, MobCategory mobCategory, ResourceKey<Biome>... biomes) {
        spawnTargets.add(new JSBiomeTarget(new BiomeHolder(biomes), name, weight, minGroup, maxGroup, mobCategory));
        return this;
    }

    public JSMiscProperties<T> setCorpseMeatDrops(int min, int max) {
        // Order matters: min is raised to 0 first and max is then compared with that clamped min.
        // For (-3, -5), min becomes 0 and max becomes 0; for (5, 2), both become 5.
        min = Math.max(0, min);
        max = Math.max(min, max);
        this.corpseMeatDropRange = new Pair<>(min, max);
        return this;
    }

    public JSMiscProperties<T> setCorpseBoneDrops(int min, int max) {
        // Same clamping as the meat range: for (2, -1), min stays 2 and max is raised to 2.
        min = Math.max(0, min);
        max = Math.max(min, max);
        this.corpseBoneDropRange = new Pair<>(min, max);
        return this;
    }

    /**
     * showInGuidebook is already false by default, so this only undoes an earlier setExtinct() or
     * setShowInGuidebook(true). Call order decides the result: setExtinct().hideInGuidebook()
     * hides the animal, but hideInGuidebook().setExtinct() shows it.
     */
    public JSMiscProperties<T> hideInGuidebook() {
        this.showInGuidebook = false;
        return this;
    }

    public JSMiscProperties<T> enableGuidebookPose() {
        this.hasGuideBookPose = true;
        return this;
    }

    public JSMiscProperties<T> disableBabyGuidebook() {
        this.hasBabyGuidebook = false;
        return this;
    }


    public JSMiscProperties<T> enableLeashing() {
        this.canBeLeashed = true;
        return this;
    }

    /**
     * Writes into the existing array, so an array already obtained from getGuidebookOffset sees
     * the new values.
     */
    public JSMiscProperties<T> setGuidebookOffset(Vec2 offsetBaby, Vec2 offsetAdult) {
        this.guidebookOffset[0] = offsetBaby;
        this.guidebookOffset[1] = offsetAdult;
        return this;
    }

    /**
     * Arguments come X first and then Y, the reverse of the field declaration order.
     */
    public JSMiscProperties<T> setMaxHeadRotation(float maxHeadXRot, float maxHeadYRot) {
        this.maxHeadXRot = maxHeadXRot;
        this.maxHeadYRot = maxHeadYRot;
        return this;
    }

    public JSMiscProperties<T> setBabyAnimations() {
        this.babyAnimations = true;
        return this;
    }

    public JSMiscProperties<T> setGenderedVariants() {
        this.genderedVariants = true;
        return this;
    }

    public JSMiscProperties<T> setMammal() {
        this.isMammal = true;
        return this;
    }

    public JSMiscProperties<T> setRequiresGlow() {
        this.requiresGlow = true;
        return this;
    }

    /**
     * Besides marking the animal extinct, this makes it show in the guidebook; setExtinct(boolean)
     * changes only the extinct flag.
     */
    public JSMiscProperties<T> setExtinct() {
        this.isExtinct = true;
        showInGuidebook = true;
        return this;
    }

    public Set<JSBiomeTarget> getSpawnTargets() {
        return spawnTargets;
    }

    public SpawnPlacementType getSpawnPlacementType() {
        return spawnPlacementType;
    }

    public Heightmap.Types getSpawnHeightMap() {
        return spawnHeightMap;
    }

    public SpawnPlacements.SpawnPredicate<T> getSpawnPredicate() {
        return spawnPredicate;
    }

    public PaddockSignColor getSignColorOverride() {
        return signColorOverride;
    }

    /**
     * Returns the internal array itself, so writes to it change this configuration.
     */
    public Vec2[] getGuidebookOffset() {
        return guidebookOffset;
    }

    /**
     * Returns whatever array is currently stored, which may be an array the caller supplied.
     */
    public float[] getGuidebookScaling() {
        return guidebookScaling;
    }

    public String getGuideBookDescription() {
        return guideBookDescription;
    }

    public String getGuideBookSource() {
        return guideBookSource;
    }

    public String getGuideBookScientificName() {
        return guideBookScientificName;
    }

    public String getAdvancementTitle() {
        return advancementTitle;
    }

    public float getMaxHeadYRot() {
        return maxHeadYRot;
    }

    public float getMaxHeadXRot() {
        return maxHeadXRot;
    }

    public float getMachineScale() {
        return machineScale;
    }

    public Versions.Version getVersion() {
        return version;
    }

    public int getCorpseDropTimes() {
        return corpseDropTimes;
    }

    public boolean isShouldCorpseDropItems() {
        return shouldCorpseDropItems;
    }

    public boolean isHasGuideBookPose() {
        return hasGuideBookPose;
    }

    public boolean isHasBabyGuidebook() {
        return hasBabyGuidebook;
    }

    public boolean isCanBeLeashed() {
        return canBeLeashed;
    }

    public boolean isBabyAnimations() {
        return babyAnimations;
    }

    public boolean isGenderedVariants() {
        return genderedVariants;
    }

    public boolean isMammal() {
        return isMammal;
    }

    public boolean isExtinct() {
        return isExtinct;
    }

    public boolean isRequiresGlow() {
        return requiresGlow;
    }

    public boolean isShowInGuidebook() {
        return showInGuidebook;
    }

    public boolean isHasEyeLid() {
        return hasEyeLid;
    }

    public boolean isAttacksCar() {
        return attacksCar;
    }

    public boolean isNew() {
        return isNew;
    }

    public Pair<Integer, Integer> getCorpseMeatDropRange() {
        return corpseMeatDropRange;
    }

    public Pair<Integer, Integer> getCorpseBoneDropRange() {
        return corpseBoneDropRange;
    }

    public Era getEra() {
        return era;
    }

    public JSMiscProperties<T> setSpawnPlacementType(SpawnPlacementType spawnPlacementType) {
        this.spawnPlacementType = spawnPlacementType;
        return this;
    }

    public JSMiscProperties<T> setSpawnHeightMap(Heightmap.Types spawnHeightMap) {
        this.spawnHeightMap = spawnHeightMap;
        return this;
    }

    public JSMiscProperties<T> setSpawnPredicate(SpawnPlacements.SpawnPredicate<T> spawnPredicate) {
        this.spawnPredicate = spawnPredicate;
        return this;
    }

    public JSMiscProperties<T> setSignColorOverride(PaddockSignColor signColorOverride) {
        this.signColorOverride = signColorOverride;
        return this;
    }

    /**
     * Stores the caller's array by reference, with no length check; readers use index 0 for the
     * baby and index 1 for the adult.
     */
    public JSMiscProperties<T> setGuidebookScaling(float[] guidebookScaling) {
        this.guidebookScaling = guidebookScaling;
        return this;
    }

    /**
     * Guidebook scale of the baby (index 0) and of the adult (index 1).
     */
    public JSMiscProperties<T> setGuidebookScaling(float baby, float adult) {
        // Builds a fresh two-element array on each call, so it shares nothing with the caller.
        return this.setGuidebookScaling(new float[]{baby, adult});
    }

    public JSMiscProperties<T> setGuideBookDescription(String guideBookDescription) {
        this.guideBookDescription = guideBookDescription;
        return this;
    }

    public JSMiscProperties<T> setGuideBookSource(String guideBookSource) {
        this.guideBookSource = guideBookSource;
        return this;
    }

    public JSMiscProperties<T> setGuideBookScientificName(String guideBookScientificName) {
        this.guideBookScientificName = guideBookScientificName;
        return this;
    }

    public JSMiscProperties<T> setAdvancementTitle(String advancementTitle) {
        this.advancementTitle = advancementTitle;
        return this;
    }

    public JSMiscProperties<T> setMaxHeadYRot(float maxHeadYRot) {
        this.maxHeadYRot = maxHeadYRot;
        return this;
    }

    public JSMiscProperties<T> setMaxHeadXRot(float maxHeadXRot) {
        this.maxHeadXRot = maxHeadXRot;
        return this;
    }

    public JSMiscProperties<T> setMachineScale(float machineScale) {
        this.machineScale = machineScale;
        return this;
    }

    public JSMiscProperties<T> setVersion(Versions.Version version) {
        this.version = version;
        return this;
    }

    /**
     * Stored as given; zero or negative values are not adjusted here.
     */
    public JSMiscProperties<T> setCorpseDropTimes(int corpseDropTimes) {
        this.corpseDropTimes = corpseDropTimes;
        return this;
    }

    public JSMiscProperties<T> setShouldCorpseDropItems(boolean shouldCorpseDropItems) {
        this.shouldCorpseDropItems = shouldCorpseDropItems;
        return this;
    }

    public JSMiscProperties<T> setHasGuideBookPose(boolean hasGuideBookPose) {
        this.hasGuideBookPose = hasGuideBookPose;
        return this;
    }

    public JSMiscProperties<T> setHasBabyGuidebook(boolean hasBabyGuidebook) {
        this.hasBabyGuidebook = hasBabyGuidebook;
        return this;
    }

    public JSMiscProperties<T> setCanBeLeashed(boolean canBeLeashed) {
        this.canBeLeashed = canBeLeashed;
        return this;
    }

    public JSMiscProperties<T> setBabyAnimations(boolean babyAnimations) {
        this.babyAnimations = babyAnimations;
        return this;
    }

    public JSMiscProperties<T> setGenderedVariants(boolean genderedVariants) {
        this.genderedVariants = genderedVariants;
        return this;
    }

    public JSMiscProperties<T> setMammal(boolean isMammal) {
        this.isMammal = isMammal;
        return this;
    }

    /**
     * Unlike setExtinct(), this does not touch showInGuidebook.
     */
    public JSMiscProperties<T> setExtinct(boolean isExtinct) {
        this.isExtinct = isExtinct;
        return this;
    }

    public JSMiscProperties<T> setRequiresGlow(boolean requiresGlow) {
        this.requiresGlow = requiresGlow;
        return this;
    }

    public JSMiscProperties<T> setShowInGuidebook(boolean showInGuidebook) {
        this.showInGuidebook = showInGuidebook;
        return this;
    }

    public JSMiscProperties<T> setHasEyeLid(boolean hasEyeLid) {
        this.hasEyeLid = hasEyeLid;
        return this;
    }

    public JSMiscProperties<T> setAttacksCar(boolean attacksCar) {
        this.attacksCar = attacksCar;
        return this;
    }

    public JSMiscProperties<T> setNew(boolean isNew) {
        this.isNew = isNew;
        return this;
    }

    /**
     * Stored as given, without the clamping that setCorpseMeatDrops applies.
     */
    public JSMiscProperties<T> setCorpseMeatDropRange(Pair<Integer, Integer> corpseMeatDropRange) {
        this.corpseMeatDropRange = corpseMeatDropRange;
        return this;
    }

    /**
     * Stored as given, without the clamping that setCorpseBoneDrops applies.
     */
    public JSMiscProperties<T> setCorpseBoneDropRange(Pair<Integer, Integer> corpseBoneDropRange) {
        this.corpseBoneDropRange = corpseBoneDropRange;
        return this;
    }

    public JSMiscProperties<T> setEra(Era era) {
        this.era = era;
        return this;
    }
}
