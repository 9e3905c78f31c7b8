// Stand-in for Minecraft: net.minecraft.client.resources.model.ModelResourceLocation, written from the mod's calls (not Minecraft's code):
// a model id and its variant.
package net.minecraft.client.resources.model;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public final class ModelResourceLocation {
    private static final String STANDALONE_VARIANT = "standalone";

    private final ResourceLocation id;
    private final String variant;

    /**
     * Keeps the variant exactly as given, unlike Minecraft, which lowercases it.
     */
    public ModelResourceLocation(ResourceLocation id, String variant) {
        this.id = id;
        this.variant = variant;
    }

    public static ModelResourceLocation standalone(ResourceLocation id) {
        return new ModelResourceLocation(id, STANDALONE_VARIANT);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelResourceLocation other && id.equals(other.id) && variant.equals(other.variant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, variant);
    }

    @Override
    public String toString() {
        return id + "#" + variant;
    }
}
