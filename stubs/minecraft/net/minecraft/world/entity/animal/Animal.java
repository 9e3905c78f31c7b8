// Stand-in for Minecraft: net.minecraft.world.entity.animal.Animal, a plain replacement written from the mod's calls (not the library's own code).
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A breedable animal: fed its food while adult and ready, it is in love for a while.
public class Animal extends AgeableMob {
    private static final int LOVE_TICKS = 600;

    private int inLove;

    public Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public boolean isFood(ItemStack stack) {
        return false;
    }

    public boolean canFallInLove() {
        return inLove <= 0;
    }

    /**
     * The player argument is ignored in this stub, unlike Minecraft, which records it as the cause
     * of the love.
     */
    public void setInLove(Player player) {
        this.inLove = LOVE_TICKS;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // This stub only handles feeding an adult; Minecraft also lets food make a baby grow
        // faster.
        if (isFood(stack) && getAge() == 0 && canFallInLove()) {
            if (!player.hasInfiniteMaterials()) {
                stack.shrink(1);
            }
            setInLove(player);
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (getAge() != 0) {
            inLove = 0;
        }
        if (inLove > 0) {
            inLove--;
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("InLove", inLove);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        inLove = tag.getInt("InLove");
    }
}
