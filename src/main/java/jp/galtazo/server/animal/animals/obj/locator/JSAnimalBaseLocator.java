package jp.galtazo.server.animal.animals.obj.locator;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.bases.JSEntityDataHolder;
import jp.galtazo.server.animal.entity.obj.info.AnimalGrowthStage;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;

import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.obj.locator.ResourceLocator;

/**
 * The default locator of the mod's animals. Resources sit in one folder per species and version,
 * e.g. for a v1.0 adult male tyrannosaurus:
 * textures/geo/animal/v1.0/tyrannosaurus/tyrannosaurus_adult_male.png,
 * geo/animal/v1.0/tyrannosaurus/tyrannosaurus_adult.geo.json and
 * animations/animal/v1.0/tyrannosaurus/tyrannosaurus_adult.animation.json.
 * <p>
 * Textures carry the growth stage and, for gendered species, the sex (baby textures have no sex);
 * a cosmetic variant other than NONE takes its texture from variants/name_stage_variant[_sex].png.
 * Eyelid and lux textures are the texture path (as this locator or a subclass gives it) with an
 * _eyelids or _lux suffix. An adult-only species has only adult files, except a baby texture when
 * setBabyTexture is set. Babies use the adult animation file unless the species has baby
 * animations.
 * <p>
 * Built paths are cached per entity under makeCacheKey, which holds everything the default paths
 * depend on, so a changed variant, sex or stage is a new key.
 */
public class JSAnimalBaseLocator<T extends JSAnimalBase> extends ResourceLocator<T> {

    /**
     * Shared by every locator of this class; keys start with the entity's UUID segment, see
     * makeCacheKey.
     */
    protected static final Cache<String, ResourceLocation> cache = CacheBuilder.newBuilder()
            .maximumSize(5000L)
            .build();

    private final boolean hasGenders;
    private boolean adultOnly;
    private boolean babyTexture;

    public JSAnimalBaseLocator() {
        this(true);
    }

    /**
     * Without genders every texture of a stage is shared by both sexes.
     */
    public JSAnimalBaseLocator(boolean hasGenders) {
        this.hasGenders = hasGenders;
    }

    public static Cache<String, ResourceLocation> getCache() {
        return cache;
    }

    /**
     * Removes every cached path of this entity.
     */
    public static void clearCache(JSAnimalBase entity) {
        String segment = "|" + entity.getUUID() + "|";
        cache.asMap().keySet().removeIf(key -> key.contains(segment));
    }

    /**
     * Only adult resources exist for this species; babies render with them.
     */
    @SuppressWarnings("unchecked")
    public <E extends T> JSAnimalBaseLocator<E> setAdultOnly() {
        return (JSAnimalBaseLocator<E>) this.setAdultOnly(true);
    }

    @SuppressWarnings("unchecked")
    public <E extends T> JSAnimalBaseLocator<E> setAdultOnly(boolean adultOnly) {
        this.adultOnly = adultOnly;
        return (JSAnimalBaseLocator<E>) this;
    }

    /**
     * With adult-only resources, babies still get their own texture (name_baby.png).
     */
    @SuppressWarnings("unchecked")
    public <E extends T> JSAnimalBaseLocator<E> setBabyTexture() {
        this.babyTexture = true;
        return (JSAnimalBaseLocator<E>) this;
    }

    public boolean isAdultOnly() {
        return this.adultOnly;
    }

    public boolean hasGenders() {
        return this.hasGenders;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return this.cached(makeCacheKey(entity, "texture"), () -> buildTextureLocation(entity));
    }

    @Override
    public ResourceLocation getModelLocation(T entity) {
        return this.cached(makeCacheKey(entity, "model"), () -> this.createLocation(
                "geo/animal/" + getVersion(entity) + "/" + getEntityName(entity) + "/" + getEntityName(entity) + "_" + this.getModelStage(entity) + ".geo.json"));
    }

    @Override
    public ResourceLocation getAnimationLocation(T entity) {
        return this.cached(makeCacheKey(entity, "anim"), () -> this.createLocation(
                "animations/animal/" + getVersion(entity) + "/" + getEntityName(entity) + "/" + getEntityName(entity) + "_" + this.getAnimationStage(entity) + ".animation.json"));
    }

    /**
     * The texture drawn over the model while the eyes are closed.
     */
    public ResourceLocation getEyelidLocation(T entity) {
        return this.withSuffix(getTextureLocation(entity), "_eyelids");
    }

    /**
     * The emissive texture of animals with the lux gene.
     */
    public ResourceLocation getLuxLocation(T entity) {
        return this.withSuffix(getTextureLocation(entity), "_lux");
    }

    protected ResourceLocation buildTextureLocation(T entity) {
        String name = getEntityName(entity);
        String version = getVersion(entity);
        String stage = this.getTextureStage(entity);
        String gender = entity.getModules().getGeneticModule().isMale() ? "male" : "female";
        boolean gendered = this.hasGenders && !"baby".equals(stage);

        JSVariants.JSVariant variant = JSVariants.fromLocation(entity.getEntityData().get(JSEntityDataHolder.textureVariant));
        if (variant != JSVariants.NONE) {
            String path = "textures/geo/animal/" + version + "/" + name + "/variants/" + name + "_" + stage + "_" + variant.location().getPath();
            if (gendered && !variant.ignoresGenders()) {
                path += "_" + gender;
            }
            return ResourceLocation.fromNamespaceAndPath(variant.location().getNamespace(), path + ".png");
        }
        return this.createLocation("textures/geo/animal/" + version + "/" + name + "/" + name + "_" + stage + (gendered ? "_" + gender : "") + ".png");
    }

    /**
     * Everything the default paths depend on, with the entity's UUID as its own segment so that
     * clearCache finds the entries of one entity.
     */
    protected String makeCacheKey(T entity, String type) {
        String variant = entity.getEntityData().get(JSEntityDataHolder.textureVariant);
        boolean male = entity.getModules().getGeneticModule().isMale();
        return type + "|" + entity.getUUID() + "|" + getEntityName(entity) + ":" + getVersion(entity)
                + "|" + this.getGrowthStage(entity).getGrowthStageName() + "|" + variant + "|" + (male ? "male" : "female");
    }

    protected String getEntityName(T entity) {
        return entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
    }

    /**
     * "v" plus the version's id path, e.g. v1.0 or v2.5.
     */
    public String getVersion(T entity) {
        return "v" + entity.getAnimal().getAnimalAttributes().getMiscProperties().getVersion().resourceLocation().getPath();
    }

    private AnimalGrowthStage getGrowthStage(T entity) {
        return entity.getModules().getGrowthStageModule().getGrowthStage();
    }

    private String getTextureStage(T entity) {
        AnimalGrowthStage stage = this.getGrowthStage(entity);
        if (this.adultOnly && !(this.babyTexture && stage == AnimalGrowthStage.BABY)) {
            return AnimalGrowthStage.ADULT.getGrowthStageName();
        }
        return stage.getGrowthStageName();
    }

    private String getModelStage(T entity) {
        return this.adultOnly ? AnimalGrowthStage.ADULT.getGrowthStageName() : this.getGrowthStage(entity).getGrowthStageName();
    }

    private String getAnimationStage(T entity) {
        boolean babyAnimations = entity.getAnimal().getAnimalAttributes().getMiscProperties().isBabyAnimations();
        if (!this.adultOnly && babyAnimations && this.getGrowthStage(entity) == AnimalGrowthStage.BABY) {
            return AnimalGrowthStage.BABY.getGrowthStageName();
        }
        return AnimalGrowthStage.ADULT.getGrowthStageName();
    }

    private ResourceLocation createLocation(String path) {
        return ResourceLocation.fromNamespaceAndPath(this.modId != null ? this.modId : JSConstants.ID, path);
    }

    private ResourceLocation withSuffix(ResourceLocation texture, String suffix) {
        String path = texture.getPath();
        String base = path.endsWith(".png") ? path.substring(0, path.length() - 4) : path;
        return ResourceLocation.fromNamespaceAndPath(texture.getNamespace(), base + suffix + ".png");
    }

    private ResourceLocation cached(String key, Callable<ResourceLocation> loader) {
        try {
            return cache.get(key, loader);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }
}
