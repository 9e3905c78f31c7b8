// Stand-in for Minecraft: net.minecraft.world.entity.animal.Bucketable, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.animal;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

// A mob that can be caught in a water bucket: the bucket item keeps its data (the bucket entity data component) and
// the mob comes back from it.
public interface Bucketable {
    boolean fromBucket();

    void setFromBucket(boolean fromBucket);

    void saveToBucketTag(ItemStack stack);

    void loadFromBucketTag(CompoundTag tag);

    ItemStack getBucketItemStack();

    SoundEvent getPickupSound();

    static void saveDefaultDataToBucketTag(LivingEntity mob, ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        if (mob.hasCustomName()) {
            tag.putString("CustomName", mob.getCustomName().getString());
        }
        tag.putBoolean("NoGravity", mob.isNoGravity());
        tag.putBoolean("Silent", mob.isSilent());
        tag.putBoolean("Invulnerable", mob.isInvulnerable());
        tag.putFloat("Health", mob.getHealth());
        CompoundTag data = stack.getOrDefault(DataComponents.BUCKET_ENTITY_DATA, new CompoundTag()).copy();
        for (String key : tag.getAllKeys()) {
            data.put(key, tag.get(key));
        }
        stack.set(DataComponents.BUCKET_ENTITY_DATA, data);
    }

    static void loadDefaultDataFromBucketTag(LivingEntity mob, CompoundTag tag) {
        if (tag.contains("NoGravity")) {
            mob.setNoGravity(tag.getBoolean("NoGravity"));
        }
        if (tag.contains("Silent")) {
            mob.setSilent(tag.getBoolean("Silent"));
        }
        if (tag.contains("Invulnerable")) {
            mob.setInvulnerable(tag.getBoolean("Invulnerable"));
        }
        if (tag.contains("Health")) {
            mob.setHealth(tag.getFloat("Health"));
        }
    }

    // A water bucket in hand catches the mob: the bucket becomes its bucket item and the mob leaves the level.
    static <T extends LivingEntity & Bucketable> Optional<InteractionResult> bucketMobPickup(Player player, InteractionHand hand, T mob) {
        ItemStack held = player.getItemInHand(hand);
        if (held.getItem() != Items.WATER_BUCKET || !mob.isAlive()) {
            return Optional.empty();
        }
        SoundEvent sound = mob.getPickupSound();
        if (sound != null) {
            mob.playSound(sound, 1.0F, 1.0F);
        }
        ItemStack bucket = mob.getBucketItemStack();
        mob.saveToBucketTag(bucket);
        if (!mob.level().isClientSide) {
            player.setItemInHand(hand, bucket);
        }
        mob.discard();
        return Optional.of(InteractionResult.sidedSuccess(mob.level().isClientSide));
    }
}
