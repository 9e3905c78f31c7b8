// Stand-in for Minecraft: net.minecraft.world.item.crafting.CraftingInput (a crafting grid's stacks, row by row), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
    private final int width;
    private final int height;
    private final List<ItemStack> items;

    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width;
        this.height = height;
        this.items = items;
    }

    // `items` holds width * height stacks, row by row
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) {
            throw new IllegalArgumentException("Expected " + width * height + " stacks, got " + items.size());
        }
        return new CraftingInput(width, height, List.copyOf(items));
    }

    @Override
    public ItemStack getItem(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
