/*
 * Each getter builds a string key and asks the shared Guava cache for it. The loader runs only on
 * a miss, and it builds the path from the lower-cased animal name and the formatted version.
 * Texture keys also carry the male flag, so the two genders get separate entries. Model and
 * animation keys hold only the type prefix and the animal name as it is stored. A failure inside a
 * loader comes back as the checked ExecutionException and is rethrown unchecked.
 */
package jp.galtazo.server.animal.animals.obj.locator;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.ExecutionException;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.obj.locator.ResourceLocator;

/**
 * Builds gendered paths under the galtazo namespace from the animal's name and version,
 * caching each path under a string key.
 */
public class JSGenderTextureLocator<T extends JSAnimalBase> extends ResourceLocator<T> {

    /**
     * All three getters share this cache and are kept apart by the type prefix of the key. Guava
     * starts evicting entries once the cache grows past 5000.
     */
    protected Cache<String, ResourceLocation> cache =  CacheBuilder.newBuilder()
            .maximumSize(5000L)
            .build();

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        // The gender is part of the key, so a male and a female of the same animal never share a
        // cached texture, e.g. "texture:Frog:true".
        String key = makeKey(entity, "texture", entity.getModules().getGeneticModule().isMale());

        try {
            return cache.get(key, () -> {
                String name = getEntityName(entity);
                String version = getVersion(entity);
                String gender = entity.getModules().getGeneticModule().isMale() ? "male" : "female";

                // For example, name "frog", version "v1.0" and a male animal give
                // galtazo:textures/geo/animal/v1.0/frog/frog_male.png.
                return ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/animal/" + version + "/" + name + "/" + name + "_" + gender + ".png");
            });
        } catch (ExecutionException e) {
            // Turns the checked cache exception into an unchecked one so the overridden signature
            // needs no throws clause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public ResourceLocation getModelLocation(T entity) {
        // The key has no gender, because both genders share one model file.
        String key = makeKey(entity, "model");

        try {
            return cache.get(key, () -> {
                String name = getEntityName(entity);
                String version = getVersion(entity);

                return ResourceLocation.fromNamespaceAndPath("galtazo", "geo/animal/" + version + "/" + name + "/" + name + ".geo.json");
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

                return ResourceLocation.fromNamespaceAndPath("galtazo", "animations/animal/" + version + "/" + name + "/" + name + ".animation.json");
            });
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private String getEntityName(T entity) {
        // Lower-cased because ResourceLocation paths must not contain upper-case letters.
        return entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
    }

    public String getVersion(T entity) {
        float version = entity.getAnimal().getAnimalAttributes().getMiscProperties().getVersion().versionId();
        // Both branches are promoted to float, so 1.0 gives "v1.0" and 1.5 gives "v1.5", the names
        // of the asset folders.
        return "v" + (version % 1.0F == 0.0F ? (int) version : version);
    }

    /**
     * The key uses the raw, un-lowered animal name and no version.
     */
    private String makeKey(T entity, String type) {
        return type + ":" + entity.getAnimal().getAnimalAttributes().getAnimalName();
    }

    /**
     * Protected so subclasses can reuse the gendered key format.
     */
    protected String makeKey(T entity, String type, boolean male) {
        return type + ":" + entity.getAnimal().getAnimalAttributes().getAnimalName() + ":" + male;
    }
}
