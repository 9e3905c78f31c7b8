// Stand-in for Minecraft: net.minecraft.world.item.crafting.CustomRecipe (base of crafting recipes computed in code), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    @Override
    public CraftingBookCategory category() {
        return category;
    }
}
