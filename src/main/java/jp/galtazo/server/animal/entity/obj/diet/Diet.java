/*
 * Describes what an animal may eat and how much each item is worth. Edibility rules are stored as
 * item-stack predicates in one set, and a second map gives some predicates fixed food-point values
 * that take priority in getFoodPoints. The builder methods change the diet and return it, so calls
 * can be chained, and add(Diet) merges another diet into this one. canEatItem decides whether a
 * stack is edible, but getFoodPoints prices any stack without checking those rules.
 */
package jp.galtazo.server.animal.entity.obj.diet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.animal.entity.obj.info.AnimalDietType;
import jp.galtazo.server.generic.util.JSUtils;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.NotNull;

public class Diet {
    /**
     * Predicates compare by object identity, so registering the same item twice keeps two entries
     * rather than merging them.
     */
    private final Set<Predicate<ItemStack>> conditions = new HashSet<>();
    /**
     * A HashMap, so when several override predicates match one stack, the one getFoodPoints
     * returns depends on hash iteration order, not on the order they were added.
     */
    private final Map<Predicate<ItemStack>, Integer> foodOverrides = new HashMap<>();
    private boolean canEatHaybale;
    private boolean canEatMeatCube;
    @NotNull
    private final Set<AnimalDietType> types = new HashSet<>();

    public Diet(@NotNull AnimalDietType type) {
        types.add(type);
    }

    /**
     * Copies into new collections, but the predicate objects themselves are shared with the source
     * diet.
     */
    public Diet(Diet other) {
        this.types.addAll(other.types);
        this.foodOverrides.putAll(other.foodOverrides);
        this.conditions.addAll(other.conditions);
        this.canEatHaybale = other.canEatHaybale;
        this.canEatMeatCube = other.canEatMeatCube;
    }

    public boolean is(AnimalDietType diet) {
        return types.stream().anyMatch(d -> d == diet);
    }

    public Diet addItem(Item item) {
        conditions.add(stack -> stack.is(item));
        return this;
    }

    public Diet addItem(Item item, int points) {
        conditions.add(stack -> stack.is(item));
        // Negative point values are clamped, e.g. -3 is stored as 0. The override gets its own
        // predicate, separate from the one added to conditions.
        foodOverrides.put(stack -> stack.is(item), Math.max(0, points));
        return this;
    }

    public Diet addItemTag(TagKey<Item> tag) {
        conditions.add(stack -> stack.is(tag));
        return this;
    }

    public Diet addItemTag(TagKey<Item> tag, int points) {
        conditions.add(stack -> stack.is(tag));
        foodOverrides.put(stack -> stack.is(tag), Math.max(0, points));
        return this;
    }

    public Diet addBlock(Block block) {
        return addItem(block.asItem());
    }

    public Diet addBlockTag(TagKey<Block> tag) {
        conditions.add(stack -> {
            Item item = stack.getItem();
            // Items that are not blocks map to air here, so they match only if air's default state
            // carries the tag.
            Block block = Block.byItem(item);
            return block.defaultBlockState().is(tag);
        });
        return this;
    }

    public Diet addBlockTag(TagKey<Block> tag, int points) {
        conditions.add(stack -> {
            Item item = stack.getItem();
            Block block = Block.byItem(item);
            return block.defaultBlockState().is(tag);
        });
        foodOverrides.put(stack -> {
            Item item = stack.getItem();
            Block block = Block.byItem(item);
            return block.defaultBlockState().is(tag);
        }, Math.max(0, points));
        return this;
    }

    /**
     * Removes only the point overrides; the items stay edible and fall back to the default pricing
     * in getFoodPoints.
     */
    public Diet clearFoodOverrides() {
        foodOverrides.clear();
        return this;
    }

    public Diet add(Diet diet) {
        types.addAll(diet.types);
        conditions.addAll(diet.conditions);
        foodOverrides.putAll(diet.foodOverrides);
        // The flags combine as a logical OR: once true here, merging another diet cannot turn them
        // off.
        if (!canEatHaybale) {
            canEatHaybale = diet.canEatHaybale;
        }
        if (!canEatMeatCube) {
            canEatMeatCube = diet.canEatMeatCube;
        }
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    public Diet copy() {
        return new Diet(this);
    }

    public boolean canEat(JSAnimalBase animal, Entity other) {
        // Rejects only the animal itself and entities of its own type; diet types and conditions
        // play no part.
        final boolean same = animal == other || animal.getType() == other.getType();
        return !same;
    }

    public int getFoodPoints(@NotNull JSAnimalBase animal, @NotNull ItemStack stack) {
        if (stack.isEmpty()) {
            return 0;
        }
        for (Map.Entry<Predicate<ItemStack>, Integer> entry : foodOverrides.entrySet()) {
            if (entry.getKey().test(stack)) {
                return entry.getValue();
            }
        }
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null) {
            // Averages nutrition and saturation before conversion, e.g. nutrition 4 and saturation
            // 2 pass 3.0 to toTickMinutes, and the result is truncated to int.
            return (int) JSUtils.toTickMinutes((food.saturation() + food.nutrition()) / 2f);
        }
        Block block = Block.byItem(stack.getItem());
        if (block != Blocks.AIR) {
            // any placeable block is worth a flat amount
            return 5;
        }
        // hard-coded fallback: 1 point
        return 1;
    }

    public boolean canEatItem(@NotNull ItemStack stack) {
        // Tests a one-item copy, so predicates never see the caller's stack count and the caller's
        // stack is left unchanged.
        ItemStack check = stack.copy();
        check.setCount(1);
        for (Predicate<ItemStack> condition : conditions) {
            if (condition.test(check)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Note: EXPENSIVE! Tests every registered item.
     *
     * @return All items in this diet.
     */
    public Set<ItemStack> getAllItems() {
        // Builds a default stack for every registered item and keeps those that match any
        // condition; point overrides play no part here.
        return BuiltInRegistries.ITEM.stream().map(ItemStack::new)
                .filter(stack -> conditions.stream().anyMatch(predicate -> predicate.test(stack)))
                .collect(Collectors.toSet());
    }

    public Diet setCanEatMeatCube(boolean canEatMeatCube) {
        this.canEatMeatCube = canEatMeatCube;
        return this;
    }

    public Diet setCanEatHaybale(boolean canEatHaybale) {
        this.canEatHaybale = canEatHaybale;
        return this;
    }

    public boolean isCanEatHaybale() {
        return canEatHaybale;
    }

    public boolean isCanEatMeatCube() {
        return canEatMeatCube;
    }

    @NotNull
    public Set<AnimalDietType> getTypes() {
        // Returns the live set, so changes made through it alter this diet.
        return types;
    }
}
