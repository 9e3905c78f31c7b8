// Stand-in for Minecraft: net.minecraft.world.item.ItemStack (an item, a count and a per-stack component map over the item's defaults), written from the mod's calls (not Minecraft's code).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;

/**
 * Holds an item, a count and a patch of component changes over the item's defaults. Reads fall
 * back to the defaults, set and remove keep the patch minimal, and save and parseOptional write
 * and read the patch as NBT.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Void) null);

    private final Item item;
    private int count;
    // changes against the item's default components: a value, or Optional.empty() for a removed default
    private final Map<DataComponentType<?>, Optional<Object>> patch = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.AIR : item.asItem();
        this.count = count;
    }

    private ItemStack(Void empty) {
        this.item = null;
        this.count = 0;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(this.count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    // shrinks unless the entity is a creative-mode player
    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player && player.isCreative())) {
            shrink(amount);
        }
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1;
    }

    // the durability of a damageable item, 0 for the others
    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    /**
     * The limit comes from the item alone, so a max stack size component set on the stack is
     * ignored, unlike Minecraft.
     */
    public int getMaxStackSize() {
        return getItem().getMaxStackSize();
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag);
    }

    // data components: the stack's own value if set, otherwise the item's default

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (isEmpty()) {
            return null;
        }
        Optional<Object> own = patch.get(type);
        if (own != null) {
            return (T) own.orElse(null);
        }
        return (T) item.defaultComponents().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    // NeoForge: the same, given the registry supplier of the type
    public <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T defaultValue) {
        return getOrDefault(type.get(), defaultValue);
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    public <T> T set(DataComponentType<? super T> type, T value) {
        if (isEmpty()) {
            return null;
        }
        T old = this.<T>getRaw(type);
        if (value == null) {
            remove(type);
        } else if (Objects.equals(value, item.defaultComponents().get(type))) {
            patch.remove(type);
        } else {
            patch.put(type, Optional.of(value));
        }
        return old;
    }

    // puts the enchantment on the stack at the level
    public void enchant(Holder<Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).with(enchantment.value(), level));
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        if (isEmpty()) {
            return null;
        }
        T old = get(type);
        if (item.defaultComponents().containsKey(type)) {
            patch.put(type, Optional.empty());
        } else {
            patch.remove(type);
        }
        return old;
    }

    @SuppressWarnings("unchecked")
    private <T> T getRaw(DataComponentType<?> type) {
        return (T) get((DataComponentType<Object>) type);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) {
            return a.isEmpty() && b.isEmpty();
        }
        return a.item == b.item && a.patch.equals(b.patch);
    }

    // Saved form: {id: "ns:path", count: int, components: {"ns:path": value, "!ns:path": {} for a removed default}}.
    // Only components whose type has a save codec are written.
    public CompoundTag save(HolderLookup.Provider registries) {
        // The registries argument is unused and components encode with plain NbtOps; a component
        // that fails to encode is left out, where Minecraft's save throws.
        if (isEmpty()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        CompoundTag components = new CompoundTag();
        for (Map.Entry<DataComponentType<?>, Optional<Object>> entry : patch.entrySet()) {
            ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey());
            if (id == null) {
                continue;
            }
            if (entry.getValue().isEmpty()) {
                components.put("!" + id, new CompoundTag());
                continue;
            }
            @SuppressWarnings("unchecked")
            Codec<Object> codec = (Codec<Object>) entry.getKey().codec();
            if (codec != null) {
                codec.encodeStart(NbtOps.INSTANCE, entry.getValue().get()).result().ifPresent(value -> components.put(id.toString(), value));
            }
        }
        if (!components.isEmpty()) {
            tag.put("components", components);
        }
        return tag;
    }

    // the stack saved by save(); EMPTY when the tag names no known item
    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        // the vanilla items and component kinds register when their classes load: make sure they have
        Objects.requireNonNull(Items.AIR);
        Objects.requireNonNull(DataComponents.CUSTOM_MODEL_DATA);
        if (!tag.contains("id")) {
            return EMPTY;
        }
        ResourceLocation itemId = ResourceLocation.tryParse(tag.getString("id"));
        if (itemId == null || !BuiltInRegistries.ITEM.containsKey(itemId)) {
            return EMPTY;
        }
        // Any saved count is taken as it is, while Minecraft's codec accepts only 1 to 99 and
        // gives EMPTY otherwise.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(itemId), tag.contains("count") ? tag.getInt("count") : 1);
        CompoundTag components = tag.getCompound("components");
        for (String key : components.getAllKeys()) {
            boolean removed = key.startsWith("!");
            ResourceLocation id = ResourceLocation.tryParse(removed ? key.substring(1) : key);
            DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
            if (type == null) {
                continue;
            }
            if (removed) {
                stack.patch.put(type, Optional.empty());
            } else if (type.codec() != null) {
                Tag value = components.get(key);
                type.codec().parse(NbtOps.INSTANCE, value).result().ifPresent(v -> stack.patch.put(type, Optional.of(v)));
            }
        }
        return stack;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
