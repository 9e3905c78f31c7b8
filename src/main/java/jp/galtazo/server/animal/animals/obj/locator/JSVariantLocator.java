/*
 * Resolves texture, model and animation locations through a Guava cache, and the texture can
 * follow the animal's genetic variant. Every key comes from makeKey and combines the type, the
 * lower-cased name, the version, the variant name and the male flag, so each combination is built
 * once and then reused. The texture loader chooses between the plain gendered file and a file
 * under a variants folder. Model and animation paths ignore the variant and the gender, but their
 * keys still split on them.
 */
package jp.galtazo.server.animal.animals.obj.locator;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.other.JSVariants;

import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.obj.locator.ResourceLocator;

public class JSVariantLocator<T extends JSAnimalBase> extends ResourceLocator<T> {

    /**
     * Shared by all three getters and kept apart by the type prefix of the key. Entries are
     * evicted past 5000.
     */
    protected Cache<String, ResourceLocation> cache =  CacheBuilder.newBuilder()
            .maximumSize(5000L)
            .build();

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        String key = makeKey(entity, "texture");

        try {
            // buildTexture runs only when this exact key is missing from the cache.
            return cache.get(key, () -> buildTexture(entity));
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private ResourceLocation buildTexture(T entity) {
        String name = getEntityName(entity);
        String version = getVersion(entity);
        String gender = entity.getModules().getGeneticModule().isMale() ? "male" : "female";
        JSVariants.JSVariant variant = entity.getModules().getGeneticModule().getGeneData().getVariant();
        boolean extinct = entity.getAnimal().getAnimalAttributes().getMiscProperties().isExtinct();

        // Variant textures are used only for extinct animals with a variant other than NONE. An
        // extant animal gets the plain gendered texture even when a variant is set.
        if (variant == JSVariants.NONE || !extinct)
            return JSCommon.createId("textures/geo/animal/" + version + "/" + name + "/" + name + "_" + gender + ".png");

        // For example, name "frog", version "v1.0" and a variant named "blue" give
        // textures/geo/animal/v1.0/frog/variants/frog_blue.
        String basePath = "textures/geo/animal/" + version + "/" + name + "/variants/" + name + "_" + variant.getName();

        // A variant that ignores gender uses one file for both sexes. Otherwise "_male" or
        // "_female" is appended, e.g. frog_blue_female.png.
        if (variant.ignoresGenders())
            return JSCommon.createId(basePath + ".png");
        else
            return JSCommon.createId(basePath + "_" + gender + ".png");
    }

    @Override
    public ResourceLocation getModelLocation(T entity) {
        String key = makeKey(entity, "model");

        try {
            return cache.get(key, () -> {
                String name = getEntityName(entity);
                String version = getVersion(entity);
                // The path is the same for every variant and gender.
                return JSCommon.createId("geo/animal/" + version + "/" + name + "/" + name + ".geo.json");
            });
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ResourceLocation getAnimationLocation(T entity) {
        String key = makeKey(entity, "anim");

        try {
            return cache.get(key, () -> {
                String name = getEntityName(entity);
                String version = getVersion(entity);
                return JSCommon.createId("animations/animal/" + version + "/" + name + "/" + name + ".animation.json");
            });
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private String getEntityName(T entity) {
        return entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
    }

    public String getVersion(T entity) {
        float version = entity.getAnimal().getAnimalAttributes().getMiscProperties().getVersion().versionId();
        // Formats the version the same way as JSGenderTextureLocator, so both locators point into
        // the same version folders.
        return "v" + (version % 1.0F == 0.0F ? (int) version : version);
    }

    private String makeKey(T entity, String type) {
        // The key is rebuilt from the entity on every lookup, so even a cache hit pays for reading
        // the name, version and genes.
        JSVariants.JSVariant variant = entity.getModules().getGeneticModule().getGeneData().getVariant();
        boolean male = entity.getModules().getGeneticModule().isMale();

        // For example, "texture:frog:v1.0:blue:true".
        return type + ":" + getEntityName(entity) + ":" +
                getVersion(entity) +
                ":" + variant.getName() + ":" + male;
    }
}
