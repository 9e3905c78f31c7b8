// Stand-in for the travelers library: travelers.server.animal.obj.locator.ResourceLocator, written from the mod's calls (not the library's own code).
package travelers.server.animal.obj.locator;

import net.minecraft.resources.ResourceLocation;

/**
 * Where the model, texture and animation file of an entity of the species are; modId is the
 * namespace the species' resources live in.
 */
public abstract class ResourceLocator<T> {
    protected String modId;

    public void setModId(String modId) {
        this.modId = modId;
    }

    public abstract ResourceLocation getTextureLocation(T entity);

    public abstract ResourceLocation getModelLocation(T entity);

    public abstract ResourceLocation getAnimationLocation(T entity);
}
