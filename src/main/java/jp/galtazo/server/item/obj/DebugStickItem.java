/*
 * Debug tool that changes or prints the state of a JSAnimalBase. It only acts on the server and
 * only while TravelersMain.isDebugging() is true. The current mode is an int in the stack's MODE
 * component, and fromId maps it to a DEBUGMODE. Using the item in the air ray-casts for an entity.
 * A living hit is passed to interactLivingEntity, which applies the mode's action. If nothing is
 * hit and the player is sneaking, the mode moves to the next one. Printed output goes to standard
 * output, not to the player.
 */
package jp.galtazo.server.item.obj;

import java.util.List;

import jp.galtazo.server.animal.entity.obj.bases.JSAnimalBase;
import jp.galtazo.server.generic.util.JSUtils;
import jp.galtazo.server.item.JSDataComponents;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import travelers.TravelersMain;

@SuppressWarnings("FieldCanBeLocal")
public class DebugStickItem extends Item {
    //0 - Drain Hunger to 50%
    //1 - Drain Thirst to 50%
    //2 - Set HP to 50%
    //3 - Force Look for Mate
    //4 - Print Report
    private enum DEBUGMODE {
        DRAIN_HUNGER(0),
        DRAIN_THIRST(1),
        HALF_HP(2),
        FORCE_LOOK_MATE(3),
        PRINT(4),
        ;
        private final int id;
        DEBUGMODE(int id) {
            this.id = id;
        }
        /**
         * Linear search over the enum values; any id with no match, such as a stored value out of
         * range, is treated as DRAIN_HUNGER.
         */
        public static DEBUGMODE fromId(int id) {
            for(DEBUGMODE mode : DEBUGMODE.values())
                if(mode.id == id) return mode;
            return DRAIN_HUNGER;
        }
    }
    public DebugStickItem() {
        super(new Properties().stacksTo(1));
    }

    public void appendHoverText(ItemStack pStack, @NotNull TooltipContext pContext, List<Component> pTooltipComponents, @NotNull TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        int mode = pStack.getOrDefault(JSDataComponents.MODE.get(),0);
        // Shown as the lower-cased enum constant name, for example "half_hp" for mode 2.
        String name = DEBUGMODE.fromId(mode).toString().toLowerCase();
        pTooltipComponents.add(Component.empty());
        pTooltipComponents.add(Component.literal("Mode: " + name));
    }

    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, @NotNull InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        if(!level.isClientSide && player != null) {
            if(!TravelersMain.isDebugging()) {
                JSUtils.message(player, Component.literal("Only works in debug mode!"));
                return InteractionResultHolder.fail(stack);
            }
            // Looks up to 10 blocks ahead, or 100 with a spyglass in the offhand.
            EntityHitResult found = this.getEntityHitResult(level, player, 10D);
            if(found == null) {
                if(player.isShiftKeyDown()) {
                    int mode = stack.getOrDefault(JSDataComponents.MODE.get(),0);
                    // Steps through ids 0 to 4 and wraps around: from 4, mode+1 is 5, which is not
                    // below the 5 values, so the mode goes back to 0.
                    mode = mode+1 < DEBUGMODE.values().length ? Math.clamp(mode+1,0,DEBUGMODE.values().length-1) : 0;
                    stack.set(JSDataComponents.MODE.get(), mode);
                    JSUtils.message(player, Component.literal("Mode:" + DEBUGMODE.fromId(mode).name()));
                }
                return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
            } else {
                Entity target = found.getEntity();
                if(found.getEntity() instanceof LivingEntity e) {
                    InteractionResult result = this.interactLivingEntity(stack, player, e, usedHand);
                    // Only SUCCESS becomes a success holder; a target that is not a JSAnimalBase
                    // returns the superclass result and ends up as pass.
                    return result == InteractionResult.SUCCESS ? InteractionResultHolder.success(stack) : InteractionResultHolder.pass(stack);
                }
            }
        }
        // Also reached when the ray hits an entity that is not a LivingEntity, which then acts
        // like an ordinary use.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    /**
     * Called from use() after a ray-cast hit, and by the game when the player uses the item
     * directly on an entity, so the debug-mode check is repeated here.
     */
    public @NotNull InteractionResult interactLivingEntity(@NotNull ItemStack stack, Player player, @NotNull LivingEntity interactionTarget, @NotNull InteractionHand usedHand) {
        Level level = player.level();
        if(!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            if(!TravelersMain.isDebugging()) {
                JSUtils.message(player, Component.literal("Only works in debug mode!"));
                return InteractionResult.FAIL;
            }
            if(interactionTarget instanceof JSAnimalBase animal) {
                DEBUGMODE mode = DEBUGMODE.fromId(stack.getOrDefault(JSDataComponents.MODE.get(),0));
                switch (mode) {
                    case DRAIN_HUNGER -> {
                        // Hunger and thirst are set to the raw value 1000, whatever the animal's
                        // current level.
                        animal.getModules().getMetabolismModule().setHunger(1000);
                        System.out.println("set hunger to 50%");
                    }
                    case DRAIN_THIRST -> {
                        animal.getModules().getMetabolismModule().setThirst(1000);
                        System.out.println("set thirst to 50%");
                    }
                    case HALF_HP -> {
                        animal.setHealth(animal.getMaxHealth()/2.0F);
                        System.out.println("set hp to half");
                    }
                    case FORCE_LOOK_MATE -> {
                        System.out.println("forcing this animal to look for a mate");
                        // Clears the breeding cooldown so the animal can look for a mate straight
                        // away.
                        animal.getModules().getMetabolismModule().resetBreedingCooldown();
                    }
                    case PRINT -> {
                        System.out.println("--- Print Report ---");
                        // Prints the animal's name followed by M or F from the genetic module's
                        // sex.
                        System.out.println("Animal: " + animal.getAnimal().getAnimalAttributes().getAnimalName() + "/" + (animal.getModules().getGeneticModule().isMale() ? "M" : "F"));
                        System.out.println("HP: " + animal.getHealth() + "/" + animal.getMaxHealth());
                        System.out.println("Hunger: " + animal.getModules().getMetabolismModule().getHunger());
                        System.out.println("Thirst: " + animal.getModules().getMetabolismModule().getThirst());
                        // "P" appears inside the parentheses only while the animal is gestating,
                        // followed by the gestation value.
                        System.out.println("Gestation: (" + (animal.getModules().getMetabolismModule().isGestating() ? "P" : "") + ") - " + animal.getModules().getMetabolismModule().getGestation());
                        System.out.println("BreedingCD: " + animal.getModules().getMetabolismModule().getBreedingCooldown());
                    }
                }
                // Every mode reports SUCCESS once the target is a JSAnimalBase.
                return InteractionResult.SUCCESS;
            }
        }
        return super.interactLivingEntity(stack, player, interactionTarget, usedHand);
    }

    @Nullable
    private EntityHitResult getEntityHitResult(Level level, Player player, double range) {
        Vec3 start = player.getEyePosition(1.0F);
        Vec3 look = player.getLookAngle();
        ItemStack offhand = player.getOffhandItem();
        if(offhand.getItem() == Items.SPYGLASS)
            range *= 10D;
        Vec3 end = start.add(look.scale(range));
        AABB area = player.getBoundingBox().expandTowards(look.scale(range)).inflate(1.0);
        return ProjectileUtil.getEntityHitResult(level, player, start, end, area, e -> !e.isSpectator() && e.isPickable());
    }

}
