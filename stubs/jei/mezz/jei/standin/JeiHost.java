// Stand-in for JEI's host side (finding @JeiPlugin classes, registration, recipe layout), written for the stand-ins (not the library's own code).
package mezz.jei.standin;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

// Finds the @JeiPlugin classes among the given classes and constructs each (public no-argument
// constructor). Then every plug-in registers its categories, then its recipes, then its catalysts;
// the host keeps all of it. A recipe type takes recipes only once a category of that type is
// registered, and only objects of the type's recipe class. layout() runs a category's setRecipe and
// returns the slots it placed.
public class JeiHost {
    // Sizes of the drawables this host hands out (the recipe arrow is 24 x 14 pixels, an item 16 x 16).
    public static final int ARROW_WIDTH = 24;
    public static final int ARROW_HEIGHT = 14;
    public static final int ITEM_SIZE = 16;

    private final List<IModPlugin> plugins = new ArrayList<>();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final Map<Item, List<Component>> ingredientInfo = new LinkedHashMap<>();

    private final IGuiHelper guiHelper = new IGuiHelper() {
        public IDrawable createBlankDrawable(int width, int height) {
            return new Drawable(width, height);
        }

        // The stack is ignored: the drawable has the item size but draws nothing, unlike JEI's,
        // which renders the stack.
        public IDrawable createDrawableItemStack(ItemStack stack) {
            return new Drawable(ITEM_SIZE, ITEM_SIZE);
        }

        public IDrawable getRecipeArrow() {
            return new Drawable(ARROW_WIDTH, ARROW_HEIGHT);
        }

        // Texture, u and v are ignored and only the size is kept, whereas JEI's drawable draws
        // that region of the texture.
        public IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
            return new Drawable(width, height);
        }
    };

    public void loadPlugins(Collection<Class<?>> classes) {
        for (Class<?> c : classes) {
            if (c.getAnnotation(JeiPlugin.class) == null)
                continue;
            if (!IModPlugin.class.isAssignableFrom(c))
                throw new IllegalStateException("@JeiPlugin class " + c.getName() + " is not an IModPlugin");
            try {
                Constructor<?> ctor = c.getConstructor();
                plugins.add((IModPlugin) ctor.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct JEI plug-in " + c.getName(), e);
            }
        }
        IJeiHelpers helpers = () -> guiHelper;
        IRecipeCategoryRegistration categoryRegistration = new IRecipeCategoryRegistration() {
            public IJeiHelpers getJeiHelpers() {
                return helpers;
            }

            public void addRecipeCategories(IRecipeCategory<?>... added) {
                for (IRecipeCategory<?> category : added) {
                    if (categories.containsKey(category.getRecipeType()))
                        throw new IllegalStateException("Two categories for " + category.getRecipeType());
                    categories.put(category.getRecipeType(), category);
                }
            }
        };
        IRecipeRegistration recipeRegistration = new IRecipeRegistration() {
            public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
                if (!categories.containsKey(recipeType))
                    throw new IllegalStateException("No category for " + recipeType);
                for (T recipe : added) {
                    if (!recipeType.getRecipeClass().isInstance(recipe))
                        throw new IllegalArgumentException(recipe + " is not a " + recipeType.getRecipeClass().getName());
                }
                recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
            }

            public void addIngredientInfo(ItemLike item, Component... descriptionLines) {
                ingredientInfo.computeIfAbsent(item.asItem(), i -> new ArrayList<>()).addAll(List.of(descriptionLines));
            }
        };
        IRecipeCatalystRegistration catalystRegistration = (catalyst, recipeTypes) -> {
            for (RecipeType<?> type : recipeTypes)
                catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        };
        // An exception thrown by a plug-in's registration method leaves this method at once,
        // whereas JEI catches and logs it and goes on with the other plug-ins.
        for (IModPlugin plugin : plugins)
            plugin.registerCategories(categoryRegistration);
        for (IModPlugin plugin : plugins)
            plugin.registerRecipes(recipeRegistration);
        for (IModPlugin plugin : plugins)
            plugin.registerRecipeCatalysts(catalystRegistration);
    }

    // The slots the category places for this recipe, in the order they were added.
    public <T> List<Slot> layout(IRecipeCategory<T> category, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        };
        // The focus group passed has nothing in it, so a category that reads its focuses finds
        // none.
        category.setRecipe(builder, recipe, new IFocusGroup() {
        });
        return slots;
    }

    // The extra tooltip lines the category gives for the mouse at (mouseX, mouseY) over this recipe.
    public <T> List<Component> tooltipOf(IRecipeCategory<T> category, T recipe, double mouseX, double mouseY) {
        // The slots view passed holds no slots, unlike JEI's, which gives the laid-out slots of
        // the recipe.
        IRecipeSlotsView view = new IRecipeSlotsView() {
        };
        return category.getTooltipStrings(recipe, view, mouseX, mouseY);
    }

    public List<IModPlugin> getPlugins() {
        return plugins;
    }

    public Map<RecipeType<?>, IRecipeCategory<?>> getCategories() {
        return categories;
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return (List<T>) recipes.getOrDefault(type, List.of());
    }

    public List<ItemStack> getCatalysts(RecipeType<?> type) {
        return catalysts.getOrDefault(type, List.of());
    }

    public Map<Item, List<Component>> getIngredientInfo() {
        return ingredientInfo;
    }

    // A drawable of a fixed size; drawing is left to a real screen.
    public record Drawable(int width, int height) implements IDrawable {
        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Draws nothing, unlike JEI's drawables, which render onto the screen.
         */
        public void draw(GuiGraphics graphics, int x, int y) {
        }
    }

    public enum Background {
        NONE,
        STANDARD,
        OUTPUT
    }

    // A placed slot: role, position, the stacks it shows, its background and tooltip callbacks.
    public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        private final RecipeIngredientRole role;
        private final int x;
        private final int y;
        private final List<ItemStack> stacks = new ArrayList<>();
        private final List<IRecipeSlotTooltipCallback> tooltipCallbacks = new ArrayList<>();
        private Background background = Background.NONE;

        public Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        public IRecipeSlotBuilder setStandardSlotBackground() {
            background = Background.STANDARD;
            return this;
        }

        public IRecipeSlotBuilder setOutputSlotBackground() {
            background = Background.OUTPUT;
            return this;
        }

        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        public IRecipeSlotBuilder addItemStacks(List<ItemStack> added) {
            stacks.addAll(added);
            return this;
        }

        public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback) {
            tooltipCallbacks.add(callback);
            return this;
        }

        // The lines the tooltip callbacks add when the slot's tooltip is shown.
        public List<Component> tooltip() {
            List<Component> lines = new ArrayList<>();
            for (IRecipeSlotTooltipCallback callback : tooltipCallbacks)
                callback.onTooltip(this, lines);
            return lines;
        }

        public RecipeIngredientRole role() {
            return role;
        }

        public int x() {
            return x;
        }

        public int y() {
            return y;
        }

        public List<ItemStack> stacks() {
            return stacks;
        }

        public Background background() {
            return background;
        }
    }
}
