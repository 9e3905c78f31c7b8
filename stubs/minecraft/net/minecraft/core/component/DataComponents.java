// Stand-in for Minecraft: net.minecraft.core.component.DataComponents (the vanilla component kinds the mod reads), written from the mod's calls (not Minecraft's code).
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data", DataComponentType.<CustomModelData>builder().persistent(Codec.INT.xmap(CustomModelData::new, CustomModelData::value)).build());
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", DataComponentType.<Integer>builder().persistent(Codec.INT).build());
    /**
     * ENCHANTMENTS, FOOD and ATTRIBUTE_MODIFIERS lack persistent(), so codec() is null and they
     * are not saved, unlike Minecraft, where these components are saved with the item.
     */
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", DataComponentType.<ItemEnchantments>builder().build());
    public static final DataComponentType<FoodProperties> FOOD = register("food", DataComponentType.<FoodProperties>builder().build());
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", DataComponentType.<ItemAttributeModifiers>builder().build());
    // what a mob bucket keeps of the mob it holds (Bucketable)
    public static final DataComponentType<net.minecraft.nbt.CompoundTag> BUCKET_ENTITY_DATA = register("bucket_entity_data", DataComponentType.<net.minecraft.nbt.CompoundTag>builder().persistent(net.minecraft.nbt.CompoundTag.CODEC).build());

    private static <T> DataComponentType<T> register(String name, DataComponentType<T> type) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, type);
    }
}
