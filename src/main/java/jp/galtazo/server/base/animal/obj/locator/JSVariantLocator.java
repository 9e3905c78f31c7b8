/*
 * Resolves texture, model and animation ids for an animal, adding variant textures on top of the
 * gendered layout. A variant other than NONE on an animal marked extinct gets a file under a
 * "variants" folder; otherwise the plain male or female texture is used. Every id is built through
 * JSCommon.createId and stored in a Guava cache bounded at 5000 entries. Each key combines the
 * lookup type, lowercased name, version, variant name and gender, so each distinct combination is
 * built once and then reused.
 */
package jp.galtazo.server.base.animal.obj.locator;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.concurrent.ExecutionException;

import jp.galtazo.JSCommon;
import jp.galtazo.server.base.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.base.animal.entity.obj.other.JSVariants;

import net.minecraft.resources.ResourceLocation;

import travelers.server.animal.obj.locator.ResourceLocator;

public class JSVariantLocator<T extends JSAnimalBase> extends ResourceLocator<T> {

    protected Cache<String, ResourceLocation> cache = CacheBuilder.newBuilder().maximumSize(5000).build();

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        var key = makeKey(entity, "texture");
        try {
            // buildTexture runs only on a cache miss for this key.
            return cache.get(key, () -> buildTexture(entity));
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private ResourceLocation buildTexture(T entity) {
        var name = getEntityName(entity);
        var version = getVersion(entity);
        var gender = entity.getModules().getGeneticModule().isMale() ? "male" : "female";
        JSVariants.JSVariant variant = entity.getModules().getGeneticModule().getGeneData().getVariant();
        boolean extinct = entity.getAnimal().getAnimalAttributes().getMiscProperties().isExtinct();

        // Both conditions are needed: a NONE variant or a non-extinct animal falls through to the
        // plain gendered path at the end.
        if(variant != JSVariants.NONE && extinct) {
            var str = "textures/geo/animal/" + version + "/" + name + "/variants/" + name + "_" + variant.getName();
            // Example: name "rex", version "v4.0" and variant "albino" give
            // ".../v4.0/rex/variants/rex_albino.png" when the variant ignores genders, and
            // "rex_albino_male.png" for a male otherwise.
            if(variant.ignoresGenders()) {
                return JSCommon.createId(str + ".png");
            }
            str = str + "_" + gender + ".png";
            return JSCommon.createId(str);
        }

        return JSCommon.createId("textures/geo/animal/" + version + "/" + name + "/" + name + "_" + gender +".png");
    }

    @Override
    public ResourceLocation getModelLocation(T entity) {
        var key = makeKey(entity, "model");
        try {
            // The key carries variant and gender even though the model path uses only name and
            // version, so each variant and gender combination stores its own copy of the same id.
            return cache.get(key, () -> {
                var name = getEntityName(entity);
                var version = getVersion(entity);
                return JSCommon.createId("geo/animal/" + version + "/" + name + "/" + name + ".geo.json");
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
        var version = entity.getAnimal().getAnimalAttributes().getMiscProperties().getVersion().versionId();
        // Both branches are promoted to float: versionId 4.0 gives "v4.0" and 1.5 gives "v1.5".
        return "v" + (version % 1f == 0 ? (int)version : version);
    }

    private String makeKey(T entity, String type) {
        JSVariants.JSVariant variant = entity.getModules().getGeneticModule().getGeneData().getVariant();
        boolean male = entity.getModules().getGeneticModule().isMale();
        // The key is built from the lowercased name, so "Rex" and "rex" share entries; a male
        // example key is "texture:rex:v4.0:albino:true".
        return type+":"+getEntityName(entity)+":"+getVersion(entity)+":"+variant.getName()+":"+male;
    }
}
