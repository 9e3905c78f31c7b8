/*
 * Builds resource ids for an animal's texture, model and animation under the "galtazo" namespace,
 * from its lowercased animal name and a "v" version folder, and memoises each id in a size-bounded
 * Guava cache. Each getter forms a string key, and Cache.get runs the loader only when that key is
 * absent, so later calls for the same key return the stored id without rebuilding the path.
 * Texture keys include the male flag, so male and female textures are cached apart. Model and
 * animation keys hold only the type and the animal name.
 */
package jp.galtazo.server.base.animal.obj.locator;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.ExecutionException;

import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;

import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.obj.locator.ResourceLocator;

/**
 * A simple animal location provider that supports separate gender-based animal textures
 */
public class JSGenderTextureLocator<T extends JSAnimalBase> extends ResourceLocator<T> {

    /**
     * Guava evicts entries once the cache would exceed 5000 keys, and an evicted id is rebuilt on
     * the next request for it.
     */
    protected Cache<String, ResourceLocation> cache = CacheBuilder.newBuilder().maximumSize(5000).build();

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        var key = makeKey(entity, "texture", entity.getModules().getGeneticModule().isMale());
        try {
            return cache.get(key, () -> {
                var name = getEntityName(entity);
                var version = getVersion(entity);
                // Example: animal name "Rex", version 2.0 and a female animal give
                // "textures/geo/animal/v2.0/rex/rex_female.png".
                var gender = entity.getModules().getGeneticModule().isMale() ? "male" : "female";
                return ResourceLocation.fromNamespaceAndPath("galtazo", "textures/geo/animal/" + version + "/" + name + "/" + name + "_" + gender +".png");
            });
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public ResourceLocation getModelLocation(T entity) {
        var key = makeKey(entity, "model");
        try {
            return cache.get(key, () -> {
                var name = getEntityName(entity);
                var version = getVersion(entity);
                return ResourceLocation.fromNamespaceAndPath("galtazo", "geo/animal/" + version + "/" + name + "/" + name + ".geo.json");
            });
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public ResourceLocation getAnimationLocation(T entity) {
        var key = makeKey(entity, "anim");
        try {
            return cache.get(key, () -> {
                var name = getEntityName(entity);
                var version = getVersion(entity);
                return ResourceLocation.fromNamespaceAndPath("galtazo", "animations/animal/" + version + "/" + name + "/" + name + ".animation.json");
            });
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private String getEntityName(T entity) {
        return entity.getAnimal().getAnimalAttributes().getAnimalName().toLowerCase();
    }

    /**
     * Both branches are promoted to float: versionId 2.0 gives "v2.0" and 2.5 gives "v2.5",
     * matching the folder names in the paths above.
     */
    public String getVersion(T entity) {
        var version = entity.getAnimal().getAnimalAttributes().getMiscProperties().getVersion().versionId();
        return "v" + (version % 1f == 0 ? (int)version : version);
    }

    /**
     * The key uses the animal name as given, not lowercased, so "model" for "Rex" gives
     * "model:Rex".
     */
    private String makeKey(T entity, String type) {
        return type+":"+entity.getAnimal().getAnimalAttributes().getAnimalName();
    }

    protected String makeKey(T entity, String type, boolean male) {
        return type+":"+entity.getAnimal().getAnimalAttributes().getAnimalName()+":"+male;
    }
}
